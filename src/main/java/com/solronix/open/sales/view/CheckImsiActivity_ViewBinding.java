/*
 * Wires CheckImsiActivity's view fields to its layout and sends clicks on the IMSI check button
 * and the ICCID text view to the activity's onClick. The constructor looks up each view by
 * resource id and stores it in the activity. It also keeps the two clickable views here so unbind
 * can detach their listeners. unbind may be called only once, and afterwards the activity's view
 * fields are null.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class CheckImsiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here marks the bindings as already released.
   */
  public CheckImsiActivity target;

  public View viewButtonImsiCheck;

  public View viewTextViewIccid;

  @UiThread
  public CheckImsiActivity_ViewBinding(CheckImsiActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckImsiActivity_ViewBinding(final CheckImsiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type; the quoted text names the field in that error.
    target.mTextViewDeviceState = Utils.findRequiredViewAsType(source, R.id.textView_check_imsi_device_state, "field 'mTextViewDeviceState'", TextView.class);
    target.mTextViewNetState = Utils.findRequiredViewAsType(source, R.id.textView_check_imsi_network_state, "field 'mTextViewNetState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_check_imsi_check, "field 'mButtonImsiCheck' and method 'onClick'");
    target.mButtonImsiCheck = Utils.castView(view, R.id.button_check_imsi_check, "field 'mButtonImsiCheck'", Button.class);
    viewButtonImsiCheck = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, then hands the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewImsi = Utils.findRequiredViewAsType(source, R.id.textView_check_imsi_imsi, "field 'mTextViewImsi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_check_imsi_card_num, "field 'mTextViewIccid' and method 'onClick'");
    target.mTextViewIccid = Utils.castView(view, R.id.textView_check_imsi_card_num, "field 'mTextViewIccid'", TextView.class);
    viewTextViewIccid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewResult = Utils.findRequiredViewAsType(source, R.id.textView_check_imsi_result, "field 'mTextViewResult'", TextView.class);
    target.mLiearLayoutIccid = Utils.findRequiredViewAsType(source, R.id.linearLayout_check_imsi_card_num, "field 'mLiearLayoutIccid'", LinearLayout.class);
    target.mLinearLayoutImsi = Utils.findRequiredViewAsType(source, R.id.linearLayout_check_imsi_imsi, "field 'mLinearLayoutImsi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckImsiActivity target = this.target;
    // A second unbind call fails here instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDeviceState = null;
    target.mTextViewNetState = null;
    target.mButtonImsiCheck = null;
    target.mTextViewImsi = null;
    target.mTextViewIccid = null;
    target.mTextViewResult = null;
    target.mLiearLayoutIccid = null;
    target.mLinearLayoutImsi = null;

    // Removing the listeners stops each view from holding the anonymous listeners that reference
    // the activity.
    viewButtonImsiCheck.setOnClickListener(null);
    viewButtonImsiCheck = null;
    viewTextViewIccid.setOnClickListener(null);
    viewTextViewIccid = null;
  }
}
