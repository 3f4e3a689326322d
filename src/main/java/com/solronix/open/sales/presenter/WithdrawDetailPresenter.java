/*
 * Loads one withdrawal record by id and hands it to the view; attachView creates the repository,
 * so it must run before loadWithdrawDetail.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.WithdrawDetailContract;
import com.solronix.open.sales.entity.http.resp.WithdrawDetailRespEntity;
import com.solronix.open.sales.model.WithdrawDetailRepository;

import rx.Subscriber;

/**
 * 提现详情 控制器
 */
public class WithdrawDetailPresenter extends AbsPresenter<WithdrawDetailContract.View, WithdrawDetailContract.Model>
        implements WithdrawDetailContract.Presenter {

    @Override
    public void attachView(WithdrawDetailContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new WithdrawDetailRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void loadWithdrawDetail(String id) {
        // The loading dialog is closed on both the success and the error path; the toast appears
        // only when handleThrowable returns false, and the entity goes to getDetailSuccess without
        // further checks.
        mView.showProgressDialog(R.string.loading);
        mSubscriptions.add(mModel.loadWithdrawDetail(id).subscribe(new Subscriber<WithdrawDetailRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(WithdrawDetailRespEntity entity) {
                mView.dismissProgressDialog();
                mView.getDetailSuccess(entity);
            }
        }));
    }
}
