/*
 * Drives one step of a flow that shows identity data obtained through the presenter, takes three
 * photos (positive, back, holding) with the camera, collects a signature in a dialog and shows an
 * audit result. The presenter reports progress by sending messages to a SafeLifeCycleHandler that
 * setPresenter creates and binds; handleMessage routes them by their what code to onFillIdentity,
 * onPhotoUploaded, onPhotoNotUploaded or onAuditResult, and every path except a failed audit ends
 * in checkCanBeUploaded, which decides whether the next-step button is enabled. Camera results
 * come back through onActivityResult, are compressed by the presenter and handed to saveBitmap
 * with indexes 0 to 2, while the signature confirm listener uses index 3. Progress values on the
 * image views encode each item's state, and clearUi resets all of it for a new read.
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
import com.solronix.open.sales.contract.AdditionalMaterialsContract;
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
 * Views and the dialog fields are public so the separate listener classes can read and change them
 * directly.
 */
public class AdditionalMaterialsStepTwoFragment extends AbsBaseFragment<AdditionalMaterialsContract.Presenter> {
    @BindView(R.id.textView_additional_materials_step_two_identity_name) public TextView mTextViewIdentityName;
    @BindView(R.id.textView_additional_materials_step_two_identity_address) public TextView mTextViewIdentityAddress;
    @BindView(R.id.textView_additional_materials_step_two_identity_number) public TextView mTextViewIdentityNumber;
    @BindView(R.id.textView_additional_materials_step_two_identity_period) public TextView mTextViewPeriod;
    @BindView(R.id.textView_additional_materials_step_two_positive_watermark) public TextView mTextViewPositiveWatermark;
    @BindView(R.id.textView_additional_materials_step_two_back_watermark) public TextView mTextViewBackWatermark;
    @BindView(R.id.textView_additional_materials_step_two_holding_watermark) public TextView mTextViewHoldingWatermark;
    @BindView(R.id.squareImageView_additional_materials_step_two_positive_photo) public ProportionImageView mSquareImageViewPositivePhoto;
    @BindView(R.id.squareImageView_additional_materials_step_two_back_photo) public ProportionImageView mSquareImageViewBackPhoto;
    @BindView(R.id.squareImageView_additional_materials_step_two_holding_photo) public ProportionImageView mSquareImageViewHoldingPhoto;
    @BindView(R.id.progressBar_additional_materials_step_two) public ProgressBar mProgressBarAudit;
    @BindView(R.id.textView_additional_materials_step_two_audit_state) public TextView mTextViewAuditState;
    @BindView(R.id.imageView_additional_materials_step_two_audit_success) public ImageView mImageViewAuditSuccess;
    @BindView(R.id.textView_additional_materials_step_two_audit_reason) public TextView mTextViewAuditReason;
    @BindView(R.id.textView_additional_materials_step_two_read_again) public TextView mTextViewReadAgain;
    @BindView(R.id.checkbox_additional_materials_step_two_agreement) public CheckBox mCheckBox;
    @BindView(R.id.button_additional_materials_step_two_next_step) public Button mButtonNextStep;
    /**
     * Signature preview; hidden for an invalid name, shown by the dialog's confirm listener, and
     * given progress 4 by onPhotoUploaded(3), which checkCanBeUploaded tests.
     */
    @BindView(R.id.imageView_additional_materials_step_two_signature) public ProportionImageView mPiv;
    @BindView(R.id.textView_additional_materials_step_two_signature_notice) public TextView mTextViewSignNotice;

    /**
     * Each code selects one photo slot in onActivityResult, and the same code is also passed into
     * ShowPhotoActivity for that slot.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 0x101;
    public static final int REQUEST_CODE_TAKE_PHOTO_BACK = 0x102;
    public static final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 0x103;
    public Unbinder mUnBinder;
    /**
     * Created lazily by showSignatureDialog and then reused; it stays null until the dialog is
     * first opened, which the listeners check for.
     */
    public Dialog mDialogSignature;
    /**
     * Null until the confirm listener first runs, so clearUi only clears it when present.
     */
    public SignatureView mSignatureView;
    /**
     * Holds the fragment only through a weak reference, so queued messages cannot keep a destroyed
     * fragment reachable.
     */
    public SafeLifeCycleHandler mHandler;

    @Override
    public int initContentResId() {
        return R.layout.fragment_additional_materials_step_two;
    }

    @Override
    public void bindViews(View rootView) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnBinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void initViews() {
        // With an invalid name no signature is collected: the preview is hidden, onChecked skips
        // the dialog and checkCanBeUploaded drops the signature requirement.
        if (!mPresenter.isNameValid()) {
            mPiv.setVisibility(View.GONE);
        }
        // Only a handler whose fragment reference was cleared in onDestroyView is replaced, and
        // the presenter is rebound to the replacement; a live handler is kept as is.
        if (mHandler != null && mHandler.fragmentRef.get() == null) {
            mHandler = new SafeLifeCycleHandler(AdditionalMaterialsStepTwoFragment.this);
            mPresenter.bindHandler(mHandler);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only the read-again click in this class sets the presenter back to enabled.
        mPresenter.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnBinder.unbind();
        // Clearing the reference turns any still-delivered message into a no-op in handleMessage,
        // removing callbacks drops queued ones, and the cleared reference is what initViews checks
        // before making a new handler.
        mHandler.clearFragmentRef();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void preparePresenter() {
        super.preparePresenter();
        mPresenter.bindHandler(mHandler);
    }

    @Override
    public void setPresenter(AdditionalMaterialsContract.Presenter presenter) {
        super.setPresenter(presenter);
        // A handler is created here once, and again in initViews after onDestroyView has cleared
        // it, so every bindHandler call hands the presenter the current instance.
        if (mHandler == null) {
            mHandler = new SafeLifeCycleHandler(AdditionalMaterialsStepTwoFragment.this);
        }
        presenter.bindHandler(mHandler);
    }

    @OnCheckedChanged(R.id.checkbox_additional_materials_step_two_agreement)
    public void onChecked(boolean checked) {
        if (mPresenter.isNameValid()) { //当姓名非法时，check时不进行操作

            // Checking opens the signature dialog; unchecking closes it, which is also what
            // happens when the dialog's cancel listener unchecks the box.
            if (checked) {
                showSignatureDialog();
            } else {
                mDialogSignature.dismiss();
            }
        }
        // Runs for both states and also for an invalid name, so the button follows the box even
        // when no signature is needed.
        checkCanBeUploaded();
    }

    @OnClick({R.id.textView_additional_materials_step_two_signature_content, R.id.imageView_additional_materials_step_two_signature, R.id.textView_additional_materials_step_two_read_again, R.id.button_additional_materials_step_two_next_step, R.id.squareImageView_additional_materials_step_two_positive_photo, R.id.squareImageView_additional_materials_step_two_back_photo, R.id.squareImageView_additional_materials_step_two_holding_photo})
    public void onViewClicked(View view) {
        // A click inside the ViewClickFilter window is ignored for every bound view.
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.textView_additional_materials_step_two_signature_content:
                // Opens the agreement page in the in-app web activity, passing the presenter's tag
                // along.
                startActivity(CommonWebActivity.createIntent(getActivity(), mPresenter.getTag(), getString(R.string.unicom_agreement_title), "https://agreement.example/agreement/rwxy.html", true));
                break;
            case R.id.imageView_additional_materials_step_two_signature:
                showSignatureDialog();
                break;
            case R.id.textView_additional_materials_step_two_read_again:
                // clearUi resets the views and calls mPresenter.next() before the presenter is
                // re-enabled.
                clearUi();
                mPresenter.setEnabled(true);
                break;
            case R.id.button_additional_materials_step_two_next_step://下一步
                // With the agreement accepted the flow moves to step index 2; otherwise the
                // presenter is asked to refresh and the step stays.
                if (mPresenter.isAgreed()) {
                    mPresenter.selectStep(2);
                }else {
                    mPresenter.refresh();
                }
                break;
            case R.id.squareImageView_additional_materials_step_two_positive_photo: //正面
                //点击前显示draw,显示后显示image
                //当该view显示有图片的时候,点击放大显示
                if (mSquareImageViewPositivePhoto.getProgress() == 1.0f) {
                    // Progress 1.0 is set only by onPhotoUploaded, so an uploaded photo opens the
                    // viewer with a shared-element transition instead of the camera; slot 1 is
                    // passed to both ShowPhotoActivity and CameraActivity for this photo.
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_POSITIVE, 1, false), REQUEST_CODE_TAKE_PHOTO_POSITIVE, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewPositivePhoto, getString(R.string.transition_show_photo)).toBundle());
                } else {
                    //没有图片时,需要在读取成功后才可调用摄像头拍照
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        // An empty name means onFillIdentity has not run since the last clear, so
                        // the camera is refused until identity data is shown.
                        showToast(R.string.please_read_id_card_first2);
                        return;
                    }
                    // The photo returns through onActivityResult under
                    // REQUEST_CODE_TAKE_PHOTO_POSITIVE.
                    startActivityForResult(CameraActivity.createIntent(getContext(), 1), REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                }
                break;
            case R.id.squareImageView_additional_materials_step_two_back_photo: //反面
                // Same pattern as the positive photo, with slot 2 and the back request code.
                if (mSquareImageViewBackPhoto.getProgress() == 1.0f) {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_BACK, 2, false), REQUEST_CODE_TAKE_PHOTO_BACK, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewBackPhoto, getString(R.string.transition_show_photo)).toBundle());
                } else {
                    //点击前显示draw,显示后显示image
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first2);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 2), REQUEST_CODE_TAKE_PHOTO_BACK);
                }
                break;
            case R.id.squareImageView_additional_materials_step_two_holding_photo: //手持
                // Same pattern with slot 3 and the holding request code.
                if (mSquareImageViewHoldingPhoto.getProgress() == 1.0f) {
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_HOLDING, 3, false), REQUEST_CODE_TAKE_PHOTO_HOLDING, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSquareImageViewHoldingPhoto, getString(R.string.transition_show_photo)).toBundle());
                } else {
                    //点击前显示draw,显示后显示image
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first2);
                        return;
                    }
                    startActivityForResult(CameraActivity.createIntent(getContext(), 3), REQUEST_CODE_TAKE_PHOTO_HOLDING);
                }
                break;
        }
    }

    private void showSignatureDialog() {
        // The dialog and its clear, cancel and confirm listeners are built once, so later openings
        // show the same dialog and pad.
        if (mDialogSignature == null) {
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(), new AdditionalMaterialsStepTwoFragment$1(this),
                    new AdditionalMaterialsStepTwoFragment$2(this), new AdditionalMaterialsStepTwoFragment$3(this));
        }
        // Both the checkbox and the preview image can open the dialog, so an already showing
        // dialog is left alone.
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    private void clearUi() {
        mTextViewIdentityName.setText("");
        mTextViewIdentityAddress.setText("");
        mTextViewIdentityNumber.setText("");
        mTextViewPeriod.setText("");
        mTextViewPositiveWatermark.setVisibility(View.GONE);
        mTextViewBackWatermark.setVisibility(View.GONE);
        mTextViewHoldingWatermark.setVisibility(View.GONE);

        mSquareImageViewPositivePhoto.reset();
        mSquareImageViewBackPhoto.reset();
        mSquareImageViewHoldingPhoto.reset();

        mSquareImageViewPositivePhoto.setImageResource(R.drawable.id_photo01);
        mSquareImageViewBackPhoto.setImageResource(R.drawable.id_photo02);
        mSquareImageViewHoldingPhoto.setImageResource(R.drawable.id_photo05);

        // If the box was checked, this fires onChecked(false), which re-runs checkCanBeUploaded.
        mCheckBox.setChecked(false);
        mPiv.setVisibility(View.GONE);
        mPiv.reset();

        mTextViewAuditState.setText("");
        mImageViewAuditSuccess.setVisibility(View.GONE);
        mProgressBarAudit.setVisibility(View.GONE);
        mTextViewAuditReason.setVisibility(View.GONE);
        mButtonNextStep.setEnabled(false);

        // mPresenter.next() is called only after every view is reset, and the cached signature pad
        // is cleared last so the reopened dialog starts blank.
        mPresenter.next();
        if (mSignatureView != null) {
            mSignatureView.clear();
        }
    }

    private void checkCanBeUploaded() {
        // Enabled only when the presenter reports verified, the box is checked, and either the
        // name is invalid or the preview's progress is exactly 4; for example verified, checked
        // and a valid name with the signature reported as failed (progress -1) gives false, and
        // after onPhotoUploaded(3) sets 4.0 the same inputs give true.
        mButtonNextStep.setEnabled(mPresenter.isVerified() && mCheckBox.isChecked() && (!mPresenter.isNameValid() || mPiv.getProgress() == 4));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancel is filtered out; every other result code goes on to compression.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        BitmapCallback bitmapCallback;

        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO_POSITIVE:
                // On success the bitmap is shown, progress 0.0 marks it taken but not yet reported
                // as uploaded, and saveBitmap gets index 0; only a REQUEST_772 message with index
                // 0 raises it to 1.0.
                bitmapCallback = new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mSquareImageViewPositivePhoto.setImageBitmap(bitmap);
                            mSquareImageViewPositivePhoto.setProgress(0.0f);
                            mPresenter.saveBitmap(0, bitmap);
                        } else {
                            // On compression failure only a placeholder drawable is set, and
                            // progress and saveBitmap are left untouched.
                            mSquareImageViewPositivePhoto.setImageResource(R.drawable.idphoto01);
                        }
                    }
                };

                // Compresses the file PhotoHolder gives for this slot; the callback above receives
                // the result.
                mPresenter.compressImage(PhotoHolder.getPositivePhotoFile(), bitmapCallback);
                break;
            case REQUEST_CODE_TAKE_PHOTO_BACK:
                bitmapCallback = new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mSquareImageViewBackPhoto.setImageBitmap(bitmap);
                            mSquareImageViewBackPhoto.setProgress(0.0f);
                            // Index 1 matches the back branch of onPhotoUploaded and
                            // onPhotoNotUploaded.
                            mPresenter.saveBitmap(1, bitmap);
                        } else {
                            mSquareImageViewBackPhoto.setImageResource(R.drawable.idphoto02);
                        }

                    }
                };
                mPresenter.compressImage(PhotoHolder.getBackPhotoFile(), bitmapCallback);
                break;
            case REQUEST_CODE_TAKE_PHOTO_HOLDING:
                bitmapCallback = new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mSquareImageViewHoldingPhoto.setImageBitmap(bitmap);
                            mSquareImageViewHoldingPhoto.setProgress(0.0f);
                            // Index 2 matches the holding branch of onPhotoUploaded and
                            // onPhotoNotUploaded.
                            mPresenter.saveBitmap(2, bitmap);
                        } else {
                            mSquareImageViewHoldingPhoto.setImageResource(R.drawable.idphoto03);
                        }
                    }
                };

                mPresenter.compressImage(PhotoHolder.getHoldingPhotoFile(), bitmapCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Example: "业务办理时间:<now>\n\n工号:<jobNumber>\n\n二次使用无效". The time is taken at each call, so
     * every photo shows when its own upload finished.
     */
    private String createWatermark() {
        StringBuilder sb = new StringBuilder();
        sb.append("业务办理时间:")
                .append(Constant.Format.dateTimeFormat.format(new Date()))
                .append("\n\n")
                .append("工号:")
                .append(mPresenter.getJobNumber())
                .append("\n\n")
                .append("二次使用无效");
        return sb.toString();
    }

    private void onFillIdentity() {
        // Filling the name here is what unlocks the camera clicks, which test for an empty name.
        mTextViewIdentityName.setText(mPresenter.getRealName());
        mTextViewIdentityAddress.setText(mPresenter.getAddress());
        mTextViewIdentityNumber.setText(mPresenter.getCertificateNo());
        mTextViewPeriod.setText(mPresenter.getPeriod());
        // The audit state shows in-progress in blue with the spinner until onAuditResult hides the
        // spinner.
        mTextViewAuditState.setText(R.string.auditing);
        mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
        mProgressBarAudit.setVisibility(View.VISIBLE);
        checkCanBeUploaded();
    }

    private void onPhotoUploaded(int index) {
        // Indexes 0 to 2 are the photo slots and 3 the signature preview, the same indexes given
        // to saveBitmap; any other index changes no view but still re-runs the check.
        if (index == 0) {
            mSquareImageViewPositivePhoto.setProgress(1.0f);
            mTextViewPositiveWatermark.setVisibility(View.VISIBLE);
            mTextViewPositiveWatermark.setText(createWatermark());
        } else if (index == 1) {
            mSquareImageViewBackPhoto.setProgress(1.0f);
            mTextViewBackWatermark.setVisibility(View.VISIBLE);
            mTextViewBackWatermark.setText(createWatermark());
        } else if (index == 2) {
            mSquareImageViewHoldingPhoto.setProgress(1.0f);
            mTextViewHoldingWatermark.setVisibility(View.VISIBLE);
            mTextViewHoldingWatermark.setText(createWatermark());
        } else if (index == 3) {
            // 4.0 is the value checkCanBeUploaded looks for on the preview, while the photos use
            // 1.0.
            mPiv.setProgress(4.0f);
        }
        checkCanBeUploaded();
    }

    private void onPhotoNotUploaded(int index) {
        if (index == 0) {
            // -1.0 keeps the progress below 1.0, so clicking this photo opens the camera again
            // instead of the viewer.
            mSquareImageViewPositivePhoto.setProgress(-1.0f);
            mTextViewPositiveWatermark.setVisibility(View.GONE);
        } else if (index == 1) {
            mSquareImageViewBackPhoto.setProgress(-1.0f);
            mTextViewBackWatermark.setVisibility(View.GONE);
        } else if (index == 2) {
            mSquareImageViewHoldingPhoto.setProgress(-1.0f);
            mTextViewHoldingWatermark.setVisibility(View.GONE);
        } else if (index == 3) {
            // -1.0 fails the test for 4, so with a valid name the next-step button is disabled.
            mPiv.setProgress(-1.0f);
        }

        checkCanBeUploaded();
    }

    private void onAuditResult(AheadAuditRespEntity respEntity) {
        if ("1".equals(respEntity.getFlag())) { //1表校验成功
            mTextViewAuditState.setText(R.string.audit_succeed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            mImageViewAuditSuccess.setVisibility(View.VISIBLE);
            // Only a passing audit re-runs the check; a failure leaves the button state as it was.
            checkCanBeUploaded();
        } else {
            mTextViewAuditState.setText(R.string.audit_not_passed);
            mTextViewAuditState.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            // The reason text is filled from the response's description and shown only on this
            // branch.
            mTextViewAuditReason.setText(respEntity.getDesc());
            mTextViewAuditReason.setVisibility(View.VISIBLE);
        }
        // The spinner is hidden whichever way the audit went.
        mProgressBarAudit.setVisibility(View.GONE);
    }

    /**
     * Static, so it holds no implicit reference to the fragment; the weak reference is its only
     * link.
     */
    private static class SafeLifeCycleHandler extends Handler {
        public WeakReference<AdditionalMaterialsStepTwoFragment> fragmentRef;

        public SafeLifeCycleHandler(AdditionalMaterialsStepTwoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragmentRef() {
            // Afterwards get() returns null, so handleMessage drops messages and initViews knows
            // to build a new handler.
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            AdditionalMaterialsStepTwoFragment fragment = fragmentRef.get();
            // Messages that arrive after the reference was cleared or collected are ignored.
            if (fragment == null) return;
            // what codes not listed here are ignored.
            switch (msg.what) {
                case AdditionalMaterialsContract.REQUEST_770: //身份证信息
                    fragment.onFillIdentity();
                    break;
                case AdditionalMaterialsContract.REQUEST_772: //拍照得到图片
                    // obj must be an Integer slot index here and in the next case, or the cast
                    // fails.
                    fragment.onPhotoUploaded((Integer)msg.obj);
                    break;
                case AdditionalMaterialsContract.REQUEST_773: //没有拍照得到图片
                    fragment.onPhotoNotUploaded((Integer)msg.obj);
                    break;
                case AdditionalMaterialsContract.REQUEST_776: //后台审核结果
                    // obj must be an AheadAuditRespEntity for this code.
                    fragment.onAuditResult((AheadAuditRespEntity) msg.obj);
                    break;
            }
        }

    }
}
