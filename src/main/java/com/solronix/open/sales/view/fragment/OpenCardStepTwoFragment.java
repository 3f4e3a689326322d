/*
 * Second step of card opening. It shows identity data read from a card, takes and uploads three ID
 * photos plus an optional signature, and shows an audit result. The presenter does the card
 * reading, photo decoding, uploads and audit, then posts its results as messages to
 * SafeLifeCycleHandler, which setPresenter hands to it; the handler dispatches each message to the
 * matching fill, upload or audit method. Progress values on the image views carry the upload
 * state: 0 pending, 1 uploaded, -1 failed, and 4 for a successful signature. checkCanBeUploaded
 * combines those states with the agreement checkbox after each change to decide whether the
 * next-step button is enabled.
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
import android.widget.LinearLayout;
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
import com.solronix.open.sales.contract.OpenCardContract;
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
 * A simple {@link Fragment} subclass.
 */
public class OpenCardStepTwoFragment extends AbsBaseFragment<OpenCardContract.Presenter> {
    /**
     * view
     */
    @BindView(R.id.textView_open_card_step_two_fragment_identity_name)
    public TextView mTextViewIdentityName;
    @BindView(R.id.textView_open_card_step_two_fragment_identity_address)
    public TextView mTextViewIdentityAddress;
    @BindView(R.id.textView_open_card_step_two_fragment_identity_number)
    public TextView mTextViewIdentityNumber;
    @BindView(R.id.textView_open_card_step_two_fragment_pass_num)
    public TextView mTextViewPassNum;
    @BindView(R.id.textView_open_card_step_two_fragment_pass_card_no)
    public TextView mTextViewPassCardNo;
    @BindView(R.id.linearLayout_open_card_step_two_fragment_pass_num)
    public LinearLayout mLayoutPassNum;
    @BindView(R.id.linearLayout_open_card_step_two_fragment_pass_card_no)
    public LinearLayout mLayoutPassCardNo;
    @BindView(R.id.squareImageView_open_card_step_two_fragment_positive_photo)
    public ProportionImageView mSquareImageViewPositivePhoto;
    @BindView(R.id.squareImageView_open_card_step_two_fragment_back_photo)
    public ProportionImageView mSquareImageViewBackPhoto;
    @BindView(R.id.squareImageView_open_card_step_two_fragment_holding_photo)
    public ProportionImageView mSquareImageViewHoldingPhoto;
    @BindView(R.id.checkbox_open_card_step_two_agreement)
    public CheckBox mCheckBox;
    @BindView(R.id.button_open_card_step_two_fragment_next_step)
    public Button mButtonNextStep;
    @BindView(R.id.textView_open_card_step_two_audit_state)
    public TextView mTextViewAuditState;
    @BindView(R.id.textView_open_card_step_two_audit_reason)
    public TextView mTextViewAuditReason;
    @BindView(R.id.imageView_open_card_step_two_audit_success)
    public ImageView mImageViewAuditSuccess;
    @BindView(R.id.relativeLayout_open_card_step_two_audit)
    public RelativeLayout mRelativeLayoutAudit;
    @BindView(R.id.progressBar_open_card_step_two)
    public ProgressBar mProgressBarAudit;
    @BindView(R.id.textView_open_card_step_two_fragment_positive_watermark)
    public TextView mTextViewPositiveWatermark;
    @BindView(R.id.textView_open_card_step_two_fragment_back_watermark)
    public TextView mTextViewBackWatermark;
    @BindView(R.id.textView_open_card_step_two_fragment_holding_watermark)
    public TextView mTextViewHoldingWatermark;
    @BindView(R.id.view_open_card_step_two_fragment_pass_card_no)
    public View mViewPassCardNo;
    @BindView(R.id.view_open_card_step_two_fragment_pass_num)
    public View mViewPassNum;
    @BindView(R.id.textView_open_card_step_two_fragment_read_again)
    public TextView mTextViewReadAgain;
    /**
     * Signature preview; its visibility and progress, which is 4 once the signature upload
     * succeeds, take part in the next-step rule.
     */
    @BindView(R.id.imageView_open_card_step_two_signature)
    public ProportionImageView mPiv;
    @BindView(R.id.textView_open_card_step_two_signature_notice)
    public TextView mTextViewSignNotice;
    /**
     * field
     */
    public Dialog mDialogReadCardFail;
    /**
     * Created lazily by showSignatureDialog and reused afterwards; null until the signature dialog
     * is first requested.
     */
    public Dialog mDialogSignature;
    /**
     * Set by the signature confirm listener; clearUi wipes its drawing only when it is set.
     */
    public SignatureView mSignatureView;
    public Unbinder mUnBinder;
    /**
     * Created with the fragment, so it exists before setPresenter passes it to the presenter.
     */
    public SafeLifeCycleHandler mHandler = new SafeLifeCycleHandler(this);
    /**
     * constant
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 257;
    /**
     * These request codes route results in onActivityResult; they are also passed to
     * ShowPhotoActivity when an uploaded photo is viewed.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_BACK = 258;
    public static final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 259;

    /**
     * avoid leaking the fragment
     */
    private static class SafeLifeCycleHandler extends Handler {
        /**
         * A weak reference lets a discarded fragment be collected even while messages for it are
         * still queued.
         */
        public WeakReference<OpenCardStepTwoFragment> fragmentRef;

        public SafeLifeCycleHandler(OpenCardStepTwoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragmentRef() {
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            OpenCardStepTwoFragment fragment = this.fragmentRef.get();
            // Messages that arrive after the fragment is collected or its view is destroyed are
            // dropped, because every branch touches bound views.
            if (fragment == null || fragment.getView() == null) {
                return;
            }

            // Codes not listed here are ignored. The upload-result codes expect an Integer photo
            // type in obj and the audit code an AheadAuditRespEntity; any other object fails the
            // cast.
            switch (msg.what) {
                case OpenCardContract.CODE_512:
                    fragment.onFillIdentity();
                    break;
                case OpenCardContract.CODE_513:
                    fragment.onFillPositivePhoto();
                    break;
                case OpenCardContract.CODE_514:
                    fragment.onFillBackPhoto();
                    break;
                case OpenCardContract.CODE_515:
                    fragment.onFillHoldingPhoto();
                    break;
                case OpenCardContract.CODE_517:
                    fragment.showReadCardFailDialog();
                    break;
                case OpenCardContract.CODE_518:
                    fragment.onPhotoUploaded((Integer) msg.obj);
                    break;
                case OpenCardContract.CODE_519:
                    fragment.onPhotoNotUploaded((Integer) msg.obj);
                    break;
                case OpenCardContract.STEP_CODE_577:
                    fragment.onAuditResult((AheadAuditRespEntity) msg.obj);
                    break;
            }
        }
    }

    /**
     * audit done
     * @param entity AheadAuditRespEntity
     */
    private void onAuditResult(AheadAuditRespEntity entity){
        // Only a flag of "1" counts as passed; any other value, including null, shows the failure
        // reason from getDesc.
        if ("1".equals(entity.getFlag())) {
            mTextViewAuditState.setText(R.string.audit_succeed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            mImageViewAuditSuccess.setVisibility(View.VISIBLE);
            // Re-evaluates the next-step button now that the audit has passed.
            checkCanBeUploaded();
        }else{
            mTextViewAuditState.setText(R.string.audit_not_passed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            mTextViewAuditReason.setText(entity.getDesc());
            mTextViewAuditReason.setVisibility(View.VISIBLE);
        }
        // The spinner started by onFillIdentity is hidden whatever the outcome.
        mProgressBarAudit.setVisibility(View.GONE);
    }

    /**
     * identity has been read
     */
    private void onFillIdentity(){
        // Runs when the presenter reports a card read. A non-empty name here is also what
        // onViewClicked checks before it lets a photo be taken.
        mTextViewIdentityName.setText(mPresenter.getIdentityName());
        mTextViewIdentityAddress.setText(mPresenter.getIdentityAddress());
        mTextViewIdentityNumber.setText(mPresenter.getIdentityNumber());
        // The pass number and pass card number rows and their separators appear only when a pass
        // number exists; an empty or null value hides all four views.
        if (TextUtils.isEmpty(mPresenter.getPassNumber())) {
            mViewPassNum.setVisibility(View.GONE);
            mViewPassCardNo.setVisibility(View.GONE);
            mLayoutPassCardNo.setVisibility(View.GONE);
            mLayoutPassNum.setVisibility(View.GONE);
        } else {
            mViewPassNum.setVisibility(View.VISIBLE);
            mViewPassCardNo.setVisibility(View.VISIBLE);
            mLayoutPassCardNo.setVisibility(View.VISIBLE);
            mLayoutPassNum.setVisibility(View.VISIBLE);
            mTextViewPassNum.setText(mPresenter.getPassNumber());
            mTextViewPassCardNo.setText(mPresenter.getPassCardNumber());
        }
        // A card read is followed by an audit, so the state shows as in progress until
        // onAuditResult replaces it.
        mTextViewAuditState.setText(R.string.auditing);
        mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
        mProgressBarAudit.setVisibility(View.VISIBLE);
    }

    /**
     * marks the back photo as uploaded when the presenter reports it
     */
    private void onFillBackPhoto(){
        // Acts only if the presenter reports the back photo as uploaded; the tile is then marked
        // with progress 1 and the button is re-checked.
        if (!mPresenter.isBackPhotoUploaded())
            return;
        showToast(R.string.back_photo_has_been_deleted);
        mSquareImageViewBackPhoto.setProgress(1);
        checkCanBeUploaded();
    }

    /**
     * marks the holding photo as uploaded when the presenter reports it
     */
    private void onFillHoldingPhoto() {
        // Same pattern as the back photo, for the holding photo tile.
        if (!mPresenter.isHoldingPhotoUploaded())
            return;
        showToast(R.string.holding_photo_has_been_deleted);
        mSquareImageViewHoldingPhoto.setProgress(1);
        checkCanBeUploaded();
    }

    /**
     * marks the front photo as uploaded when the presenter reports it
     */
    private void onFillPositivePhoto() {
        // Same pattern as the back photo, for the positive photo tile.
        if (!mPresenter.isPositivePhotoUploaded())
            return;
        showToast(R.string.positive_photo_has_been_deleted);
        mSquareImageViewPositivePhoto.setProgress(1);
        checkCanBeUploaded();
    }

    /**
     * photo uploading is done
     * @param photoType type of photo
     */
    private void onPhotoUploaded(int photoType) {
        // Photo types are 0 positive, 1 back and 2 holding, matching the uploadPhoto calls in
        // onActivityResult, and 3 for the signature from the confirm listener. For example, a type
        // 1 result sets the back tile to 1 and stamps it with a watermark built at this moment.
        if (photoType == 0) {
            mSquareImageViewPositivePhoto.setProgress(1);
            mTextViewPositiveWatermark.setVisibility(View.VISIBLE);
            mTextViewPositiveWatermark.setText(createWatermark());
        } else if (photoType == 1) {
            mSquareImageViewBackPhoto.setProgress(1);
            mTextViewBackWatermark.setVisibility(View.VISIBLE);
            mTextViewBackWatermark.setText(createWatermark());
        } else if (photoType == 2) {
            mSquareImageViewHoldingPhoto.setProgress(1);
            mTextViewHoldingWatermark.setVisibility(View.VISIBLE);
            mTextViewHoldingWatermark.setText(createWatermark());
        } else if (photoType == 3) {
            // The signature preview uses 4 rather than 1 as its success value, and
            // checkCanBeUploaded compares against exactly 4.0f.
            mPiv.setProgress(4);
        }
        // Unknown types change no view but still re-evaluate the button.
        checkCanBeUploaded();
    }

    /**
     * photo uploading failed
     * @param photoType type of photo
     */
    private void onPhotoNotUploaded(int photoType) {
        if (photoType == 0) {
            // -1 marks a failed upload; since it is not 1, tapping the tile opens the camera again
            // instead of the viewer.
            mSquareImageViewPositivePhoto.setProgress(-1);
            mTextViewPositiveWatermark.setVisibility(View.GONE);
        } else if (photoType == 1) {
            mSquareImageViewBackPhoto.setProgress(-1);
            mTextViewBackWatermark.setVisibility(View.GONE);
        } else if (photoType == 2) {
            mSquareImageViewHoldingPhoto.setProgress(-1);
            mTextViewHoldingWatermark.setVisibility(View.GONE);
        } else if (photoType == 3) {
            mPiv.setProgress(-1);
        }
        checkCanBeUploaded();
    }

    @Override
    public void bindViews(View view) {
        // The Unbinder is kept so onDestroyView can release the bindings.
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initViews() {
        // A signature flag of "0" hides the signature preview. checkCanBeUploaded demands a
        // signature only when the flag is "1".
        if ("0".equals(mPresenter.getSignatureFlag())) {
            mPiv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // preparePresenter runs first; then card reading starts automatically only for business
        // type "1001", and this step starts no read itself for other types.
        preparePresenter();
        if(TextUtils.equals(mPresenter.getBusinessType(),"1001")){
            mPresenter.readCard(false);
        }
    }

    /**
     * check whether four view have been ready to upload
     */
    private void checkCanBeUploaded() {
        // Enabled only if all photos are uploaded, the agreement is ticked and, under signature
        // flag "1", the signature progress is exactly 4. Example: flag "1", photos done, box
        // ticked, signature at 0 gives !(true && true) = false, so the button stays disabled; with
        // any other flag the last term is true.
        mButtonNextStep.setEnabled(mPresenter.isAllPhotosUploaded() && mCheckBox.isChecked()
                && !("1".equals(mPresenter.getSignatureFlag()) && mPiv.getProgress() != 4.0f));
    }

    /**
     * create watermark
     * @return watermark
     */
    private String createWatermark() {
        StringBuilder builder = new StringBuilder();
        String businessTime = mPresenter.getBusinessTime();
        long time;
        try {
            // The business time is read as epoch milliseconds. A missing or non-numeric value
            // throws NumberFormatException and falls back to the current time, so the watermark
            // always carries a date.
            time = Long.valueOf(businessTime);
        } catch (NumberFormatException e) {
            time = System.currentTimeMillis();
        }
        String format = Constant.Format.dateTimeFormat.format(new Date(time));
        // Three parts separated by blank lines: the business handling time, the work number, and a
        // note that the image is invalid for a second use.
        builder.append("业务办理时间:").append(format).append("\n\n");
        builder.append("工号:").append(mPresenter.getWorkNumber()).append("\n\n");
        builder.append("二次使用无效");
        return builder.toString();
    }

    /**
     * show the signature dialog
     */
    private void showSignatureDialog() {
        // The dialog is built once with the clear, dismiss and confirm listeners; later calls
        // reuse the same dialog and its pad.
        if (mDialogSignature == null) {
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(), new OpenCardStepTwoFragment$2(this),
                    new OpenCardStepTwoFragment$3(this), new OpenCardStepTwoFragment$4(this));
        }
        // show is skipped when the dialog is already on screen.
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    /**
     * show the read card fail dialog
     */
    private void showReadCardFailDialog() {
        // Built once with the dismiss listener and reused for later read failures.
        if (mDialogReadCardFail == null) {
            mDialogReadCardFail = DialogUtil.createAlertDialog(getActivity(), R.layout.layout_dialog_alert,
                    getString(R.string.read_card_fail_dialog), new OpenCardStepTwoFragment$1(this));
        }
        mDialogReadCardFail.show();
    }

    @Override
    public int initContentResId() {
        return R.layout.fragment_open_card_step_two;
    }

    @OnClick({R.id.squareImageView_open_card_step_two_fragment_positive_photo,
            R.id.squareImageView_open_card_step_two_fragment_back_photo,
            R.id.squareImageView_open_card_step_two_fragment_holding_photo,
            R.id.button_open_card_step_two_fragment_next_step,
            R.id.imageView_open_card_step_two_signature,
            R.id.textView_open_card_step_two_fragment_read_again,
            R.id.textView_open_card_step_two_signature_content})
    public void onViewClicked(View view) {
        // Taps here are debounced by ViewClickFilter, separate from the FilterOnClickEvent timer
        // used by the dialog listeners.
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.squareImageView_open_card_step_two_fragment_positive_photo:
                // Any progress other than 1 (none, pending or failed) means no uploaded photo, so
                // the camera opens, but only after a card read has filled the name field. An
                // uploaded photo opens the viewer with a shared-element transition instead.
                if (mSquareImageViewPositivePhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 1), REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                } else {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_POSITIVE, 1,false), REQUEST_CODE_TAKE_PHOTO_POSITIVE,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    mSquareImageViewPositivePhoto, getString(R.string.transition_show_photo)).toBundle());
                }
                break;
            case R.id.squareImageView_open_card_step_two_fragment_back_photo:
                // Same rule for the back tile; the camera and viewer get 2 here, as they get 1 and
                // 3 for the other tiles.
                if (mSquareImageViewBackPhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 2), REQUEST_CODE_TAKE_PHOTO_BACK);
                } else {
                    intent = ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_BACK, 2,false);
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_BACK,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    mSquareImageViewBackPhoto, getString(R.string.transition_show_photo)).toBundle());
                }
                break;
            case R.id.squareImageView_open_card_step_two_fragment_holding_photo:
                // Same rule for the holding tile.
                if (mSquareImageViewHoldingPhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 3), REQUEST_CODE_TAKE_PHOTO_HOLDING);
                } else {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_HOLDING, 3,false), REQUEST_CODE_TAKE_PHOTO_HOLDING,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    mSquareImageViewHoldingPhoto, getString(R.string.transition_show_photo)).toBundle());
                }
                break;
            case R.id.button_open_card_step_two_fragment_next_step:
                int step;
                // Open types "1" and "3" go to step 2 and also stop the presenter's tasks; every
                // other type, including null, goes to step 4 and leaves its tasks running.
                if ("1".equals(mPresenter.getOpenType())||"3".equals(mPresenter.getOpenType())) {
                    step = 2;
                    mPresenter.goToStep(step);
                    mPresenter.stopTasks();
                }else{
                    step = 4;
                    mPresenter.goToStep(step);
                }
                break;
            case R.id.imageView_open_card_step_two_signature:
                showSignatureDialog();
                break;
            case R.id.textView_open_card_step_two_fragment_read_again:
                // The screen is reset before the forced re-read so that old identity data and
                // photos don't mix with the new card.
                clearUi();
                mPresenter.readCard(true);
                break;
            case R.id.textView_open_card_step_two_signature_content:
                // Opens the service contract page in CommonWebActivity, passing this fragment's
                // tag.
                startActivity(CommonWebActivity.createIntent(getActivity(), getTag(), getString(R.string.service_contract),
                        "https://contract.example/agreement/service-contract.html", true));
                break;
        }
    }

    /**
     * reset views
     */
    private void clearUi() {
        // Returns the step to its state before a read: default tile images, no watermarks, an
        // unticked box, a hidden signature preview and audit information, empty identity fields
        // and a disabled next-step button.
        mTextViewPositiveWatermark.setVisibility(View.GONE);
        mTextViewBackWatermark.setVisibility(View.GONE);
        mTextViewHoldingWatermark.setVisibility(View.GONE);
        mSquareImageViewPositivePhoto.reset();
        mSquareImageViewBackPhoto.reset();
        mSquareImageViewHoldingPhoto.reset();
        mSquareImageViewPositivePhoto.setImageResource(R.drawable.id_photo01);
        mSquareImageViewBackPhoto.setImageResource(R.drawable.id_photo02);
        mSquareImageViewHoldingPhoto.setImageResource(R.drawable.id_photo05);
        // Unticking fires onChecked, which under signature flag "1" also closes the signature
        // dialog.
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
        mTextViewPassNum.setText("");
        mTextViewPassCardNo.setText("");
        mButtonNextStep.setEnabled(false);
        // mSignatureView exists only after a signature has been confirmed, hence the null check.
        if (mSignatureView != null ){
            mSignatureView.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state into the same bundle.
        mPresenter.saveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // canceled
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        // Any result other than cancelled is handled. The presenter decodes the photo file; on
        // success the tile shows the bitmap at progress 0 and the upload starts with type 0, 1 or
        // 2, whose outcome arrives later through the handler.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO_POSITIVE:
                mPresenter.loadPhoto(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mSquareImageViewPositivePhoto.setImageBitmap(bitmap);
                            mSquareImageViewPositivePhoto.setProgress(0);
                            mPresenter.uploadPhoto(0, bitmap);
                        } else {
                            // On a failed decode the tile only gets a placeholder image; its
                            // progress is left unchanged.
                            mSquareImageViewPositivePhoto.setImageResource(R.drawable.idphoto01);
                        }
                    }
                });
                break;
            case REQUEST_CODE_TAKE_PHOTO_BACK:
                mPresenter.loadPhoto(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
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
                });
                break;
            case REQUEST_CODE_TAKE_PHOTO_HOLDING:
                mPresenter.loadPhoto(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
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
                });
                break;
        }
    }

    @OnCheckedChanged(R.id.checkbox_open_card_step_two_agreement)
    public void onChecked(boolean isChecked) {
        // Only under signature flag "1" does the box drive the signature dialog: ticking opens it
        // and unticking closes it.
        if("1".equals(mPresenter.getSignatureFlag())) {
            if (isChecked) {
                showSignatureDialog();
            }else{
                mDialogSignature.dismiss();
            }
        }
        // The button is re-evaluated on every change, whether or not a signature is required.
        checkCanBeUploaded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Open dialogs are dismissed here so they don't outlive the fragment's view; only then are
        // the bindings released.
        if (mDialogSignature != null && mDialogSignature.isShowing()) {
            mDialogSignature.dismiss();
        }
        if (mDialogReadCardFail != null && mDialogReadCardFail.isShowing()) {
            mDialogReadCardFail.dismiss();
        }
        mUnBinder.unbind();
    }

    @Override
    public void setPresenter(OpenCardContract.Presenter presenter) {
        super.setPresenter(presenter);
        // The presenter posts all of its results to this handler, so it is handed over as soon as
        // the presenter is attached.
        mPresenter.setHandler(mHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Background work stops when the fragment itself is destroyed, not just its view.
        mPresenter.stopTasks();
    }
}
