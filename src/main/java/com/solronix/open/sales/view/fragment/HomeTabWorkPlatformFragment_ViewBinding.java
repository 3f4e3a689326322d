/*
 * Connects a work-platform fragment to its inflated layout. The constructor stores three title
 * views in the fragment's fields, then finds thirteen clickable views and gives each a debouncing
 * listener that forwards to the fragment's single onClick method. The clickable views are also
 * kept in this object's fields so that unbind can later detach their listeners. Binding needs the
 * inflated root view, and unbind may run only once: it clears the target, and a second call
 * throws.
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

public class HomeTabWorkPlatformFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as the sign that the bindings
   * are already gone.
   */
  public HomeTabWorkPlatformFragment target;

  /**
   * Each View field below holds one clickable view so unbind can remove its listener; the fragment
   * keeps no reference to the twelve views that are only clickable.
   */
  public View viewTitleRight;

  public View viewMadePublicCardSpecial;

  public View viewReplaceCard;

  public View viewAdditionalMaterials;

  public View viewTransferUser;

  public View viewMyCard;

  public View viewMyActivateCard;

  public View viewFlowRecharge;

  public View viewMerchantActivation;

  public View viewDeviceManager;

  public View viewBuyHistory;

  public View viewShare;

  public View viewRecord;

  /**
   * Runs on the UI thread with source as the inflated root. Any id missing from it makes
   * findRequiredView throw IllegalStateException quoting the description string, so a layout that
   * drops one of these ids fails here at bind time.
   */
  @UiThread
  public HomeTabWorkPlatformFragment_ViewBinding(final HomeTabWorkPlatformFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextViewTitleCenter = Utils.findRequiredViewAsType(source, R.id.textView_common_title_center, "field 'mTextViewTitleCenter'", TextView.class);
    target.mFrameLayoutTitleContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_common_title_container, "field 'mFrameLayoutTitleContainer'", FrameLayout.class);
    // The title's right image is both a field and a click target, so it is looked up once as a
    // plain View and then cast; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imageView_common_title_right, "field 'mImageViewTitleRight' and method 'onClick'");
    target.mImageViewTitleRight = Utils.castView(view, R.id.imageView_common_title_right, "field 'mImageViewTitleRight'", ImageView.class);
    viewTitleRight = view;
    // A debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining twelve views are only clickable, and all of them share target.onClick, which
    // receives just the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_made_public_card_special, "method 'onClick'");
    viewMadePublicCardSpecial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_replace_card, "method 'onClick'");
    viewReplaceCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_additional_materials, "method 'onClick'");
    viewAdditionalMaterials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_transfer_user, "method 'onClick'");
    viewTransferUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_my_card, "method 'onClick'");
    viewMyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_my_activate_card, "method 'onClick'");
    viewMyActivateCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_flow_recharge, "method 'onClick'");
    viewFlowRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_merchant_activation, "method 'onClick'");
    viewMerchantActivation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_device_manager, "method 'onClick'");
    viewDeviceManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_buy_history, "method 'onClick'");
    viewBuyHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_home_tab_discover_fragment_record, "method 'onClick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before any cleanup, so a repeated call throws
   * instead of clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeTabWorkPlatformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of the layout being torn down; any fragment code
    // that reads these fields afterwards sees null.
    target.mTextViewTitleCenter = null;
    target.mFrameLayoutTitleContainer = null;
    target.mImageViewTitleRight = null;

    // Each anonymous listener captured target, so removing it stops the view from keeping the
    // fragment reachable; the field is then nulled as well.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewMadePublicCardSpecial.setOnClickListener(null);
    viewMadePublicCardSpecial = null;
    viewReplaceCard.setOnClickListener(null);
    viewReplaceCard = null;
    viewAdditionalMaterials.setOnClickListener(null);
    viewAdditionalMaterials = null;
    viewTransferUser.setOnClickListener(null);
    viewTransferUser = null;
    viewMyCard.setOnClickListener(null);
    viewMyCard = null;
    viewMyActivateCard.setOnClickListener(null);
    viewMyActivateCard = null;
    viewFlowRecharge.setOnClickListener(null);
    viewFlowRecharge = null;
    viewMerchantActivation.setOnClickListener(null);
    viewMerchantActivation = null;
    viewDeviceManager.setOnClickListener(null);
    viewDeviceManager = null;
    viewBuyHistory.setOnClickListener(null);
    viewBuyHistory = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}
