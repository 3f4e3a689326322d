/*
 * Holds the card payment check as text: orderStatus is compared against names such as CREATED and
 * PAYED, and leftFee is a yuan balance that is not parsed here.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * 制卡支付查询: 订单状态 (CREATED 未支付, PAYED 已支付 …) 与商户余额 (元)
 */
public class MadeCardCheckPayRespEntity {

    public String orderStatus;
    public String leftFee;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getLeftFee() {
        return leftFee;
    }

    public void setLeftFee(String leftFee) {
        this.leftFee = leftFee;
    }
}
