/*
 * Wires the step-two card fragment to its layout: the constructor looks up each required view in
 * source, stores it in the fragment's field and attaches listeners that forward to the fragment.
 * Views that carry a listener are also kept in this binding's own fields, so unbind can detach
 * exactly those listeners after nulling the fragment's fields. The binding holds a reference to
 * the fragment until unbind clears it.
 */
package com.solronix.open.sales.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ProportionImageView;

/**
 * Binds OpenYMCardStepTwoFragment's views, its clicks (all to onViewClicked, which tells them
 * apart by id) and the agreement's check. unbind may run only once per instance.
 */
public class OpenYMCardStepTwoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null and uses that null as the sign that bindings were
   * already cleared.
   */
  public OpenYMCardStepTwoFragment target;

  /**
   * These eight fields exist only so unbind can reach the views whose listeners it must remove;
   * views bound without a listener have no field here.
   */
  public View viewTextViewReadAgain;
  public View viewSquareImageViewPositivePhoto;
  public View viewSquareImageViewBackPhoto;
  public View viewSquareImageViewHoldingPhoto;
  public View viewButtonNextStep;
  public View viewPiv;
  public View viewSignatureContent;
  public View viewCheckBox;

  @UiThread
  public OpenYMCardStepTwoFragment_ViewBinding(final OpenYMCardStepTwoFragment target, View source) {
    this.target = target;

    // view holds each looked-up view long enough to cast it, save it and attach its listener.
    View view;
    // Each lookup throws if the id is missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.textView_open_ym_card_step_two_read_again, "field 'mTextViewReadAgain' and method 'onViewClicked'");
    target.mTextViewReadAgain = Utils.castView(view, R.id.textView_open_ym_card_step_two_read_again, "field 'mTextViewReadAgain'", TextView.class);
    viewTextViewReadAgain = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one; that flag is shared by every such listener, so a quick tap on a
    // second bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareImageView_open_ym_card_step_two_positive_photo, "field 'mSquareImageViewPositivePhoto' and method 'onViewClicked'");
    target.mSquareImageViewPositivePhoto = Utils.castView(view, R.id.squareImageView_open_ym_card_step_two_positive_photo, "field 'mSquareImageViewPositivePhoto'", ProportionImageView.class);
    viewSquareImageViewPositivePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareImageView_open_ym_card_step_two_back_photo, "field 'mSquareImageViewBackPhoto' and method 'onViewClicked'");
    target.mSquareImageViewBackPhoto = Utils.castView(view, R.id.squareImageView_open_ym_card_step_two_back_photo, "field 'mSquareImageViewBackPhoto'", ProportionImageView.class);
    viewSquareImageViewBackPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareImageView_open_ym_card_step_two_holding_photo, "field 'mSquareImageViewHoldingPhoto' and method 'onViewClicked'");
    target.mSquareImageViewHoldingPhoto = Utils.castView(view, R.id.squareImageView_open_ym_card_step_two_holding_photo, "field 'mSquareImageViewHoldingPhoto'", ProportionImageView.class);
    viewSquareImageViewHoldingPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These nine text views get a fragment field but no listener, so unbind only nulls them and
    // keeps no copy here.
    target.mTextViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_open_ym_card_step_two_positive_watermark, "field 'mTextViewPositiveWatermark'", TextView.class);
    target.mTextViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_open_ym_card_step_two_back_watermark, "field 'mTextViewBackWatermark'", TextView.class);
    target.mTextViewHoldingWatermark = Utils.findRequiredViewAsType(source, R.id.textView_open_ym_card_step_two_holding_watermark, "field 'mTextViewHoldingWatermark'", TextView.class);
    target.mTextViewIdentityName = Utils.findRequiredViewAsType(source, R.id.textView_open_ym_card_step_two_identity_name, "field 'mTextViewIdentityName'", TextView.class);
    target.mTextViewIdentityNumber = Utils.findRequiredViewAsType(source, R.id.textView_open_ym_card_step_two_identity_number, "field 'mTextViewIdentityNumber'", TextView.class);
    target.mTextViewIdentityAddress = Utils.findRequiredViewAsType(source, R.id.textView_open_ym_card_step_two_identity_address, "field 'mTextViewIdentityAddress'", TextView.class);
    target.mTextViewAuditState = Utils.findRequiredViewAsType(source, R.id.textView_open_ym_card_step_two_audit_state, "field 'mTextViewAuditState'", TextView.class);
    target.mTextViewAuditReason = Utils.findRequiredViewAsType(source, R.id.textView_open_ym_card_step_two_audit_reason, "field 'mTextViewAuditReason'", TextView.class);
    target.mTextViewSignNotice = Utils.findRequiredViewAsType(source, R.id.textView_open_ym_card_step_two_signature_notice, "field 'mTextViewSignNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_open_ym_card_step_two_next_step, "field 'mButtonNextStep' and method 'onViewClicked'");
    target.mButtonNextStep = Utils.castView(view, R.id.button_open_ym_card_step_two_next_step, "field 'mButtonNextStep'", Button.class);
    viewButtonNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The signature image is bound like the photos: a fragment field plus the shared onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.imageView_open_ym_card_step_two_signature, "field 'mPiv' and method 'onViewClicked'");
    target.mPiv = Utils.castView(view, R.id.imageView_open_ym_card_step_two_signature, "field 'mPiv'", ProportionImageView.class);
    viewPiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Progress bar and success image are field-only bindings, like the text views above.
    target.mProgressBarAudit = Utils.findRequiredViewAsType(source, R.id.progressBar_open_ym_card_step_two, "field 'mProgressBarAudit'", ProgressBar.class);
    target.mImageViewAuditSuccess = Utils.findRequiredViewAsType(source, R.id.imageView_open_ym_card_step_two_audit_success, "field 'mImageViewAuditSuccess'", ImageView.class);
    // This view is bound for its click only; the fragment gets no field for it, so
    // viewSignatureContent is its one reference here.
    view = Utils.findRequiredView(source, R.id.textView_open_ym_card_step_two_signature_content, "method 'onViewClicked'");
    viewSignatureContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Check changes pass only the new state to onChecked; the CompoundButton argument is dropped.
    // Calling setChecked from code also fires this listener when the state actually changes.
    view = Utils.findRequiredView(source, R.id.checkbox_open_ym_card_step_two_agreement, "field 'mCheckBox' and method 'onChecked'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox_open_ym_card_step_two_agreement, "field 'mCheckBox'", CheckBox.class);
    viewCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works on this local copy because the field is cleared right after the check.
    OpenYMCardStepTwoFragment target = this.target;
    // A second unbind fails here instead of calling methods on view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view is touched, so if a later step throws, the binding
    // still counts as unbound and any retry throws above.
    this.target = null;

    // Nulling the fragment's view fields releases the old view tree from a fragment that outlives
    // its view; code reading these fields after unbind gets null.
    target.mTextViewReadAgain = null;
    target.mSquareImageViewPositivePhoto = null;
    target.mSquareImageViewBackPhoto = null;
    target.mSquareImageViewHoldingPhoto = null;
    target.mTextViewPositiveWatermark = null;
    target.mTextViewBackWatermark = null;
    target.mTextViewHoldingWatermark = null;
    target.mTextViewIdentityName = null;
    target.mTextViewIdentityNumber = null;
    target.mTextViewIdentityAddress = null;
    target.mTextViewAuditState = null;
    target.mTextViewAuditReason = null;
    target.mTextViewSignNotice = null;
    target.mButtonNextStep = null;
    target.mPiv = null;
    target.mProgressBarAudit = null;
    target.mImageViewAuditSuccess = null;
    target.mCheckBox = null;

    // Removing the listeners drops the views' references back to the fragment.
    viewTextViewReadAgain.setOnClickListener(null);
    // Each view field is nulled right after its listener is removed, so this binding no longer
    // holds the tree either.
    viewTextViewReadAgain = null;
    viewSquareImageViewPositivePhoto.setOnClickListener(null);
    viewSquareImageViewPositivePhoto = null;
    viewSquareImageViewBackPhoto.setOnClickListener(null);
    viewSquareImageViewBackPhoto = null;
    viewSquareImageViewHoldingPhoto.setOnClickListener(null);
    viewSquareImageViewHoldingPhoto = null;
    viewButtonNextStep.setOnClickListener(null);
    viewButtonNextStep = null;
    viewPiv.setOnClickListener(null);
    viewPiv = null;
    viewSignatureContent.setOnClickListener(null);
    viewSignatureContent = null;
    ((CompoundButton) viewCheckBox).setOnCheckedChangeListener(null);
    // The cast above is needed because setOnCheckedChangeListener is declared on CompoundButton,
    // not View; passing null removes the listener added in the constructor.
    viewCheckBox = null;
  }
}
