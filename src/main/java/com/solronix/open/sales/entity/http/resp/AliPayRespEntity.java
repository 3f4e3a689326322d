package com.solronix.open.sales.entity.http.resp;

/**
 * 支付宝下单. sign is the Alipay order string handed to PayTask.
 */
public class AliPayRespEntity {

    public String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
