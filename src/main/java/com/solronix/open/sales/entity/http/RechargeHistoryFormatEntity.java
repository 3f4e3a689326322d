/*
 * Holds one recharge history row already shaped for display: creation time, order id, fee, status
 * text and a type code. The only constructor takes all five values, so every instance starts
 * filled; setters or public fields can change them later.
 */
package com.solronix.open.sales.entity.http;

/**
 * 本地封装的RechargeHistoryEntity，主要针对item进行优化
 */
public class RechargeHistoryFormatEntity {
    /**
     * createTime : 05/16 11:17
     * sysOrderId : H2017051611165400435
     * rechFee : 2.00
     * orderStatus : 成功
     * type ：是订单状态，用于拼接url进推单查询，如果real_order_status = 2 ：则 type为2，如果real_order_status =1（orderStatus成功）且judge_match=0，则type=0;如果real_order_status =1且judge_match=1，则type=4;
     */

    public String createTime;
    public String sysOrderId;
    /**
     * The fee is text such as "2.00", so no rounding or arithmetic happens here.
     */
    public String rechFee;
    public String orderStatus;
    public String type;

    /**
     * Stores type exactly as passed; the class derives nothing from the status values, so the
     * caller must already have turned them into the type code.
     */
    public RechargeHistoryFormatEntity(String createTime, String sysOrderId, String rechFee, String orderStatus, String type) {
        this.createTime = createTime;
        this.sysOrderId = sysOrderId;
        this.rechFee = rechFee;
        this.orderStatus = orderStatus;
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRechFee() {
        return rechFee;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRechFee(String rechFee) {
        this.rechFee = rechFee;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
