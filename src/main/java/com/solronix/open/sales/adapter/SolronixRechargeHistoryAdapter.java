/*
 * Binds recharge history rows: type 0 rows show a title and type 1 rows are filled from a
 * SolronixRechargeHistoryEntity. convert formats the date, pay amount, phone and face value,
 * toggles the remark area and picks an icon from the pay type. It then sets a status line whose
 * colour, for every state but "4", is restored from a ColorStateList captured on the first type-1
 * bind and held in mStateDefaultColors.
 */
package com.solronix.open.sales.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.resp.SolronixRechargeHistoryEntity;
import com.solronix.open.sales.entity.view.HistoryItemEntity;
import com.solronix.open.sales.utils.DateUtil;
import com.solronix.open.sales.utils.MathUtil;
import com.solronix.open.sales.utils.PhoneNumberUtil;

/**
 * Row type 0 is a title and type 1 is a SolronixRechargeHistoryEntity.
 */
public class SolronixRechargeHistoryAdapter extends BaseMultiItemQuickAdapter<HistoryItemEntity, BaseViewHolder> {

    public Context mContext;

    /**
     * Filled once, on the first type-1 bind, and then reused for every row, so the layout's own
     * colours come back whenever a row is not in state "4".
     */
    private ColorStateList mStateDefaultColors;

    public SolronixRechargeHistoryAdapter(Context context) {
        super(null);
        mContext = context;

        addItemType(0, R.layout.layout_item_common_history_title);
        addItemType(1, R.layout.layout_item_solronix_recharge_history);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.textView_common_history_title, item.getData() + "");
                break;
            case 1:
                if (item.getData() instanceof SolronixRechargeHistoryEntity) {
                    SolronixRechargeHistoryEntity data = (SolronixRechargeHistoryEntity) item.getData();
                    // getFaceFee must be non-null and at least two characters long, or substring
                    // throws. Its last two characters are dropped before "元" is appended, so
                    // "5000" shows as "50元".
                    helper.setText(R.id.textView_recharge_history_item_order_num, data.getOrderId())
                            .setText(R.id.textView_recharge_history_item_date, DateUtil.formatDateTime(data.getCreateTime()))
                            .setText(R.id.textView_recharge_history_item_money, String.format(mContext.getString(R.string.total_money), MathUtil.formatMoney(data.getPayMoney())))
                            .setText(R.id.textView_recharge_history_item_phone, PhoneNumberUtil.formatPhoneNumber(data.getPhone()))
                            .setText(R.id.textView_recharge_history_item_face_value,data.getFaceFee().substring(0,data.getFaceFee().length()-2)+"元");
                    // An empty or null remark hides the remark area; any other remark is set and
                    // shown. Both branches set visibility, so a recycled row never keeps another
                    // row's remark.
                    if (TextUtils.isEmpty(data.getSpecialExplain())) {
                        helper.setVisible(R.id.linearLayout_recharge_history_item_remark, false);
                    } else {
                        helper.setText(R.id.linearLayout_recharge_history_item_remark, data.getSpecialExplain())
                                .setVisible(R.id.linearLayout_recharge_history_item_remark, true);
                    }

                    // Pay types "2" and "1" each have their own icon. Any other value, null
                    // included, falls through to icon_alipay_pay.
                    if ("2".equals(data.getPayType())) {
                        helper.setImageDrawable(R.id.imageView_recharge_history_item_icon,ContextCompat.getDrawable(mContext, R.drawable.icon_wechat_pay));
                    }else if("1".equals(data.getPayType())){
                        helper.setImageDrawable(R.id.imageView_recharge_history_item_icon,ContextCompat.getDrawable(mContext, R.drawable.pay_icon_kaika));
                    }else {
                        helper.setImageDrawable(R.id.imageView_recharge_history_item_icon,ContextCompat.getDrawable(mContext, R.drawable.icon_alipay_pay));
                    }
                    // Only state "4" sets a colour, green. The other states change only the text:
                    // "1", "2" and "0" each have their own label, and everything else gets the
                    // fallback. They get the colour the layout gives this view.
                    TextView stateView = helper.getView(R.id.textView_recharge_history_recharge_fail);
                    // The capture runs before any setTextColor call below. On the first bind it
                    // therefore records the layout's colours rather than the green used for state
                    // "4".
                    if (mStateDefaultColors == null) {
                        mStateDefaultColors = stateView.getTextColors();
                    }
                    if ("4".equals(data.getState())) {
                        helper.setText(R.id.textView_recharge_history_recharge_fail, R.string.recharge_success)
                                .setTextColor(R.id.textView_recharge_history_recharge_fail, ContextCompat.getColor(mContext, R.color.green));
                    } else {
                        // The checks run in the order "1", "2", "0". For example, "0" shows
                        // "等待支付", while a null state or "5" matches none and shows "充值失败".
                        helper.setText(R.id.textView_recharge_history_recharge_fail, "1".equals(data.getState()) ? "支付失败" : "2".equals(data.getState()) ? "充值处理中" : "0".equals(data.getState()) ? "等待支付" : "充值失败");
                        // Restoring the captured colours undoes any green left by an earlier state
                        // "4" row bound to this recycled view.
                        stateView.setTextColor(mStateDefaultColors);
                    }
                }
                break;
            default:
                break;
        }
    }
}
