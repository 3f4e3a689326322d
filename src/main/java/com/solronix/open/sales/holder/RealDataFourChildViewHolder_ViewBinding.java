/*
 * Looks up ten views of a four-child real-time data card by id and stores them in fields of
 * RealDataFourChildViewHolder; unbind nulls the same ten fields. Every lookup is required, so a
 * layout missing any of these ids, or holding a non-TextView at a TextView id, throws while the
 * holder is being built. The title, divider and first three pairs use the same ids as
 * RealDataThreeChildViewHolder, plus the child_four pair.
 */
package com.solronix.open.sales.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * ButterKnife.bind finds this class by the holder's class name plus "_ViewBinding". It fills the
 * title, its divider and the four title/value pairs.
 */
public class RealDataFourChildViewHolder_ViewBinding implements Unbinder {
  public RealDataFourChildViewHolder target;

  @UiThread
  public RealDataFourChildViewHolder_ViewBinding(RealDataFourChildViewHolder target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_real_time_data_items_title, "field 'mTextViewTitle'", TextView.class);
    // The divider is taken as a plain View with no type check, unlike the TextView lookups around
    // it.
    target.mViewDividerTwo = Utils.findRequiredView(source, R.id.view_real_time_data_items_divider_two, "field 'mViewDividerTwo'");
    target.mTextViewChildOneTitle = Utils.findRequiredViewAsType(source, R.id.textView_real_time_data_items_child_one_title, "field 'mTextViewChildOneTitle'", TextView.class);
    target.mTextViewChildOneDesc = Utils.findRequiredViewAsType(source, R.id.textView_real_time_data_items_child_one_desc, "field 'mTextViewChildOneDesc'", TextView.class);
    target.mTextViewChildTwoTitle = Utils.findRequiredViewAsType(source, R.id.textView_real_time_data_items_child_two_title, "field 'mTextViewChildTwoTitle'", TextView.class);
    target.mTextViewChildTwoDesc = Utils.findRequiredViewAsType(source, R.id.textView_real_time_data_items_child_two_desc, "field 'mTextViewChildTwoDesc'", TextView.class);
    target.mTextViewChildThirdTitle = Utils.findRequiredViewAsType(source, R.id.textView_real_time_data_items_child_third_title, "field 'mTextViewChildThirdTitle'", TextView.class);
    target.mTextViewChildThirdDesc = Utils.findRequiredViewAsType(source, R.id.textView_real_time_data_items_child_third_desc, "field 'mTextViewChildThirdDesc'", TextView.class);
    // The pairs are named one, two, third and four, matching the resource ids exactly as they
    // stand.
    target.mTextViewChildFourTitle = Utils.findRequiredViewAsType(source, R.id.textView_real_time_data_items_child_four_title, "field 'mTextViewChildFourTitle'", TextView.class);
    target.mTextViewChildFourDesc = Utils.findRequiredViewAsType(source, R.id.textView_real_time_data_items_child_four_desc, "field 'mTextViewChildFourDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealDataFourChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were set; only the holder's references are dropped, the
    // views themselves are not changed.
    target.mTextViewTitle = null;
    target.mViewDividerTwo = null;
    target.mTextViewChildOneTitle = null;
    target.mTextViewChildOneDesc = null;
    target.mTextViewChildTwoTitle = null;
    target.mTextViewChildTwoDesc = null;
    target.mTextViewChildThirdTitle = null;
    target.mTextViewChildThirdDesc = null;
    target.mTextViewChildFourTitle = null;
    target.mTextViewChildFourDesc = null;
  }
}
