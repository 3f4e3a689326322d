/*
 * Binds TransferUserStepTwoActivity's views and forwards their taps to it. The constructor assigns
 * the next button and three ProportionImageView images to the activity. It attaches a debounced
 * click listener to each of them that calls target.onClick. It then assigns three watermark text
 * views that get no listener. Its own references to the four clickable views let unbind detach
 * their listeners after clearing the activity's fields, and a second unbind throws.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ProportionImageView;

public class TransferUserStepTwoActivity_ViewBinding implements Unbinder {
  public TransferUserStepTwoActivity target;

  public View viewButtonNext;

  public View viewImageViewPositive;

  public View viewImageViewBack;

  public View viewImageViewHand;

  @UiThread
  public TransferUserStepTwoActivity_ViewBinding(TransferUserStepTwoActivity target) {
    // Searches the window's decor view, so this form binds straight from the activity, provided
    // its content view is already set; otherwise every lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferUserStepTwoActivity_ViewBinding(final TransferUserStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups run in order and throw on a missing id or a wrong type, leaving any views bound
    // before the failure assigned with listeners attached.
    view = Utils.findRequiredView(source, R.id.button_transfer_user_step_one_next, "field 'mButtonNext' and method 'onClick'");
    target.mButtonNext = Utils.castView(view, R.id.button_transfer_user_step_one_next, "field 'mButtonNext'", Button.class);
    viewButtonNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same target.onClick, which receives the tapped view to
        // tell them apart. Debouncing ignores further taps until the main thread runs the
        // re-enable posted after a dispatched tap.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_transfer_user_step_one_positive, "field 'mImageViewPositive' and method 'onClick'");
    target.mImageViewPositive = Utils.castView(view, R.id.imageView_transfer_user_step_one_positive, "field 'mImageViewPositive'", ProportionImageView.class);
    viewImageViewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_transfer_user_step_one_back, "field 'mImageViewBack' and method 'onClick'");
    target.mImageViewBack = Utils.castView(view, R.id.imageView_transfer_user_step_one_back, "field 'mImageViewBack'", ProportionImageView.class);
    viewImageViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_transfer_user_step_one_hand, "field 'mImageViewHand' and method 'onClick'");
    target.mImageViewHand = Utils.castView(view, R.id.imageView_transfer_user_step_one_hand, "field 'mImageViewHand'", ProportionImageView.class);
    viewImageViewHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The watermark text views are display-only: they get no listener and no reference is kept
    // here, so unbind only nulls the activity's fields.
    target.mTextViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_one_positive_watermark, "field 'mTextViewPositiveWatermark'", TextView.class);
    target.mTextViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_one_back_watermark, "field 'mTextViewBackWatermark'", TextView.class);
    target.mTextViewHandWatermark = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_one_hand_watermark, "field 'mTextViewHandWatermark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferUserStepTwoActivity target = this.target;
    // A repeated unbind throws here instead of failing on the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonNext = null;
    target.mImageViewPositive = null;
    target.mImageViewBack = null;
    target.mImageViewHand = null;
    target.mTextViewPositiveWatermark = null;
    target.mTextViewBackWatermark = null;
    target.mTextViewHandWatermark = null;

    // Detached through the binding's own references, because the activity's fields were just
    // nulled.
    viewButtonNext.setOnClickListener(null);
    viewButtonNext = null;
    viewImageViewPositive.setOnClickListener(null);
    viewImageViewPositive = null;
    viewImageViewBack.setOnClickListener(null);
    viewImageViewBack = null;
    viewImageViewHand.setOnClickListener(null);
    viewImageViewHand = null;
  }
}
