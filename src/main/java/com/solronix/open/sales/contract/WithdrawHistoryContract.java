/*
 * Declares the paged withdrawal-history roles. The presenter requests a page filtered by a type
 * string, and the model returns history items that go to the view's refresh callback.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.view.HistoryItemEntity;

import java.util.List;

import rx.Observable;

/**
 * 提现列表接口定义
 */

public interface WithdrawHistoryContract {

    interface View extends IView<Presenter> {
        void onRefreshComplete(List<HistoryItemEntity> items);
    }

    interface Model extends IModel {
        /**
         * Differs from the recharge-history model by the extra type argument, which is passed
         * alongside the page and rows.
         */
        Observable<List<HistoryItemEntity>> loadHistory(int page, int rows, String type);
    }

    interface Presenter extends IPresenter<View, Model> {
        void loadHistory(int page, int rows, String type);
    }
}
