/*
 * Shows one reader row and turns taps on its action view into connect or disconnect calls on the
 * contract view. ButterKnife.bind in the constructor fills the four views, and bindDevice must run
 * before any tap, since onClick reads mDevice, which stays null until then. The state text, its
 * colour and the button label all follow isEnabled; isBound only chooses between the last-used and
 * not-connected texts.
 */
package com.solronix.open.sales.holder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.DeviceManagerContract;
import com.solronix.open.sales.entity.DeviceEntity;

/**
 * One reader in the device list: name, Bluetooth address, state, and the connect or disconnect
 * button. An enabled device is the connected one.
 */
public class DeviceContentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textView_item_device_manager_name)
    public TextView mTextViewName;
    @BindView(R.id.textView_item_device_manager_address)
    public TextView mTextViewAddress;
    @BindView(R.id.textView_item_device_manager_state)
    public TextView mTextViewState;
    @BindView(R.id.textView_item_device_manager_action)
    public TextView mTextViewAction;

    public DeviceManagerContract.View mContractView;
    public DeviceEntity mDevice;

    public DeviceContentViewHolder(DeviceManagerContract.View contractView, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContractView = contractView;
    }

    /**
     * Acts on the device of the latest bindDevice call.
     */
    @OnClick(R.id.textView_item_device_manager_action)
    public void onClick() {
        // disconnect takes no device, so it acts on whatever the contract view treats as
        // connected; connect is handed this row's device.
        if (mDevice.isEnabled()) {
            mContractView.disconnect();
        } else {
            mContractView.connect(mDevice);
        }
    }

    public void bindDevice(DeviceEntity device) {
        mDevice = device;
        mTextViewName.setText(device.getDeviceName());
        mTextViewAddress.setText(device.getSerialNumber());
        // The last connected reader is marked until it is connected again
        if (device.isEnabled()) {
            mTextViewState.setText(R.string.device_state_connected);
        } else {
            mTextViewState.setText(device.isBound() ? R.string.device_state_last_used : R.string.device_state_not_connected);
        }
        // The colour resource is resolved with the item view's context, so the holder keeps no
        // context of its own.
        mTextViewState.setTextColor(ContextCompat.getColor(itemView.getContext(),
                device.isEnabled() ? R.color.device_connected : R.color.device_text_secondary));
        mTextViewAction.setText(device.isEnabled() ? R.string.device_action_disconnect : R.string.device_action_connect);
    }
}
