/*
 * Declares the donation history contract: the presenter's refresh and the model's observeHistory
 * both take a width and a height, and the view's onRefreshComplete receives a list of the
 * HistoryItemEntity type the model emits.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.view.HistoryItemEntity;

import java.util.List;

import rx.Observable;

/**
 * 赠送记录契约
 */
public interface RechargeDonateContract {

    interface View extends IView<Presenter> {

        void onRefreshComplete(List<HistoryItemEntity> list);
    }

    interface Presenter extends IPresenter<View, Model> {

        void refresh(int width, int height);

    }

    interface Model extends IModel {

        Observable<List<HistoryItemEntity>> observeHistory(int width, int height);
    }

}
