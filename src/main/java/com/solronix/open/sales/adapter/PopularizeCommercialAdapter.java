/*
 * Shows a ranked list of commercial entries, each bound by PopularizeCommercialViewHolder.
 * setCommercials stores the given list reference and refreshes the whole list.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.resp.PopularizeCommercialList;
import com.solronix.open.sales.holder.PopularizeCommercialViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PopularizeCommercialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public List<PopularizeCommercialList> commercials = new ArrayList<>();

    public PopularizeCommercialAdapter(Context context){
        this.context = context;
    }

    public void setCommercials(List<PopularizeCommercialList> merchants){
        // A null list is ignored and the previous entries stay shown.
        if (merchants!=null){
            commercials = merchants;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout inflater is obtained from the constructor's context each time a holder is
        // created.
        return new PopularizeCommercialViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_item_popularize_commercial,parent,false));
    }

    /**
     * The rank passed to the holder is 1-based, so position 0 is shown as number 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PopularizeCommercialViewHolder)holder).bindPopularizeCommercial(commercials.get(position),position+1);
    }

    @Override
    public int getItemCount() {
        return commercials.size();
    }
}
