/*
 * Connects a ShowRemotePhotoActivity to its layout by storing the PhotoView in the activity's
 * field and routing clicks from the close and take buttons to onViewClicked. The two button views
 * are kept here only so unbind can remove their listeners. unbind may run once.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.solronix.open.sales.R;

public class ShowRemotePhotoActivity_ViewBinding implements Unbinder {
  public ShowRemotePhotoActivity target;

  public View viewClose;

  public View viewTake;

  @UiThread
  public ShowRemotePhotoActivity_ViewBinding(ShowRemotePhotoActivity target) {
    // Uses the decor view as the root, so the whole window's view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowRemotePhotoActivity_ViewBinding(final ShowRemotePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView_show_remote_photo, "field 'mPhotoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.button_show_remote_photo_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_show_remote_photo_take, "method 'onViewClicked'");
    viewTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowRemotePhotoActivity target = this.target;
    // Throws on a second call, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;

    // Detaching the listeners breaks the references from the buttons back to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTake.setOnClickListener(null);
    viewTake = null;
  }
}
