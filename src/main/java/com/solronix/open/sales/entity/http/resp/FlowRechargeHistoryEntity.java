/*
 * Holds one traffic-recharge history record as nine String fields with getters and setters. It
 * also declares three payment-type constants for comparing against payType. Price, amount and unit
 * stay as text, and state is returned uncoded.
 */
package com.solronix.open.sales.entity.http.resp;

public class FlowRechargeHistoryEntity {

    /**
     * 1: 远特币支付,2:微信支付,3:支付宝
     */
    public static final String PAY_TYPE_SOLRONIX = "1";
    /**
     * Like the constant above, these are strings, so comparison with payType must use equals
     * rather than ==.
     */
    public static final String PAY_TYPE_WE_CHAT = "2";
    public static final String PAY_TYPE_ALI = "3";

    /**
     * 	日期
     */
    public String createTime;
    /**
     * 	id
     */
    public String id;
    /**
     * 	订单编号
     */
    public String orderId;
    /**
     * 1: 远特币支付,2:微信支付,3:支付宝
     */
    public String payType;
    /**
     * 	手机号
     */
    public String phone;
    /**
     * 	支付价格
     */
    public String price;
    /**
     * 	流量
     */
    public String proNum;
    /**
     * 	流量单位
     */
    public String proUnit;
    /**
     * 	状态
     */
    public String state;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the raw code, which callers compare against the PAY_TYPE constants.
     */
    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getProNum() {
        return proNum;
    }

    public String getProUnit() {
        return proUnit;
    }

    public String getState() {
        return state;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public void setProUnit(String proUnit) {
        this.proUnit = proUnit;
    }

    public void setState(String state) {
        this.state = state;
    }
}
