/*
 * Connects the account fragment to its inflated layout. Ten views are found by id and stored in
 * the fragment's @BindView fields, and six clickable views get debouncing listeners that all
 * forward to onViewClicked. The withdraw button is both a field and a click target; the other five
 * clickable views are held only here so unbind can detach them. unbind nulls the fragment's fields
 * and removes the listeners, and it throws if it is called twice.
 */
package com.solronix.open.sales.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class HomeTabXiNiuAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to reject a second call.
   */
  public HomeTabXiNiuAccountFragment target;

  public View viewWithdrawRightNow;

  public View viewPromotionIncome;

  public View viewBusinessIncome;

  public View viewOpenCardHistory;

  public View viewDepositDetail;

  public View viewOpenCardRecharge;

  /**
   * Must run on the UI thread with the inflated root as source. A missing id makes
   * findRequiredView throw IllegalStateException naming the field or method, and
   * findRequiredViewAsType also throws when a view has the wrong type.
   */
  @UiThread
  public HomeTabXiNiuAccountFragment_ViewBinding(final HomeTabXiNiuAccountFragment target,
      View source) {
    this.target = target;

    View view;
    target.mFrameLayoutTitleContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_common_title_container, "field 'mFrameLayoutTitleContainer'", FrameLayout.class);
    target.mTextViewTitleCenter = Utils.findRequiredViewAsType(source, R.id.textView_common_title_center, "field 'mTextViewTitleCenter'", TextView.class);
    target.mTextViewCanWithdrawRemainingAmount = Utils.findRequiredViewAsType(source, R.id.textView_account_item_brokerage_can_withdraw_remaining_amount, "field 'mTextViewCanWithdrawRemainingAmount'", TextView.class);
    // The withdraw button is needed both as a field and as a click target, so it is found once and
    // cast, and castView throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.button_account_item_brokerage_withdraw_right_now, "field 'mButtonWithdrawRightNow' and method 'onViewClicked'");
    target.mButtonWithdrawRightNow = Utils.castView(view, R.id.button_account_item_brokerage_withdraw_right_now, "field 'mButtonWithdrawRightNow'", Button.class);
    viewWithdrawRightNow = view;
    // The debouncing listener ignores a click that comes before the main thread has handled the
    // previous one, so a double tap starts the withdraw screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextViewAmountAlreadyPosted = Utils.findRequiredViewAsType(source, R.id.textView_account_item_brokerage_already_posted, "field 'mTextViewAmountAlreadyPosted'", TextView.class);
    target.mTextViewAmountNotYetPosted = Utils.findRequiredViewAsType(source, R.id.textView_account_item_brokerage_not_yet_posted, "field 'mTextViewAmountNotYetPosted'", TextView.class);
    target.mTextViewCashDeposit = Utils.findRequiredViewAsType(source, R.id.textView_account_item_deposit_state, "field 'mTextViewCashDeposit'", TextView.class);
    target.mTextViewBalance = Utils.findRequiredViewAsType(source, R.id.textView_account_item_open_card_balance, "field 'mTextViewBalance'", TextView.class);
    target.mTextViewDeposit = Utils.findRequiredViewAsType(source, R.id.textView_account_item_deposit_balance, "field 'mTextViewDeposit'", TextView.class);
    target.mTextViewSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_account_item_deposit_sub_title, "field 'mTextViewSubTitle'", TextView.class);
    // These ids are only clickable. onViewClicked needs a case for each of them; otherwise its
    // default case returns and the click does nothing.
    view = Utils.findRequiredView(source, R.id.textView_account_item_brokerage_detailed_promotion_income, "method 'onViewClicked'");
    viewPromotionIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_account_item_brokerage_detailed_business_income, "method 'onViewClicked'");
    viewBusinessIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_account_item_open_card_history, "method 'onViewClicked'");
    viewOpenCardHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_account_item_deposit_detail, "method 'onViewClicked'");
    viewDepositDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_account_item_open_card_recharge, "method 'onViewClicked'");
    viewOpenCardRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target to a local and clears the field first, so a repeated call throws
   * IllegalStateException before anything else is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeTabXiNiuAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, updateData would meet null views, which is why onDestroyView clears the handler
    // before it unbinds.
    target.mFrameLayoutTitleContainer = null;
    target.mTextViewTitleCenter = null;
    target.mTextViewCanWithdrawRemainingAmount = null;
    target.mButtonWithdrawRightNow = null;
    target.mTextViewAmountAlreadyPosted = null;
    target.mTextViewAmountNotYetPosted = null;
    target.mTextViewCashDeposit = null;
    target.mTextViewBalance = null;
    target.mTextViewDeposit = null;
    target.mTextViewSubTitle = null;

    // Each anonymous listener captured target, so removing it keeps the detached views from
    // holding the fragment; the stored view is then nulled as well.
    viewWithdrawRightNow.setOnClickListener(null);
    viewWithdrawRightNow = null;
    viewPromotionIncome.setOnClickListener(null);
    viewPromotionIncome = null;
    viewBusinessIncome.setOnClickListener(null);
    viewBusinessIncome = null;
    viewOpenCardHistory.setOnClickListener(null);
    viewOpenCardHistory = null;
    viewDepositDetail.setOnClickListener(null);
    viewDepositDetail = null;
    viewOpenCardRecharge.setOnClickListener(null);
    viewOpenCardRecharge = null;
  }
}
