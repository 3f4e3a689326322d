/*
 * Wires HomeTabMoreFragment to its layout. The constructor fills the fragment's view fields and
 * gives each clickable view a debounced listener that calls the fragment's onClick; unbind undoes
 * both. It is built on the UI thread once the layout exists. unbind may run only once, since a
 * second call finds target null and throws. Three views are both a field and a click target, while
 * nine more are click targets only.
 */
package com.solronix.open.sales.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * Binds the fragment_more views to HomeTabMoreFragment's fields and routes every clickable view to
 * its onClick. Each clickable view is kept here too, so unbind can detach its listener.
 */
public class HomeTabMoreFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  public HomeTabMoreFragment target;

  /**
   * The raw views behind the listeners, kept only so unbind can clear each listener.
   */
  public View viewTitleRight;

  public View viewPermitManagement;

  public View viewMerchantState;

  public View viewChangePhone;

  public View viewLogout;

  public View viewInviteCodeContainer;

  public View viewCompanyProfile;

  public View viewHelp;

  public View viewPolicies;

  public View viewJoinContract;

  public View viewReceivablesManagement;

  public View viewAbout;

  /**
   * Every lookup is required: a layout without one of these ids, or a view of another type, makes
   * binding throw with the field or method named in the message.
   */
  @UiThread
  public HomeTabMoreFragment_ViewBinding(final HomeTabMoreFragment target, View source) {
    this.target = target;

    // Reused for every click target, so each lookup can be cast into a field and also handed a
    // listener.
    View view;
    target.mFrameLayoutTitleContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_common_title_container, "field 'mFrameLayoutTitleContainer'", FrameLayout.class);
    target.mTextViewTitleCenter = Utils.findRequiredViewAsType(source, R.id.textView_common_title_center, "field 'mTextViewTitleCenter'", TextView.class);
    target.mTextViewTitleLeft = Utils.findRequiredViewAsType(source, R.id.textView_common_title_left, "field 'mTextViewTitleLeft'", TextView.class);
    // The view is looked up untyped first so it can be cast into the field and then given the
    // listener. The message names both uses, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.imageView_common_title_right, "field 'mImageViewTitleRight' and method 'onClick'");
    target.mImageViewTitleRight = Utils.castView(view, R.id.imageView_common_title_right, "field 'mImageViewTitleRight'", ImageView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has just handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor's final parameter, captured by this listener, so the view
        // keeps the fragment reachable until unbind removes the listener.
        target.onClick(v);
      }
    });
    target.mImageViewHead = Utils.findRequiredViewAsType(source, R.id.imageView_home_tab_fragment_head, "field 'mImageViewHead'", ImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_more_fragment_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewState = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_more_fragment_state, "field 'mTextViewState'", TextView.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_more_fragment_phone, "field 'mTextViewPhone'", TextView.class);
    target.mTextViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_more_fragment_status, "field 'mTextViewStatus'", TextView.class);
    target.mTextViewInviteCode = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_more_fragment_my_invite_code, "field 'mTextViewInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameLayout_home_tab_more_fragment_permit_management_container, "field 'mFrameLayoutPermitManagement' and method 'onClick'");
    target.mFrameLayoutPermitManagement = Utils.castView(view, R.id.frameLayout_home_tab_more_fragment_permit_management_container, "field 'mFrameLayoutPermitManagement'", FrameLayout.class);
    viewPermitManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewPermitExpireDate = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_more_fragment_permit_expire_date, "field 'mTextViewPermitExpireDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_merchant_state, "field 'mTextViewMerchantState' and method 'onClick'");
    target.mTextViewMerchantState = Utils.castView(view, R.id.textView_home_tab_more_fragment_merchant_state, "field 'mTextViewMerchantState'", TextView.class);
    viewMerchantState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view has no field, only the click, so onClick has to tell it apart by the view's id.
    view = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_change_phone, "method 'onClick'");
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_more_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container is the click target, so a tap anywhere inside it reaches onClick, not only a
    // tap on the code text.
    view = Utils.findRequiredView(source, R.id.linearLayout_home_tab_more_fragment_my_invite_code_container, "method 'onClick'");
    viewInviteCodeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_company_profile, "method 'onClick'");
    viewCompanyProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_policies, "method 'onClick'");
    viewPolicies = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_join_contract, "method 'onClick'");
    viewJoinContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_receivables_management, "method 'onClick'");
    viewReceivablesManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last binding. An id added to onClick also needs its own lookup and stored view
    // here, plus its clearing in unbind.
    view = Utils.findRequiredView(source, R.id.textView_home_tab_more_fragment_about, "method 'onClick'");
    viewAbout = view;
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
    // Read into a local first so the null check and the clearing both work on the same value.
    HomeTabMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding already counts as unbound while the rest of the
    // method runs.
    this.target = null;

    // The fragment's view fields become null, so any code in it that runs after unbind must not
    // read them.
    target.mFrameLayoutTitleContainer = null;
    target.mTextViewTitleCenter = null;
    target.mTextViewTitleLeft = null;
    target.mImageViewTitleRight = null;
    target.mImageViewHead = null;
    target.mTextViewName = null;
    target.mTextViewState = null;
    target.mTextViewPhone = null;
    target.mTextViewStatus = null;
    target.mTextViewInviteCode = null;
    target.mFrameLayoutPermitManagement = null;
    target.mTextViewPermitExpireDate = null;
    target.mTextViewMerchantState = null;

    // Each listener is removed before its reference is dropped, which frees the captured fragment
    // from views that may outlive it.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewPermitManagement.setOnClickListener(null);
    viewPermitManagement = null;
    viewMerchantState.setOnClickListener(null);
    viewMerchantState = null;
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewInviteCodeContainer.setOnClickListener(null);
    viewInviteCodeContainer = null;
    viewCompanyProfile.setOnClickListener(null);
    viewCompanyProfile = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewPolicies.setOnClickListener(null);
    viewPolicies = null;
    viewJoinContract.setOnClickListener(null);
    viewJoinContract = null;
    viewReceivablesManagement.setOnClickListener(null);
    viewReceivablesManagement = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
