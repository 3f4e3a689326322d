/*
 * Declares the paged recharge-history roles: the presenter asks the model for one page of history
 * items and hands the resulting list to the view's refresh callback.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.view.HistoryItemEntity;

import java.util.List;

import rx.Observable;

/**
 * 充值历史接口定义
 */

public interface SolronixRechargeHistoryContract {

    interface View extends IView<Presenter> {
        void onRefreshComplete(List<HistoryItemEntity> items);
    }

    interface Model extends IModel {
        /**
         * page and rows select one slice of the history and keep the same names as the presenter
         * method.
         */
        Observable<List<HistoryItemEntity>> loadRechargeHistory(int page, int rows);
    }

    interface Presenter extends IPresenter<View, Model> {
        void loadRechargeHistory(int page, int rows);
    }
}
