package com.solronix.open.sales.entity.http.resp;

/**
 * 支付宝下单 (plain data): the order string Alipay's PayTask takes.
 */
public class AliPayRespEntity {
    public String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
