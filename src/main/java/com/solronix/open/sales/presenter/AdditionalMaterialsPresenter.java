package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.AdditionalMaterialsContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.http.resp.AdditionalUploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.model.AdditionalMaterialsRepository;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Subscriber;

/**
 * 补资料 Presenter: step one the number and the owner's SMS code, step two the owner's ID card
 * read on the reader and pre-audited with its photos and signature, step three the face check
 * (when the number's terms ask for it), step four the submit, step five the order. Step two
 * hears through its handler: REQUEST_770 the card read, 772/773 an image (its index) uploaded or
 * not, 776 the pre-audit.
 */
public class AdditionalMaterialsPresenter extends AbsPresenter<AdditionalMaterialsContract.View, AdditionalMaterialsContract.Model>
        implements AdditionalMaterialsContract.Presenter {

    public Handler mHandler;
    /**
     * A card read is wanted (step two's "read"), until a card arrives
     */
    public boolean mEnabled;

    @Override
    public void attachView(AdditionalMaterialsContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new AdditionalMaterialsRepository(view.getActivity().getIntent().getStringExtra(AdditionalMaterialsContract.EXTRA_PHONE));
        mModel.init(view.getAppContext());
        if (savedInstanceState != null) {
            mModel.restoreState(savedInstanceState);
        }
        mView.onStep(mModel.getCurrentStep(), false);
    }

    /**
     * Called from onSaveInstanceState: the flow kept in the bundle
     */
    @Override
    public void saveState(Bundle outState) {
        mModel.saveState(outState);
    }

    @Override
    public void bindHandler(Handler handler) {
        mHandler = handler;
    }

    private void send(int what, Object obj) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    // ---- step one

    @Override
    public void requestCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            mView.showToast(R.string.additional_materials_phone_invalid);
            return;
        }
        mView.showProgressDialog(R.string.additional_materials_sending_code);
        mSubscriptions.add(mModel.requestCode(phone).subscribe(new Subscriber<Boolean>() {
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
            public void onNext(Boolean sent) {
                mView.dismissProgressDialog();
                mView.showToast(R.string.additional_materials_code_sent);
            }
        }));
    }

    /**
     * The code the number got: on to step two with the number's terms; a wrong one stays here
     */
    @Override
    public void checkCode(String code) {
        if (TextUtils.isEmpty(mModel.getPhone())) {
            mView.showToast(R.string.additional_materials_get_code_first);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showToast(R.string.additional_materials_code_empty);
            return;
        }
        mView.showProgressDialog(R.string.additional_materials_checking_code);
        mSubscriptions.add(mModel.checkAuthCode(code).subscribe(new Subscriber<Boolean>() {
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
            public void onNext(Boolean checked) {
                mView.dismissProgressDialog();
                mView.onStep(AdditionalMaterialsContract.STEP_1, true);
            }
        }));
    }

    // ---- step two

    /**
     * true: read the card on the reader now (or once one is connected); false: no read wanted
     */
    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        if (enabled) {
            readIdentity();
        }
    }

    private void readIdentity() {
        if (!DeviceManager.getInstance().isConnected()) {
            mView.showDeviceIsDisConnectedDialog();
            return;
        }
        mView.showProgressDialog(R.string.additional_materials_reading_card);
        DeviceManager.getInstance().readIdentity();
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        if (mView == null) {
            return;
        }
        if (eventCode == Constant.DeviceCode.deviceCode769 && mEnabled && data instanceof IDCardItem) {
            onCardRead((IDCardItem) data);
        } else if (eventCode == Constant.DeviceCode.deviceCode513) {
            mView.dismissDeviceIsDisConnectedDialog();
            mView.onDeviceStateChanged();
            // connected from the disconnected dialog: the read asked for goes on
            if (mEnabled && getCurrentStep() == AdditionalMaterialsContract.STEP_1) {
                readIdentity();
            }
        } else if (eventCode == Constant.DeviceCode.deviceCode515) {
            mView.onDeviceStateChanged();
        }
    }

    @Override
    public void handleMessage(int messageCode, String message) {
        if (mView == null) {
            return;
        }
        mView.dismissProgressDialog();
        if (messageCode == DeviceManager.CODE_NOT_CONNECTED) {
            mView.showDeviceIsDisConnectedDialog();
        } else {
            super.handleMessage(messageCode, message);
            if (mEnabled) {
                mView.showReadIdentityFailDialog();
            }
        }
    }

    /**
     * A card read: shown, pre-audited, its own photo uploaded for the face check
     */
    private void onCardRead(IDCardItem card) {
        mEnabled = false;
        mView.dismissProgressDialog();
        mModel.onResult(card);
        send(AdditionalMaterialsContract.REQUEST_770, null);
        mSubscriptions.add(mModel.queryAheadAudit().subscribe(new Subscriber<AheadAuditRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AheadAuditRespEntity entity) {
                send(AdditionalMaterialsContract.REQUEST_776, entity);
            }
        }));
        if (card.photoData != null) {
            // the card's own photo, for the face check
            mSubscriptions.add(mModel.saveImage(AdditionalMaterialsRepository.IMAGE_CARD_PHOTO, card.photoData)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!handleThrowable(e)) {
                                mView.showToast(R.string.additional_materials_upload_fail);
                            }
                        }

                        @Override
                        public void onNext(Boolean kept) {
                        }
                    }));
        }
    }

    /**
     * Forgets the card read and its images, for the next card
     */
    @Override
    public void next() {
        mModel.onResult(null);
    }

    @Override
    public void compressImage(File file, BitmapCallback listener) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        options.config = Bitmap.Config.RGB_565;
        Tiny.getInstance().source(file).asBitmap().withOptions(options).compress(listener);
    }

    /**
     * Uploads image step (0-2 the ID card's photos, 3 the signature); step two hears 772 or 773
     */
    @Override
    public void saveBitmap(final int step, Bitmap bitmap) {
        mView.showProgressDialog(R.string.additional_materials_uploading);
        mSubscriptions.add(mModel.saveBitmap(step, bitmap).subscribe(uploadSubscriber(step)));
    }

    private Subscriber<Boolean> uploadSubscriber(final int step) {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.additional_materials_upload_fail);
                }
                send(AdditionalMaterialsContract.REQUEST_773, step);
            }

            @Override
            public void onNext(Boolean kept) {
                mView.dismissProgressDialog();
                send(kept ? AdditionalMaterialsContract.REQUEST_772 : AdditionalMaterialsContract.REQUEST_773, step);
            }
        };
    }

    @Override
    public boolean isVerified() {
        return mModel.isVerified();
    }

    /**
     * The owner signs for the name read: the number's terms ask for a signature, and a name was read
     */
    @Override
    public boolean isNameValid() {
        return mModel.isSignRequired() && !TextUtils.isEmpty(mModel.getRealName());
    }

    /**
     * Share of step two's images uploaded: the three photos, and the signature when asked for
     */
    @Override
    public float getProgress() {
        int required = mModel.isSignRequired() ? 4 : 3;
        int done = 0;
        for (int i = 0; i < required; i++) {
            if (mModel.getImageName(i) != null) {
                done++;
            }
        }
        return (float) done / required;
    }

    /**
     * Step two done: the card pre-audited and every image uploaded
     */
    @Override
    public boolean isAgreed() {
        return isVerified() && getProgress() == 1f;
    }

    /**
     * Says what step two still lacks
     */
    @Override
    public void refresh() {
        mView.showToast(isVerified() ? R.string.additional_materials_images_missing : R.string.please_read_id_card_first2);
    }

    /**
     * To the step; step three (the face check) only when the number's terms ask for it
     */
    @Override
    public void selectStep(int step) {
        if (step == AdditionalMaterialsContract.STEP_2 && !mModel.isLivingCheck()) {
            step = AdditionalMaterialsContract.STEP_3;
        }
        mView.onStep(step, step > getCurrentStep());
    }

    // ---- step three

    /**
     * The face photo taken against the card's photo: at the terms' similarity or more it is
     * uploaded and the flow goes on
     */
    @Override
    public void faceVerify() {
        final String path = getFaceImagePath();
        mView.showProgressDialog(R.string.additional_materials_face_checking);
        mSubscriptions.add(mModel.verifyLiveness(path).subscribe(new Subscriber<Float>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.additional_materials_face_fail);
                }
            }

            @Override
            public void onNext(Float similarity) {
                if (similarity < mModel.getLimitSimilarity()) {
                    mView.dismissProgressDialog();
                    mView.showToast(mView.getAppContext().getString(R.string.additional_materials_face_not_passed, similarity));
                    return;
                }
                mSubscriptions.add(mModel.uploadImage(AdditionalMaterialsRepository.IMAGE_FACE, path).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.additional_materials_upload_fail);
                        }
                    }

                    @Override
                    public void onNext(Boolean kept) {
                        mView.dismissProgressDialog();
                        mView.onStep(AdditionalMaterialsContract.STEP_3, true);
                    }
                }));
            }
        }));
    }

    @Override
    public String getFaceImagePath() {
        return mModel.getFaceImagePath();
    }

    // ---- step four, five

    @Override
    public void submit() {
        mView.showProgressDialog(R.string.additional_materials_submitting);
        mSubscriptions.add(mModel.submitInfo().subscribe(new Subscriber<AdditionalUploadDataRespEntity>() {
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
            public void onNext(AdditionalUploadDataRespEntity order) {
                mView.dismissProgressDialog();
                mView.onStep(AdditionalMaterialsContract.STEP_4, true);
            }
        }));
    }

    /**
     * Back to step one, the number kept; the card read and the images forgotten
     */
    @Override
    public void reset() {
        mEnabled = false;
        mModel.reset();
        mView.onStep(AdditionalMaterialsContract.STEP_0, false);
    }

    @Override
    public int getCurrentStep() {
        return mModel.getCurrentStep();
    }

    @Override
    public void setCurrentStep(int step) {
        mModel.setCurrentStep(step);
    }

    @Override
    public String getPhone() {
        return mModel.getPhone();
    }

    @Override
    public String getRealName() {
        return mModel.getRealName();
    }

    @Override
    public String getCertificateNo() {
        return mModel.getCertificateNo();
    }

    @Override
    public String getPeriod() {
        return mModel.getPeriod();
    }

    @Override
    public String getAddress() {
        return mModel.getAddress();
    }

    @Override
    public String getCity() {
        return mModel.getCity();
    }

    @Override
    public String getOrderNo() {
        return mModel.getOrderNo();
    }

    /**
     * 工号: the merchant signed in
     */
    @Override
    public String getJobNumber() {
        return CommDbSource.getLoggedInInstance().getRegName();
    }

    @Override
    public boolean isDeviceConnected() {
        return DeviceManager.getInstance().isConnected();
    }

    @Override
    public void destroy() {
        mHandler = null;
        super.destroy();
    }
}
