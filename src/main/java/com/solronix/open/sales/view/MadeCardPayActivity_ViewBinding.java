/*
 * Binds the views of MadeCardPayActivity's layout into the activity's fields, wires three
 * clickable views to its onViewClicked, and undoes all of it in unbind. The constructor looks up
 * each view by id with ButterKnife's Utils and stores it in a target field. Every clickable view
 * gets a debouncing listener that forwards to the target, and a reference to that view is kept in
 * this object. unbind clears the target's fields and detaches those listeners, and it can run only
 * once per binding.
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

// 卡片支付页面
public class MadeCardPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null target means the bindings were already cleared.
     */
    public MadeCardPayActivity target;

    /**
     * Clickable views are kept here only so unbind can detach their listeners. viewPaySolronix and
     * viewPayAli have no activity field.
     */
    public View viewPayAli;
    public View viewPaySolronix;
    public View viewPay;

    @UiThread
    public MadeCardPayActivity_ViewBinding(MadeCardPayActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MadeCardPayActivity_ViewBinding(final MadeCardPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from the layout or the view is not a
        // TextView. The quoted text names the field in that failure message.
        target.mTextViewOrderId = Utils.findRequiredViewAsType(source, R.id.textView_made_card_order_id, "field 'mTextViewOrderId'", TextView.class);
        target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textView_made_card_time, "field 'mTextViewTime'", TextView.class);
        target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_request_phone, "field 'mTextViewPhone'", TextView.class);
        target.mTextViewNumberLevel = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_request_number_level, "field 'mTextViewNumberLevel'", TextView.class);
        target.mTextViewLocal = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_request_local, "field 'mTextViewLocal'", TextView.class);
        target.mTextViewNumberOccupyMoney = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_number_occupy_money, "field 'mTextViewNumberOccupyMoney'", TextView.class);
        target.mTextViewStoreMoney = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_store_money, "field 'mTextViewStoreMoney'", TextView.class);
        target.mTextViewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_total_money, "field 'mTextViewTotalMoney'", TextView.class);
        target.mTextViewBalance = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_balance, "field 'mTextViewBalance'", TextView.class);
        target.mTextViewDeduction = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_deduction, "field 'mTextViewDeduction'", TextView.class);
        target.mTextViewPayMoney = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_pay_money, "field 'mTextViewPayMoney'", TextView.class);
        target.mTextViewAccountBalance = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_account_balance, "field 'mTextViewAccountBalance'", TextView.class);
        target.mTextViewPaySuccess = Utils.findRequiredViewAsType(source, R.id.textView_made_card_pay_pay_success, "field 'mTextViewPaySuccess'", TextView.class);
        // The view is found once and used twice: castView types it for mButtonPay, and the same
        // instance gets the click listener.
        view = Utils.findRequiredView(source, R.id.button_made_card_pay_pay, "field 'mButtonPay' and method 'onViewClicked'");
        target.mButtonPay = Utils.castView(view, R.id.button_made_card_pay_pay, "field 'mButtonPay'", Button.class);
        viewPay = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // debounced click has been re-enabled on the main thread, so quick double taps reach
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The pay button, the solronix option and the ali option all call the same
                // onViewClicked, so that method must tell them apart by v.getId().
                target.onViewClicked(v);
            }
        });
        // mLinearLayoutPayWay is only stored; no listener is attached to it.
        target.mLinearLayoutPayWay = Utils.findRequiredViewAsType(source, R.id.linearLayout_made_card_pay_way, "field 'mLinearLayoutPayWay'", LinearLayout.class);
        // Bound only for its click listener, so there is no "field" part in the description and
        // nothing to null on the target.
        view = Utils.findRequiredView(source, R.id.relativeLayout_made_card_pay_solronix, "method 'onViewClicked'");
        viewPaySolronix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_made_card_pay_ali, "method 'onViewClicked'");
        viewPayAli = view;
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
        MadeCardPayActivity target = this.target;
        // A second unbind call fails here instead of calling setOnClickListener on views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the guard above holds even if a later step throws.
        this.target = null;

        target.mTextViewOrderId = null;
        target.mTextViewTime = null;
        target.mTextViewPhone = null;
        target.mTextViewNumberLevel = null;
        target.mTextViewLocal = null;
        target.mTextViewNumberOccupyMoney = null;
        target.mTextViewStoreMoney = null;
        target.mTextViewTotalMoney = null;
        target.mTextViewBalance = null;
        target.mTextViewDeduction = null;
        target.mTextViewPayMoney = null;
        target.mTextViewAccountBalance = null;
        target.mTextViewPaySuccess = null;
        target.mButtonPay = null;
        target.mLinearLayoutPayWay = null;

        // Each anonymous listener captures the final target, so detaching it here drops the path
        // from view to activity.
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewPaySolronix.setOnClickListener(null);
        viewPaySolronix = null;
        viewPayAli.setOnClickListener(null);
        viewPayAli = null;
    }
}
