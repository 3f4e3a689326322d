/*
 * Holds an order id and an auth code for a verification-code request. Both are Strings set by the
 * constructor and changed only through setters.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 获取流转验证码请求
 *
 */

public class RequestNumbersCirculationReqEntity extends HttpBaseReqEntity {
    /**
     * 订单号
     */
    public String orderId;
    public String authCode;

    /**
     * The order id comes first and the auth code second; both are String, so swapping them
     * compiles and sends each value in the other's field.
     */
    public RequestNumbersCirculationReqEntity(String orderId, String authCode) {
        this.orderId = orderId;
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
