package com.solronix.open.sales.entity.http.resp;

/**
 * 用户支付状态: payStatus "1" paid, "0" not yet.
 */
public class UserPayStatusRespEntity {
    public String payStatus;

    public String getPayStatus() {
        return payStatus;
    }
}
