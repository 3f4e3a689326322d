/*
 * ButterKnife binding object for AdditionalMaterialsStepTwoFragment. The constructor writes each
 * view into the fragment's fields, attaches listeners that forward to the fragment, and keeps
 * every listened view in a field of its own. unbind clears those fields and listeners so the
 * fragment holds no views afterwards. The constructor is marked for the UI thread and needs a root
 * that holds all these ids.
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
 * Binds AdditionalMaterialsStepTwoFragment: the agreement checkbox to onChecked, seven views to
 * onViewClicked, and the identity, watermark, audit and signature views with no listener.
 * unbind() reverses all of it.
 */
public class AdditionalMaterialsStepTwoFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null in unbind, which is how unbind detects a second call.
   */
  public AdditionalMaterialsStepTwoFragment target;

  /**
   * Each view* field keeps a view that got a listener, only so unbind can remove that listener;
   * views bound without a listener have no such field.
   */
  public View viewCheckBox;

  public View viewSignatureContent;

  public View viewSignature;

  public View viewReadAgain;

  public View viewNextStep;

  public View viewPositivePhoto;

  public View viewBackPhoto;

  public View viewHoldingPhoto;

  /**
   * Every lookup is required, so a layout without one of these ids makes ButterKnife throw while
   * binding. The quoted text names the field or method in that error.
   */
  @UiThread
  public AdditionalMaterialsStepTwoFragment_ViewBinding(final AdditionalMaterialsStepTwoFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, since those take a find, a cast
    // and a listener call on the same object.
    View view;
    target.mTextViewIdentityName = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_identity_name, "field 'mTextViewIdentityName'", TextView.class);
    target.mTextViewIdentityAddress = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_identity_address, "field 'mTextViewIdentityAddress'", TextView.class);
    target.mTextViewIdentityNumber = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_identity_number, "field 'mTextViewIdentityNumber'", TextView.class);
    target.mTextViewPeriod = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_identity_period, "field 'mTextViewPeriod'", TextView.class);
    target.mTextViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_positive_watermark, "field 'mTextViewPositiveWatermark'", TextView.class);
    target.mTextViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_back_watermark, "field 'mTextViewBackWatermark'", TextView.class);
    target.mTextViewHoldingWatermark = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_holding_watermark, "field 'mTextViewHoldingWatermark'", TextView.class);
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.squareImageView_additional_materials_step_two_positive_photo, "field 'mSquareImageViewPositivePhoto' and method 'onViewClicked'");
    // castView checks the found view against ProportionImageView and throws with the field name if
    // the layout holds another type.
    target.mSquareImageViewPositivePhoto = Utils.castView(view, R.id.squareImageView_additional_materials_step_two_positive_photo, "field 'mSquareImageViewPositivePhoto'", ProportionImageView.class);
    viewPositivePhoto = view;
    // DebouncingOnClickListener drops a click that arrives before its shared re-enable post has
    // run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven click targets call the same method with the clicked view, so the fragment must
        // tell them apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareImageView_additional_materials_step_two_back_photo, "field 'mSquareImageViewBackPhoto' and method 'onViewClicked'");
    target.mSquareImageViewBackPhoto = Utils.castView(view, R.id.squareImageView_additional_materials_step_two_back_photo, "field 'mSquareImageViewBackPhoto'", ProportionImageView.class);
    viewBackPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareImageView_additional_materials_step_two_holding_photo, "field 'mSquareImageViewHoldingPhoto' and method 'onViewClicked'");
    target.mSquareImageViewHoldingPhoto = Utils.castView(view, R.id.squareImageView_additional_materials_step_two_holding_photo, "field 'mSquareImageViewHoldingPhoto'", ProportionImageView.class);
    viewHoldingPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The audit progress, state, success icon and reason views get fields only, with no listener.
    target.mProgressBarAudit = Utils.findRequiredViewAsType(source, R.id.progressBar_additional_materials_step_two, "field 'mProgressBarAudit'", ProgressBar.class);
    target.mTextViewAuditState = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_audit_state, "field 'mTextViewAuditState'", TextView.class);
    target.mImageViewAuditSuccess = Utils.findRequiredViewAsType(source, R.id.imageView_additional_materials_step_two_audit_success, "field 'mImageViewAuditSuccess'", ImageView.class);
    target.mTextViewAuditReason = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_audit_reason, "field 'mTextViewAuditReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_additional_materials_step_two_read_again, "field 'mTextViewReadAgain' and method 'onViewClicked'");
    target.mTextViewReadAgain = Utils.castView(view, R.id.textView_additional_materials_step_two_read_again, "field 'mTextViewReadAgain'", TextView.class);
    viewReadAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox is the one view bound to onChecked, and its field is assigned before the
    // listener, so the field is already set when a change is reported.
    view = Utils.findRequiredView(source, R.id.checkbox_additional_materials_step_two_agreement, "field 'mCheckBox' and method 'onChecked'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox_additional_materials_step_two_agreement, "field 'mCheckBox'", CheckBox.class);
    viewCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked-change listener also fires when code calls setChecked, not only on a tap, so
        // onChecked sees every change along with its new state.
        target.onChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_additional_materials_step_two_next_step, "field 'mButtonNextStep' and method 'onViewClicked'");
    target.mButtonNextStep = Utils.castView(view, R.id.button_additional_materials_step_two_next_step, "field 'mButtonNextStep'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The signature image view is stored in the field mPiv and also forwards its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.imageView_additional_materials_step_two_signature, "field 'mPiv' and method 'onViewClicked'");
    target.mPiv = Utils.castView(view, R.id.imageView_additional_materials_step_two_signature, "field 'mPiv'", ProportionImageView.class);
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextViewSignNotice = Utils.findRequiredViewAsType(source, R.id.textView_additional_materials_step_two_signature_notice, "field 'mTextViewSignNotice'", TextView.class);
    // The agreement text is bound only for clicks; its field exists so unbind() can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.textView_additional_materials_step_two_signature_content, "method 'onViewClicked'");
    viewSignatureContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind finds
    // null and throws instead of running again.
    AdditionalMaterialsStepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment outlive its view without holding the old layout.
    target.mTextViewIdentityName = null;
    target.mTextViewIdentityAddress = null;
    target.mTextViewIdentityNumber = null;
    target.mTextViewPeriod = null;
    target.mTextViewPositiveWatermark = null;
    target.mTextViewBackWatermark = null;
    target.mTextViewHoldingWatermark = null;
    target.mSquareImageViewPositivePhoto = null;
    target.mSquareImageViewBackPhoto = null;
    target.mSquareImageViewHoldingPhoto = null;
    target.mProgressBarAudit = null;
    target.mTextViewAuditState = null;
    target.mImageViewAuditSuccess = null;
    target.mTextViewAuditReason = null;
    target.mTextViewReadAgain = null;
    target.mCheckBox = null;
    target.mButtonNextStep = null;
    target.mPiv = null;
    target.mTextViewSignNotice = null;

    ((CompoundButton) viewCheckBox).setOnCheckedChangeListener(null);
    viewCheckBox = null;
    // Each listener is removed before its view field is nulled, since nulling the field first
    // would lose the only handle to that view.
    viewPositivePhoto.setOnClickListener(null);
    viewPositivePhoto = null;
    viewBackPhoto.setOnClickListener(null);
    viewBackPhoto = null;
    viewHoldingPhoto.setOnClickListener(null);
    viewHoldingPhoto = null;
    viewReadAgain.setOnClickListener(null);
    viewReadAgain = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
    // The agreement text has no fragment field, so this view field is the only place its listener
    // can be removed from.
    viewSignatureContent.setOnClickListener(null);
    viewSignatureContent = null;
  }
}
