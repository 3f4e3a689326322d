package com.solronix.open.sales.entity.http.resp;

/**
 * 补录审核结果. status "0" means still auditing.
 */
public class MakeCardRecordGetAuditRespEntity {

    public String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
