package com.solronix.open.sales.entity.http.resp;

/**
 * 补录审核结果. status "0" means still auditing, "1" passed, "2" failed with its reason.
 */
public class MakeCardRecordGetAuditRespEntity {

    public String status;
    public String reason;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
