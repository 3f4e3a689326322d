/*
 * Holds one row of the gift record exactly as received. result decides what kind of row it is, and
 * value, createTime and the other fields are passed through as text with plain getters and
 * setters.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * 赠送记录. result "2" 支出, "1"/"4" 赠送, "3" 返还. Amounts and times are kept as text.
 */
public class RechargeDonateEntity {

    public String orderId;
    public String createTime;
    public String value;
    public String phone;
    public String info;
    /**
     * Several codes share one meaning here: both "1" and "4" are gifts, so a check for gifts must
     * accept either value.
     */
    public String result;

    public String getOrderId() {
        return orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getValue() {
        return value;
    }

    public String getPhone() {
        return phone;
    }

    public String getInfo() {
        return info;
    }

    public String getResult() {
        return result;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
