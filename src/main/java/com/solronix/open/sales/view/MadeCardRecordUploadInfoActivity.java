/*
 * Drives a screen where three ID photos (positive side, back and holding) are uploaded and the
 * identity details for a card record are confirmed before submitting. A dialog offers camera or
 * gallery, and its listeners start activities with request codes 1 to 6. onActivityResult
 * compresses the returned image through the presenter, shows it, and uploads it tagged "1", "2" or
 * "3". The presenter reports back through setImageViewProgress and setIdInfo. setButtonState
 * enables the next step only when the fields, the agreement box and all three uploads are
 * complete. onAuditResult opens the result screen, and returning from it with RESULT_OK clears the
 * form.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.MadeCardRecordUploadInfoContract;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordUploadImgRespEntity;
import com.solronix.open.sales.presenter.MadeCardRecordUploadInfoPresenter;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.widget.CustomCenterDialog;
import com.solronix.open.sales.widget.ProportionImageView;
import com.zxy.tiny.callback.BitmapCallback;

import java.util.Date;

public class MadeCardRecordUploadInfoActivity extends AbsBaseActivity<MadeCardRecordUploadInfoContract.Presenter>
        implements MadeCardRecordUploadInfoContract.View {

    @SuppressWarnings("WeakerAccess")
    public static final String INTENT_PHONE_NUM = "intent_extra_phone_num";
    @SuppressWarnings("WeakerAccess")
    public static final String INTENT_CARD_NUM = "intent_extra_card_num";
    @SuppressWarnings("WeakerAccess")
    public static final String INTENT_SEARCH_NUM = "intent_extra_search_num";

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.textView_made_card_phone)
    public TextView textViewPhone;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.textView_made_card_num)
    public TextView textViewCardNum;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.relativeLayout_made_card_upload_info_audit)
    public RelativeLayout layoutInfoAudit;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.textView_made_card_upload_info_audit_reason)
    public TextView textViewAuditReason;

    // 证件信息
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.editText_made_card_upload_info_identity_name)
    public EditText editTextIdentityName;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.editText_made_card_upload_info_identity_number)
    public EditText editTextIdentityNumber;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.editText_made_card_upload_info_identity_address)
    public EditText editTextIdentityAddress;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.editText_made_card_upload_info_identity_period)
    public EditText editTextIdentityPeriod;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.checkbox_made_card_upload_info_agreement)
    public CheckBox checkboxAgreement;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.squareImageView_made_card_upload_info_positive_photo)
    public ProportionImageView imageViewPositivePhoto;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.squareImageView_made_card_upload_info_back_photo)
    public ProportionImageView imageViewBackPhoto;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.squareImageView_made_card_upload_info_holding_photo)
    public ProportionImageView imageViewHoldingPhoto;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.textView_made_card_upload_info_positive_watermark)
    public TextView textViewPositiveWatermark;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.textView_made_card_upload_info_back_watermark)
    public TextView textViewBackWatermark;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.textView_made_card_upload_info_holding_watermark)
    public TextView textViewHoldingWatermark;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.button_made_card_upload_info_next_step)
    public Button buttonNextStep;

    /**
     * The phone and card extras are read back by these keys in initViews and onAuditResult.
     */
    public static void start(Context context, String customerPhone, String cardSerial, String searchPhone) {
        Intent intent = new Intent(context, MadeCardRecordUploadInfoActivity.class);
        intent.putExtra(INTENT_PHONE_NUM, customerPhone);
        intent.putExtra(INTENT_CARD_NUM, cardSerial);
        intent.putExtra(INTENT_SEARCH_NUM, searchPhone);
        context.startActivity(intent);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_made_card_record_upload_info;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick, @OnTextChanged and
        // @OnCheckedChanged handlers. Every widget access below depends on it.
        ButterKnife.bind(this);
        mPresenter = new MadeCardRecordUploadInfoPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        // The left title button finishes the screen and the right one clears the form, each
        // through a listener that filters rapid repeat clicks.
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back,
                        new MadeCardRecordUploadInfoActivity$2(this))
                .setRightButton(0, R.string.reset, new MadeCardRecordUploadInfoActivity$1(this))
                .setTitle(0, R.string.make_card_record);
    }

    @Override
    public void initViews() {
        String customerPhone = getIntent().getStringExtra(INTENT_PHONE_NUM);
        // Numbers shorter than 11 characters get "****" appended, so "12345" shows as "12345****".
        // Numbers of 11 or more characters are shown as they are.
        if (customerPhone.length() < 11) {
            textViewPhone.setText(customerPhone + "****");
        } else {
            textViewPhone.setText(customerPhone);
        }
        textViewCardNum.setText(getIntent().getStringExtra(INTENT_CARD_NUM));
    }

    @Override
    public void onAuditResult(String realNameAuditStatus, String failureReason) {
        // Started for a result with REQUEST_CODE_GO_RESULT, so coming back with RESULT_OK reaches
        // clearUI in onActivityResult.
        startActivityForResult(MadeCardRecordResultActivity.start(
                getActivity(), getIntent().getStringExtra(INTENT_PHONE_NUM),
                getIntent().getStringExtra(INTENT_CARD_NUM), failureReason, realNameAuditStatus),
                REQUEST_CODE_GO_RESULT);
    }

    @SuppressWarnings("WeakerAccess")
    final void clearUI() {
        layoutInfoAudit.setVisibility(View.GONE);
        editTextIdentityName.setText("");
        editTextIdentityNumber.setText("");
        editTextIdentityAddress.setText("");
        editTextIdentityPeriod.setText("");
        checkboxAgreement.setChecked(false);
        textViewPositiveWatermark.setText("");
        textViewBackWatermark.setText("");
        textViewHoldingWatermark.setText("");
        imageViewPositivePhoto.setImageResource(R.drawable.id_photo01);
        imageViewBackPhoto.setImageResource(R.drawable.id_photo02);
        imageViewHoldingPhoto.setImageResource(R.drawable.id_photo03);
        // The three reset calls come after the placeholders are drawn and before setButtonState
        // reads each view's progress.
        imageViewHoldingPhoto.reset();
        imageViewPositivePhoto.reset();
        imageViewBackPhoto.reset();
        setButtonState();
    }

    private String createWatermark() {
        // Builds watermark text from the current time, formatted with
        // Constant.Format.dateTimeFormat, and the presenter's record id. setIdInfo writes it on
        // the watermark for the side the reply belongs to.
        return "业务办理时间:" + Constant.Format.dateTimeFormat.format(new Date()) + "\n\n工号:" + mPresenter.getRecordId() + "\n\n二次使用无效";
    }

    /**
     * set next step button state, can click or not
     */
    private void setButtonState() {
        // Length thresholds are exclusive: the name, period and address need at least 2 characters
        // and the ID number at least 11. Each photo counts only when its progress is exactly 1.0,
        // so a freshly picked image, whose progress is set to 0, keeps the button disabled until
        // its upload reports 1.
        boolean result = editTextIdentityName.length() > 1
                && editTextIdentityNumber.length() > 10
                && editTextIdentityPeriod.length() > 1
                && editTextIdentityAddress.length() > 1
                && checkboxAgreement.isChecked()
                && imageViewPositivePhoto.getProgress() == 1.0F
                && imageViewBackPhoto.getProgress() == 1.0F
                && imageViewHoldingPhoto.getProgress() == 1.0F;
        buttonNextStep.setEnabled(result);
    }

    /**
     * Codes 1 to 3 serve as camera requests and as the dialog type. Codes 4 to 6 are the gallery
     * codes for the same sides, always 3 higher, which the remapping in onActivityResult relies
     * on. Code 7 is the result screen.
     */
    public final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 1;
    public final int REQUEST_CODE_TAKE_PHOTO_BACK = 2;
    public final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 3;
    public final int REQUEST_CODE_PICK_PHOTO_POSITIVE = 4;
    public final int REQUEST_CODE_PICK_PHOTO_BACK = 5;
    public final int REQUEST_CODE_PICK_PHOTO_HOLDING = 6;
    public final int REQUEST_CODE_GO_RESULT = 7;

    @SuppressWarnings({"EmptyCatchBlock", "ResultOfMethodCallIgnored"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so the previous photo and its progress stay as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A camera code 1-3 that comes back with a Uri goes to the gallery branch for the same
        // side (1→4, 2→5, 3→6) and is decoded from data.getData(). Without a Uri the PhotoHolder
        // file is used. Codes 4 and up pass through unchanged.
        switch (data != null && data.getData() != null && requestCode < REQUEST_CODE_PICK_PHOTO_POSITIVE // 文件来自本地相册
                ? (requestCode + REQUEST_CODE_PICK_PHOTO_POSITIVE - 1) // 相机则直接 requestCode
                : (requestCode)) {
            // With no Uri, camera code 1 lands here and the file the camera wrote to PhotoHolder's
            // positive path is compressed. A result for code 1 that carries a Uri goes to case 4
            // instead.
            case REQUEST_CODE_TAKE_PHOTO_POSITIVE:
                // 来自相机
                mPresenter.compressFileImage(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        // On success the bitmap is shown and progress is set to 0, so
                        // setButtonState treats this side as not yet uploaded. The upload is
                        // tagged "1", the side string that setIdInfo and setImageViewProgress
                        // compare against. On failure a placeholder different from the one clearUI
                        // uses is shown, and progress is left untouched.
                        if (isSuccess) {
                            imageViewPositivePhoto.setImageBitmap(bitmap);
                            imageViewPositivePhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "1");
                        } else {
                            imageViewPositivePhoto.setImageResource(R.drawable.pic_card_f);
                        }
                    }
                });
                return;
            // Same flow as the positive side, using the back file, the back views and upload side
            // "2".
            case REQUEST_CODE_TAKE_PHOTO_BACK:
                // 来自相机
                mPresenter.compressFileImage(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            imageViewBackPhoto.setImageBitmap(bitmap);
                            imageViewBackPhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "2");
                        } else {
                            imageViewBackPhoto.setImageResource(R.drawable.pic_card_s);
                        }
                    }
                });
                return;
            // Tagged "3". setIdInfo and setImageViewProgress send any side other than "1" or "2"
            // to the holding views.
            case REQUEST_CODE_TAKE_PHOTO_HOLDING:
                // 来自相机
                mPresenter.compressFileImage(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            imageViewHoldingPhoto.setImageBitmap(bitmap);
                            imageViewHoldingPhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "3");
                        } else {
                            imageViewHoldingPhoto.setImageResource(R.drawable.pic_card_new_t);
                        }
                    }
                });
                return;
            case REQUEST_CODE_PICK_PHOTO_POSITIVE:
                // Reached either by a gallery request or by a camera request that returned a Uri.
                // The null check covers a gallery result sent without an Intent.
                if (data == null) {
                    return;
                }
                mPresenter.compressUriImage(data.getData(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            imageViewPositivePhoto.setImageBitmap(bitmap);
                            imageViewPositivePhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "1");
                        } else {
                            imageViewPositivePhoto.setImageResource(R.drawable.pic_card_f);
                        }
                    }
                });
                return;
            case REQUEST_CODE_PICK_PHOTO_BACK:
                if (data == null) {
                    return;
                }
                mPresenter.compressUriImage(data.getData(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            imageViewBackPhoto.setImageBitmap(bitmap);
                            imageViewBackPhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "2");
                        } else {
                            imageViewBackPhoto.setImageResource(R.drawable.pic_card_s);
                        }
                    }
                });
                return;
            case REQUEST_CODE_PICK_PHOTO_HOLDING:
                if (data == null) {
                    return;
                }
                mPresenter.compressUriImage(data.getData(), new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            imageViewHoldingPhoto.setImageBitmap(bitmap);
                            imageViewHoldingPhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "3");
                        } else {
                            imageViewHoldingPhoto.setImageResource(R.drawable.pic_card_new_t);
                        }
                    }
                });
                return;
            // Returning from the result screen with RESULT_OK wipes the form for the next record,
            // then falls into the empty default.
            case REQUEST_CODE_GO_RESULT:
                clearUI();
            default:
                // do nothing
        }
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.checkbox_made_card_upload_info_agreement)
    public void onCheckedChanged(boolean checked) {
        // Ticking or unticking the agreement re-evaluates whether the next step is allowed.
        setButtonState();
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = {
            R.id.editText_made_card_upload_info_identity_name,
            R.id.editText_made_card_upload_info_identity_number,
            R.id.editText_made_card_upload_info_identity_address,
            R.id.editText_made_card_upload_info_identity_period
    })
    public void afterTextChanged() {
        // Any edit in the four identity fields re-checks the button, so manual corrections count
        // the same as filled-in values.
        setButtonState();
    }

    @Override
    public void setIdInfo(String side, MakeCardRecordUploadImgRespEntity entity) {
        // Side "1" fills the name, number and address and stamps the positive watermark. Side "2"
        // fills only the validity period and stamps the back watermark. Any other side, such as
        // "3", changes no field and stamps the holding watermark. The setText calls trigger the
        // text-change handler, which re-checks the button.
        TextView view = textViewHoldingWatermark;
        if ("1".equals(side)) {
            editTextIdentityName.setText(entity.getIdCardName());
            editTextIdentityNumber.setText(entity.getIdCardNo());
            editTextIdentityAddress.setText(entity.getAddress());
            view = textViewPositiveWatermark;
        } else if ("2".equals(side)) {
            editTextIdentityPeriod.setText(entity.getIdCardPeriod());
            view = textViewBackWatermark;
        }
        view.setText(createWatermark());
    }

    @Override
    public void setImageViewProgress(String side, int progress) {
        // Side strings map as in setIdInfo. Only a progress of exactly 1 re-checks the button,
        // because setButtonState needs every photo at 1.0. Other values only update the view's
        // progress.
        ProportionImageView view = imageViewHoldingPhoto;
        if ("1".equals(side)) {
            view = imageViewPositivePhoto;
        } else if ("2".equals(side)) {
            view = imageViewBackPhoto;
        }
        view.setProgress(progress);
        if (1 == progress) {
            setButtonState();
        }
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick({
            R.id.squareImageView_made_card_upload_info_positive_photo,
            R.id.squareImageView_made_card_upload_info_back_photo,
            R.id.squareImageView_made_card_upload_info_holding_photo,
            R.id.button_made_card_upload_info_next_step
    })
    public void onClick(View view) {
        // Each photo view opens the source dialog with its camera request code as the type. The
        // dialog listeners derive both the camera and the gallery request codes from that type.
        switch (view.getId()) {
            case R.id.squareImageView_made_card_upload_info_positive_photo:
                showPickOrCameraImgDialog(REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                break;
            case R.id.squareImageView_made_card_upload_info_back_photo:
                showPickOrCameraImgDialog(REQUEST_CODE_TAKE_PHOTO_BACK);
                break;
            case R.id.squareImageView_made_card_upload_info_holding_photo:
                showPickOrCameraImgDialog(REQUEST_CODE_TAKE_PHOTO_HOLDING);
                break;
            case R.id.button_made_card_upload_info_next_step:
                // Sends the current text of the four fields as typed. The button is enabled only
                // once setButtonState's checks pass.
                mPresenter.submitIdInfo(
                        editTextIdentityName.getText().toString(),
                        editTextIdentityNumber.getText().toString(),
                        editTextIdentityAddress.getText().toString(),
                        editTextIdentityPeriod.getText().toString());
                break;
            default:
                // do nothing
        }
    }

    private void showPickOrCameraImgDialog(final int type) {
        // A new dialog is built on each tap. Its two options keep a reference to it and dismiss it
        // themselves after starting the picker or the camera.
        final Dialog dialog = new CustomCenterDialog(this, R.style.DisableDialogBorder);
        LayoutInflater inflater = LayoutInflater.from(mAppContext);
        // FEATURE_NO_TITLE has to be requested before setContentView, which is why it comes ahead
        // of attaching the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null parent drops any layout params declared on the root of the dialog
        // layout.
        View viewDialog = inflater.inflate(R.layout.layout_dialog_pick_photo, null);

        viewDialog.findViewById(R.id.tv_info_image)
                .setOnClickListener(new MadeCardRecordUploadInfoActivity$3(this, type, dialog));
        viewDialog.findViewById(R.id.tv_info_camera)
                .setOnClickListener(new MadeCardRecordUploadInfoActivity$4(this, type, dialog));
        dialog.setContentView(viewDialog);
        dialog.show();
    }
}
