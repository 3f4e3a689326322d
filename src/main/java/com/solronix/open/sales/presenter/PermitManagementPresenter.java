/*
 * Runs the permit screen through PermitManagementRepository, built in attachView, so the other
 * calls need the view attached first. hasSignature, getShqpInfo and handleIntent pass straight to
 * the model. uploadSignature and renew show a progress dialog around the model's call and report
 * to the view. download shows only a toast for the result.
 */
package com.solronix.open.sales.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.PermitManagementContract;
import com.solronix.open.sales.entity.ShqpEntity;
import com.solronix.open.sales.model.PermitManagementRepository;

import rx.Subscriber;

/**
 * 许可管理 控制器: signing (opens a permit when there is none) and renewing, both with the
 * merchant's signature; the permit shown is the one the server answered last.
 */
public class PermitManagementPresenter extends AbsPresenter<PermitManagementContract.View, PermitManagementContract.Model>
        implements PermitManagementContract.Presenter {

    @Override
    public void attachView(PermitManagementContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new PermitManagementRepository();
        // The model gets the app context before any other call uses it.
        mModel.init(view.getAppContext());
    }

    @Override
    public boolean hasSignature() {
        return mModel.hasSignature();
    }

    @Override
    public void uploadSignature(Bitmap bitmap) {
        mView.showProgressDialog(R.string.permit_signing);
        mSubscriptions.add(mModel.uploadSignature(bitmap).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
                // The failure callback runs on every error, after the toast if one was shown,
                // whether or not handleThrowable took the error.
                mView.onSignatureUploadFailed();
            }

            @Override
            public void onNext(Boolean saved) {
                mView.dismissProgressDialog();
                // A false reply also counts as failure, but with no toast.
                if (saved) {
                    mView.onSignatureUploadSucceed();
                } else {
                    mView.onSignatureUploadFailed();
                }
            }
        }));
    }

    @Override
    public void handleIntent(Intent intent) {
        // The intent is handed to the model whole; nothing is read from it here.
        mModel.handleIntent(intent);
    }

    @Override
    public void download(String address) {
        // No progress dialog is shown for a download.
        mSubscriptions.add(mModel.download(address).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.download_fail);
                }
            }

            @Override
            public void onNext(Boolean saved) {
                // A false reply shows the same download_fail toast as an error that
                // handleThrowable does not take.
                mView.showToast(saved ? R.string.permit_saved : R.string.download_fail);
            }
        }));
    }

    @Override
    public ShqpEntity getShqpInfo() {
        // Returns whatever the model holds now; nothing is requested from the server here.
        return mModel.getShqpInfo();
    }

    @Override
    public void renew() {
        mView.showProgressDialog(R.string.permit_renewing);
        mSubscriptions.add(mModel.renew().subscribe(new Subscriber<Boolean>() {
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
            public void onNext(Boolean renewed) {
                mView.dismissProgressDialog();
                // A false reply only closes the dialog, with no toast and no callback.
                if (renewed) {
                    mView.onRenewSucceed();
                }
            }
        }));
    }
}
