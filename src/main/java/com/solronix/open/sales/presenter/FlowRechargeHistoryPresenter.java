/*
 * Presenter for the flow recharge history screen, passing repository queries to the view.
 * attachView must run first, because it creates and initialises the repository that every other
 * method uses. Each load subscribes to a model observable and keeps the subscription in
 * mSubscriptions. A null list or an error leads to a failure callback and a query-failed toast,
 * while paged loading always calls the view back, with null on error.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.FlowRechargeHistoryContract;
import com.solronix.open.sales.entity.view.FlowRechargesItemEntity;
import com.solronix.open.sales.entity.view.HistoryItemEntity;
import com.solronix.open.sales.model.FlowRechargeHistoryRepository;

import java.util.List;

import rx.Subscriber;

public class FlowRechargeHistoryPresenter extends AbsPresenter<FlowRechargeHistoryContract.View, FlowRechargeHistoryContract.Model> implements FlowRechargeHistoryContract.Presenter {
    @Override
    public void attachView(FlowRechargeHistoryContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new FlowRechargeHistoryRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void loadRechargeList() {
        // A null list is handled like an error: the view gets onQueryFail and the same toast, so
        // onQuerySucceed never receives null.
        mSubscriptions.add(mModel.fetchRechargeList()
                .subscribe(new Subscriber<List<FlowRechargesItemEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                        mView.onQueryFail();
                        mView.showToast(R.string.query_fail);
                    }

                    @Override
                    public void onNext(List<FlowRechargesItemEntity> entities) {
                        if (entities != null ){
                            mView.onQuerySucceed(entities);
                        } else {
                            mView.onQueryFail();
                            mView.showToast(R.string.query_fail);
                        }
                    }
                }));
    }

    @Override
    public void loadHistory() {
        // Works like loadRechargeList, but reports through the onReQuery callbacks instead of the
        // onQuery ones.
        mSubscriptions.add(mModel.fetchHistory()
                .subscribe(new Subscriber<List<FlowRechargesItemEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                        mView.onReQueryFail();
                        mView.showToast(R.string.query_fail);
                    }

                    @Override
                    public void onNext(List<FlowRechargesItemEntity> entities) {
                        if (entities != null ){
                            mView.onReQuerySucceed(entities);
                        } else {
                            mView.onReQueryFail();
                            mView.showToast(R.string.query_fail);
                        }
                    }
                }));
    }

    @Override
    public boolean hasMore() {
        return mModel.hasMoreHistory();
    }

    @Override
    public void loadPage(int pageNum, int pageSize) {
        mSubscriptions.add(mModel.queryHistory(pageNum, pageSize)
                .subscribe(new Subscriber<List<HistoryItemEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast appears only when handleThrowable returns false; either way
                        // the success callback receives null, so the view is called back even on
                        // failure.
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.get_recharge_history_fail);
                        }
                        mView.onGetTelephoneHistorySuccess(null);
                    }

                    @Override
                    public void onNext(List<HistoryItemEntity> historyItemEntities) {
                        mView.onGetTelephoneHistorySuccess(historyItemEntities);
                    }
                }));
    }
}
