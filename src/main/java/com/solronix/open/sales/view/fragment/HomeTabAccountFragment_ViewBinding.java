/*
 * Wires the account tab's views to HomeTabAccountFragment with ButterKnife. The constructor looks
 * up each view in the inflated layout and writes it into the fragment's fields. It also attaches
 * click listeners that all forward to the fragment's single onViewClicked, which receives the
 * clicked view. Nine clickable views are also kept in this object's own fields, because six of
 * them have no field on the fragment and unbind must still reach every one to detach its listener.
 * unbind reverses the constructor and may run only once.
 */
package com.solronix.open.sales.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * Holds the fragment it fills in until unbind clears it. A null target marks the binding as
 * already released.
 */
public class HomeTabAccountFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses the null to reject a second call.
     */
    public HomeTabAccountFragment target;

    /**
     * Clickable views kept only so unbind can detach their listeners. The last six have no
     * matching fragment field and are reachable only from here.
     */
    public View viewWithdrawRightNow;

    public View viewSet;

    public View viewMerchantState;

    public View viewPromotionIncome;

    public View viewBusinessIncome;

    public View viewOpenCardHistory;

    public View viewDepositDetail;

    public View viewOpenCardRecharge;

    public View viewActiveStatistics;

    /**
     * Must run on the main thread with the fragment's inflated root as source. Each lookup throws
     * IllegalStateException if the id is missing from the layout or the view has the wrong class,
     * and the quoted text names the field or method in that message. So a layout change that drops
     * one of these ids fails here, not later with a null.
     */
    @UiThread
    public HomeTabAccountFragment_ViewBinding(final HomeTabAccountFragment target, View source) {
        this.target = target;

        // Reused for each view that both fills a field and gets a listener, or only gets a
        // listener.
        View view;
        target.mTextViewCanWithdrawRemainingAmount = Utils.findRequiredViewAsType(source, R.id.textView_account_item_brokerage_can_withdraw_remaining_amount, "field 'mTextViewCanWithdrawRemainingAmount'", TextView.class);
        // Looked up once as a plain View and then cast, because the same instance both fills
        // mButtonWithdrawRightNow and receives the click listener.
        view = Utils.findRequiredView(source, R.id.button_account_item_brokerage_withdraw_right_now, "field 'mButtonWithdrawRightNow' and method 'onViewClicked'");
        target.mButtonWithdrawRightNow = Utils.castView(view, R.id.button_account_item_brokerage_withdraw_right_now, "field 'mButtonWithdrawRightNow'", Button.class);
        viewWithdrawRightNow = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap reaches onViewClicked only once. The fragment tells the views apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTextViewAmountAlreadyPosted = Utils.findRequiredViewAsType(source, R.id.textView_account_item_brokerage_already_posted, "field 'mTextViewAmountAlreadyPosted'", TextView.class);
        target.mTextViewAmountNotYetPosted = Utils.findRequiredViewAsType(source, R.id.textView_account_item_brokerage_not_yet_posted, "field 'mTextViewAmountNotYetPosted'", TextView.class);
        target.mTextViewCashDeposit = Utils.findRequiredViewAsType(source, R.id.textView_account_item_deposit_state, "field 'mTextViewCashDeposit'", TextView.class);
        target.mTextViewBalance = Utils.findRequiredViewAsType(source, R.id.textView_account_item_open_card_balance, "field 'mTextViewBalance'", TextView.class);
        target.mTextViewDeposit = Utils.findRequiredViewAsType(source, R.id.textView_account_item_deposit_balance, "field 'mTextViewDeposit'", TextView.class);
        target.mTextViewSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_account_item_deposit_sub_title, "field 'mTextViewSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textView_account_set, "field 'mTextViewSet' and method 'onViewClicked'");
        target.mTextViewSet = Utils.castView(view, R.id.textView_account_set, "field 'mTextViewSet'", TextView.class);
        viewSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textView_account_name, "field 'mTextViewName'", TextView.class);
        target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_account_phone, "field 'mTextViewPhone'", TextView.class);
        target.mTextViewLevel = Utils.findRequiredViewAsType(source, R.id.textView_account_level, "field 'mTextViewLevel'", TextView.class);
        target.mTextViewOKCurrent = Utils.findRequiredViewAsType(source, R.id.textView_account_ok_current, "field 'mTextViewOKCurrent'", TextView.class);
        target.mTextViewOKTotal = Utils.findRequiredViewAsType(source, R.id.textView_account_ok_total, "field 'mTextViewOKTotal'", TextView.class);
        target.mTextViewOtherCard = Utils.findRequiredViewAsType(source, R.id.textView_account_active_card, "field 'mTextViewOtherCard'", TextView.class);
        target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_mine_head, "field 'mLayoutHead'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.textView_account_merchant_state, "field 'mTextViewMerchantState' and method 'onViewClicked'");
        target.mTextViewMerchantState = Utils.castView(view, R.id.textView_account_merchant_state, "field 'mTextViewMerchantState'", TextView.class);
        viewMerchantState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mFrameLayoutTitleContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_mine_title_container, "field 'mFrameLayoutTitleContainer'", FrameLayout.class);
        // Found without a type check, so the fragment field is a plain View and any view class in
        // the layout is accepted.
        target.mViewTitleBackground = Utils.findRequiredView(source, R.id.view_mine_title_background, "field 'mViewTitleBackground'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_mine_container, "field 'mScrollView'", NestedScrollView.class);
        target.mImageViewHead = Utils.findRequiredViewAsType(source, R.id.imageView_account_portrait, "field 'mImageViewHead'", ImageView.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_account_title, "field 'mTextViewTitle'", TextView.class);
        // From here on the views are bound only for clicks. The fragment gets no field for them,
        // so these references are the only ones unbind can use.
        view = Utils.findRequiredView(source, R.id.textView_account_item_brokerage_detailed_promotion_income, "method 'onViewClicked'");
        viewPromotionIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_account_item_brokerage_detailed_business_income, "method 'onViewClicked'");
        viewBusinessIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_account_item_open_card_history, "method 'onViewClicked'");
        viewOpenCardHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_account_item_deposit_detail, "method 'onViewClicked'");
        viewDepositDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_account_item_open_card_recharge, "method 'onViewClicked'");
        viewOpenCardRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_account_active_statistics, "method 'onViewClicked'");
        viewActiveStatistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. The target is cleared first, then every view
     * field on the fragment is nulled so the fragment no longer holds views of a released layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local so the fragment's fields can still be cleared after
        // this.target is nulled.
        HomeTabAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewCanWithdrawRemainingAmount = null;
        target.mButtonWithdrawRightNow = null;
        target.mTextViewAmountAlreadyPosted = null;
        target.mTextViewAmountNotYetPosted = null;
        target.mTextViewCashDeposit = null;
        target.mTextViewBalance = null;
        target.mTextViewDeposit = null;
        target.mTextViewSubTitle = null;
        target.mTextViewSet = null;
        target.mTextViewName = null;
        target.mTextViewPhone = null;
        target.mTextViewLevel = null;
        target.mTextViewOKCurrent = null;
        target.mTextViewOKTotal = null;
        target.mTextViewOtherCard = null;
        target.mLayoutHead = null;
        target.mTextViewMerchantState = null;
        target.mFrameLayoutTitleContainer = null;
        target.mViewTitleBackground = null;
        target.mScrollView = null;
        target.mImageViewHead = null;
        target.mTextViewTitle = null;

        // Listeners are removed before the references are dropped. Each listener captures the
        // fragment, so a view that outlived unbind would otherwise still call onViewClicked on it.
        viewWithdrawRightNow.setOnClickListener(null);
        viewWithdrawRightNow = null;
        viewSet.setOnClickListener(null);
        viewSet = null;
        viewMerchantState.setOnClickListener(null);
        viewMerchantState = null;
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
        viewActiveStatistics.setOnClickListener(null);
        viewActiveStatistics = null;
    }
}
