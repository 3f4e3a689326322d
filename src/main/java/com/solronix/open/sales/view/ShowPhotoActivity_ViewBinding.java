/*
 * Connects a ShowPhotoActivity to its layout. The zoomable image view and the retake and pick
 * buttons are found by id and stored in the activity's fields. The retake, pick and close buttons
 * all send their clicks to onViewClicked. The close button gets a listener but no field, because
 * the activity has none for it. unbind undoes both steps and may run only once.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ZoomImageView;

public class ShowPhotoActivity_ViewBinding implements Unbinder {
  public ShowPhotoActivity target;

  public View viewShowPhoto;

  public View viewPickPhoto;

  public View viewClose;

  @UiThread
  public ShowPhotoActivity_ViewBinding(ShowPhotoActivity target) {
    // Searches from the window's decor view, so any id in the activity's view tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhotoActivity_ViewBinding(final ShowPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.imageViewShowPhoto = Utils.findRequiredViewAsType(source, R.id.imageView_show_photo, "field 'imageViewShowPhoto'", ZoomImageView.class);
    // One lookup serves both the field and the listener. castView then checks that the view is a
    // Button before it is stored.
    view = Utils.findRequiredView(source, R.id.button_show_photo, "field 'buttonShowPhoto' and method 'onViewClicked'");
    target.buttonShowPhoto = Utils.castView(view, R.id.button_show_photo, "field 'buttonShowPhoto'", Button.class);
    viewShowPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_show_photo_pick, "field 'buttonPickPhoto' and method 'onViewClicked'");
    target.buttonPickPhoto = Utils.castView(view, R.id.button_show_photo_pick, "field 'buttonPickPhoto'", Button.class);
    viewPickPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_show_photo_close, "method 'onViewClicked'");
    viewClose = view;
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
    ShowPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail at the check above.
    this.target = null;

    target.imageViewShowPhoto = null;
    target.buttonShowPhoto = null;
    target.buttonPickPhoto = null;

    // Removing the listeners drops the references they hold to the activity.
    viewShowPhoto.setOnClickListener(null);
    viewShowPhoto = null;
    viewPickPhoto.setOnClickListener(null);
    viewPickPhoto = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
