/*
 * Holds a circulation-code status response made of two strings, an expiry time and an order id,
 * each with a getter and setter and no parsing.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * Description: 流通码状态 响应Entity<br>
 */

public class CirculationCodeRespEntity {

    /**
     * 流通码过期时间
     */
    public String expireTime;
    /**
     * 订单号
     */
    public String orderId;

    public String getExpireTime() {
        return expireTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
