/*
 * RecyclerView adapter for account messages: it inflates one row layout per holder and binds each
 * position to the entry at that index in the inherited messageList, which setMessages refills.
 */
package com.solronix.open.sales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.holder.AccountMessageViewHolder;

/**
 * 账户消息: rows come from messageList, inherited from AbsMessageAdapter.
 */
public class AccountMessageAdapter extends AbsMessageAdapter<AccountMessageViewHolder> {
    public LayoutInflater inflater;
    public MessageContract.View view;

    public AccountMessageAdapter(LayoutInflater inflater, MessageContract.View view) {
        this.inflater = inflater;
        this.view = view;
    }

    @Override
    public AccountMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_item_account_message, parent, false);
        // Each holder receives the same MessageContract.View that was passed to the adapter.
        return new AccountMessageViewHolder(itemView, view);
    }

    @Override
    public void onBindViewHolder(AccountMessageViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so it always indexes messageList within
        // range.
        holder.bindMessage(messageList.get(position));
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }
}
