/*
 * Fetches the merchant info through the repository as soon as a view attaches and again each time
 * loadTenant runs, showing a progress bar while the request is out. A reply carrying merchant info
 * goes to querySuccess; a null reply or one without it, and any error handleThrowable does not
 * deal with, ends in the generic request-failure toast.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.CommercialTenantContract;
import com.solronix.open.sales.entity.http.resp.QueryUserInfoRespEntity;
import com.solronix.open.sales.model.CommercialTenantRepository;

import rx.Subscriber;

/**
 * 商户信息Presenter: loads the merchant info from the server when attached and again on each
 * loadTenant.
 */
public class CommercialTenantPresenter extends AbsPresenter<CommercialTenantContract.View, CommercialTenantContract.Model>
        implements CommercialTenantContract.Presenter {

    @Override
    public void attachView(CommercialTenantContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new CommercialTenantRepository();
        mModel.init(view.getAppContext());
        // The first load runs only after the model is created and initialised above, since
        // loadTenant reads mModel.
        loadTenant();
    }

    @Override
    public void loadTenant() {
        mView.showProgressBar(R.string.loading_commercial_tenant);
        mSubscriptions.add(mModel.queryUserInfo().subscribe(new Subscriber<QueryUserInfoRespEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The bar is hidden on both outcomes so a failed load does not leave it spinning.
                mView.hideProgressBar();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(QueryUserInfoRespEntity entity) {
                mView.hideProgressBar();
                // An answer without merchant info leaves the screen as it is.
                if (entity != null && entity.getMerchantInfo() != null) {
                    mView.querySuccess(entity.getMerchantInfo());
                } else {
                    mView.showToast(R.string.request_fail);
                }
            }
        }));
    }
}
