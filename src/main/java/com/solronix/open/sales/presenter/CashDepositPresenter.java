/*
 * Loads cash deposit details through CashDepositRepository and hands a non-null result to the
 * view's setInfo. A null result, or an error that handleThrowable does not take, shows a
 * request-failure toast instead. attachView must run before loadDeposit because it creates and
 * initialises mModel.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.CashDepositContract;
import com.solronix.open.sales.entity.http.resp.CashDepositRespEntity;
import com.solronix.open.sales.model.CashDepositRepository;

import rx.Subscriber;

public class CashDepositPresenter extends AbsPresenter<CashDepositContract.View, CashDepositContract.Model> implements CashDepositContract.Presenter {

    @Override
    public void attachView(CashDepositContract.View view, @Nullable Bundle savedState) {
        super.attachView(view, savedState);
        mModel = new CashDepositRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void loadDeposit() {
        mView.showProgressDialog(R.string.being_canceled);
        mSubscriptions.add(mModel.fetchDeposit().subscribe(new Subscriber<CashDepositRespEntity>() {
            @Override
            public void onNext(CashDepositRespEntity cashDepositRespEntity) {
                if (cashDepositRespEntity != null) {
                    mView.setInfo(cashDepositRespEntity);
                } else {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onCompleted() {
                // The progress dialog shown at the start is closed either here or in onError,
                // since a stream ends with exactly one of them.
                mView.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }
        }));
    }
}
