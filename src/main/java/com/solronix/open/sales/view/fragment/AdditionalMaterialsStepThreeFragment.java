/*
 * Third step of the supplementary materials flow: the take button opens CameraActivity on the
 * front camera in face mode. When a photo comes back, the fragment asks the presenter to compress
 * the file at its face image path for the preview and to run the face check.
 */
package com.solronix.open.sales.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.AdditionalMaterialsContract;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.CameraActivity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

/**
 * 补资料第三步 (when the number's terms ask for it): the owner's face taken with the front camera
 * and compared with the photo on the ID card
 */
public class AdditionalMaterialsStepThreeFragment extends AbsBaseFragment<AdditionalMaterialsContract.Presenter>
        implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to tell this camera result from any other.
     */
    public static final int REQUEST_CODE_TAKE_FACE = 0x104;
    /**
     * Camera photo model of a face: no card frame over the preview
     */
    public static final int PHOTO_MODEL_FACE = 7;

    public ImageView mImageViewFace;
    public Button mButtonTake;

    @Override
    public int initContentResId() {
        return R.layout.fragment_additional_materials_step_three;
    }

    @Override
    public void bindViews(View root) {
        mImageViewFace = root.findViewById(R.id.imageView_additional_materials_step_three_face);
        mButtonTake = root.findViewById(R.id.button_additional_materials_step_three_take);
        mButtonTake.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View view) {
        if (ViewClickFilter.isFastDoubleClick()) {
            return;
        }
        // The front-camera flag is added to the intent CameraActivity builds, after the face model
        // has been set.
        Intent intent = CameraActivity.createIntent(getContext(), PHOTO_MODEL_FACE);
        intent.putExtra(CameraActivity.INTENT_EXTRA_FRONT, true);
        startActivityForResult(intent, REQUEST_CODE_TAKE_FACE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_CANCELED counts as a photo, so only a cancel or a
        // different request code skips the steps below.
        if (requestCode != REQUEST_CODE_TAKE_FACE || resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        mPresenter.compressImage(new File(mPresenter.getFaceImagePath()), new BitmapCallback() {
            @Override
            public void callback(boolean isSuccess, Bitmap bitmap) {
                // The preview is set only on success and while the image field is still set; a
                // failed compress leaves the previous image in place.
                if (isSuccess && mImageViewFace != null) {
                    mImageViewFace.setImageBitmap(bitmap);
                }
            }
        });
        // The face check starts right away and does not wait for the compress callback above.
        mPresenter.faceVerify();
    }
}
