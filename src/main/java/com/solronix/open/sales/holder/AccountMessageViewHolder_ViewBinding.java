/*
 * Binds the views of an account message list item to the public fields of an
 * AccountMessageViewHolder, and routes long clicks on the content container to the holder's
 * onLongClick. The constructor finds each view by id in the item's root view and fails if one is
 * missing or of the wrong type. unbind later nulls those fields and detaches the listener, and it
 * may be called only once.
 */
package com.solronix.open.sales.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.FixTouchTextView;

public class AccountMessageViewHolder_ViewBinding implements Unbinder {
  public AccountMessageViewHolder target;

  /**
   * Kept so that unbind can remove the long-click listener set on this view.
   */
  public View viewContentContainer;

  @UiThread
  public AccountMessageViewHolder_ViewBinding(final AccountMessageViewHolder target, View source) {
    this.target = target;

    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_account_message_activity_item_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textView_account_message_activity_item_content, "field 'mTextViewContent'", FixTouchTextView.class);
    target.mImageViewNew = Utils.findRequiredViewAsType(source, R.id.imageView_account_message_activity_item_new, "field 'mImageViewNew'", ImageView.class);
    viewContentContainer = Utils.findRequiredView(source, R.id.frameLayout_account_message_activity_item_content_container, "field 'mFrameLayoutContentContainer' and method 'onLongClick'");
    target.mFrameLayoutContentContainer = Utils.castView(viewContentContainer, R.id.frameLayout_account_message_activity_item_content_container, "field 'mFrameLayoutContentContainer'", FrameLayout.class);
    // Returns the holder's own result, so the holder decides whether the long click is consumed.
    viewContentContainer.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return target.onLongClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountMessageViewHolder target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDate = null;
    target.mTextViewContent = null;
    target.mImageViewNew = null;
    target.mFrameLayoutContentContainer = null;

    viewContentContainer.setOnLongClickListener(null);
    viewContentContainer = null;
  }
}
