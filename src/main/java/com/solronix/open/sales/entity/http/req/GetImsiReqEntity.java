/*
 * Sends an order number with the card values iccid, imsi and smsp; MadeCardGetImsiReqEntity
 * carries the same four fields plus deviceId.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 获取IMSI接口入参
 *
 */
public class GetImsiReqEntity extends HttpBaseReqEntity {

    public String sysOrderId;
    public String iccid;
    public String imsi;
    public String smsp;

    /**
     * The four strings are stored unchanged in the given order after the base fields are filled;
     * any of them may be null, since the constructor checks nothing.
     */
    public GetImsiReqEntity(String sysOrderId, String iccid, String imsi, String smsp) {
        super();

        this.sysOrderId = sysOrderId;
        this.iccid = iccid;
        this.imsi = imsi;
        this.smsp = smsp;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public String getSmsp() {
        return smsp;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setSmsp(String smsp) {
        this.smsp = smsp;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
