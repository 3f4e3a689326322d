/*
 * Renders a mixed history list for recharge-and-donate records: view type 0 rows show a section
 * title and view type 1 rows show one RechargeDonateEntity. The base quick adapter calls convert
 * for each bound row. For type-1 rows, convert fills the text fields and shows or hides the phone
 * fields, then passes the result code to consumeDataDeal, which labels and colours the amount.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.resp.RechargeDonateEntity;
import com.solronix.open.sales.entity.view.HistoryItemEntity;
import com.solronix.open.sales.utils.DateUtil;
import com.solronix.open.sales.utils.MathUtil;
import com.solronix.open.sales.utils.PhoneNumberUtil;

public class RechargeDonateAdapter extends BaseMultiItemQuickAdapter<HistoryItemEntity, BaseViewHolder> {

    /**
     * Used for string, colour and drawable lookups during every bind, and kept for the adapter's
     * whole life.
     */
    public Context mContext;

    public RechargeDonateAdapter(Context context) {
        // The adapter starts with no items. Each row's item type must be 0 or 1 to match the
        // layouts registered below.
        super(null);
        mContext = context;

        addItemType(0, R.layout.layout_item_common_history_title);
        addItemType(1, R.layout.layout_item_recharge_donate);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // Concatenating with "" turns any title object into text, and turns a null value
                // into "null" instead of failing.
                helper.setText(R.id.textView_common_history_title, item.getData() + "");
                break;
            case 1:
                // A type-1 row whose data is some other type is skipped entirely, so its views
                // keep whatever the recycled view last showed.
                if (item.getData() instanceof RechargeDonateEntity) {
                    RechargeDonateEntity data = (RechargeDonateEntity) item.getData();
                    helper.setText(R.id.textView_item_recharge_donate_order_id, data.getOrderId())
                          .setText(R.id.textView_item_recharge_donate_time, DateUtil.formatDateTime(data.getCreateTime()))
                          .setText(R.id.textView_item_recharge_donate_money, String.format(mContext.getString(R.string.total_money), MathUtil.formatMoney(data.getValue())))
                          .setText(R.id.textView_item_recharge_donate_phone, PhoneNumberUtil.formatPhoneNumber(data.getPhone()))
                          .setText(R.id.textView_item_recharge_donate_type, data.getInfo());
                    // The phone number and its caption appear only when the info text contains
                    // "开卡". Both branches set visibility, so a recycled view never keeps the
                    // previous row's state.
                    if(data.getInfo().contains("开卡")){
                        helper.setVisible(R.id.textView_item_recharge_donate_phone,true);
                        helper.setVisible(R.id.textView_item_recharge_donate_phone_title,true);
                    }else {
                        helper.setVisible(R.id.textView_item_recharge_donate_phone,false);
                        helper.setVisible(R.id.textView_item_recharge_donate_phone_title,false);
                    }
                    consumeDataDeal(helper, data.getResult());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the result code to a label and a money colour: "2" gives "支出" in red, "1" or "4" give
     * "赠送" in green, and "3" gives "返还" in green. Any other code, null included, returns before
     * touching the views, so the label and colour stay as they were.
     */
    private void consumeDataDeal(BaseViewHolder helper, String result){
        int color;
        if ("2".equals(result)) {
            helper.setText(R.id.textView_item_recharge_donate_consume_type,"支出");
            color = ContextCompat.getColor(mContext,R.color.red);
        } else if ("1".equals(result) || "4".equals(result)) {
            helper.setText(R.id.textView_item_recharge_donate_consume_type,"赠送");
            color = ContextCompat.getColor(mContext,R.color.green);
        } else if ("3".equals(result)) {
            helper.setText(R.id.textView_item_recharge_donate_consume_type,"返还");
            color = ContextCompat.getColor(mContext,R.color.green);
        } else {
            return;
        }
        // Only the money text takes the colour; the type label keeps its layout colour.
        helper.setTextColor(R.id.textView_item_recharge_donate_money,color);
    }
}
