/*
 * Connects CashDepositActivity's sixteen view fields to the views in its layout and releases them
 * again. Construction looks up each id under a root view, checks its type and stores it into the
 * matching public field. unbind nulls the same fields and detaches the binding from the activity.
 * The binding holds the activity in target until unbind, which may run only once.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class CashDepositActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public CashDepositActivity target;

  @UiThread
  public CashDepositActivity_ViewBinding(CashDepositActivity target) {
    // Uses the window's decor view as the search root, so any id under the content view can be
    // found; the window's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDepositActivity_ViewBinding(CashDepositActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. ButterKnife throws if it is
    // missing or of another class, and the quoted text names the field in that error.
    target.mTextViewNotice = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_notice, "field 'mTextViewNotice'", TextView.class);
    target.mTextViewAccount = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_account, "field 'mTextViewAccount'", TextView.class);
    target.mTextViewMoney = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_money, "field 'mTextViewMoney'", TextView.class);
    target.mTextViewOnline = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_online, "field 'mTextViewOnline'", TextView.class);
    target.mTextViewSatisfyTime = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_satisfy_time, "field 'mTextViewSatisfyTime'", TextView.class);
    target.mTextViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_current_status, "field 'mTextViewStatus'", TextView.class);
    target.mTextViewRefundTime = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_back_time, "field 'mTextViewRefundTime'", TextView.class);
    target.mTextViewPayOrder = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_pay_order, "field 'mTextViewPayOrder'", TextView.class);
    target.mLayoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_cash_deposit_refund, "field 'mLayoutRefund'", RelativeLayout.class);
    target.mLinearLayoutActiveNeed = Utils.findRequiredViewAsType(source, R.id.linearLayout_cash_deposit_active_need, "field 'mLinearLayoutActiveNeed'", LinearLayout.class);
    target.mLinearLayoutOnlineNeed = Utils.findRequiredViewAsType(source, R.id.linearLayout_cash_deposit_online_need, "field 'mLinearLayoutOnlineNeed'", LinearLayout.class);
    target.mTextViewActiveNeed = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_active_need, "field 'mTextViewActiveNeed'", TextView.class);
    target.mTextViewOnlineNeed = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_online_need, "field 'mTextViewOnlineNeed'", TextView.class);
    target.mTextViewOnlineTitle = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_online_total_title, "field 'mTextViewOnlineTitle'", TextView.class);
    target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.textView_cash_deposit_online_total, "field 'mTextViewTotal'", TextView.class);
    target.mLayoutCondition = Utils.findRequiredViewAsType(source, R.id.relative_cash_deposit_condition, "field 'mLayoutCondition'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDepositActivity target = this.target;
    // Checking and clearing target before nulling the fields makes a second unbind fail fast
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the view tree, and any later use of these fields
    // in the activity sees null.
    target.mTextViewNotice = null;
    target.mTextViewAccount = null;
    target.mTextViewMoney = null;
    target.mTextViewOnline = null;
    target.mTextViewSatisfyTime = null;
    target.mTextViewStatus = null;
    target.mTextViewRefundTime = null;
    target.mTextViewPayOrder = null;
    target.mLayoutRefund = null;
    target.mLinearLayoutActiveNeed = null;
    target.mLinearLayoutOnlineNeed = null;
    target.mTextViewActiveNeed = null;
    target.mTextViewOnlineNeed = null;
    target.mTextViewOnlineTitle = null;
    target.mTextViewTotal = null;
    target.mLayoutCondition = null;
  }
}
