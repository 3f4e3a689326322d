/*
 * Binds MadeCardRecordUploadInfoActivity's identity-upload form into its fields and forwards its
 * events. The three photo views and the next-step button send clicks to onClick(View), and each of
 * the four identity EditTexts has its own TextWatcher that calls the no-argument afterTextChanged.
 * The agreement checkbox reports its state to onCheckedChanged(boolean). Each view with a
 * listener, plus each watcher instance, is kept in this object so unbind can detach exactly what
 * was attached. unbind nulls the target's fields first, then removes listeners, and throws on a
 * second call.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ProportionImageView;

public class MadeCardRecordUploadInfoActivity_ViewBinding implements Unbinder {
    public MadeCardRecordUploadInfoActivity target;

    /**
     * Views with listeners are stored here only for unbind; the activity's own fields are nulled
     * separately.
     */
    public View viewPositivePhoto;
    public View viewBackPhoto;
    public View viewIdentityName;
    /**
     * Watchers are kept as fields because removeTextChangedListener needs the same instance that
     * was added; the view reference alone cannot detach it.
     */
    public TextWatcher watcherIdentityName;
    public View viewIdentityNumber;
    public TextWatcher watcherIdentityNumber;
    public View viewIdentityAddress;
    public TextWatcher watcherIdentityAddress;
    public View viewIdentityPeriod;
    public TextWatcher watcherIdentityPeriod;
    public View viewHoldingPhoto;
    public View viewAgreement;
    public View viewNextStep;

    @UiThread
    public MadeCardRecordUploadInfoActivity_ViewBinding(MadeCardRecordUploadInfoActivity target) {
        // Searches from the decor view, so it must run after the activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MadeCardRecordUploadInfoActivity_ViewBinding(final MadeCardRecordUploadInfoActivity target, View source) {
        this.target = target;

        View view;
        target.textViewCardNum = Utils.findRequiredViewAsType(source, R.id.textView_made_card_num, "field 'textViewCardNum'", TextView.class);
        target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_made_card_phone, "field 'textViewPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.squareImageView_made_card_upload_info_positive_photo, "field 'imageViewPositivePhoto' and method 'onClick'");
        // castView requires the layout to declare this id as a ProportionImageView; any other view
        // type makes the binding fail.
        target.imageViewPositivePhoto = Utils.castView(view, R.id.squareImageView_made_card_upload_info_positive_photo, "field 'imageViewPositivePhoto'", ProportionImageView.class);
        viewPositivePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The watermark TextViews are display-only and get no listeners.
        target.textViewPositiveWatermark = Utils.findRequiredViewAsType(source, R.id.textView_made_card_upload_info_positive_watermark, "field 'textViewPositiveWatermark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.squareImageView_made_card_upload_info_back_photo, "field 'imageViewBackPhoto' and method 'onClick'");
        target.imageViewBackPhoto = Utils.castView(view, R.id.squareImageView_made_card_upload_info_back_photo, "field 'imageViewBackPhoto'", ProportionImageView.class);
        viewBackPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textViewBackWatermark = Utils.findRequiredViewAsType(source, R.id.textView_made_card_upload_info_back_watermark, "field 'textViewBackWatermark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.editText_made_card_upload_info_identity_name, "field 'editTextIdentityName' and method 'afterTextChanged'");
        target.editTextIdentityName = Utils.castView(view, R.id.editText_made_card_upload_info_identity_name, "field 'editTextIdentityName'", EditText.class);
        viewIdentityName = view;
        // Only onTextChanged forwards; beforeTextChanged and afterTextChanged are left empty, so
        // target.afterTextChanged runs once per edit, after the Editable already holds the new
        // text.
        watcherIdentityName = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any change in name, number, address or period calls the same target method with no
            // arguments, so that method must re-read all four fields itself.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(watcherIdentityName);
        // Same pattern as the name field, with its own watcher instance so each can be removed on
        // its own.
        view = Utils.findRequiredView(source, R.id.editText_made_card_upload_info_identity_number, "field 'editTextIdentityNumber' and method 'afterTextChanged'");
        target.editTextIdentityNumber = Utils.castView(view, R.id.editText_made_card_upload_info_identity_number, "field 'editTextIdentityNumber'", EditText.class);
        viewIdentityNumber = view;
        watcherIdentityNumber = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(watcherIdentityNumber);
        view = Utils.findRequiredView(source, R.id.editText_made_card_upload_info_identity_address, "field 'editTextIdentityAddress' and method 'afterTextChanged'");
        target.editTextIdentityAddress = Utils.castView(view, R.id.editText_made_card_upload_info_identity_address, "field 'editTextIdentityAddress'", EditText.class);
        viewIdentityAddress = view;
        watcherIdentityAddress = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(watcherIdentityAddress);
        view = Utils.findRequiredView(source, R.id.editText_made_card_upload_info_identity_period, "field 'editTextIdentityPeriod' and method 'afterTextChanged'");
        target.editTextIdentityPeriod = Utils.castView(view, R.id.editText_made_card_upload_info_identity_period, "field 'editTextIdentityPeriod'", EditText.class);
        viewIdentityPeriod = view;
        watcherIdentityPeriod = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(watcherIdentityPeriod);
        // The audit reason text and its RelativeLayout are only stored for the activity to fill or
        // show; nothing is wired to them.
        target.textViewAuditReason = Utils.findRequiredViewAsType(source, R.id.textView_made_card_upload_info_audit_reason, "field 'textViewAuditReason'", TextView.class);
        target.layoutInfoAudit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_made_card_upload_info_audit, "field 'layoutInfoAudit'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.squareImageView_made_card_upload_info_holding_photo, "field 'imageViewHoldingPhoto' and method 'onClick'");
        target.imageViewHoldingPhoto = Utils.castView(view, R.id.squareImageView_made_card_upload_info_holding_photo, "field 'imageViewHoldingPhoto'", ProportionImageView.class);
        viewHoldingPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textViewHoldingWatermark = Utils.findRequiredViewAsType(source, R.id.textView_made_card_upload_info_holding_watermark, "field 'textViewHoldingWatermark'", TextView.class);
        // The checkbox is bound with a plain listener, not a debounced one, so every state change
        // is delivered.
        view = Utils.findRequiredView(source, R.id.checkbox_made_card_upload_info_agreement, "field 'checkboxAgreement' and method 'onCheckedChanged'");
        target.checkboxAgreement = Utils.castView(view, R.id.checkbox_made_card_upload_info_agreement, "field 'checkboxAgreement'", CheckBox.class);
        viewAgreement = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Android calls this on programmatic setChecked as well as on taps, so
            // target.onCheckedChanged also runs when the activity changes the box itself.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(isChecked);
            }
        });
        // The next-step button shares onClick with the three photo views, so the target must
        // branch on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.button_made_card_upload_info_next_step, "field 'buttonNextStep' and method 'onClick'");
        target.buttonNextStep = Utils.castView(view, R.id.button_made_card_upload_info_next_step, "field 'buttonNextStep'", Button.class);
        viewNextStep = view;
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
        MadeCardRecordUploadInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the listener views
        // already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Target fields are cleared before the listeners are removed; the removals use only this
        // object's own references.
        target.textViewCardNum = null;
        target.textViewPhone = null;
        target.imageViewPositivePhoto = null;
        target.textViewPositiveWatermark = null;
        target.imageViewBackPhoto = null;
        target.textViewBackWatermark = null;
        target.editTextIdentityName = null;
        target.editTextIdentityNumber = null;
        target.editTextIdentityAddress = null;
        target.editTextIdentityPeriod = null;
        target.textViewAuditReason = null;
        target.layoutInfoAudit = null;
        target.imageViewHoldingPhoto = null;
        target.textViewHoldingWatermark = null;
        target.checkboxAgreement = null;
        target.buttonNextStep = null;

        // Detaching the click listener drops its captured reference to the activity.
        viewPositivePhoto.setOnClickListener(null);
        viewPositivePhoto = null;
        viewBackPhoto.setOnClickListener(null);
        viewBackPhoto = null;
        ((TextView) viewIdentityName).removeTextChangedListener(watcherIdentityName);
        // The stored watcher was just used for removal, so it is safe to drop now; clearing it
        // earlier would leave the original watcher attached to the EditText.
        watcherIdentityName = null;
        viewIdentityName = null;
        ((TextView) viewIdentityNumber).removeTextChangedListener(watcherIdentityNumber);
        watcherIdentityNumber = null;
        viewIdentityNumber = null;
        ((TextView) viewIdentityAddress).removeTextChangedListener(watcherIdentityAddress);
        watcherIdentityAddress = null;
        viewIdentityAddress = null;
        ((TextView) viewIdentityPeriod).removeTextChangedListener(watcherIdentityPeriod);
        watcherIdentityPeriod = null;
        viewIdentityPeriod = null;
        viewHoldingPhoto.setOnClickListener(null);
        viewHoldingPhoto = null;
        ((CompoundButton) viewAgreement).setOnCheckedChangeListener(null);
        // Passing null removes the checked-change listener, since a CompoundButton holds only one
        // such listener.
        viewAgreement = null;
        viewNextStep.setOnClickListener(null);
        // After this step, no listener set up by the constructor remains on any view.
        viewNextStep = null;
    }
}
