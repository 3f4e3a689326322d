/*
 * Holds one row of recharge history as plain strings, kept in public fields and mirrored by getter
 * and setter pairs. No value is parsed, checked or converted here, so amounts, times and state
 * come back exactly as they were stored.
 */
package com.solronix.open.sales.entity.http.resp;

public class SolronixRechargeHistoryEntity {
    /**
     * Every field is public and a String, so a caller may assign directly and skip the setters.
     * Amounts such as faceFee and payMoney must be parsed by whoever does arithmetic on them.
     */
    public String createTime;
    public String faceFee;
    public String orderId;
    public String payMoney;
    public String payType;
    public String phone;
    public String specialExplain;
    public String state;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFaceFee() {
        return faceFee;
    }

    public void setFaceFee(String faceFee) {
        this.faceFee = faceFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSpecialExplain() {
        return specialExplain;
    }

    public void setSpecialExplain(String specialExplain) {
        this.specialExplain = specialExplain;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
