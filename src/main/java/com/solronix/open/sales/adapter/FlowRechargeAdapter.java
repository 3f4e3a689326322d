/*
 * Shows the recharge options as selectable rows and keeps one selected index that the row click
 * listener also reads and changes. The constructor fills the list with fixed placeholder rows.
 * setItems later swaps in the real rows and sets loaded, and until then prices stay hidden and
 * clicks are ignored. The listener moves selectedPosition and redraws the old and new rows. render
 * then picks the highlight by comparing each row's adapter position with that index.
 * getSelectedEntity turns the index back into an entity.
 */
package com.solronix.open.sales.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.FlowRechargeContract;
import com.solronix.open.sales.entity.http.RechargeEntity;
import com.solronix.open.sales.utils.MathUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FlowRechargeAdapter extends RecyclerView.Adapter<FlowRechargeAdapter.FlowRechargeViewHolder>{

    public FlowRechargeContract.View view;
    public LayoutInflater inflater;
    /**
     * Index into items of the highlighted row, with -1 meaning no selection.
     * FlowRechargeItemClickListener reads and writes it directly.
     */
    public AtomicInteger selectedPosition = new AtomicInteger(-1);
    public List<RechargeEntity> items;
    /**
     * False while the placeholder rows from loadDefaultRecharges are shown. render hides the price
     * and the click listener returns early while it is false.
     */
    public boolean loaded = false;

    public FlowRechargeAdapter(FlowRechargeContract.View view){
        this.view = view;
        // The view must already return a usable context at construction time, because the inflater
        // is created once here and reused for every row.
        inflater = LayoutInflater.from(view.getAppContext());
        items = new ArrayList<>();
        // Fills the panel before any server data arrives, so the list is never empty on first
        // display.
        loadDefaultRecharges();
    }

    @Override
    public FlowRechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlowRechargeViewHolder(inflater.inflate(R.layout.layout_item_flow_recharge,parent,false));
    }

    @Override
    public void onBindViewHolder(FlowRechargeViewHolder holder, int position) {
        holder.render(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<RechargeEntity> items){
        // A null list is ignored entirely, so the old rows, selection and loaded flag stay as they
        // were. An empty list still sets loaded to true and leaves zero rows.
        if (items!=null){
            loaded = true;
            // The selection is reset before the scan, so it stays -1 unless some row is flagged.
            selectedPosition.set(-1);
            this.items.clear();
            for (int i = 0,size = items.size();i<size;i++){
                RechargeEntity item = items.get(i);
                // The scan does not stop at the first match, so the last flagged row wins. With
                // flags at indexes 1 and 3, selectedPosition ends as 3.
                if (TextUtils.equals(item.getSelected(),"1")){
                    selectedPosition.set(i);
                }
                // Rows are added one by one into this adapter's own list, so the caller's list
                // object is not kept.
                this.items.add(item);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null until setItems has run, or when nothing is selected. Otherwise the selected
     * index is used directly as a list index.
     */
    public RechargeEntity getSelectedEntity(){
        if (loaded && selectedPosition.get() >= 0){
            return items.get(selectedPosition.get());
        }
        return null;
    }

    public int getSelectedPosition(){
        return selectedPosition.get();
    }

    /**
     * 加载默认充值面板内容
     */
    public void loadDefaultRecharges() {
        // Clearing loaded and the selection here makes getSelectedEntity return null and blocks
        // clicks until setItems runs again.
        selectedPosition.set(-1);
        loaded = false;
        items.clear();
        items.add(new RechargeEntity("1000","2","1000","1000","元","0"));
        items.add(new RechargeEntity("2000","2","2000","2000","元","0"));
        items.add(new RechargeEntity("3000","2","3000","3000","元","0"));
        items.add(new RechargeEntity("5000","2","5000","5000","元","0"));
        items.add(new RechargeEntity("10000","2","10000","10000","元","0"));
        items.add(new RechargeEntity("20000","2","20000","20000","元","0"));
        notifyDataSetChanged();
    }

    class FlowRechargeViewHolder extends RecyclerView.ViewHolder{
        public TextView priceText;
        public TextView flowText;
        public LinearLayout container;
        private FlowRechargeViewHolder(View itemView) {
            super(itemView);
            flowText = itemView.findViewById(R.id.textView_item_flow_recharge_flow);
            priceText = itemView.findViewById(R.id.textView_item_flow_recharge_price);
            container = itemView.findViewById(R.id.linearLayout_item_flow_recharge_foreground_container);
            // One listener is created per holder and reads the holder's current position at click
            // time. This keeps it correct after the holder is recycled.
            container.setOnClickListener(new FlowRechargeItemClickListener(FlowRechargeViewHolder.this,FlowRechargeAdapter.this));
        }

        private void render(RechargeEntity item) {
            priceText.setText("售价" + MathUtil.formatMoney(item.getPrice()) + "元");
            // proNum must be a numeric string, or parseInt throws. The integer division drops the
            // remainder, so "1050" with unit 元 shows "10元".
            int count = Integer.parseInt(item.getProNum()) / 100;
            flowText.setText(count + item.getProUnit());
            // Only status "0" disables the row, and any other value, including null, enables it.
            if ("0".equals(item.getStatus())){
                container.setEnabled(false);
            }else{
                container.setEnabled(true);
            }
            // A selected row gets the orange style even when its status disabled it.
            if (getAdapterPosition() == selectedPosition.get()){
                container.setBackgroundResource(R.color.lightOrange);
                priceText.setTextColor(ContextCompat.getColor(view.getAppContext(),R.color.orange));
                flowText.setTextColor(ContextCompat.getColor(view.getAppContext(),R.color.orange));
            }else{
                priceText.setTextColor(ContextCompat.getColor(view.getAppContext(),R.color.textColorBlackSecond));
                if ("0".equals(item.getStatus())){
                    flowText.setTextColor(ContextCompat.getColor(view.getAppContext(),R.color.gray));
                }else{
                    flowText.setTextColor(ContextCompat.getColor(view.getAppContext(),R.color.textColorBlackPrimary));
                }
                // Every branch resets the background and colors, because a recycled holder may
                // still carry the highlight from its previous row.
                container.setBackgroundResource(R.drawable.selector_bg_select_white);
            }
            // The price is hidden while the placeholder rows are shown.
            if (!loaded){
                priceText.setVisibility(View.GONE);
            }else{
                priceText.setVisibility(View.VISIBLE);
            }
        }
    }
}
