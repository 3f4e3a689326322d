/*
 * Section header of the device list, bound by ButterKnife in the constructor; bindTitle picks the
 * title text from the row's item type.
 */
package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.view.DeviceItemEntity;

/**
 * Section title of the device list: connected device (TYPE_HEADER) or available devices.
 */
public class DeviceTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textView_item_device_manager_title)
    public TextView mTextViewTitle;

    public DeviceTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindTitle(int itemType) {
        // Every type other than TYPE_HEADER gets the available-devices title.
        mTextViewTitle.setText(itemType == DeviceItemEntity.TYPE_HEADER
                ? R.string.device_connected_title : R.string.device_available_title);
    }
}
