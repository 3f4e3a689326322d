/*
 * Wires MakeCardRecordVerifyActivity by hand. The constructor looks up the two text fields and the
 * query button under a root view, stores them in the activity's fields and routes button clicks to
 * onClick. unbind undoes all of it, once.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * Binds MakeCardRecordVerifyActivity's views and sends the query button to target.onClick.
 */
public class MakeCardRecordVerifyActivity_ViewBinding implements Unbinder {
  public MakeCardRecordVerifyActivity target;

  public View viewButtonVerify;

  @UiThread
  public MakeCardRecordVerifyActivity_ViewBinding(MakeCardRecordVerifyActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeCardRecordVerifyActivity_ViewBinding(final MakeCardRecordVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the message names
    // the field.
    target.mEditTextNumber = Utils.findRequiredViewAsType(source, R.id.editText_make_card_record_verify_number, "field 'mEditTextNumber'", EditText.class);
    target.mTextViewResult = Utils.findRequiredViewAsType(source, R.id.textView_make_card_record_verify_result, "field 'mTextViewResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_make_card_record_verify, "method 'onClick'");
    // Kept so that unbind can detach the listener later.
    viewButtonVerify = view;
    // Butter Knife's debouncing listener passes on only the first of several taps that arrive
    // together, so a burst does not start duplicate queries.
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
    MakeCardRecordVerifyActivity target = this.target;
    // A second unbind throws here, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextNumber = null;
    target.mTextViewResult = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewButtonVerify.setOnClickListener(null);
    viewButtonVerify = null;
  }
}
