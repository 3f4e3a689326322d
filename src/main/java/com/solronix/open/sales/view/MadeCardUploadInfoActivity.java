/*
 * Collects ID details and three photos (positive, back and holding) for a card-making request and
 * hands them to MadeCardUploadInfoPresenter. The WebMadeCardEntity given to start travels as an
 * Intent extra. initCreate uses it to load data, initTitle to pick the title, and initViews to
 * choose the root layout. Photos come from the gallery or camera listeners, return through
 * onActivityResult, and are compressed and uploaded by the presenter. The presenter reports back
 * through setImageViewProgress, setIdInfo and onAuditResult. setButtonState alone decides whether
 * the next-step button is enabled, and it is re-run after text edits, checkbox changes, finished
 * uploads and a reset.
 */
package com.solronix.open.sales.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.solronix.open.sales.contract.MadeCardUploadInfoContract;
import com.solronix.open.sales.entity.http.resp.MakeCardUploadImgRespEntity;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;
import com.solronix.open.sales.presenter.MadeCardUploadInfoPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.widget.CustomCenterDialog;
import com.solronix.open.sales.widget.ProportionImageView;
import com.zxy.tiny.callback.BitmapCallback;

import java.util.Date;

public class MadeCardUploadInfoActivity extends AbsBaseActivity<MadeCardUploadInfoContract.Presenter> implements MadeCardUploadInfoContract.View {

    /**
     * Codes 1 to 3 are camera requests and 4 to 6 are gallery picks, for the same three photos in
     * the same order. Each pick code is therefore its camera code plus 3, and onActivityResult
     * relies on that offset.
     */
    public final int REQUEST_CODE_TAKE_PHOTO_POSITIVE = 1;
    public final int REQUEST_CODE_TAKE_PHOTO_BACK = 2;
    public final int REQUEST_CODE_TAKE_PHOTO_HOLDING = 3;
    public final int REQUEST_CODE_PICK_PHOTO_POSITIVE = 4;
    public final int REQUEST_CODE_PICK_PHOTO_BACK = 5;
    public final int REQUEST_CODE_PICK_PHOTO_HOLDING = 6;

    /**
     * The key under which start stores the WebMadeCardEntity and from which the init methods read
     * it back.
     */
    public static final String INTENT_DATA = "extra_intent_data";

    @BindView(R.id.checkbox_made_card_upload_info_agreement)
    public CheckBox checkboxAgreement;
    @BindView(R.id.editText_made_card_upload_info_identity_name)
    public EditText editTextIdentityName;
    @BindView(R.id.editText_made_card_upload_info_identity_number)
    public EditText editTextIdentityNumber;
    @BindView(R.id.editText_made_card_upload_info_identity_address)
    public EditText editTextIdentityAddress;
    @BindView(R.id.editText_made_card_upload_info_identity_period)
    public EditText editTextIdentityPeriod;
    @BindView(R.id.button_made_card_upload_info_next_step)
    public Button buttonNextStep;
    @BindView(R.id.squareImageView_made_card_upload_info_positive_photo)
    public ProportionImageView imageViewPositivePhoto;
    @BindView(R.id.squareImageView_made_card_upload_info_back_photo)
    public ProportionImageView imageViewBackPhoto;
    @BindView(R.id.squareImageView_made_card_upload_info_holding_photo)
    public ProportionImageView imageViewHoldingPhoto;
    @BindView(R.id.textView_made_card_upload_info_audit_reason)
    public TextView textViewAuditReason;
    @BindView(R.id.textView_made_card_upload_info_positive_watermark)
    public TextView textViewPositiveWatermark;
    @BindView(R.id.textView_made_card_upload_info_back_watermark)
    public TextView textViewBackWatermark;
    @BindView(R.id.textView_made_card_upload_info_holding_watermark)
    public TextView textViewHoldingWatermark;
    @BindView(R.id.relativeLayout_made_card_upload_info_audit)
    public RelativeLayout layoutInfoAudit;

    //领卡类型为待付款时展示此根布局
    @BindView(R.id.linearLayout_made_card_upload_info)
    public LinearLayout layoutWithPay;

    //无需付款时展示此根布局
    @BindView(R.id.linearLayout_made_card_upload_info_special)
    public LinearLayout layouWithoutPay;
    /**
     * Built on the first give-up click and reused afterwards.
     */
    public Dialog mDialogGiveUp;
    public TitleUtil mTitle;

    /**
     * The entity is read back with getParcelableExtra, so it must travel as a Parcelable.
     */
    public static void start(Context context, WebMadeCardEntity madeCardEntity) {
        Intent intent = new Intent(context, MadeCardUploadInfoActivity.class);
        intent.putExtra(INTENT_DATA, madeCardEntity);
        context.startActivity(intent);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_made_card_upload_info;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Binding runs first so the view fields and annotated handlers exist before the presenter
        // can call back into this view.
        ButterKnife.bind(this);
        mPresenter = new MadeCardUploadInfoPresenter();
        mPresenter.attachView(this, savedInstanceState);
        // Loading starts only after attachView, so the presenter already has a view to report to.
        mPresenter.loadMadeCardInfo((WebMadeCardEntity) getIntent().getParcelableExtra(INTENT_DATA));
    }

    @Override
    public void initTitle() {
        // The give-up (left) and reset (right) buttons each get a listener that holds this
        // activity. Both listeners go through the shared click filter.
        mTitle = new TitleUtil(this)
                .setLeftButton(0, R.string.give_up, R.drawable.selector_bg_title_left_back, new MadeCardUploadInfoActivity$2(this))
                .setRightButton(0, R.string.reset, new MadeCardUploadInfoActivity$1(this));

        WebMadeCardEntity entity = getIntent().getParcelableExtra(INTENT_DATA);
        if(null != entity){
            // A makeType of "1" picks one title, and any other value, including null, picks the
            // other. Without an entity no title is set.
            mTitle.setTitle(0, "1".equals(entity.getMakeType()) ? R.string.made_public_card : R.string.made_white_card);
        }
    }

    @Override
    public void initViews() {
        WebMadeCardEntity entity = getIntent().getParcelableExtra(INTENT_DATA);
        //根据转账类型决定那根布局隐藏或展示
        if("1".equals(entity.getToPay())){
            layoutWithPay.setVisibility(View.VISIBLE);
            layouWithoutPay.setVisibility(View.GONE);
        }else {
            layoutWithPay.setVisibility(View.GONE);
            layouWithoutPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a photo view keeps whatever image it had.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // A camera result that carries a Uri is handled like a picked photo
        switch (data != null && data.getData() != null && requestCode < 4 ? requestCode + 3 : requestCode) {
            // Example: request 2 with a data Uri becomes 5 and takes the pick-back branch, while
            // request 2 without a Uri stays 2 and reads the PhotoHolder file. Codes 4 to 6 are
            // never shifted.
            case REQUEST_CODE_TAKE_PHOTO_POSITIVE:
                // On success the bitmap is shown, the progress is reset to 0 and the image is
                // uploaded as type "1". On failure a placeholder is shown and nothing is uploaded.
                // The strings "1", "2" and "3" are the same type keys that setIdInfo and
                // setImageViewProgress receive.
                mPresenter.compressFileImage(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean success, Bitmap bitmap) {
                        if (success) {
                            imageViewPositivePhoto.setImageBitmap(bitmap);
                            // Clearing the progress marks the new image as not yet uploaded. The
                            // button is re-checked only when an upload reports 1.
                            imageViewPositivePhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "1");
                        } else {
                            imageViewPositivePhoto.setImageResource(R.drawable.pic_card_f);
                        }
                    }
                });
                break;
            case REQUEST_CODE_TAKE_PHOTO_BACK:
                mPresenter.compressFileImage(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean success, Bitmap bitmap) {
                        if (success) {
                            imageViewBackPhoto.setImageBitmap(bitmap);
                            imageViewBackPhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "2");
                        } else {
                            imageViewBackPhoto.setImageResource(R.drawable.pic_card_s);
                        }

                    }
                });
                break;
            case REQUEST_CODE_TAKE_PHOTO_HOLDING:
                mPresenter.compressFileImage(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean success, Bitmap bitmap) {
                        if (success) {
                            imageViewHoldingPhoto.setImageBitmap(bitmap);
                            imageViewHoldingPhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "3");
                        } else {
                            imageViewHoldingPhoto.setImageResource(R.drawable.pic_card_new_t);
                        }
                    }
                });
                break;
            case REQUEST_CODE_PICK_PHOTO_POSITIVE:
                // Pick results need the Intent, because the image Uri is read from data.getData().
                if (data == null) {
                    return;
                }
                mPresenter.compressUriImage(data.getData(), new BitmapCallback() {
                    @Override
                    public void callback(boolean success, Bitmap bitmap) {
                        if (success) {
                            imageViewPositivePhoto.setImageBitmap(bitmap);
                            imageViewPositivePhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "1");
                        } else {
                            imageViewPositivePhoto.setImageResource(R.drawable.pic_card_f);
                        }
                    }
                });
                break;
            case REQUEST_CODE_PICK_PHOTO_BACK:
                if (data == null) {
                    return;
                }
                mPresenter.compressUriImage(data.getData(), new BitmapCallback() {
                    @Override
                    public void callback(boolean success, Bitmap bitmap) {
                        if (success) {
                            imageViewBackPhoto.setImageBitmap(bitmap);
                            imageViewBackPhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "2");
                        } else {
                            imageViewBackPhoto.setImageResource(R.drawable.pic_card_s);
                        }
                    }
                });
                break;
            case REQUEST_CODE_PICK_PHOTO_HOLDING:
                if (data == null) {
                    return;
                }
                mPresenter.compressUriImage(data.getData(), new BitmapCallback() {
                    @Override
                    public void callback(boolean success, Bitmap bitmap) {
                        if (success) {
                            imageViewHoldingPhoto.setImageBitmap(bitmap);
                            imageViewHoldingPhoto.setProgress(0);
                            mPresenter.uploadImage(bitmap, "3");
                        } else {
                            imageViewHoldingPhoto.setImageResource(R.drawable.pic_card_new_t);
                        }
                    }
                });

                break;
        }
    }

    @Override
    public void onAuditResult(String auditReasonSet) {
        layoutInfoAudit.setVisibility(View.VISIBLE);
        textViewAuditReason.setText(auditReasonSet);
    }

    @Override
    public void setIdInfo(String type, MakeCardUploadImgRespEntity entity) {
        // Type "1" fills the name, number and address and stamps the positive photo. Type "2"
        // fills the period and stamps the back photo. Any other type only stamps the holding
        // photo. Each stamp takes the current time when it is called.
        if ("1".equals(type)) {
            editTextIdentityName.setText(entity.getIdName());
            editTextIdentityNumber.setText(entity.getIdNum());
            editTextIdentityAddress.setText(entity.getIdAddress());
            textViewPositiveWatermark.setText(createWatermark());
        } else if ("2".equals(type)) {
            editTextIdentityPeriod.setText(entity.getIdPeriod());
            textViewBackWatermark.setText(createWatermark());
        } else {
            textViewHoldingWatermark.setText(createWatermark());
        }
    }

    @Override
    public void setImageViewProgress(String type, int progress) {
        ProportionImageView imageViewSetPrograss;
        if ("1".equals(type)) {
            imageViewSetPrograss = imageViewPositivePhoto;
        } else if ("2".equals(type)) {
            imageViewSetPrograss = imageViewBackPhoto;
        } else {
            imageViewSetPrograss = imageViewHoldingPhoto;
        }
        imageViewSetPrograss.setProgress(progress);
        if (1 == progress) {
            setButtonState();
        }
    }

    private String createWatermark() {
        // Builds three lines separated by blank lines: the current time in
        // Constant.Format.dateTimeFormat, the presenter's record id, and a fixed closing text.
        return "业务办理时间:" + Constant.Format.dateTimeFormat.format(new Date())
                + "\n\n工号:" + mPresenter.getRecordId()
                + "\n\n二次使用无效";
    }

    @OnClick({
            R.id.squareImageView_made_card_upload_info_positive_photo,
            R.id.squareImageView_made_card_upload_info_back_photo,
            R.id.squareImageView_made_card_upload_info_holding_photo,
            R.id.button_made_card_upload_info_next_step})
    public void onClick(View view) {
        // Next step hides the audit panel and submits the texts in the order name, number, period,
        // address. Each photo view opens the source dialog with type 1, 2 or 3.
        switch (view.getId()) {
            case R.id.button_made_card_upload_info_next_step:
                layoutInfoAudit.setVisibility(View.GONE);
                mPresenter.submitIdInfo(
                        editTextIdentityName.getText().toString(),
                        editTextIdentityNumber.getText().toString(),
                        editTextIdentityPeriod.getText().toString(),
                        editTextIdentityAddress.getText().toString());
                break;
            case R.id.squareImageView_made_card_upload_info_positive_photo:
                showPickOrCameraImgDialog(1);
                break;
            case R.id.squareImageView_made_card_upload_info_back_photo:
                showPickOrCameraImgDialog(2);
                break;
            case R.id.squareImageView_made_card_upload_info_holding_photo:
                showPickOrCameraImgDialog(3);
                break;
        }
    }

    @OnCheckedChanged(R.id.checkbox_made_card_upload_info_agreement)
    public void onCheckedChanged(boolean isChecked) {
        setButtonState();
    }

    @OnTextChanged({
            R.id.editText_made_card_upload_info_identity_name,
            R.id.editText_made_card_upload_info_identity_number,
            R.id.editText_made_card_upload_info_identity_period,
            R.id.editText_made_card_upload_info_identity_address})
    public void afterTextChanged() {
        // Fires when any of the four fields changes, keeping the button in step with every edit.
        setButtonState();
    }

    final void setButtonState() {
        // Requires the name, period and address to be at least 2 characters, the number at least
        // 11, the agreement checked, and every photo progress exactly 1. Example: a 10-character
        // number keeps the button disabled even if everything else is complete.
        buttonNextStep.setEnabled(
                editTextIdentityName.length() > 1 &&
                        editTextIdentityNumber.length() > 10 &&
                        editTextIdentityPeriod.length() > 1 &&
                        editTextIdentityAddress.length() > 1 &&
                        checkboxAgreement.isChecked() &&
                        imageViewPositivePhoto.getProgress() == 1 &&
                        imageViewBackPhoto.getProgress() == 1 &&
                        imageViewHoldingPhoto.getProgress() == 1);
    }

    /**
     * Package-private so the give-up listener in this package can call it.
     */
    final void showGiveUpDialog() {
        if (mDialogGiveUp == null) {
            mDialogGiveUp = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_give_up_open_card, null,
                    new MadeCardUploadInfoActivity$3(this));
        }
        // The show call is skipped while the dialog is already visible, so repeated clicks never
        // stack copies.
        if (!mDialogGiveUp.isShowing()) {
            mDialogGiveUp.show();
        }
    }

    private void showPickOrCameraImgDialog(final int type) {
        // A new dialog is made on every call. It is passed to both listeners so either one can
        // dismiss it.
        final CustomCenterDialog mDialog = new CustomCenterDialog(this, R.style.DisableDialogBorder);
        LayoutInflater inflater = LayoutInflater.from(mAppContext);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        mDialog.requestWindowFeature(1);
        View v = inflater.inflate(R.layout.layout_dialog_pick_photo, null);
        View picImageView = v.findViewById(R.id.tv_info_image);
        View cameraImageView = v.findViewById(R.id.tv_info_camera);
        //照片
        picImageView.setOnClickListener(new MadeCardUploadInfoActivity$4(this, type, mDialog));
        cameraImageView.setOnClickListener(new MadeCardUploadInfoActivity$5(this, type, mDialog));

        mDialog.setContentView(v);
        mDialog.show();
    }
}
