/*
 * Drives card activation from a web page. The intent decides whether the package step or the
 * identity step comes first, a card reader supplies the customer, and each ID read starts a
 * pre-audit query. Photo uploads and the audit result are recorded in fields and announced to the
 * step-two page as handler messages, which are dropped while no handler is bound. The final step
 * is gated on a successful order submission, and resume re-checks both a pending read and photo
 * files that may have gone from the cache.
 */
package com.solronix.open.sales.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsWebPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.CardActivationContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.model.CardActivationRepository;
import com.solronix.open.sales.throwable.HttpErrorResultException;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.util.Arrays;

import rx.Subscriber;

/**
 * 卡激活: holds the order the package page made, the customer read from the ID card, which photos
 * are on the server and the pre-audit's answer; the step-two page hears of them through its
 * handler (CardActivationContract.MSG_WHAT_*).
 */
public class CardActivationPresenter extends AbsWebPresenter<CardActivationContract.View, CardActivationContract.Model>
        implements CardActivationContract.Presenter {

    public String mUrl;
    /**
     * The order from the package page; null while that page is shown.
     */
    public WebOpenCardDataEntity mData;
    public IDCardItem mIdentity;
    public AheadAuditRespEntity mAudit;
    /**
     * Which photos are on the server, by event type: ID front, ID back, holding the ID, signature.
     */
    public final boolean[] mUploaded = new boolean[4];
    public Handler mHandler;
    /**
     * A read this screen asked for is under way: the reader's events reach every screen.
     */
    public boolean mReading;
    /**
     * The device screen was opened to connect a reader: read once back with one connected.
     */
    public boolean mReadOnConnected;
    public boolean mSubmitted;
    /**
     * The last step shown with a page of its own.
     */
    public int mStep;
    public String mOpenTime = String.valueOf(System.currentTimeMillis());

    @Override
    public void attachView(CardActivationContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // createModel is protected, so a subclass may return a different model; init runs on
        // whatever it returns, before any request.
        mModel = createModel();
        mModel.init(view.getAppContext());
    }

    protected CardActivationContract.Model createModel() {
        return new CardActivationRepository();
    }

    @Override
    public void handleIntent(Intent intent) {
        String from = intent.getStringExtra(CardActivationContract.EXTRA_FROM_TAG);
        if (from != null) {
            // A missing tag keeps mFrom at whatever the base presenter set.
            mFrom = from;
        }
        mUrl = intent.getStringExtra(CardActivationContract.EXTRA_KEY_URL);
        mData = intent.getParcelableExtra(CardActivationContract.EXTRA_KEY_ENTITY);
        // An intent without an order starts at the package page, which makes the order; one
        // carrying an order skips to reading the ID card.
        changeStep(mData == null ? CardActivationContract.STEP_PACKAGE : CardActivationContract.STEP_IDENTITY);
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getOrderId() {
        return mData == null ? "" : mData.getSysOrderId();
    }

    @Override
    public String getBusinessTime() {
        // Without an order or its creation time, the time this presenter was constructed is used,
        // so repeated calls return the same value.
        return mData == null || TextUtils.isEmpty(mData.getCreateTime()) ? mOpenTime : mData.getCreateTime();
    }

    @Override
    public String getPhoneNumber() {
        return mData == null ? "" : mData.getPhoneNumber();
    }

    @Override
    public String getPackageTitle() {
        return mData == null ? "" : mData.getPackageTitle();
    }

    @Override
    public String getCustomerName() {
        return mIdentity == null ? "" : mIdentity.name;
    }

    @Override
    public String getIdCardNo() {
        return mIdentity == null ? "" : mIdentity.number;
    }

    @Override
    public String getAddress() {
        return mIdentity == null ? "" : mIdentity.address;
    }

    @Override
    public String getUserId() {
        return mModel.getUserId();
    }

    @Override
    public String getChannelType() {
        // The reader channel is reported only while a device is connected at the moment of the
        // call; otherwise the value is empty.
        return DeviceManager.getInstance().isConnected() ? CardActivationContract.CHANNEL_TYPE_READER : "";
    }

    @Override
    public void bindHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void readIdCard(boolean again) {
        // A re-read drops the previous customer, audit and upload flags, so nothing from the
        // earlier card carries over to the new one.
        if (again) {
            mIdentity = null;
            mAudit = null;
            Arrays.fill(mUploaded, false);
        }
        if (!DeviceManager.getInstance().isConnected()) {
            // With no reader, the device screen opens and resume starts the read once a reader is
            // connected, since this flag stays set until then.
            mReadOnConnected = true;
            mView.startView(DeviceManagerActivity.createIntent(mView.getAppContext(), true));
            return;
        }
        mReading = true;
        mView.showProgressDialog(R.string.reading_id_card);
        DeviceManager.getInstance().readIdentity();
    }

    @Override
    public void resume() {
        super.resume();
        // Checked on every resume, but the flag is cleared before reading, so the read starts
        // once; readIdCard(false) keeps the state already collected.
        if (mReadOnConnected && DeviceManager.getInstance().isConnected()) {
            mReadOnConnected = false;
            readIdCard(false);
        }
        // a photo file may have gone while away (the cache cleared)
        if (isPositivePhotoDeleted()) {
            sendToPage(CardActivationContract.MSG_WHAT_POSITIVE_DELETED, null);
        }
        if (isBackPhotoDeleted()) {
            sendToPage(CardActivationContract.MSG_WHAT_BACK_DELETED, null);
        }
        if (isHoldingPhotoDeleted()) {
            sendToPage(CardActivationContract.MSG_WHAT_HOLDING_DELETED, null);
        }
    }

    /**
     * The ID card read: the customer is shown and goes to the pre-audit.
     */
    @Override
    public void handleEvent(int eventCode, Object data) {
        // The result is taken only while this screen's read is pending; clearing mReading first
        // makes a second event for the same read do nothing.
        if (eventCode == Constant.DeviceCode.deviceCode769 && mReading) {
            mReading = false;
            mView.dismissProgressDialog();
            mIdentity = (IDCardItem) data;
            sendToPage(CardActivationContract.MSG_WHAT_IDENTITY, null);
            queryAudit();
        }
    }

    /**
     * A read that failed: its message, then the read-fail dialog.
     */
    @Override
    public void handleMessage(int messageCode, String message) {
        super.handleMessage(messageCode, message);
        if (mReading) {
            mReading = false;
            mView.dismissProgressDialog();
            sendToPage(CardActivationContract.MSG_WHAT_READ_FAIL, null);
        }
    }

    private void queryAudit() {
        // The query uses the order id and the customer just read, so it must run after mIdentity
        // is set in handleEvent.
        mSubscriptions.add(mModel.queryAheadAudit(getOrderId(), mIdentity).subscribe(new Subscriber<AheadAuditRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
                // shown as a failed audit with the reason, so the page leaves its auditing state
                AheadAuditRespEntity failed = new AheadAuditRespEntity();
                // Flag "0" is not the "1" that isAuditPassed accepts, so an error is treated as a
                // failed audit.
                failed.setFlag("0");
                failed.setDesc(e instanceof HttpErrorResultException ? e.getMessage()
                        : mView.getAppContext().getString(R.string.request_fail));
                onAudit(failed);
            }

            @Override
            public void onNext(AheadAuditRespEntity entity) {
                onAudit(entity);
            }
        }));
    }

    private void onAudit(AheadAuditRespEntity entity) {
        // Stored before the page hears of it, so isAuditPassed already reflects this result when
        // the page reacts to the message.
        mAudit = entity;
        sendToPage(CardActivationContract.MSG_WHAT_AUDIT, entity);
    }

    @Override
    public void release() {
        // Dropping the handler stops every later sendToPage, and clearing both flags keeps a late
        // reader event or a later resume from starting work for a released screen.
        mHandler = null;
        mReading = false;
        mReadOnConnected = false;
    }

    @Override
    public void compressPhoto(File photo, BitmapCallback callback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
        options.config = Bitmap.Config.RGB_565;
        Tiny.getInstance().source(photo).asBitmap().withOptions(options).compress(callback);
    }

    @Override
    public void uploadPhoto(final int type, Bitmap photo) {
        // Cleared first so a photo being replaced does not count as uploaded while the new upload
        // is in flight; only onNext sets it back. type indexes mUploaded, so it must lie between 0
        // and 3.
        mUploaded[type] = false;
        mSubscriptions.add(mModel.uploadPhoto(getOrderId(), type, photo)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.card_activation_upload_fail);
                        }
                        // The page is told on failure too, so it can leave its uploading state for
                        // that photo.
                        sendToPage(CardActivationContract.MSG_WHAT_NOT_UPLOADED, type);
                    }

                    @Override
                    public void onNext(String imgName) {
                        mUploaded[type] = true;
                        sendToPage(CardActivationContract.MSG_WHAT_UPLOADED, type);
                    }
                }));
    }

    @Override
    public boolean isPositivePhotoDeleted() {
        // Only an uploaded photo counts as deleted: a photo never uploaded and absent from the
        // cache is not reported.
        return mUploaded[0] && !PhotoHolder.getPositivePhotoFile().exists();
    }

    @Override
    public boolean isBackPhotoDeleted() {
        return mUploaded[1] && !PhotoHolder.getBackPhotoFile().exists();
    }

    @Override
    public boolean isHoldingPhotoDeleted() {
        return mUploaded[2] && !PhotoHolder.getHoldingPhotoFile().exists();
    }

    @Override
    public boolean isAuditPassed() {
        // A null audit, before any read or after a re-read, is not passed.
        return mAudit != null && "1".equals(mAudit.getFlag());
    }

    @Override
    public boolean isSignRequired() {
        return mData != null && "1".equals(mData.getIsShowSign());
    }

    @Override
    public String getNextStepFlag() {
        return mData == null ? null : mData.getIsShowAccept();
    }

    /**
     * The result step comes after the order is submitted: before that it submits it.
     */
    @Override
    public void changeStep(int step) {
        // For example, changeStep(STEP_DONE) before submission goes to submitOrder; its success
        // sets mSubmitted and calls changeStep(STEP_DONE) again, which now records and shows the
        // step.
        if (step == CardActivationContract.STEP_DONE && !mSubmitted) {
            submitOrder();
            return;
        }
        mStep = step;
        mView.onStep(step);
    }

    @Override
    public void submitOrder() {
        // STEP_SUBMIT is shown without being stored in mStep, so a failure can return the view to
        // the last page shown.
        mView.onStep(CardActivationContract.STEP_SUBMIT);
        mView.showProgressDialog(R.string.card_activation_submitting);
        mSubscriptions.add(mModel.submitOrder(getOrderId()).subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.card_activation_submit_fail);
                }
                // back to the step whose page is shown
                mView.onStep(mStep);
            }

            @Override
            public void onNext(HttpRespEntity entity) {
                mView.dismissProgressDialog();
                // Set before changeStep so the gate there lets STEP_DONE through instead of
                // submitting again.
                mSubmitted = true;
                changeStep(CardActivationContract.STEP_DONE);
            }
        }));
    }

    private void sendToPage(int what, Object obj) {
        // Messages sent while no handler is bound, before bindHandler or after release, are
        // dropped rather than queued.
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
