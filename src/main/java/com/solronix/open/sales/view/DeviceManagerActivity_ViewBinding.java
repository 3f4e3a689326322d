/*
 * Connects DeviceManagerActivity's layout views to its public fields by id. Utils.findRequiredView
 * throws when a required view is missing, and the description string names the field in that
 * error. The Bluetooth switch and the scan label also get click listeners that forward to
 * target.onClick. unbind reverses this: it nulls the activity's fields and removes both listeners,
 * and a second call throws.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * Binds DeviceManagerActivity's views and sends clicks on the Bluetooth switch and the scan text to
 * target.onClick.
 */
public class DeviceManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so its null state also marks the bindings as already cleared.
   */
  public DeviceManagerActivity target;

  /**
   * Keeps the clickable views here so unbind can still remove their listeners after the activity's
   * own fields have been nulled.
   */
  public View viewSwitchBluetooth;

  public View viewTextViewScan;

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch_device_manager_bluetooth, "field 'mSwitchBluetooth' and method 'onClick'");
    target.mSwitchBluetooth = Utils.castView(view, R.id.switch_device_manager_bluetooth, "field 'mSwitchBluetooth'", Switch.class);
    viewSwitchBluetooth = view;
    // DebouncingOnClickListener forwards to doClick but drops a click that arrives while the
    // previous forwarded click is still being handled. This keeps a quick double tap from calling
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewBluetoothHint = Utils.findRequiredViewAsType(source, R.id.textView_device_manager_bluetooth_hint, "field 'mTextViewBluetoothHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_device_manager_scan, "field 'mTextViewScan' and method 'onClick'");
    target.mTextViewScan = Utils.castView(view, R.id.textView_device_manager_scan, "field 'mTextViewScan'", TextView.class);
    viewTextViewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgressBarScanning = Utils.findRequiredViewAsType(source, R.id.progressBar_device_manager_scanning, "field 'mProgressBarScanning'", ProgressBar.class);
    target.mRecyclerViewDevices = Utils.findRequiredViewAsType(source, R.id.recyclerView_device_manager_devices, "field 'mRecyclerViewDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManagerActivity target = this.target;
    // Reading target first and throwing when it is null makes a repeat unbind fail loudly instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchBluetooth = null;
    target.mTextViewBluetoothHint = null;
    target.mTextViewScan = null;
    target.mProgressBarScanning = null;
    target.mRecyclerViewDevices = null;

    // Listeners are removed through the views stored here, because the activity's fields were
    // already nulled above.
    viewSwitchBluetooth.setOnClickListener(null);
    viewSwitchBluetooth = null;
    viewTextViewScan.setOnClickListener(null);
    viewTextViewScan = null;
  }
}
