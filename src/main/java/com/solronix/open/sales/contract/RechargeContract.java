/*
 * Declares the phone credit recharge contract. The presenter takes recharge and phone-check
 * requests, and the model exposes recharge, code sending and phone verification as RxJava
 * Observables of HttpRespEntity. The view gets a check result, a success dialog and a pay-type
 * entry.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.CheckPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.VerifyPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.SolronixRechargeRespEntity;

import rx.Observable;

/**
 * 话费充值
 */

public interface RechargeContract {

    interface View extends IView<Presenter> {
        void showRechargeSuccessDialog();

        void onCheckPhoneResult(CheckPhoneRespEntity checkPhoneRespEntity);

        void wxPayEntry(int payType);

    }

    interface Presenter extends IPresenter<View,Model>{
        void recharge(String orderNo, String phone, String price);

        void checkPhone(String phone);

    }

    interface Model extends IModel {

        /**
         * The parameter order here is orderNo, price, phone, while the presenter's recharge takes
         * orderNo, phone, price, so a call passed straight through must swap the last two.
         */
        Observable<HttpRespEntity<SolronixRechargeRespEntity>> observeRecharge(String orderNo, String price, String phone);

        Observable<HttpRespEntity> sendCode(String phone);

        Observable<HttpRespEntity<VerifyPhoneRespEntity>> observeVerifyPhone(String phone);
    }


}
