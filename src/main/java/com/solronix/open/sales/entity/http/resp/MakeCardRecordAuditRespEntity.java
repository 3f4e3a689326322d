/*
 * Holds one value, a system order id kept as a String, readable and writable both directly and
 * through its getter and setter.
 */
package com.solronix.open.sales.entity.http.resp;

public class MakeCardRecordAuditRespEntity {

    /**
     * sysOrderId : 122700000002
     */

    public String sysOrderId;   //系统订单号

    public String getSysOrderId() {
        return sysOrderId ;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
