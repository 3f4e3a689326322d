/*
 * Wires BuyPackageActivity's views to its fields and handlers, and undoes all of it in unbind. The
 * constructor looks up each view under one root and casts it into the matching target field. For
 * each view with a handler, it installs a listener that forwards to the target, and it keeps both
 * the listener and the view in fields of this class. unbind reads those fields to detach exactly
 * the listeners that were added, then clears the target's fields. So the calls must come in order:
 * construct once, unbind once.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ProportionImageView;

/**
 * Binds BuyPackageActivity's form, price and merchant views. All nine text fields call
 * afterTextChanged on every edit, the agreement box calls checked, the merchant type spinner calls
 * onItemSelected, and taps on the signature, the agreement link and the pay button go to onClick.
 */
public class BuyPackageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity: set by the constructor and cleared by unbind, which treats a null here as
   * already unbound.
   */
  public BuyPackageActivity target;

  /**
   * Kept here so unbind can still reach the name field after the target's own field has been
   * cleared.
   */
  public View viewUserName;

  /**
   * The exact watcher instance is kept because removeTextChangedListener removes only the instance
   * that was added; a newly built watcher would leave this one attached.
   */
  public TextWatcher viewUserNameTextWatcher;

  public View viewUserAddress;

  public TextWatcher viewUserAddressTextWatcher;

  public View viewUserPhone;

  public TextWatcher viewUserPhoneTextWatcher;

  public View viewZipCode;

  public TextWatcher viewZipCodeTextWatcher;

  public View viewMerchantName;

  public TextWatcher viewMerchantNameTextWatcher;

  public View viewIdNumber;

  public TextWatcher viewIdNumberTextWatcher;

  public View viewStoreName;

  public TextWatcher viewStoreNameTextWatcher;

  public View viewContactName;

  public TextWatcher viewContactNameTextWatcher;

  public View viewLicenseNumber;

  public TextWatcher viewLicenseNumberTextWatcher;

  /**
   * Stored as a plain View and cast back to CompoundButton in unbind to clear its checked
   * listener.
   */
  public View viewCheckBox;

  public View viewSign;

  public View viewPay;

  /**
   * Cast back to AdapterView in unbind to drop its selection listener.
   */
  public View viewSpinner;

  /**
   * The agreement link has no field in the target, so this is the only reference unbind has for
   * removing its click listener.
   */
  public View viewAgreement;

  @UiThread
  public BuyPackageActivity_ViewBinding(BuyPackageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and each throws if its id is missing or the view is of the wrong
   * type. A layout lacking any of these ids therefore fails here, and no later view gets bound.
   */
  @UiThread
  public BuyPackageActivity_ViewBinding(final BuyPackageActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a field only, with no handler.
    target.mLayoutMerchantInfo = Utils.findRequiredViewAsType(source, R.id.layout_new_buy_package_merchant_info, "field 'mLayoutMerchantInfo'", ConstraintLayout.class);
    // The description string names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.editText_new_buy_package_user_name, "field 'mEditTextUserName' and method 'afterTextChanged'");
    target.mEditTextUserName = Utils.castView(view, R.id.editText_new_buy_package_user_name, "field 'mEditTextUserName'", EditText.class);
    viewUserName = view;
    // Each watcher forwards from onTextChanged, so the target's afterTextChanged runs during every
    // change, whether typed or set in code. The other two callbacks do nothing.
    viewUserNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewUserNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.editText_new_buy_package_user_address, "field 'mEditTextUserAddress' and method 'afterTextChanged'");
    target.mEditTextUserAddress = Utils.castView(view, R.id.editText_new_buy_package_user_address, "field 'mEditTextUserAddress'", EditText.class);
    viewUserAddress = view;
    viewUserAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewUserAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.editText_new_buy_package_user_phone, "field 'mEditTextUserPhone' and method 'afterTextChanged'");
    target.mEditTextUserPhone = Utils.castView(view, R.id.editText_new_buy_package_user_phone, "field 'mEditTextUserPhone'", EditText.class);
    viewUserPhone = view;
    viewUserPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewUserPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.editText_new_buy_package_zip_code, "field 'mEditTextZipCode' and method 'afterTextChanged'");
    target.mEditTextZipCode = Utils.castView(view, R.id.editText_new_buy_package_zip_code, "field 'mEditTextZipCode'", EditText.class);
    viewZipCode = view;
    viewZipCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewZipCodeTextWatcher);
    // The merchant fields follow the same pattern: an edit to any of the nine fields calls the
    // same no-argument handler, which is not told which field changed.
    view = Utils.findRequiredView(source, R.id.editText_merchant_info_name, "field 'mEditTextMerchantName' and method 'afterTextChanged'");
    target.mEditTextMerchantName = Utils.castView(view, R.id.editText_merchant_info_name, "field 'mEditTextMerchantName'", EditText.class);
    viewMerchantName = view;
    viewMerchantNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewMerchantNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.editText_merchant_info_id_number, "field 'mEditTextIdNumber' and method 'afterTextChanged'");
    target.mEditTextIdNumber = Utils.castView(view, R.id.editText_merchant_info_id_number, "field 'mEditTextIdNumber'", EditText.class);
    viewIdNumber = view;
    viewIdNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewIdNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.editText_merchant_info_store_name, "field 'mEditTextStoreName' and method 'afterTextChanged'");
    target.mEditTextStoreName = Utils.castView(view, R.id.editText_merchant_info_store_name, "field 'mEditTextStoreName'", EditText.class);
    viewStoreName = view;
    viewStoreNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewStoreNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.editText_merchant_info_contact_name, "field 'mEditTextContactName' and method 'afterTextChanged'");
    target.mEditTextContactName = Utils.castView(view, R.id.editText_merchant_info_contact_name, "field 'mEditTextContactName'", EditText.class);
    viewContactName = view;
    viewContactNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewContactNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.editText_merchant_info_license_number, "field 'mEditTextLicenseNumber' and method 'afterTextChanged'");
    target.mEditTextLicenseNumber = Utils.castView(view, R.id.editText_merchant_info_license_number, "field 'mEditTextLicenseNumber'", EditText.class);
    viewLicenseNumber = view;
    viewLicenseNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewLicenseNumberTextWatcher);
    // The check box binds both a field and the checked method, so it must exist and be a CheckBox,
    // or binding stops here.
    view = Utils.findRequiredView(source, R.id.checkBox_merchant_info, "field 'mCheckBox' and method 'checked'");
    target.mCheckBox = Utils.castView(view, R.id.checkBox_merchant_info, "field 'mCheckBox'", CheckBox.class);
    viewCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checked(isChecked);
      }
    });
    // The price and hint views are display-only and get no listeners.
    target.mTextViewOriginalAmount = Utils.findRequiredViewAsType(source, R.id.textView_new_buy_package_original_amount, "field 'mTextViewOriginalAmount'", TextView.class);
    target.mTextViewPayAmount = Utils.findRequiredViewAsType(source, R.id.textView_new_buy_package_pay_amount, "field 'mTextViewPayAmount'", TextView.class);
    target.mTextViewHint = Utils.findRequiredViewAsType(source, R.id.textView_new_buy_package_hint, "field 'mTextViewHint'", TextView.class);
    // The signature view must be a ProportionImageView; castView throws for any other type.
    view = Utils.findRequiredView(source, R.id.imageView_merchant_info_sign, "field 'mImageViewSign' and method 'onClick'");
    target.mImageViewSign = Utils.castView(view, R.id.imageView_merchant_info_sign, "field 'mImageViewSign'", ProportionImageView.class);
    viewSign = view;
    // DebouncingOnClickListener lets one click through and drops rapid repeats, so a quick double
    // tap on the signature runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_new_buy_package_pay, "field 'mTextViewPay' and method 'onClick'");
    target.mTextViewPay = Utils.castView(view, R.id.textView_new_buy_package_pay, "field 'mTextViewPay'", TextView.class);
    viewPay = view;
    // The pay button shares onClick with the signature and agreement views; the tapped view passed
    // in is the only thing that tells the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_merchant_info, "field 'mSpinner' and method 'onItemSelected'");
    target.mSpinner = Utils.castView(view, R.id.spinner_merchant_info, "field 'mSpinner'", Spinner.class);
    viewSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelected(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The personal and enterprise layouts are bound as fields only; nothing here sets which one is
    // visible.
    target.mLayoutPersonal = Utils.findRequiredViewAsType(source, R.id.layout_merchant_info_personal, "field 'mLayoutPersonal'", ConstraintLayout.class);
    target.mLayoutEnterprise = Utils.findRequiredViewAsType(source, R.id.layout_merchant_info_enterprise, "field 'mLayoutEnterprise'", ConstraintLayout.class);
    target.mLinearLayoutProgressContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_new_buy_package_progress_container, "field 'mLinearLayoutProgressContainer'", LinearLayout.class);
    // Only the method is bound, so there is no cast; the view just has to exist.
    view = Utils.findRequiredView(source, R.id.textView_merchant_info_agreement, "method 'onClick'");
    viewAgreement = view;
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
    // Copies the target to a local and clears the field before anything else, so a second call
    // hits the null check and throws.
    BuyPackageActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the target, so target code that touches these fields after unbind
    // gets null.
    target.mLayoutMerchantInfo = null;
    target.mEditTextUserName = null;
    target.mEditTextUserAddress = null;
    target.mEditTextUserPhone = null;
    target.mEditTextZipCode = null;
    target.mEditTextMerchantName = null;
    target.mEditTextIdNumber = null;
    target.mEditTextStoreName = null;
    target.mEditTextContactName = null;
    target.mEditTextLicenseNumber = null;
    target.mCheckBox = null;
    target.mTextViewOriginalAmount = null;
    target.mTextViewPayAmount = null;
    target.mTextViewHint = null;
    target.mImageViewSign = null;
    target.mTextViewPay = null;
    target.mSpinner = null;
    target.mLayoutPersonal = null;
    target.mLayoutEnterprise = null;
    target.mLinearLayoutProgressContainer = null;

    ((TextView) viewUserName).removeTextChangedListener(viewUserNameTextWatcher);
    viewUserNameTextWatcher = null;
    viewUserName = null;
    ((TextView) viewUserAddress).removeTextChangedListener(viewUserAddressTextWatcher);
    viewUserAddressTextWatcher = null;
    viewUserAddress = null;
    ((TextView) viewUserPhone).removeTextChangedListener(viewUserPhoneTextWatcher);
    viewUserPhoneTextWatcher = null;
    viewUserPhone = null;
    ((TextView) viewZipCode).removeTextChangedListener(viewZipCodeTextWatcher);
    viewZipCodeTextWatcher = null;
    viewZipCode = null;
    ((TextView) viewMerchantName).removeTextChangedListener(viewMerchantNameTextWatcher);
    viewMerchantNameTextWatcher = null;
    viewMerchantName = null;
    ((TextView) viewIdNumber).removeTextChangedListener(viewIdNumberTextWatcher);
    viewIdNumberTextWatcher = null;
    viewIdNumber = null;
    ((TextView) viewStoreName).removeTextChangedListener(viewStoreNameTextWatcher);
    viewStoreNameTextWatcher = null;
    viewStoreName = null;
    ((TextView) viewContactName).removeTextChangedListener(viewContactNameTextWatcher);
    viewContactNameTextWatcher = null;
    viewContactName = null;
    ((TextView) viewLicenseNumber).removeTextChangedListener(viewLicenseNumberTextWatcher);
    viewLicenseNumberTextWatcher = null;
    viewLicenseNumber = null;
    ((CompoundButton) viewCheckBox).setOnCheckedChangeListener(null);
    viewCheckBox = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    ((AdapterView<?>) viewSpinner).setOnItemSelectedListener(null);
    viewSpinner = null;
    // After this last step every stored view and listener reference is null, and the binding holds
    // nothing.
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
