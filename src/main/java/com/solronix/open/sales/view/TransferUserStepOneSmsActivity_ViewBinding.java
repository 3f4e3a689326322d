/*
 * Connects the views in TransferUserStepOneSmsActivity's layout to the activity's fields and
 * forwards their events to it. The constructor looks up each view by id and stores it into the
 * activity, then attaches a listener. Taps on the auth-code button, the check button and the
 * by-password text go to target.onClick. Every edit in either edit text calls
 * target.afterTextChanged. The binding keeps its own reference to each view that has a listener,
 * so unbind can detach those listeners after clearing the activity's fields; unbind may run only
 * once.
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

public class TransferUserStepOneSmsActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives views and events; unbind sets it to null, and a null value marks
   * this binding as already cleared.
   */
  public TransferUserStepOneSmsActivity target;

  public View viewButtonGetAuthCode;

  /**
   * Kept so that unbind can pass this same watcher instance to removeTextChangedListener; a newly
   * created watcher would not match the registered one.
   */
  public TextWatcher viewEditTextPhoneTextWatcher;

  public View viewEditTextPhone;

  public TextWatcher viewEditTextCodeTextWatcher;

  public View viewEditTextCode;

  public View viewButtonCheck;

  public View viewByPassword;

  @UiThread
  public TransferUserStepOneSmsActivity_ViewBinding(TransferUserStepOneSmsActivity target) {
    // Searches the window's decor view, so ids anywhere in the activity's window resolve; the
    // activity's content view must be set before this runs, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferUserStepOneSmsActivity_ViewBinding(final TransferUserStepOneSmsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The lookups run in order, so a
    // failure part way leaves the views bound before it assigned and listening.
    view = Utils.findRequiredView(source, R.id.button_transfer_user_step_one_get_auth_code, "field 'mButtonGetAuthCode' and method 'onClick'");
    target.mButtonGetAuthCode = Utils.castView(view, R.id.button_transfer_user_step_one_get_auth_code, "field 'mButtonGetAuthCode'", Button.class);
    viewButtonGetAuthCode = view;
    // The debouncing listener ignores further taps until the main thread runs the re-enable it
    // posts after each dispatched tap, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_transfer_user_step_one_phone_num, "field 'mEditTextPhone' and method 'afterTextChanged'");
    target.mEditTextPhone = Utils.castView(view, R.id.editText_transfer_user_step_one_phone_num, "field 'mEditTextPhone'", EditText.class);
    viewEditTextPhone = view;
    viewEditTextPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity's no-argument method runs from onTextChanged, so it fires during each edit
        // and receives no text. The phone and code fields share this method, so it cannot tell
        // which field changed.
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditTextPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.editText_transfer_user_step_one_password, "field 'mEditTextCode' and method 'afterTextChanged'");
    target.mEditTextCode = Utils.castView(view, R.id.editText_transfer_user_step_one_password, "field 'mEditTextCode'", EditText.class);
    viewEditTextCode = view;
    viewEditTextCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditTextCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_transfer_user_step_one_check, "field 'mButtonCheck' and method 'onClick'");
    target.mButtonCheck = Utils.castView(view, R.id.button_transfer_user_step_one_check, "field 'mButtonCheck'", Button.class);
    viewButtonCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, since the activity has no field for this view; only this binding
    // holds it, so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.textView_transfer_user_step_one_by_psw, "method 'onClick'");
    viewByPassword = view;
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
    TransferUserStepOneSmsActivity target = this.target;
    // A second unbind throws here, before the already-null view fields below would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonGetAuthCode = null;
    target.mEditTextPhone = null;
    target.mEditTextCode = null;
    target.mButtonCheck = null;

    // Listeners are detached through the binding's own view fields, because the activity's fields
    // were cleared just above.
    viewButtonGetAuthCode.setOnClickListener(null);
    viewButtonGetAuthCode = null;
    ((TextView) viewEditTextPhone).removeTextChangedListener(viewEditTextPhoneTextWatcher);
    viewEditTextPhoneTextWatcher = null;
    viewEditTextPhone = null;
    ((TextView) viewEditTextCode).removeTextChangedListener(viewEditTextCodeTextWatcher);
    viewEditTextCodeTextWatcher = null;
    viewEditTextCode = null;
    viewButtonCheck.setOnClickListener(null);
    viewButtonCheck = null;
    viewByPassword.setOnClickListener(null);
    viewByPassword = null;
  }
}
