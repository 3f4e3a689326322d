/*
 * Runs the second step of a card-opening flow. It shows identity data read from an ID card,
 * collects three ID photos, a drawn signature and contact details, and enables the next-step
 * button only when its conditions hold. Data work goes through the presenter, whose results come
 * back as messages to SafeLifeCycleHandler; the handler routes each code to an on- method that
 * updates views, and most of those end in checkCanBeUploaded. Photos are captured through
 * startActivityForResult with the three request codes, and onActivityResult loads and uploads each
 * bitmap. Each image view's progress holds its state: 0 while uploading, 1 once uploaded (4 for
 * the signature), and -1 on failure.
 */
package com.solronix.open.sales.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.OpenUnicomCardContract;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.ShowPhotoActivity;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.open.sales.widget.SignatureView;
import com.zxy.tiny.callback.BitmapCallback;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 联通开卡第二步：完善信息fragment
 */
public class OpenUnicomCardStepTwoFragment extends AbsBaseFragment<OpenUnicomCardContract.Presenter> {
    public Unbinder mUnBinder;
    /**
     * Built on first use by showSignatureDialog and reused afterwards; the clear, cancel and
     * confirm listeners reach it through this fragment.
     */
    public Dialog mDialogSignature;
    /**
     * Built when the first read failure is reported and shown again on each later failure.
     */
    public Dialog mDialogReadCardFail;
    /**
     * Request codes for the three camera captures. onActivityResult maps each one back to its
     * PhotoHolder file and to upload type 0, 1 or 2.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 257;

    public static final int REQUEST_CODE_TAKE_PHOTO_BACK = 258;
    public static final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 259;

    @BindView(R.id.checkbox_open_unicom_card_step_two_agreement) public CheckBox mCheckBox;
    @BindView(R.id.button_open_unicom_card_step_two_fragment_next_step) public Button mButtonNextStep;
    @BindView(R.id.textView_open_unicom_card_step_two_fragment_read_again) public TextView mTextViewReadAgain;
    @BindView(R.id.squareImageView_open_unicom_card_step_two_fragment_positive_photo) public ProportionImageView mSquareImageViewPositivePhoto;
    @BindView(R.id.imageView_open_unicom_card_step_two_fragment_contact_phone_verify) public ImageView mImageViewContactPhoneVerify;
    @BindView(R.id.imageView_open_unicom_card_step_two_fragment_contact_email_verify) public ImageView mImageViewContactEmailVerify;
    @BindView(R.id.imageView_open_unicom_card_step_two_fragment_identity_address_verify) public ImageView mImageViewAddressVerify;
    @BindView(R.id.squareImageView_open_unicom_card_step_two_fragment_back_photo) public ProportionImageView mSquareImageViewBackPhoto;
    @BindView(R.id.squareImageView_open_unicom_card_step_two_fragment_holding_photo) public ProportionImageView mSquareImageViewHoldingPhoto;
    @BindView(R.id.editText_open_unicom_card_step_two_fragment_contact_phone) public EditText mEditTextContactPhone;
    @BindView(R.id.editText_open_unicom_card_step_two_fragment_email) public EditText mEditTextEmail;
    @BindView(R.id.editText_open_unicom_card_step_two_fragment_contact_address) public EditText mEditTextContactAddress;
    @BindView(R.id.textView_open_unicom_card_step_two_fragment_identity_number) public TextView mTextViewIdentityNumber;
    @BindView(R.id.textView_open_unicom_card_step_two_fragment_identity_name) public TextView mTextViewIdentityName;
    @BindView(R.id.textView_open_unicom_card_step_two_fragment_identity_address) public TextView mTextViewIdentityAddress;
    @BindView(R.id.textView_open_unicom_card_step_two_fragment_pass_card_no) public TextView mTextViewPassCardNo;
    @BindView(R.id.textView_open_unicom_card_step_two_fragment_pass_num) public TextView mTextViewPassNum;
    @BindView(R.id.linearLayout_open_unicom_card_step_two_fragment_pass_card_no) public LinearLayout mLayoutPassCardNo;
    @BindView(R.id.linearLayout_open_unicom_card_step_two_fragment_pass_num) public LinearLayout mLayoutPassNum;
    @BindView(R.id.view_open_unicom_card_step_two_fragment_pass_num) public View mViewPassNum;
    @BindView(R.id.view_open_unicom_card_step_two_fragment_pass_card_no) public View mViewPassCardNo;
    @BindView(R.id.relativeLayout_open_unicom_card_step_two_audit) public RelativeLayout mRelativeLayoutAudit;
    @BindView(R.id.progressBar_open_unicom_card_step_two) public ProgressBar mProgressBarAudit;
    @BindView(R.id.imageView_open_unicom_card_step_two_audit_success) public ImageView mImageViewAuditSuccess;
    @BindView(R.id.textView_open_unicom_card_step_two_audit_state) public TextView mTextViewAuditState;
    @BindView(R.id.textView_open_unicom_card_step_two_audit_reason) public TextView mTextViewAuditReason;
    @BindView(R.id.textView_open_unicom_card_step_two_fragment_positive_watermark) public TextView mTextViewPositiveWatermark;
    @BindView(R.id.textView_open_unicom_card_step_two_fragment_back_watermark) public TextView mTextViewBackWatermark;
    @BindView(R.id.textView_open_unicom_card_step_two_fragment_holding_watermark) public TextView mTextViewHoldingWatermark;
    /**
     * Signature preview. Its progress is 0 while uploading, 4 once uploaded and -1 on failure, and
     * the next-step button needs 4.
     */
    @BindView(R.id.imageView_open_unicom_card_step_two_signature) public ProportionImageView mPiv;
    @BindView(R.id.textView_open_unicom_card_step_two_signature_notice) public TextView mTextViewSignNotice;
    @BindView(R.id.textView_open_unicom_card_step_two_user_notice) public TextView mTextViewUserNotice;

    /**
     * Set by the signature confirm listener; it stays null until a signature is confirmed, which
     * is why clearUi checks it.
     */
    public SignatureView mSignatureView;

    /**
     * Returns every part of the screen to its state before a card was read and is called before a
     * new read. The button is disabled directly instead of through checkCanBeUploaded.
     */
    private void clearUi() {
        mTextViewPositiveWatermark.setVisibility(View.GONE);
        mTextViewBackWatermark.setVisibility(View.GONE);
        mTextViewHoldingWatermark.setVisibility(View.GONE);
        mSquareImageViewPositivePhoto.reset();
        mSquareImageViewBackPhoto.reset();
        mSquareImageViewHoldingPhoto.reset();
        mSquareImageViewPositivePhoto.setImageResource(R.drawable.id_photo01);
        mSquareImageViewBackPhoto.setImageResource(R.drawable.id_photo02);
        mSquareImageViewHoldingPhoto.setImageResource(R.drawable.id_photo03);
        // This fires onChecked only if the box was ticked; ticking always created the signature
        // dialog, so the dismiss in onChecked has a dialog to close.
        mCheckBox.setChecked(false);
        mPiv.setVisibility(View.GONE);
        mPiv.reset();
        mEditTextContactPhone.setText("");
        mEditTextEmail.setText("");
        mEditTextContactAddress.setText("");
        mTextViewAuditState.setText("");
        mImageViewAuditSuccess.setVisibility(View.GONE);
        mProgressBarAudit.setVisibility(View.GONE);
        mTextViewAuditReason.setVisibility(View.GONE);
        mTextViewIdentityAddress.setText("");
        mTextViewIdentityName.setText("");
        mTextViewIdentityNumber.setText("");
        mTextViewPassNum.setText("");
        mTextViewPassCardNo.setText("");
        // Disabled directly because the audit result from the previous card may still count as
        // passed in the presenter.
        mButtonNextStep.setEnabled(false);
        if (mSignatureView != null) {
            mSignatureView.clear();
        }
    }

    @Override public int initContentResId() {
        return R.layout.fragment_open_unicom_card_step_two;
    }

    @Override public void bindViews(View rootView) {
        mUnBinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Reads the card automatically only when the business type is "1001"; for other types the read
     * starts from the read-again action.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        preparePresenter();
        if (TextUtils.equals(mPresenter.getBusinessType(), "1001")) {
            mPresenter.readCard(false);
        }
    }

    @Override public void initViews() {
        // Consumes only Enter key events from the address field; every other editor action returns
        // false and gets the default handling.
        mEditTextContactAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions from the soft keyboard arrive without a KeyEvent
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        // Only the exact flag "0" hides the user notice link; any other value, including null,
        // leaves it shown.
        if ("0".equals(mPresenter.getUserNoticeFlag())) {
            mTextViewUserNotice.setVisibility(View.GONE);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED counts as a capture. The data intent is never
        // read, because the photo comes from the file PhotoHolder names for that request.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO_POSITIVE:
                // loadPhoto hands the decoded bitmap to the callback. On success the tile shows it
                // at progress 0 and starts upload type 0, whose outcome arrives as CODE_518 or
                // CODE_519; on failure the tile falls back to a placeholder drawable.
                mPresenter.loadPhoto(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                    @Override public void callback(boolean result, Bitmap bmp) {
                        if (result) {
                            mSquareImageViewPositivePhoto.setImageBitmap(bmp);
                            mSquareImageViewPositivePhoto.setProgress(0);
                            mPresenter.uploadPhoto(0, bmp);
                        } else {
                            mSquareImageViewPositivePhoto.setImageResource(R.drawable.idphoto01);
                        }
                    }
                });
                break;
            case REQUEST_CODE_TAKE_PHOTO_BACK:
                // Same flow as the front photo, with the back photo file and upload type 1.
                mPresenter.loadPhoto(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
                    @Override public void callback(boolean result, Bitmap bmp) {
                        if (result) {
                            mSquareImageViewBackPhoto.setImageBitmap(bmp);
                            mSquareImageViewBackPhoto.setProgress(0);
                            mPresenter.uploadPhoto(1, bmp);
                        } else {
                            mSquareImageViewBackPhoto.setImageResource(R.drawable.idphoto02);
                        }
                    }
                });
                break;
            case REQUEST_CODE_TAKE_PHOTO_HOLDING:
                // Same flow again, with the holding photo file and upload type 2.
                mPresenter.loadPhoto(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
                    @Override public void callback(boolean result, Bitmap bmp) {
                        if (result) {
                            mSquareImageViewHoldingPhoto.setImageBitmap(bmp);
                            mSquareImageViewHoldingPhoto.setProgress(0);
                            mPresenter.uploadPhoto(2, bmp);
                        } else {
                            mSquareImageViewHoldingPhoto.setImageResource(R.drawable.idphoto03);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's work when the fragment is destroyed; messages already queued are
        // dropped by the handler's weak-reference and view checks.
        mPresenter.stopTasks();
    }

    /**
     * After unbind, the bound view fields must not be touched. A message the handler delivers
     * after this point is dropped while the fragment has no view.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        mUnBinder.unbind();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter put its own state into the bundle alongside the fragment's.
        mPresenter.saveInstanceState(outState);
    }

    @OnClick({
            R.id.squareImageView_open_unicom_card_step_two_fragment_positive_photo, R.id.imageView_open_unicom_card_step_two_signature, R.id.textView_open_unicom_card_step_two_signature_content, R.id.squareImageView_open_unicom_card_step_two_fragment_back_photo,
            R.id.textView_open_unicom_card_step_two_fragment_read_again, R.id.squareImageView_open_unicom_card_step_two_fragment_holding_photo,
            R.id.button_open_unicom_card_step_two_fragment_next_step, R.id.textView_open_unicom_card_step_two_privacy_policy, R.id.textView_open_unicom_card_step_two_user_notice
    })
    public void onViewClicked(View view) {
        // ViewClickFilter is a throttle separate from the FilterOnClickEvent one that the dialog
        // listeners use.
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }
        switch ( view.getId() ) {
            case R.id.squareImageView_open_unicom_card_step_two_fragment_positive_photo:
                // Progress 1 means this photo is already uploaded, so a tap opens it in
                // ShowPhotoActivity with a shared-element transition. Otherwise the camera opens,
                // but only after a card read has filled in the name.
                if (mSquareImageViewPositivePhoto.getProgress() == 1) {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_POSITIVE, 1, false), REQUEST_CODE_TAKE_PHOTO_POSITIVE, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewPositivePhoto, getString(R.string.transition_show_photo)).toBundle());
                } else {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 1), REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                }
                break;
            case R.id.imageView_open_unicom_card_step_two_signature:
                showSignatureDialog();
                break;
            case R.id.squareImageView_open_unicom_card_step_two_fragment_back_photo:
                if (mSquareImageViewBackPhoto.getProgress() == 1) {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_BACK, 2, false), REQUEST_CODE_TAKE_PHOTO_BACK, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewBackPhoto, getString(R.string.transition_show_photo)).toBundle());
                } else {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 2), REQUEST_CODE_TAKE_PHOTO_BACK);
                }
                break;
            case R.id.textView_open_unicom_card_step_two_fragment_read_again:
                // Clears the screen first so that the previous card's identity, photos, audit
                // state and signature do not stay visible during the new read.
                clearUi();
                mPresenter.readCard(true);
                break;
            case R.id.squareImageView_open_unicom_card_step_two_fragment_holding_photo:
                if (mSquareImageViewHoldingPhoto.getProgress() == 1) {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_HOLDING, 3, false), REQUEST_CODE_TAKE_PHOTO_HOLDING, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewHoldingPhoto, getString(R.string.transition_show_photo)).toBundle());
                } else {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 4), REQUEST_CODE_TAKE_PHOTO_HOLDING);
                }
                break;
            case R.id.button_open_unicom_card_step_two_fragment_next_step:
                // The contact number must differ from the phone number in the presenter's web
                // data; if they are equal, a toast is shown and nothing is submitted.
                if (TextUtils.equals(mPresenter.getWebData().getPhoneNumber(), mEditTextContactPhone.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.contact_number_must_not_be_this_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard from whichever view has focus before the flow leaves
                // this step.
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Submits the three contact fields, asks the presenter for step 2, then stops this
                // step's running tasks.
                mPresenter.submitContact(mEditTextContactPhone.getText().toString(), mEditTextEmail.getText().toString(), mEditTextContactAddress.getText().toString());
                mPresenter.goToStep(2);
                mPresenter.stopTasks();
                break;
            case R.id.textView_open_unicom_card_step_two_privacy_policy:
                // The privacy policy, user notice and agreement links each open a web page in
                // CommonWebActivity, titled from a string resource and tagged with this fragment's
                // tag.
                startActivity(CommonWebActivity.createIntent(getActivity(), getTag(), getString(R.string.privacy_policy_title), "https://docs.sales-app.example/uniconPrivacyPolicy.html", true));
                break;
            case R.id.textView_open_unicom_card_step_two_user_notice:
                startActivity(CommonWebActivity.createIntent(getActivity(), getTag(), getString(R.string.user_notice_title), "https://portal.sales-app.example:443/kmweb/2019092600/pages/views/ext/unicomLiangSellUse.html", true));
                break;
            case R.id.textView_open_unicom_card_step_two_signature_content:
                startActivity(CommonWebActivity.createIntent(getActivity(), getTag(), getString(R.string.unicom_agreement_title), "https://docs.sales-app.example/agreement/unicom-rwxy.html", true));
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged(R.id.checkbox_open_unicom_card_step_two_agreement)
    public void onChecked(boolean isChecked) {
        if (isChecked) {
            showSignatureDialog();
        } else {
            mDialogSignature.dismiss();
        }
        checkCanBeUploaded();
    }

    @OnTextChanged(value = {
            R.id.editText_open_unicom_card_step_two_fragment_contact_address, R.id.editText_open_unicom_card_step_two_fragment_contact_phone, R.id.editText_open_unicom_card_step_two_fragment_email
    }, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        if (mEditTextContactAddress.length() < 6) {
            mImageViewAddressVerify.setVisibility(View.VISIBLE);
        } else {
            mImageViewAddressVerify.setVisibility(View.INVISIBLE);
        }
        if (mEditTextContactPhone.length() < 7) {
            mImageViewContactPhoneVerify.setVisibility(View.VISIBLE);
        } else {
            mImageViewContactPhoneVerify.setVisibility(View.INVISIBLE);
        }
        if (mEditTextEmail.length() == 0) {
            mImageViewContactEmailVerify.setVisibility(View.VISIBLE);
        } else {
            mImageViewContactEmailVerify.setVisibility(View.INVISIBLE);
        }
        checkCanBeUploaded();
    }

    private void checkCanBeUploaded() {
        // Enables next step only when all six conditions hold: the presenter reports the audit
        // passed, the phone is at least 7 characters (length greater than 6), the email is not
        // empty, the address is at least 6 characters, the signature preview is at 4 and the
        // agreement is ticked.
        if (mPresenter.isAuditPassed() && mEditTextContactPhone.getText().length() > 6 && mEditTextEmail.getText().length() > 0 && mEditTextContactAddress.getText().length() >= 6 && mPiv.getProgress() == 4 && mCheckBox.isChecked()) {
            mButtonNextStep.setEnabled(true);
        } else {
            mButtonNextStep.setEnabled(false);
        }
    }

    /**
     * Handles CODE_517. The dialog is built only the first time, with a listener that dismisses
     * it.
     */
    private void showReadCardFailDialog() {
        if (mDialogReadCardFail == null) {
            mDialogReadCardFail = DialogUtil.createAlertDialog(getActivity(), R.layout.layout_dialog_alert, getString(R.string.read_card_fail_dialog), new OpenUnicomCardStepTwoFragment$2(this));
        }
        mDialogReadCardFail.show();
    }

    private void showSignatureDialog() {
        if (mDialogSignature == null) {
            // Passed in the order clear, cancel, confirm; each listener holds this fragment so it
            // can reach the dialog and views.
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(), new OpenUnicomCardStepTwoFragment$3(this),
                    new OpenUnicomCardStepTwoFragment$4(this), new OpenUnicomCardStepTwoFragment$5(this));
        }
        // Skips show when the dialog is already open, so a tap on the preview while the dialog is
        // up does nothing.
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    /**
     * Handles CODE_518 with the upload type. Types 0, 1 and 2 mark the front, back and holding
     * tiles uploaded at progress 1 and stamp a watermark; type 3 moves the signature preview to 4,
     * the value checkCanBeUploaded waits for.
     */
    private void onPhotoUploaded(int photoType) {
        switch ( photoType ) {
            case 0:
                mSquareImageViewPositivePhoto.setProgress(1);
                mTextViewPositiveWatermark.setVisibility(View.VISIBLE);
                mTextViewPositiveWatermark.setText(createWatermark());
                break;
            case 1:
                mSquareImageViewBackPhoto.setProgress(1);
                mTextViewBackWatermark.setVisibility(View.VISIBLE);
                mTextViewBackWatermark.setText(createWatermark());
                break;
            case 2:
                mSquareImageViewHoldingPhoto.setProgress(1);
                mTextViewHoldingWatermark.setVisibility(View.VISIBLE);
                mTextViewHoldingWatermark.setText(createWatermark());
                break;
            case 3:
                mPiv.setProgress(4);
            default:
                break;
        }
        checkCanBeUploaded();
    }

    /**
     * Handles CODE_519. Progress -1 marks the failed tile and hides its watermark; for the
     * signature, -1 keeps the next-step button disabled.
     */
    private void onPhotoNotUploaded(int photoType) {
        switch ( photoType ) {
            case 0:
                mSquareImageViewPositivePhoto.setProgress(-1);
                mTextViewPositiveWatermark.setVisibility(View.GONE);
                break;
            case 1:
                mSquareImageViewBackPhoto.setProgress(-1);
                mTextViewBackWatermark.setVisibility(View.GONE);
                break;
            case 2:
                mSquareImageViewHoldingPhoto.setProgress(-1);
                mTextViewHoldingWatermark.setVisibility(View.GONE);
                break;
            case 3:
                mPiv.setProgress(-1);
            default:
                break;
        }
        checkCanBeUploaded();
    }

    /**
     * Builds three lines separated by blank lines: the business time, the work number, and a fixed
     * notice that the copy is void if used again.
     */
    private String createWatermark() {
        StringBuilder sb = new StringBuilder();
        String bizTime = mPresenter.getBusinessTime();
        long timeLong;
        try {
            timeLong = Long.valueOf(bizTime);
        } catch (NumberFormatException e) {
            // The presenter's business time is parsed as epoch milliseconds; a null or non-numeric
            // value falls back to the current time instead of failing.
            timeLong = System.currentTimeMillis();
        }
        return sb.append("业务办理时间:").append(Constant.Format.dateTimeFormat.format(new Date(timeLong))).append("\n\n").append("工号:").append(mPresenter.getWorkNumber()).append("\n\n").append("二次使用无效").toString();
    }

    /**
     * Handles CODE_513. The tile is marked uploaded only when the presenter confirms the photo is
     * uploaded; otherwise it is left as it is.
     */
    private void onFillPositivePhoto() {
        if (!mPresenter.isPositivePhotoUploaded()) {
            return;
        }
        mSquareImageViewPositivePhoto.setProgress(1);
        checkCanBeUploaded();
    }

    /**
     * Handles CODE_514, with the same rule for the back photo.
     */
    private void onFillBackPhoto() {
        if (!mPresenter.isBackPhotoUploaded()) {
            return;
        }
        mSquareImageViewBackPhoto.setProgress(1);
        checkCanBeUploaded();
    }

    /**
     * Handles CODE_515, with the same rule for the holding photo.
     */
    private void onFillHoldingPhoto() {
        if (!mPresenter.isHoldingPhotoUploaded()) {
            return;
        }
        mSquareImageViewHoldingPhoto.setProgress(1);
        checkCanBeUploaded();
    }

    /**
     * Handles CODE_512 after a card read. The name filled in here is what unlocks the camera for
     * the photo tiles in onViewClicked.
     */
    private void onFillIdentity() {
        mTextViewIdentityName.setText(mPresenter.getIdentityName());
        mTextViewIdentityAddress.setText(mPresenter.getIdentityAddress());
        mTextViewIdentityNumber.setText(mPresenter.getIdentityNumber());
        // The two pass rows and their dividers are shown only when the presenter has a non-empty
        // pass number; otherwise all four are hidden.
        if (!TextUtils.isEmpty(mPresenter.getPassNumber())) {
            mViewPassNum.setVisibility(View.VISIBLE);
            mViewPassCardNo.setVisibility(View.VISIBLE);
            mLayoutPassCardNo.setVisibility(View.VISIBLE);
            mLayoutPassNum.setVisibility(View.VISIBLE);
            mTextViewPassNum.setText(mPresenter.getPassNumber());
            mTextViewPassCardNo.setText(mPresenter.getPassCardNumber());
        } else {
            mViewPassNum.setVisibility(View.GONE);
            mViewPassCardNo.setVisibility(View.GONE);
            mLayoutPassCardNo.setVisibility(View.GONE);
            mLayoutPassNum.setVisibility(View.GONE);
        }
        // Puts the audit row into its in-progress state until STEP_CODE_577 delivers the result to
        // onAuditResult.
        mTextViewAuditState.setText(R.string.auditing);
        mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
        mProgressBarAudit.setVisibility(View.VISIBLE);
    }

    private void onAuditResult(AheadAuditRespEntity entity) {
        // Only flag "1" counts as passing; any other value, including null, shows the failure
        // together with the entity's description.
        if ("1".equals(entity.getFlag())) {
            mTextViewAuditState.setText(R.string.audit_succeed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            mImageViewAuditSuccess.setVisibility(View.VISIBLE);
            // Only the passing branch rechecks the button, and checkCanBeUploaded reads the pass
            // state from the presenter, not from this entity.
            checkCanBeUploaded();
        } else {
            mTextViewAuditState.setText(R.string.audit_not_passed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            mTextViewAuditReason.setText(entity.getDesc());
            mTextViewAuditReason.setVisibility(View.VISIBLE);
        }
        mProgressBarAudit.setVisibility(View.GONE);
    }

    @Override public void setPresenter(OpenUnicomCardContract.Presenter presenter) {
        super.setPresenter(presenter);
        // The presenter sends all of its results through this handler.
        mPresenter.setHandler(mHandler);
    }

    /**
     * One handler per fragment, holding the fragment only weakly.
     */
    public SafeLifeCycleHandler mHandler = new SafeLifeCycleHandler(this);

    private static class SafeLifeCycleHandler extends Handler {

        /**
         * A weak reference, so messages still queued do not keep a destroyed fragment reachable.
         */
        public WeakReference<OpenUnicomCardStepTwoFragment> fragmentRef;

        public SafeLifeCycleHandler(OpenUnicomCardStepTwoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragmentRef() {
            fragmentRef.clear();
        }

        @Override public void handleMessage(Message msg) {
            OpenUnicomCardStepTwoFragment fragment = fragmentRef.get();
            // Drops the message once the fragment is gone or has no view, since every branch below
            // touches bound views.
            if (fragment == null || fragment.getView() == null) {
                return;
            }
            // For CODE_518 and CODE_519, msg.obj must be a boxed Integer upload type, and for
            // STEP_CODE_577 an AheadAuditRespEntity; any other type throws ClassCastException at
            // the cast.
            switch ( msg.what ) {
                case OpenUnicomCardContract.CODE_512:
                    fragment.onFillIdentity();
                    break;
                case OpenUnicomCardContract.CODE_513:
                    fragment.onFillPositivePhoto();
                    break;
                case OpenUnicomCardContract.CODE_514:
                    fragment.onFillBackPhoto();
                    break;
                case OpenUnicomCardContract.CODE_515:
                    fragment.onFillHoldingPhoto();
                    break;
                case OpenUnicomCardContract.STEP_CODE_577:
                    fragment.onAuditResult((AheadAuditRespEntity) msg.obj);
                    break;
                case OpenUnicomCardContract.CODE_518:
                    fragment.onPhotoUploaded((int) msg.obj);
                    break;
                case OpenUnicomCardContract.CODE_519:
                    fragment.onPhotoNotUploaded((int) msg.obj);
                    break;
                case OpenUnicomCardContract.CODE_517:
                    fragment.showReadCardFailDialog();
                    break;
                default:
                    break;
            }
        }
    }
}
