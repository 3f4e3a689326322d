/*
 * Shows audit history entries in one row layout, through the library's single-type quick adapter,
 * with null passed as the initial data. Each row shows order id, dates, content, a colored status
 * and, only when present, a remark. getLastId reports the id of the last entry currently held, or
 * "0" when nothing is loaded.
 */
package com.solronix.open.sales.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.BusinessScopeHistoryEntity;

import java.util.List;

public class BusinessScopeHistoryAdapter extends BaseQuickAdapter<BusinessScopeHistoryEntity, BaseViewHolder> {
    public BusinessScopeHistoryAdapter() {
        super(R.layout.layout_item_business_scope_history, null);
    }

    /**
     * Returns "0" for an empty list. Otherwise it returns the last entry's id unchanged, including
     * a null id.
     */
    public String getLastId() {
        List<BusinessScopeHistoryEntity> list = getData();
        if (list.size() == 0) {
            return "0";
        } else {
            return list.get(list.size() - 1).getId();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, BusinessScopeHistoryEntity item) {
        helper.setText(R.id.textView_business_scope_history_item_order_id, item.getOrderId())
                .setText(R.id.textView_business_scope_history_item_create_date, item.getCreateTime())
                .setText(R.id.textView_business_scope_history_item_content, item.getContent())
                .setText(R.id.textView_business_scope_history_item_audit_date, item.getAuditTime());
        // 设置状态
        int status = -1;
        // State "1" is under review (orange), "2" succeeded (green) and "3" not passed (red). A
        // null or any other state keeps -1, and the status view is left as it was.
        switch (item.getState() == null ? "" : item.getState()) {
            case "1":
                status = 1;
                break;
            case "2":
                status = 0;
                break;
            case "3":
                status = 2;
                break;
        }

        switch (status) {
            case 1:
                helper.setText(R.id.textView_business_scope_history_item_status, R.string.audit_under_review)
                        .setTextColor(R.id.textView_business_scope_history_item_status, ContextCompat.getColor(mContext, R.color.orange));
                break;
            case 0:
                helper.setText(R.id.textView_business_scope_history_item_status, R.string.audit_succeed)
                        .setTextColor(R.id.textView_business_scope_history_item_status, ContextCompat.getColor(mContext, R.color.green));
                break;
            case 2:
                helper.setText(R.id.textView_business_scope_history_item_status, R.string.audit_not_passed)
                        .setTextColor(R.id.textView_business_scope_history_item_status, ContextCompat.getColor(mContext, R.color.red));
                break;
        }
        // In this library setGone(id, false) makes the view GONE and true makes it visible. A null
        // or empty reason therefore hides both the remark title and the remark text, and their
        // space collapses.
        if (TextUtils.isEmpty(item.getReason())) {
            helper.setGone(R.id.textView_business_scope_history_item_remark_title, false)
                    .setGone(R.id.textView_business_scope_history_item_remark, false);
        } else {
            helper.setGone(R.id.textView_business_scope_history_item_remark_title, true)
                    .setGone(R.id.textView_business_scope_history_item_remark, true)
                    .setText(R.id.textView_business_scope_history_item_remark, item.getReason());
        }
    }
}
