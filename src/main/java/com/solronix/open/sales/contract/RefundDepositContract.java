/*
 * Defines the MVP contract for refunding a deposit. The Model returns RxJava Observables of the
 * generic HttpRespEntity for the refund and for the auth-code request. The Presenter mirrors those
 * two calls and adds submitRefund. The View reports the auth-code button's state and gives back
 * the code the user entered.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 退押金
 */
public interface RefundDepositContract {

    interface Model extends IModel {
        Observable<HttpRespEntity> refundDeposit(String phoneNumber,String pId, String accountId);
        Observable<HttpRespEntity> getAuthCode();
    }

    interface Presenter extends IPresenter<View, Model> {
        void refundDeposit(String phoneNumber,String pId, String accountId);
        void getAuthCode();
        void submitRefund();
    }

    interface View extends IView<Presenter> {
        void setAuthCodeButtonAccount(boolean canGetCode, String text);
        String getAuthCode();
    }
}
