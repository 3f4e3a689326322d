/*
 * Runs one step of a card replacement on a single screen. Starting from the phone extra, the
 * presenter fills in the holder's name, number and address and a verify result; the user then
 * takes front, back and handheld photos and, when the launch intent asks for it, signs in a
 * dialog. Each photo goes out through CameraActivity or the preview screen, comes back in
 * onActivityResult, and is compressed and uploaded by the presenter, which reports each slot back
 * through photoUploadResult. The progress values of the photo widgets are the shared state:
 * checkCanUpload reads them, along with the name and the agreement box, to enable the next-step
 * button, and that button hands the launch extras and the reason choice to verifyIdCard. Title-bar
 * and dialog buttons use separate listener classes that hold this activity and reach its public
 * fields.
 */
package com.solronix.open.sales.view;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.ReplaceCardStepThreeContract;
import com.solronix.open.sales.entity.http.resp.VerifyIDCardRespEntity;
import com.solronix.open.sales.presenter.ReplaceCardStepThreePresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.open.sales.widget.SignatureView;
import com.zxy.tiny.callback.BitmapCallback;

import java.util.Date;

/**
 * <p>换卡第三部界面</p>
 */
public class ReplaceCardStepThreeActivity extends AbsBaseActivity<ReplaceCardStepThreeContract.Presenter> implements ReplaceCardStepThreeContract.View {

    /**
     * The three photo slots and the signature slot. Their progress value is the state that
     * checkCanUpload tests and that decides whether a tap opens the preview or the camera.
     */
    @BindView(R.id.squareImageView_replace_card_step_three_positive_photo)
    public ProportionImageView mImageViewPositivePhoto;
    @BindView(R.id.squareImageView_replace_card_step_three_back_photo)
    public ProportionImageView mImageViewBackPhoto;
    @BindView(R.id.squareImageView_replace_card_step_three_holding_photo)
    public ProportionImageView mImageViewHoldingPhoto;
    @BindView(R.id.imageView_replace_card_step_three_signature)
    public ProportionImageView mImageViewSignature;

    @BindView(R.id.textView_replace_card_step_three_positive_watermark)
    public TextView mTextViewPositiveWatermark;
    @BindView(R.id.textView_replace_card_step_three_back_watermark)
    public TextView mTextViewBackWatermark;
    @BindView(R.id.textView_replace_card_step_three_holding_watermark)
    public TextView mTextViewHoldingWatermark;
    /**
     * Filled by setIdCardInfo and emptied by clearUI. While the name is empty, the next-step
     * button stays off.
     */
    @BindView(R.id.textView_replace_card_step_three_identity_name)
    public TextView mTextViewIdName;
    @BindView(R.id.textView_replace_card_step_three_identity_address)
    public TextView mTextViewIdAddress;
    @BindView(R.id.textView_replace_card_step_three_identity_number)
    public TextView mTextViewIdNumber;
    @BindView(R.id.textView_replace_card_step_three_read_again)
    public TextView mTextViewReadAgain;
    @BindView(R.id.textView_replace_card_step_three_signature_content)
    public TextView mTextViewSignatureContent;
    /**
     * Set by setVerifyIDCardResult: the state shows success or failure, and the reason line
     * appears only on failure.
     */
    @BindView(R.id.textView_replace_card_step_three_audit_state)
    public TextView mTextViewVerifyState;
    @BindView(R.id.textView_replace_card_step_three_audit_reason)
    public TextView mTextViewVerifyFail;

    @BindView(R.id.checkbox_replace_card_step_three_agreement)
    public CheckBox mCheckboxAgreement;
    /**
     * Its text is passed as the last argument to verifyIdCard and may be empty.
     */
    @BindView(R.id.editText_replace_card_step_three_reason)
    public EditText mEditTextReason;
    /**
     * Each dialog is created on its first show and kept for reuse. The listener classes dismiss
     * them through these public fields.
     */
    public Dialog mDialogSignature, mDialogReadCardFail, mDeviceDisconnectedDialog;
    /**
     * Visible only after a verify flag of "1". The photo taps check this visibility before they
     * let the camera open.
     */
    @BindView(R.id.imageView_replace_card_step_three_audit_success)
    public ImageView mImageViewVerifySuccess;

    /**
     * When checked, verifyIdCard gets "1" as the reason type; otherwise it gets "0".
     */
    @BindView(R.id.radioButton_replace_card_step_three_reason)
    public RadioButton mRadioButtonOwnReason;

    @BindView(R.id.button_replace_card_step_three_next_step)
    public Button mButtonNextStep;

    /**
     * Created in initTitle and used again by checkBleState to swap the right-hand button.
     */
    public TitleUtil mTitleUtil;

    /**
     * All extras are strings. INTENT_IS_NEED_SIGN turns on the signature only when it equals "1",
     * so a missing or null value means no signature is needed. The other three extras go unchanged
     * to verifyIdCard.
     */
    public static final String INTENT_PHONE            = "extra_intent_phone";
    public static final String INTENT_IS_NEED_SIGN     = "extra_intent_is_need_sign";
    public static final String INTENT_IS_NEED_ACCEPT   = "extra_intent_is_need_accept";
    public static final String INTENT_IS_NEED_MEG_LIVE = "extra_intent_is_need_meg_live";
    public static final String INTENT_PASS_VALUE       = "extra_intent_pass_value";

    /**
     * Each code is both the result code and the argument to CameraActivity. onActivityResult maps
     * 1, 2 and 3 to the front, back and holding files and to upload indexes 0, 1 and 2.
     */
    public static final int REQUEST_CODE_POSITIVE_PHOTO = 1;
    public static final int REQUEST_CODE_BACK_PHOTO     = 2;
    public static final int REQUEST_CODE_HAND_PHOTO     = 3;

    /**
     * Stores the five strings under their keys with no checks, so null values are kept as given.
     */
    public static Intent createIntent(Context context, String phone, String isNeedSign,
                                      String isNeedAccept,
                                      String isNeedMegLive,
                                      String passValue){
        Intent intent = new Intent(context, ReplaceCardStepThreeActivity.class);
        intent.putExtra(INTENT_PHONE,phone);
        intent.putExtra(INTENT_IS_NEED_SIGN,isNeedSign);
        intent.putExtra(INTENT_IS_NEED_ACCEPT,isNeedAccept);
        intent.putExtra(INTENT_IS_NEED_MEG_LIVE,isNeedMegLive);
        intent.putExtra(INTENT_PASS_VALUE,passValue);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_replace_card_step_three;
    }

    @Override
    public void initTitle() {
        mTitleUtil = new TitleUtil(this)
                .setLeftButton(0, R.string.back, -1,
                        new ReplaceCardStepThreeBackClickListener(this))
                .setTitle(0, R.string.replace_card);
    }

    /**
     * Views are bound before the presenter is attached because the presenter's callbacks write to
     * the bound fields.
     */
    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mPresenter = new ReplaceCardStepThreePresenter();
        mPresenter.attachView(this, savedInstanceState);
        mPresenter.uploadIdCardInfo(getIntent().getStringExtra(INTENT_PHONE));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setIdCardInfo(String idName, String idNumber, String address) {
        mTextViewIdName.setText(idName);
        mTextViewIdNumber.setText(idNumber);
        mTextViewIdAddress.setText(address);
    }

    /**
     * Any flag other than "1", including null, takes the failure branch and shows the entity's
     * message.
     */
    @Override
    public void setVerifyIDCardResult(VerifyIDCardRespEntity entity) {
        if ("1".equals(entity.getFlag())){
            mTextViewVerifyState.setText(R.string.verify_id_card_success);
            mTextViewVerifyState.setTextColor(ContextCompat.getColor(this, R.color.green));
            mImageViewVerifySuccess.setVisibility(View.VISIBLE);
            mTextViewVerifyFail.setVisibility(View.GONE);
        } else {
            mTextViewVerifyState.setText(R.string.verify_id_card_fail);
            mTextViewVerifyState.setTextColor(ContextCompat.getColor(this, R.color.red));
            mImageViewVerifySuccess.setVisibility(View.GONE);
            mTextViewVerifyFail.setVisibility(View.VISIBLE);
            mTextViewVerifyFail.setText(entity.getMsg());
        }

    }

    /**
     * type selects the slot: 0 positive, 1 back, 2 holding, 3 signature. These match the indexes
     * given to uploadPhoto. Photo progress is 0 while uploading, 1 when uploaded and -1 when
     * failed. The signature uses 4 for uploaded instead of 1.
     */
    @Override
    public void photoUploadResult(int type, boolean success) {
        // A type outside 0–3 changes no slot, but the button is still rechecked below.
        switch (type) {
            case 0:
                if (success) {
                    mTextViewPositiveWatermark.setVisibility(View.VISIBLE);
                    // Progress 1 is the value that checkCanUpload and the tap handlers treat as
                    // uploaded. The watermark is made at the moment of success, so each slot
                    // carries its own time.
                    mImageViewPositivePhoto.setProgress(1);
                    mTextViewPositiveWatermark.setText(createWatermark());
                } else {
                    // Hiding the watermark on failure removes one left over from an earlier
                    // successful upload in the same slot.
                    mImageViewPositivePhoto.setProgress(-1);
                    mTextViewPositiveWatermark.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (success) {
                    mTextViewBackWatermark.setVisibility(View.VISIBLE);
                    mImageViewBackPhoto.setProgress(1);
                    mTextViewBackWatermark.setText(createWatermark());
                } else {
                    mImageViewBackPhoto.setProgress(-1);
                    mTextViewBackWatermark.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (success) {
                    mTextViewHoldingWatermark.setVisibility(View.VISIBLE);
                    mImageViewHoldingPhoto.setProgress(1);
                    mTextViewHoldingWatermark.setText(createWatermark());
                } else {
                    mImageViewHoldingPhoto.setProgress(-1);
                    mTextViewHoldingWatermark.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (success) {
                    mImageViewSignature.setProgress(4);
                } else {
                    mImageViewSignature.setProgress(-1);
                }
                break;
        }
        // Rechecking after every result lets a failure turn the button back off, just as a success
        // can turn it on.
        checkCanUpload();
    }

    /**
     * Builds the text in three parts separated by blank lines: a fixed label with the current time
     * formatted by Constant.Format.dateTimeFormat, a fixed label with the presenter's device id,
     * and a fixed closing line.
     */
    private String createWatermark() {
        long currentTimeMillis = System.currentTimeMillis();
        return "\u4e1a\u52a1\u529e\u7406\u65f6\u95f4:"
                + Constant.Format.dateTimeFormat.format(new Date(currentTimeMillis))
                + "\n\n\u5de5\u53f7:"
                + mPresenter.getDeviceId()
                + "\n\n\u4e8c\u6b21\u4f7f\u7528\u65e0\u6548";
    }

    /**
     * Example: with the sign flag "0", a name shown, the box ticked and photo progress 1, 1, 0,
     * the button stays off. Once the holding photo reports 1, the button turns on and the
     * signature is ignored. With the flag "1", the signature must also be at 4.
     */
    private void checkCanUpload() {
        String isNeedSign = getIntent().getStringExtra(INTENT_IS_NEED_SIGN);
        mButtonNextStep.setEnabled(!TextUtils.isEmpty(mTextViewIdName.getText()) && mCheckboxAgreement.isChecked()
                && mImageViewPositivePhoto.getProgress() == 1 && mImageViewBackPhoto.getProgress() == 1
                && mImageViewHoldingPhoto.getProgress() == 1
                && (!"1".equals(isNeedSign) || mImageViewSignature.getProgress() == 4));
    }

    /**
     * The dialog is built once with its clear, cancel and confirm handlers, and later calls reuse
     * it. The isShowing test stops a second show call on a dialog that is already open.
     */
    private void showSignatureDialog() {
        if (mDialogSignature == null){
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(), new ReplaceCardStepThreeSignatureClearListener(this),
                    new ReplaceCardStepThreeSignatureCancelListener(this), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pad is looked up from the dialog at click time. Its bitmap shows in the
                    // signature slot and goes to the presenter, and the dialog closes at once,
                    // without waiting for the upload result.
                    SignatureView signatureView = ButterKnife.findById(mDialogSignature, R.id.signatureView_dialog_signature);
                    Bitmap signature = signatureView.getBitmap();
                    mImageViewSignature.setImageBitmap(signature);
                    mImageViewSignature.setVisibility(View.VISIBLE);
                    mPresenter.uploadPhoto(3, signature);
                    mDialogSignature.dismiss();
                }
            });
        }

        if (!mDialogSignature.isShowing()){
            mDialogSignature.show();
        }
    }

    @Override
    public void checkBleState() {
        // Called from onStart, so the title shows the current connection each time the screen
        // returns to the front. When connected, the presenter's iccid appears in green with the
        // connected icon.
        if (mPresenter.isBleConnected()) {
            mTitleUtil.setRightButton(0, mPresenter.getIccid(), R.drawable.icon_xh_equipment_02,
                    new ReplaceCardStepThreeDeviceClickListener(this)).setRightButtonTextColor(R.color.green);
        } else {
            mTitleUtil.setRightButton(0, getString(R.string.device_not_connected), R.drawable.icon_xh_equipment_01,
                    new ReplaceCardStepThreeNoDeviceClickListener(this)).setRightButtonTextColor(android.R.color.white);
        }
    }

    /**
     * The first call creates the dialog with its cancel and connect handlers. Later calls give the
     * existing dialog a fresh pair through updateDeviceDisconnectedDialog. Both pairs dismiss the
     * dialog, and the connect ones also open device management.
     */
    @Override
    public void showDeviceDisconnectedDialog() {
        if (mDeviceDisconnectedDialog == null){
            mDeviceDisconnectedDialog = DialogUtil.createDeviceDisconnectedDialog(this,
                    new ReplaceCardStepThreeDisconnectedCancelListener(this),
                    new ReplaceCardStepThreeDisconnectedConnectListener(this));
        } else {
            DialogUtil.updateDeviceDisconnectedDialog(mDeviceDisconnectedDialog,
                    new ReplaceCardStepThreeDisconnectedResetCancelListener(this),
                    new ReplaceCardStepThreeDisconnectedResetConnectListener(this));
        }

        if (!mDeviceDisconnectedDialog.isShowing()) {
            mDeviceDisconnectedDialog.show();
        }
    }

    /**
     * Created once and shown on every call, without the isShowing check the other two dialogs use.
     */
    @Override
    public void showReadCardFailDialog() {
        if (mDialogReadCardFail == null) {
            mDialogReadCardFail = DialogUtil.createAlertDialog(getActivity(), R.layout.layout_dialog_alert,
                    getString(R.string.read_card_fail_dialog), new ReplaceCardStepThreeReadFailDismissListener(this));
        }
        mDialogReadCardFail.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than a cancel is handled. The preview is started with the same request
        // codes as the camera, so a return from either one compresses and uploads that slot's
        // PhotoHolder file again.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_POSITIVE_PHOTO:
                    mPresenter.compressPhoto(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean b, Bitmap bitmap) {
                            if (b){
                                mImageViewPositivePhoto.setImageBitmap(bitmap);
                                // Progress 0 marks the slot as uploading until photoUploadResult
                                // sets 1 or -1. A failed compress only swaps in a placeholder
                                // image and leaves the progress as it was.
                                mImageViewPositivePhoto.setProgress(0);
                                mPresenter.uploadPhoto(0,bitmap);
                            } else {
                                mImageViewPositivePhoto.setImageResource(R.drawable.idphoto01);
                            }

                        }
                    });


                    break;
                case REQUEST_CODE_BACK_PHOTO:
                    mPresenter.compressPhoto(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean b, Bitmap bitmap) {
                            if (b){
                                mImageViewBackPhoto.setImageBitmap(bitmap);
                                mImageViewBackPhoto.setProgress(0);
                                mPresenter.uploadPhoto(1,bitmap);
                            } else {
                                mImageViewBackPhoto.setImageResource(R.drawable.idphoto02);
                            }

                        }
                    });

                    break;
                case REQUEST_CODE_HAND_PHOTO:
                    mPresenter.compressPhoto(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean b, Bitmap bitmap) {
                            if (b){
                                mImageViewHoldingPhoto.setImageBitmap(bitmap);
                                mImageViewHoldingPhoto.setProgress(0);
                                mPresenter.uploadPhoto(2,bitmap);
                            } else {
                                mImageViewHoldingPhoto.setImageResource(R.drawable.idphoto03);
                            }

                        }
                    });

                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkBleState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.readCard();
    }

    /**
     * Only when the sign flag is "1" does ticking open the signature dialog and unticking close
     * it. In every case the button is rechecked, because the agreement is one of its conditions.
     */
    @OnCheckedChanged(R.id.checkbox_replace_card_step_three_agreement)
    public void onChecked(boolean checked) {
        if ("1".equals(getIntent().getStringExtra(INTENT_IS_NEED_SIGN))){
            if (checked) {
                showSignatureDialog();
            } else {
                mDialogSignature.dismiss();
            }
        }
        checkCanUpload();
    }

    /**
     * For each photo slot, a tap on an uploaded photo (progress 1) opens the preview with a
     * shared-element transition. Otherwise the camera opens only once the verify-success mark is
     * visible; before that, a toast asks the user to read the card first.
     */
    @SuppressLint("RestrictedApi")
    @OnClick({R.id.squareImageView_replace_card_step_three_positive_photo, R.id.squareImageView_replace_card_step_three_holding_photo,
            R.id.squareImageView_replace_card_step_three_back_photo, R.id.imageView_replace_card_step_three_signature,
            R.id.button_replace_card_step_three_next_step, R.id.textView_replace_card_step_three_signature_content,
            R.id.textView_replace_card_step_three_read_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.squareImageView_replace_card_step_three_positive_photo:
                if (mImageViewPositivePhoto.getProgress() == 1) {
                    Intent positiveIntent = ShowPhotoActivity.createIntent(ReplaceCardStepThreeActivity.this, 1, 1, false);
                    ActivityOptionsCompat positiveOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mImageViewPositivePhoto, getString(R.string.transition_show_photo));
                    startActivityForResult(positiveIntent, REQUEST_CODE_POSITIVE_PHOTO, positiveOptions.toBundle());
                } else if (mImageViewVerifySuccess.getVisibility() != View.VISIBLE){
                    showToast(R.string.please_read_id_card_first4);
                } else {
                    startActivityForResult(CameraActivity.createIntent(ReplaceCardStepThreeActivity.this,
                            REQUEST_CODE_POSITIVE_PHOTO), REQUEST_CODE_POSITIVE_PHOTO);
                }
                break;
            case R.id.squareImageView_replace_card_step_three_back_photo:
                if (mImageViewBackPhoto.getProgress() == 1) {
                    Intent backIntent = ShowPhotoActivity.createIntent(ReplaceCardStepThreeActivity.this, 2, 2, false);
                    ActivityOptionsCompat backOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mImageViewBackPhoto, getString(R.string.transition_show_photo));
                    startActivityForResult(backIntent, REQUEST_CODE_BACK_PHOTO, backOptions.toBundle());
                } else if (mImageViewVerifySuccess.getVisibility() !=View.VISIBLE){
                    showToast(R.string.please_read_id_card_first4);
                } else {
                    startActivityForResult(CameraActivity.createIntent(ReplaceCardStepThreeActivity.this,
                            REQUEST_CODE_BACK_PHOTO), REQUEST_CODE_BACK_PHOTO);
                }
                break;
            case R.id.squareImageView_replace_card_step_three_holding_photo:
                if (mImageViewHoldingPhoto.getProgress() == 1) {
                    Intent holdIntent = ShowPhotoActivity.createIntent(ReplaceCardStepThreeActivity.this, 3, 3, false);
                    ActivityOptionsCompat holdOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mImageViewHoldingPhoto, getString(R.string.transition_show_photo));
                    startActivityForResult(holdIntent, REQUEST_CODE_HAND_PHOTO, holdOptions.toBundle());
                } else if (mImageViewVerifySuccess.getVisibility() != View.VISIBLE){
                    showToast(R.string.please_read_id_card_first4);
                } else {
                    startActivityForResult(CameraActivity.createIntent(ReplaceCardStepThreeActivity.this,
                            REQUEST_CODE_HAND_PHOTO), REQUEST_CODE_HAND_PHOTO);
                }
                break;
            case R.id.imageView_replace_card_step_three_signature:
                // Tapping the signature slot reopens the same dialog so the user can sign again.
                showSignatureDialog();
                break;
            // Spaces are removed from the phone before it goes into the query, and the card number
            // is taken from the shown text, so the page reflects the latest read.
            case R.id.textView_replace_card_step_three_signature_content:
                // 展示电子合同
                String targetUrl = "https://sales.example/appEntry/buhuanka.html?phone=" +
                        getIntent().getStringExtra(INTENT_PHONE).replaceAll(" ", "") +
                        "&idCardNum="+mTextViewIdNumber.getText().toString();
                startActivity(CommonWebActivity.createIntent(ReplaceCardStepThreeActivity.this, mPresenter.getTag(), getString(R.string.replace_card_contract), targetUrl, true));
                break;
            case R.id.button_replace_card_step_three_next_step:
                String isNeedAccept = getIntent().getStringExtra(INTENT_IS_NEED_ACCEPT);
                String isNeedMeg = getIntent().getStringExtra(INTENT_IS_NEED_MEG_LIVE);
                String passValue = getIntent().getStringExtra(INTENT_PASS_VALUE);
                // The three launch extras pass through unchanged; the reason type comes from the
                // radio button and the free text from the edit field.
                mPresenter.verifyIdCard(passValue,isNeedAccept,isNeedMeg,mRadioButtonOwnReason.isChecked() ? "1" : "0",mEditTextReason.getText().toString());
                break;
            case R.id.textView_replace_card_step_three_read_again:
                // The phone is read before the reset, and the next read starts from a blank
                // screen. The button stays off until new card data and photos arrive.
                String targetPhone = getIntent().getStringExtra(INTENT_PHONE);
                clearUI();
                mPresenter.uploadIdCardInfo(targetPhone);
                break;
        }
    }

    /**
     * Returns every slot to its placeholder with progress reset. Unticking a ticked agreement box
     * fires onChecked. The final setEnabled(false) keeps the button off whatever that call did.
     */
    private void clearUI() {
        mTextViewPositiveWatermark.setVisibility(View.GONE);
        mTextViewBackWatermark.setVisibility(View.GONE);
        mTextViewHoldingWatermark.setVisibility(View.GONE);
        mImageViewPositivePhoto.reset();
        mImageViewBackPhoto.reset();
        mImageViewHoldingPhoto.reset();
        mImageViewPositivePhoto.setImageResource(R.drawable.id_photo01);
        mImageViewBackPhoto.setImageResource(R.drawable.id_photo02);
        mImageViewHoldingPhoto.setImageResource(R.drawable.id_photo05);
        mCheckboxAgreement.setChecked(false);
        // With the signature hidden, the signature cancel handler treats the user as unsigned and
        // unticks the box.
        mImageViewSignature.setVisibility(View.GONE);
        mImageViewSignature.reset();
        mEditTextReason.setText("");
        mTextViewIdName.setText("");
        mTextViewIdNumber.setText("");
        mTextViewIdAddress.setText("");
        mTextViewVerifyFail.setVisibility(View.GONE);
        mTextViewVerifyState.setText("");
        mImageViewVerifySuccess.setVisibility(View.GONE);
        mButtonNextStep.setEnabled(false);

    }
}
