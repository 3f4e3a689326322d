package com.solronix.open.sales.entity.http.resp;

/**
 * 保证金微信下单 (plain data): the order number and the WeChat prepay id.
 */
public class DepositWechatPayRespEntity {

    public String orderNo;
    public String prepayId;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrepayId() {
        return prepayId;
    }
}
