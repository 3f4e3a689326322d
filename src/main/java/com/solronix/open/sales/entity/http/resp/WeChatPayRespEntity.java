package com.solronix.open.sales.entity.http.resp;

/**
 * 微信下单 (plain data): the prepay order WeChat's PayReq takes.
 */
public class WeChatPayRespEntity {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
