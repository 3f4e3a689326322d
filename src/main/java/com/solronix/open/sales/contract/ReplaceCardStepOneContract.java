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
        Observable<ReplaceCardVerifyPhoneRespEntity> verifyPhone(String iccid);
    }

    interface View extends IView<Presenter> {
        /**
         * Receives a phone number, although verifyPhone is given an iccid.
         */
        void verifyPhoneFail(String phoneNumber);
        void checkBleState();
    }

    interface Presenter extends IPresenter<View, Model> {
        void verifyPhone(String iccid);
        String getIccid();
        /**
         * Steps one to six each pair this check with View.checkBleState.
         */
        boolean isBleConnected();
    }
}
