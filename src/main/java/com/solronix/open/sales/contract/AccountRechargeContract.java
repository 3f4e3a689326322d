/*
 * Defines a recharge flow in which the Presenter's recharge takes an amount and a payment channel
 * id, the Model's requestAliPay takes only the amount, and success reaches the View through
 * onRechargeSucceed with no data.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;

import rx.Observable;

public interface AccountRechargeContract {

    interface Model extends IModel {
        Observable<AliPayRespEntity> requestAliPay(String amount);
    }

    interface View extends IView<Presenter> {
        void onRechargeSucceed();
    }

    interface Presenter extends IPresenter<View,Model> {
        void recharge(String amount,String payChannelId);
    }
}
