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
        Observable<UploadPhotoRespEntity> uploadPhoto(String imei, String type, Bitmap b);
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
         * Type comes first and the Bitmap last, the same order Model.uploadPhoto uses after its
         * imei.
         */
        void uploadPhoto(String type, String path, Bitmap b);

        String getDeviceId();
        void readCard();

        File getPhotoFile();
        /**
         * identityNum comes before identityName, the reverse of
         * TransferUserContract.View.readIdentitySuccess; both are Strings, so a swap compiles.
         */
        void submitIdCardInfo(String identityNum,String identityName, String address,String phoneNumber,String orgPicPath);
        }
}
