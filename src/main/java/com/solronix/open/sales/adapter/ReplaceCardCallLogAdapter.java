/*
 * Shows call-log rows, starting with a fixed number of blank CallLogEntity placeholders that are
 * also handed to every holder; setCallLogs can later swap in another list to display.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.CallLogEntity;
import com.solronix.open.sales.holder.CallLogViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 补卡通话记录适配器
 */
public class ReplaceCardCallLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<CallLogEntity> callLogs = new ArrayList<>();
    public List<CallLogEntity> placeholderLogs = new ArrayList<>();

    /**
     * callCount must be a decimal integer string, or Integer.parseInt throws
     * NumberFormatException. For example, "3" creates three entries with empty text, while "0" or
     * a negative value creates none.
     */
    public ReplaceCardCallLogAdapter(Context context,String callCount) {
        this.context = context;
        int dataCount = Integer.parseInt(callCount);
        for (int i = 0; i < dataCount; i++) {
            placeholderLogs.add(new CallLogEntity(""));
        }
        // callLogs starts as the same list object as placeholderLogs, not a copy, so a change
        // through either is seen by both until setCallLogs replaces it.
        callLogs = placeholderLogs;
    }

    public List<CallLogEntity> getPlaceholderLogs(){
        return placeholderLogs;
    }

    /**
     * A null list is ignored. Any other list is kept by reference and the whole view is redrawn.
     */
    public void setCallLogs(List<CallLogEntity> callLogs) {
        if (callLogs != null) {
            this.callLogs = callLogs;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return callLogs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled view always carries its current
        // position.
        holder.itemView.setTag(position);
        ((CallLogViewHolder) holder).bind(callLogs.get(position),position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_call_log, parent, false);
        // Holders always receive placeholderLogs, not callLogs, even after setCallLogs has swapped
        // the displayed list.
        return new CallLogViewHolder(view,placeholderLogs);
    }
}
