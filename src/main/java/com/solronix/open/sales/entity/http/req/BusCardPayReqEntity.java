/*
 * Request entity that starts payment for a bus card order: platform flag, payment method, server
 * IP and the order id, all Strings set together by the constructor.
 */
package com.solronix.open.sales.entity.http.req;

public class BusCardPayReqEntity extends HttpBaseReqEntity {

    /**
     * The parameter order is payMan, type, spbillCreateIP, sysOrderId; because all are Strings, a
     * misordered call compiles and stores values in the wrong fields.
     */
    public BusCardPayReqEntity(String payMan, String type, String spbillCreateIP, String sysOrderId) {
        this.payMan = payMan;
        this.type = type;
        this.spbillCreateIP = spbillCreateIP;
        this.sysOrderId = sysOrderId;
    }

    /**
     * payMan : 平台标志
     * type : 支付方式
     * spbillCreateIP : 服务器IP
     * sysOrderId : 系统订单ID
     */

    public String payMan;
    public String type;
    public String spbillCreateIP;
    public String sysOrderId;

    public String getPayMan() {
        return payMan;
    }

    public String getSpbillCreateIP() {
        return spbillCreateIP;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getType() {
        return type;
    }

    public void setPayMan(String payMan) {
        this.payMan = payMan;
    }

    public void setSpbillCreateIP(String spbillCreateIP) {
        this.spbillCreateIP = spbillCreateIP;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
