/*
 * Declares the withdrawal-detail roles: the presenter loads one record by id through the model,
 * and the view receives the response entity on success.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.WithdrawDetailRespEntity;

import rx.Observable;

/**
 * 提现详情接口定义
 */

public interface WithdrawDetailContract {
    interface View extends IView<Presenter> {
        void getDetailSuccess(WithdrawDetailRespEntity object);
    }

    interface Presenter extends IPresenter<View, Model> {
        void loadWithdrawDetail(String id);
    }

    interface Model extends IModel {
        /**
         * The id is passed as a String and the model returns a typed response entity, not the
         * generic HttpRespEntity.
         */
        Observable<WithdrawDetailRespEntity> loadWithdrawDetail(String id);
    }
}
