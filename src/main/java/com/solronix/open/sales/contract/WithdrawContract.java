/*
 * Declares the balance-withdrawal roles. The view supplies the typed amount and auth code and
 * toggles two auth-code buttons, one for account binding and one for withdrawal. The presenter
 * validates the money, compares and computes fees from strings, requests and verifies auth codes,
 * and submits the withdrawal through the model's Observables.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 余额提现的接口定义
 */

public interface WithdrawContract {
    interface View extends IView<Presenter> {
        /**
         * The spelling "Imput" is part of the method name, and implementations must match it
         * exactly.
         */
        String getImputMoney();

        String getImputAuthCode();

        /**
         * The two button setters pair a boolean state with a message, one setter for each
         * auth-code flow.
         */
        void setAuthCodeButtonAccount(boolean state, String message);

        void setAuthCodeButtonWithdraw(boolean state, String message);

        void clearAuthCodeEditText();

        void withdrawToaliOrwechatSuccess();
    }

    interface Presenter extends IPresenter<View, Model> {

        boolean isValidMoney(String rawString);

        /**
         * The presenter takes account before amount, while the model's withdrawToAccount takes
         * amount before account, so arguments must be reordered when delegating.
         */
        void withdrawToAccount(String account, String amount, String authCode, String remark);

        void requestAccountAuthCode(String account);

        void verifyAuthCode(String account, String type, String authCode);

        /**
         * Takes no arguments, unlike requestAccountAuthCode, which needs the target account.
         */
        void requestWithdrawAuthCode();

        /**
         * Both fee values are passed as strings and the result is an int.
         */
        int compareAmount(String fee, String fee1);

        String calculateFee(String money, String proportion);

        void submitWithdraw();
    }

    interface Model extends IModel {
        /**
         * The parameter order here is amount, account, authCode, remark.
         */
        Observable<HttpRespEntity> withdrawToAccount(String amount, String account, String authCode, String remark);

        Observable<HttpRespEntity> requestAccountAuthCode(String account);

        Observable<HttpRespEntity> checkAuthCode(String account, String type, String authCode);

        Observable<HttpRespEntity> requestWithdrawAuthCode();
    }
}
