/*
 * Defines the MVP contract for writing the new card. The Model fetches an IMSI for an ICCID and
 * order, writes the card data and logs write times, each as an RxJava Observable. The presenter
 * reads the ICCID, writes the card and exposes the IMSI and the written ICCID. The View gets a
 * separate success or failure callback for each of these stages.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.WriteCardTimeEntity;
import com.solronix.open.sales.entity.http.resp.GetImsiRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import java.util.List;

import rx.Observable;

/**
 * 临时补卡 - 步骤六
 */
public interface ReplaceCardStepSixContract {
    interface Model extends IModel {
        /**
         * Both arguments are Strings: the new card's ICCID first, then the order id.
         */
        Observable<HttpRespEntity<GetImsiRespEntity>> getImsi(String iccid, String sysOrderId);
        /**
         * Sends a whole list of time entries in a single call rather than one entry at a time.
         */
        Observable<HttpRespEntity> writeCardTime(List<WriteCardTimeEntity> list);
        /**
         * ICCID first, then IMSI, both Strings, so a swap compiles unnoticed; Presenter.writeCard
         * uses the same order.
         */
        Observable<HttpRespEntity> writeCardData(String iccid,String imsi);
    }

    interface View extends IView<Presenter> {
        void checkBleState();
        /**
         * Success and failure are separate callbacks; failures carry only the reason to show.
         */
        void readIccidSuccess(String iccid);
        void readIccidFail(String reason);
        void writeCardSuccess();
        void writeCardFail(String reason);
        void getImsiSuccess(String imsi);
        void getImsiFail(String reason);
    }

    interface Presenter extends IPresenter<View, Model> {
        String getIccid();
        void writeCard(String iccid,String imsi);
        boolean isBleConnected();
        void readIccid(String sysOrderId);
        /**
         * These two getters take no arguments, so they return values the presenter holds from its
         * earlier calls.
         */
        String getImsi();
        String getWrittenIccid();
    }
}
