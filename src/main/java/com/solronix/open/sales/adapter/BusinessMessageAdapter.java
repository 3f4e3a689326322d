/*
 * Shows business messages in a RecyclerView from a list the adapter owns. setMessages replaces
 * that list's contents and redraws every row. Each row is inflated from one layout and given the
 * message view, so the row can call back into that view; binding just passes the message at that
 * position to the holder.
 */
package com.solronix.open.sales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.holder.BusinessMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BusinessMessageAdapter extends AbsMessageAdapter<BusinessMessageViewHolder> {
    /**
     * setMessages copies the caller's elements into this list, so later changes to the caller's
     * list do not reach the adapter.
     */
    public List<MessageEntity> messages = new ArrayList<>();
    public LayoutInflater inflater;
    public MessageContract.View messageView;

    public BusinessMessageAdapter(LayoutInflater inflater, MessageContract.View messageView) {
        this.inflater = inflater;
        this.messageView = messageView;
    }

    @Override
    public void onBindViewHolder(BusinessMessageViewHolder holder, int position) {
        holder.bindMessage(messages.get(position));
    }

    @Override
    public void setMessages(List<MessageEntity> messages) {
        // A null argument leaves the list empty and still triggers a full refresh, so the screen
        // clears.
        this.messages.clear();
        if (messages != null) {
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public BusinessMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_business_message, parent, false);
        return new BusinessMessageViewHolder(view, messageView);
    }
}
