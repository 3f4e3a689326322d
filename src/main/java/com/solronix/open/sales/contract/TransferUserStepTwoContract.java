package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.net.Uri;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;

/**
 * 过户
 */

public interface TransferUserStepTwoContract {
    interface Model extends IModel {
        Observable<UploadPhotoRespEntity> uploadPhoto(String phoneNumber, String type, Bitmap b);
        String getDeviceId();
    }

    interface View extends IView<Presenter> {
        void  showDeviceIsDisConnectedDialog();
        /**获取手机号码*/
        String getPhoneNum();
        void showSuccessDialog();
        void setImageViewProgress(String photoType);
    }

    interface Presenter extends IPresenter<View, Model> {
        File getFrontPhotoFile();
        File getBackPhotoFile();
        File getHandPhotoFile();
        /**
         * compressPhoto is overloaded on Bitmap, Uri and File; a bare null argument is ambiguous
         * and needs a cast.
         */
        void compressPhoto(Bitmap b, BitmapCallback callback);

        void compressPhoto(Uri path, BitmapCallback callback);

        void compressPhoto(File photoFile, BitmapCallback callback);

        /**
         * The same order as Model.uploadPhoto: the number, the photo type, the Bitmap.
         */
        void uploadPhoto(String phoneNumber, String type, Bitmap b);

        String getDeviceId();
        void readCard();

        File getPhotoFile();
        /**
         * The old owner's photos are uploaded: goes on to the new owner's step with the number, the
         * owner's proof and the terms step one was given; five Strings, so a swap compiles.
         */
        void submitIdCardInfo(String phoneNumber, String password, String isLiveCheck, String similarity, String isShowSign);
        }
}
