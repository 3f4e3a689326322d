/*
 * Feeds recharge messages into a RecyclerView. Each row inflates layout_item_recharge_message and
 * gets a RechargeMessageViewHolder tied to the MessageContract view, then binds the entry at its
 * position from messageList, which is inherited from AbsMessageAdapter.
 */
package com.solronix.open.sales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.holder.RechargeMessageViewHolder;

public class RechargeMessageAdapter extends AbsMessageAdapter<RechargeMessageViewHolder> {
    public LayoutInflater inflater;
    public MessageContract.View view;

    public RechargeMessageAdapter(LayoutInflater inflater, MessageContract.View view) {
        this.inflater = inflater;
        this.view = view;
    }

    @Override
    public RechargeMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_item_recharge_message, parent, false);
        // Every holder is given the same contract view that was passed to the constructor.
        return new RechargeMessageViewHolder(itemView, view);
    }

    @Override
    public void onBindViewHolder(RechargeMessageViewHolder holder, int position) {
        holder.bind(messageList.get(position));
    }

    @Override
    public int getItemCount() {
        // The count reads the same inherited messageList that onBindViewHolder indexes, so the two
        // stay in step.
        return messageList.size();
    }
}
