/*
 * Defines the upload step of a card application. The Presenter is loaded with a WebMadeCardEntity,
 * and the Model has saveMadeCardInfo and getMadeCardInfo for holding it. The Presenter compresses
 * and uploads identity images by type, submits ID details and then submits the upload. The View
 * gets per-type progress, image results and a single audit result String.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.net.Uri;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardGetAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardUploadImgRespEntity;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;

/**
 * <p>描述：制卡申请信息上传Contract接口</p>
 */

public interface MadeCardUploadInfoContract {
    interface View extends IView<Presenter>{
        void setIdInfo(String type, MakeCardUploadImgRespEntity entity);
        void setImageViewProgress(String type, int progress);
        void onAuditResult(String result);
    }

    interface Presenter extends IPresenter<View,Model> {
        void uploadImage(Bitmap bitmap, String type);
        void compressUriImage(Uri uri, BitmapCallback callback);
        void loadMadeCardInfo(WebMadeCardEntity entity);

        void submitUpload();
        /**
         * Order is name, idNo, period, address, matching requestSubmitIdInfo on the Model but not
         * the record upload contract, which puts address before period.
         */
        void submitIdInfo(String name, String idNo, String period, String address);
        String getRecordId();

        void startUpload();

        void compressFileImage(File imageFile, BitmapCallback callback);
    }

    interface Model extends IModel {
        WebMadeCardEntity getMadeCardInfo();
        /**
         * Takes only the bitmap and type; unlike the record upload model, no record number is
         * passed in.
         */
        Observable<MakeCardUploadImgRespEntity> uploadImageRequest(Bitmap bitmap, String type);
        Observable<MakeCardGetAuditRespEntity> requestUploadAudit();
        Observable<HttpRespEntity> requestUploadSubmit();
        Observable<HttpRespEntity> requestSubmitIdInfo(String name, String idNo, String period, String address);
        void saveMadeCardInfo(WebMadeCardEntity entity);
        String getRecordId();
    }
}
