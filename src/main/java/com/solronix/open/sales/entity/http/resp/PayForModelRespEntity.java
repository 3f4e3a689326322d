package com.solronix.open.sales.entity.http.resp;

/**
 * 套餐支付. sign is the Alipay order string handed to PayTask.
 */
public class PayForModelRespEntity {

    public String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
