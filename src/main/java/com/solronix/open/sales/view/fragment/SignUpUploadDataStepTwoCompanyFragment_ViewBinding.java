/*
 * Connects the views of the sign-up fragment's layout to fields on that fragment and routes their
 * events back to it. The constructor finds each required view under `source` by resource id, casts
 * it to the needed widget type and stores it on `target`. It then attaches listeners that forward
 * text edits to `target.afterTextChanged`, clicks to `target.onViewClicked` and check changes to
 * `target.onCheckedChanged`. Each view that has a listener, and each text watcher, is also kept
 * here so that `unbind` can detach them later. `unbind` undoes all of this and works only once per
 * instance.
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
 * Holds strong references to the fragment and to every view that has a listener until `unbind`
 * runs, so an instance that is never unbound keeps those views reachable.
 */
public class SignUpUploadDataStepTwoCompanyFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first `unbind`. Its null check is the only guard
     * against unbinding twice.
     */
    public SignUpUploadDataStepTwoCompanyFragment target;

    /**
     * Each `viewX` field keeps the raw view that received a listener. `unbind` clears the matching
     * `target` fields before it detaches anything, so it needs these references to reach the
     * views.
     */
    public View viewStoreName;
    /**
     * Each watcher is kept because `removeTextChangedListener` needs the same instance that was
     * added. Removing a newly built watcher would leave the old one attached.
     */
    public TextWatcher viewStoreNameTextWatcher;
    public View viewLicenseNumber;
    public TextWatcher viewLicenseNumberTextWatcher;
    public View viewUserName;
    public TextWatcher viewUserNameTextWatcher;
    public View viewAddress;
    public TextWatcher viewAddressTextWatcher;
    public View viewCity;
    public TextWatcher viewCityTextWatcher;
    public View viewPositivePhoto;
    public View viewBackPhoto;
    public View viewHoldingPhoto;
    public View viewAgreeAgreement;
    public View viewSignature;
    public View viewStoreAddress;
    public View viewSubmit;
    /**
     * The signature content view has no field on `target`, so this reference is the only way
     * `unbind` can clear its click listener.
     */
    public View viewSignatureContent;

    /**
     * `source` is the root view searched for every id. `findRequiredView` raises an error when an
     * id is missing, and its description string names the field and methods involved. So a layout
     * missing any of these ids fails here, at bind time, rather than later with a null field.
     */
    @UiThread
    public SignUpUploadDataStepTwoCompanyFragment_ViewBinding(final SignUpUploadDataStepTwoCompanyFragment target, View source) {
        this.target = target;

        // One local is reused for every lookup. Each block must store it into its own `viewX`
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.editText_sign_up_upload_data_step_two_company_fragment_store_name, "field 'mEditTextStoreName' and method 'afterTextChanged'");
        target.mEditTextStoreName = Utils.castView(view, R.id.editText_sign_up_upload_data_step_two_company_fragment_store_name, "field 'mEditTextStoreName'", EditText.class);
        viewStoreName = view;
        // The forwarding happens in `onTextChanged`, not in the watcher's own `afterTextChanged`.
        // So the fragment's handler runs on every edit, while the change is still being reported.
        // `castParam` casts the `CharSequence` to `Editable` and reports the callback and
        // parameter positions if that cast fails.
        viewStoreNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.afterTextChanged(Utils.castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            // Left empty: `TextWatcher` requires this method, but nothing is forwarded from it.
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            // Also empty. The fragment's `afterTextChanged` is reached through `onTextChanged`
            // above, not through this callback.
            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(viewStoreNameTextWatcher);

        view = Utils.findRequiredView(source, R.id.editText_sign_up_upload_data_step_two_company_fragment_license_number, "field 'mEditTextLicenseNumber' and method 'afterTextChanged'");
        target.mEditTextLicenseNumber = Utils.castView(view, R.id.editText_sign_up_upload_data_step_two_company_fragment_license_number, "field 'mEditTextLicenseNumber'", EditText.class);
        viewLicenseNumber = view;
        // Same forwarding as the store-name watcher. All five watchers call the same fragment
        // method with only the text, so that method cannot tell from its argument which field
        // changed.
        viewLicenseNumberTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.afterTextChanged(Utils.castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(viewLicenseNumberTextWatcher);

        view = Utils.findRequiredView(source, R.id.editText_sign_up_upload_data_step_two_company_fragment_user_name, "field 'mEditTextUserName' and method 'afterTextChanged'");
        target.mEditTextUserName = Utils.castView(view, R.id.editText_sign_up_upload_data_step_two_company_fragment_user_name, "field 'mEditTextUserName'", EditText.class);
        viewUserName = view;
        viewUserNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.afterTextChanged(Utils.castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(viewUserNameTextWatcher);

        view = Utils.findRequiredView(source, R.id.editText_sign_up_upload_data_step_two_company_fragment_address, "field 'mEditTextAddress' and method 'afterTextChanged'");
        target.mEditTextAddress = Utils.castView(view, R.id.editText_sign_up_upload_data_step_two_company_fragment_address, "field 'mEditTextAddress'", EditText.class);
        viewAddress = view;
        viewAddressTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.afterTextChanged(Utils.castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(viewAddressTextWatcher);

        // The city view is the only one bound to both a click handler and a text watcher, so it is
        // cast to `TextView` for the watcher even though it is not an `EditText`.
        view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_company_fragment_city, "field 'mTextViewCity', method 'onViewClicked', and method 'afterTextChanged'");
        target.mTextViewCity = Utils.castView(view, R.id.textView_sign_up_upload_data_step_two_company_fragment_city, "field 'mTextViewCity'", TextView.class);
        viewCity = view;
        // `DebouncingOnClickListener` drops repeated clicks that arrive before it re-enables
        // itself, so a quick double tap reaches `onViewClicked` once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every click handler in this class calls the same fragment method and passes the
                // clicked view. The fragment must pick its action from that view.
                target.onViewClicked(clicked);
            }
        });
        viewCityTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.afterTextChanged(Utils.castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(viewCityTextWatcher);

        // The three photo views must be `ProportionImageView` in the layout. `castView` raises an
        // error naming the field if the view has a different type.
        view = Utils.findRequiredView(source, R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_positive_photo, "field 'mProportionImageViewPositivePhoto' and method 'onViewClicked'");
        target.mProportionImageViewPositivePhoto = Utils.castView(view, R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_positive_photo, "field 'mProportionImageViewPositivePhoto'", ProportionImageView.class);
        viewPositivePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_back_photo, "field 'mProportionImageViewBackPhoto' and method 'onViewClicked'");
        target.mProportionImageViewBackPhoto = Utils.castView(view, R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_back_photo, "field 'mProportionImageViewBackPhoto'", ProportionImageView.class);
        viewBackPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_holding_photo, "field 'mProportionImageViewHoldingPhoto' and method 'onViewClicked'");
        target.mProportionImageViewHoldingPhoto = Utils.castView(view, R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_holding_photo, "field 'mProportionImageViewHoldingPhoto'", ProportionImageView.class);
        viewHoldingPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.checkBox_sign_up_upload_data_step_two_company_fragment_agree_agreement, "field 'mCheckBoxAgreeAgreement' and method 'onCheckedChanged'");
        target.mCheckBoxAgreeAgreement = Utils.castView(view, R.id.checkBox_sign_up_upload_data_step_two_company_fragment_agree_agreement, "field 'mCheckBoxAgreeAgreement'", CheckBox.class);
        viewAgreeAgreement = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });

        view = Utils.findRequiredView(source, R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_signature, "field 'mProportionImageViewSignature' and method 'onViewClicked'");
        target.mProportionImageViewSignature = Utils.castView(view, R.id.proportionImageView_sign_up_upload_data_step_two_company_fragment_signature, "field 'mProportionImageViewSignature'", ProportionImageView.class);
        viewSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // This field name refers to the store-address text view, not to the address `EditText`
        // bound above, which lives in `mEditTextAddress`.
        view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_company_fragment_store_address, "field 'mTextViewAddress' and method 'onViewClicked'");
        target.mTextViewAddress = Utils.castView(view, R.id.textView_sign_up_upload_data_step_two_company_fragment_store_address, "field 'mTextViewAddress'", TextView.class);
        viewStoreAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.button_sign_up_upload_data_step_two_company_fragment_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
        target.mButtonSubmit = Utils.castView(view, R.id.button_sign_up_upload_data_step_two_company_fragment_submit, "field 'mButtonSubmit'", Button.class);
        viewSubmit = view;
        // The submit button gets the same debounced handler, which helps keep a double tap from
        // producing two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The watermark views are only looked up and cast. They get no listener and no field here,
        // so `unbind` only clears the fragment's references to them.
        target.mTextViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_sign_up_upload_data_step_two_company_fragment_positive_watermark, "field 'mTextViewPositiveWatermark'", TextView.class);
        target.mTextViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_sign_up_upload_data_step_two_company_fragment_back_watermark, "field 'mTextViewBackWatermark'", TextView.class);
        target.mTextViewHandWatermark = Utils.findRequiredViewAsType(source, R.id.textView_sign_up_upload_data_step_two_company_fragment_hand_watermark, "field 'mTextViewHandWatermark'", TextView.class);
        // Looked up only for its click listener. No fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_two_company_fragment_signature_content, "method 'onViewClicked'");
        viewSignatureContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields below be cleared after `this.target` is set to null,
        // which marks the binding as finished before any detaching starts.
        SignUpUploadDataStepTwoCompanyFragment target = this.target;
        if (target == null) {
            // A second call finds `target` already null and throws. Callers must therefore unbind
            // exactly once per binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields stops the fragment from holding views after its layout is gone.
        // Anything in the fragment that reads them after `unbind` will see null.
        target.mEditTextStoreName = null;
        target.mEditTextLicenseNumber = null;
        target.mEditTextUserName = null;
        target.mEditTextAddress = null;
        target.mTextViewCity = null;
        target.mProportionImageViewPositivePhoto = null;
        target.mProportionImageViewBackPhoto = null;
        target.mProportionImageViewHoldingPhoto = null;
        target.mCheckBoxAgreeAgreement = null;
        target.mProportionImageViewSignature = null;
        target.mTextViewAddress = null;
        target.mButtonSubmit = null;
        target.mTextViewPositiveWatermark = null;
        target.mTextViewBackWatermark = null;
        target.mTextViewHandWatermark = null;

        ((TextView) viewStoreName).removeTextChangedListener(viewStoreNameTextWatcher);
        viewStoreNameTextWatcher = null;
        viewStoreName = null;
        ((TextView) viewLicenseNumber).removeTextChangedListener(viewLicenseNumberTextWatcher);
        viewLicenseNumberTextWatcher = null;
        viewLicenseNumber = null;
        ((TextView) viewUserName).removeTextChangedListener(viewUserNameTextWatcher);
        viewUserNameTextWatcher = null;
        viewUserName = null;
        ((TextView) viewAddress).removeTextChangedListener(viewAddressTextWatcher);
        viewAddressTextWatcher = null;
        viewAddress = null;
        // The city view had two listeners attached, so both are cleared: the click listener here
        // and its watcher on the next line.
        viewCity.setOnClickListener(null);
        ((TextView) viewCity).removeTextChangedListener(viewCityTextWatcher);
        viewCityTextWatcher = null;
        viewCity = null;
        // Setting the click listener to null drops the anonymous listener, which captured
        // `target`, so the view no longer keeps the fragment reachable.
        viewPositivePhoto.setOnClickListener(null);
        viewPositivePhoto = null;
        viewBackPhoto.setOnClickListener(null);
        viewBackPhoto = null;
        viewHoldingPhoto.setOnClickListener(null);
        viewHoldingPhoto = null;
        ((CompoundButton) viewAgreeAgreement).setOnCheckedChangeListener(null);
        viewAgreeAgreement = null;
        viewSignature.setOnClickListener(null);
        viewSignature = null;
        viewStoreAddress.setOnClickListener(null);
        viewStoreAddress = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        // This is the last detach. Once it runs, no view bound in the constructor still holds a
        // listener that captured `target`.
        viewSignatureContent.setOnClickListener(null);
        viewSignatureContent = null;
    }
}
