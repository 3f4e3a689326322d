/*
 * Wires the fragment's title views, its ten count views and the detail link to its fields by
 * resource id, throwing if any view is missing or has the wrong type. The detail link also gets a
 * click listener that calls the fragment's onViewClicked. unbind undoes both, nulling every field
 * and detaching the listener, and may run only once.
 */
package com.solronix.open.sales.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class HomeTabInterpersonalFragment_ViewBinding implements Unbinder {
  public HomeTabInterpersonalFragment fragment;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  public View seeDetailView;

  /**
   * Must run on the UI thread, since it reads views and sets a listener on one of them.
   */
  @UiThread
  public HomeTabInterpersonalFragment_ViewBinding(final HomeTabInterpersonalFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.mFrameLayoutTitleContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_common_title_container, "field 'mFrameLayoutTitleContainer'", FrameLayout.class);
    fragment.mTextViewTitleCenter = Utils.findRequiredViewAsType(source, R.id.textView_common_title_center, "field 'mTextViewTitleCenter'", TextView.class);
    fragment.mTextViewItemOneBusinessAccountCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_one_business_account_count, "field 'mTextViewItemOneBusinessAccountCount'", TextView.class);
    fragment.mTextViewItemOnePopularizeCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_one_popularize_count, "field 'mTextViewItemOnePopularizeCount'", TextView.class);
    fragment.mTextViewItemOneCooperationCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_one_cooperation_count, "field 'mTextViewItemOneCooperationCount'", TextView.class);
    fragment.mTextViewItemOneStrategicCooperationCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_one_strategic_cooperation_count, "field 'mTextViewItemOneStrategicCooperationCount'", TextView.class);
    fragment.mTextViewItemTwoBusinessAccountCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_two_business_account_count, "field 'mTextViewItemTwoBusinessAccountCount'", TextView.class);
    fragment.mTextViewItemTwoPopularizeCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_two_popularize_count, "field 'mTextViewItemTwoPopularizeCount'", TextView.class);
    fragment.mTextViewItemTwoCooperationCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_two_cooperation_count, "field 'mTextViewItemTwoCooperationCount'", TextView.class);
    fragment.mTextViewItemTwoStrategicCooperationCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_two_strategic_cooperation_count, "field 'mTextViewItemTwoStrategicCooperationCount'", TextView.class);
    View view;
    // Found untyped first because this one view is both a field and a click target; the
    // description names both so a missing view is reported for each use.
    view = Utils.findRequiredView(source, R.id.textView_interpersonal_see_detail, "field 'mTextViewSeeDetail' and method 'onViewClicked'");
    fragment.mTextViewSeeDetail = Utils.castView(view, R.id.textView_interpersonal_see_detail, "field 'mTextViewSeeDetail'", TextView.class);
    seeDetailView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap opens the web screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked();
      }
    });
    fragment.mTextViewItemOneGuestCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_one_guest_count, "field 'mTextViewItemOneGuestCount'", TextView.class);
    fragment.mTextViewItemTwoGuestCount = Utils.findRequiredViewAsType(source, R.id.textView_interpersonal_item_two_guest_count, "field 'mTextViewItemTwoGuestCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabInterpersonalFragment target = fragment;
    // A second call throws because fragment is already null, keeping the release to a single pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mFrameLayoutTitleContainer = null;
    target.mTextViewTitleCenter = null;
    target.mTextViewItemOneBusinessAccountCount = null;
    target.mTextViewItemOnePopularizeCount = null;
    target.mTextViewItemOneCooperationCount = null;
    target.mTextViewItemOneStrategicCooperationCount = null;
    target.mTextViewItemTwoBusinessAccountCount = null;
    target.mTextViewItemTwoPopularizeCount = null;
    target.mTextViewItemTwoCooperationCount = null;
    target.mTextViewItemTwoStrategicCooperationCount = null;
    target.mTextViewSeeDetail = null;
    target.mTextViewItemOneGuestCount = null;
    target.mTextViewItemTwoGuestCount = null;

    // Detaching the listener drops its hold on the fragment, which the anonymous listener captured
    // through the final constructor parameter.
    seeDetailView.setOnClickListener(null);
    seeDetailView = null;
  }
}
