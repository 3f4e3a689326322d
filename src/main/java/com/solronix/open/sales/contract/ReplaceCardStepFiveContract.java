/*
 * Defines the MVP contract for the pre-acceptance step of replacing a card. The presenter submits
 * an accept order and then queries it by the same sysOrderId, and the View receives the queried
 * list of order entities before moving to the next page.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.UnicomAcceptOrderEntity;

import java.util.ArrayList;

import rx.Observable;

/**
 * 临时补卡 - 步骤五 - 预受理
 */
public interface ReplaceCardStepFiveContract {
    interface Model extends IModel {
        Observable<HttpRespEntity> submitAcceptOrder(String sysOrderId);
        Observable<GetUnicomAcceptOrderRespEntity> queryAcceptOrder(String sysOrderId);
    }

    interface View extends IView<Presenter> {
        void checkBleState();
        void setAcceptResult(ArrayList<UnicomAcceptOrderEntity> result);
        void goNextPage();
    }

    interface Presenter extends IPresenter<View, Model> {
        void submitAcceptOrder(String sysOrderId);
        void queryAcceptOrder(String sysOrderId);
        String getIccid();
        /**
         * A synchronous answer the presenter gives, beside the View's own checkBleState.
         */
        boolean isBleConnected();
    }
}
