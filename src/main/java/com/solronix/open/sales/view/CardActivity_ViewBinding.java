/*
 * Binds the card screen's views into the activity's fields and wires its one button to
 * onViewClicked, then undoes both on unbind. Either constructor looks up each view by id under a
 * root view, assigns it to the matching field of the activity, and keeps the button view so its
 * listener can be removed later. unbind may run at most once, after binding; it nulls every bound
 * field and then detaches the listener.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class CardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  public CardActivity target;

  /**
   * Held only so unbind can remove the click listener that the constructor attached.
   */
  public View buttonView;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so binding fails at
    // once instead of leaving a null field.
    target.mTextViewPhoneTitle = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_phone_title, "field 'mTextViewPhoneTitle'", TextView.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_phone, "field 'mTextViewPhone'", TextView.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_city, "field 'mTextViewCity'", TextView.class);
    target.mImageViewPhone = Utils.findRequiredViewAsType(source, R.id.imageView_card_activity_phone, "field 'mImageViewPhone'", ImageView.class);
    target.mTextViewAttribute = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_attribute, "field 'mTextViewAttribute'", TextView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_number, "field 'mTextViewNumber'", TextView.class);
    target.mTextViewFaceValueTitle = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_face_value_title, "field 'mTextViewFaceValueTitle'", TextView.class);
    target.mTextViewFaceValue = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_face_value, "field 'mTextViewFaceValue'", TextView.class);
    target.mTextViewOtherMoney = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_other_money, "field 'mTextViewOtherMoney'", TextView.class);
    target.mTextViewSetMeal = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_set_meal, "field 'mTextViewSetMeal'", TextView.class);
    target.mTextViewPackage = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_package, "field 'mTextViewPackage'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout_card_activity_detail_info, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTextViewNotice = Utils.findRequiredViewAsType(source, R.id.textView_card_activity_notice, "field 'mTextViewNotice'", TextView.class);
    target.mTextViewOperator = Utils.findRequiredViewAsType(source, R.id.textView_card_operator, "field 'mTextViewOperator'", TextView.class);
    // The button is fetched as a plain view first because the same view serves both the field and
    // the click binding; the debouncing listener drops repeat clicks that arrive before the first
    // one has been handled.
    view = Utils.findRequiredView(source, R.id.button_card_activity, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(view, R.id.button_card_activity, "field 'mButton'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder counts as unbound from here on.
    this.target = null;

    target.mTextViewPhoneTitle = null;
    target.mTextViewPhone = null;
    target.mTextViewCity = null;
    target.mImageViewPhone = null;
    target.mTextViewAttribute = null;
    target.mTextViewNumber = null;
    target.mTextViewFaceValueTitle = null;
    target.mTextViewFaceValue = null;
    target.mTextViewOtherMoney = null;
    target.mTextViewSetMeal = null;
    target.mTextViewPackage = null;
    target.mConstraintLayout = null;
    target.mTextViewNotice = null;
    target.mTextViewOperator = null;
    target.mButton = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
