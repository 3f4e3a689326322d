/*
 * Fills one promoted-merchant row: a masked phone number, the creation time, a reach status, the
 * company name and a position number. Missing phone or time values show the placeholder " - - ".
 * The holder has no click handling and keeps no state beyond its views.
 */
package com.solronix.open.sales.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.resp.PopularizeCommercialList;

public class PopularizeCommercialViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.textView_popularize_commercial_create_time)
    public TextView mTextViewCreateTime;
    @BindView(R.id.textView_popularize_commercial_name)
    public TextView mTextViewName;
    @BindView(R.id.textView_popularize_commercial_phone_num)
    public TextView mTextViewPhoneNum;
    @BindView(R.id.textView_popularize_commercial_count)
    public TextView mTextViewCount;
    @BindView(R.id.textView_popularize_commercial_reach_time)
    public TextView mTextViewReachTime;

    public PopularizeCommercialViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindPopularizeCommercial(PopularizeCommercialList popularizeCommercialList,int position){
        // A phone longer than 10 characters keeps its first three characters and everything from
        // index 7, with "****" between them. For example, "13812345678" becomes "138****5678". A
        // null, empty or shorter value shows the placeholder.
        if( !TextUtils.isEmpty(popularizeCommercialList.getPhone()) && popularizeCommercialList.getPhone().length() > 10)
        {
            String phoneNum = popularizeCommercialList.getPhone().substring(0,3) + "****" +
                    popularizeCommercialList.getPhone().substring(7);
            mTextViewPhoneNum.setText(phoneNum );
        }
        else
        {
            mTextViewPhoneNum.setText(" - - ");
        }

        // A null or empty creation time also shows the placeholder.
        mTextViewCreateTime.setText(!TextUtils.isEmpty(popularizeCommercialList.getCreateTime()) ? popularizeCommercialList.getCreateTime() : " - - ");

        // Status "1" shows the reach time in black, and "2" shows a fixed label in red. Any other
        // value shows " - - " in black.
        if("1".equals(popularizeCommercialList.getStandStatus())){
            mTextViewReachTime.setText(popularizeCommercialList.getStandTime());
            mTextViewReachTime.setTextColor(Color.BLACK);
        }else if("2".equals(popularizeCommercialList.getStandStatus())){
            mTextViewReachTime.setText("未达标");
            mTextViewReachTime.setTextColor(Color.RED);
        }else{
            mTextViewReachTime.setText(" - - ");
            mTextViewReachTime.setTextColor(Color.BLACK);
        }

        // The company name is shown without a placeholder, so a null name leaves the view empty.
        mTextViewName.setText(popularizeCommercialList.getCompanyName());
        // The position is shown exactly as passed, with no +1 added here.
        mTextViewCount.setText(position + "");
    }
}
