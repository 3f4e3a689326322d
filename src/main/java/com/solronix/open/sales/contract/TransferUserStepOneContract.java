/*
 * Defines the MVP contract for the first transfer step. The owner's number is checked either with
 * a password or with an SMS code that requestAuthCode asks for. The Model also gives the
 * merchant's phone synchronously.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.TransferUserVerifyPhoneRespEntity;

import rx.Observable;

/**
 * 过户
 */

public interface TransferUserStepOneContract {
    interface Model extends IModel {
        /**
         * 获取手机号码
         */
        String getMerchantPhone();

        /**
         * Both verify calls take the phone number and a password or an SMS code and return the
         * same response type.
         */
        Observable<TransferUserVerifyPhoneRespEntity> verifyPhone(String phoneNum,String password);
        Observable<TransferUserVerifyPhoneRespEntity> verifyAuthCode(String phoneNum,String authCode);
        /**
         * Returns the generic HttpRespEntity, unlike the two verify calls.
         */
        Observable<HttpRespEntity> requestAuthCode(String phoneNum);
    }

    interface View extends IView<Presenter> {
        void onRequestCodeFail();
        /**
         * 获取手机号码
         */
        String getPhoneNum();
        void onRequestCodeSuccess();
        void showSuccessDialog();
        void showDeviceIsDisConnectedDialog();
    }

    interface Presenter extends IPresenter<View, Model> {
        /**
         * Returns the same value as Model.getMerchantPhone, with no arguments.
         */
        String getMerchantPhone();
        void requestAuthCode(String phoneNumber);
        void verifyPhone(String phoneNumber,String password);
        /**
         * Mirrors Model.verifyAuthCode with the number first and the code second; both are
         * Strings, so a swap compiles.
         */
        void verifyAuthCode(String phoneNumber,String authCode);

    }
}
