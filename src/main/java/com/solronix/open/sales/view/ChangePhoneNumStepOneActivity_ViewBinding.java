/*
 * Binds ChangePhoneNumStepOneActivity's number text view and wires its step-one button to onClick,
 * then undoes both in unbind. The button is kept in a field only so that unbind can remove its
 * listener.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class ChangePhoneNumStepOneActivity_ViewBinding implements Unbinder {
  public ChangePhoneNumStepOneActivity target;

  public View button;

  @UiThread
  public ChangePhoneNumStepOneActivity_ViewBinding(ChangePhoneNumStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumStepOneActivity_ViewBinding(final ChangePhoneNumStepOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTextViewCurrentNum = Utils.findRequiredViewAsType(source, R.id.textView_change_phone_num_current_num, "field 'mTextViewCurrentNum'", TextView.class);
    // The button is looked up without a type check, since only a click listener is attached; a
    // missing view throws, with the quoted text naming onClick.
    view = Utils.findRequiredView(source, R.id.button_change_phone_num_one, "method 'onClick'");
    button = view;
    // ButterKnife's debouncing listener ignores a further tap until the current one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewCurrentNum = null;

    // Removing the listener stops taps on a retained button from reaching the released activity.
    button.setOnClickListener(null);
    button = null;
  }
}
