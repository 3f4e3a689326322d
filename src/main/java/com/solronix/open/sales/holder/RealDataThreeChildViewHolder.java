/*
 * Builds a real-time data card with an optional header and three child title/value pairs, keeping
 * the child views in two parallel arrays indexed 0 to 2 so binding can fill them in a loop.
 * bindRealDataThreeChild sets the header and its divider visible or gone together, then copies
 * each detail's title and level number into the matching slot.
 */
package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.RealTimeDataEntity;

import java.util.List;

/**
 * Card with an optional title and exactly three title/value child rows (the adapter picks it for
 * three details).
 */
public class RealDataThreeChildViewHolder extends RecyclerView.ViewHolder {

    public final TextView mTextViewTitle;
    public final View mViewDividerTwo;
    /**
     * Index i here and in mTextViewChildDescs belong to the same child row; both arrays must keep
     * the same length and order, three entries each.
     */
    public final TextView[] mTextViewChildTitles;
    public final TextView[] mTextViewChildDescs;

    public RealDataThreeChildViewHolder(View itemView) {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.textView_real_time_data_items_title);
        mViewDividerTwo = itemView.findViewById(R.id.view_real_time_data_items_divider_two);
        mTextViewChildTitles = new TextView[]{itemView.findViewById(R.id.textView_real_time_data_items_child_one_title),
                itemView.findViewById(R.id.textView_real_time_data_items_child_two_title),
                itemView.findViewById(R.id.textView_real_time_data_items_child_third_title)};
        mTextViewChildDescs = new TextView[]{itemView.findViewById(R.id.textView_real_time_data_items_child_one_desc),
                itemView.findViewById(R.id.textView_real_time_data_items_child_two_desc),
                itemView.findViewById(R.id.textView_real_time_data_items_child_third_desc)};
    }

    public void bindRealDataThreeChild(RealTimeDataEntity.ListBean listBean) {
        // No title hides the title and its divider, as on the four-child card.
        boolean hasTitle = !TextUtils.isEmpty(listBean.getTitle());
        mTextViewTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        mViewDividerTwo.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        mTextViewTitle.setText(listBean.getTitle());
        List<RealTimeDataEntity.ListBean.DetailListBean> details = listBean.getDetailList();
        // At most three details are written: with five only the first three are used, with one
        // only slot 0 is set and slots 1 and 2 are not touched, and a null list writes no child
        // text at all.
        for (int i = 0; details != null && i < Math.min(3, details.size()); i++) {
            mTextViewChildTitles[i].setText(details.get(i).getTitle());
            mTextViewChildDescs[i].setText(details.get(i).getLevelNum());
        }
    }
}
