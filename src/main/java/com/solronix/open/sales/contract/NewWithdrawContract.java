/*
 * Defines the withdrawal screen. The Presenter loads the user, the account info and the withdrawal
 * limit, quotes the received amount and fee for an entered amount, and submits the withdrawal. It
 * reports each result to a matching View callback. Amounts, fees and limits travel as Strings.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.AccountInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.WithdrawCalculateRespEntity;

import rx.Observable;

/**
 * <p>描述：提现</p>
 */
public interface NewWithdrawContract {
    interface View extends IView<Presenter> {
        /**
         * Carries the amount back with the received fee, so each reply is tied to the amount that
         * produced it.
         */
        void onQueriedReceivedFee(String receivedFee, String amount);
        void onQueriedReceivedFeeFail();
        void onQueriedFee(String fee);
        void onCalculation();
        void onWithdrawSucceed(String orderId);
        void onQueriedUser(UserEntity entity);
        void onWithdrawLimit(String limit);
    }

    interface Presenter extends IPresenter<View, Model> {
        void queryReceivedFee(String amount);
        /**
         * Takes a value named fee, while queryReceivedFee and the Model's requestCalculateFee take
         * amount.
         */
        void calculateFee(String fee);
        /**
         * Takes no arguments, so the type and amount that requestWithdraw needs must come from
         * state kept after earlier calls.
         */
        void withdraw();
        void loadUser();
        void loadAccountInfo();
        boolean isWithdrawAllowed();
        void loadWithdrawLimit();
    }

    interface Model extends IModel {
        /**
         * Submits the withdrawal (amount in fen) to the channel of this pay type; emits its order id.
         */
        Observable<String> requestWithdraw(String type, String amount);
        Observable<WithdrawCalculateRespEntity> requestCalculateFee(String amount);
        Observable<UserEntity> requestUser();
        Observable<AccountInfoRespEntity> requestAccountInfo();
    }
}
