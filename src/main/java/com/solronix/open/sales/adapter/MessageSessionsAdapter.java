/*
 * Shows message sessions as rows built by MessageSessionsViewHolder, using an inflater and
 * contract view supplied by the caller. setSessions copies the entries into the adapter's own list
 * and refreshes everything.
 */
package com.solronix.open.sales.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.MessageCenterContract;
import com.solronix.open.sales.entity.http.MessageSessionEntity;
import com.solronix.open.sales.holder.MessageSessionsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageSessionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public LayoutInflater inflater;
    public MessageCenterContract.View view;
    public List<MessageSessionEntity> sessions = new ArrayList<>();

    public MessageSessionsAdapter(LayoutInflater inflater, MessageCenterContract.View view){
        this.inflater = inflater;
        this.view = view;
    }

    public void setSessions(List<MessageSessionEntity> sessions){
        // The list is cleared before the null check, so passing null empties the list instead of
        // keeping the old sessions.
        this.sessions.clear();
        if (sessions!=null){
            this.sessions.addAll(sessions);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater given to the constructor is used here, so it must come from a context
        // suitable for inflating these rows.
        View itemView = inflater.inflate(R.layout.layout_item_message_sessions, parent, false);
        return new MessageSessionsViewHolder(itemView,view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MessageSessionsViewHolder, so this check passes for
        // every holder this adapter makes.
        if (holder instanceof MessageSessionsViewHolder){
            ((MessageSessionsViewHolder) holder).bindMessageSession(sessions.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }
}
