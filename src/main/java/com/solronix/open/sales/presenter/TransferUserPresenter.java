/*
 * Drives the new owner's part of a transfer. A card read on the reader arrives through
 * handleEvent, and onCardRead records it, starts its pre-audit and uploads the card's own photo.
 * Each photo the user takes is compressed with compress and sent through uploadPhoto. Uploaded
 * names go into mPhotoNames under the type constants and into mCardPhotoName, all tied to the card
 * in mCard, and both are reset whenever another card is read. submitTransferInfo needs a card read
 * first, then packs those names with the old owner's photo names and the proof into one request;
 * attachView must run before all of this, since it creates mModel.
 */
package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.TransferUserContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.req.TransferUserReqEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.model.TransferUserRepository;
import com.solronix.open.sales.utils.PhotoHolder;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 过户第三步 Presenter: the new owner's ID card read on the reader and pre-audited, the new owner's
 * photos ("1" front, "2" back, "3" hand-held) and signature ("4"), then the transfer submitted with
 * the old owner's photos and the owner's proof from the earlier steps.
 */
public class TransferUserPresenter extends AbsPresenter<TransferUserContract.View, TransferUserContract.Model> implements TransferUserContract.Presenter {

    /**
     * Type codes for this step's uploads, distinct from the second step's "5" to "7", which name
     * the old owner's photos.
     */
    public static final String TYPE_POSITIVE = "1";
    public static final String TYPE_BACK = "2";
    public static final String TYPE_HAND = "3";
    public static final String TYPE_SIGNATURE = "4";

    /**
     * 签名图片文件名 (in the cache dir)
     */
    public static final String SIGNATURE_FILE = "transfer_signature.png";

    /**
     * Set from the view in attachView and replaced by verifyIdCard; onCardRead sends it with the
     * pre-audit query and with the card photo upload.
     */
    public String mPhoneNumber;
    public String mIsNeedLiveCheck;
    public String mLimit;
    /**
     * The card last read, null before the first read
     */
    public IDCardItem mCard;
    /**
     * The name of the card's own photo once uploaded
     */
    public String mCardPhotoName;
    /**
     * Uploaded photo names by type, for the card last read
     */
    public final Map<String, String> mPhotoNames = new HashMap<>();
    /**
     * Kept apart from the other subscriptions so unsubscribeAudit can take out the previous card's
     * pre-audit and its result query when a new card is read or reading stops.
     */
    public Subscription mAuditSubscription;
    public Subscription mAuditResultSubscription;

    @Override
    public void attachView(TransferUserContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mPhoneNumber = view.getPhoneNum();
        // The repository is bound to the view's phone number here, so mModel exists only after
        // attachView has run.
        mModel = new TransferUserRepository(mPhoneNumber);
        mModel.init(view.getAppContext());
    }

    @Override
    public void verifyIdCard(String phoneNumber, String isNeedLiveCheck, String limit) {
        mPhoneNumber = phoneNumber;
        mIsNeedLiveCheck = isNeedLiveCheck;
        mLimit = limit;
    }

    /**
     * 读新机主的身份证; 未连接读卡器时提示去连接
     */
    @Override
    public void readCard() {
        // Checked before reading so a disconnected reader gets the connect dialog instead of the
        // reading progress dialog.
        if (!DeviceManager.getInstance().isConnected()) {
            mView.showDeviceIsDisConnectedDialog();
            return;
        }
        mView.showProgressDialog(R.string.transfer_user_reading_card);
        // The outcome comes back asynchronously: a card through handleEvent, a failure through
        // handleMessage, and both paths dismiss the progress dialog shown above.
        DeviceManager.getInstance().readIdentity();
    }

    /**
     * 停止读卡, and the pre-audit of the card read
     */
    @Override
    public void stopReadCard() {
        DeviceManager.getInstance().release();
        unsubscribeAudit();
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        // Only the event code Constant.DeviceCode.deviceCode769 with an IDCardItem payload counts
        // as a read card, and only while a view is attached, because onCardRead calls the view at
        // once.
        if (eventCode == Constant.DeviceCode.deviceCode769 && data instanceof IDCardItem && mView != null) {
            onCardRead((IDCardItem) data);
        }
    }

    @Override
    public void handleMessage(int messageCode, String message) {
        if (mView == null) {
            return;
        }
        // Any message ends the read, so the progress dialog from readCard is closed before either
        // dialog appears.
        mView.dismissProgressDialog();
        if (messageCode == DeviceManager.CODE_NOT_CONNECTED) {
            mView.showDeviceIsDisConnectedDialog();
        } else {
            // Codes other than CODE_NOT_CONNECTED get the base class's handling first and then the
            // read-fail dialog.
            super.handleMessage(messageCode, message);
            mView.showReadCardFailDialog();
        }
    }

    /**
     * A new card: its identity shown, its pre-audit started, its photo uploaded; the photos taken
     * for an earlier card no longer count.
     */
    private void onCardRead(IDCardItem card) {
        mView.dismissProgressDialog();
        // The card, its photo name and the photo names are reset together, so photos uploaded for
        // an earlier card are never submitted with this one.
        mCard = card;
        mCardPhotoName = null;
        mPhotoNames.clear();
        mView.readIdentitySuccess(card.name, card.number, card.address);
        // The earlier card's audit subscriptions are removed from mSubscriptions and their fields
        // cleared first, so the two fields only ever refer to this card's pre-audit.
        unsubscribeAudit();
        // readCardInfo hands back a Subscription, so the model itself starts the pre-audit; its
        // outcome is read separately through queryAheadAudit for the same phone number.
        mAuditSubscription = mModel.readCardInfo(card.name, card.number, card.address, card.period);
        mAuditResultSubscription = mModel.queryAheadAudit(mPhoneNumber)
                .subscribe(new Subscriber<AheadAuditRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                        // On failure the view still gets exactly one onAuditResult call, with flag
                        // "0" and the request-fail text, so it treats a failed request like any
                        // audit answer.
                        AheadAuditRespEntity failed = new AheadAuditRespEntity();
                        failed.setFlag("0");
                        failed.setDesc(mView.getAppContext().getString(R.string.transfer_user_audit_request_fail));
                        mView.onAuditResult(failed);
                    }

                    @Override
                    public void onNext(AheadAuditRespEntity entity) {
                        mView.onAuditResult(entity);
                    }
                });
        mSubscriptions.add(mAuditSubscription);
        mSubscriptions.add(mAuditResultSubscription);
        // The card's own photo is uploaded only when the reader supplied one; otherwise
        // mCardPhotoName stays null and is submitted that way.
        if (card.photoData != null) {
            final IDCardItem photoCard = card;
            mSubscriptions.add(mModel.uploadPhoto(mPhoneNumber, card.photoData)
                    .subscribe(new Subscriber<UploadPhotoRespEntity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The card's photo is optional for the submit
                        }

                        @Override
                        public void onNext(UploadPhotoRespEntity entity) {
                            // An identity check against the card current when the reply arrives:
                            // if card A is read, then card B before A's upload answers, A's reply
                            // finds mCard is B and is dropped, leaving mCardPhotoName null until
                            // B's own upload answers.
                            if (photoCard == mCard) {
                                mCardPhotoName = entity.getImgName();
                            }
                        }
                    }));
        }
    }

    /**
     * Called before each new card's audit and from stopReadCard; a null field means there is
     * nothing to remove.
     */
    private void unsubscribeAudit() {
        if (mAuditSubscription != null) {
            mSubscriptions.remove(mAuditSubscription);
            mAuditSubscription = null;
        }
        if (mAuditResultSubscription != null) {
            mSubscriptions.remove(mAuditResultSubscription);
            mAuditResultSubscription = null;
        }
    }

    @Override
    public File getPhotoFile() {
        // Uses the same cache-dir name as the second step's getPhotoFile, so both steps resolve
        // the same signature file.
        return new File(mView.getAppContext().getCacheDir(), SIGNATURE_FILE);
    }

    @Override
    public File getFrontPhotoFile() {
        return PhotoHolder.getPositivePhotoFile();
    }

    @Override
    public File getBackPhotoFile() {
        return PhotoHolder.getBackPhotoFile();
    }

    @Override
    public File getHandPhotoFile() {
        return PhotoHolder.getHoldingPhotoFile();
    }

    @Override
    public void compressPhoto(File frontPhotoFile, BitmapCallback callback) {
        // The three overloads differ only in the source handed to Tiny; all go through compress
        // with the same options.
        compress(Tiny.getInstance().source(frontPhotoFile), callback);
    }

    @Override
    public void compressPhoto(Uri path, BitmapCallback callback) {
        compress(Tiny.getInstance().source(path), callback);
    }

    @Override
    public void compressPhoto(Bitmap imageBitmap, BitmapCallback callback) {
        compress(Tiny.getInstance().source(imageBitmap), callback);
    }

    /**
     * Scaled down and in RGB_565, reported on the main thread
     */
    static void compress(Tiny.CompressEngine source, BitmapCallback callback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        // RGB_565 stores 2 bytes per pixel with no alpha instead of ARGB_8888's 4, so a 1000 x
        // 1000 image takes 2,000,000 bytes rather than 4,000,000.
        options.config = Bitmap.Config.RGB_565;
        source.asBitmap().withOptions(options).compress(callback);
    }

    @Override
    public void uploadPhoto(String phoneNumber, final String type, Bitmap b) {
        // The card is captured when the upload starts so the reply can be matched against the card
        // current when it arrives.
        final IDCardItem card = mCard;
        mView.showProgressDialog(R.string.transfer_user_uploading_photo);
        mSubscriptions.add(mModel.uploadPhoto(phoneNumber, type, b)
                .subscribe(new Subscriber<UploadPhotoRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        // A false return from handleThrowable means the error was not dealt with
                        // there, so the generic upload-fail toast is shown instead.
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.transfer_user_upload_photo_fail);
                        }
                    }

                    @Override
                    public void onNext(UploadPhotoRespEntity entity) {
                        mView.dismissProgressDialog();
                        // A photo taken for a card read before the last one is dropped
                        if (card == mCard) {
                            // Keyed by type, so a retake of the same type replaces the earlier
                            // name; setImageViewProgress tells the view which type finished.
                            mPhotoNames.put(type, entity.getImgName());
                            mView.setImageViewProgress(type);
                        }
                    }
                }));
    }

    @Override
    public String getDeviceId() {
        return mModel.getDeviceId();
    }

    /**
     * 已读身份证的号码, 未读卡时为null
     */
    @Override
    public String getIdCardNumber() {
        return mCard == null ? null : mCard.number;
    }

    @Override
    public void submitTransferInfo(String phoneNumber, String password, String oldPositivePhoto, String oldBackPhoto, String oldHandPhoto) {
        // Every identity field below comes from the read card, so submitting is refused with a
        // toast until a card has been read.
        if (mCard == null) {
            mView.showToast(R.string.please_read_id_card_first3);
            return;
        }
        TransferUserReqEntity reqEntity = new TransferUserReqEntity();
        reqEntity.setPhoneNumber(phoneNumber);
        reqEntity.setPassword(password);
        reqEntity.setUserName(mCard.name);
        reqEntity.setPapersType(TransferUserRepository.PAPERS_TYPE_ID_CARD);
        reqEntity.setPapersCode(mCard.number);
        reqEntity.setUserAddress(mCard.address);
        reqEntity.setDeadLine(mCard.period);
        // Map.get gives null for a type not yet uploaded for this card, and that null goes into
        // the request as is; the hand-held photo ("3") fills the fourth-image field and the
        // signature ("4") the hand-image field.
        reqEntity.setPapersImage(mPhotoNames.get(TYPE_POSITIVE));
        reqEntity.setBackImage(mPhotoNames.get(TYPE_BACK));
        reqEntity.setFourthImage(mPhotoNames.get(TYPE_HAND));
        reqEntity.setHandImage(mPhotoNames.get(TYPE_SIGNATURE));
        reqEntity.setHeadImageName(mCardPhotoName);
        // The old owner's three photo names and the proof in password are used as given; nothing
        // here checks them.
        reqEntity.setFormerPaperImage(oldPositivePhoto);
        reqEntity.setFormerBackImage(oldBackPhoto);
        reqEntity.setFormerFourthImage(oldHandPhoto);
        // With no connected device the MAC field is sent as an empty string, while the
        // serial-number field always holds the model's device id.
        DeviceEntity device = DeviceManager.getInstance().getConnectedDevice();
        reqEntity.setDevSN(mModel.getDeviceId());
        reqEntity.setDevMacAddr(device == null ? "" : device.getSerialNumber());
        mView.showProgressDialog(R.string.transfer_user_submitting);
        mSubscriptions.add(mModel.submitTransfer(reqEntity)
                .subscribe(new Subscriber<HttpRespEntity>() {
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
                    public void onNext(HttpRespEntity respEntity) {
                        mView.dismissProgressDialog();
                        // The success dialog opens only when checkCondition returns false for the
                        // response's code and message.
                        if (!checkCondition(respEntity.getCode(), respEntity.getMsg(), true)) {
                            mView.showSuccessDialog();
                        }
                    }
                }));
    }
}
