/*
 * Connects CameraActivity's fields and handlers to the views of its layout, and undoes the
 * connection on unbind. The one-argument constructor looks views up in the activity window's decor
 * view. The other constructor takes any root view, assigns each required view to its field, and
 * installs listeners that forward to onTouchFacing, onTouchCapture, onTouchFlash or onClick. Views
 * that carry listeners are kept in their own fields so unbind can detach them, and unbind may run
 * only once.
 */
package com.solronix.open.sales.view;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.PhotoView;

public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are gone.
     */
    public CameraActivity target;
    /**
     * Listener-carrying views are held so unbind can clear their listeners; flashlightView has no
     * matching activity field.
     */
    public View facingView;
    public View giveUpView;
    public View takeView;
    public View doneView;
    public View flashlightView;

    @UiThread
    public CameraActivity_ViewBinding(CameraActivity target) {
        // Searches the whole window, so the activity's content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
        // missing, and the description string names the field in that message.
        target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView_camera_camera, "field 'mCameraView'", CameraView.class);
        target.mViewCover = Utils.findRequiredView(source, R.id.view_camera_cover, "field 'mViewCover'");
        facingView = Utils.findRequiredView(source, R.id.imageView_camera_facing, "field 'mImageViewFacing' and method 'onTouchFacing'");
        // castView checks the found view's type and reports a wrong type using the same
        // description.
        target.mImageViewFacing = Utils.castView(facingView, R.id.imageView_camera_facing, "field 'mImageViewFacing'", ImageView.class);
        // The handler's return value is passed straight back; the activity returns true, which
        // consumes every event of the gesture.
        facingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchFacing(v, event);
            }
        });
        target.mImageViewPicture = Utils.findRequiredViewAsType(source, R.id.imageView_camera_picture, "field 'mImageViewPicture'", ImageView.class);
        target.mFrameLayoutHead = Utils.findRequiredViewAsType(source, R.id.frameLayout_camera_head, "field 'mFrameLayoutHead'", FrameLayout.class);
        target.mFrameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_camera_content_container, "field 'mFrameLayoutContainer'", FrameLayout.class);
        giveUpView = Utils.findRequiredView(source, R.id.imageView_camera_give_up, "field 'mImageViewGiveUp' and method 'onClick'");
        target.mImageViewGiveUp = Utils.castView(giveUpView, R.id.imageView_camera_give_up, "field 'mImageViewGiveUp'", ImageView.class);
        // DebouncingOnClickListener drops clicks that come in quick succession before forwarding
        // to doClick, which guards give up and done against double taps.
        giveUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        takeView = Utils.findRequiredView(source, R.id.button_camera_take, "field 'mButtonTake' and method 'onTouchCapture'");
        target.mButtonTake = Utils.castView(takeView, R.id.button_camera_take, "field 'mButtonTake'", Button.class);
        takeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchCapture(v, event);
            }
        });
        doneView = Utils.findRequiredView(source, R.id.button_camera_done, "field 'mButtonDone' and method 'onClick'");
        target.mButtonDone = Utils.castView(doneView, R.id.button_camera_done, "field 'mButtonDone'", Button.class);
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView_camera, "field 'mPhotoView'", PhotoView.class);
        // Bound only for its handler; onTouchFlash receives this view as v and casts it to
        // ImageView.
        flashlightView = Utils.findRequiredView(source, R.id.imageView_camera_flashlight, "method 'onTouchFlash'");
        flashlightView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchFlash(v, event);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CameraActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are set to null so the activity no longer references its views after unbind.
        target.mCameraView = null;
        target.mViewCover = null;
        target.mImageViewFacing = null;
        target.mImageViewPicture = null;
        target.mFrameLayoutHead = null;
        target.mFrameLayoutContainer = null;
        target.mImageViewGiveUp = null;
        target.mButtonTake = null;
        target.mButtonDone = null;
        target.mPhotoView = null;

        // Listeners are removed because each anonymous listener holds the activity through target.
        facingView.setOnTouchListener(null);
        facingView = null;
        giveUpView.setOnClickListener(null);
        giveUpView = null;
        takeView.setOnTouchListener(null);
        takeView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        flashlightView.setOnTouchListener(null);
        flashlightView = null;
    }
}
