/*
 * Renders recharge history as a mixed list of section title rows (type 0) and order rows (type 1).
 * The base adapter chooses the layout from each item's type, and convert fills the matching views.
 * For an order row it shows the date, the price, a payment icon chosen by pay type, a colored
 * status label chosen by state, the formatted phone number, the order id and the face value.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.view.FlowRechargesItemEntity;
import com.solronix.open.sales.utils.PhoneNumberUtil;

import java.util.List;

public class FlowRechargeHistoryAdapter extends BaseMultiItemQuickAdapter<FlowRechargesItemEntity, BaseViewHolder> {

    /**
     * Used to resolve the formatted price string, the payment drawables and the status colors.
     */
    public Context mContext;

    public FlowRechargeHistoryAdapter(Context context, List<FlowRechargesItemEntity> data) {
        super(data);
        mContext = context;
        // These type ids must match the item types the FlowRechargesItemEntity objects report,
        // since the base adapter picks the layout by that value.
        addItemType(0, R.layout.layout_item_common_history_title);
        addItemType(1, R.layout.layout_item_flow_recharge_history);
    }

    @Override
    public void convert(BaseViewHolder helper, FlowRechargesItemEntity item) {
        // Dispatches on the holder's view type. Title rows use only title, and order rows use
        // subtitle and flowRecharge.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.textView_common_history_title, item.title);
                break;
            case 1:
                helper.setText(R.id.textView_flow_recharge_history_item_date, item.subtitle);
                TextView priceTextView = helper.getView(R.id.textView_flow_recharge_history_item_price);
                // Price is an integer string divided by 100, so "1250" shows as 12.5 in the
                // two-digit format. A non-numeric value shows as 0. An empty value clears the text.
                int price = 0;
                String priceStr = item.flowRecharge.getPrice();
                if (!TextUtils.isEmpty(priceStr)) {
                    try {
                        // Values outside the int range also throw NumberFormatException here and
                        // so show as 0.
                        price = Integer.valueOf(priceStr);
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                    // Dividing by 100f keeps the fraction. Integer division would turn 1250 into
                    // 12 instead of 12.5.
                    priceTextView.setText(mContext.getString(R.string.price_value_keep_two_digits, price / 100f));
                } else {
                    priceTextView.setText("");
                }
                // Switching on a String throws NullPointerException when it is null, so payType
                // must be non-null. Values other than "1" to "3" set no drawable here, and the
                // view keeps whatever icon it already had.
                switch (item.flowRecharge.getPayType()) {
                    case "1":
                        priceTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_solronix_pay_small), null, null, null);
                        break;
                    case "2":
                        priceTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_wechat_pay_small), null, null, null);
                        break;
                    case "3":
                        priceTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_alipay_pay_small), null, null, null);
                        break;
                }
                // A null state is mapped to "", which matches no case. As with an unknown state,
                // the status view's visibility, text and color are left unchanged.
                switch (item.flowRecharge.getState() == null ? "" : item.flowRecharge.getState()) {
                    case "1": // 未支付
                        helper.setVisible(R.id.textView_flow_recharge_history_item_status, true);
                        // setText returns the helper, which allows setTextColor to be chained onto
                        // the same status view.
                        helper.setText(R.id.textView_flow_recharge_history_item_status, R.string.not_yet_paid).setTextColor(R.id.textView_flow_recharge_history_item_status, ContextCompat.getColor(mContext, R.color.textColorBlackSecond));
                        break;
                    case "2": // 支付失败
                        helper.setVisible(R.id.textView_flow_recharge_history_item_status, true);
                        helper.setText(R.id.textView_flow_recharge_history_item_status, R.string.pay_fail).setTextColor(R.id.textView_flow_recharge_history_item_status, ContextCompat.getColor(mContext, R.color.orange));
                        break;
                    case "3": // 支付成功，未充值
                        helper.setVisible(R.id.textView_flow_recharge_history_item_status, true);
                        helper.setText(R.id.textView_flow_recharge_history_item_status, R.string.already_paid_not_yet_recharge).setTextColor(R.id.textView_flow_recharge_history_item_status, ContextCompat.getColor(mContext, R.color.red));
                        break;
                    case "4": // 充值失败
                        helper.setVisible(R.id.textView_flow_recharge_history_item_status, true);
                        helper.setText(R.id.textView_flow_recharge_history_item_status, R.string.already_paid_recharge_fail).setTextColor(R.id.textView_flow_recharge_history_item_status, ContextCompat.getColor(mContext, R.color.red));
                        break;
                    case "5": // 充值成功
                        helper.setVisible(R.id.textView_flow_recharge_history_item_status, true);
                        helper.setText(R.id.textView_flow_recharge_history_item_status, R.string.recharge_success).setTextColor(R.id.textView_flow_recharge_history_item_status, ContextCompat.getColor(mContext, R.color.green));
                        break;
                    case "6": // 订单已关闭
                        helper.setVisible(R.id.textView_flow_recharge_history_item_status, true);
                        helper.setText(R.id.textView_flow_recharge_history_item_status, R.string.has_been_closed).setTextColor(R.id.textView_flow_recharge_history_item_status, ContextCompat.getColor(mContext, R.color.textColorBlackSecond));
                        break;
                }
                // The phone string goes through PhoneNumberUtil before display.
                helper.setText(R.id.textView_flow_recharge_history_item_desc, PhoneNumberUtil.formatPhoneNumber(item.flowRecharge.getPhone()));
                helper.setText(R.id.textView_flow_recharge_history_item_order_id, item.flowRecharge.getOrderId());
                // The face value is the raw concatenation of proNum and proUnit with no scaling,
                // unlike FlowRechargeAdapter.render, which divides proNum by 100.
                helper.setText(R.id.textView_flow_recharge_history_item_face_value, item.flowRecharge.getProNum() + item.flowRecharge.getProUnit());
                break;
        }
    }
}
