package com.solronix.open.sales.entity.http.resp;

/**
 * 过户预审结果: flag and desc as any pre-audit, and sysOrderId, the order of a passed one (null
 * otherwise).
 */
public class TransferUserAheadAuditRespEntity extends AheadAuditRespEntity {

    public String sysOrderId;

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
