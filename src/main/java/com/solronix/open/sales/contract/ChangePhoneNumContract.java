/*
 * Changes the phone number in two requests. sendAuthCode asks for a code to be sent to the new
 * number, then changePhoneNumRequest submits that number with the code and answers a Boolean. The
 * presenter's requestAuthCode and changePhoneNum pair with these two calls one to one.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

public interface ChangePhoneNumContract {

    interface Model extends IModel {

        /**
         * Binds phoneNo, the number being switched to, with the auth code sent to it.
         */
        Observable<Boolean> changePhoneNumRequest(String phoneNo, String authCode);

        Observable<HttpRespEntity> sendAuthCode(String phoneNo);
    }

    interface View extends IView<Presenter> {

        /**
         * Sets the auth-code control's label together with whether it can be pressed, in one call.
         */
        void setAuthCodeText(boolean enable, String text);

        void showDialog();
    }

    interface Presenter extends IPresenter<View, Model> {

        void changePhoneNum(String phoneNo, String authCode);

        void requestAuthCode(String phoneNo);
    }
}
