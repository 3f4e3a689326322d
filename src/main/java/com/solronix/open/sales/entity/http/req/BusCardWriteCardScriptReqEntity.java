/*
 * Request entity that sends an order id with a list of BusCardAPDUEntity items for a card-writing
 * script.
 */
package com.solronix.open.sales.entity.http.req;

import com.solronix.open.sales.entity.http.BusCardAPDUEntity;

import java.util.List;

public class BusCardWriteCardScriptReqEntity extends HttpBaseReqEntity {

    /**
     * 订单ID
     */
    public String sysOrderId;
    /**
     * APDU
     */
    public List<BusCardAPDUEntity> apdus;

    /**
     * The list is stored as the same reference the caller passes, so later changes to that list,
     * or a null, show up in this request.
     */
    public BusCardWriteCardScriptReqEntity(String sysOrderId, List<BusCardAPDUEntity> apdus) {
        this.sysOrderId = sysOrderId;
        this.apdus = apdus;
    }

    public List<BusCardAPDUEntity> getApdus() {
        return apdus;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setApdus(List<BusCardAPDUEntity> apdus) {
        this.apdus = apdus;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
