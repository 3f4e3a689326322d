/*
 * Declares the signature-confirmation roles on the web-capable base interfaces. The presenter
 * uploads a signature bitmap through a caller-supplied Subscriber and checks for advertising. The
 * model saves the bitmap as an Observable of success. The view then moves to the home, welcome or
 * advertising screen.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;

import com.solronix.open.sales.IWebModel;
import com.solronix.open.sales.IWebPresenter;
import com.solronix.open.sales.IWebView;
import com.solronix.open.sales.entity.http.AdvertingEntity;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/**
 * 员工注册确认接口定义
 */

public interface UserSignContract {
    interface View extends IWebView<Presenter> {
        void goHomeView();

        void goWelcomeView();

        void goAdvertingView(AdvertingEntity advertingEntity);
    }

    interface Presenter extends IWebPresenter<View, Model> {
        /**
         * The caller passes in the Subscriber that receives the Bitmap, so the caller decides how
         * the signature image is handled.
         */
        void uploadSignature(Subscriber<Bitmap> subscriber);

        void checkAdvertising();

        /**
         * Declared on both the presenter and the model, so the presenter can hand out the model's
         * signature file.
         */
        File getSignFile();
    }

    interface Model extends IWebModel {
        Observable<Boolean> saveSignature(Bitmap bmpImg);

        File getSignFile();
    }
}
