/*
 * Lists UserListInfo rows, one layout_item_user_list view per entry, each bound by
 * UserListViewHolder along with its 1-based number. Rows come in only through setUserList.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.resp.UserListInfo;
import com.solronix.open.sales.holder.UserListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<UserListInfo> userList = new ArrayList<>();
    public Context context;

    public UserListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored and the current rows stay. Any other list is kept by reference, so
     * changing it later changes what the adapter reads at the next bind or count.
     */
    public void setUserList(List<UserListInfo> userList) {
        if (userList != null) {
            this.userList = userList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * The holder receives position + 1, so the first row is numbered 1, not 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserListViewHolder) holder).bind(userList.get(position), position + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_user_list, parent, false);
        return new UserListViewHolder(view);
    }
}
