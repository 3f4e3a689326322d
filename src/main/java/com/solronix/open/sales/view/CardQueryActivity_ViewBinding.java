/*
 * Binds the card query screen's views into the activity's fields and routes clicks on the scan
 * text and the action button to the activity's onClick, through a listener that drops repeat
 * clicks. Both constructors resolve every id under a root view and fail at once if one is missing
 * or has the wrong type; the two clickable views are also kept here. unbind may run at most once
 * after binding: it nulls each bound field, then detaches both listeners using the kept views.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class CardQueryActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  public CardQueryActivity target;

  /**
   * Kept only so unbind can detach the scan text's listener.
   */
  public View scanView;

  /**
   * Kept only so unbind can detach the action button's listener.
   */
  public View activityButtonView;

  @UiThread
  public CardQueryActivity_ViewBinding(CardQueryActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardQueryActivity_ViewBinding(final CardQueryActivity target, View source) {
    this.target = target;

    View view;
    // Each plain field is looked up and cast in one step; a missing id or a mismatched type throws
    // instead of leaving the field null.
    target.mTextViewCardNum = Utils.findRequiredViewAsType(source, R.id.textView_card_query_card_num, "field 'mTextViewCardNum'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_card_query, "field 'mProgressBar'", ProgressBar.class);
    target.mTextViewOperator = Utils.findRequiredViewAsType(source, R.id.textView_card_query_operator, "field 'mTextViewOperator'", TextView.class);
    target.mTextViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_card_query_card_status, "field 'mTextViewStatus'", TextView.class);
    target.mTextViewMadeCardTime = Utils.findRequiredViewAsType(source, R.id.textView_card_query_made_card_time, "field 'mTextViewMadeCardTime'", TextView.class);
    target.mTextViewPhoneTitle = Utils.findRequiredViewAsType(source, R.id.textView_card_query_phone_title, "field 'mTextViewPhoneTitle'", TextView.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_card_query_phone, "field 'mTextViewPhone'", TextView.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.textView_card_query_city, "field 'mTextViewCity'", TextView.class);
    target.mTextViewFaceValueTitle = Utils.findRequiredViewAsType(source, R.id.textView_card_query_face_value_title, "field 'mTextViewFaceValueTitle'", TextView.class);
    target.mTextViewFaceValue = Utils.findRequiredViewAsType(source, R.id.textView_card_query_face_value, "field 'mTextViewFaceValue'", TextView.class);
    target.mTextViewOtherMoney = Utils.findRequiredViewAsType(source, R.id.textView_card_query_other_money, "field 'mTextViewOtherMoney'", TextView.class);
    target.mTextViewSetMeal = Utils.findRequiredViewAsType(source, R.id.textView_card_query_set_meal, "field 'mTextViewSetMeal'", TextView.class);
    target.mTextViewPackage = Utils.findRequiredViewAsType(source, R.id.textView_card_query_package, "field 'mTextViewPackage'", TextView.class);
    target.mConstraintLayoutDetailInfo = Utils.findRequiredViewAsType(source, R.id.constraintLayout_card_query_detail_info, "field 'mConstraintLayoutDetailInfo'", ConstraintLayout.class);
    target.mTextViewNotice = Utils.findRequiredViewAsType(source, R.id.textView_card_query_notice, "field 'mTextViewNotice'", TextView.class);
    target.mTextViewDetail = Utils.findRequiredViewAsType(source, R.id.textView_card_query_detail_info, "field 'mTextViewDetail'", TextView.class);
    target.mConstraintLayoutWechat = Utils.findRequiredViewAsType(source, R.id.constraintLayout_card_query_wechat, "field 'mConstraintLayoutWechat'", ConstraintLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_card_query_scan, "field 'mRelativeLayout'", RelativeLayout.class);
    // The scan text is both a field and a click source, so it is fetched once, cast for the field,
    // and given a listener that passes the clicked view on, letting onClick switch on its id.
    view = Utils.findRequiredView(source, R.id.textView_card_query_scan, "field 'mTextViewScan' and method 'onClick'");
    target.mTextViewScan = Utils.castView(view, R.id.textView_card_query_scan, "field 'mTextViewScan'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The action button follows the same pattern and shares the same onClick, which tells the two
    // views apart by view id.
    view = Utils.findRequiredView(source, R.id.button_card_query_activity, "field 'mButtonActivity' and method 'onClick'");
    target.mButtonActivity = Utils.castView(view, R.id.button_card_query_activity, "field 'mButtonActivity'", Button.class);
    activityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardQueryActivity target = this.target;
    // A second call fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewCardNum = null;
    target.mProgressBar = null;
    target.mTextViewOperator = null;
    target.mTextViewStatus = null;
    target.mTextViewMadeCardTime = null;
    target.mTextViewPhoneTitle = null;
    target.mTextViewPhone = null;
    target.mTextViewCity = null;
    target.mTextViewFaceValueTitle = null;
    target.mTextViewFaceValue = null;
    target.mTextViewOtherMoney = null;
    target.mTextViewSetMeal = null;
    target.mTextViewPackage = null;
    target.mConstraintLayoutDetailInfo = null;
    target.mTextViewNotice = null;
    target.mTextViewDetail = null;
    target.mConstraintLayoutWechat = null;
    target.mRelativeLayout = null;
    target.mTextViewScan = null;
    target.mButtonActivity = null;

    // Removing the listeners drops the anonymous listeners' references to the activity captured in
    // the constructor.
    scanView.setOnClickListener(null);
    scanView = null;
    activityButtonView.setOnClickListener(null);
    activityButtonView = null;
  }
}
