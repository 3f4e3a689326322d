/*
 * Wires the fragment's view fields and handlers to views found under a root. Each required view is
 * looked up by id, cast to the field's type and stored on the target. The four buttons and texts
 * that can be tapped, plus the scan image, get DebouncingOnClickListeners that forward to
 * onViewClicked. The device id TextView gets a TextWatcher that calls the fragment's
 * afterTextChanged. unbind reverses all of this and may run only once per instance.
 */
package com.solronix.open.sales.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class SignUpUploadDataStepOneFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    public SignUpUploadDataStepOneFragment target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    public View viewGoPersonal;
    public View viewGoCompany;
    public View viewScanDeviceId;
    public View viewDeviceId;
    public TextWatcher viewDeviceIdTextWatcher;
    public View viewDeviceIdStatus;
    public View viewDeviceNotice;

    /**
     * findRequiredView throws if an id is missing under source, so the layout must contain every
     * id used here. Each description string names the field and method for that error message.
     */
    @UiThread
    public SignUpUploadDataStepOneFragment_ViewBinding(final SignUpUploadDataStepOneFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_sign_up_upload_data_step_one_fragment_go_personal, "field 'mButtonGoPersonal' and method 'onViewClicked'");
        target.mButtonGoPersonal = Utils.castView(view, R.id.button_sign_up_upload_data_step_one_fragment_go_personal, "field 'mButtonGoPersonal'", Button.class);
        viewGoPersonal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_sign_up_upload_data_step_one_fragment_go_company, "field 'mButtonGoCompany' and method 'onViewClicked'");
        target.mButtonGoCompany = Utils.castView(view, R.id.button_sign_up_upload_data_step_one_fragment_go_company, "field 'mButtonGoCompany'", Button.class);
        viewGoCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id view has both a field and a text listener, so it is found once and reused for
        // both.
        view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_one_fragment_device_id, "field 'mTextViewDeviceId' and method 'afterTextChanged'");
        target.mTextViewDeviceId = Utils.castView(view, R.id.textView_sign_up_upload_data_step_one_fragment_device_id, "field 'mTextViewDeviceId'", TextView.class);
        viewDeviceId = view;
        // Only onTextChanged forwards, so the fragment's afterTextChanged runs during each change.
        // castParam hands the CharSequence over as Editable, and the watcher's own before and
        // after callbacks do nothing.
        viewDeviceIdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewDeviceIdTextWatcher);
        // Views without listeners are found and cast in one step.
        target.mTextViewDeviceIdNotice = Utils.findRequiredViewAsType(source, R.id.textView_sign_up_upload_data_step_one_fragment_device_id_notice, "field 'mTextViewDeviceIdNotice'", TextView.class);
        target.mProgressBarDeviceIdProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_sign_up_upload_data_step_one_fragment_device_id_progress, "field 'mProgressBarDeviceIdProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_one_fragment_device_id_status, "field 'mTextViewDeviceIdStatus' and method 'onViewClicked'");
        target.mTextViewDeviceIdStatus = Utils.castView(view, R.id.textView_sign_up_upload_data_step_one_fragment_device_id_status, "field 'mTextViewDeviceIdStatus'", TextView.class);
        viewDeviceIdStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLinearLayoutDeviceIdNoticeContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_sign_up_upload_data_step_one_fragment_device_id_notice_container, "field 'mLinearLayoutDeviceIdNoticeContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.textView_sign_up_upload_data_step_one_fragment_device_notice, "field 'mTextViewDeviceNotice' and method 'onViewClicked'");
        target.mTextViewDeviceNotice = Utils.castView(view, R.id.textView_sign_up_upload_data_step_one_fragment_device_notice, "field 'mTextViewDeviceNotice'", TextView.class);
        viewDeviceNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewDeviceIdNoticeDivider = Utils.findRequiredView(source, R.id.view_sign_up_upload_data_step_one_fragment_device_id_notice_divider, "field 'mViewDeviceIdNoticeDivider'");
        target.mTextViewChannelName = Utils.findRequiredViewAsType(source, R.id.textView_sign_up_upload_data_step_one_fragment_channel_name, "field 'mTextViewChannelName'", TextView.class);
        target.mViewChannelNameDivider = Utils.findRequiredView(source, R.id.view_sign_up_upload_data_step_one_fragment_channel_name_divider, "field 'mViewChannelNameDivider'");
        target.mTextViewDeviceIdTips = Utils.findRequiredViewAsType(source, R.id.textView_sign_up_upload_data_step_one_fragment_device_id_tips, "field 'mTextViewDeviceIdTips'", TextView.class);
        // The scan image has no field on the fragment; only the view reference is kept, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.imageView_sign_up_upload_data_step_one_fragment_scan_device_id, "method 'onViewClicked'");
        viewScanDeviceId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Order: claim the target, null its fields, then detach listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        SignUpUploadDataStepOneFragment target = this.target;
        // A second unbind throws IllegalStateException, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field goes back to null, so fragment code that reads one after unbind gets a
        // NullPointerException.
        target.mButtonGoPersonal = null;
        target.mButtonGoCompany = null;
        target.mTextViewDeviceId = null;
        target.mTextViewDeviceIdNotice = null;
        target.mProgressBarDeviceIdProgress = null;
        target.mTextViewDeviceIdStatus = null;
        target.mLinearLayoutDeviceIdNoticeContainer = null;
        target.mTextViewDeviceNotice = null;
        target.mViewDeviceIdNoticeDivider = null;
        target.mTextViewChannelName = null;
        target.mViewChannelNameDivider = null;
        target.mTextViewDeviceIdTips = null;

        // Detaching each click listener, and removing the id watcher, stops the views from calling
        // into the fragment. Only then are the view references dropped.
        viewGoPersonal.setOnClickListener(null);
        viewGoPersonal = null;
        viewGoCompany.setOnClickListener(null);
        viewGoCompany = null;
        ((TextView) viewDeviceId).removeTextChangedListener(viewDeviceIdTextWatcher);
        viewDeviceIdTextWatcher = null;
        viewDeviceId = null;
        viewDeviceIdStatus.setOnClickListener(null);
        viewDeviceIdStatus = null;
        viewDeviceNotice.setOnClickListener(null);
        viewDeviceNotice = null;
        viewScanDeviceId.setOnClickListener(null);
        viewScanDeviceId = null;
    }
}
