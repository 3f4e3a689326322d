/*
 * Drives opening a card for an order handed over by a web page, one step at a time. goToStep
 * guards each move with flags that are set as steps succeed (pre-audit passed, materials uploaded,
 * acceptance confirmed), and it may redirect to the step still owed. Reading the ID card goes
 * through DeviceManager, whose callbacks land in handleEvent and handleMessage; the card's photo
 * is then uploaded, the pre-audit is asked for, and results go to the registered Handler. Face
 * verification, the acceptance form, one of four payment paths and writing the card follow, each
 * moving on through goToStep. Only the step survives a saved state; the flags are rebuilt from it.
 */
package com.solronix.open.sales.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsWebPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.AlipayResultEntity;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.AcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.BalanceRespEntity;
import com.solronix.open.sales.entity.http.resp.FlowRechargeHistoryEntity;
import com.solronix.open.sales.entity.http.resp.TencentFaceVerifyRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.WeChatPayRespEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.model.OpenCardRepository;
import com.solronix.open.sales.utils.QRCodeEncoder;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

import static com.solronix.open.sales.contract.OpenCardContract.CODE_0;
import static com.solronix.open.sales.contract.OpenCardContract.CODE_1;
import static com.solronix.open.sales.contract.OpenCardContract.CODE_2;
import static com.solronix.open.sales.contract.OpenCardContract.CODE_3;
import static com.solronix.open.sales.contract.OpenCardContract.CODE_4;
import static com.solronix.open.sales.contract.OpenCardContract.CODE_5;

/**
 * 开卡Presenter. Steps (View.onStep): CODE_0 the order, CODE_1 ID card, photos and pre-audit,
 * CODE_2 face check, CODE_3 acceptance form, CODE_4 payment, CODE_5 writing the card. The step-two
 * fragment hears of the card read (CODE_512, CODE_517), its photos (CODE_518, CODE_519) and the
 * pre-audit (STEP_CODE_577) through its handler.
 */
public class OpenCardPresenter extends AbsWebPresenter<OpenCardContract.View, OpenCardContract.Model>
        implements OpenCardContract.Presenter {

    /**
     * Bundle key under which saveInstanceState stores mStep and attachView reads it back.
     */
    private static final String KEY_STEP = "open_card_step";
    /**
     * Size handed to QRCodeEncoder for the customer's payment code.
     */
    private static final int QR_SIZE = 480;

    /**
     * Set by the step-two fragment through setHandler. Until then, send drops every message.
     */
    private Handler mHandler;
    private int mStep = CODE_0;
    /**
     * True only between readCard and the first device event or message after it, so callbacks
     * arriving outside a read are ignored.
     */
    private boolean mReading;
    protected boolean mAuditPassed;
    private boolean mMaterialsUploaded;
    private boolean mAccepted;
    /**
     * Set once writeCard's submit succeeds; after that, giveUp just closes the page.
     */
    private boolean mSubmitted;
    /**
     * Time of the last card read, as text in milliseconds since the epoch; null before any read.
     */
    private String mBusinessTime;
    /**
     * Similarity from the last face check, kept even when the check failed; null before any check.
     */
    private String mSimilarity;
    private String mAcceptContent;
    private String mBalance;
    /**
     * The customer's QR awaiting payment, or null
     */
    private String mOutTradeNum;

    @Override
    public void attachView(OpenCardContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Each step shown was reached with the steps before it done
            mStep = savedInstanceState.getInt(KEY_STEP, CODE_0);
            // Example: a restored CODE_4 sets all three flags, while a restored CODE_2 sets only
            // mAuditPassed. mReading and mSubmitted start false whatever was saved.
            mAuditPassed = mStep > CODE_1;
            mMaterialsUploaded = mStep > CODE_2;
            mAccepted = mStep > CODE_3;
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        String from = intent.getStringExtra(OpenCardContract.EXTRA_FROM_TAG);
        if (from != null) {
            // A null extra keeps whatever mFrom already held.
            mFrom = from;
        }
        // The repository is rebuilt for each intent, so init must follow before any request is
        // made.
        mModel = createModel((WebOpenCardDataEntity) intent.getParcelableExtra(OpenCardContract.EXTRA_KEY_ENTITY));
        mModel.init(mView.getAppContext());
        // An order paid already goes on with writing its card
        String status = getWebData().getOrderStatus();
        // This overrides a step restored in attachView. Only these two statuses jump ahead, and
        // the guard flags are left untouched.
        if ("PAID".equals(status) || "GOTIMSI".equals(status)) {
            mStep = CODE_5;
        }
        // The view is told the step on every intent, whether restored or not.
        mView.onStep(mStep);
    }

    /**
     * The repository of the order the page handed over
     */
    protected OpenCardContract.Model createModel(WebOpenCardDataEntity webData) {
        // Overridable, so a subclass can supply another model for the same flow.
        return new OpenCardRepository(webData);
    }

    @Override
    public WebOpenCardDataEntity getWebData() {
        return mModel.getWebData();
    }

    @Override
    public int getCurrentStep() {
        return mStep;
    }

    @Override
    public void goToStep(int step) {
        // Reading needs a connected reader. Otherwise the device manager page opens instead and
        // mStep is left unchanged.
        if (step == CODE_1 && !DeviceManager.getInstance().isConnected()) {
            mView.showToast(R.string.device_read_not_connected);
            mView.startView(DeviceManagerActivity.createIntent(mView.getAppContext(), true));
            return;
        }
        // A failed pre-audit stops the flow here
        if (step > CODE_1 && !mAuditPassed) {
            // This applies to every later step reached through here, CODE_5 included.
            mView.showToast(R.string.open_card_audit_first);
            return;
        }
        if (step > CODE_2 && !mMaterialsUploaded) {
            // uploadMaterials calls back here with the same step once the server accepts the
            // materials, so the checks run again with mMaterialsUploaded set.
            uploadMaterials(step);
            return;
        }
        boolean showAccept = "1".equals(getWebData().getIsShowAccept());
        // The acceptance step exists only when the order's IsShowAccept is "1". Without it, CODE_3
        // becomes CODE_4; with it, any later step becomes CODE_3 until submit sets mAccepted.
        if (step == CODE_3 && !showAccept) {
            step = CODE_4;
        } else if (step > CODE_3 && showAccept && !mAccepted) {
            step = CODE_3;
        }
        // mStep changes only after every guard is passed, so a blocked move leaves the saved step
        // as it was.
        mStep = step;
        mView.onStep(step);
    }

    /**
     * The customer's data and the photos' names, then the step
     */
    private void uploadMaterials(final int step) {
        mView.showProgressDialog(R.string.open_card_uploading);
        // Sends mSimilarity, which is null when no face check has run.
        mSubscriptions.add(mModel.observeUploadData(mSimilarity).subscribe(new Subscriber<UploadDataRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                handleThrowable(e);
            }

            @Override
            public void onNext(UploadDataRespEntity entity) {
                mView.dismissProgressDialog();
                // Passes only when the front, back and holding flags are each "1" and the
                // living-check flag is anything but "0", null included.
                if ("1".equals(entity.getImageFlag()) && "1".equals(entity.getBackImageFlag())
                        && "1".equals(entity.getHandImageFlag()) && !"0".equals(entity.getLivingIdentificationImageFlag())) {
                    mMaterialsUploaded = true;
                    goToStep(step);
                } else {
                    mView.showToast(R.string.open_card_materials_incomplete);
                }
            }
        }));
    }

    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    private void send(int what, Object obj) {
        // obtainMessage carries the code as what and the payload as obj to the fragment's handler.
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    @Override
    public void readCard(boolean again) {
        // Set before the read starts, so that handleEvent and handleMessage accept the reader's
        // answer.
        mReading = true;
        mView.showProgressDialog(R.string.open_card_reading);
        DeviceManager.getInstance().readIdentity();
    }

    @Override
    public void stopTasks() {
        mReading = false;
        // Clearing mReading first turns any callback still coming from the released reader into a
        // no-op.
        DeviceManager.getInstance().release();
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        // Only deviceCode769 during a read ends it, and its data is cast to the card read.
        if (eventCode == Constant.DeviceCode.deviceCode769 && mReading) {
            mReading = false;
            mView.dismissProgressDialog();
            onIdentity((IDCardItem) data);
        }
    }

    @Override
    public void handleMessage(int messageCode, String message) {
        // After the base handling, any message during a read counts as a failed read: the dialog
        // closes and CODE_517 goes to the fragment.
        super.handleMessage(messageCode, message);
        if (mReading) {
            mReading = false;
            mView.dismissProgressDialog();
            send(OpenCardContract.CODE_517, null);
        }
    }

    /**
     * A card read: shown, its own photo uploaded and the pre-audit asked for
     */
    private void onIdentity(IDCardItem identity) {
        mModel.setIdentity(identity);
        // A new card voids the earlier pre-audit and materials, so goToStep blocks anything past
        // CODE_1 until this card's pre-audit passes.
        mAuditPassed = false;
        mMaterialsUploaded = false;
        mBusinessTime = String.valueOf(System.currentTimeMillis());
        send(OpenCardContract.CODE_512, null);
        // The card's own photo is uploaded as type 4. The pre-audit request starts only once that
        // upload emits, and the returned name is not used.
        Bitmap photo = BitmapFactory.decodeByteArray(identity.photoData, 0, identity.photoData.length);
        mSubscriptions.add(mModel.uploadPhoto(4, photo)
                .flatMap(name -> mModel.observeAheadAudit())
                .subscribe(new Subscriber<AheadAuditRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                        // A failed chain still answers the fragment with STEP_CODE_577, sending an
                        // entity whose desc is the error message; mAuditPassed stays false.
                        AheadAuditRespEntity entity = new AheadAuditRespEntity();
                        entity.setDesc(e.getMessage());
                        send(OpenCardContract.STEP_CODE_577, entity);
                    }

                    @Override
                    public void onNext(AheadAuditRespEntity entity) {
                        // Only flag "1" passes. The entity is sent either way, and a failure also
                        // reaches the view with its desc.
                        mAuditPassed = "1".equals(entity.getFlag());
                        send(OpenCardContract.STEP_CODE_577, entity);
                        if (!mAuditPassed) {
                            mView.auditFail(entity.getDesc());
                        }
                    }
                }));
    }

    @Override
    public String getIdentityName() {
        // Returns an empty string, not null, while no card has been read; the same holds for
        // address and number.
        return mModel.getIdentity() == null ? "" : mModel.getIdentity().name;
    }

    @Override
    public String getIdentityAddress() {
        return mModel.getIdentity() == null ? "" : mModel.getIdentity().address;
    }

    @Override
    public String getIdentityNumber() {
        return mModel.getIdentity() == null ? "" : mModel.getIdentity().number;
    }

    /**
     * The reader reads resident ID cards, which carry no pass number
     */
    @Override
    public String getPassNumber() {
        return null;
    }

    @Override
    public String getPassCardNumber() {
        return null;
    }

    @Override
    public boolean isPositivePhotoUploaded() {
        // Indexes 0, 1 and 2 ask the model about the front, back and holding photos.
        return mModel.isPhotoUploaded(0);
    }

    @Override
    public boolean isBackPhotoUploaded() {
        return mModel.isPhotoUploaded(1);
    }

    @Override
    public boolean isHoldingPhotoUploaded() {
        return mModel.isPhotoUploaded(2);
    }

    @Override
    public boolean isAllPhotosUploaded() {
        return isPositivePhotoUploaded() && isBackPhotoUploaded() && isHoldingPhotoUploaded();
    }

    @Override
    public String getSignatureFlag() {
        // These flags and types come straight from the order's web data.
        return getWebData().getIsShowSign();
    }

    @Override
    public String getBusinessType() {
        return getWebData().getBizType();
    }

    @Override
    public String getOpenType() {
        return getWebData().getLivingCheck();
    }

    @Override
    public String getBusinessTime() {
        return mBusinessTime;
    }

    @Override
    public String getWorkNumber() {
        UserEntity user = CommDbSource.getInstance(mView.getAppContext()).getCurrentUser();
        // The signed-in user from the local database; an empty string when none is stored.
        return user == null ? "" : user.getUserId();
    }

    @Override
    public void loadPhoto(File file, BitmapCallback callback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        options.config = Bitmap.Config.RGB_565;
        // Compresses to an RGB_565 bitmap and hands it to the callback rather than returning it.
        Tiny.getInstance().source(file).asBitmap().withOptions(options).compress(callback);
    }

    @Override
    public void uploadPhoto(final int type, Bitmap bitmap) {
        // The photo type travels as the message payload, so the fragment knows which photo
        // succeeded (CODE_518) or failed (CODE_519).
        mSubscriptions.add(mModel.uploadPhoto(type, bitmap).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
                send(OpenCardContract.CODE_519, type);
            }

            @Override
            public void onNext(String name) {
                send(OpenCardContract.CODE_518, type);
            }
        }));
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        // Only the step is saved; attachView derives the guard flags from it.
        outState.putInt(KEY_STEP, mStep);
    }

    /**
     * The live photo uploaded and compared with the card's own; passed at the order's
     * limitSimilarity or more, the flow goes on
     */
    @Override
    public void startFaceVerify(Bitmap bitmap) {
        mView.showProgressDialog(R.string.open_card_face_checking);
        // The live photo goes up as type 5, and the comparison starts only after that upload
        // emits.
        mSubscriptions.add(mModel.uploadPhoto(5, bitmap)
                .flatMap(name -> mModel.observeFaceVerify())
                .subscribe(new Subscriber<TencentFaceVerifyRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        handleThrowable(e);
                    }

                    @Override
                    public void onNext(TencentFaceVerifyRespEntity entity) {
                        mView.dismissProgressDialog();
                        mSimilarity = entity.getSimilarity();
                        // Refreshed before the decision, so the view shows the similarity even
                        // when the check fails.
                        mView.refreshStep();
                        if (isFacePassed()) {
                            // goToStep still applies its guards, so materials may be uploaded
                            // first and CODE_3 may become CODE_4.
                            goToStep(CODE_3);
                        } else {
                            mView.showToast(R.string.open_card_face_not_passed);
                        }
                    }
                }));
    }

    private boolean isFacePassed() {
        try {
            String limit = getWebData().getLimitSimilarity();
            // Example: similarity "85.5" with limit "80" passes, and an empty limit means a
            // threshold of 0. A null similarity makes parseDouble throw NullPointerException,
            // which is caught below as a failure, as is any unparsable text.
            return Double.parseDouble(mSimilarity) >= (TextUtils.isEmpty(limit) ? 0 : Double.parseDouble(limit));
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public String getSimilarity() {
        return mSimilarity;
    }

    @Override
    public void loadAcceptOrder() {
        mSubscriptions.add(mModel.observeAcceptOrder().subscribe(new Subscriber<AcceptOrderRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(AcceptOrderRespEntity entity) {
                // Stored for getAcceptContent, then the step is redrawn to show it.
                mAcceptContent = entity.getContent();
                mView.refreshStep();
            }
        }));
    }

    @Override
    public String getAcceptContent() {
        return mAcceptContent;
    }

    /**
     * The acceptance form confirmed, on to payment
     */
    @Override
    public void submit() {
        mSubscriptions.add(mModel.observeSubmitAccept().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(Object entity) {
                // Set before goToStep so that CODE_4 is not sent back to CODE_3.
                mAccepted = true;
                goToStep(CODE_4);
            }
        }));
    }

    @Override
    public void refreshBalance() {
        mSubscriptions.add(mModel.observeBalance().subscribe(new Subscriber<BalanceRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(BalanceRespEntity entity) {
                // The left fee as the server sends it, redrawn with the step.
                mBalance = entity.getLeftFee();
                mView.refreshStep();
            }
        }));
    }

    @Override
    public String getBalance() {
        return mBalance;
    }

    @Override
    public void startPay(String payType) {
        mView.showProgressDialog(R.string.open_card_paying);
        Observable<?> pay;
        // payType picks the path. Anything that matches none of the three constants, null
        // included, falls through to the customer QR payment.
        if (FlowRechargeHistoryEntity.PAY_TYPE_SOLRONIX.equals(payType)) {
            // Balance payment completes at once: the new balance is stored and the flow moves on
            // to writing the card.
            pay = mModel.observeBalancePay().doOnNext(entity -> {
                mBalance = entity.getLeftFee();
                onPaid();
            });
        } else if (FlowRechargeHistoryEntity.PAY_TYPE_ALI.equals(payType)) {
            // Alipay only receives the signed order here; its outcome comes later, in payByAlipay.
            pay = mModel.observeAliPay().doOnNext(entity -> payByAlipay(entity.getSign()));
        } else if (FlowRechargeHistoryEntity.PAY_TYPE_WE_CHAT.equals(payType)) {
            pay = mModel.observeWeChatPay().doOnNext(this::payByWeChat);
        } else {
            pay = mModel.observeUserPay().doOnNext(entity -> {
                // Kept so that checkPayStatus and cancelUserPay work on this QR; a new one
                // replaces any earlier one.
                mOutTradeNum = entity.getOutTradeNum();
                mView.showUserPayDialog(QRCodeEncoder.encodeQRCode(entity.getImgUrl(), QR_SIZE, Color.BLACK, null),
                        getWebData().getActualMoney(), mOutTradeNum);
            });
        }
        // The dialog closes on the first emission, and the doOnNext action above has already run
        // by then.
        mSubscriptions.add(pay.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                handleThrowable(e);
            }

            @Override
            public void onNext(Object entity) {
                mView.dismissProgressDialog();
            }
        }));
    }

    /**
     * PayTask.pay blocks until the Alipay cashier closes, so it runs on its own thread
     */
    private void payByAlipay(final String orderStr) {
        new Thread(() -> {
            // The blocking pay call is built with the activity. The outcome is handled back on the
            // UI thread because it touches the view.
            final String status = new AlipayResultEntity(new PayTask(mView.getActivity()).pay(orderStr, true)).getResultStatus();
            mView.getActivity().runOnUiThread(() -> {
                // "9000" counts as paid and "8000" leaves the order open. Any other status shows a
                // cancel toast (for "6001") or a failure toast, and cancels the payment on the
                // server.
                if ("9000".equals(status)) {
                    onPaid();
                } else if ("8000".equals(status)) {
                    // still processing: the server's result decides, the order stays open
                    mView.showToast(R.string.checking_pay_state);
                } else {
                    mView.showToast("6001".equals(status) ? R.string.pay_cancel : R.string.pay_failed);
                    cancelPay();
                }
            });
        }).start();
    }

    /**
     * WeChat answers in its own time: the operator confirms, and the server says whether it is paid
     */
    private void payByWeChat(WeChatPayRespEntity entity) {
        // Every PayReq field comes from the server's answer except packageValue, which is fixed.
        IWXAPI api = WXAPIFactory.createWXAPI(mView.getAppContext(), entity.appid);
        api.registerApp(entity.appid);
        PayReq req = new PayReq();
        req.appId = entity.appid;
        req.partnerId = entity.partnerid;
        req.prepayId = entity.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = entity.noncestr;
        req.timeStamp = entity.timestamp;
        req.sign = entity.sign;
        // sendReq returning true means the request reached WeChat. False is treated like a failed
        // payment and cancels it.
        if (api.sendReq(req)) {
            mView.showPayResultDialog();
        } else {
            mView.showToast(R.string.pay_failed);
            cancelPay();
        }
    }

    private void cancelPay() {
        // Fire and forget: the answer is ignored, and errors go to handleThrowable.
        mSubscriptions.add(mModel.observePayCancel().subscribe(closed -> { }, this::handleThrowable));
    }

    private void onPaid() {
        mView.showToast(R.string.open_card_paid);
        // goToStep's guards still apply on the way to CODE_5.
        goToStep(CODE_5);
    }

    @Override
    public void checkPayStatus() {
        // With a QR pending, its own status is checked, and unpaid only toasts so the customer can
        // still pay. Otherwise the order itself is checked, and unpaid cancels the payment.
        if (mOutTradeNum != null) {
            mSubscriptions.add(mModel.observeUserPayStatus().subscribe(entity -> {
                if ("1".equals(entity.getPayStatus())) {
                    // Cleared before onPaid so that later checks fall through to the order search.
                    mOutTradeNum = null;
                    mView.dismissUserPayDialog();
                    onPaid();
                } else {
                    mView.showToast(R.string.open_card_not_paid);
                }
            }, this::handleThrowable));
        } else {
            mSubscriptions.add(mModel.observeOrderSearch().subscribe(entity -> {
                if ("PAID".equals(entity.getOrderStatus())) {
                    onPaid();
                } else {
                    mView.showToast(R.string.open_card_not_paid);
                    cancelPay();
                }
            }, this::handleThrowable));
        }
    }

    @Override
    public void cancelUserPay() {
        if (mOutTradeNum != null) {
            mSubscriptions.add(mModel.observeUserPayCancel(mOutTradeNum).subscribe(closed -> { }, this::handleThrowable));
            // Cleared without waiting for the server's answer.
            mOutTradeNum = null;
        }
    }

    /**
     * The card on the reader gets the number's IMSI, then the order is submitted
     */
    @Override
    public void writeCard() {
        mView.showProgressDialog(R.string.open_card_writing);
        // The value from observeImsi is passed to observeSubmit, which starts only after it emits;
        // a failure in either ends in onError.
        mSubscriptions.add(mModel.observeImsi()
                .flatMap(iccid -> mModel.observeSubmit(iccid))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        if (!handleThrowable(e)) {
                            // The error's own message is preferred, with a default text when it is
                            // empty.
                            mView.showToast(TextUtils.isEmpty(e.getMessage()) ? mView.getAppContext().getString(R.string.open_card_write_fail) : e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object entity) {
                        mView.dismissProgressDialog();
                        // Marks the order done, so giveUp no longer gives it up.
                        mSubmitted = true;
                        mView.onOpenCardFinished();
                    }
                }));
    }

    /**
     * Leaving before the card is opened gives the order up (a balance payment is refunded)
     */
    @Override
    public void giveUp() {
        if (mSubmitted) {
            mView.finish();
            return;
        }
        // A pending QR is cancelled first. The page closes only after the give-up request answers,
        // and on an error it stays open.
        cancelUserPay();
        mSubscriptions.add(mModel.observeGiveUp().subscribe(entity -> mView.finish(), this::handleThrowable));
    }

    @Override
    public boolean isSubmitted() {
        return mSubmitted;
    }
}
