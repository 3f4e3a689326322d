/*
 * Defines the MVP contract for the first step of replacing a card. The presenter checks the phone
 * number through the Model's Observable, and the View hears of a failure with the number
 * concerned.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.ReplaceCardVerifyPhoneRespEntity;

import rx.Observable;

/**
 * 临时补卡 - 步骤一
 */
public interface ReplaceCardStepOneContract {
    interface Model extends IModel {
        Observable<ReplaceCardVerifyPhoneRespEntity> verifyPhone(String phone);
    }

    interface View extends IView<Presenter> {
        /**
         * Gets back the rejected number, so the screen can show which one failed.
         */
        void verifyPhoneFail(String phoneNumber);
        void checkBleState();
    }

    interface Presenter extends IPresenter<View, Model> {
        void verifyPhone(String phone);
        String getIccid();
        boolean isBleConnected();
    }
}
