/*
 * Loads the merchant's business scope as soon as a view attaches and hands the view a list of
 * operators that is never null. Applying for an area first asks the model whether a request is
 * already in audit, and the answer decides between telling the view so and opening the sell-card
 * application with the same type and scope id. Both requests are added to mSubscriptions and
 * report errors through handleThrowable, falling back to a generic failure toast.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.BusinessScopeContract;
import com.solronix.open.sales.entity.http.BusinessScopeEntity;
import com.solronix.open.sales.model.BusinessScopeRepository;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 经营范围Presenter: the operators and areas the merchant sells in; applying for an area of an
 * operator it does not sell yet goes to the application to sell that operator's cards.
 */
public class BusinessScopePresenter extends AbsPresenter<BusinessScopeContract.View, BusinessScopeContract.Model>
        implements BusinessScopeContract.Presenter {

    @Override
    public void attachView(BusinessScopeContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new BusinessScopeRepository();
        mModel.init(view.getAppContext());
        // The query starts here, so the model must be created and initialised on the lines above
        // it.
        queryScope();
    }

    @Override
    public void queryScope() {
        mView.showProgressBar(R.string.loading_business_scope);
        mSubscriptions.add(mModel.queryScope().subscribe(new Subscriber<BusinessScopeEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.hideProgressBar();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(BusinessScopeEntity entity) {
                mView.hideProgressBar();
                // A missing answer or list becomes an empty list, so the view can render it
                // without null checks.
                mView.onQueried(entity == null || entity.getList() == null
                        ? new ArrayList<BusinessScopeEntity.OperatorEntity>() : entity.getList());
            }
        }));
    }

    /**
     * The operator's type and the area's scope id.
     */
    @Override
    public void requestApply(final String type, final String scopeId) {
        mView.showProgressDialog(R.string.applying_for_sell);
        mSubscriptions.add(mModel.requestApply(type, scopeId).subscribe(new Subscriber<Boolean>() {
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
            public void onNext(Boolean inAudit) {
                mView.dismissProgressDialog();
                // An in-audit request ends here; only a request not in audit moves on to the
                // application screen.
                if (inAudit) {
                    mView.onRequestInAudit();
                } else {
                    mView.goToApplyForSell(type, scopeId);
                }
            }
        }));
    }
}
