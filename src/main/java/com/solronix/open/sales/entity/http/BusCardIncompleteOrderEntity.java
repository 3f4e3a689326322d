/*
 * Holds one bus-card transaction that has not completed, as a flat set of String fields with
 * getters and setters. It shares field names with BusCardRechargesEntity but lacks outOrderNo and
 * closeTime. Unlike that class, it is not Parcelable, so it cannot be put into a Parcel the same
 * way.
 */
package com.solronix.open.sales.entity.http;

/**
 * 公交卡未完成交易列表实体
 */
public class BusCardIncompleteOrderEntity {
    /**
     * No constructor is declared, so the implicit no-argument one leaves every field null until a
     * setter or direct assignment fills it.
     */
    public String id;
    public String orderId;
    public String sysOrderIdPay;
    public String transactionIdPay;
    public String busCardNo;
    public String tradeFee;
    public String orderStatus;
    public String createTime;
    public String payTime;
    public String payChannel;

    public String getBusCardNo() {
        return busCardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSysOrderIdPay() {
        return sysOrderIdPay;
    }

    /**
     * The fee is kept as text and nothing here parses it. Callers must handle null or non-numeric
     * values.
     */
    public String getTradeFee() {
        return tradeFee;
    }

    public String getTransactionIdPay() {
        return transactionIdPay;
    }

    public void setBusCardNo(String busCardNo) {
        this.busCardNo = busCardNo;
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

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setSysOrderIdPay(String sysOrderIdPay) {
        this.sysOrderIdPay = sysOrderIdPay;
    }

    public void setTradeFee(String tradeFee) {
        this.tradeFee = tradeFee;
    }

    public void setTransactionIdPay(String transactionIdPay) {
        this.transactionIdPay = transactionIdPay;
    }
}
