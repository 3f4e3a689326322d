/*
 * Loads the consumption details of one account order for its view. attachView builds the
 * repository, then queryDetails shows a loading dialog, subscribes to the model and hands either
 * the list or a failure back to the view. Each subscription joins the mSubscriptions inherited
 * from AbsPresenter.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.AccountConsumptionDetailsContract;
import com.solronix.open.sales.entity.http.resp.AccountConsumptionDetailsRespEntity;
import com.solronix.open.sales.model.AccountConsumptionDetailsRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 账户消费明细 控制器
 */
public class AccountConsumptionDetailsPresenter extends AbsPresenter<AccountConsumptionDetailsContract.View, AccountConsumptionDetailsContract.Model>
        implements AccountConsumptionDetailsContract.Presenter {

    @Override
    public void attachView(AccountConsumptionDetailsContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // The repository is built only after super.attachView, and init gets the view's
        // application context before any query runs.
        mModel = new AccountConsumptionDetailsRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void queryDetails(String orderNo) {
        mView.showProgressDialog(R.string.loading);
        mSubscriptions.add(mModel.queryDetails(orderNo).subscribe(new Subscriber<List<AccountConsumptionDetailsRespEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                // Errors that handleThrowable does not take (it returns false) fall back to the
                // generic request-failure toast.
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(List<AccountConsumptionDetailsRespEntity> list) {
                mView.dismissProgressDialog();
                // A null list becomes an empty one, so onResp never receives null and the view can
                // show an empty page.
                mView.onResp(list == null ? new ArrayList<AccountConsumptionDetailsRespEntity>() : list);
            }
        }));
    }
}
