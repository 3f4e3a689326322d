/*
 * Binds TransferUserStepThreeActivity's views and routes their events to it. The constructor first
 * wires the interactive views: a checkbox whose new state goes to target.onCheckedChanged, and a
 * done button plus four ProportionImageView images whose taps go to target.onClick. It then
 * assigns twelve display-only text, layout, image and progress views, and finally wires two text
 * views that only forward taps. The binding holds its own reference to every view it gave a
 * listener. unbind nulls the activity's fields, then uses those references to detach the
 * listeners, and may run only once.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ProportionImageView;

public class TransferUserStepThreeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, any further unbind call is rejected.
   */
  public TransferUserStepThreeActivity target;

  public View viewCheckBox;

  public View viewButtonDone;

  public View viewImageViewBack;

  public View viewImageViewHand;

  public View viewImageViewPositive;

  public View viewImageViewSignature;

  public View viewMachine;

  public View viewAgree;

  @UiThread
  public TransferUserStepThreeActivity_ViewBinding(TransferUserStepThreeActivity target) {
    // Resolves ids under the window's decor view, which covers the activity's whole view tree, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferUserStepThreeActivity_ViewBinding(final TransferUserStepThreeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and castView throws if the view has a different
    // type. Because the steps run in order, a failure part way leaves the earlier views assigned
    // with their listeners attached.
    view = Utils.findRequiredView(source, R.id.checkBox_transfer_user_step_two, "field 'mCheckBox' and method 'onCheckedChanged'");
    target.mCheckBox = Utils.castView(view, R.id.checkBox_transfer_user_step_two, "field 'mCheckBox'", CheckBox.class);
    viewCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_transfer_user_step_two_done, "field 'mButtonDone' and method 'onClick'");
    target.mButtonDone = Utils.castView(view, R.id.button_transfer_user_step_two_done, "field 'mButtonDone'", Button.class);
    viewButtonDone = view;
    // Debounced: after a tap is dispatched, further taps are ignored until the main thread runs
    // the posted re-enable, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The done button, the four images and the two tap-only texts all call the same
        // target.onClick, which receives the tapped view to tell them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_transfer_user_step_two_back, "field 'mImageViewBack' and method 'onClick'");
    // castView fails here if the layout declares a view for this id that is not a
    // ProportionImageView.
    target.mImageViewBack = Utils.castView(view, R.id.imageView_transfer_user_step_two_back, "field 'mImageViewBack'", ProportionImageView.class);
    viewImageViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_transfer_user_step_two_hand, "field 'mImageViewHand' and method 'onClick'");
    target.mImageViewHand = Utils.castView(view, R.id.imageView_transfer_user_step_two_hand, "field 'mImageViewHand'", ProportionImageView.class);
    viewImageViewHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_transfer_user_step_two_positive, "field 'mImageViewPositive' and method 'onClick'");
    target.mImageViewPositive = Utils.castView(view, R.id.imageView_transfer_user_step_two_positive, "field 'mImageViewPositive'", ProportionImageView.class);
    viewImageViewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_transfer_user_step_two_signature, "field 'mImageViewSignature' and method 'onClick'");
    target.mImageViewSignature = Utils.castView(view, R.id.imageView_transfer_user_step_two_signature, "field 'mImageViewSignature'", ProportionImageView.class);
    viewImageViewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These twelve views get no listener, so the binding keeps no reference to them and unbind
    // only nulls the activity's fields.
    target.mTexViewIdentityAddress = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_two_identity_address, "field 'mTexViewIdentityAddress'", TextView.class);
    target.mTexViewIdentityName = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_two_identity_name, "field 'mTexViewIdentityName'", TextView.class);
    target.mTexViewIdentityId = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_two_identity_number, "field 'mTexViewIdentityId'", TextView.class);
    target.mTextViewAuditState = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_two_audit_state, "field 'mTextViewAuditState'", TextView.class);
    target.mRelativeLayoutAudit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_transfer_user_step_two_audit, "field 'mRelativeLayoutAudit'", RelativeLayout.class);
    target.mImageViewAuditSuccess = Utils.findRequiredViewAsType(source, R.id.imageView_transfer_user_step_two_audit_success, "field 'mImageViewAuditSuccess'", ImageView.class);
    target.mProgressBarAudit = Utils.findRequiredViewAsType(source, R.id.progressBar_transfer_user_step_two, "field 'mProgressBarAudit'", ProgressBar.class);
    target.mTextViewAuditReason = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_two_audit_reason, "field 'mTextViewAuditReason'", TextView.class);
    target.mTextViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_two_positive_watermark, "field 'mTextViewPositiveWatermark'", TextView.class);
    target.mTextViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_two_back_watermark, "field 'mTextViewBackWatermark'", TextView.class);
    target.mTextViewHandWatermark = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_two_hand_watermark, "field 'mTextViewHandWatermark'", TextView.class);
    target.mTextViewSignNotice = Utils.findRequiredViewAsType(source, R.id.textView_transfer_user_step_two_sign_notice, "field 'mTextViewSignNotice'", TextView.class);
    // Tap-only views: the activity has no field for them, so viewMachine and viewAgree exist only
    // for unbind to reach these listeners.
    view = Utils.findRequiredView(source, R.id.textView_transfer_user_step_two_machine, "method 'onClick'");
    viewMachine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_transfer_user_step_two_agree, "method 'onClick'");
    viewAgree = view;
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
    TransferUserStepThreeActivity target = this.target;
    // Throws on a second call, before the nulled view fields below could cause a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields can be cleared first because the listener removal below goes through
    // this binding's own view references.
    target.mCheckBox = null;
    target.mButtonDone = null;
    target.mImageViewBack = null;
    target.mImageViewHand = null;
    target.mImageViewPositive = null;
    target.mImageViewSignature = null;
    target.mTexViewIdentityAddress = null;
    target.mTexViewIdentityName = null;
    target.mTexViewIdentityId = null;
    target.mTextViewAuditState = null;
    target.mRelativeLayoutAudit = null;
    target.mImageViewAuditSuccess = null;
    target.mProgressBarAudit = null;
    target.mTextViewAuditReason = null;
    target.mTextViewPositiveWatermark = null;
    target.mTextViewBackWatermark = null;
    target.mTextViewHandWatermark = null;
    target.mTextViewSignNotice = null;

    ((CompoundButton) viewCheckBox).setOnCheckedChangeListener(null);
    viewCheckBox = null;
    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
    viewImageViewBack.setOnClickListener(null);
    viewImageViewBack = null;
    viewImageViewHand.setOnClickListener(null);
    viewImageViewHand = null;
    viewImageViewPositive.setOnClickListener(null);
    viewImageViewPositive = null;
    viewImageViewSignature.setOnClickListener(null);
    viewImageViewSignature = null;
    // viewMachine and viewAgree are reachable only through this binding, so these calls are the
    // only place their listeners get removed.
    viewMachine.setOnClickListener(null);
    viewMachine = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
