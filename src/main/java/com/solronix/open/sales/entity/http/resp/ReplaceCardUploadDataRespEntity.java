package com.solronix.open.sales.entity.http.resp;

/**
 * 补卡资料上传: the order the materials went into.
 */
public class ReplaceCardUploadDataRespEntity {

    public String sysOrderId;

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
