/*
 * Previews a stored photo chosen by a numeric photo model and lets the user either retake it
 * through CameraActivity or pick a replacement from the gallery. Callers build the launch intent
 * with createIntent, which carries the caller's request code, the photo model and whether the pick
 * button is shown. initCreate binds the views and attaches a CommPresenter. initViews reads the
 * model, decodes the matching PhotoHolder file and sets it into the zoomable image view. Whatever
 * the camera or picker returns is passed straight back to this activity's caller, and the activity
 * then closes.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.presenter.CommPresenter;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.widget.ZoomImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

/**
 * 预览照片界面
 */
public class ShowPhotoActivity extends AbsBaseActivity<IPresenter> implements IView<IPresenter> {

    public static final String INTENT_REQUEST_CODE = "extra_intent_request_code";
    public static final String INTENT_PHOTO_MODEL = "extra_intent_photo_model";
    public static final String INTENT_IS_SHOW_PICK_PHOTO_BUTTON = "extra_intent_is_show_pick_photo_button";

    @BindView(R.id.imageView_show_photo)
    public ZoomImageView imageViewShowPhoto;
    @BindView(R.id.button_show_photo)
    public Button buttonShowPhoto;
    @BindView(R.id.button_show_photo_pick)
    public Button buttonPickPhoto;

    /**
     * The requestCode extra is not used to start this activity. It is stored so the retake and
     * pick actions can derive their own request codes from it.
     */
    public static Intent createIntent(Context context, int requestCode, int photoModel,
                                      boolean isShowPickPhotoButton){
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        intent.putExtra(INTENT_REQUEST_CODE, requestCode);
        intent.putExtra(INTENT_PHOTO_MODEL, photoModel);
        intent.putExtra(INTENT_IS_SHOW_PICK_PHOTO_BUTTON, isShowPickPhotoButton);
        return intent;
    }

    @Override
    public boolean enableTitle() {
        return false;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_show_photo;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mPresenter = new CommPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initViews() {
        int photoModel = getIntent().getIntExtra(INTENT_PHOTO_MODEL, 0);
        File file = null;
        // A missing model extra reads as 0. Models pair up by file: 0 and 4 show the positive
        // photo, 1 and 5 the back photo, and 2 and 6 the holding photo. Any other value, such as
        // 3, falls back to the positive photo. For example, model 5 loads getBackPhotoFile().
        switch (photoModel){
            case 0:
            case 4:
                file = PhotoHolder.getPositivePhotoFile();
                break;
            case 1:
            case 5:
                file = PhotoHolder.getBackPhotoFile();
                break;
            case 2:
            case 6:
                file = PhotoHolder.getHoldingPhotoFile();
                break;
            default:
                file = PhotoHolder.getPositivePhotoFile();
                break;
        }
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        // 图片质量
        options.config = Bitmap.Config.RGB_565;
        Tiny.getInstance().source(file)
                .asBitmap()
                .withOptions(options)
                .compress(new BitmapCallback() {
                    @Override
                    public void callback(boolean success, Bitmap bitmap) {
                        imageViewShowPhoto.setImageBitmap(bitmap);
                    }
                });
        // The pick button is made visible only when the caller asked for it. Otherwise its
        // visibility stays as the layout defines it.
        if (getIntent().getBooleanExtra(INTENT_IS_SHOW_PICK_PHOTO_BUTTON, false))
            buttonPickPhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so the camera result and the gallery result are both relayed
        // with their result code and data. The caller receives them under the request code it used
        // to open this screen, not the inner code used below.
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    @OnClick({R.id.button_show_photo_close, R.id.button_show_photo, R.id.button_show_photo_pick})
    public void onViewClicked(View v) {
        Intent intent = null;
        int requestCode = 0;
        switch (v.getId()) {
            case R.id.button_show_photo_close:
                // Closing sets no result, so the caller sees RESULT_CANCELED with no data.
                finish();
                return;
            case R.id.button_show_photo:
                // A retake reuses the same photo model and passes on the caller's own request code
                // unchanged.
                intent = CameraActivity.createIntent(this, getIntent().getIntExtra(INTENT_PHOTO_MODEL, 0));
                requestCode = getIntent().getIntExtra(INTENT_REQUEST_CODE, 0);
                break;
            case R.id.button_show_photo_pick:
                intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Gallery picks use the caller's code plus 3, so they differ from a retake's code.
                // For example, a caller code of 1 becomes 4.
                requestCode = getIntent().getIntExtra(INTENT_REQUEST_CODE, 0) + 3;
                break;
            default:
                // Any other id returns here, so startActivityForResult is never reached with a
                // null intent.
                return;
        }
        startActivityForResult(intent, requestCode);
    }
}
