/*
 * Turns a content string into a QR code Bitmap: the Presenter's createQrCode pairs with the
 * Model's Observable version, and the View receives the Bitmap in onQRCodeCreated.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

import rx.Observable;

public interface BusPackageResultContract {

    interface View extends IView<Presenter> {
        void onQRCodeCreated(Bitmap bitmap);
    }

    interface Model extends IModel {
        Observable<Bitmap> createQrCode(String content);
    }

    interface Presenter extends IPresenter<View, Model> {
        void createQrCode(String content);
    }
}
