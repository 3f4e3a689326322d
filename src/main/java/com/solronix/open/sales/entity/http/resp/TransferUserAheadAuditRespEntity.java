package com.solronix.open.sales.entity.http.resp;

/**
 * Carries only sysOrderId, which is null until set.
 */
public class TransferUserAheadAuditRespEntity {

    public String sysOrderId;

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
