/*
 * Defines the MVP contract for verifying a phone before sign-up. The presenter reads the phone
 * number from an Intent and requests an auth code. It then creates a visitor from the number and
 * code. The View gets a timer tick and success or failure for each request.
 */
package com.solronix.open.sales.contract;

import android.content.Intent;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

import rx.Observable;

/**
 * 上架
 */
public interface SignUpVerifyPhoneContract {
    /**
     * Holds the same string as SignUpUploadDataContract.PHONE_EXTRA_KEY, so both screens read one
     * extra.
     */
    String PHONE_EXTRA_KEY = "extra_key_phone";

    interface Model extends IModel {
        Observable<Boolean> requestAuthCode(String phoneNum);

        Observable<Boolean> createVisitor(String phoneNum, String authCode);
    }

    interface View extends IView<Presenter> {

        void onRequestAuthCodeFail();

        /**
         * The value is a long handed over on each tick of the timer.
         */
        void onTimerCountDown(long value);

        void onRequestAuthCodeSuccess();

        void onHandledIntent(String phoneNum);

        void onCreateVisitorFail();

        void onCreateVisitorSuccess();
    }

    interface Presenter extends IPresenter<View, Model> {
        boolean isSignUpEnabled();
        void handleIntent(Intent receiverIntent);
        void requestAuthCode(String phoneNum);
        void createVisitor(String phoneNum, String authcode);
    }
}
