/*
 * Handles the identity step. It reads the owner's ID card through the connected reader, has the
 * server check it against the number, uploads the card's photo and the captured pictures, and
 * packs everything for step four. uploadIdCardInfo starts a read and sets mReading; the card
 * arrives later as device event 769 in handleEvent, or a failure arrives through handleMessage,
 * and either one ends the read. onCardRead verifies the card and, on flag "1", uploads its photo,
 * while uploadPhoto fills the other image slots. Each request captures mReadSeq so that answers
 * from an earlier read are dropped.
 */
package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.R;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.ReplaceCardStepThreeContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.req.ReplaceCardUploadDataReqEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.entity.http.resp.VerifyIDCardRespEntity;
import com.solronix.open.sales.model.ReplaceCardStepThreeRepository;
import com.solronix.open.sales.view.ReplaceCardStepFourActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.util.Arrays;

import rx.Subscriber;

/**
 * 补卡 - 步骤三: 读机主身份证并核验, 拍照与签名逐张上传, 资料齐后交步骤四提交
 */
public class ReplaceCardStepThreePresenter extends AbsReplaceCardPresenter<ReplaceCardStepThreeContract.View, ReplaceCardStepThreeContract.Model>
        implements ReplaceCardStepThreeContract.Presenter {

    /**
     * 证件类型: 居民身份证
     */
    public static final String PAPERS_TYPE_ID_CARD = "1";

    /**
     * The number of the current read, sent with the verification and with every upload.
     */
    public String mPhone;
    /**
     * The card read for this number, null until read
     */
    public IDCardItem mCard;
    /**
     * 上传后的图片名: 0 正面, 1 反面, 2 手持, 3 签名 (the photoUploadResult indexes), 4 证件照
     */
    public final String[] mImageNames = new String[5];
    /**
     * True only between a started read and its first result or failure message. It gates event 769
     * and handleMessage so that results nobody asked for are ignored.
     */
    public boolean mReading;
    /**
     * Bumped on every read; results of requests started before it are dropped
     */
    private int mReadSeq;

    @Override
    public void attachView(ReplaceCardStepThreeContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new ReplaceCardStepThreeRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        switch (eventCode) {
            // Codes 513 and 515 only refresh the connection state; 514 also shows the disconnected
            // dialog.
            case Constant.DeviceCode.deviceCode513:
            case Constant.DeviceCode.deviceCode515:
                mView.checkBleState();
                break;
            case Constant.DeviceCode.deviceCode514:
                mView.checkBleState();
                mView.showDeviceDisconnectedDialog();
                break;
            case Constant.DeviceCode.deviceCode769:
                // only the read this screen asked for
                if (mReading) {
                    // Clearing mReading before onCardRead means a second 769 event for the same
                    // read is ignored.
                    mReading = false;
                    mView.dismissProgressDialog();
                    onCardRead((IDCardItem) data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(int messageCode, String message) {
        // While a read is pending, any message counts as that read's failure; otherwise it goes to
        // the base handling.
        if (mReading) {
            mReading = false;
            mView.dismissProgressDialog();
            mView.showReadCardFailDialog();
        } else {
            super.handleMessage(messageCode, message);
        }
    }

    @Override
    public String getDeviceId() {
        return mModel.getDeviceId();
    }

    /**
     * 为该号码读身份证; 再读时之前的证件与照片作废
     */
    @Override
    public void uploadIdCardInfo(String phone) {
        mPhone = phone;
        // The card, all five image names and the sequence bump are reset before the connection
        // check. A read that cannot start therefore still discards the earlier card and photos.
        mCard = null;
        mReadSeq++;
        Arrays.fill(mImageNames, null);
        if (!isBleConnected()) {
            mView.showDeviceDisconnectedDialog();
            return;
        }
        mReading = true;
        mView.showProgressDialog(R.string.replace_card_reading_id_card);
        // No result is returned here; it comes back later through handleEvent or handleMessage.
        DeviceManager.getInstance().readIdentity();
    }

    /**
     * 读到的证件交服务器核验是否机主本人; 通过后上传证件照
     */
    private void onCardRead(final IDCardItem card) {
        // The sequence is captured at dispatch. Example: read 1 captures seq 1, a re-read raises
        // mReadSeq to 2, so the late answer for seq 1 returns without touching the view.
        final int seq = mReadSeq;
        mCard = card;
        mView.setIdCardInfo(card.name, card.number, card.address);
        mView.showProgressDialog(R.string.replace_card_verifying_id_card);
        mSubscriptions.add(mModel.verifyIdCard(card.name, card.number, card.address, card.period, mPhone, PAPERS_TYPE_ID_CARD)
                .subscribe(new Subscriber<VerifyIDCardRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        handleThrowable(e);
                    }

                    @Override
                    public void onNext(VerifyIDCardRespEntity entity) {
                        if (seq != mReadSeq) {
                            return;
                        }
                        mView.dismissProgressDialog();
                        mView.setVerifyIDCardResult(entity);
                        // The card photo is uploaded only when the server returned flag "1" and
                        // the reader supplied photo data; otherwise slot 4 stays null.
                        if ("1".equals(entity.getFlag()) && card.photoData != null) {
                            uploadCardPhoto(card.photoData);
                        }
                    }
                }));
    }

    private void uploadCardPhoto(byte[] photo) {
        final int seq = mReadSeq;
        mSubscriptions.add(mModel.uploadPhoto(mPhone, photo).subscribe(new Subscriber<UploadPhotoRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(UploadPhotoRespEntity entity) {
                if (seq != mReadSeq) {
                    return;
                }
                // Slot 4 holds the card photo's name for the step-four request.
                mImageNames[4] = entity.getImgName();
            }
        }));
    }

    /**
     * @param index 0 正面, 1 反面, 2 手持, 3 签名
     */
    @Override
    public void uploadPhoto(final int index, Bitmap bitmap) {
        final int seq = mReadSeq;
        // Clearing the slot first means a failed or dropped upload leaves no name from an earlier
        // attempt at the same index. index must lie within the array's 0 to 4.
        mImageNames[index] = null;
        mSubscriptions.add(mModel.uploadPhoto(mPhone, index, bitmap).subscribe(new Subscriber<UploadPhotoRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
                mView.photoUploadResult(index, false);
            }

            @Override
            public void onNext(UploadPhotoRespEntity entity) {
                // An answer from before a re-read is dropped without telling the view, while
                // errors are reported whatever the sequence.
                if (seq != mReadSeq) {
                    return;
                }
                mImageNames[index] = entity.getImgName();
                mView.photoUploadResult(index, true);
            }
        }));
    }

    @Override
    public void compressPhoto(byte[] photo, BitmapCallback callback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        options.config = Bitmap.Config.RGB_565;
        // The callback receives the compressed bitmap; the two overloads differ only in their
        // source.
        Tiny.getInstance().source(photo).asBitmap().withOptions(options).compress(callback);
    }

    @Override
    public void compressPhoto(File frontFile, BitmapCallback callback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        // RGB_565 uses half the memory per pixel of ARGB_8888
        options.config = Bitmap.Config.RGB_565;
        Tiny.getInstance().source(frontFile).asBitmap().withOptions(options).compress(callback);
    }

    /**
     * 资料交步骤四提交. reasonCode "1" 本人原因, 其余须填写原因
     */
    @Override
    public void verifyIdCard(String passValue, String isNeedAccept, String isNeedMegLive, String reasonCode, String reason) {
        // Example: reasonCode "1" goes ahead even with an empty reason, while "2" with reason "  "
        // stops with a toast. reason must not be null, since trim is called on it.
        if (!"1".equals(reasonCode) && TextUtils.isEmpty(reason.trim())) {
            mView.showToast(R.string.replace_card_reason_needed);
            return;
        }
        // The face check (ReplaceCardMegLive, with passValue as its similarity bar) is not in the build
        if ("1".equals(isNeedMegLive)) {
            mView.showToast(R.string.replace_card_living_check_unavailable);
            return;
        }
        DeviceEntity device = DeviceManager.getInstance().getConnectedDevice();
        // The request bundles the number, the card fields and the five image names in slot order 0
        // to 4, with any unfilled slot passed as null. It adds the device name and serial when a
        // device is connected, and the reason. mCard must already be set by a read.
        ReplaceCardUploadDataReqEntity data = new ReplaceCardUploadDataReqEntity(mPhone, mCard.name, mCard.number, mCard.address,
                mImageNames[0], mImageNames[1], mImageNames[2], mImageNames[3], mImageNames[4],
                device == null ? null : device.getDeviceName(), device == null ? null : device.getSerialNumber(), mCard.period,
                reasonCode, reason, null, null, null, PAPERS_TYPE_ID_CARD, null, null);
        // Nothing is uploaded here. Step four receives the request with a null order id and the
        // need-accept flag, and this screen closes.
        mView.startView(ReplaceCardStepFourActivity.createIntent(mView.getActivity(), data, null, isNeedAccept));
        mView.finish();
    }

    /**
     * 上报这次读卡的日志 (with the ones not sent yet); the screen asks for it when it closes
     */
    @Override
    public void readCard() {
        // Nothing is reported when no card has been read on this screen.
        if (mCard != null) {
            mModel.readCardInfo(mCard.name, mCard.number, mPhone, "");
        }
    }
}
