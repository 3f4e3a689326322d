/*
 * Binds the views of the Unicom step two fragment into its fields and wires its handlers, and
 * unbind reverses every step. The constructor looks up each view under source by id and casts it
 * to its declared type. Nine views get a debounced click listener that forwards to onViewClicked,
 * the agreement box forwards its checked state to onChecked, and the three contact fields share
 * one text watcher that forwards to afterTextChanged. Each listener-bearing view, the watcher and
 * the array of watched fields are kept in fields, so unbind can detach exactly what was attached.
 * Construction must run on the UI thread, and unbind may be called only once.
 */
package com.solronix.open.sales.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ProportionImageView;

// Generated code from Butter Knife. Do not modify!
public class OpenUnicomCardStepTwoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  public OpenUnicomCardStepTwoFragment target;

  /**
   * These nine click views and the check box below are kept only so unbind can remove their
   * listeners.
   */
  public View viewSquareImageViewPositivePhoto;
  public View viewPiv;
  public View viewSignatureContent;
  public View viewSquareImageViewBackPhoto;
  public View viewTextViewReadAgain;
  public View viewSquareImageViewHoldingPhoto;
  public View viewButtonNextStep;
  public View viewPrivacyPolicy;
  public View viewTextViewUserNotice;
  public View viewCheckBox;
  /**
   * The fields the shared watcher was added to, in the order it was added, so unbind removes it
   * from the same three views.
   */
  public TextView[] viewContactFields;
  /**
   * One watcher instance serves all three contact fields, and removing it requires this same
   * instance.
   */
  public TextWatcher watcherContact;

  @UiThread
  public OpenUnicomCardStepTwoFragment_ViewBinding(final OpenUnicomCardStepTwoFragment target, View source) {
    this.target = target;

    // The photos, the signature, its contract, read again, next and the two notices send their
    // clicks to onViewClicked; the agreement box its state to onChecked; the three contact fields
    // their changes to afterTextChanged.
    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and castView throws if
    // the view is not a CheckBox; both name the quoted field in the message.
    view = Utils.findRequiredView(source, R.id.checkbox_open_unicom_card_step_two_agreement, "field 'mCheckBox' and method 'onChecked'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox_open_unicom_card_step_two_agreement, "field 'mCheckBox'", CheckBox.class);
    viewCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state reaches the fragment. The listener also fires when the state
        // is set from code.
        target.onChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_open_unicom_card_step_two_fragment_next_step, "field 'mButtonNextStep' and method 'onViewClicked'");
    target.mButtonNextStep = Utils.castView(view, R.id.button_open_unicom_card_step_two_fragment_next_step, "field 'mButtonNextStep'", Button.class);
    viewButtonNextStep = view;
    // Debouncing drops any further click, on this or another debounced view, until the main thread
    // has handled the first, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_open_unicom_card_step_two_fragment_read_again, "field 'mTextViewReadAgain' and method 'onViewClicked'");
    target.mTextViewReadAgain = Utils.castView(view, R.id.textView_open_unicom_card_step_two_fragment_read_again, "field 'mTextViewReadAgain'", TextView.class);
    viewTextViewReadAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareImageView_open_unicom_card_step_two_fragment_positive_photo, "field 'mSquareImageViewPositivePhoto' and method 'onViewClicked'");
    target.mSquareImageViewPositivePhoto = Utils.castView(view, R.id.squareImageView_open_unicom_card_step_two_fragment_positive_photo, "field 'mSquareImageViewPositivePhoto'", ProportionImageView.class);
    viewSquareImageViewPositivePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The verify icons, like the identity and audit views below, only display values, so they are
    // bound without listeners.
    target.mImageViewContactPhoneVerify = Utils.findRequiredViewAsType(source, R.id.imageView_open_unicom_card_step_two_fragment_contact_phone_verify, "field 'mImageViewContactPhoneVerify'", ImageView.class);
    target.mImageViewContactEmailVerify = Utils.findRequiredViewAsType(source, R.id.imageView_open_unicom_card_step_two_fragment_contact_email_verify, "field 'mImageViewContactEmailVerify'", ImageView.class);
    target.mImageViewAddressVerify = Utils.findRequiredViewAsType(source, R.id.imageView_open_unicom_card_step_two_fragment_identity_address_verify, "field 'mImageViewAddressVerify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.squareImageView_open_unicom_card_step_two_fragment_back_photo, "field 'mSquareImageViewBackPhoto' and method 'onViewClicked'");
    target.mSquareImageViewBackPhoto = Utils.castView(view, R.id.squareImageView_open_unicom_card_step_two_fragment_back_photo, "field 'mSquareImageViewBackPhoto'", ProportionImageView.class);
    viewSquareImageViewBackPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareImageView_open_unicom_card_step_two_fragment_holding_photo, "field 'mSquareImageViewHoldingPhoto' and method 'onViewClicked'");
    target.mSquareImageViewHoldingPhoto = Utils.castView(view, R.id.squareImageView_open_unicom_card_step_two_fragment_holding_photo, "field 'mSquareImageViewHoldingPhoto'", ProportionImageView.class);
    viewSquareImageViewHoldingPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The contact fields are bound here, but they get their watcher only at the end of the
    // constructor, after every field is set.
    target.mEditTextContactPhone = Utils.findRequiredViewAsType(source, R.id.editText_open_unicom_card_step_two_fragment_contact_phone, "field 'mEditTextContactPhone' and method 'afterTextChanged'", EditText.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.editText_open_unicom_card_step_two_fragment_email, "field 'mEditTextEmail' and method 'afterTextChanged'", EditText.class);
    target.mEditTextContactAddress = Utils.findRequiredViewAsType(source, R.id.editText_open_unicom_card_step_two_fragment_contact_address, "field 'mEditTextContactAddress' and method 'afterTextChanged'", EditText.class);
    target.mTextViewIdentityNumber = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_fragment_identity_number, "field 'mTextViewIdentityNumber'", TextView.class);
    target.mTextViewIdentityName = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_fragment_identity_name, "field 'mTextViewIdentityName'", TextView.class);
    target.mTextViewIdentityAddress = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_fragment_identity_address, "field 'mTextViewIdentityAddress'", TextView.class);
    target.mTextViewPassCardNo = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_fragment_pass_card_no, "field 'mTextViewPassCardNo'", TextView.class);
    target.mTextViewPassNum = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_fragment_pass_num, "field 'mTextViewPassNum'", TextView.class);
    target.mLayoutPassCardNo = Utils.findRequiredViewAsType(source, R.id.linearLayout_open_unicom_card_step_two_fragment_pass_card_no, "field 'mLayoutPassCardNo'", LinearLayout.class);
    target.mLayoutPassNum = Utils.findRequiredViewAsType(source, R.id.linearLayout_open_unicom_card_step_two_fragment_pass_num, "field 'mLayoutPassNum'", LinearLayout.class);
    target.mViewPassNum = Utils.findRequiredViewAsType(source, R.id.view_open_unicom_card_step_two_fragment_pass_num, "field 'mViewPassNum'", View.class);
    target.mViewPassCardNo = Utils.findRequiredViewAsType(source, R.id.view_open_unicom_card_step_two_fragment_pass_card_no, "field 'mViewPassCardNo'", View.class);
    target.mRelativeLayoutAudit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_open_unicom_card_step_two_audit, "field 'mRelativeLayoutAudit'", RelativeLayout.class);
    target.mProgressBarAudit = Utils.findRequiredViewAsType(source, R.id.progressBar_open_unicom_card_step_two, "field 'mProgressBarAudit'", ProgressBar.class);
    target.mImageViewAuditSuccess = Utils.findRequiredViewAsType(source, R.id.imageView_open_unicom_card_step_two_audit_success, "field 'mImageViewAuditSuccess'", ImageView.class);
    target.mTextViewAuditState = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_audit_state, "field 'mTextViewAuditState'", TextView.class);
    target.mTextViewAuditReason = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_audit_reason, "field 'mTextViewAuditReason'", TextView.class);
    target.mTextViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_fragment_positive_watermark, "field 'mTextViewPositiveWatermark'", TextView.class);
    target.mTextViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_fragment_back_watermark, "field 'mTextViewBackWatermark'", TextView.class);
    target.mTextViewHoldingWatermark = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_fragment_holding_watermark, "field 'mTextViewHoldingWatermark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_open_unicom_card_step_two_signature, "field 'mPiv' and method 'onViewClicked'");
    target.mPiv = Utils.castView(view, R.id.imageView_open_unicom_card_step_two_signature, "field 'mPiv'", ProportionImageView.class);
    viewPiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewSignNotice = Utils.findRequiredViewAsType(source, R.id.textView_open_unicom_card_step_two_signature_notice, "field 'mTextViewSignNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_open_unicom_card_step_two_user_notice, "field 'mTextViewUserNotice' and method 'onViewClicked'");
    target.mTextViewUserNotice = Utils.castView(view, R.id.textView_open_unicom_card_step_two_user_notice, "field 'mTextViewUserNotice'", TextView.class);
    viewTextViewUserNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The signature contract and privacy policy texts have no field in the fragment. Only their
    // clicks are bound, so no cast is made.
    view = Utils.findRequiredView(source, R.id.textView_open_unicom_card_step_two_signature_content, "method 'onViewClicked'");
    viewSignatureContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_open_unicom_card_step_two_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only afterTextChanged forwards anything. It passes the field's Editable, so the fragment
    // gets the new text but is not told which of the three fields changed.
    watcherContact = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    // The array is built from the fields bound above, so those three must be set before this line
    // or the loop would hit null.
    viewContactFields = new TextView[]{target.mEditTextContactAddress, target.mEditTextContactPhone, target.mEditTextEmail};
    for (TextView field : viewContactFields) {
      field.addTextChangedListener(watcherContact);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenUnicomCardStepTwoFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from referring to the destroyed view tree.
    target.mCheckBox = null;
    target.mButtonNextStep = null;
    target.mTextViewReadAgain = null;
    target.mSquareImageViewPositivePhoto = null;
    target.mImageViewContactPhoneVerify = null;
    target.mImageViewContactEmailVerify = null;
    target.mImageViewAddressVerify = null;
    target.mSquareImageViewBackPhoto = null;
    target.mSquareImageViewHoldingPhoto = null;
    target.mEditTextContactPhone = null;
    target.mEditTextEmail = null;
    target.mEditTextContactAddress = null;
    target.mTextViewIdentityNumber = null;
    target.mTextViewIdentityName = null;
    target.mTextViewIdentityAddress = null;
    target.mTextViewPassCardNo = null;
    target.mTextViewPassNum = null;
    target.mLayoutPassCardNo = null;
    target.mLayoutPassNum = null;
    target.mViewPassNum = null;
    target.mViewPassCardNo = null;
    target.mRelativeLayoutAudit = null;
    target.mProgressBarAudit = null;
    target.mImageViewAuditSuccess = null;
    target.mTextViewAuditState = null;
    target.mTextViewAuditReason = null;
    target.mTextViewPositiveWatermark = null;
    target.mTextViewBackWatermark = null;
    target.mTextViewHoldingWatermark = null;
    target.mPiv = null;
    target.mTextViewSignNotice = null;
    target.mTextViewUserNotice = null;

    // The anonymous listeners capture target, so each is detached before its view field is
    // cleared.
    viewSquareImageViewPositivePhoto.setOnClickListener(null);
    viewSquareImageViewPositivePhoto = null;
    viewPiv.setOnClickListener(null);
    viewPiv = null;
    viewSignatureContent.setOnClickListener(null);
    viewSignatureContent = null;
    viewSquareImageViewBackPhoto.setOnClickListener(null);
    viewSquareImageViewBackPhoto = null;
    viewTextViewReadAgain.setOnClickListener(null);
    viewTextViewReadAgain = null;
    viewSquareImageViewHoldingPhoto.setOnClickListener(null);
    viewSquareImageViewHoldingPhoto = null;
    viewButtonNextStep.setOnClickListener(null);
    viewButtonNextStep = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewTextViewUserNotice.setOnClickListener(null);
    viewTextViewUserNotice = null;
    ((CompoundButton) viewCheckBox).setOnCheckedChangeListener(null);
    viewCheckBox = null;
    // Removes the shared watcher from the same three fields it was added to. This needs the same
    // instance, which is why watcherContact is kept.
    for (TextView field : viewContactFields) {
      field.removeTextChangedListener(watcherContact);
    }
    viewContactFields = null;
    watcherContact = null;
  }
}
