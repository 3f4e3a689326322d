/*
 * Shows the user's payment channels and unbinds them. showPaymentList delivers the user the model
 * already holds, and refreshPayments asks the model's observeUser; both go through deliver to
 * onQueriedUser. unbind asks the model to unbind a pay type and, once it answers, shows a toast
 * and reloads through refreshPayments. The model is only built in attachView, so every other call
 * needs the view attached first.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.PaymentManagementContract;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.model.PaymentManagementRepository;

import rx.Observable;
import rx.Subscriber;

/**
 * 收款管理 控制器: the saved channels first, then the server's
 */
public class PaymentManagementPresenter extends AbsPresenter<PaymentManagementContract.View, PaymentManagementContract.Model>
        implements PaymentManagementContract.Presenter {

    @Override
    public void attachView(PaymentManagementContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // A new repository is made and given the app context on each attach.
        mModel = new PaymentManagementRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void unbind(String payType) {
        mView.showProgressDialog(R.string.being_canceled);
        // Any value emitted here, true or false, leads to the success toast and a reload.
        mSubscriptions.add(mModel.unbind(payType).subscribe(new Subscriber<Boolean>() {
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
            public void onNext(Boolean unbound) {
                mView.dismissProgressDialog();
                mView.showToast(R.string.payment_unbind_succeed);
                refreshPayments();
            }
        }));
    }

    @Override
    public void showPaymentList() {
        deliver(mModel.observeCurrentUser());
    }

    @Override
    public void refreshPayments() {
        deliver(mModel.observeUser());
    }

    /**
     * Shared by both loads: a null user is skipped, and errors that handleThrowable does not take
     * show a failure toast.
     */
    private void deliver(Observable<UserEntity> user) {
        mSubscriptions.add(user.subscribe(new Subscriber<UserEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(UserEntity entity) {
                if (entity != null) {
                    mView.onQueriedUser(entity);
                }
            }
        }));
    }
}
