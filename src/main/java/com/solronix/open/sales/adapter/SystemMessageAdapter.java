/*
 * Shows system messages in a RecyclerView from its own messages list, which is filled only through
 * setMessages. Each row inflates layout_item_system_message and gets a SystemMessageViewHolder
 * tied to the MessageContract view.
 */
package com.solronix.open.sales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.holder.SystemMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends AbsMessageAdapter<SystemMessageViewHolder> {
    public LayoutInflater inflater;
    /**
     * Owned by this adapter. setMessages copies the elements into it, so later changes to the
     * caller's list are not seen until setMessages runs again.
     */
    public List<MessageEntity> messages = new ArrayList<>();
    public MessageContract.View view;

    public SystemMessageAdapter(LayoutInflater inflater, MessageContract.View view) {
        this.inflater = inflater;
        this.view = view;
    }

    @Override
    public SystemMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_item_system_message, parent, false);
        return new SystemMessageViewHolder(itemView, view);
    }

    @Override
    public void onBindViewHolder(SystemMessageViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public void setMessages(List<MessageEntity> data) {
        // Clearing first means a null argument leaves the list empty. notifyDataSetChanged runs in
        // both cases, so the view redraws even when the list empties.
        messages.clear();
        if (data != null) {
            messages.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
