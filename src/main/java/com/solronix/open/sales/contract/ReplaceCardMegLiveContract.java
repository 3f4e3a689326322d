/*
 * Defines the MVP contract for the face-verification step of replacing a card. The Model verifies
 * a live face check, uploads the captured photos and a ciphertext, uploads single photos and asks
 * for a face-verify result, each as an RxJava Observable. The Presenter offers two upload paths.
 * The View supplies a pass value and receives the result as a String.
 */
package com.solronix.open.sales.contract;

import android.content.Context;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.req.ReplaceCardUploadDataReqEntity;
import com.solronix.open.sales.entity.http.resp.MegLivesRespEntity;
import com.solronix.open.sales.entity.http.resp.TencentFaceVerifyRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;

import rx.Observable;

/**
 * 临时补卡 - 人脸识别
 */
public interface ReplaceCardMegLiveContract {
    interface Model extends IModel {
        /**
         * Every parameter after the Context is a String, so a swapped argument still compiles; the
         * result is a plain Boolean rather than a response entity.
         */
        Observable<Boolean> verifyMegLive(Context context, String biz_id, String name, String idCardNumber, String bestImage,
                String bizToken, String ciphertext);
        Observable<MegLivesRespEntity> uploadMegLiveData(String iccid, byte[] photo1,byte[] photo2,String ciphertext);
        Observable<UploadPhotoRespEntity> uploadPhoto(String IMEI, String type, byte[] photo);
        Observable<TencentFaceVerifyRespEntity> getTencentFaceVerify(String idCard, String realName, String url1, String url2, String signNumber);
    }

    interface View extends IView<Presenter> {
        String getPassValue();
        void setMegLiveResult(String result);
    }

    interface Presenter extends IPresenter<View, Model> {
        void uploadReplaceCardData(String iccid, ReplaceCardUploadDataReqEntity reqEntity, byte[] photo1,byte[] photo2, String ciphertext);
        /**
         * Takes one face image plus a merchant id and sign number, where uploadReplaceCardData
         * takes two photos and a ciphertext.
         */
        void uploadReplaceCardDataWithMegLive(String iccid, byte[] faceImage,ReplaceCardUploadDataReqEntity reqEntity, String merchantId, String signNumber);
    }
}
