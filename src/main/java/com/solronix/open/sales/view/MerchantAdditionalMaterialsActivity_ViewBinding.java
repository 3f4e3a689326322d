package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * Binds only the container. The company or personal form inside it is inflated later by
 * onQueried, which looks its views up itself.
 */
public class MerchantAdditionalMaterialsActivity_ViewBinding implements Unbinder {
  public MerchantAdditionalMaterialsActivity target;

  @UiThread
  public MerchantAdditionalMaterialsActivity_ViewBinding(MerchantAdditionalMaterialsActivity target) {
    // Searches the whole window from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantAdditionalMaterialsActivity_ViewBinding(MerchantAdditionalMaterialsActivity target, View source) {
    this.target = target;

    target.mFrameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_merchant_additional_materials_container, "field 'mFrameLayoutContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAdditionalMaterialsActivity target = this.target;
    // Unbinding twice throws. The target is cleared before its field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayoutContainer = null;
  }
}
