/*
 * Runs one step of a multi-step flow: it shows identity details read from an ID card, takes and
 * uploads three ID photos and an optional signature, shows the audit result and enables a
 * next-step button. The presenter does the reading, compressing, uploading and auditing, and
 * reports back as messages to SafeLifeCycleHandler, which setPresenter binds. Each photo view's
 * progress holds its state: -1 failed or deleted, 0 uploading, 1 uploaded, with 4 marking an
 * uploaded signature. checkCanBeUploaded combines the audit flag, the agreement checkbox and the
 * signature progress into the button's enabled state.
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
import com.solronix.open.sales.contract.OpenYMCardContract;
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

public class OpenYMCardStepTwoFragment extends AbsBaseFragment<OpenYMCardContract.Presenter> {
    @BindView(R.id.checkbox_open_ym_card_step_two_agreement)
    public CheckBox mCheckBox;
    @BindView(R.id.button_open_ym_card_step_two_next_step)
    public Button mButtonNextStep;
    @BindView(R.id.squareImageView_open_ym_card_step_two_positive_photo)
    public ProportionImageView mSquareImageViewPositivePhoto;
    @BindView(R.id.squareImageView_open_ym_card_step_two_back_photo)
    public ProportionImageView mSquareImageViewBackPhoto;
    @BindView(R.id.squareImageView_open_ym_card_step_two_holding_photo)
    public ProportionImageView mSquareImageViewHoldingPhoto;
    @BindView(R.id.textView_open_ym_card_step_two_identity_name)
    public TextView mTextViewIdentityName;
    @BindView(R.id.textView_open_ym_card_step_two_identity_address)
    public TextView mTextViewIdentityAddress;
    @BindView(R.id.textView_open_ym_card_step_two_identity_number)
    public TextView mTextViewIdentityNumber;
    @BindView(R.id.textView_open_ym_card_step_two_audit_state)
    public TextView mTextViewAuditState;
    @BindView(R.id.imageView_open_ym_card_step_two_audit_success)
    public ImageView mImageViewAuditSuccess;
    @BindView(R.id.progressBar_open_ym_card_step_two)
    public ProgressBar mProgressBarAudit;
    @BindView(R.id.imageView_open_ym_card_step_two_signature)
    public ProportionImageView mPiv;
    @BindView(R.id.textView_open_ym_card_step_two_signature_notice)
    public TextView mTextViewSignNotice;
    @BindView(R.id.textView_open_ym_card_step_two_read_again)
    public TextView mTextViewReadAgain;
    @BindView(R.id.textView_open_ym_card_step_two_audit_reason)
    public TextView mTextViewAuditReason;
    @BindView(R.id.textView_open_ym_card_step_two_positive_watermark)
    public TextView mTextViewPositiveWatermark;
    @BindView(R.id.textView_open_ym_card_step_two_back_watermark)
    public TextView mTextViewBackWatermark;
    @BindView(R.id.textView_open_ym_card_step_two_holding_watermark)
    public TextView mTextViewHoldingWatermark;

    /**
     * Set in bindViews and released in onDestroyView.
     */
    public Unbinder mUnBinder;

    /**
     * Created lazily by showReadCardFailDialog and reused for later read failures.
     */
    public Dialog mDialogReadCardFail;
    /**
     * Created on the first showSignatureDialog call and reused after that; it is null before then.
     */
    public Dialog mDialogSignature;
    /**
     * The pad inside the signature dialog, stored when a signature is confirmed so that clearUi
     * can wipe it.
     */
    public SignatureView mSignatureView;

    /**
     * The handler given to the presenter in setPresenter; its messages update this fragment's
     * views.
     */
    public SafeLifeCycleHandler mHandler = new SafeLifeCycleHandler(this);

    /**
     * Holds the fragment weakly so that queued presenter messages don't keep it alive; onDestroy
     * clears the reference so later messages are dropped.
     */
    private static class SafeLifeCycleHandler extends Handler {
        public WeakReference<OpenYMCardStepTwoFragment> fragmentRef;

        public SafeLifeCycleHandler(OpenYMCardStepTwoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragmentRef() {
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            OpenYMCardStepTwoFragment fragment = fragmentRef.get();
            // A null view means the fragment's views are gone, so the message is dropped instead
            // of touching them.
            if (fragment == null || fragment.getView() == null) {
                return;
            }
            // Codes 518 and 519 carry the item type as an Integer in obj: 0 positive, 1 back, 2
            // holding, 3 signature. Code 577 carries the audit response. Unknown codes are
            // ignored.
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

                case CardActivationContract.MSG_WHAT_READ_FAIL:
                    fragment.showReadCardFailDialog();
                    break;

                case CardActivationContract.MSG_WHAT_UPLOADED:
                    fragment.onPhotoUploaded((Integer) msg.obj);
                    break;

                case CardActivationContract.MSG_WHAT_NOT_UPLOADED:
                    fragment.onPhotoNotUploaded((Integer) msg.obj);
                    break;

                case CardActivationContract.MSG_WHAT_AUDIT:
                    fragment.onAuditResult((AheadAuditRespEntity) msg.obj);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Does nothing unless the presenter reports the positive photo deleted. In that case it warns,
     * sets progress -1 (so a tap opens the camera) and re-evaluates the next-step button.
     */
    private void onFillPositivePhoto() {
        if (!mPresenter.isPositivePhotoDeleted()) {
            return;
        }
        showToast(R.string.positive_photo_has_been_deleted);
        mSquareImageViewPositivePhoto.setProgress(-1);
        checkCanBeUploaded();
    }

    /**
     * Same rule as the positive photo, applied to the back photo: it acts only when the presenter
     * reports the photo deleted.
     */
    private void onFillBackPhoto() {
        if (!mPresenter.isBackPhotoDeleted()) {
            return;
        }
        showToast(R.string.back_photo_has_been_deleted);
        mSquareImageViewBackPhoto.setProgress(-1);
        checkCanBeUploaded();
    }

    /**
     * Same rule, applied to the holding photo.
     */
    private void onFillHoldingPhoto() {
        if (!mPresenter.isHoldingPhotoDeleted()) {
            return;
        }
        showToast(R.string.holding_photo_has_been_deleted);
        mSquareImageViewHoldingPhoto.setProgress(-1);
        checkCanBeUploaded();
    }

    /**
     * Fills the identity text and marks the audit as in progress. onViewClicked checks for a
     * non-empty name before it opens the camera, so photos can't be taken before a successful
     * read.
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
     * Builds the dialog once with its clear, cancel and confirm listeners, and shows it only when
     * it isn't already showing. This covers the case where both the checkbox and the signature
     * image ask for it.
     */
    private void showSignatureDialog() {
        if (mDialogSignature == null) {
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(), new OpenYMCardStepTwoFragment$2(this),
                    new OpenYMCardStepTwoFragment$3(this), new OpenYMCardStepTwoFragment$4(this));
        }
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    /**
     * Unlike the signature dialog, this dialog is shown on every call, even if it is already
     * showing.
     */
    private void showReadCardFailDialog() {
        if (mDialogReadCardFail == null) {
            mDialogReadCardFail = DialogUtil.createAlertDialog(getActivity(), R.layout.layout_dialog_alert, getString(R.string.read_card_fail_dialog), new OpenYMCardStepTwoFragment$1(this));
        }
        mDialogReadCardFail.show();
    }

    /**
     * Flag "1" means the audit passed: the state turns green, the success icon appears and the
     * button is re-evaluated. Any other flag, including null, shows the description in red and
     * leaves the button as it was. The audit spinner is hidden in both cases.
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
     * Photo types get progress 1 and a freshly built watermark; the signature gets progress 4, the
     * value checkCanBeUploaded looks for. An unknown type changes no view but still re-evaluates
     * the button.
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

            default:
                break;
        }
        checkCanBeUploaded();
    }

    /**
     * Progress -1 marks an item as failed. For a photo it also hides the watermark, and because
     * the progress is not 1, tapping the photo opens the camera again. For the signature, -1 keeps
     * the next-step button off while a signature is required.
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

            default:
                break;
        }
        checkCanBeUploaded();
    }

    /**
     * Returns the screen to its pre-read state before a new card read: placeholder photos, no
     * watermarks, unticked agreement, hidden signature image, empty identity and audit text, and a
     * disabled button. Emptying the name makes the photo tiles demand a read again, and unticking
     * the box also fires onChecked.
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

        if (mSignatureView != null) {
            mSignatureView.clear();
        }
    }

    /**
     * Builds three lines separated by blank lines: the business time, the user id and a fixed
     * notice. The business time is parsed as epoch milliseconds. When it is null or not a number,
     * such as "abc", Long.valueOf throws and the current time is used instead.
     */
    private String createWatermark() {
        StringBuilder sb = new StringBuilder();
        String businessTime = mPresenter.getBusinessTime();
        long time;
        try {
            time = Long.valueOf(businessTime);
        } catch (NumberFormatException e) {
            time = System.currentTimeMillis();
        }
        sb.append("业务办理时间:")
                .append(Constant.Format.dateTimeFormat.format(new Date(time)))
                .append("\n\n")
                .append("工号:")
                .append(mPresenter.getUserId())
                .append("\n\n")
                .append("二次使用无效");
        return sb.toString();
    }

    /**
     * The button is enabled only when the audit passed, the agreement is ticked and, if a
     * signature is required, the signature image has progress 4. For example, with no signature
     * required, the audit passed and the box ticked, the button is enabled whatever the three
     * photos' progress is.
     */
    private void checkCanBeUploaded() {
        mButtonNextStep.setEnabled(mPresenter.isAuditPassed() && mCheckBox.isChecked() && (mPresenter.isSignRequired() ? mPiv.getProgress() == 4 : true));
    }

    @Override
    public void setPresenter(OpenYMCardContract.Presenter presenter) {
        super.setPresenter(presenter);
        // Binding here gives the presenter the handler it posts its results to.
        mPresenter.bindHandler(mHandler);
    }

    @Override
    public void bindViews(View root) {
        // Keeps the Unbinder so that onDestroyView can release the bindings.
        mUnBinder = ButterKnife.bind(this, root);
    }

    @Override
    public int initContentResId() {
        return R.layout.fragment_open_ym_card_step_two;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is prepared before the first read; the read flag is false here and true on
        // a read-again.
        preparePresenter();
        mPresenter.readIdCard(false);
    }

    @Override
    public void initViews() {
        // The signature image is hidden unless the order asks for a signature (sign type "1").
        if (!mPresenter.isSignRequired()) {
            mPiv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or viewer returns nothing to process.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        BitmapCallback callback;
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO_POSITIVE:
                // Each case compresses the file PhotoHolder keeps for that side, shows the result
                // with progress 0 and uploads it with the matching type. The upload's outcome
                // arrives later as a handler message. If compression fails, only a placeholder
                // image is restored and the progress is left as it was.
                callback = new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mSquareImageViewPositivePhoto.setImageBitmap(bitmap);
                            mSquareImageViewPositivePhoto.setProgress(0);
                            mPresenter.uploadPhoto(0, bitmap);
                        } else {
                            mSquareImageViewPositivePhoto.setImageResource(R.drawable.idphoto01);
                        }
                    }
                };
                mPresenter.compressPhoto(PhotoHolder.getPositivePhotoFile(), callback);
                break;

            case REQUEST_CODE_TAKE_PHOTO_BACK:
                callback = new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mSquareImageViewBackPhoto.setImageBitmap(bitmap);
                            mSquareImageViewBackPhoto.setProgress(0);
                            mPresenter.uploadPhoto(1, bitmap);
                        } else {
                            mSquareImageViewBackPhoto.setImageResource(R.drawable.idphoto02);
                        }
                    }
                };
                mPresenter.compressPhoto(PhotoHolder.getBackPhotoFile(), callback);
                break;

            case REQUEST_CODE_TAKE_PHOTO_HOLDING:
                callback = new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mSquareImageViewHoldingPhoto.setImageBitmap(bitmap);
                            mSquareImageViewHoldingPhoto.setProgress(0);
                            mPresenter.uploadPhoto(2, bitmap);
                        } else {
                            mSquareImageViewHoldingPhoto.setImageResource(R.drawable.idphoto03);
                        }
                    }
                };
                mPresenter.compressPhoto(PhotoHolder.getHoldingPhotoFile(), callback);
                break;

            default:
                break;

        }
    }

    /**
     * Request codes for the three photos. Each code is also passed to ShowPhotoActivity, and its
     * result comes back through onActivityResult.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 257;
    public static final int REQUEST_CODE_TAKE_PHOTO_BACK = 258;
    public static final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 259;

    @OnClick({R.id.squareImageView_open_ym_card_step_two_positive_photo,
            R.id.squareImageView_open_ym_card_step_two_back_photo,
            R.id.squareImageView_open_ym_card_step_two_holding_photo,
            R.id.button_open_ym_card_step_two_next_step,
            R.id.imageView_open_ym_card_step_two_signature,
            R.id.textView_open_ym_card_step_two_read_again,
            R.id.textView_open_ym_card_step_two_signature_content})
    public void onViewClicked(View view) {
        // A separate throttle from the FilterOnClickEvent one that the dialog listeners use.
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            // Unless the progress is 1, the tap opens the camera, which needs a name from a prior
            // card read. An uploaded photo opens the viewer instead, with a shared-element
            // transition from the tile. Camera and viewer modes here are 1, 2 and 3, one more than
            // the upload types 0, 1 and 2 used elsewhere.
            case R.id.squareImageView_open_ym_card_step_two_positive_photo:
                //先读再拍
                if (mSquareImageViewPositivePhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    intent = CameraActivity.createIntent(getContext(), 1);
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                } else {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_POSITIVE, 1, false), REQUEST_CODE_TAKE_PHOTO_POSITIVE, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewPositivePhoto, getString(R.string.transition_show_photo)).toBundle());
                }
                break;

            // Same flow for the back photo, using mode 2.
            case R.id.squareImageView_open_ym_card_step_two_back_photo:
                //先读再拍
                if (mSquareImageViewBackPhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    intent = CameraActivity.createIntent(getContext(), 2);
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_BACK);
                } else {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_BACK, 2, false), REQUEST_CODE_TAKE_PHOTO_BACK, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewBackPhoto, getString(R.string.transition_show_photo)).toBundle());
                }
                break;

            // Same flow for the holding photo, using mode 3.
            case R.id.squareImageView_open_ym_card_step_two_holding_photo:
                //先读再拍
                if (mSquareImageViewHoldingPhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    intent = CameraActivity.createIntent(getContext(), 3);
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_HOLDING);
                } else {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_HOLDING, 3, false), REQUEST_CODE_TAKE_PHOTO_HOLDING, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewHoldingPhoto, getString(R.string.transition_show_photo)).toBundle());
                }
                break;

            case R.id.imageView_open_ym_card_step_two_signature:
                showSignatureDialog();
                break;

            case R.id.button_open_ym_card_step_two_next_step:
                // A next-step flag of "1" goes to step 2 and releases the presenter; any other
                // value, null included, goes to step 4 without releasing it.
                if ("1".equals(mPresenter.getNextStepFlag())) {
                    mPresenter.changeStep(2);
                    mPresenter.release();
                } else {
                    mPresenter.changeStep(4);
                }
                break;

            // Opens the service contract in the in-app web view.
            case R.id.textView_open_ym_card_step_two_signature_content:
                startActivity(CommonWebActivity.createIntent(getActivity(), getTag(), getString(R.string.service_contract), "https://sales.example/agreement/service.html", true));
                break;

            case R.id.textView_open_ym_card_step_two_read_again:
                // The UI is cleared before the re-read so that stale identity data and photos
                // don't mix with the new card's results.
                clearUi();
                mPresenter.readIdCard(true);
                break;

            default:
                break;
        }
    }

    @OnCheckedChanged(R.id.checkbox_open_ym_card_step_two_agreement)
    public void onChecked(boolean isChecked) {
        // With a signature required, ticking opens the signature dialog and unticking closes it;
        // the dialog's cancel listener can untick the box, which calls this method again. The
        // button is re-evaluated on every change either way.
        if (mPresenter.isSignRequired()) {
            if (isChecked) {
                showSignatureDialog();
            } else {
                mDialogSignature.dismiss();
            }
        }
        checkCanBeUploaded();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state into the same bundle.
        mPresenter.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in bindViews.
        mUnBinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here covers the case where the next-step path did not already release the
        // presenter.
        mPresenter.release();
        // Clearing the weak reference after the release makes handleMessage ignore any message
        // still in the queue.
        mHandler.clearFragmentRef();
    }
}
