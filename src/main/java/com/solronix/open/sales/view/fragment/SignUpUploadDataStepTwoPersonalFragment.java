/*
 * Drives the personal-merchant second sign-up step: ID details arrive from the presenter as
 * messages to SafeLifeCycleHandler, the user picks a region, types a store address, takes three ID
 * photos and signs in a dialog, and submit hands all the text to the presenter. Every input change
 * ends in validate(), which enables submit only when the text rules pass, the presenter reports
 * isUploadReady() and the agreement box is checked. Each photo slot keeps its state in
 * ProportionImageView progress: 0.0 while uploading, 1.0 after upload success and -1.0 after
 * failure. The signature listener classes read this fragment's public fields, so those fields must
 * stay reachable from the same package.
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
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.SignUpUploadDataContract;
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
 * 注册上传资料第二步（个人）
 */

public class SignUpUploadDataStepTwoPersonalFragment extends AbsBaseFragment<SignUpUploadDataContract.Presenter> {
    @BindView(R.id.textView_sign_up_upload_data_step_two_personal_fragment_read_again)
    public TextView mTextViewReadAgain;
    @BindView(R.id.textView_sign_up_upload_data_step_two_personal_fragment_identity_name)
    public TextView mTextViewIdentityName;
    @BindView(R.id.textView_sign_up_upload_data_step_two_personal_fragment_identity_number)
    public TextView mTextViewIdentityNumber;
    @BindView(R.id.textView_sign_up_upload_data_step_two_personal_fragment_city)
    public TextView mTextViewCity;
    @BindView(R.id.textView_sign_up_upload_data_step_two_personal_fragment_address)
    public TextView mTextViewIdentityAddress;
    @BindView(R.id.textView_sign_up_upload_data_step_two_personal_fragment_store_address)
    public TextView mTextViewAddress;
    @BindView(R.id.editText_sign_up_upload_data_step_two_personal_fragment_store_address)
    public EditText mEditTextStoreAddress;
    @BindView(R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_positive_photo)
    public ProportionImageView mProportionImageViewPositivePhoto;
    @BindView(R.id.textView_sign_up_upload_data_step_two_personal_fragment_positive_watermark)
    public TextView mTextViewPositiveWatermark;
    @BindView(R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_back_photo)
    public ProportionImageView mProportionImageViewBackPhoto;
    @BindView(R.id.textView_sign_up_upload_data_step_two_personal_fragment_back_watermark)
    public TextView mTextViewBackWatermark;
    @BindView(R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_holding_photo)
    public ProportionImageView mProportionImageViewHoldingPhoto;
    @BindView(R.id.textView_sign_up_upload_data_step_two_personal_fragment_hand_watermark)
    public TextView mTextViewHandWatermark;
    @BindView(R.id.checkBox_sign_up_upload_data_step_two_personal_fragment_agree_agreement)
    public CheckBox mCheckBoxAgreeAgreement;
    @BindView(R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_signature)
    public ProportionImageView mProportionImageViewSignature;
    @BindView(R.id.button_sign_up_upload_data_step_two_personal_fragment_submit)
    public Button mButtonSubmit;
    /**
     * This is created on the first showSignatureDialog call and then reused until the view is
     * destroyed, so strokes stay on
     * the pad until something calls SignatureView.clear(). goBack and the three signature
     * listeners look up the pad inside this dialog.
     */
    public Dialog mDialogSignature;
    /**
     * Built on the first showCityPickerDialog call and reused after that. onDestroyView dismisses
     * it and sets it to null, so the next call builds a new one.
     */
    public BottomDialog mCityPickerDialog;
    public Unbinder mUnBinder;
    /**
     * Created in initData and registered with the presenter, which reports upload, ID-read and
     * city results to it as messages.
     */
    public SafeLifeCycleHandler mHandler;

    /**
     * Passed to the camera and the photo viewer. onActivityResult does not test them; it picks the
     * slot from model.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 200;
    public static final int REQUEST_CODE_TAKE_PHOTO_BACK = 201;
    public static final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 202;

    /**
     * Slot of the most recently tapped photo: 1 positive, 2 back, 3 holding. It is set before the
     * read-ID check, so it changes even when the tap only shows a toast. While it is still 0,
     * onActivityResult does nothing.
     */
    public int model;

    @Override
    public int initContentResId() {
        return R.layout.fragment_sign_up_upload_data_step_two_personal;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The handler is created before it is registered, so the presenter never holds a null
        // handler. The device starts out disconnected; only the read-again action sets it to
        // connected, and only after clearUI.
        mHandler = new SafeLifeCycleHandler(this);
        mPresenter.registerHandler(mHandler);
        mPresenter.setDeviceConnected(false);
    }

    @Override
    public void bindViews(View view) {
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initViews() {
        //拦截回车键
        mEditTextStoreAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for hardware Enter key events, which consumes them so the
                // field gets no line break. Soft-keyboard actions arrive with a null event, return
                // false and get the default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * Resets the agreement step. Unchecking the box does not open the dialog, because
     * onCheckedChanged acts only on true. The pad strokes are cleared here so the next signature
     * starts blank, and initViews attaches the Enter listener again.
     */
    public void goBack() {
        mCheckBoxAgreeAgreement.setChecked(false);
        mProportionImageViewSignature.setImageBitmap(null);
        if (mDialogSignature != null) {
            SignatureView signatureView = ButterKnife.findById(mDialogSignature, R.id.signatureView_dialog_signature);
            signatureView.clear();
        }
        initViews();
    }

    @OnCheckedChanged(R.id.checkBox_sign_up_upload_data_step_two_personal_fragment_agree_agreement)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking opens the dialog. Unchecking from goBack, clearUI or the dismiss listener
        // does nothing here.
        if (isChecked) {
            showSignatureDialog();
        }
    }

    @OnTextChanged(value = {
            R.id.textView_sign_up_upload_data_step_two_personal_fragment_identity_name,
            R.id.textView_sign_up_upload_data_step_two_personal_fragment_identity_number,
            R.id.textView_sign_up_upload_data_step_two_personal_fragment_address,
            R.id.textView_sign_up_upload_data_step_two_personal_fragment_city,
            R.id.editText_sign_up_upload_data_step_two_personal_fragment_store_address}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // The city text is in this list, so onSelectCity's setText also leads here. The
        // picked-region text view is not in the list, which is why the picker listener calls
        // validate itself.
        validate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Card reading is tied to the fragment's life, not to its view. View cleanup happens in
        // onDestroyView.
        mPresenter.stopReadCard();
    }

    @Override
    public void onDestroyView() {
        // The dialogs are dismissed before super so their windows are not left behind. Nulling
        // them means they are rebuilt against the new view if one is created.
        if (mDialogSignature != null) {
            mDialogSignature.dismiss();
            mDialogSignature = null;
        }
        if (mCityPickerDialog != null) {
            mCityPickerDialog.dismiss();
            mCityPickerDialog = null;
        }
        super.onDestroyView();
        mUnBinder.unbind();
        // Clearing the weak reference and the queued messages stops late presenter messages from
        // reaching views that were already unbound.
        mHandler.clearReference();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onSelectCity(String cityName) {
        // Called from the handler for message 515.
        mTextViewCity.setText(cityName);
    }

    private void clearUI() {
        /*
         * 清空身份证信息区域所有数据
         * 清空门店地址、详细地址
         * 清空三张照片数据
         * 隐藏签名图片
         * 禁用提交按钮
         */
        mTextViewIdentityName.setText("");
        mTextViewIdentityNumber.setText("");
        mTextViewIdentityAddress.setText("");
        mTextViewAddress.setText("");
        mEditTextStoreAddress.setText("");
        // Each slot is reset before its placeholder is set, so progress drops below 1.0 and the
        // next tap opens the camera again. The setText("") calls fire afterTextChanged, which runs
        // validate. Unchecking the box below does not open the signature dialog.
        mProportionImageViewPositivePhoto.reset();
        mProportionImageViewBackPhoto.reset();
        mProportionImageViewHoldingPhoto.reset();
        mProportionImageViewPositivePhoto.setImageResource(R.drawable.id_photo01);
        mProportionImageViewBackPhoto.setImageResource(R.drawable.id_photo02);
        mProportionImageViewHoldingPhoto.setImageResource(R.drawable.id_photo03);
        mTextViewPositiveWatermark.setVisibility(View.GONE);
        mTextViewBackWatermark.setVisibility(View.GONE);
        mTextViewHandWatermark.setVisibility(View.GONE);
        mCheckBoxAgreeAgreement.setChecked(false);
        mProportionImageViewSignature.setVisibility(View.GONE);
        mButtonSubmit.setEnabled(false);
    }

    @OnClick({R.id.button_sign_up_upload_data_step_two_personal_fragment_submit,
            R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_back_photo,
            R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_holding_photo,
            R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_positive_photo,
            R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_signature,
            R.id.textView_sign_up_upload_data_step_two_personal_fragment_city,
            R.id.textView_sign_up_upload_data_step_two_personal_fragment_read_again,
            R.id.textView_sign_up_upload_data_step_two_personal_fragment_signature_content,
            R.id.textView_sign_up_upload_data_step_two_personal_fragment_store_address})
    public void onViewClicked(View view) {
        // One shared guard for every view in this handler; a fast second tap on any of them is
        // ignored.
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.button_sign_up_upload_data_step_two_personal_fragment_submit:
                // The full store address is the picked region followed by the typed detail. For
                // example, a region of "PC" and a detail of "No. 5" give "PCNo. 5". The second
                // argument to signUp is passed as null.
                StringBuilder sb = new StringBuilder();
                sb.append(mTextViewAddress.getText().toString())
                        .append(mEditTextStoreAddress.getText().toString());
                mPresenter.signUp(mTextViewIdentityName.getText().toString(), null,
                        mTextViewIdentityNumber.getText().toString(), mTextViewIdentityAddress.getText().toString(),
                        sb.toString());
                break;
            case R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_back_photo:
                model = 2;
                // Progress equals 1.0 only after an upload succeeded. Otherwise (initial, 0.0 or
                // -1.0) the photo is retaken with the camera, which needs an ID name to be read
                // first. An uploaded photo opens the viewer instead, with a shared-element
                // transition from this thumbnail.
                if (mProportionImageViewBackPhoto.getProgress() != 1.0F) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first5);
                        return;
                    }
                    intent = CameraActivity.createIntent(getContext(), 2);
                    // The camera is started from the host activity, while the viewer below is
                    // started from the fragment.
                    getActivity().startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_BACK);
                } else {
                    intent = ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_BACK, 2, false);
                    ActivityOptionsCompat optionsCompat =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    mProportionImageViewBackPhoto, getString(R.string.transition_show_photo));
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_BACK, optionsCompat.toBundle());
                }
                break;
            case R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_holding_photo:
                model = 3;
                // Same flow as the back slot, for the holding slot with model 3.
                if (mProportionImageViewHoldingPhoto.getProgress() != 1.0F) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first5);
                        return;
                    }
                    intent = CameraActivity.createIntent(getContext(), 4);
                    getActivity().startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_HOLDING);
                } else {
                    intent = ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_HOLDING, 3, false);
                    ActivityOptionsCompat optionsCompat =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    mProportionImageViewHoldingPhoto, getString(R.string.transition_show_photo));
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_HOLDING, optionsCompat.toBundle());
                }
                break;
            case R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_positive_photo:
                model = 1;
                // Same flow for the positive slot with model 1.
                if (mProportionImageViewPositivePhoto.getProgress() != 1.0F) {
                    if (TextUtils.isEmpty(mTextViewIdentityName.getText())) {
                        showToast(R.string.please_read_id_card_first5);
                        return;
                    }
                    intent = CameraActivity.createIntent(getContext(), 1);
                    getActivity().startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                } else {
                    intent = ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_POSITIVE, 1, false);
                    ActivityOptionsCompat optionsCompat =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    mProportionImageViewPositivePhoto, getString(R.string.transition_show_photo));
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_POSITIVE, optionsCompat.toBundle());
                }
                break;
            case R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_signature:
                // Reopens the reused dialog, so the earlier strokes are still on the pad.
                showSignatureDialog();
                break;
            case R.id.textView_sign_up_upload_data_step_two_personal_fragment_city:
                mPresenter.goSelectCity();
                break;
            case R.id.textView_sign_up_upload_data_step_two_personal_fragment_read_again:
                clearUI();
                // The form is cleared first so fields from the previous card do not mix with the
                // new read.
                mPresenter.setDeviceConnected(true);
                break;
            case R.id.textView_sign_up_upload_data_step_two_personal_fragment_signature_content:
                // Opens the agreement text in a web page. Reading it does not check the box.
                intent = CommonWebActivity.createIntent(getActivity(), mPresenter.getTag(),
                        getString(R.string.cooperation_agreement), "https://sales.example/agreement/merchantJoinAgreement.html", true);
                startActivity(intent);
                break;
            case R.id.textView_sign_up_upload_data_step_two_personal_fragment_store_address:
                showCityPickerDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on model rather than requestCode. A result other than RESULT_OK (camera
        // cancelled, viewer closed) is ignored; a retake from the viewer returns RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        switch (model) {
            case 1:
                // Each slot has its own file holder and upload index: model 1 uses index 0, 2 uses
                // 1 and 3 uses 2. The index comes back in the message to onUploadPhotoSuccess or
                // onUploadPhotoFail and picks the same view.
                mPresenter.compressPhoto(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {

                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mProportionImageViewPositivePhoto.setImageBitmap(bitmap);
                            // 0.0 marks the photo as uploading until the handler reports success
                            // (1.0) or failure (-1.0).
                            mProportionImageViewPositivePhoto.setProgress(0.0F);
                            mPresenter.uploadPhoto(0, bitmap);
                        } else {
                            // When compression fails, the placeholder depends on
                            // getMerchantType(). The previous bitmap is replaced either way.
                            if (mPresenter.getMerchantType() == 0) {
                                mProportionImageViewPositivePhoto.setImageResource(R.drawable.idphoto01);
                            } else {
                                mProportionImageViewPositivePhoto.setImageResource(R.drawable.idphoto07);
                            }
                        }
                    }
                });
                break;

            case 2:
                // Back-slot counterpart of case 1, using upload index 1.
                mPresenter.compressPhoto(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {

                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mProportionImageViewBackPhoto.setImageBitmap(bitmap);
                            mProportionImageViewBackPhoto.setProgress(0.0F);
                            mPresenter.uploadPhoto(1, bitmap);
                        } else {
                            if (mPresenter.getMerchantType() == 0) {
                                mProportionImageViewBackPhoto.setImageResource(R.drawable.idphoto02);
                            } else {
                                mProportionImageViewBackPhoto.setImageResource(R.drawable.idphoto07);
                            }
                        }
                    }
                });
                break;

            case 3:
                // Holding-slot counterpart of case 1, using upload index 2.
                mPresenter.compressPhoto(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {

                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mProportionImageViewHoldingPhoto.setImageBitmap(bitmap);
                            mProportionImageViewHoldingPhoto.setProgress(0.0F);
                            mPresenter.uploadPhoto(2, bitmap);
                        } else {
                            if (mPresenter.getMerchantType() == 0) {
                                mProportionImageViewHoldingPhoto.setImageResource(R.drawable.idphoto03);
                            } else {
                                mProportionImageViewHoldingPhoto.setImageResource(R.drawable.idphoto06);
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Only hides the dialog. The instance and its strokes are kept for the next
     * showSignatureDialog.
     */
    final void dismissSignatureDialog() {
        if (mDialogSignature != null && mDialogSignature.isShowing()) {
            mDialogSignature.dismiss();
        }
    }

    private void showSignatureDialog() {
        // When the box is unchecked, checking it fires onCheckedChanged, which calls this method
        // again; that nested call passes this test and shows the dialog. Returning here keeps the
        // outer call from showing it a second time.
        if (!mCheckBoxAgreeAgreement.isChecked()) {
            mCheckBoxAgreeAgreement.setChecked(true);
            return;
        }
        if (mDialogSignature == null) {
            // Each listener holds this fragment and looks up the pad through mDialogSignature.
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(), new SignatureClearClickListener(this), new SignatureDismissClickListener(this), new SignatureSaveClickListener(this));
        }
        // Guards against a second show while the dialog is already visible.
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    private void showCityPickerDialog() {
        if (mCityPickerDialog == null) {
            mCityPickerDialog = new BottomDialog(getActivity());
            mCityPickerDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(Province province, City city, County county, Street street) {
                    // Joins the non-null levels with no separator. For example, province "P", city
                    // "C", county null and street null give "PC".
                    StringBuilder sb = new StringBuilder();
                    sb.append(province == null ? "" : province.name)
                            .append(city == null ? "" : city.name)
                            .append(county == null ? "" : county.name)
                            .append(street == null ? "" : street.name);
                    mTextViewAddress.setText(sb.toString());
                    // The field can already be null if the view was destroyed while the picker was
                    // open.
                    if (mCityPickerDialog != null) {
                        mCityPickerDialog.dismiss();
                    }
                    // The region text view is not watched by afterTextChanged, so validate must be
                    // called here for submit to update.
                    validate();
                }
            });
            mCityPickerDialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {

                @Override
                public void dialogclose() {
                    // Closing the picker only dismisses it; the current region text stays as it
                    // was.
                    if (mCityPickerDialog != null) {
                        mCityPickerDialog.dismiss();
                    }
                }
            });
        }
        mCityPickerDialog.show();
    }

    /**
     * Builds three lines separated by blank lines: the handling time (the current time,
     * formatted), the presenter's device id as the work number, and a note that the photo is
     * invalid for a second use. It is built when the upload success arrives, so the time shown is
     * the completion time.
     */
    private String createWatermark() {
        StringBuilder sb = new StringBuilder();
        sb.append("业务办理时间:")
                .append(Constant.Format.dateTimeFormat.format(new Date(System.currentTimeMillis())))
                .append("\n\n")
                .append("工号:")
                .append(mPresenter.getDeviceId())
                .append("\n\n")
                .append("二次使用无效");
        return sb.toString();
    }

    /**
     * 上传照片成功回调（以下4张图片需均上传成功）
     * 1.身份证正面照
     * 2.身份证反面照
     * 3.手持身份证照
     * 4.签名照片
     *
     * @param viewIndex 照片序号
     */
    private void onUploadPhotoSuccess(int viewIndex) {
        // Indexes 0 to 2 are the photo slots; any other index, including 3 sent by
        // SignatureSaveCallback, goes to the default branch. Setting progress to 1.0 makes the
        // next tap on that photo open the viewer instead of the camera.
        switch (viewIndex) {
            case 0:
                mProportionImageViewPositivePhoto.setProgress(1.0F);
                mTextViewPositiveWatermark.setText(createWatermark());
                mTextViewPositiveWatermark.setVisibility(View.VISIBLE);
                break;
            case 1:
                mProportionImageViewBackPhoto.setProgress(1.0F);
                mTextViewBackWatermark.setText(createWatermark());
                mTextViewBackWatermark.setVisibility(View.VISIBLE);
                break;
            case 2:
                mProportionImageViewHoldingPhoto.setProgress(1.0F);
                mTextViewHandWatermark.setText(createWatermark());
                mTextViewHandWatermark.setVisibility(View.VISIBLE);
                break;
            default:
                mProportionImageViewSignature.setProgress(4.0F);
                break;
        }
        // isUploadReady may have changed, so submit is evaluated again.
        validate();
    }

    /**
     * -1.0 is not 1.0, so the next tap on a failed slot retakes the photo with the camera.
     */
    private void onUploadPhotoFail(int viewIndex) {
        switch (viewIndex) {
            case 0:
                mProportionImageViewPositivePhoto.setProgress(-1.0F);
                break;
            case 1:
                mProportionImageViewBackPhoto.setProgress(-1.0F);
                break;
            case 2:
                mProportionImageViewHoldingPhoto.setProgress(-1.0F);
                break;
            default:
                mProportionImageViewSignature.setProgress(-1.0F);
                break;
        }
        validate();
    }

    private void onFillIdentity() {
        // Fills the fields with the presenter's values after message 533. The setText calls
        // already trigger validate through afterTextChanged, and it runs once more at the end.
        mTextViewIdentityName.setText(mPresenter.getName());
        mTextViewIdentityAddress.setText(mPresenter.getAddress());
        mTextViewIdentityNumber.setText(mPresenter.getNumber());
        validate();
    }

    private void onReadIdentityFail() {
        // Shows the read-again option. Tapping it clears the form and marks the device as
        // connected again.
        mTextViewReadAgain.setVisibility(View.VISIBLE);
        validate();
    }

    /**
     * All six checks run even after one fails, so every bad field gets the fail icon. The rules
     * are: name at least 1 character, ID number at least 18, city not empty, ID address more than
     * 2, store detail at least 1, and region not empty. For example, a 17-character number fails.
     * The two picker fields show an arrow icon when they pass; the others clear their icon.
     */
    private void validate() {
        boolean valid = true;
        if (mTextViewIdentityName.length() < 1) {
            valid = false;
            mTextViewIdentityName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
        } else {
            mTextViewIdentityName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (mTextViewIdentityNumber.length() < 18) {
            valid = false;
            mTextViewIdentityNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
        } else {
            mTextViewIdentityNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (mTextViewCity.length() == 0) {
            valid = false;
            mTextViewCity.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
        } else {
            mTextViewCity.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.sssdk_oks_arrow_each), null);
        }
        if (mTextViewIdentityAddress.length() <= 2) {
            valid = false;
            mTextViewIdentityAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
        } else {
            mTextViewIdentityAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (mEditTextStoreAddress.length() < 1) {
            valid = false;
            mEditTextStoreAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
        } else {
            mEditTextStoreAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (mTextViewAddress.length() == 0) {
            valid = false;
            mTextViewAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
        } else {
            mTextViewAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.sssdk_oks_arrow_each), null);
        }
        // The field checks alone are not enough; upload readiness and the agreement box also gate
        // submit.
        if (valid && mPresenter.isUploadReady() && mCheckBoxAgreeAgreement.isChecked()) {
            mButtonSubmit.setEnabled(true);
        } else {
            mButtonSubmit.setEnabled(false);
        }
    }

    /**
     * UI主线程消息处理
     */
    private static class SafeLifeCycleHandler extends Handler {
        public WeakReference<SignUpUploadDataStepTwoPersonalFragment> fragmentRef;

        public SafeLifeCycleHandler(SignUpUploadDataStepTwoPersonalFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public void clearReference() {
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is null after clearReference or once the fragment is garbage
            // collected; a late message is then dropped.
            SignUpUploadDataStepTwoPersonalFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 512: {
                    // For 512 and 513, obj must be a boxed Integer slot index; the cast fails for
                    // any other type.
                    fragment.onUploadPhotoSuccess((int) msg.obj);
                    break;
                }
                case 513: {
                    fragment.onUploadPhotoFail((int) msg.obj);
                    break;
                }
                case 533: {
                    fragment.onFillIdentity();
                    break;
                }
                case 534: {
                    fragment.onReadIdentityFail();
                    break;
                }
                case 515: {
                    // For 515, obj must be the city name as a String.
                    fragment.onSelectCity((String) msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
