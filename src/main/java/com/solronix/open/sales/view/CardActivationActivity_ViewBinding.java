/*
 * Looks up ten views of CardActivationActivity by id and assigns them to the activity's fields:
 * five step labels, the steps indicator, the order id and date labels, and the content and title
 * containers. The single-argument constructor uses the activity's decor view as the search root,
 * so it only succeeds after the content view has been set. unbind drops the target reference and
 * every field, so the activity no longer holds the views. A repeated unbind throws
 * IllegalStateException.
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
import com.solronix.open.sales.widget.StepsIndicatorView;

// Generated code from Butter Knife. Do not modify!
public class CardActivationActivity_ViewBinding implements Unbinder {
  public CardActivationActivity target;

  @UiThread
  public CardActivationActivity_ViewBinding(CardActivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivationActivity_ViewBinding(CardActivationActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the layout or the view is not of the given class. The layout ids and the field types
    // therefore have to change together.
    target.mTextViewStepOne = Utils.findRequiredViewAsType(source, R.id.textView_card_activation_activity_step_one, "field 'mTextViewStepOne'", TextView.class);
    target.mTextViewStepTwo = Utils.findRequiredViewAsType(source, R.id.textView_card_activation_activity_step_two, "field 'mTextViewStepTwo'", TextView.class);
    target.mTextViewStepThird = Utils.findRequiredViewAsType(source, R.id.textView_card_activation_activity_step_third, "field 'mTextViewStepThird'", TextView.class);
    target.mTextViewStepFour = Utils.findRequiredViewAsType(source, R.id.textView_card_activation_activity_step_four, "field 'mTextViewStepFour'", TextView.class);
    target.mTextViewStepFive = Utils.findRequiredViewAsType(source, R.id.textView_card_activation_activity_step_five, "field 'mTextViewStepFive'", TextView.class);
    target.mStepsIndicatorViewIndicator = Utils.findRequiredViewAsType(source, R.id.stepsIndicatorView_card_activation_activity_indicator, "field 'mStepsIndicatorViewIndicator'", StepsIndicatorView.class);
    target.mTextViewOrderId = Utils.findRequiredViewAsType(source, R.id.textView_card_activation_activity_order_id, "field 'mTextViewOrderId'", TextView.class);
    target.mTextViewOrderDate = Utils.findRequiredViewAsType(source, R.id.textView_card_activation_activity_order_date, "field 'mTextViewOrderDate'", TextView.class);
    target.mRelativeLayoutContent = Utils.findRequiredViewAsType(source, R.id.relativeLayout_card_activation_content, "field 'mRelativeLayoutContent'", RelativeLayout.class);
    target.mLinearLayoutTitle = Utils.findRequiredViewAsType(source, R.id.linearLayout_card_activation_title, "field 'mLinearLayoutTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails the null check above instead of nulling the
    // fields twice.
    this.target = null;

    target.mTextViewStepOne = null;
    target.mTextViewStepTwo = null;
    target.mTextViewStepThird = null;
    target.mTextViewStepFour = null;
    target.mTextViewStepFive = null;
    target.mStepsIndicatorViewIndicator = null;
    target.mTextViewOrderId = null;
    target.mTextViewOrderDate = null;
    target.mRelativeLayoutContent = null;
    target.mLinearLayoutTitle = null;
  }
}
