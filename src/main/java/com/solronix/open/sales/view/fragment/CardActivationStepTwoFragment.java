/*
 * Drives the second card-activation screen: it reads the customer's ID card, captures and uploads
 * three ID photos and an optional signature, and lets an audit result gate the next-step button.
 * User actions go to mPresenter (read the card, compress and upload photos, change step). The
 * presenter reports back by posting Message codes to mHandler, which setPresenter registers
 * through bindHandler. SafeLifeCycleHandler sends each code to one private on... method, which
 * updates the bound views and then mostly calls checkCanBeUploaded. Each photo's state lives in
 * its ProportionImageView progress: 1 after upload, -1 after a failed or deleted upload, and 4 on
 * the signature image once its upload is done.
 */
package com.solronix.open.sales.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import butterknife.Unbinder;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.CardActivationContract;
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
 * <p>开卡步骤2</p>
 */

public class CardActivationStepTwoFragment extends AbsBaseFragment<CardActivationContract.Presenter> {
    /**
     * Request codes for the three photo slots. onActivityResult switches on them, and the same
     * values are passed into ShowPhotoActivity.createIntent.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 0x101;
    public static final int REQUEST_CODE_TAKE_PHOTO_BACK = 0x102;
    public static final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 0x103;

    public Unbinder mUnBinder;
    /**
     * Set only by the signature confirm listener, so it stays null until the first confirm;
     * clearUi checks for that.
     */
    public SignatureView mSignatureView;
    /**
     * Built once by showReadCardFailDialog and reused on later read failures.
     */
    public Dialog mDialogReadCardFail;
    /**
     * Built once by showSignatureDialog with the clear, cancel and confirm listeners. It is null
     * until the agreement is checked or the signature image is tapped.
     */
    public Dialog mDialogSignature;
    /**
     * Created at field initialization so it exists before setPresenter gives it to the presenter.
     * It holds the fragment only through a weak reference.
     */
    public SafeLifeCycleHandler mHandler = new SafeLifeCycleHandler(this);

    @BindView(R.id.textView_card_activation_step_two_read_again)
    public TextView mTextViewReadAgain;
    @BindView(R.id.squareImageView_card_activation_step_two_positive_photo)
    public ProportionImageView mSquareImageViewPositivePhoto;
    @BindView(R.id.squareImageView_card_activation_step_two_back_photo)
    public ProportionImageView mSquareImageViewBackPhoto;
    @BindView(R.id.squareImageView_card_activation_step_two_holding_photo)
    public ProportionImageView mSquareImageViewHoldingPhoto;
    @BindView(R.id.textView_card_activation_step_two_positive_watermark)
    public TextView mTextViewPositiveWatermark;
    @BindView(R.id.textView_card_activation_step_two_back_watermark)
    public TextView mTextViewBackWatermark;
    @BindView(R.id.textView_card_activation_step_two_holding_watermark)
    public TextView mTextViewHoldingWatermark;
    @BindView(R.id.textView_card_activation_step_two_identity_name)
    public TextView mTextViewIdentityName;
    @BindView(R.id.textView_card_activation_step_two_identity_number)
    public TextView mTextViewIdentityNumber;
    @BindView(R.id.textView_card_activation_step_two_identity_address)
    public TextView mTextViewIdentityAddress;
    @BindView(R.id.textView_card_activation_step_two_audit_state)
    public TextView mTextViewAuditState;
    @BindView(R.id.textView_card_activation_step_two_audit_reason)
    public TextView mTextViewAuditReason;
    @BindView(R.id.textView_card_activation_step_two_signature_notice)
    public TextView mTextViewSignNotice;
    @BindView(R.id.button_card_activation_step_two_next_step)
    public Button mButtonNextStep;
    /**
     * Signature preview: hidden until a signature is confirmed, and at progress 4 once that
     * signature's upload succeeds.
     */
    @BindView(R.id.imageView_card_activation_step_two_signature)
    public ProportionImageView mPiv;
    @BindView(R.id.progressBar_card_activation_step_two)
    public ProgressBar mProgressBarAudit;
    @BindView(R.id.imageView_card_activation_step_two_audit_success)
    public ImageView mImageViewAuditSuccess;
    @BindView(R.id.relativeLayout_card_activation_step_two_audit)
    public RelativeLayout mRelativeLayoutAudit;
    @BindView(R.id.checkbox_card_activation_step_two_agreement)
    public CheckBox mCheckBox;

    @Override
    public int initContentResId() {
        return R.layout.fragment_card_activation_step_two;
    }

    @Override
    public void bindViews(View rootView) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnBinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void initViews() {

    }

    /**
     * preparePresenter runs before any mPresenter call. Only the reader channel type starts reading
     * the ID card automatically, with readIdCard(false); a manual re-read passes true.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        preparePresenter();
        if (TextUtils.equals(mPresenter.getChannelType(), CardActivationContract.CHANNEL_TYPE_READER)) {
            mPresenter.readIdCard(false);
        }
    }

    @Override
    public void setPresenter(CardActivationContract.Presenter presenter) {
        super.setPresenter(presenter);
        // The handler is registered as soon as the presenter is attached, so results the presenter
        // posts before initData still reach this fragment.
        mPresenter.bindHandler(mHandler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, getView() is null, so SafeLifeCycleHandler drops any later messages
        // instead of touching released views.
        mUnBinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released, then the weak reference is cleared, so messages from work
        // still pending find no fragment and are ignored.
        mPresenter.release();
        mHandler.clearFragmentRef();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result is ignored. Any other result code is handled as a new photo in
        // the file that PhotoHolder keeps for that slot.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO_POSITIVE:
                    // Compression reports through the callback. On success the preview is shown,
                    // progress goes back to 0 (not uploaded yet) and the upload starts. Upload
                    // types match onPhotoUploaded and onPhotoNotUploaded: 0 front, 1 back, 2
                    // holding, 3 signature.
                    mPresenter.compressPhoto(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean success, Bitmap b) {
                            if (success) {
                                mSquareImageViewPositivePhoto.setImageBitmap(b);
                                mSquareImageViewPositivePhoto.setProgress(0);
                                mPresenter.uploadPhoto(0, b);
                            } else {
                                // If compression fails, the slot goes back to its placeholder
                                // drawable and nothing is uploaded.
                                mSquareImageViewPositivePhoto.setImageResource(R.drawable.id_photo01);
                            }
                        }
                    });
                    break;
                case REQUEST_CODE_TAKE_PHOTO_BACK:
                    // Same flow as the front photo, uploaded as type 1.
                    mPresenter.compressPhoto(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean success, Bitmap b) {
                            if (success) {
                                mSquareImageViewBackPhoto.setImageBitmap(b);
                                mSquareImageViewBackPhoto.setProgress(0);
                                mPresenter.uploadPhoto(1, b);
                            } else {
                                mSquareImageViewBackPhoto.setImageResource(R.drawable.id_photo02);
                            }
                        }
                    });
                    break;
                case REQUEST_CODE_TAKE_PHOTO_HOLDING:
                    // Same flow as the front photo, uploaded as type 2.
                    mPresenter.compressPhoto(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean success, Bitmap b) {
                            if (success) {
                                mSquareImageViewHoldingPhoto.setImageBitmap(b);
                                mSquareImageViewHoldingPhoto.setProgress(0);
                                mPresenter.uploadPhoto(2, b);
                            } else {
                                mSquareImageViewHoldingPhoto.setImageResource(R.drawable.id_photo05);
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter holds this step's state, so it writes that state into the bundle itself.
        mPresenter.saveState(outState);
    }

    @OnCheckedChanged(R.id.checkbox_card_activation_step_two_agreement)
    public void onChecked(boolean isChecked) {
        // When a signature is required, checking the box opens the signature dialog and unchecking
        // closes it. Programmatic setChecked(false) from clearUi and the dialog's cancel listener
        // also land here when the box was checked.
        if (mPresenter.isSignRequired()) {
            if (isChecked) {
                showSignatureDialog();
            } else {
                mDialogSignature.dismiss();
            }
        }
        // Runs on every change, so the next-step button follows the checkbox even when no
        // signature is needed.
        checkCanBeUploaded();
    }

    @OnClick({R.id.textView_card_activation_step_two_read_again, R.id.squareImageView_card_activation_step_two_back_photo,
            R.id.squareImageView_card_activation_step_two_holding_photo, R.id.squareImageView_card_activation_step_two_positive_photo,
            R.id.imageView_card_activation_step_two_signature, R.id.textView_card_activation_step_two_signature_content,
            R.id.button_card_activation_step_two_next_step})
    public void onViewClicked(View view) {
        // One fast-double-click guard covers every view listed above; a filtered click does
        // nothing.
        if (ViewClickFilter.isFastDoubleClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.textView_card_activation_step_two_read_again:
               // The screen is reset before reading again, so the old identity, photos and audit
               // state cannot mix with the new card's results.
               clearUi();
               mPresenter.readIdCard(true);
                break;
            case R.id.squareImageView_card_activation_step_two_positive_photo:
                // Progress 1 means this photo is uploaded, so a tap opens the preview with a
                // shared-element transition. Any other value opens the camera, but only after a
                // card has been read, which is judged by a non-empty name field.
                if (mSquareImageViewPositivePhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 1), REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                } else {
                    intent = ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_POSITIVE, 1, false);
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_POSITIVE, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewPositivePhoto, getString(R.string.transition_show_photo)).toBundle());
                }
                break;
            case R.id.squareImageView_card_activation_step_two_back_photo:
                // Same rule as the front photo, with camera argument 2 and the back request code.
                if (mSquareImageViewBackPhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 2), REQUEST_CODE_TAKE_PHOTO_BACK);
                } else {
                    intent = ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_BACK, 2, false);
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_BACK, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewBackPhoto, getString(R.string.transition_show_photo)).toBundle());
                }
                break;
            case R.id.squareImageView_card_activation_step_two_holding_photo:
                // Same rule as the front photo, with camera argument 3 and the holding request
                // code.
                if (mSquareImageViewHoldingPhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 3), REQUEST_CODE_TAKE_PHOTO_HOLDING);
                } else {
                    intent = ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_HOLDING, 3, false);
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_HOLDING, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewHoldingPhoto, getString(R.string.transition_show_photo)).toBundle());
                }
                break;
            case R.id.imageView_card_activation_step_two_signature:
                showSignatureDialog();
                break;
            case R.id.textView_card_activation_step_two_signature_content:
                // Opens the service contract page in CommonWebActivity, passing this fragment's
                // tag.
                startActivity(CommonWebActivity.createIntent(getActivity(), getTag(), getString(R.string.service_contract), "https://sales.example/agreement/contract.html", true));
                break;
            case R.id.button_card_activation_step_two_next_step:
                // The presenter's flag picks the next step: "1" moves to step 2 and releases the
                // presenter, and any other value, null included, moves to step 4.
                if ("1".equals(mPresenter.getNextStepFlag())) {
                    mPresenter.changeStep(2);
                    mPresenter.release();
                } else {
                    mPresenter.changeStep(4);
                }
                break;
        }
    }

    private void showSignatureDialog() {
        // The dialog is built once and reused, so later opens show the same SignatureView. show is
        // skipped if the dialog is already visible.
        if (mDialogSignature == null) {
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(), new CardActivationStepTwoFragment$2(this),
                    new CardActivationStepTwoFragment$3(this), new CardActivationStepTwoFragment$4(this));
        }
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    /**
     * Handles MSG_WHAT_IDENTITY. Filling the name also unlocks photo taking in onViewClicked, and
     * the audit is shown as running in blue with the spinner visible.
     */
    private void onFillIdentity() {
        mTextViewIdentityName.setText(mPresenter.getCustomerName());
        mTextViewIdentityAddress.setText(mPresenter.getAddress());
        mTextViewIdentityNumber.setText(mPresenter.getIdCardNo());
        mTextViewAuditState.setText(R.string.auditing);
        mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
        mProgressBarAudit.setVisibility(View.VISIBLE);
    }

    /**
     * Handles MSG_WHAT_UPLOADED. Types 0 to 2 set progress 1 and show a watermark from
     * createWatermark. Type 3 sets the signature to 4, the value checkCanBeUploaded looks for. An
     * unknown type changes nothing but still rechecks the button.
     */
    private void onPhotoUploaded(int type) {
        switch (type) {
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
                break;
        }
        checkCanBeUploaded();
    }

    /**
     * Handles MSG_WHAT_POSITIVE_DELETED. Only if the presenter reports the photo deleted does it
     * warn, set progress -1 so the next tap opens the camera, and recheck the button; otherwise it
     * returns without changes.
     */
    private void onFillPositivePhoto() {
        if (mPresenter.isPositivePhotoDeleted()) {
            showToast(R.string.positive_photo_has_been_deleted);
            mSquareImageViewPositivePhoto.setProgress(-1);
        } else {
            return;
        }
        checkCanBeUploaded();
    }

    /**
     * Same as onFillPositivePhoto, for the back photo.
     */
    private void onFillBackPhoto() {
        if (mPresenter.isBackPhotoDeleted()) {
            showToast(R.string.back_photo_has_been_deleted);
            mSquareImageViewBackPhoto.setProgress(-1);
        } else {
            return;
        }
        checkCanBeUploaded();
    }

    /**
     * Same as onFillPositivePhoto, for the holding photo.
     */
    private void onFillHoldingPhoto() {
        if (mPresenter.isHoldingPhotoDeleted()) {
            showToast(R.string.holding_photo_has_been_deleted);
            mSquareImageViewHoldingPhoto.setProgress(-1);
        } else {
            return;
        }
        checkCanBeUploaded();
    }

    /**
     * Handles MSG_WHAT_NOT_UPLOADED. Setting -1 and hiding the watermark makes a tap take the
     * photo again. For the signature, -1 keeps the next-step button disabled while a signature is
     * required.
     */
    private void onPhotoNotUploaded(int type) {
        switch (type) {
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
                break;
        }
        checkCanBeUploaded();
    }

    /**
     * Handles MSG_WHAT_AUDIT. Flag "1" is a pass: green text, the success icon, then a button
     * recheck. Any other flag shows red failure text with the entity's desc and leaves the button
     * as it was. The spinner is hidden either way.
     */
    private void onAuditResult(AheadAuditRespEntity entity) {
        if ("1".equals(entity.getFlag())) {
            mTextViewAuditState.setText(R.string.audit_succeed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            mImageViewAuditSuccess.setVisibility(View.VISIBLE);
            checkCanBeUploaded();
        } else {
            mTextViewAuditState.setText(R.string.audit_not_passed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            mTextViewAuditReason.setText(entity.getDesc());
            mTextViewAuditReason.setVisibility(View.VISIBLE);
        }
        mProgressBarAudit.setVisibility(View.GONE);
    }

    /**
     * The button is enabled only if the audit passed, the agreement is checked, and either no
     * signature is needed or the signature reached progress 4. Example: audit passed, box checked,
     * signature required, and mPiv at -1 after a failed upload gives true && true && (false ||
     * false), so the button stays disabled.
     */
    private void checkCanBeUploaded() {
        mButtonNextStep.setEnabled(mPresenter.isAuditPassed()
                && mCheckBox.isChecked()
                && (!mPresenter.isSignRequired() || mPiv.getProgress() == 4));
    }

    /**
     * Puts every view back to its unread state. Unchecking here goes through onChecked, and the
     * button is then forced off whatever that check computed.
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
        mSquareImageViewHoldingPhoto.setImageResource(R.drawable.id_photo05);
        mCheckBox.setChecked(false);
        mPiv.setVisibility(View.GONE);
        mPiv.reset();
        mTextViewAuditState.setText("");
        mImageViewAuditSuccess.setVisibility(View.GONE);
        mProgressBarAudit.setVisibility(View.GONE);
        mTextViewAuditReason.setVisibility(View.GONE);
        mTextViewIdentityAddress.setText("");
        mTextViewIdentityName.setText("");
        mTextViewIdentityNumber.setText("");
        mButtonNextStep.setEnabled(false);
        // mSignatureView is only set after the first confirmed signature, hence the null check.
        if (mSignatureView != null) {
            mSignatureView.clear();
        }
    }

    /**
     * Builds the watermark for uploaded photos: the business time, the user id and a fixed notice,
     * separated by blank lines.
     */
    private String createWatermark() {
        StringBuilder builder = new StringBuilder();
        long time;
        String businessTime = mPresenter.getBusinessTime();
        try {
            // getBusinessTime is read as epoch milliseconds. A null or non-numeric value throws
            // NumberFormatException, and the current time is used instead.
            time = Long.valueOf(businessTime);
        } catch (NumberFormatException e) {
            time = System.currentTimeMillis();
        }
        builder.append("业务办理时间:")
                .append(Constant.Format.dateTimeFormat.format(new Date(time)))
                .append("\n\n")
                .append("工号:")
                .append(mPresenter.getUserId())
                .append("\n\n")
                .append("二次使用无效");
        return builder.toString();
    }

    /**
     * Handles MSG_WHAT_READ_FAIL. The alert is built once with the $1 listener, which dismisses
     * it, and is shown on every failure.
     */
    private void showReadCardFailDialog() {
        if (mDialogReadCardFail == null ) {
            mDialogReadCardFail = DialogUtil.createAlertDialog(getActivity(), R.layout.layout_dialog_alert, getString(R.string.read_card_fail_dialog), new CardActivationStepTwoFragment$1(this));
        }
        mDialogReadCardFail.show();
    }

    /**
     * 避免内存泄漏
     */
    private static class SafeLifeCycleHandler extends Handler {
        /**
         * Weak, so a queued message cannot keep a destroyed fragment alive; onDestroy also clears
         * it.
         */
        public WeakReference<CardActivationStepTwoFragment> fragmentRef;

        /**
         * Messages run on the looper of the thread that builds the fragment, since Handler's
         * no-argument constructor binds to that looper.
         */
        public SafeLifeCycleHandler(CardActivationStepTwoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragmentRef() {
            fragmentRef.clear();
        }

        /**
         * For MSG_WHAT_UPLOADED and MSG_WHAT_NOT_UPLOADED, msg.obj must be an Integer event type;
         * for MSG_WHAT_AUDIT it must be an AheadAuditRespEntity. Unknown codes are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            // Drops the message if the fragment is gone or its view is destroyed, because every
            // handler below writes to bound views.
            CardActivationStepTwoFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getView() == null) return;
            switch (msg.what) {
                case CardActivationContract.MSG_WHAT_IDENTITY:
                    fragment.onFillIdentity();
                    break;
                case CardActivationContract.MSG_WHAT_POSITIVE_DELETED:
                    fragment.onFillPositivePhoto();
                    break;
                case CardActivationContract.MSG_WHAT_BACK_DELETED:
                    fragment.onFillBackPhoto();
                    break;
                case CardActivationContract.MSG_WHAT_HOLDING_DELETED:
                    fragment.onFillHoldingPhoto();
                    break;
                case CardActivationContract.MSG_WHAT_UPLOADED:
                    fragment.onPhotoUploaded((Integer) msg.obj);
                    break;
                case CardActivationContract.MSG_WHAT_AUDIT:
                    fragment.onAuditResult((AheadAuditRespEntity) msg.obj);
                    break;
                case CardActivationContract.MSG_WHAT_NOT_UPLOADED:
                    fragment.onPhotoNotUploaded((Integer) msg.obj);
                    break;
                case CardActivationContract.MSG_WHAT_READ_FAIL:
                    fragment.showReadCardFailDialog();
                    break;
            }
        }
    }
}
