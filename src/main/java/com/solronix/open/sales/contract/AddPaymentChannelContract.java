/*
 * Defines adding a payment channel in two steps: requestCode sends an account and name, then
 * addChannel sends them again with a code. The Model yields one Boolean per step, while the View
 * has three outcome callbacks per step: succeeded, failed and error.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

import rx.Observable;

/**
 * desc : 添加收款渠道契约类
 */

public interface AddPaymentChannelContract {

    interface View extends IView<Presenter> {
        void onRequestCodeSucceed();

        void onRequestCodeError();

        void onRequestCodeFail();

        void onAddFailed();

        void onAddSucceed();

        void onAddError();
    }

    interface Model extends IModel {
        Observable<Boolean> requestCode(String account, String name);

        Observable<Boolean> addChannel(String account, String name, String code);
    }

    interface Presenter extends IPresenter<View, Model> {
        void requestCode(String account, String name);

        void addChannel(String account, String name, String code);
    }
}
