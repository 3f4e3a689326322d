/*
 * Wraps one system order number in a request whose base fields, including the token built from the
 * stored user, are set at construction.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 发送系统订单号作为所需参数的公共HTTP请求实体
 *
 */
public class CommonSysOrderReqEntity extends HttpBaseReqEntity {

    public String sysOrderId;

    public CommonSysOrderReqEntity(String sysOrderId) {
        super();

        this.sysOrderId = sysOrderId;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
