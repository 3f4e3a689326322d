/*
 * Reports a failed card write for one order. sysOrderId names the order and errCode carries the
 * failure code, both Strings set by the only constructor.
 */
package com.solronix.open.sales.entity.http.req;

public class WriteUnicomCardFailReqEntity extends HttpBaseReqEntity {
    public String sysOrderId;
    public String errCode;

    public WriteUnicomCardFailReqEntity(String sysOrderId, String errCode) {
        this.sysOrderId = sysOrderId;
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
