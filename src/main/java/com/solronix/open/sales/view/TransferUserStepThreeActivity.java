/*
 * Runs the last step of a user transfer: it reads an ID card, takes three ID photos and an
 * optional signature, waits for an audit result, and submits together with the old_* photo values
 * passed in through the intent. The presenter reads the card, compresses and uploads photos,
 * audits and submits, and calls back into setImageViewProgress, readIdentitySuccess, onAuditResult
 * and the dialog methods. Most of these callbacks end in checkCanSubmit, which derives the submit
 * button's state from the views themselves. Dialogs are created lazily, kept in fields and reused,
 * and the numbered listener classes act on those fields.
 */
package com.solronix.open.sales.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.TransferUserContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.presenter.TransferUserPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.open.sales.widget.SignatureView;
import com.zxy.tiny.callback.BitmapCallback;

import java.util.Date;

/**
 * 过户用户Step Three
 */
public class TransferUserStepThreeActivity extends AbsBaseActivity<TransferUserContract.Presenter> implements TransferUserContract.View {

    /**
     * These are the extra keys written by createIntent and read back with getStringExtra. Every
     * value is passed as a String, including the flags, which are compared against literals such
     * as "1".
     */
    public static final String INTENT_PHONE_NUM = "phone_num";//手机号
    public static final String INTENT_PWD = "pwd";//密码
    public static final String INTENT_OLD_POSITIVE_PHOTO = "old_positive_photo";//原主正面照
    public static final String INTENT_OLD_BACK_PHOTO = "old_back_photo";//原主背面照
    public static final String INTENT_OLD_HAND_PHOTO = "old_hand_photo";//原主手持照
    public static final String INTENT_IS_NEED_MEGLIVE = "is_need_meglive";//是否需要活体检测
    public static final String INTENT_LIMIT = "limit";
    public static final String INTENT_IS_SHOW_SIGN = "is_show_sign";//是否显示签名

    /**
     * The request codes double as the argument to CameraActivity.createIntent and as the cases
     * matched in onActivityResult, so the three must stay distinct.
     */
    public final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 1;//正面拍照请求码
    public final int REQUEST_CODE_TAKE_PHOTO_BACK = 2;//背面拍照请求码
    public final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 3;//手持证件拍照请求码

    /**
     * 标题
     */
    public TitleUtil mTitleUtil;

    /**
     * 身份证姓名控件
     */
    @BindView(R.id.textView_transfer_user_step_two_identity_name)
    public TextView mTexViewIdentityName;

    /**
     * 身份证地址控件
     */
    @BindView(R.id.textView_transfer_user_step_two_identity_address)
    public TextView mTexViewIdentityAddress;

    /**
     * 身份证号码控件
     */
    @BindView(R.id.textView_transfer_user_step_two_identity_number)
    public TextView mTexViewIdentityId;

    /**
     * 正面照
     */
    @BindView(R.id.imageView_transfer_user_step_two_positive)
    public ProportionImageView mImageViewPositive;

    /**
     * 正面照水印
     */
    @BindView(R.id.textView_transfer_user_step_two_positive_watermark)
    public TextView mTextViewPositiveWatermark;

    /**
     * 反面照
     */
    @BindView(R.id.imageView_transfer_user_step_two_back)
    public ProportionImageView mImageViewBack;

    /**
     * 反面照缩略图水印
     */
    @BindView(R.id.textView_transfer_user_step_two_back_watermark)
    public TextView mTextViewBackWatermark;

    /**
     * 手持证件照
     */
    @BindView(R.id.imageView_transfer_user_step_two_hand)
    public ProportionImageView mImageViewHand;

    /**
     * 手持证件照缩略图水印
     */
    @BindView(R.id.textView_transfer_user_step_two_hand_watermark)
    public TextView mTextViewHandWatermark;

    /**
     * 协议勾选框
     */
    @BindView(R.id.checkBox_transfer_user_step_two)
    public CheckBox mCheckBox;

    /**
     * 审核状态
     */
    @BindView(R.id.textView_transfer_user_step_two_audit_state)
    public TextView mTextViewAuditState;

    /**
     * 审核进度条
     */
    @BindView(R.id.progressBar_transfer_user_step_two)
    public ProgressBar mProgressBarAudit;

    /**
     * 审核成功
     */
    @BindView(R.id.imageView_transfer_user_step_two_audit_success)
    public ImageView mImageViewAuditSuccess;

    /**
     * 审核失败原因
     */
    @BindView(R.id.textView_transfer_user_step_two_audit_reason)
    public TextView mTextViewAuditReason;

    /**
     * 审核布局
     */
    @BindView(R.id.relativeLayout_transfer_user_step_two_audit)
    public RelativeLayout mRelativeLayoutAudit;

    /**
     * 提交按钮
     */
    @BindView(R.id.button_transfer_user_step_two_done)
    public Button mButtonDone;

    /**
     * checkCanSubmit requires this view's progress to reach 4 when signing is on, and
     * TransferUserStepThreeActivity$5 unticks the agreement box while this view is not visible.
     */
    @BindView(R.id.imageView_transfer_user_step_two_signature)
    public ProportionImageView mImageViewSignature;

    @BindView(R.id.textView_transfer_user_step_two_sign_notice)
    public TextView mTextViewSignNotice;

    /**
     * 签名View
     */
    public SignatureView mSignatureView;

    /**
     * 签名dialog
     */
    public Dialog mDialogSignature;

    /**
     * Created on first use by showDeviceIsDisConnectedDialog and kept for reuse;
     * TransferUserStepThreeActivity$7 to $10 dismiss it.
     */
    public Dialog mDialogDeviceDisconnect;

    /**
     * Built once by showReadCardFailDialog; TransferUserStepThreeActivity$11 dismisses it.
     */
    public Dialog mDialogReadCardFail;

    /**
     * Built once by showSuccessDialog; TransferUserStepThreeActivity$15 dismisses it, opens home
     * and finishes this activity.
     */
    public Dialog mDialogTransferUserSuccess;

    /**
     * 提交按钮是否可点击
     */
    private void checkCanSubmit() {
        // Submit is enabled only when all of these hold: a name was read from the card, all three
        // photos are at progress 1, the pre-audit passed (its mark shown), the agreement is ticked,
        // and, when INTENT_IS_SHOW_SIGN is "1", the signature is at progress 4. Any other sign
        // value, null included, drops the signature condition.
        if (!TextUtils.isEmpty(mTexViewIdentityName.getText())
                && mImageViewHand.getProgress() == 1
                && mImageViewBack.getProgress() == 1
                && mImageViewPositive.getProgress() == 1
                && mImageViewAuditSuccess.getVisibility() == View.VISIBLE
                && mCheckBox.isChecked()
                && (!"1".equals(getIntent().getStringExtra(INTENT_IS_SHOW_SIGN)) || mImageViewSignature.getProgress() == 4)) {
            // For example, with all three photos at progress 1, the audit mark shown and the box
            // ticked, but INTENT_IS_SHOW_SIGN set to "1" and the signature not yet at 4, the last
            // condition is false and the button stays disabled.
            mButtonDone.setEnabled(true);
        } else {
            mButtonDone.setEnabled(false);
        }
    }

    /**
     * Returns the screen to its state before a card is read, and runs before each re-read from the
     * machine link. If the box was ticked, unticking it fires onCheckedChanged, which rechecks the
     * button; the final setEnabled(false) covers the case where it was not.
     */
    private void clearUi() {
        mTexViewIdentityName.setText("");
        mTexViewIdentityAddress.setText("");
        mTexViewIdentityId.setText("");
        mImageViewPositive.reset();
        mImageViewBack.reset();
        mImageViewHand.reset();
        mImageViewPositive.setImageResource(R.drawable.id_photo01);
        mImageViewBack.setImageResource(R.drawable.id_photo02);
        mImageViewHand.setImageResource(R.drawable.id_photo05);
        mTextViewPositiveWatermark.setVisibility(View.GONE);
        mTextViewBackWatermark.setVisibility(View.GONE);
        mTextViewHandWatermark.setVisibility(View.GONE);
        mCheckBox.setChecked(false);
        mImageViewSignature.setVisibility(View.GONE);
        mImageViewSignature.reset();
        mTextViewAuditState.setText("");
        mImageViewAuditSuccess.setVisibility(View.GONE);
        mProgressBarAudit.setVisibility(View.GONE);
        mTextViewAuditReason.setVisibility(View.GONE);
        mButtonDone.setEnabled(false);
        // mSignatureView is only cleared when it is set; the signature dialog's own view is
        // cleared separately by TransferUserStepThreeActivity$4.
        if (mSignatureView != null) {
            mSignatureView.clear();
        }
    }

    /**
     * 构造跳转Intent
     *
     * @param packageContext           上下文
     * @param phoneNum                 手机号
     * @param pwd                      密码
     * @param oldPositivePhoto         原主正面照
     * @param oldBackPhoto             原主背面照
     * @param oldHandPhoto             原主手持照
     * @param isNeedLiveDetect         是否需要活体检测
     * @param transferOrderCountString limit
     * @param isShowSign               是否显示签名
     * @return Intent
     */
    public static Intent createIntent(Context packageContext, String phoneNum, String pwd, String oldPositivePhoto, String oldBackPhoto, String oldHandPhoto, String isNeedLiveDetect, String transferOrderCountString, String isShowSign) {
        // The target activity reads the phone number, limit and is_need_meglive value in
        // initCreate; the phone number, password and three old_* photos on submit; and the sign
        // flag in checkCanSubmit and onCheckedChanged.
        Intent intent = new Intent(packageContext, TransferUserStepThreeActivity.class);
        intent.putExtra(INTENT_PHONE_NUM, phoneNum);
        intent.putExtra(INTENT_PWD, pwd);
        intent.putExtra(INTENT_OLD_POSITIVE_PHOTO, oldPositivePhoto);
        intent.putExtra(INTENT_OLD_BACK_PHOTO, oldBackPhoto);
        intent.putExtra(INTENT_OLD_HAND_PHOTO, oldHandPhoto);
        intent.putExtra(INTENT_IS_NEED_MEGLIVE, isNeedLiveDetect);
        intent.putExtra(INTENT_LIMIT, transferOrderCountString);
        intent.putExtra(INTENT_IS_SHOW_SIGN, isShowSign);
        return intent;
    }

    @Override
    public void initTitle() {
        // The back button's listener, TransferUserStepThreeActivity$1, finishes the activity.
        // mTitleUtil is kept because onStart later sets the right button on it.
        mTitleUtil = new TitleUtil(this)
                .setLeftButton(0, R.string.back,R.drawable.selector_bg_title_left_back, new TransferUserStepThreeActivity$1(this))
                .setTitle(0, R.string.transfer_user);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_transfer_user_step_three;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Views must be bound before the presenter starts, because its callbacks write straight
        // into the bound fields. verifyIdCard receives the phone number, the is_need_meglive value
        // and the limit, and card reading starts right after.
        ButterKnife.bind(this);
        mPresenter = new TransferUserPresenter();
        mPresenter.attachView(this, savedInstanceState);
        String mChannSn = getIntent().getStringExtra(INTENT_PHONE_NUM);
        String beOverCustType = getIntent().getStringExtra(INTENT_IS_NEED_MEGLIVE);
        String orderCountString = getIntent().getStringExtra(INTENT_LIMIT);
        mPresenter.verifyIdCard(mChannSn, beOverCustType, orderCountString);
        mPresenter.readCard();

        // The is_need_meglive values "1" and "3" label the button as a next step; any other value,
        // null included, labels it as submit. The click handler submits the same way in both
        // cases.
        if ("1".equals(beOverCustType) || "3".equals(beOverCustType)) {
            mButtonDone.setText(R.string.next_step);
        } else {
            mButtonDone.setText(R.string.submit);
        }
    }

    @Override
    public void setImageViewProgress(String type) {
        // The type codes match those passed to uploadPhoto: "1" front, "2" back, "3" hand-held,
        // "4" signature. Photos move to progress 1 and show a fresh watermark; the signature moves
        // to progress 4, the value checkCanSubmit tests. An unknown code changes no view but still
        // rechecks the button.
        if ("1".equals(type)) {//1-正面
            mImageViewPositive.setProgress(1);
            mTextViewPositiveWatermark.setText(createWatermark());
            mTextViewPositiveWatermark.setVisibility(View.VISIBLE);
        } else if ("2".equals(type)) {//2-反面
            mImageViewBack.setProgress(1);
            mTextViewBackWatermark.setText(createWatermark());
            mTextViewBackWatermark.setVisibility(View.VISIBLE);
        } else if ("3".equals(type)) {//3-手持证件照
            mImageViewHand.setProgress(1);
            mTextViewHandWatermark.setText(createWatermark());
            mTextViewHandWatermark.setVisibility(View.VISIBLE);
        } else if ("4".equals(type)) {//4-签名
            mImageViewSignature.setProgress(4);
        }
        checkCanSubmit();
    }

    @Override
    public void readIdentitySuccess(String name, String number, String address) {
        // The name text gates the photo tiles and the button, so filling it allows photos to be
        // taken. The audit indicator switches to in progress, but submit stays disabled until
        // onAuditResult shows the success mark.
        mTexViewIdentityAddress.setText(address);
        mTexViewIdentityId.setText(number);
        mTexViewIdentityName.setText(name);
        mTextViewAuditState.setText(R.string.auditing);
        mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
        mProgressBarAudit.setVisibility(View.VISIBLE);
        checkCanSubmit();
    }

    @Override
    public String getPhoneNum() {
        return getIntent().getStringExtra(INTENT_PHONE_NUM);
    }

    @Override
    public void onAuditResult(AheadAuditRespEntity entity) {
        // Only flag "1" passes. On failure the reason is shown and checkCanSubmit is not called,
        // so the button keeps whatever state it had. The progress bar is hidden in both cases.
        if ("1".equals(entity.getFlag())) {
            mTextViewAuditState.setText(R.string.audit_succeed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            mImageViewAuditSuccess.setVisibility(View.VISIBLE);
            checkCanSubmit();
        } else {
            mTextViewAuditState.setText(R.string.audit_not_passed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            mTextViewAuditReason.setText(entity.getDesc());
            mTextViewAuditReason.setVisibility(View.VISIBLE);
        }
        mProgressBarAudit.setVisibility(View.GONE);
    }

    @SuppressLint("RestrictedApi")
    @OnClick({R.id.button_transfer_user_step_two_done, R.id.imageView_transfer_user_step_two_positive, R.id.imageView_transfer_user_step_two_back,
            R.id.imageView_transfer_user_step_two_hand, R.id.textView_transfer_user_step_two_agree, R.id.imageView_transfer_user_step_two_signature,
            R.id.textView_transfer_user_step_two_machine})
    public void onClick(View view) {
        // For each photo tile, progress 1 means the photo was uploaded, so a tap opens a preview
        // with a shared-element transition. Otherwise the camera opens, but only after a card has
        // been read; if no card has been read, a toast asks for the card first. The break inside
        // that check leaves the whole switch.
        switch (view.getId()) {
            case R.id.imageView_transfer_user_step_two_positive:
                if (mImageViewPositive.getProgress() == 1) {
                    startActivityForResult(ShowPhotoActivity.createIntent(this, 1, 1, false), REQUEST_CODE_TAKE_PHOTO_POSITIVE
                            , ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mImageViewPositive, getString(R.string.transition_show_photo)).toBundle());
                } else {
                    if (TextUtils.isEmpty(mTexViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first3);
                        break;
                    }
                    startActivityForResult(CameraActivity.createIntent(this, REQUEST_CODE_TAKE_PHOTO_POSITIVE), REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                }
                break;
            case R.id.imageView_transfer_user_step_two_back:
                if (mImageViewBack.getProgress() == 1) {
                    startActivityForResult(ShowPhotoActivity.createIntent(this, 2, 2, false), REQUEST_CODE_TAKE_PHOTO_BACK
                            , ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mImageViewBack, getString(R.string.transition_show_photo)).toBundle());
                } else {
                    if (TextUtils.isEmpty(mTexViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first3);
                        break;
                    }
                    startActivityForResult(CameraActivity.createIntent(this, REQUEST_CODE_TAKE_PHOTO_BACK), REQUEST_CODE_TAKE_PHOTO_BACK);
                }
                break;
            case R.id.imageView_transfer_user_step_two_hand:
                if (mImageViewHand.getProgress() == 1) {
                    startActivityForResult(ShowPhotoActivity.createIntent(this, 3, 3, false), REQUEST_CODE_TAKE_PHOTO_HOLDING
                            , ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mImageViewHand, getString(R.string.transition_show_photo)).toBundle());
                } else {
                    if (TextUtils.isEmpty(mTexViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first3);
                        break;
                    }
                    startActivityForResult(CameraActivity.createIntent(this, REQUEST_CODE_TAKE_PHOTO_HOLDING), REQUEST_CODE_TAKE_PHOTO_HOLDING);
                }
                break;
            case R.id.textView_transfer_user_step_two_agree:
                startActivity(CommonWebActivity.createIntent(this, mPresenter.getTag(), getString(R.string.service_contract), "https://www.service.example/agreement/service-contract.html", true));
                break;
            case R.id.button_transfer_user_step_two_done:
                // Submit reads the phone number, password and old_* photo values straight from the
                // launching intent; the card and photo data from this screen are not passed in
                // this call.
                String phoneNum = getIntent().getStringExtra(INTENT_PHONE_NUM);
                String pwd = getIntent().getStringExtra(INTENT_PWD);
                String oldPositivePhoto = getIntent().getStringExtra(INTENT_OLD_POSITIVE_PHOTO);
                String oldBackPhoto = getIntent().getStringExtra(INTENT_OLD_BACK_PHOTO);
                String oldHandPhoto = getIntent().getStringExtra(INTENT_OLD_HAND_PHOTO);
                mPresenter.submitTransferInfo(phoneNum, pwd, oldPositivePhoto, oldBackPhoto, oldHandPhoto);
                break;
            case R.id.imageView_transfer_user_step_two_signature:
                showSignatureDialog();
                break;
            case R.id.textView_transfer_user_step_two_machine:
                // Re-reading starts from a cleared screen, so stale card data, photos and audit
                // results cannot mix with the new card's.
                clearUi();
                mPresenter.readCard();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, for any request code, shows the photo-canceled toast and stops,
        // leaving the tile as it was.
        if (resultCode != Activity.RESULT_OK) {
            showToast(R.string.take_photo_canceled);
            return;
        }

        // phoneNum is captured by the callbacks below, which run when compression finishes.
        String phoneNum = getIntent().getStringExtra(INTENT_PHONE_NUM);

        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO_POSITIVE:
                // Compression reads the file PhotoHolder holds for this photo. On success the
                // bitmap is shown and uploaded with type "1"; on failure a placeholder is shown.
                // Progress only changes through setImageViewProgress, so after a failure the next
                // tap still opens the camera.
                mPresenter.compressPhoto(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mImageViewPositive.setImageBitmap(bitmap);
                            mPresenter.uploadPhoto(phoneNum, "1", bitmap);
                        } else {
                            mImageViewPositive.setImageResource(R.drawable.pic_card_f);
                        }
                    }
                });
                break;
            case REQUEST_CODE_TAKE_PHOTO_BACK:
                mPresenter.compressPhoto(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mImageViewBack.setImageBitmap(bitmap);
                            mPresenter.uploadPhoto(phoneNum, "2", bitmap);
                        } else {
                            mImageViewBack.setImageResource(R.drawable.pic_card_s);
                        }
                    }
                });
                break;
            case REQUEST_CODE_TAKE_PHOTO_HOLDING:
                mPresenter.compressPhoto(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mImageViewHand.setImageBitmap(bitmap);
                            mPresenter.uploadPhoto(phoneNum, "3", bitmap);
                        } else {
                            mImageViewHand.setImageResource(R.drawable.pic_card_new_t);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 创建水印
     *
     * @return 水印
     */
    private String createWatermark() {
        // The watermark is built when setImageViewProgress marks a photo done, so the time shown
        // is that moment, not when the photo was taken. Parts are separated by blank lines, and
        // the middle part uses the presenter's device id.
        return "业务办理时间:" + Constant.Format.dateTimeFormat.format(new Date()) + "\n\n"
                + "工号:" + mPresenter.getDeviceId() + "\n\n"
                + "二次使用无效";
    }

    private void showSignatureDialog() {
        // The dialog is built once with the clear listener, the close listener and
        // TransferUserStepThreeActivity$6, then reused. The isShowing check means a call from the
        // checkbox while the dialog is already open does not show it again.
        if (mDialogSignature == null) {
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(), new TransferUserStepThreeActivity$4(this),
                    new TransferUserStepThreeActivity$5(this), new TransferUserStepThreeActivity$6(this));
        }
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every return to the screen, so coming back from DeviceManagerActivity
        // refreshes the title button; it relies on initTitle having created mTitleUtil first. The
        // connected branch labels the button with the device name.
        if (!DeviceManager.getInstance().isConnected()) {
            mTitleUtil.setRightButton(0, getString(R.string.device_not_connected), R.drawable.icon_xh_equipment_01, new TransferUserStepThreeActivity$2(this));
            mTitleUtil.setRightButtonTextColor(android.R.color.white);
        } else {
            mTitleUtil.setRightButton(0, DeviceManager.getInstance().getConnectedDevice().getDeviceName(), R.drawable.icon_xh_equipment_02, new TransferUserStepThreeActivity$3(this));
            mTitleUtil.setRightButtonTextColor(R.color.green);
        }
    }

    @Override
    public void showDeviceIsDisConnectedDialog() {
        // The first call creates the dialog with TransferUserStepThreeActivity$7 and $8; later
        // calls hand TransferUserStepThreeActivity$9 and $10 to updateDeviceDisconnectedDialog on
        // the same dialog. Either way, the dialog is shown only if it is not already showing.
        if (mDialogDeviceDisconnect == null) {
            mDialogDeviceDisconnect = DialogUtil.createDeviceDisconnectedDialog(this, new TransferUserStepThreeActivity$7(this),//关闭
                    new TransferUserStepThreeActivity$8(this));//去连接
        } else {
            DialogUtil.updateDeviceDisconnectedDialog(mDialogDeviceDisconnect, new TransferUserStepThreeActivity$9(this),//关闭
                    new TransferUserStepThreeActivity$10(this));//去连接
        }
        if (!mDialogDeviceDisconnect.isShowing()) {
            mDialogDeviceDisconnect.show();
        }
    }

    /**
     * Called when the activity is about to be destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Card reading, started in initCreate and again on each re-read, is stopped here after the
        // base class's teardown.
        mPresenter.stopReadCard();
    }

    @Override
    public void showReadCardFailDialog() {
        // Created once and reused; unlike the other dialogs, show is called without checking
        // isShowing.
        if (mDialogReadCardFail == null) {
            mDialogReadCardFail = DialogUtil.createAlertDialog(getActivity(), R.layout.layout_dialog_alert, getString(R.string.read_card_fail_dialog), new TransferUserStepThreeActivity$11(this));
        }
        mDialogReadCardFail.show();
    }

    @Override
    public void showSuccessDialog() {
        // Shown when the presenter reports success; its button, TransferUserStepThreeActivity$15,
        // leaves for the home screen.
        if (mDialogTransferUserSuccess == null) {
            mDialogTransferUserSuccess = DialogUtil.createAlertDialog(getActivity(), R.layout.layout_dialog_alert, getString(R.string.transfer_user_success), new TransferUserStepThreeActivity$15(this));
        }
        mDialogTransferUserSuccess.show();
    }

    @OnCheckedChanged(R.id.checkBox_transfer_user_step_two)
    public void onCheckedChanged(boolean isChecked) {
        // Ticking the box when INTENT_IS_SHOW_SIGN is "1" opens the signature dialog. Unticking,
        // including by TransferUserStepThreeActivity$5 or clearUi, only rechecks the button.
        if (isChecked && "1".equals(getIntent().getStringExtra(INTENT_IS_SHOW_SIGN))) {
            showSignatureDialog();
        }
        checkCanSubmit();
    }
}
