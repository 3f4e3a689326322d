/*
 * Fills the holder's single title field on construction and nulls it on unbind, after which this
 * binding cannot be used again.
 */
package com.solronix.open.sales.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * ButterKnife.bind finds this class by the holder's class name plus "_ViewBinding". It fills the
 * title view.
 */
public class DeviceTitleViewHolder_ViewBinding implements Unbinder {
  public DeviceTitleViewHolder target;

  @UiThread
  public DeviceTitleViewHolder_ViewBinding(DeviceTitleViewHolder target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_item_device_manager_title, "field 'mTextViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTitleViewHolder target = this.target;
    // target is checked and nulled before the field is cleared, so a repeated unbind fails with
    // IllegalStateException rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
  }
}
