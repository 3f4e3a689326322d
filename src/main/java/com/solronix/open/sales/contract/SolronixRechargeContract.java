/*
 * Declares the view, presenter and model roles for phone recharge. The presenter checks phone and
 * amount input and picks an operator for a number. It asks the model for phone verification,
 * product information and the recharge itself, each as an RxJava Observable, and reports outcomes
 * through the two view callbacks.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.VerifyPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.SolronixRechargeRespEntity;

import rx.Observable;

/**
 * 通信充值
 */

public interface SolronixRechargeContract {
    interface View extends IView<Presenter> {
        void rechargeSuccess();

        /**
         * The phone that was checked comes back with the status and message, so the view can tell
         * which input a result belongs to.
         */
        void verifyPhoneResult(String phone, String status, String message);
    }

    interface Presenter extends IPresenter<View, Model> {

        boolean isValidPhone(String inputPhone);

        boolean isValidAmount(String value);

        String getRechargeOperator(String inputPhone);

        void verifyPhoneNumber(String inputPhone);

        void queryRechargeInfo(String phone, String entityProduct);

        void recharge(String phone, String money, String productId);
    }

    interface Model extends IModel {
        /**
         * Returns a raw HttpRespEntity with no typed payload, unlike requestPhoneVerify below.
         */
        Observable<HttpRespEntity> queryRechargeInfo(String phone, String productId);

        Observable<HttpRespEntity<VerifyPhoneRespEntity>> requestPhoneVerify(String inputPhone);

        /**
         * Returns a recharge-specific response entity rather than the generic HttpRespEntity
         * wrapper.
         */
        Observable<SolronixRechargeRespEntity> recharge(String phone, String money, String productId);
    }
}
