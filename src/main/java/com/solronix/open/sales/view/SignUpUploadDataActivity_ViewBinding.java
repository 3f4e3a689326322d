/*
 * Looks up the container FrameLayout by id and stores it in the activity's mFrameLayoutContainer;
 * unbind later clears that field and the stored target.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class SignUpUploadDataActivity_ViewBinding implements Unbinder {
  public SignUpUploadDataActivity target;

  @UiThread
  public SignUpUploadDataActivity_ViewBinding(SignUpUploadDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpUploadDataActivity_ViewBinding(SignUpUploadDataActivity target,
      View source) {
    this.target = target;

    target.mFrameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_sign_up_upload_data_activity_container, "field 'mFrameLayoutContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpUploadDataActivity target = this.target;
    // A second call to unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayoutContainer = null;
  }
}
