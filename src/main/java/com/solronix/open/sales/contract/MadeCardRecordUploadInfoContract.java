/*
 * Defines the screen that uploads identity photos and details for a made-card record. The
 * Presenter compresses images from a Uri or a File and returns them through a BitmapCallback. It
 * uploads each bitmap under a String type and submits the name, ID number, address and period for
 * audit. The View gets per-type progress and upload results, then the audit status with its
 * reason.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;
import android.net.Uri;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.req.MakeCardRecordAuditReqEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordGetAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordUploadImgRespEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;

/**
 * <p>描述：制卡记录信息上传Contract接口</p>
 */
public interface MadeCardRecordUploadInfoContract {

    interface View extends IView<Presenter> {
        /**
         * Pairs each upload result with the same type String given to uploadImage, so one callback
         * serves every image slot.
         */
        void setIdInfo(String type, MakeCardRecordUploadImgRespEntity entity);
        /**
         * progress is an int keyed by the same type, so several uploads can report at once without
         * mixing.
         */
        void setImageViewProgress(String type, int progress);
        /**
         * Carries the reason with the status; the made-card upload view's onAuditResult passes
         * only the result.
         */
        void onAuditResult(String status, String reason);
    }

    interface Presenter extends IPresenter<View,Model> {
        void uploadImage(Bitmap bitmap, String type);
        void compressUriImage(Uri uri, BitmapCallback callback);
        /**
         * Parameter order is name, idNo, address, period, whereas the made-card upload contract's
         * submitIdInfo puts period before address; callers moving between the two must not swap
         * them.
         */
        void submitIdInfo(String name, String idNo, String address, String period);
        String getRecordId();
        void compressFileImage(File imageFile, BitmapCallback callback);
    }

    interface Model extends IModel {
        /**
         * Takes a record number as well as the bitmap and type, unlike the made-card upload
         * model's uploadImageRequest.
         */
        Observable<MakeCardRecordUploadImgRespEntity> uploadImageRequest(String number, Bitmap bitmap, String type);
        /**
         * Takes no arguments, unlike requestAudit, which takes a MakeCardRecordAuditReqEntity.
         */
        Observable<MakeCardRecordGetAuditRespEntity> requestAuditResult();
        Observable<MakeCardRecordAuditRespEntity> requestAudit(MakeCardRecordAuditReqEntity reqEntity);
        String getRecordId();
    }
}
