/*
 * Carries just a system order number, the same shape as CommonSysOrderReqEntity, while the base
 * constructor supplies token, userId and timestamp.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 获取联通受理单号接口入参
 *
 */
public class GetUniconAcceptOrderReqEntity extends HttpBaseReqEntity {

    public String sysOrderId;

    public GetUniconAcceptOrderReqEntity(String sysOrderId) {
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
