/*
 * Butter Knife binding for MadeCardUploadInfoActivity. The constructor finds each required view by
 * id in the given root and casts it into the activity's public field. It wires one debouncing
 * click listener for the three photo tiles and the next-step button, one text watcher for the four
 * identity fields, and a checked-change listener for the agreement box. The views with listeners,
 * and the watcher with its array of fields, are kept in this object so unbind can detach exactly
 * what was attached and then null every activity field. A second unbind throws.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ProportionImageView;

/**
 * Binds MadeCardUploadInfoActivity: the photo tiles and the next-step button go to onClick, the
 * four identity fields to afterTextChanged (on every change) and the agreement box to
 * onCheckedChanged.
 */
public class MadeCardUploadInfoActivity_ViewBinding implements Unbinder {
  public MadeCardUploadInfoActivity target;

  public View viewPositivePhoto;
  public View viewBackPhoto;
  public View viewHoldingPhoto;
  public View viewNextStep;
  public View viewAgreement;
  public TextView[] viewIdentityFields;
  public TextWatcher watcherIdentity;

  @UiThread
  public MadeCardUploadInfoActivity_ViewBinding(MadeCardUploadInfoActivity target) {
    // The decor view is the search root, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MadeCardUploadInfoActivity_ViewBinding(final MadeCardUploadInfoActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all four clickable views; target.onClick tells them apart by
    // view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // Found as a plain View so it can be kept for unbind as well as cast into the typed field. A
    // missing id or a wrong type throws, and the quoted string names the field in that error.
    view = Utils.findRequiredView(source, R.id.squareImageView_made_card_upload_info_positive_photo, "field 'imageViewPositivePhoto' and method 'onClick'");
    target.imageViewPositivePhoto = Utils.castView(view, R.id.squareImageView_made_card_upload_info_positive_photo, "field 'imageViewPositivePhoto'", ProportionImageView.class);
    viewPositivePhoto = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.squareImageView_made_card_upload_info_back_photo, "field 'imageViewBackPhoto' and method 'onClick'");
    target.imageViewBackPhoto = Utils.castView(view, R.id.squareImageView_made_card_upload_info_back_photo, "field 'imageViewBackPhoto'", ProportionImageView.class);
    viewBackPhoto = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.squareImageView_made_card_upload_info_holding_photo, "field 'imageViewHoldingPhoto' and method 'onClick'");
    target.imageViewHoldingPhoto = Utils.castView(view, R.id.squareImageView_made_card_upload_info_holding_photo, "field 'imageViewHoldingPhoto'", ProportionImageView.class);
    viewHoldingPhoto = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.button_made_card_upload_info_next_step, "field 'buttonNextStep' and method 'onClick'");
    target.buttonNextStep = Utils.castView(view, R.id.button_made_card_upload_info_next_step, "field 'buttonNextStep'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(click);
    // The watermark, audit and layout views only get fields, with no listeners, so unbind only has
    // to null them.
    target.textViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_made_card_upload_info_positive_watermark, "field 'textViewPositiveWatermark'", TextView.class);
    target.textViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_made_card_upload_info_back_watermark, "field 'textViewBackWatermark'", TextView.class);
    target.textViewHoldingWatermark = Utils.findRequiredViewAsType(source, R.id.textView_made_card_upload_info_holding_watermark, "field 'textViewHoldingWatermark'", TextView.class);
    target.textViewAuditReason = Utils.findRequiredViewAsType(source, R.id.textView_made_card_upload_info_audit_reason, "field 'textViewAuditReason'", TextView.class);
    target.layoutInfoAudit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_made_card_upload_info_audit, "field 'layoutInfoAudit'", RelativeLayout.class);
    target.layoutWithPay = Utils.findRequiredViewAsType(source, R.id.linearLayout_made_card_upload_info, "field 'layoutWithPay'", LinearLayout.class);
    target.layouWithoutPay = Utils.findRequiredViewAsType(source, R.id.linearLayout_made_card_upload_info_special, "field 'layouWithoutPay'", LinearLayout.class);
    // One watcher serves the four fields: the hook reads them all
    watcherIdentity = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The hook fires from onTextChanged rather than from the watcher's own afterTextChanged.
        // It takes no arguments, so it gets no hint about which field changed.
        target.afterTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    // The fields must be bound before the array below is built, because the array is filled from
    // these field values.
    target.editTextIdentityName = Utils.findRequiredViewAsType(source, R.id.editText_made_card_upload_info_identity_name, "field 'editTextIdentityName' and method 'afterTextChanged'", EditText.class);
    target.editTextIdentityNumber = Utils.findRequiredViewAsType(source, R.id.editText_made_card_upload_info_identity_number, "field 'editTextIdentityNumber' and method 'afterTextChanged'", EditText.class);
    target.editTextIdentityAddress = Utils.findRequiredViewAsType(source, R.id.editText_made_card_upload_info_identity_address, "field 'editTextIdentityAddress' and method 'afterTextChanged'", EditText.class);
    target.editTextIdentityPeriod = Utils.findRequiredViewAsType(source, R.id.editText_made_card_upload_info_identity_period, "field 'editTextIdentityPeriod' and method 'afterTextChanged'", EditText.class);
    // Keeping the array lets unbind remove the watcher from the same four fields;
    // removeTextChangedListener drops only the exact instance that was added.
    viewIdentityFields = new TextView[]{target.editTextIdentityName, target.editTextIdentityNumber,
        target.editTextIdentityAddress, target.editTextIdentityPeriod};
    for (TextView field : viewIdentityFields) {
      field.addTextChangedListener(watcherIdentity);
    }
    // The checkbox is kept as a View for unbind and cast to CompoundButton to attach the checked
    // listener. onCheckedChanged receives only the new state.
    view = Utils.findRequiredView(source, R.id.checkbox_made_card_upload_info_agreement, "field 'checkboxAgreement' and method 'onCheckedChanged'");
    target.checkboxAgreement = Utils.castView(view, R.id.checkbox_made_card_upload_info_agreement, "field 'checkboxAgreement'", CheckBox.class);
    viewAgreement = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MadeCardUploadInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPositivePhoto = null;
    target.imageViewBackPhoto = null;
    target.imageViewHoldingPhoto = null;
    target.buttonNextStep = null;
    target.textViewPositiveWatermark = null;
    target.textViewBackWatermark = null;
    target.textViewHoldingWatermark = null;
    target.textViewAuditReason = null;
    target.layoutInfoAudit = null;
    target.layoutWithPay = null;
    target.layouWithoutPay = null;
    target.editTextIdentityName = null;
    target.editTextIdentityNumber = null;
    target.editTextIdentityAddress = null;
    target.editTextIdentityPeriod = null;
    target.checkboxAgreement = null;

    viewPositivePhoto.setOnClickListener(null);
    viewPositivePhoto = null;
    viewBackPhoto.setOnClickListener(null);
    viewBackPhoto = null;
    viewHoldingPhoto.setOnClickListener(null);
    viewHoldingPhoto = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    // Detaches the watcher before dropping the array, so the edit texts no longer call into the
    // activity.
    for (TextView field : viewIdentityFields) {
      field.removeTextChangedListener(watcherIdentity);
    }
    viewIdentityFields = null;
    watcherIdentity = null;
    ((CompoundButton) viewAgreement).setOnCheckedChangeListener(null);
    viewAgreement = null;
  }
}
