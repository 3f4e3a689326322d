/*
 * Backs the purchase result screen. attachView creates and initialises the repository, and
 * createQrCode asks that repository to build a QR code bitmap from an invite code, then passes a
 * non-null bitmap to the view.
 */
package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.BusPackageResultContract;
import com.solronix.open.sales.model.BuyPackageResultRepository;

import rx.Subscriber;

/**
 * 套餐购买结果页Presenter
 */

public class BuyPackageResultPresenter extends AbsPresenter<BusPackageResultContract.View, BusPackageResultContract.Model> implements BusPackageResultContract.Presenter {
    @Override
    public void createQrCode(String inviteCode) {
        mSubscriptions.add(mModel.createQrCode(inviteCode).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            // Failures are dropped: the view gets no callback and no toast, so no QR code appears.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                // A null bitmap is ignored in the same silent way as an error.
                if(null!=bitmap) {
                    mView.onQRCodeCreated(bitmap);
                }
            }
        }));
    }

    @Override
    public void attachView(BusPackageResultContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new BuyPackageResultRepository();
        mModel.init(view.getAppContext());
    }
}
