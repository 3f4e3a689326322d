/*
 * Connects a ShareActivity to its layout. It looks up the invite-code text view and the QR image
 * view by id and stores them in the activity's fields. It also wires the four share rows (wechat,
 * copy, circle, sms) so each click goes to the activity's single onClick method. The four row
 * views are kept in this object only so that unbind can detach their listeners. unbind may run
 * once, and it leaves the activity's bound fields null again.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  public View viewShareWechat;

  public View viewShareCopy;

  public View viewShareCircle;

  public View viewShareSms;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's view
    // tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout mismatch shows up at bind time rather than as a null later.
    target.mTextViewInviteCode = Utils.findRequiredViewAsType(source, R.id.textView_share_invite_code, "field 'mTextViewInviteCode'", TextView.class);
    target.mImageViewShareQr = Utils.findRequiredViewAsType(source, R.id.imageView_share_qr_code, "field 'mImageViewShareQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "method 'onClick'");
    viewShareWechat = view;
    // Every row passes the clicked view itself, so the activity tells the four rows apart by the
    // view's id. The debouncing listener drops taps that follow too closely on a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_copy, "method 'onClick'");
    viewShareCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_circle, "method 'onClick'");
    viewShareCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_sms, "method 'onClick'");
    viewShareSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call fail at the check above
    // instead of touching released views.
    this.target = null;

    target.mTextViewInviteCode = null;
    target.mImageViewShareQr = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // a finished activity reachable.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareCopy.setOnClickListener(null);
    viewShareCopy = null;
    viewShareCircle.setOnClickListener(null);
    viewShareCircle = null;
    viewShareSms.setOnClickListener(null);
    viewShareSms = null;
  }
}
