/*
 * Connects the withdraw screen's widgets to a NewWithdrawActivity and later disconnects them. The
 * constructor looks up each widget by id in the given root view, stores it in a field of the
 * target, and wires text and click callbacks back to target methods. The views and watchers that
 * have listeners are kept in this object's fields so unbind can detach exactly those listeners.
 * Call unbind once, when the screen is torn down; a second call throws.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class NewWithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null here means the bindings are already
     * cleared.
     */
    public NewWithdrawActivity target;

    /**
     * Each view that gets a listener is kept with its watcher, because removeTextChangedListener
     * needs the same watcher instance that was added.
     */
    public View viewRemainingAmount;
    public TextWatcher viewRemainingAmountTextWatcher;
    public View viewManagement;
    public View viewAmount;
    public TextWatcher viewAmountTextWatcher;
    public View viewWithdrawDo;
    public View viewChannel;
    public TextWatcher viewChannelTextWatcher;
    public View viewWithdrawAll;
    public View viewReceived;
    public TextWatcher viewReceivedTextWatcher;

    @UiThread
    public NewWithdrawActivity_ViewBinding(NewWithdrawActivity target) {
        // Uses the window's decor view as the root, so any id anywhere in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWithdrawActivity_ViewBinding(final NewWithdrawActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field and method if the layout lacks this id, so a layout
        // change that drops a widget breaks at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.textView_new_withdraw_can_withdraw_remaining_amount, "field 'mTextViewRemainingAmount' and method 'afterTextChanged'");
        target.mTextViewRemainingAmount = Utils.castView(view, R.id.textView_new_withdraw_can_withdraw_remaining_amount, "field 'mTextViewRemainingAmount'", TextView.class);
        viewRemainingAmount = view;
        viewRemainingAmountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards from onTextChanged, not from the watcher's afterTextChanged, and passes
                // no text; the target must read the widgets itself.
                target.afterTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewRemainingAmountTextWatcher);
        view = Utils.findRequiredView(source, R.id.textView_new_withdraw_channel_management, "field 'mTextViewManagement' and method 'onViewClicked'");
        target.mTextViewManagement = Utils.castView(view, R.id.textView_new_withdraw_channel_management, "field 'mTextViewManagement'", TextView.class);
        viewManagement = view;
        // The debouncing listener ignores a click that arrives before an earlier one has been
        // handled, which helps keep a double tap from running the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Three widgets share onViewClicked, so the target must tell them apart by the
                // clicked view's id.
                target.onViewClicked(v);
            }
        });
        // Account and user-name views get no listener, so no field is kept for them and unbind
        // only clears the target's reference.
        target.mTextViewAccount = Utils.findRequiredViewAsType(source, R.id.textView_new_withdraw_collect_money_account, "field 'mTextViewAccount'", TextView.class);
        target.mTextViewUserName = Utils.findRequiredViewAsType(source, R.id.textView_new_withdraw_user_name, "field 'mTextViewUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.editText_new_withdraw_withdraw_amount, "field 'mEditTextAmount' and method 'withdrawAmountTextChanged'");
        target.mEditTextAmount = Utils.castView(view, R.id.editText_new_withdraw_withdraw_amount, "field 'mEditTextAmount'", EditText.class);
        viewAmount = view;
        viewAmountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The EditText hands its text in as a CharSequence; castParam casts it to
                // Editable, and the extra arguments only go into the error message if the cast
                // fails.
                target.withdrawAmountTextChanged(Utils.castParam(s, "onTextChanged", 0, "withdrawAmountTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewAmountTextWatcher);
        view = Utils.findRequiredView(source, R.id.textView_new_withdraw_do, "field 'mTextViewNewWithdrawDo' and method 'onViewClicked'");
        target.mTextViewNewWithdrawDo = Utils.castView(view, R.id.textView_new_withdraw_do, "field 'mTextViewNewWithdrawDo'", TextView.class);
        viewWithdrawDo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Remaining amount, channel and received amount all call the same no-argument
        // afterTextChanged, so a change to any of the three triggers the same target logic.
        view = Utils.findRequiredView(source, R.id.textView_new_withdraw_collect_money_channel, "field 'mTextViewChannel' and method 'afterTextChanged'");
        target.mTextViewChannel = Utils.castView(view, R.id.textView_new_withdraw_collect_money_channel, "field 'mTextViewChannel'", TextView.class);
        viewChannel = view;
        viewChannelTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewChannelTextWatcher);
        view = Utils.findRequiredView(source, R.id.textView_new_withdraw_withdraw_all, "field 'mTextViewWithdrawAll' and method 'onViewClicked'");
        target.mTextViewWithdrawAll = Utils.castView(view, R.id.textView_new_withdraw_withdraw_all, "field 'mTextViewWithdrawAll'", TextView.class);
        viewWithdrawAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Because the watcher fires on every edit, text the screen sets in code also triggers the
        // target's callback.
        view = Utils.findRequiredView(source, R.id.textView_new_withdraw_amount_received, "field 'mTextViewReceived' and method 'afterTextChanged'");
        target.mTextViewReceived = Utils.castView(view, R.id.textView_new_withdraw_amount_received, "field 'mTextViewReceived'", TextView.class);
        viewReceived = view;
        viewReceivedTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewReceivedTextWatcher);
        target.mTextViewHint = Utils.findRequiredViewAsType(source, R.id.textView_new_withdraw_hint, "field 'mTextViewHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local and nulls the field before any other work, so a second
        // unbind hits the guard and throws instead of nulling twice.
        NewWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's widget fields keeps the activity from holding views after
        // unbinding.
        target.mTextViewRemainingAmount = null;
        target.mTextViewManagement = null;
        target.mTextViewAccount = null;
        target.mTextViewUserName = null;
        target.mEditTextAmount = null;
        target.mTextViewNewWithdrawDo = null;
        target.mTextViewChannel = null;
        target.mTextViewWithdrawAll = null;
        target.mTextViewReceived = null;
        target.mTextViewHint = null;

        ((TextView) viewRemainingAmount).removeTextChangedListener(viewRemainingAmountTextWatcher);
        // The watcher is dropped only after it has been removed from its view, since removal needs
        // the original instance.
        viewRemainingAmountTextWatcher = null;
        viewRemainingAmount = null;
        // Detaching the click listener removes the anonymous listener, which holds a reference to
        // the target.
        viewManagement.setOnClickListener(null);
        viewManagement = null;
        ((TextView) viewAmount).removeTextChangedListener(viewAmountTextWatcher);
        viewAmountTextWatcher = null;
        viewAmount = null;
        viewWithdrawDo.setOnClickListener(null);
        viewWithdrawDo = null;
        ((TextView) viewChannel).removeTextChangedListener(viewChannelTextWatcher);
        viewChannelTextWatcher = null;
        viewChannel = null;
        viewWithdrawAll.setOnClickListener(null);
        viewWithdrawAll = null;
        ((TextView) viewReceived).removeTextChangedListener(viewReceivedTextWatcher);
        viewReceivedTextWatcher = null;
        viewReceived = null;
    }
}
