/*
 * Carries a sysOrderId, a type string and spbillCreateIP for a payment request, all three set
 * together by the constructor.
 */
package com.solronix.open.sales.entity.http.req;

public class UserPayReqEntity extends HttpBaseReqEntity {
    public String sysOrderId;
    public String type;
    public String spbillCreateIP;

    /**
     * Three positional strings; nothing is checked, so null or empty values are stored as given.
     */
    public UserPayReqEntity(String sysOrderId, String type, String spbillCreateIP) {
        this.sysOrderId = sysOrderId;
        this.type = type;
        this.spbillCreateIP = spbillCreateIP;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getType() {
        return type;
    }

    public String getSpbillCreateIP() {
        return spbillCreateIP;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSpbillCreateIP(String spbillCreateIP) {
        this.spbillCreateIP = spbillCreateIP;
    }
}
