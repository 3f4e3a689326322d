/*
 * Wires the step-three screen's views into the activity's fields when it is constructed, and takes
 * them apart in unbind. Each required lookup searches under the source view by id and casts to the
 * type given in the call. The string passed along names the field and method, and it only appears
 * in the exception thrown when the id is missing or the view has the wrong type. The eight view
 * fields keep the views that got listeners, because unbind nulls the target's fields before it
 * detaches those listeners. Every listener captures the final constructor parameter target, not
 * the this.target field.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ProportionImageView;

/**
 * Binds ReplaceCardStepThreeActivity: the agreement checkbox with a checked-change listener, seven
 * click views sent to target.onViewClicked, and the texts, reason and result views with no
 * listener. unbind() reverses all of it.
 */
public class ReplaceCardStepThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and read at the start of unbind; null means the bindings are already
   * released.
   */
  public ReplaceCardStepThreeActivity target;

  /**
   * This field and the seven after it are kept only so unbind can remove the listeners once the
   * target's own fields are null.
   */
  public View viewImageViewPositivePhoto;

  public View viewImageViewBackPhoto;

  public View viewImageViewHoldingPhoto;

  public View viewImageViewSignature;

  public View viewTextViewReadAgain;

  public View viewTextViewSignatureContent;

  public View viewButtonNextStep;

  public View viewCheckboxAgreement;

  @UiThread
  public ReplaceCardStepThreeActivity_ViewBinding(ReplaceCardStepThreeActivity target) {
    // The content view must be set before this runs: the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding stops at the first missing or mistyped id, and the exception leaves the fields and
   * listeners bound before it in place.
   */
  @UiThread
  public ReplaceCardStepThreeActivity_ViewBinding(final ReplaceCardStepThreeActivity target,
      View source) {
    this.target = target;

    // One local is reused for each view that gets a listener; its value is copied into the
    // matching field before it moves on.
    View view;
    // The description string is used only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.squareImageView_replace_card_step_three_positive_photo, "field 'mImageViewPositivePhoto' and method 'onViewClicked'");
    // castView throws if the view found is not a ProportionImageView, naming the field in its
    // message.
    target.mImageViewPositivePhoto = Utils.castView(view, R.id.squareImageView_replace_card_step_three_positive_photo, "field 'mImageViewPositivePhoto'", ProportionImageView.class);
    viewImageViewPositivePhoto = view;
    // Debounced: one click reaches onViewClicked until the main thread runs its next task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven click views reach the same method with the clicked view, so that method has to
        // tell them apart by the view it is given.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareImageView_replace_card_step_three_back_photo, "field 'mImageViewBackPhoto' and method 'onViewClicked'");
    target.mImageViewBackPhoto = Utils.castView(view, R.id.squareImageView_replace_card_step_three_back_photo, "field 'mImageViewBackPhoto'", ProportionImageView.class);
    viewImageViewBackPhoto = view;
    // Each view gets its own DebouncingOnClickListener, but Butter Knife keeps the debounce flag
    // static, so a click on any debounced view blocks the others until the next main-thread task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareImageView_replace_card_step_three_holding_photo, "field 'mImageViewHoldingPhoto' and method 'onViewClicked'");
    target.mImageViewHoldingPhoto = Utils.castView(view, R.id.squareImageView_replace_card_step_three_holding_photo, "field 'mImageViewHoldingPhoto'", ProportionImageView.class);
    viewImageViewHoldingPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The signature view is cast to ProportionImageView like the three photos.
    view = Utils.findRequiredView(source, R.id.imageView_replace_card_step_three_signature, "field 'mImageViewSignature' and method 'onViewClicked'");
    target.mImageViewSignature = Utils.castView(view, R.id.imageView_replace_card_step_three_signature, "field 'mImageViewSignature'", ProportionImageView.class);
    viewImageViewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A TextView click goes to the same handler as the image and button clicks.
    view = Utils.findRequiredView(source, R.id.textView_replace_card_step_three_read_again, "field 'mTextViewReadAgain' and method 'onViewClicked'");
    target.mTextViewReadAgain = Utils.castView(view, R.id.textView_replace_card_step_three_read_again, "field 'mTextViewReadAgain'", TextView.class);
    viewTextViewReadAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_replace_card_step_three_signature_content, "field 'mTextViewSignatureContent' and method 'onViewClicked'");
    target.mTextViewSignatureContent = Utils.castView(view, R.id.textView_replace_card_step_three_signature_content, "field 'mTextViewSignatureContent'", TextView.class);
    viewTextViewSignatureContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next-step button gets no special treatment; it is one more source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.button_replace_card_step_three_next_step, "field 'mButtonNextStep' and method 'onViewClicked'");
    target.mButtonNextStep = Utils.castView(view, R.id.button_replace_card_step_three_next_step, "field 'mButtonNextStep'", Button.class);
    viewButtonNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement checkbox goes to onChecked instead of onViewClicked, and it is not debounced.
    view = Utils.findRequiredView(source, R.id.checkbox_replace_card_step_three_agreement, "field 'mCheckboxAgreement' and method 'onChecked'");
    target.mCheckboxAgreement = Utils.castView(view, R.id.checkbox_replace_card_step_three_agreement, "field 'mCheckboxAgreement'", CheckBox.class);
    viewCheckboxAgreement = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the new state is passed on; Android fires this for setChecked calls from code as
        // well as for taps.
        target.onChecked(isChecked);
      }
    });
    // The remaining eleven views get no listener, so unbind only nulls their target fields.
    // findRequiredViewAsType does the lookup and the cast in one call.
    target.mTextViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_replace_card_step_three_positive_watermark, "field 'mTextViewPositiveWatermark'", TextView.class);
    target.mTextViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_replace_card_step_three_back_watermark, "field 'mTextViewBackWatermark'", TextView.class);
    target.mTextViewHoldingWatermark = Utils.findRequiredViewAsType(source, R.id.textView_replace_card_step_three_holding_watermark, "field 'mTextViewHoldingWatermark'", TextView.class);
    target.mTextViewIdName = Utils.findRequiredViewAsType(source, R.id.textView_replace_card_step_three_identity_name, "field 'mTextViewIdName'", TextView.class);
    target.mTextViewIdAddress = Utils.findRequiredViewAsType(source, R.id.textView_replace_card_step_three_identity_address, "field 'mTextViewIdAddress'", TextView.class);
    target.mTextViewIdNumber = Utils.findRequiredViewAsType(source, R.id.textView_replace_card_step_three_identity_number, "field 'mTextViewIdNumber'", TextView.class);
    target.mTextViewVerifyState = Utils.findRequiredViewAsType(source, R.id.textView_replace_card_step_three_audit_state, "field 'mTextViewVerifyState'", TextView.class);
    target.mTextViewVerifyFail = Utils.findRequiredViewAsType(source, R.id.textView_replace_card_step_three_audit_reason, "field 'mTextViewVerifyFail'", TextView.class);
    target.mEditTextReason = Utils.findRequiredViewAsType(source, R.id.editText_replace_card_step_three_reason, "field 'mEditTextReason'", EditText.class);
    target.mImageViewVerifySuccess = Utils.findRequiredViewAsType(source, R.id.imageView_replace_card_step_three_audit_success, "field 'mImageViewVerifySuccess'", ImageView.class);
    target.mRadioButtonOwnReason = Utils.findRequiredViewAsType(source, R.id.radioButton_replace_card_step_three_reason, "field 'mRadioButtonOwnReason'", RadioButton.class);
  }

  /**
   * Order matters: the target is cleared, then its view fields, then the listeners on the kept
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReplaceCardStepThreeActivity target = this.target;
    // A second call reaches this check, because the field was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call fails at the check above rather than partway
    // through.
    this.target = null;

    // All nineteen view fields of the activity are nulled, so after unbind it holds none of the
    // views bound here.
    target.mImageViewPositivePhoto = null;
    target.mImageViewBackPhoto = null;
    target.mImageViewHoldingPhoto = null;
    target.mImageViewSignature = null;
    target.mTextViewReadAgain = null;
    target.mTextViewSignatureContent = null;
    target.mButtonNextStep = null;
    target.mCheckboxAgreement = null;
    target.mTextViewPositiveWatermark = null;
    target.mTextViewBackWatermark = null;
    target.mTextViewHoldingWatermark = null;
    target.mTextViewIdName = null;
    target.mTextViewIdAddress = null;
    target.mTextViewIdNumber = null;
    target.mTextViewVerifyState = null;
    target.mTextViewVerifyFail = null;
    target.mEditTextReason = null;
    target.mImageViewVerifySuccess = null;
    target.mRadioButtonOwnReason = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold through the captured target.
    viewImageViewPositivePhoto.setOnClickListener(null);
    viewImageViewPositivePhoto = null;
    viewImageViewBackPhoto.setOnClickListener(null);
    viewImageViewBackPhoto = null;
    viewImageViewHoldingPhoto.setOnClickListener(null);
    viewImageViewHoldingPhoto = null;
    viewImageViewSignature.setOnClickListener(null);
    viewImageViewSignature = null;
    viewTextViewReadAgain.setOnClickListener(null);
    viewTextViewReadAgain = null;
    viewTextViewSignatureContent.setOnClickListener(null);
    viewTextViewSignatureContent = null;
    viewButtonNextStep.setOnClickListener(null);
    viewButtonNextStep = null;
    ((CompoundButton) viewCheckboxAgreement).setOnCheckedChangeListener(null);
    // The checkbox needed its checked-change listener removed, not a click listener, hence the
    // cast above.
    viewCheckboxAgreement = null;
  }
}
