/*
 * Defines the MVP contract for the new owner's identity check in a transfer. The Model runs a live
 * face check, uploads the captured photos with a ciphertext, uploads single photos, asks for a
 * face-verify result and submits the transfer request. The View receives the face result as a
 * base64 image string and shows success.
 */
package com.solronix.open.sales.contract;

import android.content.Context;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.req.TransferUserReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MegLivesRespEntity;
import com.solronix.open.sales.entity.http.resp.TencentFaceVerifyRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;

import rx.Observable;

/**
 * 过户
 */

public interface TransferUserStepThreeContract {
    interface Model extends IModel {
        /**
         * Six Strings follow the Context, and nothing in the types catches a swapped argument.
         */
        Observable<Boolean> verifyMegLive(Context context, String merchantId, String ciphertext, String bizToken, String merchantCertificateId, String name, String IDCardNumber);
        Observable<MegLivesRespEntity> uploadMegLiveData(String phoneNumber, byte[] photo1,byte[] photo2,String ciphertext);
        Observable<HttpRespEntity> submitTransfer(TransferUserReqEntity reqEntity);
        Observable<UploadPhotoRespEntity> uploadPhoto(String imei, String type, byte[] photo);
        /**
         * Five Strings, including a base64 image, where the Model in ReplaceCardMegLiveContract
         * takes two photo URLs for its face-verify call.
         */
        Observable<TencentFaceVerifyRespEntity> getTencentFaceVerify(String verifyMerchantNumber,String base64Image, String idCardNumber,String realName,String ciphertext);
    }

    interface View extends IView<Presenter> {
        void setMegLiveResult(String tencentBase64ImageStream);
        void showSuccessDialog();
    }

    interface Presenter extends IPresenter<View, Model> {
        /**
         * Takes name, id number and a base64 image beyond what Model.uploadMegLiveData needs,
         * which is only the phone, two photos and the ciphertext.
         */
        void uploadMegLiveData(String phoneNumber, String name, String number, String base64Image, byte[] photo1,byte[] photo2, String ciphertext);
        void submitTransfer(TransferUserReqEntity reqEntity);
        void verifyMegLive(String url1,String src,String idCardNumber,String deviceId,String signNumber,byte[] photo1,String realName);
        /**
         * Answers synchronously with a boolean, unlike the Observable-based calls.
         */
        boolean checkIdentity(String identityNum, String name);
    }
}
