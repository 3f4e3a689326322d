/*
 * Fills a real-time data row that has an optional title and up to four title-and-value slots. The
 * slots take their values, in order, from the first four entries of the ListBean's detail list.
 * The holder has no click handling and keeps no state beyond its views.
 */
package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.RealTimeDataEntity;

import java.util.List;

public class RealDataFourChildViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textView_real_time_data_items_title)
    public TextView mTextViewTitle;
    /**
     * This divider is shown and hidden together with the title.
     */
    @BindView(R.id.view_real_time_data_items_divider_two)
    public View mViewDividerTwo;
    @BindView(R.id.textView_real_time_data_items_child_one_title)
    public TextView mTextViewChildOneTitle;
    @BindView(R.id.textView_real_time_data_items_child_one_desc)
    public TextView mTextViewChildOneDesc;
    @BindView(R.id.textView_real_time_data_items_child_two_title)
    public TextView mTextViewChildTwoTitle;
    @BindView(R.id.textView_real_time_data_items_child_two_desc)
    public TextView mTextViewChildTwoDesc;
    @BindView(R.id.textView_real_time_data_items_child_third_title)
    public TextView mTextViewChildThirdTitle;
    @BindView(R.id.textView_real_time_data_items_child_third_desc)
    public TextView mTextViewChildThirdDesc;
    @BindView(R.id.textView_real_time_data_items_child_four_title)
    public TextView mTextViewChildFourTitle;
    @BindView(R.id.textView_real_time_data_items_child_four_desc)
    public TextView mTextViewChildFourDesc;

    public RealDataFourChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindRealDataFourChild(RealTimeDataEntity.ListBean listBean){
        // A null or empty title hides both the title and the second divider. Any other title shows
        // both.
        if(TextUtils.isEmpty(listBean.getTitle())){
            mTextViewTitle.setVisibility(View.GONE);
            mViewDividerTwo.setVisibility(View.GONE);
        }else{
            mTextViewTitle.setVisibility(View.VISIBLE);
            mViewDividerTwo.setVisibility(View.VISIBLE);
            mTextViewTitle.setText(listBean.getTitle());
        }
        List<RealTimeDataEntity.ListBean.DetailListBean> detailListBeanList = listBean.getDetailList();
        // The nested checks fill slots only while the list has entries for them, and entries after
        // the fourth are ignored. Slots without an entry are not written, so in a recycled row
        // they keep their earlier text. For example, a list of two entries leaves slots three and
        // four as they were last bound.
        if(detailListBeanList != null && detailListBeanList.size() > 0){
            mTextViewChildOneTitle.setText(detailListBeanList.get(0).getTitle());
            // Each slot shows the entry's title above its getLevelNum value.
            mTextViewChildOneDesc.setText(detailListBeanList.get(0).getLevelNum());
            if(detailListBeanList.size() > 1){
                mTextViewChildTwoTitle.setText(detailListBeanList.get(1).getTitle());
                mTextViewChildTwoDesc.setText(detailListBeanList.get(1).getLevelNum());
                if(detailListBeanList.size() > 2){
                    mTextViewChildThirdTitle.setText(detailListBeanList.get(2).getTitle());
                    mTextViewChildThirdDesc.setText(detailListBeanList.get(2).getLevelNum());
                    // The fourth slot is filled only when the list has at least four entries.
                    if(detailListBeanList.size() > 3){
                        mTextViewChildFourTitle.setText(detailListBeanList.get(3).getTitle());
                        mTextViewChildFourDesc.setText(detailListBeanList.get(3).getLevelNum());
                    }
                }
            }
        }
    }
}
