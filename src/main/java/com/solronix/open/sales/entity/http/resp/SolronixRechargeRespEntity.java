package com.solronix.open.sales.entity.http.resp;

/**
 * 充值下单. Members go in with the keys of the answer as a screen reads them.
 */
public class SolronixRechargeRespEntity {

    /**
     * 订单号, for closing the order while it awaits payment
     */
    public String orderId;
    /**
     * 订单状态, one of Constant.FlowOrderState
     */
    public String state;
    /**
     * The order string to pay; set only when the order awaits payment (Alipay)
     */
    public String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    public String getSign() {
        return sign;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
