/*
 * Declares the permit management screen's view, presenter and model. Signature upload, download
 * and renewal are each a presenter call with a model counterpart that answers through an RxJava
 * Observable of Boolean. Both presenter and model also take an Intent and give back a ShqpEntity.
 */
package com.solronix.open.sales.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.ShqpEntity;

import rx.Observable;

/**
 * 许可管理契约类
 */
public interface PermitManagementContract {

    String EXTRA_KEY_BEAN = "extra_key_bean";

    /**
     * 许可管理页面
     */
    interface View extends IView<Presenter> {

        void onSignatureUploadFailed();

        void onSignatureUploadSucceed();

        void onRenewSucceed();
    }

    interface Presenter extends IPresenter<View, Model> {

        boolean hasSignature();

        /**
         * The model's uploadSignature gives a Boolean in its stream rather than a return value;
         * the view has separate callbacks for the upload failing and succeeding.
         */
        void uploadSignature(Bitmap bitmap);

        void handleIntent(Intent intent);

        void download(String address);

        ShqpEntity getShqpInfo();

        void renew();

    }

    interface Model extends IModel {

        boolean hasSignature();

        Observable<Boolean> uploadSignature(Bitmap bitmap);

        void handleIntent(Intent intent);

        Observable<Boolean> download(String path);

        ShqpEntity getShqpInfo();

        Observable<Boolean> renew();
    }

}
