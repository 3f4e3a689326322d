/*
 * Defines the MVP contract for the settings screen. The Model loads merchant info, a QR-code URL,
 * additional info, and a generated code as a Pair of a String and a Bitmap, all as RxJava
 * Observables. The View receives the invite code with its bitmap and the fill status of the
 * additional info.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.support.v4.util.Pair;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;
import rx.functions.Action1;

public interface SettingContract {
    interface Model extends IModel {
        Observable<String> getQrCodeUrl();
        /**
         * The Pair's String and Bitmap match the two arguments of View.onReceiveQrCode.
         */
        Observable<Pair<String,Bitmap>> generateQrCode();
        Observable<HttpRespEntity> loadMerchantInfo();
        Observable<String> getMerchantAdditionalInfo();
    }

    interface View extends IView<Presenter> {
        void setMerchantAdditionalInfo(String fillStatus);

        void onReceiveQrCode(String inviteCode, Bitmap qrCode);

        void dismissQrCodeDialog();
    }

    interface Presenter extends IPresenter<View,Model> {
        void loadMerchantInfo();
        void loadQrCode();
        void generateQrCode();
        /**
         * Takes a caller-supplied Action1 of String, the same type that
         * Model.getMerchantAdditionalInfo emits.
         */
        void loadAdditionalInfo(Action1<String> action1);

        void saveAction(String action);
    }
}
