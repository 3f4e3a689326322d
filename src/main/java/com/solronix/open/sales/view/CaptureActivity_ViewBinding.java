/*
 * Fills CaptureActivity's three view fields from its layout and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. unbind nulls the target and every
 * field, and a second call throws IllegalStateException.
 */
package com.solronix.open.sales.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solronix.frame.qrcode.CaptureView;
import com.solronix.open.sales.R;

// Generated code from Butter Knife. Do not modify!
public final class CaptureActivity_ViewBinding implements Unbinder {
  public CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description, if the id is absent
    // or the view has another type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_capture_activity_container, "field 'mContainer'", FrameLayout.class);
    target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.captureView_capture_activity, "field 'mCaptureView'", CaptureView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_common_title_container, "field 'mTitleContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mCaptureView = null;
    target.mTitleContainer = null;
  }
}
