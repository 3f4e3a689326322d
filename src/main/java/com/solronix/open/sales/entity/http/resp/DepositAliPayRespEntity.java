package com.solronix.open.sales.entity.http.resp;

/**
 * 保证金支付宝下单 (plain data): the order number and the order string for the Alipay cashier.
 */
public class DepositAliPayRespEntity {

    public String orderNo;
    public String orderInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
