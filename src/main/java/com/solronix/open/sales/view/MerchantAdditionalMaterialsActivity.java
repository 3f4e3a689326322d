/*
 * Builds and checks a merchant's supplementary-materials form. On creation the presenter is asked
 * for the last submission; onQueried inflates a company (type "1") or personal (type "2") layout,
 * fills it and wires the listeners. Text edits, checkbox changes and upload results all end in
 * checkCanUpload, which enables submit only when the local checks, presenter validation and the
 * agreement box all pass. Photo slots keep their state in ProportionImageView progress: at 1.0 a
 * tap previews the picture, and any other value opens the camera. The camera result is compressed
 * and uploaded before onPhotoUploaded sets the final value. The signature dialog follows the
 * agreement checkbox.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.app.GlideApp;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.MerchantAdditionalMaterialsContract;
import com.solronix.open.sales.entity.http.resp.MerchantAdditionalInfoRespEntity;
import com.solronix.open.sales.presenter.MerchantAdditionalMaterialsPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.widget.ProportionImageView;
import com.zxy.tiny.callback.BitmapCallback;

/**
 * 用户补充资料页
 */
public class MerchantAdditionalMaterialsActivity extends AbsBaseActivity<MerchantAdditionalMaterialsContract.Presenter> implements MerchantAdditionalMaterialsContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    /**
     * Holds the form. onQueried empties it and inflates either the company or the personal layout,
     * so every view field below stays null until a query result arrives.
     */
    @BindView(R.id.frameLayout_merchant_additional_materials_container)
    public FrameLayout mFrameLayoutContainer;

    /**
     * These fields are assigned in onQueried from whichever layout was inflated. mTextViewAddress
     * is set only for personal merchants and mTextViewCompany only for company merchants, which is
     * why checkCanUpload null-checks just those two.
     */
    public TextView mTextViewName;
    public TextView mTextViewNumber;
    public TextView mTextViewAddress;
    public ProportionImageView mFrontImageView;
    public ProportionImageView mBackImageView;
    public ProportionImageView mHandImageView;
    /**
     * Watermark labels over the three photos. Each is shown after its upload returns a URL and is
     * filled by onCreatedWatermark with type 0, 1 or 2.
     */
    public TextView mTextViewPositiveWatermark;
    public TextView mTextViewBackWatermark;
    public TextView mTextViewHoldingWatermark;
    /**
     * Shows the city name. Its tag holds the city code, which checkCanUpload, chooseCity and both
     * submit calls read as a String.
     */
    public TextView mTextViewCity;
    public EditText mEditTextStoreAddress;
    // 企业商户UI相关
    public TextView mTextViewCompany;
    // 签名相关
    public ProportionImageView mSignatureImageView;
    public CheckBox mCheckBox;
    /**
     * Created once by showSignatureDialog and reused afterwards. The listeners $11 and $12 reach
     * into it.
     */
    public Dialog mDialogSignature;
    public Button mButtonSubmit;

    /**
     * Prompt for a failed query. It is built on the first failure and shown again on later ones.
     */
    public Dialog mDialogTwoButton;

    @Override
    public int initContentResId() {
        return R.layout.activity_merchant_additional_materials;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Binding comes first so mFrameLayoutContainer is set before any query result reaches
        // onQueried.
        ButterKnife.bind(this);
        mPresenter = new MerchantAdditionalMaterialsPresenter();
        mPresenter.attachView(this, savedInstanceState);
        // The form is built only when the result comes back through onQueried or onQueryFailed.
        mPresenter.queryAdditionalInfo();
    }

    @Override
    public void initTitle() {
        // The left button finishes the activity through the click-filtered listener $1.
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new MerchantAdditionalMaterialsActivity$1(this))
                .setTitle(0, R.string.merchant_additional_materials);
    }

    /**
     * Nothing is set up here because the layout to use depends on the merchant type from the
     * query.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void onQueried(MerchantAdditionalInfoRespEntity data) {
        // A null result leaves the screen unchanged. A type other than "1" or "2" closes it.
        if (data != null) {
            if (TextUtils.equals(data.getMerchantType(), "1")) {
                // 企业
                mFrameLayoutContainer.removeAllViews();
                mInflater.inflate(R.layout.layout_company_merchant_additional_materials, mFrameLayoutContainer, true);
                mTextViewCompany = findViewById(R.id.editText_company_merchant_additional_materials_company_name);
                mTextViewCompany.setText(data.getCompanyName());
                // Each text listener is attached after setText. Filling a field therefore does not
                // run checkCanUpload before the other fields and mButtonSubmit have been found.
                mTextViewCompany.addTextChangedListener(this);
                mTextViewName = findViewById(R.id.editText_company_merchant_additional_materials_contact_name);
                mTextViewName.setText(data.getUserName());
                mTextViewName.addTextChangedListener(this);
                mTextViewNumber = findViewById(R.id.editText_company_merchant_additional_materials_identity_number);
                mTextViewNumber.setText(data.getBusinessLicence());
                mTextViewNumber.addTextChangedListener(this);
                mTextViewCity = findViewById(R.id.textView_company_merchant_additional_materials_sale_of_city);
                mTextViewCity.setText(data.getCityName());
                // The tag keeps the city code beside the displayed name, so both can be handed to
                // chooseCity and to submit.
                mTextViewCity.setTag(data.getCityCode());
                mTextViewCity.addTextChangedListener(this);
                mTextViewCity.setOnClickListener(this);
                mEditTextStoreAddress = findViewById(R.id.editText_company_merchant_additional_materials_store_address);
                mEditTextStoreAddress.setText(data.getStoreAddress());
                mEditTextStoreAddress.addTextChangedListener(this);
                // Moves the cursor to the end of the loaded address.
                mEditTextStoreAddress.setSelection(mEditTextStoreAddress.length());
                mFrontImageView = findViewById(R.id.proportionImageView_company_merchant_additional_materials_left_photo);
                // Progress 1.0 marks a slot as holding a picture, so a tap previews it instead of
                // opening the camera. The pictures from the last submission are loaded here; a
                // slot the last submission left empty opens the camera.
                mFrontImageView.setProgress(TextUtils.isEmpty(data.getDoorPictureLeft()) ? ProportionImageView.PROGRESS_NONE : 1.0F);
                mFrontImageView.setOnClickListener(this);
                // getUrl returns its argument unchanged, so Glide loads the stored picture value
                // as given.
                GlideApp.with(this).load(getUrl(data.getDoorPictureLeft())).into(mFrontImageView);
                mBackImageView = findViewById(R.id.proportionImageView_company_merchant_additional_materials_right_photo);
                mBackImageView.setProgress(TextUtils.isEmpty(data.getDoorPictureRight()) ? ProportionImageView.PROGRESS_NONE : 1.0F);
                mBackImageView.setOnClickListener(this);
                GlideApp.with(this).load(getUrl(data.getDoorPictureRight())).into(mBackImageView);
                mHandImageView = findViewById(R.id.proportionImageView_company_merchant_additional_materials_hand_photo);
                mHandImageView.setProgress(TextUtils.isEmpty(data.getHandPicture()) ? ProportionImageView.PROGRESS_NONE : 1.0F);
                mHandImageView.setOnClickListener(this);
                GlideApp.with(this).load(getUrl(data.getHandPicture())).into(mHandImageView);
                mSignatureImageView = findViewById(R.id.proportionImageView_company_merchant_additional_materials_signature);
                // No progress is set on the signature slot here. Only onPhotoUploaded with type 3
                // marks it 4.0.
                mSignatureImageView.setOnClickListener(this);
                mCheckBox = findViewById(R.id.checkBox_company_merchant_additional_materials_agree);
                mCheckBox.setOnCheckedChangeListener(this);
                mTextViewPositiveWatermark = findViewById(R.id.textView_company_merchant_additional_materials_left_photo_watermark);
                mTextViewBackWatermark = findViewById(R.id.textView_company_merchant_additional_materials_right_photo_watermark);
                mTextViewHoldingWatermark = findViewById(R.id.textView_company_merchant_additional_materials_hand_photo_watermark);
                mButtonSubmit = findViewById(R.id.button_company_merchant_additional_materials_submit);
                mButtonSubmit.setOnClickListener(this);
                // Tapping the agreement text opens the agreement page from onClick.
                findViewById(R.id.textView_company_merchant_additional_materials_signature_content).setOnClickListener(this);
                ((TextView) findViewById(R.id.textView_company_merchant_additional_materials_reason)).setText(data.getRemark());
                // This explicit call is needed because none of the listeners fired while the
                // fields were being filled.
                checkCanUpload();
            } else if (TextUtils.equals(data.getMerchantType(), "2")) {
                // 个人
                mFrameLayoutContainer.removeAllViews();
                // Same wiring as the company branch, but with an identity address field instead of
                // a company name. Submit goes to submitAdditionalInfo.
                mInflater.inflate(R.layout.layout_personal_merchant_additional_materials, mFrameLayoutContainer, true);
                mTextViewName = findViewById(R.id.textView_personal_merchant_additional_materials_user_name);
                mTextViewName.setText(data.getUserName());
                mTextViewName.addTextChangedListener(this);
                mTextViewNumber = findViewById(R.id.textView_personal_merchant_additional_materials_identity_number);
                mTextViewNumber.setText(data.getBusinessLicence());
                mTextViewNumber.addTextChangedListener(this);
                mTextViewAddress = findViewById(R.id.textView_personal_merchant_additional_materials_identity_address);
                mTextViewAddress.setText(data.getAddress());
                mTextViewAddress.addTextChangedListener(this);
                mTextViewCity = findViewById(R.id.textView_personal_merchant_additional_materials_sale_of_city);
                mTextViewCity.setText(data.getCityName());
                mTextViewCity.setTag(data.getCityCode());
                mTextViewCity.addTextChangedListener(this);
                mTextViewCity.setOnClickListener(this);
                mEditTextStoreAddress = findViewById(R.id.editText_personal_merchant_additional_materials_store_address);
                mEditTextStoreAddress.setText(data.getStoreAddress());
                mEditTextStoreAddress.addTextChangedListener(this);
                mEditTextStoreAddress.setSelection(mEditTextStoreAddress.length());
                mFrontImageView = findViewById(R.id.proportionImageView_personal_merchant_additional_materials_front_photo);
                mFrontImageView.setProgress(TextUtils.isEmpty(data.getDoorPictureLeft()) ? ProportionImageView.PROGRESS_NONE : 1.0F);
                mFrontImageView.setOnClickListener(this);
                GlideApp.with(this).load(getUrl(data.getDoorPictureLeft())).into(mFrontImageView);
                mBackImageView = findViewById(R.id.proportionImageView_personal_merchant_additional_materials_back_photo);
                mBackImageView.setProgress(TextUtils.isEmpty(data.getDoorPictureRight()) ? ProportionImageView.PROGRESS_NONE : 1.0F);
                mBackImageView.setOnClickListener(this);
                GlideApp.with(this).load(getUrl(data.getDoorPictureRight())).into(mBackImageView);
                mHandImageView = findViewById(R.id.proportionImageView_personal_merchant_additional_materials_hand_photo);
                mHandImageView.setProgress(TextUtils.isEmpty(data.getHandPicture()) ? ProportionImageView.PROGRESS_NONE : 1.0F);
                mHandImageView.setOnClickListener(this);
                GlideApp.with(this).load(getUrl(data.getHandPicture())).into(mHandImageView);
                mSignatureImageView = findViewById(R.id.proportionImageView_personal_merchant_additional_materials_signature);
                mSignatureImageView.setOnClickListener(this);
                mCheckBox = findViewById(R.id.checkBox_personal_merchant_additional_materials_agree);
                mCheckBox.setOnCheckedChangeListener(this);
                mTextViewPositiveWatermark = findViewById(R.id.textView_personal_merchant_additional_materials_front_photo_watermark);
                mTextViewBackWatermark = findViewById(R.id.textView_personal_merchant_additional_materials_back_photo_watermark);
                mTextViewHoldingWatermark = findViewById(R.id.textView_personal_merchant_additional_materials_hand_photo_watermark);
                mButtonSubmit = findViewById(R.id.button_personal_merchant_additional_materials_submit);
                mButtonSubmit.setOnClickListener(this);
                findViewById(R.id.textView_personal_merchant_additional_materials_signature_content).setOnClickListener(this);
                ((TextView) findViewById(R.id.textView_personal_merchant_additional_materials_reason)).setText(data.getRemark());
                checkCanUpload();
            } else {
                // No layout exists for this merchant type, so the screen closes.
                finish();
            }
        }
    }

    @Override
    public void onQueryFailed() {
        // The prompt is skipped while the base class's mAlertDialog is showing, so two dialogs do
        // not stack.
        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
            if (mDialogTwoButton == null) {
                // Built only on the first failure and reused for later ones. Its first button ($2)
                // dismisses it and finishes the activity.
                mDialogTwoButton = DialogUtil.createPromptDialog(this, "获取上次认证资料失败，请选择操作", R.drawable.icon_alarm,
                        "取消", "重试", R.color.blue, R.color.blue,
                        new MerchantAdditionalMaterialsActivity$2(this),
                        new MerchantAdditionalMaterialsActivity$3(this), false);
            }
            mDialogTwoButton.show();
        }

    }

    @Override
    public void onSelectedCity(String province, String city) {
        // The first argument becomes the visible text and the second becomes the tag. setText
        // fires afterTextChanged, so the form is checked again with the new city.
        mTextViewCity.setText(province);
        mTextViewCity.setTag(city);
    }

    @Override
    public void onAdditionalSucceed() {
        // Passing both flags as true selects the under-review dialog in showActivationDialog.
        showActivationDialog(true, true);
    }

    @Override
    public void onAccountUnderView() {
        finish();
    }

    @Override
    public void onPhotoUploaded(int type, String imageUrl) {
        // Types 0 to 2 are the three photos, matching the uploadPhoto calls in onActivityResult;
        // type 3 is the signature. An empty URL sets progress -1, keeping the slot on the camera
        // path, and hides the watermark. A URL sets progress 1.0 so a tap previews the picture,
        // shows the watermark and asks the presenter for its text, which arrives in
        // onCreatedWatermark.
        switch (type) {
            case 0:
                if (TextUtils.isEmpty(imageUrl)) {
                    mFrontImageView.setProgress(-1.0F);
                    mTextViewPositiveWatermark.setVisibility(View.GONE);
                } else {
                    mFrontImageView.setProgress(1.0F);
                    mTextViewPositiveWatermark.setVisibility(View.VISIBLE);
                    mPresenter.createWatermark(type);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(imageUrl)) {
                    mBackImageView.setProgress(-1.0F);
                    mTextViewBackWatermark.setVisibility(View.GONE);
                } else {
                    mBackImageView.setProgress(1.0F);
                    mTextViewBackWatermark.setVisibility(View.VISIBLE);
                    mPresenter.createWatermark(type);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(imageUrl)) {
                    mHandImageView.setProgress(-1.0F);
                    mTextViewHoldingWatermark.setVisibility(View.GONE);
                } else {
                    mHandImageView.setProgress(1.0F);
                    mTextViewHoldingWatermark.setVisibility(View.VISIBLE);
                    mPresenter.createWatermark(type);
                }
                break;
            // The signature uses 4.0 rather than 1.0. $12 checks for exactly this value when the
            // dialog closes.
            case 3:
                if (!TextUtils.isEmpty(imageUrl)) {
                    mSignatureImageView.setProgress(4.0F);
                } else {
                    mSignatureImageView.setProgress(-1.0F);
                }
                break;
        }
        // Runs for every type, unknown ones included, so the submit button reflects the new slot
        // state.
        checkCanUpload();
    }

    @Override
    public void onJustImageUrl(int requestCode, String imageUrl) {
        // The request code is passed through so onActivityResult can tell which slot was
        // previewed. Codes 257 to 262 there reopen that slot's camera.
        startActivityForResult(ShowRemotePhotoActivity.createIntent(this, imageUrl), requestCode);
    }

    @Override
    public void onCreatedWatermark(int type, String text) {
        // Types outside 0 to 2 are ignored, so the signature never gets a watermark.
        switch (type) {
            case 0:
                mTextViewPositiveWatermark.setText(text);
                break;
            case 1:
                mTextViewBackWatermark.setText(text);
                break;
            case 2:
                mTextViewHoldingWatermark.setText(text);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks within the filter interval are dropped
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is stored before ViewClickFilter is consulted, so a tap that filter rejects
            // still starts a new interval.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                if (ViewClickFilter.isFastDoubleClick()) {
                    return;
                }
                // A photo slot at progress 1.0 asks the presenter for its image with a preview
                // code (personal 257 to 259, company 260 to 262). Any other progress, such as 0
                // while uploading or -1 after an empty upload result, opens the camera with that
                // slot's request code (personal 263 to 265, company 272 to 274).
                switch (v.getId()) {
                    case R.id.textView_company_merchant_additional_materials_signature_content:
                    case R.id.textView_personal_merchant_additional_materials_signature_content:
                        // Opens the agreement page in CommonWebActivity, keyed by the presenter's
                        // tag.
                        startActivity(CommonWebActivity.createIntent(getActivity(), mPresenter.getTag(), getString(R.string.cooperation_agreement),
                                "https://portal.example/agreement/merchantJoinAgreement.html", true));
                        break;
                    case R.id.proportionImageView_company_merchant_additional_materials_left_photo:
                        if (((ProportionImageView) v).getProgress() == 1.0F) {
                            mPresenter.loadImageUrl(260);
                        } else {
                            startActivityForResult(CameraActivity.createIntent(v.getContext(), 5), 272);
                        }
                        break;
                    case R.id.proportionImageView_company_merchant_additional_materials_right_photo:
                        if (((ProportionImageView) v).getProgress() == 1.0F) {
                            mPresenter.loadImageUrl(261);
                        } else {
                            startActivityForResult(CameraActivity.createIntent(v.getContext(), 6), 273);
                        }
                        break;
                    case R.id.proportionImageView_company_merchant_additional_materials_hand_photo:
                        if (((ProportionImageView) v).getProgress() == 1.0F) {
                            mPresenter.loadImageUrl(262);
                        } else {
                            startActivityForResult(CameraActivity.createIntent(v.getContext(), 7), 274);
                        }
                        break;
                    // Both signature slots go through showSignatureDialog, which first makes sure
                    // the agreement box is checked.
                    case R.id.proportionImageView_company_merchant_additional_materials_signature:
                    case R.id.proportionImageView_personal_merchant_additional_materials_signature:
                        showSignatureDialog();
                        break;
                    case R.id.textView_company_merchant_additional_materials_sale_of_city:
                    case R.id.textView_personal_merchant_additional_materials_sale_of_city:
                        // Hands over the shown name and the stored code. A missing tag reaches the
                        // presenter as null.
                        mPresenter.chooseCity(mTextViewCity.getText().toString(), ((String) mTextViewCity.getTag()));
                        break;
                    case R.id.proportionImageView_personal_merchant_additional_materials_front_photo:
                        if (((ProportionImageView) v).getProgress() == 1.0F) {
                            mPresenter.loadImageUrl(257);
                        } else {
                            startActivityForResult(CameraActivity.createIntent(v.getContext(), 1), 263);
                        }
                        break;
                    case R.id.proportionImageView_personal_merchant_additional_materials_back_photo:
                        if (((ProportionImageView) v).getProgress() == 1.0F) {
                            mPresenter.loadImageUrl(258);
                        } else {
                            startActivityForResult(CameraActivity.createIntent(v.getContext(), 2), 264);
                        }
                        break;
                    case R.id.proportionImageView_personal_merchant_additional_materials_hand_photo:
                        if (((ProportionImageView) v).getProgress() == 1.0F) {
                            mPresenter.loadImageUrl(259);
                        } else {
                            startActivityForResult(CameraActivity.createIntent(v.getContext(), 4), 265);
                        }
                        break;
                    case R.id.button_company_merchant_additional_materials_submit:
                        // Company form: the company name is sent along with the shared fields to
                        // saveAdditionalInfo. mTextViewCompany is set only in the company branch
                        // of onQueried.
                        mPresenter.saveAdditionalInfo(mTextViewCompany.getText().toString(), mTextViewName.getText().toString(),
                                mTextViewNumber.getText().toString(), mTextViewCity.getText().toString(), (String) mTextViewCity.getTag(), mEditTextStoreAddress.getText().toString());
                        break;
                    case R.id.button_personal_merchant_additional_materials_submit:
                        // Personal form: the identity address is sent instead of a company name,
                        // through submitAdditionalInfo.
                        mPresenter.submitAdditionalInfo(mTextViewName.getText().toString(), mTextViewNumber.getText().toString(), mTextViewAddress.getText().toString(), mTextViewCity.getText().toString(), (String) mTextViewCity.getTag(), mEditTextStoreAddress.getText().toString());
                        break;
                }
            } catch (Throwable e) {
                // An exception in any branch is printed and swallowed, and the stored click time
                // stays updated.
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the slot keeps its previous progress.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 257 to 262 come back from the preview started in onJustImageUrl, where
                // RESULT_OK means retake. The matching camera is then opened with the same code a
                // direct tap would use; for example, 257 opens camera type 1 under code 263.
                case 257:
                    startActivityForResult(CameraActivity.createIntent(this, 1), 263);
                    break;
                case 258:
                    startActivityForResult(CameraActivity.createIntent(this, 2), 264);
                    break;
                case 259:
                    startActivityForResult(CameraActivity.createIntent(this, 4), 265);
                    break;
                case 260:
                    startActivityForResult(CameraActivity.createIntent(this, 5), 272);
                    break;
                case 261:
                    startActivityForResult(CameraActivity.createIntent(this, 6), 273);
                    break;
                case 262:
                    startActivityForResult(CameraActivity.createIntent(this, 7), 274);
                    break;
                // Codes 263 to 265 and 272 to 274 are camera results. Each compresses the photo
                // file PhotoHolder keeps for that slot, uploads it as type 0, 1 or 2 and shows the
                // bitmap. The personal and company codes for the same slot share both the file and
                // the upload type.
                case 263:
                    mPresenter.compressImage(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            mPresenter.uploadPhoto(0, bitmap);
                            GlideApp.with(MerchantAdditionalMaterialsActivity.this).load(bitmap).into(mFrontImageView);
                        }
                    });
                    // Progress 0 is set once compression has been started. Until onPhotoUploaded
                    // sets 1.0 or -1, a tap on the slot opens the camera rather than a preview.
                    mFrontImageView.setProgress(0.0F);
                    break;
                case 264:
                    mPresenter.compressImage(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            mPresenter.uploadPhoto(1, bitmap);
                            GlideApp.with(MerchantAdditionalMaterialsActivity.this).load(bitmap).into(mBackImageView);
                        }
                    });
                    mBackImageView.setProgress(0.0F);
                    break;
                case 265:
                    mPresenter.compressImage(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            mPresenter.uploadPhoto(2, bitmap);
                            GlideApp.with(MerchantAdditionalMaterialsActivity.this).load(bitmap).into(mHandImageView);
                        }
                    });
                    mHandImageView.setProgress(0.0F);
                    break;
                case 272:
                    mPresenter.compressImage(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            mPresenter.uploadPhoto(0, bitmap);
                            GlideApp.with(MerchantAdditionalMaterialsActivity.this).load(bitmap).into(mFrontImageView);
                        }
                    });
                    mFrontImageView.setProgress(0.0F);
                    break;
                case 273:
                    mPresenter.compressImage(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            mPresenter.uploadPhoto(1, bitmap);
                            GlideApp.with(MerchantAdditionalMaterialsActivity.this).load(bitmap).into(mBackImageView);
                        }
                    });
                    mBackImageView.setProgress(0.0F);
                    break;
                case 274:
                    mPresenter.compressImage(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            mPresenter.uploadPhoto(2, bitmap);
                            GlideApp.with(MerchantAdditionalMaterialsActivity.this).load(bitmap).into(mHandImageView);
                        }
                    });
                    mHandImageView.setProgress(0.0F);
                    break;
            }
        }
    }

    private void showSignatureDialog() {
        // An unchecked box is checked first. The resulting onCheckedChanged call comes back into
        // this method with the box checked and opens the dialog.
        if (!mCheckBox.isChecked()) {
            mCheckBox.setChecked(true);
        } else {
            if (mDialogSignature == null) {
                // Built once with $11, $12 and $13 as its listeners, and reused on later calls.
                mDialogSignature = DialogUtil.createSignatureDialog(getActivity(),
                        new MerchantAdditionalMaterialsActivity$11(this),
                        new MerchantAdditionalMaterialsActivity$12(this),
                        new MerchantAdditionalMaterialsActivity$13(this));
            }
            // Showing only when hidden means repeated calls leave a single visible dialog.
            if (!mDialogSignature.isShowing()){
                mDialogSignature.show();
            }
        }
    }

    private String getUrl(String url) {
        return url;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking closes an open signature dialog, and checking opens it through
        // showSignatureDialog. Either way the submit state is worked out again.
        if (!isChecked) {
            if (mDialogSignature != null && mDialogSignature.isShowing()) {
                mDialogSignature.dismiss();
            }
        } else {
            showSignatureDialog();
        }
        checkCanUpload();
    }

    @Override
    public void onJustCity(String url) {
        // Opens the city picker page at the URL the presenter supplies.
        startActivity(CommonWebActivity.createIntent(this, mPresenter.getTag(), getString(R.string.select_city), url, false));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change to a watched field re-runs the full form check.
        checkCanUpload();
    }

    private void checkCanUpload() {
        // Each failing check puts the verify-fail icon at the right end of its field and clears
        // canClick. A passing field has the icon removed.
        boolean canClick = true;
        // Stays empty for personal forms, where mTextViewCompany is null, and is still handed to
        // the presenter's validation.
        String companyName = "";
        if (mTextViewCompany != null) {
            companyName = mTextViewCompany.getText().toString();
            if (TextUtils.isEmpty(companyName)) {
                mTextViewCompany.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getAppContext(), R.drawable.icon_verify_fail), null);
                canClick = false;
            } else {
                mTextViewCompany.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        String userName = mTextViewName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            mTextViewName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getAppContext(), R.drawable.icon_verify_fail), null);
            canClick = false;
        } else {
            mTextViewName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        String identityNumber = mTextViewNumber.getText().toString();
        // The number needs at least 8 characters. A 7-character entry shows the icon and keeps
        // submit disabled.
        if (TextUtils.isEmpty(identityNumber) || identityNumber.length() < 8) {
            mTextViewNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getAppContext(), R.drawable.icon_verify_fail), null);
            canClick = false;
        } else {
            mTextViewNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        String identityAddress = "";
        if (mTextViewAddress != null) {
            identityAddress = mTextViewAddress.getText().toString();
            if (TextUtils.isEmpty(identityAddress)) {
                mTextViewAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getAppContext(), R.drawable.icon_verify_fail), null);
                canClick = false;
            } else {
                mTextViewAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        String storeAddress = mEditTextStoreAddress.getText().toString();
        // The store address has the same 8-character minimum.
        if (TextUtils.isEmpty(storeAddress) || storeAddress.length() < 8) {
            mEditTextStoreAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getAppContext(), R.drawable.icon_verify_fail), null);
            canClick = false;
        } else {
            mEditTextStoreAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        String city = mTextViewCity.getText().toString();
        // Read from the tag set in onQueried or onSelectedCity, and null when no code was stored.
        String cityCode = ((String) mTextViewCity.getTag());

        // Submit is enabled only when every local check passed, validateAdditionalInfo accepts the
        // values and the agreement box is checked. If any one of these is false, submit stays
        // disabled.
        mButtonSubmit.setEnabled(!canClick || !mPresenter.validateAdditionalInfo(companyName, userName, identityNumber, identityAddress, city, cityCode, storeAddress) || !mCheckBox.isChecked() ? false : true);
    }

    @Override
    public void showActivationDialog(boolean isAuth, boolean promoteActivation) {
        // Only a successful submission, with both flags true, gets the under-review dialog; every
        // other combination goes to the base class.
        if (isAuth && promoteActivation) {
            // Any older dialog is dismissed before the field is replaced, so none is left on
            // screen without a reference.
            if (mDialogAccountUnderView != null && mDialogAccountUnderView.isShowing()) {
                mDialogAccountUnderView.dismiss();
            }
            // Its button listener $4 returns to home and finishes this screen.
            mDialogAccountUnderView = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_info_been_submit_account_under_review, null,
                    new MerchantAdditionalMaterialsActivity$4(this));
            if (!mDialogAccountUnderView.isShowing()) {
                mDialogAccountUnderView.show();
            }
        } else {
            super.showActivationDialog(isAuth, promoteActivation);
        }
    }
}
