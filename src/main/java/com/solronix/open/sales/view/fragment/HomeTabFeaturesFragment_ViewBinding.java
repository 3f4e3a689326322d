/*
 * Looks up the fragment's title text, title container and feature list by resource id in the
 * inflated view and stores them in the fragment's fields, throwing at once if any is missing or of
 * the wrong type; unbind later nulls those fields again.
 */
package com.solronix.open.sales.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class HomeTabFeaturesFragment_ViewBinding implements Unbinder {
  public HomeTabFeaturesFragment fragment;

  @UiThread
  public HomeTabFeaturesFragment_ViewBinding(HomeTabFeaturesFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mTextViewTitleCenter = Utils.findRequiredViewAsType(source, R.id.textView_common_title_center, "field 'mTextViewTitleCenter'", TextView.class);
    fragment.mFrameLayoutTitleContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_common_title_container, "field 'mFrameLayoutTitleContainer'", FrameLayout.class);
    fragment.mRecyclerViewFeatures = Utils.findRequiredViewAsType(source, R.id.recyclerView_work_platform_features, "field 'mRecyclerViewFeatures'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabFeaturesFragment target = fragment;
    // A second unbind finds fragment already null and throws, so each binding can be released only
    // once; the reference is cleared before the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mTextViewTitleCenter = null;
    target.mFrameLayoutTitleContainer = null;
    target.mRecyclerViewFeatures = null;
  }
}
