/*
 * Identifies the order to abandon and a type string, which is stored without checking it against
 * any set of allowed values; credentials come from the base constructor.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 弃卡接口入参
 *
 */
public class GiveUpOpenCardReqEntity extends HttpBaseReqEntity {

    public String sysOrderId;
    public String type;

    public GiveUpOpenCardReqEntity(String sysOrderId, String type) {
        super();

        this.sysOrderId = sysOrderId;
        this.type = type;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getType() {
        return type;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
