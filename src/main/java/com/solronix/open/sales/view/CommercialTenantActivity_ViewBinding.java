/*
 * Connects CommercialTenantActivity's view fields to its layout and sends clicks on the deposit
 * button, the signature row and the business scope container to the activity's onClick. The
 * constructor looks up each view by id and writes it into the activity. It keeps the three
 * clickable views so unbind can remove their listeners. unbind nulls every field the constructor
 * set and may be called only once.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class CommercialTenantActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  public CommercialTenantActivity target;

  public View viewButtonDetail;

  public View viewRelativeLayoutSignature;

  public View viewLinearLayoutScopeContainer;

  @UiThread
  public CommercialTenantActivity_ViewBinding(CommercialTenantActivity target) {
    // Searches the whole window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommercialTenantActivity_ViewBinding(final CommercialTenantActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is not in the layout or the view has another type; the quoted
    // text names the field in that message.
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewChannelId = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_channel_id, "field 'mTextViewChannelId'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewType = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_type, "field 'mTextViewType'", TextView.class);
    target.mTextViewProperty = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_property, "field 'mTextViewProperty'", TextView.class);
    target.mTextViewCreateTime = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_create_time, "field 'mTextViewCreateTime'", TextView.class);
    target.mTextViewSignState = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_sign_state, "field 'mTextViewSignState'", TextView.class);
    target.mTextViewSignTime = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_sign_time, "field 'mTextViewSignTime'", TextView.class);
    target.mImageViewCurrentLevel = Utils.findRequiredViewAsType(source, R.id.imageView_commercial_tenant_current_level, "field 'mImageViewCurrentLevel'", ImageView.class);
    target.mTextViewPrivilege = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_privilege, "field 'mTextViewPrivilege'", TextView.class);
    target.mTextViewNextLevel = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_next_level, "field 'mTextViewNextLevel'", TextView.class);
    // Clickable views are first found as plain views and then cast to their field type, so the
    // same object fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.button_commercial_tenant_check_detail, "field 'mButtonDetail' and method 'onClick'");
    target.mButtonDetail = Utils.castView(view, R.id.button_commercial_tenant_check_detail, "field 'mButtonDetail'", Button.class);
    viewButtonDetail = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then calls onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The signature row gets the same kind of listener; setUI later turns its clickability off
    // when the merchant is not signed.
    view = Utils.findRequiredView(source, R.id.relativeLayout_commercial_tenant_signature, "field 'mRelativeLayoutSignature' and method 'onClick'");
    target.mRelativeLayoutSignature = Utils.castView(view, R.id.relativeLayout_commercial_tenant_signature, "field 'mRelativeLayoutSignature'", RelativeLayout.class);
    viewRelativeLayoutSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewBusinessScope = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_business_scope, "field 'mTextViewBusinessScope'", TextView.class);
    target.mImageViewLine = Utils.findRequiredViewAsType(source, R.id.imageView_commercial_tenant_line, "field 'mImageViewLine'", ImageView.class);
    target.mRelativeLayoutAddress = Utils.findRequiredViewAsType(source, R.id.relativeLayout_commercial_tenant_address, "field 'mRelativeLayoutAddress'", RelativeLayout.class);
    target.mTextViewStoreAddress = Utils.findRequiredViewAsType(source, R.id.textView_commercial_tenant_store_address, "field 'mTextViewStoreAddress'", TextView.class);
    // setUI later decides whether this container stays clickable, based on the main-account flag.
    view = Utils.findRequiredView(source, R.id.linearLayout_commercial_tenant_business_scope_container, "field 'mLinearLayoutScopeContainer' and method 'onClick'");
    target.mLinearLayoutScopeContainer = Utils.castView(view, R.id.linearLayout_commercial_tenant_business_scope_container, "field 'mLinearLayoutScopeContainer'", LinearLayout.class);
    viewLinearLayoutScopeContainer = view;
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
    CommercialTenantActivity target = this.target;
    // The check runs before anything is cleared, so a second unbind throws and leaves state
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these fields sees null.
    target.mTextViewName = null;
    target.mTextViewChannelId = null;
    target.mTextViewAddress = null;
    target.mTextViewType = null;
    target.mTextViewProperty = null;
    target.mTextViewCreateTime = null;
    target.mTextViewSignState = null;
    target.mTextViewSignTime = null;
    target.mImageViewCurrentLevel = null;
    target.mTextViewPrivilege = null;
    target.mTextViewNextLevel = null;
    target.mButtonDetail = null;
    target.mRelativeLayoutSignature = null;
    target.mTextViewBusinessScope = null;
    target.mImageViewLine = null;
    target.mRelativeLayoutAddress = null;
    target.mTextViewStoreAddress = null;
    target.mLinearLayoutScopeContainer = null;

    // Detaching the listeners breaks the link from each view back to the activity through the
    // anonymous listeners.
    viewButtonDetail.setOnClickListener(null);
    viewButtonDetail = null;
    viewRelativeLayoutSignature.setOnClickListener(null);
    viewRelativeLayoutSignature = null;
    viewLinearLayoutScopeContainer.setOnClickListener(null);
    viewLinearLayoutScopeContainer = null;
  }
}
