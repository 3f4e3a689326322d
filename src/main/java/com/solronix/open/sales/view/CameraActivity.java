/*
 * Runs a custom camera screen that captures a photo, shows it rotated for review, and on
 * confirmation writes it as JPEG to one of the PhotoHolder files chosen by the photo model extra.
 * The camera starts only after the permission request in onResume succeeds, and it stops in
 * onPause. A capture hides the shooting controls, decodes and rotates the bytes into the shared
 * mJpeg bitmap, and shows the give-up and done buttons. Give up restores the controls and recycles
 * mJpeg; done saves mJpeg on a background thread and finishes with RESULT_OK. Touch controls share
 * scale feedback, and the facing and flash icons change through a spin animation.
 */
package com.solronix.open.sales.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.cameraview.CameraView;
import com.google.android.cameraview.CameraViewImpl;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.presenter.CommPresenter;
import com.solronix.open.sales.utils.PhotoHolder;
import com.solronix.open.sales.widget.PhotoView;
import com.solronix.open.sales.widget.statusbar.StatusBarCompat;
import com.zxy.tiny.core.ExifCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;

/**
 * description : 自定义相机
 */
public class CameraActivity extends AbsBaseActivity<IPresenter> implements IView<IPresenter> {

    /**
     * Int extra read in initViews and in the done handler: 5, 6 and 7 hide the PhotoView, and the
     * value also selects the output file.
     */
    public static final String INTENT_PHOTO_MODEL = "extra_photo_model";
    /**
     * Boolean extra; when true, the camera is set to front facing on each permission grant in
     * onResume, before start.
     */
    public static final String INTENT_EXTRA_FRONT = "extra_key_front";
    @BindView(R.id.cameraView_camera_camera)
    public CameraView mCameraView;

    @BindView(R.id.view_camera_cover)
    public View mViewCover;
    @BindView(R.id.imageView_camera_facing)
    public ImageView mImageViewFacing;
    @BindView(R.id.imageView_camera_picture)
    public ImageView mImageViewPicture;
    @BindView(R.id.frameLayout_camera_head)
    public FrameLayout mFrameLayoutHead;
    @BindView(R.id.frameLayout_camera_content_container)
    public FrameLayout mFrameLayoutContainer;
    @BindView(R.id.imageView_camera_give_up)
    public ImageView mImageViewGiveUp;
    @BindView(R.id.button_camera_take)
    public Button mButtonTake;
    @BindView(R.id.button_camera_done)
    public Button mButtonDone;
    @BindView(R.id.photoView_camera)
    public PhotoView mPhotoView;

    /**
     * Bitmap built by previewPicture for the latest capture; the done handler writes it to file,
     * and it is recycled and set to null after saving or on give up.
     */
    public Bitmap mJpeg;

    /**
     * Sets only the photo model; a caller that wants the front camera must add INTENT_EXTRA_FRONT
     * itself.
     */
    public static Intent createIntent(Context context, final int photoModel) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(INTENT_PHOTO_MODEL, photoModel);
        return intent;
    }

    @Override
    public boolean enableTitle() {
        return false;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        mPresenter = new CommPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() { }

    @Override
    public void initViews() {
        // Cancel goes through the filtering listener instead of a binding, so repeat taps within
        // FilterOnClickEvent's interval are ignored and the screen closes with result 0.
        findViewById(R.id.imageView_camera_cancel).setOnClickListener(new CameraActivity$1(this));

        int photoModel = getIntent().getIntExtra(INTENT_PHOTO_MODEL, 0);

        // Models 5, 6 and 7 hide the PhotoView overlay; any other value, including the default 0
        // when the extra is absent, is passed to it as the take-photo mode.
        if (5 == photoModel || 6 == photoModel || 7 == photoModel) {
            mPhotoView.setVisibility(View.GONE);
        } else {
            mPhotoView.setTakePhotoMode(getIntent().getIntExtra(INTENT_PHOTO_MODEL, 0));
            mPhotoView.setVisibility(View.VISIBLE);
        }
    }

    @OnTouch({R.id.button_camera_take})
    public boolean onTouchCapture(View v, MotionEvent event) {
        handleViewTouchFeedback(v, event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showProgressDialog("正在处理，请稍候…");
            // Inside the callback the progress dialog is dismissed first, then the shooting
            // controls are hidden and the review controls are shown before the bytes are decoded.
            mCameraView.captureImage(new CameraViewImpl.ImageCapturedCallback() {
                @Override
                public void imageCaptured(byte[] data) {
                    dismissProgressDialog();

                    mFrameLayoutHead.setVisibility(View.GONE);
                    mFrameLayoutContainer.setVisibility(View.GONE);
                    mImageViewFacing.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mImageViewPicture.setVisibility(View.VISIBLE);
                    mImageViewGiveUp.setVisibility(View.VISIBLE);
                    mButtonDone.setVisibility(View.VISIBLE);

                    previewPicture(data);
                }
            });
        }
        return true;
    }

    @OnTouch({R.id.imageView_camera_facing})
    public boolean onTouchFacing(View v, MotionEvent event) {
        handleViewTouchFeedback(v, event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Alpha is reset to 0 before showing, so the fade-in always starts from transparent
            // even if an earlier fade was interrupted.
            mViewCover.setAlpha(0);
            mViewCover.setVisibility(View.VISIBLE);

            mViewCover.animate()
                    .alpha(1)
                    .setStartDelay(0)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mCameraView.getFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                mCameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
                                // The icon shows the facing that the next tap will switch to, so
                                // after moving to the back camera it shows the front icon.
                                changeViewImageResource(mImageViewFacing, R.drawable.ic_facing_front);
                            } else {
                                mCameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
                                changeViewImageResource(mImageViewFacing, R.drawable.ic_facing_back);
                            }

                            mViewCover.animate()
                                    .alpha(0)
                                    .setStartDelay(200)
                                    .setDuration(300)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            mViewCover.setVisibility(View.GONE);
                                        }
                                    })
                                    .start();
                        }
                    })
                    .start();
        }
        return true;
    }

    @OnTouch({R.id.imageView_camera_flashlight})
    public boolean onTouchFlash(View v, MotionEvent event) {
        handleViewTouchFeedback(v, event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 闪光灯：关闭(0) -> 自动(3) -> 打开(1) -> 关闭(0)
            if (mCameraView.getFlash() == 0) {
                mCameraView.setFlash(3);
                changeViewImageResource((ImageView) v, R.drawable.sdk2_ic_flashlight_automatic);
            } else if (mCameraView.getFlash() == 3) {
                mCameraView.setFlash(1);
                changeViewImageResource((ImageView) v, R.drawable.sdk2_ic_flashlight_open);
            } else {
                // Any value other than 0 or 3, including a mode set elsewhere, lands here and goes
                // back to off.
                mCameraView.setFlash(0);
                changeViewImageResource((ImageView) v, R.drawable.sdk2_ic_flashlight_close);
            }
        }
        return true;
    }

    @OnClick({R.id.imageView_camera_give_up, R.id.button_camera_done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_camera_give_up:
                mFrameLayoutHead.setVisibility(View.VISIBLE);
                mFrameLayoutContainer.setVisibility(View.VISIBLE);
                mImageViewFacing.setVisibility(View.VISIBLE);
                mButtonTake.setVisibility(View.VISIBLE);
                mImageViewPicture.setVisibility(View.GONE);
                mImageViewGiveUp.setVisibility(View.GONE);
                mButtonDone.setVisibility(View.GONE);

                // 尝试回收已经使用过的Bitmap
                mImageViewPicture.setImageBitmap(null);
                // The image view is cleared first, so it no longer draws the bitmap that is about
                // to be recycled.
                if (null != mJpeg && !mJpeg.isRecycled()) {
                    mJpeg.recycle();
                    mJpeg = null;
                }
                break;
            case R.id.button_camera_done:
                // Copied into a final local so that the background thread can read it.
                final int photoModel = getIntent().getIntExtra(INTENT_PHOTO_MODEL, 0);
                // Both buttons are disabled during the write, so neither give up (which recycles
                // mJpeg) nor a second done can run while the file is being written.
                mButtonDone.setEnabled(false);
                mImageViewGiveUp.setEnabled(false);
                new Thread() {
                    @Override
                    public void run() {
                        File file;

                        // Models 1 and 5 save to the positive photo file, 2 and 6 to the back
                        // file, and any other value, e.g. 7 or 0, to the holding file.
                        switch (photoModel) {
                            case 1:
                            case 5:
                                file = PhotoHolder.getPositivePhotoFile();
                                break;
                            case 2:
                            case 6:
                                file = PhotoHolder.getBackPhotoFile();
                                break;
                            default:
                                file = PhotoHolder.getHoldingPhotoFile();
                                break;
                        }

                        FileOutputStream outputStream = null;
                        try {
                            outputStream = new FileOutputStream(file);
                            // JPEG quality 85 out of 100, written straight into the file stream.
                            mJpeg.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            // On failure the stream is closed quietly. On the UI thread the
                            // buttons are then re-enabled and give up is clicked programmatically,
                            // which restores shooting mode and recycles mJpeg.
                            if (null != outputStream) {
                                try {
                                    outputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mButtonDone.setEnabled(true);
                                    mImageViewGiveUp.setEnabled(true);
                                    mImageViewGiveUp.performClick();
                                    showToast("缓存文件失败，请重新拍摄");
                                }
                            });
                            return;
                        }

                        // 尝试回收已经使用过的Bitmap
                        if (null != mJpeg && !mJpeg.isRecycled()) {
                            mJpeg.recycle();
                            mJpeg = null;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                    }
                }.start();
                break;
            default:
                break;

        }
    }

    @Override
    public void onPause() {
        // The camera is stopped before super.onPause, so it is released each time the screen
        // leaves the foreground; onResume starts it again.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera starts only when permission is granted; a denial finishes the screen, and an
        // error shows a toast and then finishes.
        this.requestPermission(Manifest.permission.CAMERA).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.check_camera_permission);
                finish();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Front facing is applied before start, so the first preview already uses it.
                if (getIntent().getBooleanExtra(INTENT_EXTRA_FRONT, false)) {
                    mCameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
                if (aBoolean) {
                    mCameraView.start();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Only DOWN shrinks the view and only UP restores it; other actions such as MOVE or CANCEL
     * leave the scale as it is.
     */
    private void handleViewTouchFeedback(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownAnimation(v);
                break;
            case MotionEvent.ACTION_UP:
                touchUpAnimation(v);
                break;
            default:
                break;
        }
    }

    /**
     * Scales to 88 percent over 300 ms; the overshoot interpolator passes the target briefly
     * before it settles.
     */
    public void touchDownAnimation(View view) {
        view.animate()
                .scaleX(0.88f)
                .scaleY(0.88f)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    public void touchUpAnimation(View view) {
        view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    /**
     * Resets rotation to 0 and spins a full 360 degrees over 400 ms. The drawable is swapped after
     * 120 ms, during the spin. Starting from 0 keeps repeated calls from adding up rotation.
     */
    public void changeViewImageResource(final ImageView view, @DrawableRes final int drawable) {
        view.setRotation(0);
        view.animate()
                .rotationBy(360)
                .setDuration(400)
                .setInterpolator(new OvershootInterpolator())
                .start();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setImageResource(drawable);
            }
        }, 120);
    }

    /**
     * 预览照片
     *
     * @param data 照片bytes
     */
    private void previewPicture(byte[] data) {
        // 获取从jpeg文件中的读取信息中获取的图片需要顺时针旋转的角度
        int rotateAngle = ExifCompat.getRotateDegree(data);

        // 获取手机当前的方向角度
        int displayOrientation = mCameraView.getOrientation();

        Bitmap pictureByData = BitmapFactory.decodeByteArray(data, 0, data.length);

        // 根据Exif方向信息旋转图片
        if (0 != rotateAngle) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateAngle);
            // createBitmap with the matrix gives a new bitmap holding the rotated pixels, with
            // filtering on so the result is smoothed.
            Bitmap rotateBitmap = Bitmap.createBitmap(pictureByData, 0, 0, pictureByData.getWidth(),
                    pictureByData.getHeight(), matrix, true);
            // The source is recycled only after the rotated copy exists, which frees the full-size
            // decode.
            if (!pictureByData.isRecycled()) {
                pictureByData.recycle();
            }
            pictureByData = rotateBitmap;
        }

        // 根据手机方向旋转图片
        if (45 <= displayOrientation && displayOrientation <= 135) {
            // 横向（左）
            Matrix matrix = new Matrix();
            // Orientation 45 to 135 inclusive turns 90 degrees, 225 to 315 turns 270, and 136 to
            // 224 turns 180; e.g. 100 turns 90, 180 turns 180, and 20 or 330 keep the bitmap as it
            // is.
            matrix.postRotate(90);
            mJpeg = Bitmap.createBitmap(pictureByData, 0, 0, pictureByData.getWidth(),
                    pictureByData.getHeight(), matrix, true);
            if (!pictureByData.isRecycled()) {
                pictureByData.recycle();
            }
        } else if (225 <= displayOrientation && displayOrientation <= 315) {
            // 横向（右）
            Matrix matrix = new Matrix();
            matrix.postRotate(270);
            mJpeg = Bitmap.createBitmap(pictureByData, 0, 0, pictureByData.getWidth(),
                    pictureByData.getHeight(), matrix, true);
            if (!pictureByData.isRecycled()) {
                pictureByData.recycle();
            }
        } else if (135 < displayOrientation && displayOrientation < 225) {
            // 倒向
            Matrix matrix = new Matrix();
            matrix.postRotate(180);
            mJpeg = Bitmap.createBitmap(pictureByData, 0, 0, pictureByData.getWidth(),
                    pictureByData.getHeight(), matrix, true);
            if (!pictureByData.isRecycled()) {
                pictureByData.recycle();
            }
        } else {
            // Near-upright orientations (below 45 or above 315) keep the EXIF-corrected bitmap
            // itself, so no copy is made and nothing is recycled.
            mJpeg = pictureByData;
        }
        // mJpeg now holds the displayed bitmap, and it is this one that is later saved or
        // recycled.
        mImageViewPicture.setImageBitmap(mJpeg);
    }
}
