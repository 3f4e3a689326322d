/*
 * Binds an activity's views to its fields and handlers with Butter Knife. The constructor finds
 * the phone and password edit texts and the check button, stores them in the target's fields, and
 * routes text edits and clicks to the target's methods. The found views and watchers are also kept
 * in this object's fields, so unbind can detach exactly the listeners it attached and then clear
 * the target's references.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class TransferUserStepOnePswActivity_ViewBinding implements Unbinder {
    public TransferUserStepOnePswActivity target;

    public View phoneView;
    public TextWatcher phoneTextWatcher;
    public View passwordView;
    public TextWatcher passwordTextWatcher;
    public View checkButtonView;
    public View bySmsView;

    @UiThread
    public TransferUserStepOnePswActivity_ViewBinding(TransferUserStepOnePswActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferUserStepOnePswActivity_ViewBinding(final TransferUserStepOnePswActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string only names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.editText_transfer_user_step_one_phone_num, "field 'mEditTextPhone' and method 'afterTextChanged'");
        target.mEditTextPhone = Utils.castView(view, R.id.editText_transfer_user_step_one_phone_num, "field 'mEditTextPhone'", EditText.class);
        phoneView = view;
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The target is notified on every change to either field, since both watchers call
                // the same method.
                target.afterTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.editText_transfer_user_step_one_password, "field 'mEditTextPwd' and method 'afterTextChanged'");
        target.mEditTextPwd = Utils.castView(view, R.id.editText_transfer_user_step_one_password, "field 'mEditTextPwd'", EditText.class);
        passwordView = view;
        passwordTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        view = Utils.findRequiredView(source, R.id.button_transfer_user_step_one_check, "field 'mButtonCheck' and method 'onClick'");
        target.mButtonCheck = Utils.castView(view, R.id.button_transfer_user_step_one_check, "field 'mButtonCheck'", Button.class);
        checkButtonView = view;
        // The debouncing listener drops rapid repeat clicks so the target's onClick does not run
        // twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The by-SMS text view gets only a click handler, with no target field. It shares onClick
        // with the check button, so the target must tell them apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.textView_transfer_user_step_one_by_sms, "method 'onClick'");
        bySmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferUserStepOnePswActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextPhone = null;
        target.mEditTextPwd = null;
        target.mButtonCheck = null;

        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordView = null;
        checkButtonView.setOnClickListener(null);
        checkButtonView = null;
        bySmsView.setOnClickListener(null);
        bySmsView = null;
    }
}
