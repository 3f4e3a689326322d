/*
 * Binds the holder's four views by id and routes clicks on the action view to the holder's
 * onClick; unbind undoes both. Each findRequired call throws if the id is missing or the view has
 * the wrong type, naming the field in the message.
 */
package com.solronix.open.sales.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * ButterKnife.bind finds this class by the holder's class name plus "_ViewBinding". It fills the
 * holder's fields and sends taps on the action button to onClick.
 */
public class DeviceContentViewHolder_ViewBinding implements Unbinder {
  public DeviceContentViewHolder target;

  public View viewAction;

  @UiThread
  public DeviceContentViewHolder_ViewBinding(final DeviceContentViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textView_item_device_manager_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.textView_item_device_manager_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewState = Utils.findRequiredViewAsType(source, R.id.textView_item_device_manager_state, "field 'mTextViewState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_item_device_manager_action, "field 'mTextViewAction' and method 'onClick'");
    target.mTextViewAction = Utils.castView(view, R.id.textView_item_device_manager_action, "field 'mTextViewAction'", TextView.class);
    // Kept so unbind can remove the click listener after the holder's fields are nulled.
    viewAction = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run again after the
    // first, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceContentViewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mTextViewAddress = null;
    target.mTextViewState = null;
    target.mTextViewAction = null;

    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
