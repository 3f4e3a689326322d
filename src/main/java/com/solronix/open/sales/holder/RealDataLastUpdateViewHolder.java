package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;

/**
 * Top row of the real-time data list: when the data was last updated.
 */
public class RealDataLastUpdateViewHolder extends RecyclerView.ViewHolder {

    public final TextView mTextViewLastUpdate;

    public RealDataLastUpdateViewHolder(View itemView) {
        super(itemView);
        mTextViewLastUpdate = itemView.findViewById(R.id.textView_real_time_data_last_update);
    }

    public void bindLastUpdate(String updateTime) {
        mTextViewLastUpdate.setText(updateTime);
    }
}
