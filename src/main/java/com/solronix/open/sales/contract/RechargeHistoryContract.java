/*
 * Declares the recharge history contract: the presenter's loadMore and the model's observeMore
 * take the same width and height, and the view's omRefreshComplete receives a list of the
 * HistoryItemEntity type that observeMore emits.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.view.HistoryItemEntity;

import java.util.List;

import rx.Observable;

/**
 * 充值记录契约
 */
public interface RechargeHistoryContract {

    /**
     * 充值记录
     */
    interface View extends IView<Presenter> {
        void omRefreshComplete(List<HistoryItemEntity> list);
    }

    interface Presenter extends IPresenter<View, Model> {

        void loadMore(int width, int height);

    }

    interface Model extends IModel {
        Observable<List<HistoryItemEntity>> observeMore(int width, int height);
    }
}
