/*
 * Shows real-time statistics as one header row followed by one row per entry in data.getList().
 * Row 0 displays the update time. Row n binds list entry n-1 using one of two layouts, chosen by
 * how many detail children that entry has. getItemViewType, onCreateViewHolder and
 * onBindViewHolder agree on three types: 0 is the header, 1 is exactly three children, and 2 is
 * every other case.
 */
package com.solronix.open.sales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.entity.http.RealTimeDataEntity;
import com.solronix.open.sales.holder.RealDataFourChildViewHolder;
import com.solronix.open.sales.holder.RealDataLastUpdateViewHolder;
import com.solronix.open.sales.holder.RealDataThreeChildViewHolder;

import java.util.List;

public class RealTimeDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RealTimeDataEntity data;
    public LayoutInflater inflater;
    public HomeContract.View view;

    public RealTimeDataAdapter(LayoutInflater inflater,HomeContract.View view){
        this.inflater = inflater;
        this.view = view;
    }

    public void setData(RealTimeDataEntity data){
        // Replaces the whole data set, and null is accepted, which leaves zero rows.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){   // 置顶最后更新时间
            return 0;
        }else {
            // The header occupies position 0, so list entries are shifted by one. Position 3 reads
            // entry 2.
            List<RealTimeDataEntity.ListBean.DetailListBean> childDatas = data.getList().get(position -1).getDetailList();    // 二级数据
            // A null child list or any count other than 3 falls to type 2. An entry with 4 or 2
            // children uses the four-child layout.
            if (childDatas!=null&&childDatas.size() == 3){
                return 1;
            }else{
                return 2;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0){   // 置顶最后更新时间
            return new RealDataLastUpdateViewHolder(inflater.inflate(R.layout.layout_item_real_time_data_last_update
                    ,parent,false));
        }else if (viewType == 1){
            return new RealDataThreeChildViewHolder(inflater.inflate(R.layout.layout_item_real_time_data_third_child
                    ,parent,false));
        }else{
            return new RealDataFourChildViewHolder(inflater.inflate(R.layout.layout_item_real_time_data_four_child
                    ,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on holder class, and each class corresponds to exactly one view type
        // created above.
        if (holder instanceof RealDataLastUpdateViewHolder){
            ((RealDataLastUpdateViewHolder) holder).bindLastUpdate(data.getUpdateTime());
        }else if (holder instanceof RealDataThreeChildViewHolder){
            ((RealDataThreeChildViewHolder) holder).bindRealDataThreeChild(data.getList().get(position-1));
        }else if (holder instanceof RealDataFourChildViewHolder){
            ((RealDataFourChildViewHolder) holder).bindRealDataFourChild(data.getList().get(position-1));
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives 0 rows, a null list gives only the header row, and a list of 5 entries
        // gives 6 rows.
        return data == null?0:(data.getList() == null?1:data.getList().size()+1);
    }
}
