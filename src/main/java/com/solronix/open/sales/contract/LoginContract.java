/*
 * Defines the login screen. The Presenter asks for an auth code for a phone number, then submits
 * the number with that code. The View hears the outcome through its success, failure and
 * navigation callbacks, while the Model sends the requests and saves the user and phone.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.AdvertingEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.LoginRespEntity;

import rx.Observable;

/**
 * <p>描述：登录界面</p>
 */

public interface LoginContract {

    interface View extends IView<Presenter> {

        void onLoginSuccess();
        void goSignView();
        void onRequestCodeSuccess();
        void onRequestCodeFail();
        void clearAuthCode();
        //去主页页面界面
        void goHomeView();
        //去欢迎页面界面
        void goWelcomeView();
        //去广告页面界面
        void goAdvertingView(AdvertingEntity advertingEntity);
    }

    interface Presenter extends IPresenter<View,Model> {
        void requestAuthCode(String phoneNumber);
        String getPhoneNumber();
        boolean isAgreementAccepted();
        /**
         * Takes the phone number again rather than reusing the one given to requestAuthCode, so
         * the caller decides which number pairs with the code.
         */
        void submitLogin(String phoneNumber, String authCode);
    }

    interface Model extends IModel {

        void saveUserInfo(UserEntity userRespEntity);
        void saveUserPhone(String phoneNumber);
        Observable<HttpRespEntity> requestAuthCodeSend(String phoneNumber);
        /**
         * Wraps the login reply in HttpRespEntity with a LoginRespEntity payload, whereas
         * requestAuthCodeSend returns a raw HttpRespEntity with no typed payload.
         */
        Observable<HttpRespEntity<LoginRespEntity>> requestLogin(String phoneNumber, String authCode);
        boolean hasSavedCredentials();
    }
}
