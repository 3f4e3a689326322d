/*
 * Fills in a card's missing customer record. Photos of an ID card are uploaded one type at a time;
 * what the server reads from them is shown, and part of it is kept. The typed fields and those
 * kept values then go up for audit, and the audit's result is fetched and handed to the page.
 * attachView must run first, since it sets the looked-up number and the repository that every
 * other call uses. The compress methods turn a picked image into an RGB_565 bitmap for
 * uploadImage.
 */
package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.MadeCardRecordUploadInfoContract;
import com.solronix.open.sales.entity.http.req.MakeCardRecordAuditReqEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordGetAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordUploadImgRespEntity;
import com.solronix.open.sales.model.MadeCardRecordUploadInfoRepository;
import com.solronix.open.sales.view.MadeCardRecordUploadInfoActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Subscriber;

/**
 * 制卡补录资料: 上传证件照片 (服务器读出证件信息), 提交审核并等待结果, 结果交给页面. The card is the
 * number the record was looked up with.
 */
public class MadeCardRecordUploadInfoPresenter extends AbsPresenter<MadeCardRecordUploadInfoContract.View,
        MadeCardRecordUploadInfoContract.Model> implements MadeCardRecordUploadInfoContract.Presenter {

    /** The phone number or ICCID the card was found by. */
    public String mNumber;
    // What the photos showed besides the form's fields
    public String mGender;
    public String mRace;
    public String mIssue;

    @Override
    public void attachView(MadeCardRecordUploadInfoContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // Read from the launching activity's intent. If the extra is absent this is null, and it
        // is passed as is with every upload and with the audit.
        mNumber = view.getActivity().getIntent().getStringExtra(MadeCardRecordUploadInfoActivity.INTENT_SEARCH_NUM);
        mModel = new MadeCardRecordUploadInfoRepository();
        mModel.init(mView.getAppContext());
    }

    @Override
    public void uploadImage(Bitmap bitmap, final String type) {
        mSubscriptions.add(mModel.uploadImageRequest(mNumber, bitmap, type).subscribe(new Subscriber<MakeCardRecordUploadImgRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(R.string.upload_photo_fail);
                // Progress -1 marks that photo type as failed. A null answer below does the same,
                // but without the toast.
                mView.setImageViewProgress(type, -1);
            }

            @Override
            public void onNext(MakeCardRecordUploadImgRespEntity entity) {
                if (entity == null) {
                    mView.setImageViewProgress(type, -1);
                    return;
                }
                // Only type "1" fills gender and race, and only type "2" fills issue; any other
                // type just shows its result. Each field stays null until its upload succeeds, and
                // a later upload of the same type overwrites it.
                if ("1".equals(type)) {
                    mGender = entity.getIdCardGender();
                    mRace = entity.getIdCardRace();
                } else if ("2".equals(type)) {
                    mIssue = entity.getIdCardIssue();
                }
                mView.setIdInfo(type, entity);
                mView.setImageViewProgress(type, 1);
            }
        }));
    }

    @Override
    public void submitIdInfo(String name, String idNo, String address, String period) {
        mView.showProgressDialog(R.string.make_card_record_auditing);
        // The constructor takes period before address, the reverse of this method's parameters.
        // The kept photo values go along as they stand, which is null when their upload has not
        // succeeded.
        MakeCardRecordAuditReqEntity reqEntity = new MakeCardRecordAuditReqEntity(mNumber, name, idNo, period, address, mGender, mRace, mIssue);
        mSubscriptions.add(mModel.requestAudit(reqEntity).subscribe(new Subscriber<MakeCardRecordAuditRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                // The generic toast shows only when handleThrowable did not deal with the error
                // itself.
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(MakeCardRecordAuditRespEntity entity) {
                // A null answer closes the dialog, with no toast and no result check.
                if (entity == null) {
                    mView.dismissProgressDialog();
                    return;
                }
                // The audit's outcome is polled under the same dialog
                checkAuditResult();
            }
        }));
    }

    private void checkAuditResult() {
        // Runs only after the audit request has answered. The dialog opened in submitIdInfo stays
        // up until a status other than "0" or an error arrives.
        mSubscriptions.add(mModel.requestAuditResult().subscribe(new Subscriber<MakeCardRecordGetAuditRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(MakeCardRecordGetAuditRespEntity entity) {
                // "0" is still auditing: polling goes on
                if (!"0".equals(entity.getStatus())) {
                    // Any other status, null included, closes the dialog and hands the status and
                    // reason to the page.
                    mView.dismissProgressDialog();
                    mView.onAuditResult(entity.getStatus(), entity.getReason());
                }
            }
        }));
    }

    @Override
    public String getRecordId() {
        return mModel.getRecordId();
    }

    @Override
    public void compressUriImage(Uri uri, BitmapCallback callback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        // RGB_565: 2 bytes a pixel, no alpha
        options.config = Bitmap.Config.RGB_565;
        // Tiny compresses in the background and delivers the bitmap to the callback, so nothing is
        // returned here.
        Tiny.getInstance().source(uri).asBitmap().withOptions(options).compress(callback);
    }

    @Override
    public void compressFileImage(File imageFile, BitmapCallback callback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        // Same as compressUriImage, but for an image file.
        options.config = Bitmap.Config.RGB_565;
        Tiny.getInstance().source(imageFile).asBitmap().withOptions(options).compress(callback);
    }
}
