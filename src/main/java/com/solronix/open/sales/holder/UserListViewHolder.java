package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.resp.UserListInfo;

/**
 * Row of the user list. UserListInfo has no fields yet, so the row shows its place only.
 */
public class UserListViewHolder extends RecyclerView.ViewHolder {

    public final TextView mTextViewIndex;

    public UserListViewHolder(View itemView) {
        super(itemView);
        mTextViewIndex = itemView.findViewById(R.id.textView_user_list_item_index);
    }

    public void bind(UserListInfo userInfo, int index) {
        mTextViewIndex.setText(String.valueOf(index));
    }
}
