/*
 * Wires the personal step-two sign-up fragment to its layout: the constructor finds each required
 * view in source, stores it in the fragment's field and attaches click, check or text listeners
 * that forward to the fragment. Each text watcher is kept in a field next to its view, because
 * removal needs the same instance. The city view is the one view carrying both a click listener
 * and a watcher. unbind nulls the fragment's fields first, then detaches every listener and drops
 * this binding's own references.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ProportionImageView;

/**
 * Binds SignUpUploadDataStepTwoPersonalFragment's views, its clicks (all to onViewClicked, which
 * tells them apart by id), the agreement's check and the text of the identity and address fields
 * (afterTextChanged, after each change). unbind may run only once per instance.
 */
public class SignUpUploadDataStepTwoPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeat unbind is detected
   * and rejected.
   */
  public SignUpUploadDataStepTwoPersonalFragment target;

  /**
   * View and watcher fields let unbind find every view that carries a listener; views bound only
   * as fields, such as the watermark text views, have none here.
   */
  public View viewTextViewReadAgain;
  public View viewTextViewIdentityName;
  /**
   * Each watcher must be stored because removeTextChangedListener removes only the exact instance
   * that was added.
   */
  public TextWatcher viewTextViewIdentityNameTextWatcher;
  public View viewTextViewIdentityNumber;
  public TextWatcher viewTextViewIdentityNumberTextWatcher;
  public View viewTextViewCity;
  public TextWatcher viewTextViewCityTextWatcher;
  public View viewTextViewIdentityAddress;
  public TextWatcher viewTextViewIdentityAddressTextWatcher;
  public View viewTextViewAddress;
  public View viewEditTextStoreAddress;
  public TextWatcher viewEditTextStoreAddressTextWatcher;
  public View viewProportionImageViewPositivePhoto;
  public View viewProportionImageViewBackPhoto;
  public View viewProportionImageViewHoldingPhoto;
  public View viewCheckBoxAgreeAgreement;
  public View viewProportionImageViewSignature;
  public View viewButtonSubmit;
  public View viewSignatureContent;

  @UiThread
  public SignUpUploadDataStepTwoPersonalFragment_ViewBinding(final SignUpUploadDataStepTwoPersonalFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_read_again, "field 'mTextViewReadAgain' and method 'onViewClicked'");
    target.mTextViewReadAgain = Utils.castView(view, R.id.textView_sign_up_upload_data_step_two_personal_fragment_read_again, "field 'mTextViewReadAgain'", TextView.class);
    viewTextViewReadAgain = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one; the flag is shared by all such listeners, so two quick taps on
    // different views run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The identity name is bound as a TextView yet watched for text changes; its watcher forwards
    // only afterTextChanged.
    view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_identity_name, "field 'mTextViewIdentityName' and method 'afterTextChanged'");
    target.mTextViewIdentityName = Utils.castView(view, R.id.textView_sign_up_upload_data_step_two_personal_fragment_identity_name, "field 'mTextViewIdentityName'", TextView.class);
    viewTextViewIdentityName = view;
    // beforeTextChanged and onTextChanged are left empty; only the finished text is passed on.
    viewTextViewIdentityNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Five watchers call this same method with just the Editable, so the fragment cannot tell
        // from the argument which field changed. TextView.setText also fires watchers, so filling
        // these fields from code runs afterTextChanged too.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewTextViewIdentityNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_identity_number, "field 'mTextViewIdentityNumber' and method 'afterTextChanged'");
    target.mTextViewIdentityNumber = Utils.castView(view, R.id.textView_sign_up_upload_data_step_two_personal_fragment_identity_number, "field 'mTextViewIdentityNumber'", TextView.class);
    viewTextViewIdentityNumber = view;
    viewTextViewIdentityNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewTextViewIdentityNumberTextWatcher);
    // City takes both a click listener and a watcher on the same view; unbind must remove both.
    view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_city, "field 'mTextViewCity' and method 'onViewClicked' and method 'afterTextChanged'");
    target.mTextViewCity = Utils.castView(view, R.id.textView_sign_up_upload_data_step_two_personal_fragment_city, "field 'mTextViewCity'", TextView.class);
    viewTextViewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewTextViewCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewTextViewCityTextWatcher);
    view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_address, "field 'mTextViewIdentityAddress' and method 'afterTextChanged'");
    target.mTextViewIdentityAddress = Utils.castView(view, R.id.textView_sign_up_upload_data_step_two_personal_fragment_address, "field 'mTextViewIdentityAddress'", TextView.class);
    viewTextViewIdentityAddress = view;
    viewTextViewIdentityAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewTextViewIdentityAddressTextWatcher);
    // This store-address text view takes clicks, not text changes, while the EditText below takes
    // text changes, not clicks.
    view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_store_address, "field 'mTextViewAddress' and method 'onViewClicked'");
    target.mTextViewAddress = Utils.castView(view, R.id.textView_sign_up_upload_data_step_two_personal_fragment_store_address, "field 'mTextViewAddress'", TextView.class);
    viewTextViewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText gets its watcher through the TextView cast; EditText extends TextView, so
    // addTextChangedListener is the same method.
    view = Utils.findRequiredView(source, R.id.editText_sign_up_upload_data_step_two_personal_fragment_store_address, "field 'mEditTextStoreAddress' and method 'afterTextChanged'");
    target.mEditTextStoreAddress = Utils.castView(view, R.id.editText_sign_up_upload_data_step_two_personal_fragment_store_address, "field 'mEditTextStoreAddress'", EditText.class);
    viewEditTextStoreAddress = view;
    viewEditTextStoreAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEditTextStoreAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_positive_photo, "field 'mProportionImageViewPositivePhoto' and method 'onViewClicked'");
    target.mProportionImageViewPositivePhoto = Utils.castView(view, R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_positive_photo, "field 'mProportionImageViewPositivePhoto'", ProportionImageView.class);
    viewProportionImageViewPositivePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each watermark text view is a field-only binding placed right after its photo; unbind nulls
    // the field and nothing else.
    target.mTextViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_positive_watermark, "field 'mTextViewPositiveWatermark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_back_photo, "field 'mProportionImageViewBackPhoto' and method 'onViewClicked'");
    target.mProportionImageViewBackPhoto = Utils.castView(view, R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_back_photo, "field 'mProportionImageViewBackPhoto'", ProportionImageView.class);
    viewProportionImageViewBackPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_back_watermark, "field 'mTextViewBackWatermark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_holding_photo, "field 'mProportionImageViewHoldingPhoto' and method 'onViewClicked'");
    target.mProportionImageViewHoldingPhoto = Utils.castView(view, R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_holding_photo, "field 'mProportionImageViewHoldingPhoto'", ProportionImageView.class);
    viewProportionImageViewHoldingPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewHandWatermark = Utils.findRequiredViewAsType(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_hand_watermark, "field 'mTextViewHandWatermark'", TextView.class);
    // Unlike the watchers, this forwards the CompoundButton too, so onCheckedChanged can check
    // which button changed; setChecked from code also fires it when the state actually changes.
    view = Utils.findRequiredView(source, R.id.checkBox_sign_up_upload_data_step_two_personal_fragment_agree_agreement, "field 'mCheckBoxAgreeAgreement' and method 'onCheckedChanged'");
    target.mCheckBoxAgreeAgreement = Utils.castView(view, R.id.checkBox_sign_up_upload_data_step_two_personal_fragment_agree_agreement, "field 'mCheckBoxAgreeAgreement'", CheckBox.class);
    viewCheckBoxAgreeAgreement = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The signature image takes clicks only, handled by the same onViewClicked as the three photo
    // views.
    view = Utils.findRequiredView(source, R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_signature, "field 'mProportionImageViewSignature' and method 'onViewClicked'");
    target.mProportionImageViewSignature = Utils.castView(view, R.id.proportionImageView_sign_up_upload_data_step_two_personal_fragment_signature, "field 'mProportionImageViewSignature'", ProportionImageView.class);
    viewProportionImageViewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button goes through the same debounced onViewClicked, so a rapid second tap on it
    // is dropped.
    view = Utils.findRequiredView(source, R.id.button_sign_up_upload_data_step_two_personal_fragment_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
    target.mButtonSubmit = Utils.castView(view, R.id.button_sign_up_upload_data_step_two_personal_fragment_submit, "field 'mButtonSubmit'", Button.class);
    viewButtonSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding with no fragment field; viewSignatureContent is the only reference kept.
    view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_personal_fragment_signature_content, "method 'onViewClicked'");
    viewSignatureContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy because the field is cleared right after the check.
    SignUpUploadDataStepTwoPersonalFragment target = this.target;
    // A second unbind throws here instead of calling methods on view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so an exception below still leaves the binding marked
    // unbound and any retry throws above.
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected while the fragment lives; code
    // that reads them after unbind sees null.
    target.mTextViewReadAgain = null;
    target.mTextViewIdentityName = null;
    target.mTextViewIdentityNumber = null;
    target.mTextViewCity = null;
    target.mTextViewIdentityAddress = null;
    target.mTextViewAddress = null;
    target.mEditTextStoreAddress = null;
    target.mProportionImageViewPositivePhoto = null;
    target.mTextViewPositiveWatermark = null;
    target.mProportionImageViewBackPhoto = null;
    target.mTextViewBackWatermark = null;
    target.mProportionImageViewHoldingPhoto = null;
    target.mTextViewHandWatermark = null;
    target.mCheckBoxAgreeAgreement = null;
    target.mProportionImageViewSignature = null;
    target.mButtonSubmit = null;

    // Removing the listeners drops the views' references back to the fragment.
    viewTextViewReadAgain.setOnClickListener(null);
    viewTextViewReadAgain = null;
    ((TextView) viewTextViewIdentityName).removeTextChangedListener(viewTextViewIdentityNameTextWatcher);
    // Order matters: the watcher is removed using its field, and only then is the field nulled;
    // nulling first would leave the watcher attached.
    viewTextViewIdentityNameTextWatcher = null;
    viewTextViewIdentityName = null;
    ((TextView) viewTextViewIdentityNumber).removeTextChangedListener(viewTextViewIdentityNumberTextWatcher);
    viewTextViewIdentityNumberTextWatcher = null;
    viewTextViewIdentityNumber = null;
    // Both listeners added to the city view come off before its reference is dropped.
    viewTextViewCity.setOnClickListener(null);
    ((TextView) viewTextViewCity).removeTextChangedListener(viewTextViewCityTextWatcher);
    viewTextViewCityTextWatcher = null;
    viewTextViewCity = null;
    ((TextView) viewTextViewIdentityAddress).removeTextChangedListener(viewTextViewIdentityAddressTextWatcher);
    viewTextViewIdentityAddressTextWatcher = null;
    viewTextViewIdentityAddress = null;
    viewTextViewAddress.setOnClickListener(null);
    viewTextViewAddress = null;
    ((TextView) viewEditTextStoreAddress).removeTextChangedListener(viewEditTextStoreAddressTextWatcher);
    // The store-address EditText loses its watcher through the same TextView cast used when the
    // watcher was added.
    viewEditTextStoreAddressTextWatcher = null;
    viewEditTextStoreAddress = null;
    viewProportionImageViewPositivePhoto.setOnClickListener(null);
    viewProportionImageViewPositivePhoto = null;
    viewProportionImageViewBackPhoto.setOnClickListener(null);
    viewProportionImageViewBackPhoto = null;
    viewProportionImageViewHoldingPhoto.setOnClickListener(null);
    viewProportionImageViewHoldingPhoto = null;
    ((CompoundButton) viewCheckBoxAgreeAgreement).setOnCheckedChangeListener(null);
    // Passing null clears the listener the constructor set; the cast above is needed because that
    // method is declared on CompoundButton.
    viewCheckBoxAgreeAgreement = null;
    viewProportionImageViewSignature.setOnClickListener(null);
    viewProportionImageViewSignature = null;
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewSignatureContent.setOnClickListener(null);
    // After this, neither the binding nor the fragment holds any of these views; this instance has
    // no way to bind again, so a new view needs a new binding.
    viewSignatureContent = null;
  }
}
