/*
 * Shows a device list made of header, footer and device entries, using two row kinds. Header and
 * footer entries share a title layout and are bound by their entity item type. All other entries
 * are bound to the device they carry. The view from the constructor is handed to every device row
 * so it can call back, while setItems and clear replace or empty the list and redraw it.
 */
package com.solronix.open.sales.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.DeviceManagerContract;
import com.solronix.open.sales.entity.view.DeviceItemEntity;
import com.solronix.open.sales.holder.DeviceContentViewHolder;
import com.solronix.open.sales.holder.DeviceTitleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 设备列表适配器
 */

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These numbers are the RecyclerView view types and are separate from the entity's header and
     * footer constants, which getItemViewType translates into them.
     */
    public final int TYPE_TITLE = 1;  // 标题部分
    public final int TYPE_CONTENT = 2;  // 内容部分

    public DeviceManagerContract.View view;

    public LayoutInflater inflater;

    public List<DeviceItemEntity> items = new ArrayList<>();

    public DeviceAdapter(DeviceManagerContract.View view, LayoutInflater inflater) {
        this.view = view;
        this.inflater = inflater;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The entries are copied into the owned list, so a null argument simply empties it. A full
     * refresh follows either way.
     */
    public void setItems(List<DeviceItemEntity> items) {
        this.items.clear();
        if (items != null){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both header and footer become TYPE_TITLE, so headers and footers share one layout. The
        // holder tells them apart later through the item type passed to bindTitle.
        if (items.get(position).getItemType() == DeviceItemEntity.TYPE_HEADER || items.get(position).getItemType() == DeviceItemEntity.TYPE_FOOTER) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checking the holder class matches the view type, because onCreateViewHolder creates
        // DeviceTitleViewHolder only for TYPE_TITLE.
        if (holder instanceof DeviceTitleViewHolder) {
            ((DeviceTitleViewHolder) holder).bindTitle(items.get(position).getItemType());
        } else {
            ((DeviceContentViewHolder) holder).bindDevice(items.get(position).getDevice());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.layout_item_device_manager_title, parent, false);
            return new DeviceTitleViewHolder(view);
        } else if (viewType == TYPE_CONTENT) {
            View view = inflater.inflate(R.layout.layout_item_device_manager_content, parent, false);
            // this.view is needed because the local View named view hides the contract field.
            return new DeviceContentViewHolder(this.view, view);
        } else {
            // getItemViewType returns only the two types above, so this branch runs only if a new
            // type is added there without a matching layout here.
            throw new IllegalArgumentException("wrong view type");
        }
    }
}
