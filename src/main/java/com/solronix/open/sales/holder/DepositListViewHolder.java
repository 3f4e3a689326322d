/*
 * Holds the three text views of one deposit-list row, found once in the constructor, and fills
 * them from a DepositDetailListEntity on each bindDetail call; the time is shown as the entity
 * gives it.
 */
package com.solronix.open.sales.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.resp.DepositDetailListEntity;

/**
 * Row of the deposit list: what changed, the amount and when.
 */
public class DepositListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used only in bindDetail to load R.string.total_money, into which the bond string is
     * formatted; a null or empty bond sets the amount text to "" so nothing is formatted.
     */
    public final Context mContext;
    public final TextView mTextViewDesc;
    public final TextView mTextViewBond;
    public final TextView mTextViewTime;

    public DepositListViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mTextViewDesc = itemView.findViewById(R.id.textView_deposit_list_item_desc);
        mTextViewBond = itemView.findViewById(R.id.textView_deposit_list_item_bond);
        mTextViewTime = itemView.findViewById(R.id.textView_deposit_list_item_time);
    }

    public void bindDetail(DepositDetailListEntity detail) {
        mTextViewDesc.setText(detail.getDesc());
        // A level change (type 2) carries no amount.
        mTextViewBond.setText(TextUtils.isEmpty(detail.getBond()) ? ""
                : String.format(mContext.getString(R.string.total_money), detail.getBond()));
        mTextViewTime.setText(detail.getEndTime());
    }
}
