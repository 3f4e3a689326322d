/*
 * Loads recharge history in two ways. One is paged through queryHistory(page, size), with
 * hasMoreHistory saying whether another page is left. The other loads whole lists through
 * fetchRechargeList and fetchHistory. The view has a success callback and a failure callback for a
 * first query and for a re-query.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.view.FlowRechargesItemEntity;
import com.solronix.open.sales.entity.view.HistoryItemEntity;

import java.util.List;

import rx.Observable;

public interface FlowRechargeHistoryContract {
    interface Model extends IModel {

        Observable<List<HistoryItemEntity>> queryHistory(int page, int size);

        Observable<List<FlowRechargesItemEntity>> fetchRechargeList();

        Observable<List<FlowRechargesItemEntity>> fetchHistory();

        /**
         * The presenter's hasMore mirrors this, so a list view can stop asking for pages when it
         * is false.
         */
        boolean hasMoreHistory();
    }

    interface View extends IView<Presenter> {

        void onGetTelephoneHistorySuccess(List<HistoryItemEntity> entityList);

        void onQuerySucceed(List<FlowRechargesItemEntity> entityList);

        void onReQuerySucceed(List<FlowRechargesItemEntity> entityList);

        void onQueryFail();

        void onReQueryFail();
    }

    interface Presenter extends IPresenter<View, Model> {

        boolean hasMore();

        void loadHistory();

        void loadPage(int page, int size);

        void loadRechargeList();
    }
}
