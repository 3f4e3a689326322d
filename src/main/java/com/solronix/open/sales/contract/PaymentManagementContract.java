package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.UserEntity;

import rx.Observable;

/**
 * 收款管理契约类
 */
public interface PaymentManagementContract {

    /**
     * 收款管理页面
     */
    interface View extends IView<Presenter> {
        void onQueriedUser(UserEntity user);
    }

    interface Presenter extends IPresenter<View, Model> {

        /**
         * The phone number is a plain String; the signature enforces no format.
         */
        void queryUser(String phone);

        void showPaymentList();

        void refreshPayments();

    }

    interface Model extends IModel {

        /**
         * The check result arrives as a Boolean value in the stream rather than as a return value.
         */
        Observable<Boolean> verifyPassword(String password);

        Observable<UserEntity> observeUser();

        Observable<UserEntity> observeCurrentUser();
    }

}
