package com.solronix.open.sales.entity.http.resp;

/**
 * 支付宝下单: the order awaiting payment and its Alipay order string (sign), handed to PayTask.
 */
public class AliPayRespEntity {

    public String orderId;
    public String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getSign() {
        return sign;
    }
}
