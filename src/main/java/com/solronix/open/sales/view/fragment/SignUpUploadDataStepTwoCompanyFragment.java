/*
 * Collects a company's details, three ID photos and a handwritten signature. Submit is enabled
 * only when every field passes, the presenter reports the uploads ready and the agreement is
 * checked. A photo tap records its slot in mModel and opens either the camera or, for an uploaded
 * slot, a preview; onActivityResult then compresses that slot's file and asks the presenter to
 * upload it as type 0, 1 or 2. The presenter answers through SafeLifeCycleHandler messages that
 * mark a slot as uploaded or failed and rerun validate. The signature goes through a lazily built
 * dialog whose three listeners clear, cancel or save it, and a saved signature is uploaded as type
 * 3.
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

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 机构信息填写和证件照片上传
 */

public class SignUpUploadDataStepTwoCompanyFragment extends AbsBaseFragment<SignUpUploadDataContract.Presenter> {
    /**
     * These request codes are used both to start the camera or preview activity and as an argument
     * to ShowPhotoActivity.createIntent.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 200;
    public static final int REQUEST_CODE_TAKE_PHOTO_BACK = 201;
    public static final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 202;

    public Unbinder mUnBinder;
    /**
     * Created in initData and registered with the presenter, which sends upload and city results
     * to it. onDestroyView cuts its link to the fragment.
     */
    public SafeLifeCycleHandler mHandler;

    @BindView(R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_positive_photo)         public ProportionImageView mProportionImageViewPositivePhoto;
    @BindView(R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_back_photo)             public ProportionImageView mProportionImageViewBackPhoto;
    @BindView(R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_holding_photo)          public ProportionImageView mProportionImageViewHoldingPhoto;
    @BindView(R.id.textView_sign_up_upload_data_step_two_company_fragment_positive_watermark)                public TextView mTextViewPositiveWatermark;
    @BindView(R.id.textView_sign_up_upload_data_step_two_company_fragment_back_watermark)                    public TextView mTextViewBackWatermark;
    @BindView(R.id.textView_sign_up_upload_data_step_two_company_fragment_hand_watermark)                    public TextView mTextViewHandWatermark;
    @BindView(R.id.editText_sign_up_upload_data_step_two_company_fragment_user_name)                         public EditText mEditTextUserName;
    @BindView(R.id.editText_sign_up_upload_data_step_two_company_fragment_store_name)                        public EditText mEditTextStoreName;
    @BindView(R.id.editText_sign_up_upload_data_step_two_company_fragment_license_number)                    public EditText mEditTextLicenseNumber;
    @BindView(R.id.textView_sign_up_upload_data_step_two_company_fragment_city)                              public TextView mTextViewCity;
    @BindView(R.id.editText_sign_up_upload_data_step_two_company_fragment_address)                           public EditText mEditTextAddress;
    @BindView(R.id.button_sign_up_upload_data_step_two_company_fragment_submit)                              public Button mButtonSubmit;
    @BindView(R.id.textView_sign_up_upload_data_step_two_company_fragment_store_address)                     public TextView mTextViewAddress;
    @BindView(R.id.checkBox_sign_up_upload_data_step_two_company_fragment_agree_agreement)                   public CheckBox mCheckBoxAgreeAgreement;
    @BindView(R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_signature)              public ProportionImageView mProportionImageViewSignature;

    public int mModel;// 当前拍摄的照片: 1 正面, 2 反面, 3 手持
    public BottomDialog mCityPickerDialog;
    /**
     * Built on the first showSignatureDialog call and reused after that. onDestroyView dismisses
     * it and sets it to null, so the next view builds a fresh one.
     */
    public Dialog mDialogSignature;

    @Override
    public int initContentResId() {
        return R.layout.fragment_sign_up_upload_data_step_two_company;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The handler must exist before registerHandler, because the presenter keeps it to post
        // results.
        mHandler = new SafeLifeCycleHandler(this);
        mPresenter.registerHandler(mHandler);
    }

    @Override
    public void initViews() {
        // 给EditText监听软键盘的回车按钮
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes an Enter key event on the address and store name fields.
                // Editor actions that arrive without a key event return false and keep their
                // default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        };

        mEditTextAddress.setOnEditorActionListener(editorActionListener);
        mEditTextStoreName.setOnEditorActionListener(editorActionListener);
        // Runs once at setup so the error icons and the submit button reflect the initial, mostly
        // empty fields.
        validate();
    }

    /**
     * Resets the signature state: unchecking fires the checked-change handler with false, which
     * does nothing. The preview image is emptied, and the pad is cleared if the dialog was ever
     * built.
     */
    public void goBack() {
        mCheckBoxAgreeAgreement.setChecked(false);
        mProportionImageViewSignature.setImageBitmap(null);

        if (mDialogSignature != null) {
            ((SignatureView) ButterKnife.findById(mDialogSignature, R.id.signatureView_dialog_signature)).clear();
        }

        // initViews sets the editor listeners again and reruns validate. Because the box is now
        // unchecked, submit ends up disabled.
        initViews();
    }

    @Override
    public void bindViews(View rootView) {
        mUnBinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        // Dialogs are dismissed and dropped before the views go away, so none stays attached to a
        // destroyed view.
        if (mDialogSignature != null) {
            mDialogSignature.dismiss();
            mDialogSignature = null;
        }
        if (mCityPickerDialog != null) {
            mCityPickerDialog.dismiss();
            mCityPickerDialog = null;
        }
        super.onDestroyView();
        // Unbinding happens after super.onDestroyView, and the bound view fields must not be used
        // after this point.
        mUnBinder.unbind();
        // 清除消息和释放Fragment
        mHandler.clearFragment();
        // The weak reference is cleared first, so a message already being handled finds no
        // fragment. The queue is then emptied, so pending upload results never reach unbound
        // views.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({
            R.id.textView_sign_up_upload_data_step_two_company_fragment_store_address,
            R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_positive_photo,
            R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_back_photo,
            R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_holding_photo,
            R.id.button_sign_up_upload_data_step_two_company_fragment_submit,
            R.id.textView_sign_up_upload_data_step_two_company_fragment_signature_content,
            R.id.textView_sign_up_upload_data_step_two_company_fragment_city,
            R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_signature
    })
    public void onViewClicked(View view) {
        // A second tap that ViewClickFilter rejects is ignored before any branch runs.
        if (ViewClickFilter.isFastDoubleClick()) return;

        switch (view.getId()) {
            case R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_positive_photo:
                // Progress 1 is set only by onUploadPhotoSuccess. A slot that is not uploaded,
                // including a failed one at -1, opens the camera; an uploaded one opens the
                // preview.
                if (mProportionImageViewPositivePhoto.getProgress() != 1) {
                    // The camera is only offered after a user name is entered; otherwise a toast
                    // is shown.
                    if (TextUtils.isEmpty(mEditTextUserName.getText())) {
                        showToast(R.string.please_read_id_card_first6);
                    } else {
                        // The camera is started from the host activity, while the preview below is
                        // started from the fragment with a shared-element transition from the
                        // tapped image.
                        getActivity().startActivityForResult(CameraActivity.createIntent(getContext(), 5), REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                    }
                } else {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mProportionImageViewPositivePhoto, getString(R.string.transition_show_photo));
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_POSITIVE, 5, false), REQUEST_CODE_TAKE_PHOTO_POSITIVE, optionsCompat.toBundle());
                }
                // mModel is set even when only the toast was shown. onActivityResult relies on it
                // to pick which slot a result belongs to.
                mModel = 0x1;
                break;
            case R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_back_photo:
                if (mProportionImageViewBackPhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mEditTextUserName.getText())) {
                        showToast(R.string.please_read_id_card_first6);
                    } else {
                        getActivity().startActivityForResult(CameraActivity.createIntent(getContext(), 6), REQUEST_CODE_TAKE_PHOTO_BACK);
                    }
                } else {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mProportionImageViewBackPhoto, getString(R.string.transition_show_photo));
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_BACK, 6, false), REQUEST_CODE_TAKE_PHOTO_BACK, optionsCompat.toBundle());
                }
                mModel = 0x2;
                break;
            case R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_holding_photo:
                if (mProportionImageViewHoldingPhoto.getProgress() != 1) {
                    if (TextUtils.isEmpty(mEditTextUserName.getText())) {
                        showToast(R.string.please_read_id_card_first6);
                    } else {
                        getActivity().startActivityForResult(CameraActivity.createIntent(getContext(), 7), REQUEST_CODE_TAKE_PHOTO_HOLDING);
                    }
                } else {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mProportionImageViewHoldingPhoto, getString(R.string.transition_show_photo));
                    startActivityForResult(ShowPhotoActivity.createIntent(getContext(), REQUEST_CODE_TAKE_PHOTO_HOLDING, 7, false), REQUEST_CODE_TAKE_PHOTO_HOLDING, optionsCompat.toBundle());
                }
                mModel = 0x3;
                break;
            case R.id.button_sign_up_upload_data_step_two_company_fragment_submit:
                // Joins the picked region text with the typed detail address without a separator.
                // For example, a region "ABC" and a detail "Road 1" give "ABCRoad 1".
                String merchantAddress = mTextViewAddress.getText().toString() + mEditTextAddress.getText().toString();
                // The fourth argument is always passed as an empty string from this screen.
                mPresenter.signUp(mEditTextUserName.getText().toString(), mEditTextStoreName.getText().toString(), mEditTextLicenseNumber.getText().toString(), "", merchantAddress);
                break;
            case R.id.textView_sign_up_upload_data_step_two_company_fragment_city:
                mPresenter.goSelectCity();
                break;
            case R.id.textView_sign_up_upload_data_step_two_company_fragment_store_address:
                showCityPickerDialog();
                break;
            case R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_signature:
                showSignatureDialog();
                break;
            case R.id.textView_sign_up_upload_data_step_two_company_fragment_signature_content:
                startActivity(CommonWebActivity.createIntent(getActivity(), mPresenter.getTag(), getString(R.string.cooperation_agreement), "https://sales.example/agreement/merchantJoinAgreement.html", true));
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged(R.id.checkBox_sign_up_upload_data_step_two_company_fragment_agree_agreement)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check opens the signature dialog. Unchecking, whether by the user or from goBack
        // or the cancel listener, does nothing here.
        if (isChecked) {
            showSignatureDialog();
        }
    }

    /**
     * The slot comes from mModel, set on the last photo tap. requestCode is not consulted, and a
     * result other than RESULT_OK is ignored. If compression fails, the slot's placeholder image
     * is restored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        BitmapCallback callback;
        File compressFile;
        // requestCode is not used here. The slot comes from mModel, which stays 0 until a photo is
        // tapped, and that case falls to the default branch and skips compression.
        switch (mModel) {
            case 0x1:
                compressFile = PhotoHolder.getPositivePhotoFile();
                callback = new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mProportionImageViewPositivePhoto.setImageBitmap(bitmap);
                            mProportionImageViewPositivePhoto.setProgress(0);
                            mPresenter.uploadPhoto(0, bitmap);
                        } else {
                            // The placeholder depends on merchant type: type 0 restores one
                            // drawable and any other type restores another.
                            mProportionImageViewPositivePhoto.setImageResource(mPresenter.getMerchantType() == 0 ? R.drawable.idphoto01 : R.drawable.idphoto07);
                        }
                    }
                };
                break;
            case 0x2:
                compressFile = PhotoHolder.getBackPhotoFile();
                callback = new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mProportionImageViewBackPhoto.setImageBitmap(bitmap);
                            mProportionImageViewBackPhoto.setProgress(0);
                            // Upload types 0, 1 and 2 match the branches in onUploadPhotoSuccess
                            // and onUploadPhotoFail for the positive, back and holding slots.
                            mPresenter.uploadPhoto(1, bitmap);
                        } else {
                            mProportionImageViewBackPhoto.setImageResource(mPresenter.getMerchantType() == 0 ? R.drawable.idphoto02 : R.drawable.idphoto07);
                        }
                    }
                };
                break;
            case 0x3:
                compressFile = PhotoHolder.getHoldingPhotoFile();
                callback = new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            mProportionImageViewHoldingPhoto.setImageBitmap(bitmap);
                            mProportionImageViewHoldingPhoto.setProgress(0);
                            mPresenter.uploadPhoto(2, bitmap);
                        } else {
                            mProportionImageViewHoldingPhoto.setImageResource(mPresenter.getMerchantType() == 0 ? R.drawable.idphoto03 : R.drawable.idphoto06);
                        }
                    }
                };
                break;
            default:
                return;
        }
        // The BitmapCallback runs after compression. On success it shows the bitmap with progress
        // 0 and starts the upload, whose result later arrives through mHandler.
        mPresenter.compressPhoto(compressFile, callback);
    }

    /**
     * 生成照片水印文本
     *
     * @return String type
     */
    private String createWatermark() {
        // Builds the overlay from the current time, formatted with Constant.Format.dateTimeFormat,
        // and the presenter's device ID, with a fixed note at the end.
        return "业务办理时间:" + Constant.Format.dateTimeFormat.format(new Date(System.currentTimeMillis())) + "\n\n" +
                "工号:" + mPresenter.getDeviceId() + "\n\n二次使用无效";
    }

    /**
     * Called from SafeLifeCycleHandler with the upload type. Progress 1 marks a photo slot as
     * uploaded, so later taps open the preview, and the watermark is then shown over it.
     */
    private void onUploadPhotoSuccess(int type) {
        if (type == 0) {
            mProportionImageViewPositivePhoto.setProgress(1f);
            mTextViewPositiveWatermark.setText(createWatermark());
            mTextViewPositiveWatermark.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            mProportionImageViewBackPhoto.setProgress(1f);
            mTextViewBackWatermark.setText(createWatermark());
            mTextViewBackWatermark.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mProportionImageViewHoldingPhoto.setProgress(1f);
            mTextViewHandWatermark.setText(createWatermark());
            mTextViewHandWatermark.setVisibility(View.VISIBLE);
        } else {
            // Any other type, such as 3 from the signature upload, updates the signature view.
            mProportionImageViewSignature.setProgress(4f);
        }
        validate();
    }

    /**
     * Progress -1 leaves the slot not at 1, so the next tap retakes the photo. validate then
     * recomputes the submit button.
     */
    private void onUploadPhotoFail(int type) {
        if (type == 0) {
            mProportionImageViewPositivePhoto.setProgress(-1f);
        } else if (type == 1) {
            mProportionImageViewBackPhoto.setProgress(-1f);
        } else if (type == 2) {
            mProportionImageViewHoldingPhoto.setProgress(-1f);
        } else {
            mProportionImageViewSignature.setProgress(-1f);
        }

        validate();
    }

    /**
     * 弹出选择地址对话框
     */
    private void showCityPickerDialog() {
        // Built once and reused until the view is destroyed, so later calls only show it again
        // with the same listeners.
        if (mCityPickerDialog == null) {
            mCityPickerDialog = new BottomDialog(getActivity());
            mCityPickerDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(Province province, City city, County county, Street street) {
                    // Null parts become empty strings and the parts are joined with no separator.
                    // For example, a province and a city with null county and street show just
                    // those two names.
                    String showContent = (province == null ? "" : province.name) +
                            (city == null ? "" : city.name) +
                            (county == null ? "" : county.name) +
                            (street == null ? "" : street.name);
                    mTextViewAddress.setText(showContent);
                    if (mCityPickerDialog != null) {
                        mCityPickerDialog.dismiss();
                    }
                    // The region text view is checked by validate, so picking an address can
                    // enable submit.
                    validate();
                }
            });

            // Closing the picker from its own control dismisses the same reused dialog.
            mCityPickerDialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
                @Override
                public void dialogclose() {
                    if (mCityPickerDialog != null) {
                        mCityPickerDialog.dismiss();
                    }
                }
            });
        }

        mCityPickerDialog.show();
    }

    /**
     * 弹出签名框
     */
    private void showSignatureDialog() {
        // When unchecked, this only checks the box. CompoundButton calls its listener during
        // setChecked, so onCheckedChanged(true) calls this method again, and that second call
        // finds the box checked and goes on to show the dialog.
        if (!mCheckBoxAgreeAgreement.isChecked()) {
            mCheckBoxAgreeAgreement.setChecked(true);
            return;
        }

        if (mDialogSignature == null) {
            // The three listeners handle the dialog's clear, cancel and save controls. Each holds
            // this fragment and reads mDialogSignature from it.
            mDialogSignature = DialogUtil.createSignatureDialog(getActivity(),
                    new SignUpUploadDataStepTwoCompanyFragment$7(this),
                    new SignUpUploadDataStepTwoCompanyFragment$8(this),
                    new SignUpUploadDataStepTwoCompanyFragment$9(this));
        }

        // The isShowing check keeps show from being called again on a dialog that is already
        // visible.
        if (!mDialogSignature.isShowing()) {
            mDialogSignature.show();
        }
    }

    /**
     * Package-private so the cancel listener can call it. It does nothing if the dialog was never
     * built or is already hidden.
     */
    final void dismissSignatureDialog() {
        if (mDialogSignature != null && mDialogSignature.isShowing()) {
            mDialogSignature.dismiss();
        }
    }

    /**
     * Static, and it holds the fragment only through a WeakReference, so queued messages do not
     * keep the fragment alive.
     */
    private static class SafeLifeCycleHandler extends Handler {

        public WeakReference<SignUpUploadDataStepTwoCompanyFragment> fragmentRef;

        public SafeLifeCycleHandler(SignUpUploadDataStepTwoCompanyFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Called from onDestroyView so messages handled afterwards see a null fragment and return
         * early.
         */
        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            SignUpUploadDataStepTwoCompanyFragment fragment = fragmentRef.get();
            if (fragment == null) {
                // 如果 Fragment 已经被回收，
                // 就没有必要再执行回调的逻辑了
                return;
            }

            // For 512 and 513, msg.obj must be an Integer upload type; for 515 it must be a String
            // city name. Any other what value is ignored.
            switch (msg.what) {
                case 512:
                    fragment.onUploadPhotoSuccess((int) msg.obj);
                    break;
                case 513:
                    fragment.onUploadPhotoFail((int) msg.obj);
                    break;
                case 515:
                    fragment.onSelectCity((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The city text view is in this list too, so onSelectCity setting its text also triggers
     * validate.
     */
    @OnTextChanged({
            R.id.editText_sign_up_upload_data_step_two_company_fragment_address,
            R.id.editText_sign_up_upload_data_step_two_company_fragment_license_number,
            R.id.editText_sign_up_upload_data_step_two_company_fragment_store_name,
            R.id.textView_sign_up_upload_data_step_two_company_fragment_city,
            R.id.editText_sign_up_upload_data_step_two_company_fragment_user_name
    })
    public void afterTextChanged(Editable s) {
        validate();
    }

    /**
     * 校验输入内容并控制提交按钮是否可用
     */
    private void validate() {
        // Bit 0 records validity. Each failing check ANDs the value with 0x6, clearing that bit,
        // so one failure turns 7 into 6 and further failures keep it at 6. Every check still runs,
        // so each field's icon is updated. Submit is enabled only when result is still 7, the
        // presenter reports the uploads ready and the agreement is checked.
        int result = 0x7;// 初始化值为111
        /**
         每一个 if 分支都做了两件事情
         *  1. 在控件右边显示图片, 提示用户是否填写合格
         *  2. 遇到不合格的立即将result置为false
         **/
        if (mEditTextStoreName.length() < 1) {
            mEditTextStoreName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
            result &= 0x6;
        } else {
            mEditTextStoreName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (mEditTextUserName.length() < 1) {
            mEditTextUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
            result &= 0x6;
        } else {
            mEditTextUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The license number must have at least 8 characters, so 7 characters fail and 8 pass. The
        // other text fields only need to be non-empty.
        if (mEditTextLicenseNumber.length() < 8) {
            mEditTextLicenseNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
            result &= 0x6;
        } else {
            mEditTextLicenseNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (mTextViewCity.length() == 0) {
            mTextViewCity.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
            result &= 0x6;
        } else {
            // The two picker text views show an arrow when they are valid rather than no icon,
            // because they open a chooser.
            mTextViewCity.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.sssdk_oks_arrow_each), null);
        }

        if (mEditTextAddress.length() < 1) {
            mEditTextAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
            result &= 0x6;
        } else {
            mEditTextAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (mTextViewAddress.length() == 0) {
            mTextViewAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_verify_fail), null);
            result &= 0x6;
        } else {
            mTextViewAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.sssdk_oks_arrow_each), null);
        }

        /**
         * 输入全部合格后, 还需上传状态就绪且已勾选协议
         **/
        if (result == 0x7 && mPresenter.isUploadReady() && mCheckBoxAgreeAgreement.isChecked()) mButtonSubmit.setEnabled(true);
        else mButtonSubmit.setEnabled(false);
    }

    /**
     * Setting the city text fires afterTextChanged, which reruns validate.
     */
    private void onSelectCity(String cityName) {
        mTextViewCity.setText(cityName);
    }
}
