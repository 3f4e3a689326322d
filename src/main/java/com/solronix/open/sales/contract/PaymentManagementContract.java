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
         * Unbinds the channel of this pay type ("2" Alipay, "3" WeChat), then refreshes the list.
         */
        void unbind(String payType);

        void showPaymentList();

        void refreshPayments();

    }

    interface Model extends IModel {

        /**
         * The result arrives as a Boolean value in the stream rather than as a return value.
         */
        Observable<Boolean> unbind(String payType);

        Observable<UserEntity> observeUser();

        Observable<UserEntity> observeCurrentUser();
    }

}
