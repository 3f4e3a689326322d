/*
 * Connects SettingActivity to its layout for ButterKnife. The constructor finds three required
 * views and assigns them to the activity's fields. It then finds eleven click views and gives each
 * a DebouncingOnClickListener that forwards to SettingActivity.onClick, which switches on the view
 * id. The click views are kept in fields only so that unbind can remove their listeners. unbind
 * clears the activity's fields and works once; a second call throws.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    public SettingActivity target;

    /**
     * Each of these click-view fields is kept only for unbind to detach its listener.
     */
    public View policiesView;

    public View joinContractView;

    public View permitManagementView;

    public View receivablesManagementView;

    public View inviteCodeContainerView;

    public View changePhoneView;

    public View titleRightView;

    public View companyProfileView;

    public View helpView;

    public View aboutView;

    public View logoutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of another type; the quoted text
        // names the field in that error.
        target.mTextViewInviteCode = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_more_fragment_my_invite_code, "field 'mTextViewInviteCode'", TextView.class);
        View view;
        // The permit container is both a bound field and a click target, so one lookup serves
        // both, and castView checks it is a FrameLayout.
        view = Utils.findRequiredView(source, R.id.frameLayout_home_tab_more_fragment_permit_management_container, "field 'mFrameLayoutPermitManagement' and method 'onClick'");
        target.mFrameLayoutPermitManagement = Utils.castView(view, R.id.frameLayout_home_tab_more_fragment_permit_management_container, "field 'mFrameLayoutPermitManagement'", FrameLayout.class);
        permitManagementView = view;
        // Every listener here forwards the clicked view itself, so onClick's switch on getId picks
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTextViewPermitExpireDate = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_more_fragment_permit_expire_date, "field 'mTextViewPermitExpireDate'", TextView.class);
        // The views from here on are found only for their clicks; no field in SettingActivity
        // holds them.
        aboutView = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_about, "method 'onClick'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        policiesView = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_policies, "method 'onClick'");
        policiesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        logoutView = Utils.findRequiredView(source, R.id.textView_more_logout, "method 'onClick'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // initTitle also finds this title-bar image by id to set its icon and make it visible.
        titleRightView = Utils.findRequiredView(source, R.id.imageView_common_title_right, "method 'onClick'");
        titleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        companyProfileView = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_company_profile, "method 'onClick'");
        companyProfileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        helpView = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_help, "method 'onClick'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        changePhoneView = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_change_phone, "method 'onClick'");
        changePhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        receivablesManagementView = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_receivables_management, "method 'onClick'");
        receivablesManagementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        inviteCodeContainerView = Utils.findRequiredView(source, R.id.linearLayout_home_tab_more_fragment_my_invite_code_container, "method 'onClick'");
        inviteCodeContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        joinContractView = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_join_contract, "method 'onClick'");
        joinContractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the null check below catches a second
        // unbind.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's bound fields, so reading them after unbind gives null.
        target.mTextViewInviteCode = null;
        target.mFrameLayoutPermitManagement = null;
        target.mTextViewPermitExpireDate = null;

        // Removing each listener drops the link from the view back to the target, then the view
        // reference itself is cleared.
        permitManagementView.setOnClickListener(null);
        permitManagementView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        policiesView.setOnClickListener(null);
        policiesView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        companyProfileView.setOnClickListener(null);
        companyProfileView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        changePhoneView.setOnClickListener(null);
        changePhoneView = null;
        receivablesManagementView.setOnClickListener(null);
        receivablesManagementView = null;
        inviteCodeContainerView.setOnClickListener(null);
        inviteCodeContainerView = null;
        joinContractView.setOnClickListener(null);
        joinContractView = null;
    }
}
