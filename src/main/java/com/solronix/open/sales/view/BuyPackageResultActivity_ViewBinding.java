/*
 * Binds BuyPackageResultActivity's seven views into its fields, sends the done button's clicks to
 * onClick, and undoes both in unbind.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * Binds BuyPackageResultActivity's result views and sends taps on the done button to onClick.
 */
public class BuyPackageResultActivity_ViewBinding implements Unbinder {
  public BuyPackageResultActivity target;

  /**
   * The done button is kept here so unbind can clear its click listener after the target's field
   * has been nulled.
   */
  public View viewDone;

  @UiThread
  public BuyPackageResultActivity_ViewBinding(BuyPackageResultActivity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view is of the wrong type, so a layout lacking
   * any of these views fails at bind time.
   */
  @UiThread
  public BuyPackageResultActivity_ViewBinding(final BuyPackageResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTextViewState = Utils.findRequiredViewAsType(source, R.id.textView_buy_package_result_state, "field 'mTextViewState'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, R.id.textView_buy_package_result_desc, "field 'mTextViewDesc'", TextView.class);
    target.mLinearLayoutQrContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_buy_package_result_qr_container, "field 'mLinearLayoutQrContainer'", LinearLayout.class);
    target.mImageViewQrCode = Utils.findRequiredViewAsType(source, R.id.imageView_buy_package_result_qr_code, "field 'mImageViewQrCode'", ImageView.class);
    target.mTextViewInviteCode = Utils.findRequiredViewAsType(source, R.id.textView_buy_package_result_invite_code, "field 'mTextViewInviteCode'", TextView.class);
    target.mTextViewOrderNumber = Utils.findRequiredViewAsType(source, R.id.textView_buy_package_result_order_number, "field 'mTextViewOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_buy_package_result_done, "field 'mTextViewDone' and method 'onClick'");
    target.mTextViewDone = Utils.castView(view, R.id.textView_buy_package_result_done, "field 'mTextViewDone'", TextView.class);
    viewDone = view;
    // Debounced, so a quick double tap on done runs onClick, and with it startActivity and finish,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPackageResultActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's view fields are null; the activity's code must not use them once
    // unbind has run.
    target.mTextViewState = null;
    target.mTextViewDesc = null;
    target.mLinearLayoutQrContainer = null;
    target.mImageViewQrCode = null;
    target.mTextViewInviteCode = null;
    target.mTextViewOrderNumber = null;
    target.mTextViewDone = null;

    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
