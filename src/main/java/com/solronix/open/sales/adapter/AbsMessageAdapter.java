package com.solronix.open.sales.adapter;

import android.support.v7.widget.RecyclerView;

import com.solronix.open.sales.entity.http.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器的基类: setMessages 把消息复制到 messageList 并刷新. A subclass that keeps its
 * own list overrides setMessages and reads that list instead.
 */
public abstract class AbsMessageAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<MessageEntity> messageList = new ArrayList<>();

    public void setMessages(List<MessageEntity> messages) {
        messageList.clear();
        if (messages != null) {
            messageList.addAll(messages);
        }
        notifyDataSetChanged();
    }
}
