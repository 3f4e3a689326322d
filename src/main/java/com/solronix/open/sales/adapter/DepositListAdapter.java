/*
 * Lists deposit detail entries, each bound by a holder that also receives the adapter's context.
 * setDetails keeps a reference to the caller's list instead of copying it, and ignores null.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.resp.DepositDetailListEntity;
import com.solronix.open.sales.holder.DepositListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 保证金列表适配器
 */

public class DepositListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 数据源
    public List<DepositDetailListEntity> details = new ArrayList<>();

    public Context context;

    public DepositListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored with no refresh, so the rows already shown stay. The list is
     * stored by reference, so later edits to it appear only after another notify call.
     */
    public void setDetails(List<DepositDetailListEntity> details) {
        if (details != null) {
            this.details = details;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * The cast works because onCreateViewHolder only ever creates DepositListViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DepositListViewHolder) holder).bindDetail(details.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder is inflated with parent but attachToRoot false, so RecyclerView can attach
        // it itself. The context comes from the constructor.
        return new DepositListViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_item_deposit_list, parent, false));
    }
}
