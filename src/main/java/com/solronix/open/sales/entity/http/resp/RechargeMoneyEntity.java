/*
 * Holds four String values per entry and bases equality and hashing on fee alone, so collections
 * treat entries with the same fee as duplicates whatever their discount, status or selected
 * values.
 */
package com.solronix.open.sales.entity.http.resp;

import android.text.TextUtils;

/**
 * 充值面额数据实体类
 */
public class RechargeMoneyEntity {

    public String discount;
    public String fee;     // 充值面额
    public String status;  // 充值面额状态
    public String selected;// 充值面额选中状态

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    // Two entries are equal when their fee matches
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RechargeMoneyEntity)) {
            return false;
        }
        RechargeMoneyEntity entity = (RechargeMoneyEntity) obj;
        // TextUtils.equals treats two null fees as equal, and the instanceof test has already
        // returned false for a null argument.
        return TextUtils.equals(this.fee, entity.getFee());
    }

    @Override
    public int hashCode() {
        // Uses 0 for a null fee, so two entries with null fees, which equals treats as equal, also
        // share a hash code.
        return fee == null ? 0 : fee.hashCode();
    }
}
