/*
 * Handles a tap on a recharge row by moving the adapter's shared selectedPosition to that row. It
 * then redraws the previous and new rows and reports the row's price and position to the view.
 */
package com.solronix.open.sales.adapter;

import android.view.View;

public class FlowRechargeItemClickListener implements View.OnClickListener {

    private final FlowRechargeAdapter.FlowRechargeViewHolder holder;
    private final FlowRechargeAdapter adapter;

    FlowRechargeItemClickListener(FlowRechargeAdapter.FlowRechargeViewHolder holder, FlowRechargeAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    // 重复点击由 FilterOnClickEvent 切面过滤
    @Override
    public void onClick(View view) {
        // 只有加载了真实数据后才允许选择
        if (!adapter.loaded){
            return;
        }
        int newPosition = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned when the holder is not currently bound to a
        // position.
        if (newPosition == -1){
            return;
        }
        // The old row is redrawn so render shows it unselected once the index has moved.
        if (adapter.selectedPosition.get() != -1){
            // 刷新之前选中的item
            adapter.notifyItemChanged(adapter.selectedPosition.get());
        }
        adapter.selectedPosition.set(newPosition);
        adapter.notifyItemChanged(newPosition);
        adapter.view.onSelectPrice(adapter.items.get(newPosition).getPrice(),newPosition);
    }
}
