package com.solronix.open.sales.entity.http.req;

/**
 * 收款账户操作请求: the channel's pay type ("2" Alipay, "3" WeChat).
 */
public class PayTypeReqEntity extends HttpBaseReqEntity {

    public String payType;

    public PayTypeReqEntity(String payType) {
        this.payType = payType;
    }
}
