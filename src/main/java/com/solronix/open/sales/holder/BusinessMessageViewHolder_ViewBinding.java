/*
 * Binds a BusinessMessageViewHolder to its item layout. The constructor looks up each required
 * view by id, stores it in the holder's field and attaches listeners, and unbind reverses all of
 * this. Views that carry a listener are also kept in this object's own fields, so that unbind can
 * detach the listener after the holder's fields are cleared. The detail text forwards taps to the
 * holder's onClick through a debouncing listener. The container and the banner picture both
 * forward long presses to the same onLongClick, which must tell them apart by the view it
 * receives. A second unbind throws.
 */
package com.solronix.open.sales.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.BannerImageView;
import com.solronix.open.sales.widget.FixTouchTextView;

/**
 * Fills the business message holder's fields, routes the detail link to onClick and long presses
 * on the picture and the container to onLongClick.
 */
public class BusinessMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this first; null afterwards marks the binding as released.
   */
  public BusinessMessageViewHolder target;

  /**
   * Kept apart from target.mTextViewDetail so that unbind can still reach the view to remove its
   * click listener.
   */
  public View viewDetail;

  public View viewContainer;

  public View viewPic;

  @UiThread
  public BusinessMessageViewHolder_ViewBinding(final BusinessMessageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class, so dropping or retyping one of these views in the layout fails at bind time.
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_business_message_activity_item_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_business_message_activity_item_title, "field 'mTextViewTitle'", TextView.class);
    viewDetail = Utils.findRequiredView(source, R.id.textView_business_message_activity_item_detail, "field 'mTextViewDetail' and method 'onClick'");
    // castView reuses the view found above instead of searching again, since that view is also
    // needed for the listener.
    target.mTextViewDetail = Utils.castView(viewDetail, R.id.textView_business_message_activity_item_detail, "field 'mTextViewDetail'", TextView.class);
    // A DebouncingOnClickListener ignores clicks that come before its re-enable post runs, so a
    // quick double tap reaches onClick only once.
    viewDetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewTitleDivider = Utils.findRequiredView(source, R.id.view_business_message_activity_item_title_divider, "field 'mViewTitleDivider'");
    target.mViewContentDivider = Utils.findRequiredView(source, R.id.view_business_message_activity_item_content_divider, "field 'mViewContentDivider'");
    target.mImageViewBrand = Utils.findRequiredViewAsType(source, R.id.imageView_business_message_activity_item_brand, "field 'mImageViewBrand'", ImageView.class);
    viewContainer = Utils.findRequiredView(source, R.id.linearLayout_business_message_activity_item_container, "field 'mLinearLayoutContainer' and method 'onLongClick'");
    target.mLinearLayoutContainer = Utils.castView(viewContainer, R.id.linearLayout_business_message_activity_item_container, "field 'mLinearLayoutContainer'", LinearLayout.class);
    viewContainer.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value is passed back, so the holder decides whether the long press
        // is consumed.
        return target.onLongClick(p0);
      }
    });
    target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textView_business_message_activity_item_content, "field 'mTextViewContent'", FixTouchTextView.class);
    target.mImageViewNew = Utils.findRequiredViewAsType(source, R.id.imageView_business_message_activity_item_new, "field 'mImageViewNew'", ImageView.class);
    target.mFrameLayoutPicContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_business_message_activity_item_pic_container, "field 'mFrameLayoutPicContainer'", FrameLayout.class);
    target.mTextViewSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_business_message_activity_item_sub_title, "field 'mTextViewSubTitle'", TextView.class);
    viewPic = Utils.findRequiredView(source, R.id.bannerImageView_business_message_activity_item_pic, "field 'mBannerImageViewPic' and method 'onLongClick'");
    target.mBannerImageViewPic = Utils.castView(viewPic, R.id.bannerImageView_business_message_activity_item_pic, "field 'mBannerImageViewPic'", BannerImageView.class);
    // Uses the same handler as the container; onLongClick receives the picture view as p0.
    viewPic.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessMessageViewHolder target = this.target;
    // Stops a second unbind, which would otherwise meet null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDate = null;
    target.mTextViewTitle = null;
    target.mTextViewDetail = null;
    target.mViewTitleDivider = null;
    target.mViewContentDivider = null;
    target.mImageViewBrand = null;
    target.mLinearLayoutContainer = null;
    target.mTextViewContent = null;
    target.mImageViewNew = null;
    target.mFrameLayoutPicContainer = null;
    target.mTextViewSubTitle = null;
    target.mBannerImageViewPic = null;

    // Listeners are removed so the views no longer hold references to the released holder.
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewContainer.setOnLongClickListener(null);
    viewContainer = null;
    viewPic.setOnLongClickListener(null);
    viewPic = null;
  }
}
