/*
 * Binds recharge history rows: type 0 rows show a section title and type 1 rows show a
 * RechargeHistoryFormatEntity. convert fills the order number, the creation time, the formatted
 * amount, a payment icon and a status line, choosing the icon and status from string codes on the
 * entity.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.RechargeHistoryFormatEntity;
import com.solronix.open.sales.entity.view.HistoryItemEntity;
import com.solronix.open.sales.utils.MathUtil;

public class RechargeHistoryAdapter extends BaseMultiItemQuickAdapter<HistoryItemEntity, BaseViewHolder> {

    public Context mContext;

    public RechargeHistoryAdapter(Context context) {
        super(null);
        mContext = context;

        // Type 0 uses the same title layout as the other history adapters, so rows with item type
        // 0 bind identically in each of them.
        addItemType(0, R.layout.layout_item_common_history_title);
        addItemType(1, R.layout.layout_item_recharge_history);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.textView_common_history_title, item.getData() + "");
                break;
            case 1:
                if (item.getData() instanceof RechargeHistoryFormatEntity) {
                    RechargeHistoryFormatEntity data = (RechargeHistoryFormatEntity) item.getData();
                    // The creation time is shown exactly as delivered, without DateUtil. The
                    // amount goes through MathUtil.formatMoney and is then placed into the
                    // total_money format string.
                    helper.setText(R.id.textView_recharge_history_item_order_num, data.getSysOrderId())
                            .setText(R.id.textView_recharge_history_item_date, data.getCreateTime())
                            .setText(R.id.textView_recharge_history_item_money, String.format(mContext.getString(R.string.total_money), MathUtil.formatMoney(data.getRechFee())));
                    // Type "2" shows icon_wechat_pay; every other value, null included, shows
                    // icon_alipay_pay.
                    helper.setImageDrawable(R.id.imageView_recharge_history_item_icon, "2".equals(data.getType()) ? ContextCompat.getDrawable(mContext, R.drawable.icon_wechat_pay) : ContextCompat.getDrawable(mContext, R.drawable.icon_alipay_pay));
                    // Status "2" is shown as recharge_success in green. "4" gives not_pay and any
                    // other status gives recharge_fail, both in red. Text and colour are set in
                    // every branch, so recycled rows never keep stale values.
                    if ("2".equals(data.getOrderStatus())) {
                        helper.setText(R.id.textView_recharge_history_recharge_fail, R.string.recharge_success)
                                .setTextColor(R.id.textView_recharge_history_recharge_fail, ContextCompat.getColor(mContext, R.color.green));
                    } else {
                        helper.setText(R.id.textView_recharge_history_recharge_fail, "4".equals(data.getOrderStatus()) ? R.string.not_pay : R.string.recharge_fail)
                                .setTextColor(R.id.textView_recharge_history_recharge_fail, ContextCompat.getColor(mContext, R.color.red));
                    }
                }
                break;
            default:
                break;
        }
    }
}
