/*
 * Defines the card-writing screen. The Presenter is loaded with a WebMadeCardEntity, connects and
 * disconnects the link, fetches an IMSI for the card's ICCID and writes the card. It reports the
 * ICCID, the IMSI and SMSP, the connection state and the write outcome to the View. Each of the
 * Model's three requests takes the system order id and a white flag, and saveCardRecord records
 * the result.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.GetImsiRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;

import rx.Observable;

/**
 * <p>描述：制卡Contract接口</p>
 */

public interface MadeCardContract {
    interface View extends IView<Presenter>{
        //设置Iccid信息
        void setIccid(String iccid);
        //设置Imsi和Smsp信息
        void setImsiAndSmsp(String iccid, String imsi, String smsp);
        //连接状态改变
        void bleStateChanged(boolean success);
        //写卡成功
        void writeCardSuccess();
        //写卡失败
        void writeCardFail(String msg);
    }

    interface Presenter extends IPresenter<View,Model> {
        //获取Iccid信息
        String getCardIccid();
        String getImsi();
        //写卡
        void writeCard();

        void loadMadeCardInfo(WebMadeCardEntity entity);

        void connectBle();

        void disconnectBle();

        boolean isBleConnected();
    }

    interface Model extends IModel {
        /**
         * Each request carries its own white flag: true goes to the white-card endpoints.
         */
        Observable<HttpRespEntity<GetImsiRespEntity>> requestImsi(String sysOrderId, String iccid, boolean white);
        // 放弃: 关闭订单
        Observable<HttpRespEntity> requestCardStatus(String sysOrderId, boolean white);
        // 写卡完成: iccid 为写入的卡
        Observable<HttpRespEntity> requestCardActivation(String sysOrderId, String iccid, boolean white);
        /**
         * Takes the result and error text as strings plus a separate boolean, so a caller must
         * keep writeSuccess consistent with the result it passes.
         */
        void saveCardRecord(String result, String errorMsg, String orderId, boolean writeSuccess);
    }
}
