/*
 * Shows a recharge history list in a RecyclerView through the library's multi-item adapter, which
 * picks each row's layout from the type number its entity reports. Title rows (type 0) get only
 * their title text. Data rows (type 1) get a date, a price converted from fen, and a colored
 * status label. Type 2 has a layout registered, but convert writes nothing into it. The status is
 * translated in two steps: the server's status string becomes an internal number, and that number
 * chooses the text resource and color.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.view.BusCardRechargesItemEntity;
import com.solronix.open.sales.utils.MathUtil;

import java.util.List;

/**
 * 北京市一卡通卡片充值记录适配器
 */
@SuppressWarnings("unchecked")
public class BusCardCardRechargeHistoryAdapter extends BaseMultiItemQuickAdapter<BusCardRechargesItemEntity, BaseViewHolder> {
    /**
     * Used only to resolve colors while binding status labels. This public field hides the library
     * superclass's field of the same name, so colors here always come from the constructor
     * argument.
     */
    public Context mContext;

    /**
     * The list goes to the superclass as its backing data. Every layout must be registered here,
     * before the first bind, so the library can inflate a row for each type.
     */
    public BusCardCardRechargeHistoryAdapter(Context mContext, List<BusCardRechargesItemEntity> data) {
        super(data);
        this.mContext = mContext;
        //注册不同的展示类型来匹配item布局
        addItemType(0, R.layout.layout_item_common_history_title);
        addItemType(1, R.layout.layout_item_beijing_bus_card_card_recharge_history_data);
        // No case in convert handles type 2, so these rows show the layout exactly as inflated.
        addItemType(2, R.layout.layout_item_beijing_bus_card_card_recharge_history_title);
    }

    @Override
    public void convert(BaseViewHolder helper, BusCardRechargesItemEntity item) {
        // Only types 0 and 1 are bound; a row of any other type keeps the content its layout was
        // inflated with.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.textView_common_history_title, item.title);
                break;
            case 1:
                // For data rows, busCardRecharge is dereferenced here and below without a null
                // check, so a type 1 entity must carry it.
                helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_date, item.subtitle);
                // The fee string is an amount in fen. A null or empty string clears the price view.
                String tradeFee = item.busCardRecharge.getTradeFee();
                if (!TextUtils.isEmpty(tradeFee)) {
                    int feeFen = 0;  //以分为单位的金额
                    try {
                        // A string that is not a whole number, such as "12.5" or "abc", raises
                        // NumberFormatException. That exception is swallowed, so feeFen stays 0
                        // and the 0 is what gets formatted.
                        feeFen = Integer.valueOf(tradeFee);
                    } catch (NumberFormatException e) {
                        //do nothing
                    }
                    // Shown in yuan with the fen: "1250" shows 12.50元 and "99" shows 0.99元.
                    helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_price, MathUtil.formatMoney(String.valueOf(feeFen)) + "元");
                } else {
                    helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_price, "");
                }
                // A null status is switched on as an empty string, because switching on a null
                // String throws NullPointerException.
                String orderStatus = item.busCardRecharge.getOrderStatus();
                // -1 means "no known status". It remains when the string is null, empty or
                // unlisted, and then the second switch matches nothing. The status view then keeps
                // its previous text and color, which for a recycled holder belong to the last row
                // it showed.
                int status = -1;
                switch (orderStatus == null ? "" : orderStatus) {
                    case "1": //未支付
                        status = 0;
                        break;
                    case "2": //支付中
                        status = 1;
                        break;
                    case "3": //已付款未充值
                        status = 2;
                        break;
                    case "5": //已付款充值失败
                        status = 3;
                        break;

                    // The internal numbers do not follow the server codes from here on. For
                    // example, "6" becomes 7, "7" becomes 6 and "8" becomes 5, so a new code must
                    // be added to both switches with matching numbers.
                    case "4": //充值成功
                        status = 4;
                        break;
                    case "6": //已退款
                        status = 7;
                        break;
                    case "7": //超时已关闭
                        status = 6;
                        break;
                    case "8": //未付款已关闭
                        status = 5;
                        break;
                    case "9": //付款失败已关闭
                        status = 8;
                        break;
                }
                // The color follows the outcome: orange while payment is in progress, red when
                // money was taken but the recharge did not happen, green on success, and secondary
                // black for every closed, refunded or unpaid case.
                switch (status) {
                    case 0://未支付
                        helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, R.string.not_yet_paid)
                                .setTextColor(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, ContextCompat.getColor(mContext, R.color.textColorBlackSecond));
                        break;
                    case 1: //支付中
                        helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, R.string.pay_in_progress)
                                .setTextColor(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, ContextCompat.getColor(mContext, R.color.orange));
                        break;
                    case 2: //已付款未充值
                        helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, R.string.already_paid_not_yet_recharge)
                                .setTextColor(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, ContextCompat.getColor(mContext, R.color.red));
                        break;
                    case 3://已付款充值失败
                        helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, R.string.already_paid_recharge_fail)
                                .setTextColor(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, ContextCompat.getColor(mContext, R.color.red));
                        break;
                    case 4: //充值成功
                        helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, R.string.recharge_success)
                                .setTextColor(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, ContextCompat.getColor(mContext, R.color.green));
                        break;
                    case 5://未支付已取消
                        helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, R.string.not_yet_paid_has_been_closed)
                                .setTextColor(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, ContextCompat.getColor(mContext, R.color.textColorBlackSecond));
                        break;
                    case 6: //充值超时已关闭
                        helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, R.string.payment_has_timeout_and_has_been_closed)
                                .setTextColor(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, ContextCompat.getColor(mContext, R.color.textColorBlackSecond));
                        break;
                    case 7://已退款
                        helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, R.string.has_been_refunds)
                                .setTextColor(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, ContextCompat.getColor(mContext, R.color.textColorBlackSecond));
                        break;
                    case 8:
                        helper.setText(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, R.string.payment_has_been_failed_and_has_been_closed)   //付款失败已取消
                                .setTextColor(R.id.textView_beijing_bus_card_card_recharge_history_activity_item_status, ContextCompat.getColor(mContext, R.color.textColorBlackSecond));
                        break;
                }

                // Ends the data-row case, so control does not fall out of the outer switch into
                // nothing.
                break;
        }
    }
}
