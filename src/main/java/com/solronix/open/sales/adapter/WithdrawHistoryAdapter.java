/*
 * Binds withdrawal history rows: type 0 rows show a title and type 1 rows show a
 * WithdrawHistoryFormatEntity that opens a detail screen when tapped. Each type-1 bind stores the
 * row data in the content view's tag and sets a click listener. At click time the listener reads
 * that tag, throttles rapid taps through the last-click time kept by FilterOnClickEvent, and
 * starts WithdrawDetailActivity with the entity's order id. The bind then fills the text fields
 * and colours the status label from its code.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.WithdrawHistoryFormatEntity;
import com.solronix.open.sales.entity.view.HistoryItemEntity;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.view.WithdrawDetailActivity;

public class WithdrawHistoryAdapter extends BaseMultiItemQuickAdapter<HistoryItemEntity, BaseViewHolder> {

    public Context mContext;

    public WithdrawHistoryAdapter(Context context) {
        super(null);
        mContext = context;

        addItemType(0, R.layout.layout_item_common_history_title);
        addItemType(1, R.layout.layout_item_withdraw_history);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.textView_common_history_title, item.getData() + "");
                break;
            case 1:
                View contentView = helper.getView(R.id.relativeLayout_withdraw_history_item);
                // The tag is set on every bind, so a recycled view points at the row it now shows.
                // The listener reads this tag instead of capturing item.
                contentView.setTag(item.getData());
                // A new listener replaces the old one on each bind. It is attached even when the
                // data is not a WithdrawHistoryFormatEntity; a tap on such a row updates the click
                // time and then does nothing.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks coming faster than the filter interval are dropped
                        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() < FilterOnClickEvent.getClickInterval()) {
                            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
                            return;
                        }
                        // The time is recorded before the tag check, so even a tap that opens
                        // nothing starts a new interval. For example, with a 500 ms interval, a
                        // tap at 1000 ms blocks taps until 1500 ms. elapsedRealtime is not
                        // affected by wall-clock changes.
                        FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
                        // Any Throwable from reading the tag or starting the activity is printed
                        // and swallowed, so a failed launch does not end the app.
                        try {
                            Object tag = v.getTag();
                            if (tag == null || !(tag instanceof WithdrawHistoryFormatEntity)) return;
                            mContext.startActivity(WithdrawDetailActivity.creatIntent(mContext, ((WithdrawHistoryFormatEntity) tag).getOrderId()));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
                if (item.getData() instanceof WithdrawHistoryFormatEntity) {
                    WithdrawHistoryFormatEntity data = (WithdrawHistoryFormatEntity) item.getData();
                    // Every text value is shown as the entity gives it, with no date, money or
                    // phone formatting.
                    helper.setText(R.id.textView_withdraw_history_item_order_num, data.getOrderNum())
                          .setText(R.id.textView_withdraw_history_item_money, data.getMoney())
                          .setText(R.id.textView_withdraw_history_item_time, data.getTime())
                          .setText(R.id.textView_withdraw_history_item_expenditure_account, data.getExpenditureAccount())
                          .setText(R.id.textView_withdraw_history_item_type, data.getType());
                    // Status "1" is red, "2" is blue and "3" is red. Other statuses clear the
                    // text, so nothing from the recycled view's last row is shown.
                    if ("1".equals(data.getOrderStatus())) {
                        helper.setText(R.id.textView_withdraw_history_item_order_status, "进行中")
                              .setTextColor(R.id.textView_withdraw_history_item_order_status, ContextCompat.getColor(mContext, R.color.red));
                    } else if ("2".equals(data.getOrderStatus())) {
                        helper.setText(R.id.textView_withdraw_history_item_order_status, "成功")
                              .setTextColor(R.id.textView_withdraw_history_item_order_status, ContextCompat.getColor(mContext, R.color.blue));
                    } else if ("3".equals(data.getOrderStatus())) {
                        helper.setText(R.id.textView_withdraw_history_item_order_status, "失败")
                              .setTextColor(R.id.textView_withdraw_history_item_order_status, ContextCompat.getColor(mContext, R.color.red));
                    } else {
                        helper.setText(R.id.textView_withdraw_history_item_order_status, "");
                    }
                }
                break;
            default:
                break;
        }
    }
}
