/*
 * Second step of a user transfer: the user supplies three ID photos (front, back, and holding the
 * card), each by gallery pick or camera, and then submits them. A tap on an empty image opens a
 * chooser dialog whose listeners start a request with a code from 1 to 6; onActivityResult
 * compresses the result through the presenter, shows it, and uploads it with type "5", "6" or "7".
 * setImageViewProgress marks each photo done and enables the next button once all three are done.
 * onStart reflects the device connection in the title, and the disconnected dialog is created once
 * and then reused.
 */
package com.solronix.open.sales.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.TransferUserStepTwoContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.presenter.TransferUserStepTwoPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.widget.CustomCenterDialog;
import com.solronix.open.sales.widget.ProportionImageView;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class TransferUserStepTwoActivity extends AbsBaseActivity<TransferUserStepTwoContract.Presenter> implements TransferUserStepTwoContract.View {

    /**
     * These extra keys are written by start and read back with getStringExtra in the upload
     * callbacks and on submit; all five values are strings.
     */
    public static final String INTENT_PHONE_NUMBER      = "phone_number";
    public static final String INTENT_PASSWORD          = "password";
    public static final String INTENT_IS_LIVE_CHECK     = "is_live_check";
    public static final String INTENT_SIMILARITY        = "similarity";
    public static final String INTENT_IS_SHOW_SIGN      = "is_show_sign";

    /**
     * Builds the launch intent from the caller's context; each value is stored as given, so a null
     * argument yields a null extra that is later passed to the presenter.
     */
    public static void start(Context context, String phoneNumber, String password, String isLiveCheck, String similarity, String isShowSign) {
        Intent starter = new Intent(context, TransferUserStepTwoActivity.class);
        starter.putExtra(INTENT_PHONE_NUMBER, phoneNumber);
        starter.putExtra(INTENT_PASSWORD, password);
        starter.putExtra(INTENT_IS_LIVE_CHECK, isLiveCheck);
        starter.putExtra(INTENT_SIMILARITY, similarity);
        starter.putExtra(INTENT_IS_SHOW_SIGN, isShowSign);
        context.startActivity(starter);
    }

    /**
     * These views are bound by ButterKnife in initCreate; their progress values, with 1f meaning
     * done, decide both the next button's state and whether a tap picks a new photo or previews
     * the current one.
     */
    @BindView(R.id.imageView_transfer_user_step_one_positive)
    public ProportionImageView mImageViewPositive;
    @BindView(R.id.imageView_transfer_user_step_one_back)
    public ProportionImageView mImageViewBack;
    @BindView(R.id.imageView_transfer_user_step_one_hand)
    public ProportionImageView mImageViewHand;

    /**
     * Watermark overlays, made visible by setImageViewProgress with createWatermark text for the
     * matching photo.
     */
    @BindView(R.id.textView_transfer_user_step_one_positive_watermark)
    public TextView mTextViewPositiveWatermark;
    @BindView(R.id.textView_transfer_user_step_one_back_watermark)
    public TextView mTextViewBackWatermark;
    @BindView(R.id.textView_transfer_user_step_one_hand_watermark)
    public TextView mTextViewHandWatermark;

    /**
     * Enabled by setImageViewProgress once all three photos are done; this class never disables it
     * again.
     */
    @BindView(R.id.button_transfer_user_step_one_next)
    public Button mButtonNext;

    /**
     * Created in initTitle and used by onStart to set the right button, so initTitle must run
     * before onStart.
     */
    public TitleUtil mTitleUtil;

    /**
     * Created on the first showDeviceIsDisConnectedDialog call and reused afterwards; the dialog
     * listeners dismiss it through this field.
     */
    public Dialog mDialogDeviceDisconnect;

    /**
     * Camera requests use 1 to 3 and gallery requests use 4 to 6, so pick = take + 3 for each
     * photo kind. onActivityResult depends on this offset, and the click listeners pass these
     * constants.
     */
    public final int REQUEST_CODE_TAKE_PHOTO_POSITIVE  = 1;
    public final int REQUEST_CODE_TAKE_PHOTO_BACK      = 2;
    public final int REQUEST_CODE_TAKE_PHOTO_HOLDING   = 3;
    public final int REQUEST_CODE_PICK_PHOTO_POSITIVE  = 4;
    public final int REQUEST_CODE_PICK_PHOTO_BACK      = 5;
    public final int REQUEST_CODE_PICK_PHOTO_HOLDING   = 6;

    /**
     * type is the upload type string, "5" for the front, "6" for the back and "7" for holding, the
     * same values passed to uploadPhoto; any other value changes no image but still runs the
     * completion check.
     */
    @Override
    public void setImageViewProgress(String type) {
        if ("5".equals(type)) {
            // 身份证正面
            mImageViewPositive.setProgress(1f);
            // A fresh timestamp is taken on each call, so marking a photo again rewrites its
            // watermark with the new time.
            mTextViewPositiveWatermark.setText(createWatermark());
            mTextViewPositiveWatermark.setVisibility(View.VISIBLE);
        } else if ("6".equals(type)) {
            // 身份证背面
            mImageViewBack.setProgress(1f);
            mTextViewBackWatermark.setText(createWatermark());
            mTextViewBackWatermark.setVisibility(View.VISIBLE);
        } else if ("7".equals(type)) {
            // 手持身份证
            mImageViewHand.setProgress(1f);
            mTextViewHandWatermark.setText(createWatermark());
            mTextViewHandWatermark.setVisibility(View.VISIBLE);
        }
        // Floats are compared exactly against 1f, the only value this class sets; for example,
        // with the front and back done and the holding photo still below 1f, the button is left as
        // it was.
        if (mImageViewHand.getProgress() == 1f && mImageViewBack.getProgress() == 1f && mImageViewPositive.getProgress() == 1f) {
            // 客户三种照片均拍照完成，允许点击下一步
            mButtonNext.setEnabled(true);
        }
    }

    /**
     * 创建水印
     */
    private String createWatermark() {
        // Builds three lines separated by blank lines: the current time formatted by
        // Constant.Format.dateTimeFormat, the presenter's device id, and a fixed notice.
        String watermark = "业务办理时间:" + Constant.Format.dateTimeFormat.format(new Date()) + "\n\n工号:" + mPresenter.getDeviceId() + "\n\n二次使用无效";
        return watermark;
    }

    /**
     * 提交成功之后
     */
    @Override
    public void showSuccessDialog() {
    }

    /**
     * 将bitmap对象写入文件缓存
     */
    private void saveFile(final Bitmap bitmap, final int type) {
        // The JPEG is written off the main thread, and nothing waits for it. If writing fails,
        // the error is logged and the partial file is removed.
        new Thread() {
            public void run() {
                File file;
                // Type 1 writes the front file and type 2 the back file; every other value,
                // including the 4 passed by the holding-photo pick, writes the holding file.
                if (type == 1) {
                    // 身份证正面照
                    file = PhotoHolder.getPositivePhotoFile();
                } else if (type == 2) {
                    // 身份证背面照
                    file = PhotoHolder.getBackPhotoFile();
                } else {
                    // 手持身份证
                    file = PhotoHolder.getHoldingPhotoFile();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting; a false return from compress is
                    // turned into an IOException so the same cleanup runs.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        throw new IOException("JPEG write failed");
                    }
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Log.e("TransferUserStepTwo", "saveFile failed", e);
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Deleting the partial file keeps a later take-photo read from PhotoHolder
                    // from finding a truncated JPEG.
                    file.delete();
                }
            }
        }.start();
    }

    /**
     * Dialog 选择图库或者拍照
     *
     * @param type   1. 二代证正面  2. 二代证背面 3. 手持证件
     */
    private void showPickOrCameraImgDialog(final int type) {
        // type is a take-photo code from 1 to 3, forwarded as photoType to both listeners, which
        // map it to their own request codes; the dialog is handed to both so whichever option runs
        // closes it.
        final CustomCenterDialog mSelectDialog = new CustomCenterDialog(this, R.style.DisableDialogBorder);
        LayoutInflater inflater = LayoutInflater.from(mAppContext);
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // feature is requested.
        mSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with mAppContext and a null parent, so the layout_* attributes on
        // its root are not applied.
        View view = inflater.inflate(R.layout.layout_dialog_pick_photo, null);
        View tvInfoImage = view.findViewById(R.id.tv_info_image);
        View tvInfoCamera = view.findViewById(R.id.tv_info_camera);

        // 选择照片
        tvInfoImage.setOnClickListener(new PickPhotoClickListener(TransferUserStepTwoActivity.this, type, mSelectDialog));
        // 调用摄像头拍照
        tvInfoCamera.setOnClickListener(new TakePhotoClickListener(TransferUserStepTwoActivity.this, type, mSelectDialog));

        mSelectDialog.setContentView(view);
        mSelectDialog.show();
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_transfer_user_step_two;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler; any view access before this line
        // would find null fields.
        ButterKnife.bind(this);
        // The presenter is created here and receives savedInstanceState through attachView.
        mPresenter = new TransferUserStepTwoPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        // The back button gets a debounced listener that finishes this activity; the right button
        // is left for onStart to set.
        mTitleUtil = new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new BackClickListener(TransferUserStepTwoActivity.this))
                .setTitle(0, R.string.transfer_user);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped. A take-photo code (below 4) that comes back with a Uri is
        // handled as a gallery pick: for example request 2 with a Uri becomes 5, the back-side
        // pick. A take-photo code without one reads its photo from the PhotoHolder file instead.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 拍照请求带回 Uri 时按选择照片处理
        switch (data != null && data.getData() != null && requestCode < REQUEST_CODE_PICK_PHOTO_POSITIVE ? requestCode + 3 : requestCode) {
            case REQUEST_CODE_PICK_PHOTO_POSITIVE:
                // Only a direct pick code can reach this point with null data, since the remap
                // requires a Uri; such a result is dropped.
                if (data == null)
                    return;
                // 身份证正面
                mPresenter.compressPhoto(data.getData(), new BitmapCallback() {
                    @Override
                    public void callback(boolean result, Bitmap bitmap) {
                        if (result) {
                            mImageViewPositive.setImageBitmap(bitmap);
                            saveFile(bitmap, 1);
                            String phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
                            mPresenter.uploadPhoto(phoneNumber, "5", bitmap);
                        } else {
                            mImageViewPositive.setImageResource(R.drawable.pic_card_f);
                        }
                    }
                });
                return;
            case REQUEST_CODE_PICK_PHOTO_BACK:
                if (data == null)
                    return;
                // 身份证背面
                mPresenter.compressPhoto(data.getData(), new BitmapCallback() {
                    @Override
                    public void callback(boolean result, Bitmap bitmap) {
                        if (result) {
                            mImageViewBack.setImageBitmap(bitmap);
                            // The bitmap is cached to the back file, the same file the take-photo
                            // path for request 2 reads.
                            saveFile(bitmap, 2);
                            String phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
                            mPresenter.uploadPhoto(phoneNumber, "6", bitmap);
                        } else {
                            mImageViewBack.setImageResource(R.drawable.pic_card_s);
                        }
                    }
                });
                return;
            case REQUEST_CODE_PICK_PHOTO_HOLDING:
                if (data == null)
                    return;
                // 手持证件
                mPresenter.compressPhoto(data.getData(), new BitmapCallback() {
                    @Override
                    public void callback(boolean result, Bitmap bitmap) {
                        if (result) {
                            mImageViewHand.setImageBitmap(bitmap);
                            // Type 4 falls into saveFile's last branch, which writes the holding
                            // file.
                            saveFile(bitmap, 4);
                            String phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
                            mPresenter.uploadPhoto(phoneNumber, "7", bitmap);
                        } else {
                            mImageViewHand.setImageResource(R.drawable.pic_card_new_t);
                        }
                    }
                });
                return;
            case REQUEST_CODE_TAKE_PHOTO_POSITIVE:
                // The camera path reads the photo from the PhotoHolder file rather than from the
                // Intent, so that file must already hold the image; unlike the pick paths, it is
                // not saved again.
                mPresenter.compressPhoto(PhotoHolder.getPositivePhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean result, Bitmap bitmap) {
                        if (result) {
                            mImageViewPositive.setImageBitmap(bitmap);
                            String phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
                            mPresenter.uploadPhoto(phoneNumber, "5", bitmap);
                        } else {
                            mImageViewPositive.setImageResource(R.drawable.pic_card_f);
                        }
                    }
                });
                return;
            case REQUEST_CODE_TAKE_PHOTO_BACK:
                // The back photo follows the same flow: compress from the back file, show it, and
                // upload it as "6"; on failure the back placeholder is restored.
                mPresenter.compressPhoto(PhotoHolder.getBackPhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean result, Bitmap bitmap) {
                        if (result) {
                            mImageViewBack.setImageBitmap(bitmap);
                            String phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
                            mPresenter.uploadPhoto(phoneNumber, "6", bitmap);
                        } else {
                            mImageViewBack.setImageResource(R.drawable.pic_card_s);
                        }
                    }
                });
                return;
            case REQUEST_CODE_TAKE_PHOTO_HOLDING:
                // The holding photo is read from the holding file and uploaded as "7", with its
                // own placeholder on failure.
                mPresenter.compressPhoto(PhotoHolder.getHoldingPhotoFile(), new BitmapCallback() {
                    @Override
                    public void callback(boolean result, Bitmap bitmap) {
                        if (result) {
                            mImageViewHand.setImageBitmap(bitmap);
                            String phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
                            mPresenter.uploadPhoto(phoneNumber, "7", bitmap);
                        } else {
                            mImageViewHand.setImageResource(R.drawable.pic_card_new_t);
                        }
                    }
                });
                return;
            // Any other request code is ignored here; super.onActivityResult has already received
            // it.
            default:
                return;
        }
    }

    /**
     * Handles the three photo slots and the next button. An unfinished slot (progress not 1f)
     * opens the chooser with its take-photo code. A finished slot opens ShowPhotoActivity with a
     * shared-element transition under that same code, so an OK result from it comes back through
     * the take-photo branch of onActivityResult, or through the pick branch if it carries a Uri.
     */
    @OnClick({R.id.imageView_transfer_user_step_one_positive, R.id.imageView_transfer_user_step_one_hand, R.id.imageView_transfer_user_step_one_back, R.id.button_transfer_user_step_one_next})
    @SuppressLint("RestrictedApi")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_transfer_user_step_one_positive:
                if (mImageViewPositive.getProgress() != 1f) {
                    showPickOrCameraImgDialog(REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                } else {
                    Intent intent = ShowPhotoActivity.createIntent(TransferUserStepTwoActivity.this, REQUEST_CODE_TAKE_PHOTO_POSITIVE, 1, true);
                    // makeSceneTransitionAnimation pairs the image view with the transition name
                    // string, and the Bundle carries that animation to the started activity.
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_POSITIVE, ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(),
                            mImageViewPositive,
                            getString(R.string.transition_show_photo)).toBundle());
                }
                break;
            case R.id.imageView_transfer_user_step_one_back:
                if (mImageViewBack.getProgress() != 1f) {
                    showPickOrCameraImgDialog(REQUEST_CODE_TAKE_PHOTO_BACK);
                } else {
                    Intent intent = ShowPhotoActivity.createIntent(TransferUserStepTwoActivity.this, REQUEST_CODE_TAKE_PHOTO_BACK, 2, true);
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_BACK, ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(),
                            mImageViewBack,
                            getString(R.string.transition_show_photo)).toBundle());
                }
                break;
            case R.id.imageView_transfer_user_step_one_hand:
                if (mImageViewHand.getProgress() != 1f) {
                    showPickOrCameraImgDialog(REQUEST_CODE_TAKE_PHOTO_HOLDING);
                } else {
                    Intent intent = ShowPhotoActivity.createIntent(TransferUserStepTwoActivity.this, REQUEST_CODE_TAKE_PHOTO_HOLDING, 3, true);
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_HOLDING, ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(),
                            mImageViewHand,
                            getString(R.string.transition_show_photo)).toBundle());
                }
                break;
            case R.id.button_transfer_user_step_one_next:
                // All five launch extras are submitted as received, with null for any extra the
                // caller did not set.
                mPresenter.submitIdCardInfo(getIntent().getStringExtra(INTENT_PHONE_NUMBER), getIntent().getStringExtra(INTENT_PASSWORD), getIntent().getStringExtra(INTENT_IS_LIVE_CHECK), getIntent().getStringExtra(INTENT_SIMILARITY), getIntent().getStringExtra(INTENT_IS_SHOW_SIGN));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is evaluated again each time the screen becomes visible, so returning from the
        // device manager refreshes the right button; the white and green color ids go to
        // setRightButtonTextColor.
        if (!DeviceManager.getInstance().isConnected()) {
            mTitleUtil.setRightButton(0, getString(R.string.device_not_connected), R.drawable.icon_xh_equipment_01, new DisconnectedTitleClickListener(TransferUserStepTwoActivity.this));
            mTitleUtil.setRightButtonTextColor(android.R.color.white);
        } else {
            // Only reached when connected. It relies on getConnectedDevice returning a device while
            // isConnected is true.
            mTitleUtil.setRightButton(0, DeviceManager.getInstance().getConnectedDevice().getDeviceName(), R.drawable.icon_xh_equipment_02, new ConnectedTitleClickListener(TransferUserStepTwoActivity.this));
            mTitleUtil.setRightButtonTextColor(R.color.green);
        }
    }

    @Override
    public void showDeviceIsDisConnectedDialog() {
        // The first call builds the dialog with the Disconnect listeners; later calls reuse it and
        // swap in the Retry listeners through updateDeviceDisconnectedDialog.
        if (mDialogDeviceDisconnect == null) {
            mDialogDeviceDisconnect = DialogUtil.createDeviceDisconnectedDialog(TransferUserStepTwoActivity.this, new DisconnectDialogDismissListener(TransferUserStepTwoActivity.this), new DisconnectDialogManagerListener(TransferUserStepTwoActivity.this));
        } else {
            DialogUtil.updateDeviceDisconnectedDialog(mDialogDeviceDisconnect, new RetryDialogDismissListener(TransferUserStepTwoActivity.this), new RetryDialogManagerListener(TransferUserStepTwoActivity.this));
        }
        // Checking isShowing avoids a second show when this method runs while the dialog is
        // already up.
        if (!mDialogDeviceDisconnect.isShowing()) {
            mDialogDeviceDisconnect.show();
        }
    }

    @Override
    public String getPhoneNum() {
        return null;
    }
}
