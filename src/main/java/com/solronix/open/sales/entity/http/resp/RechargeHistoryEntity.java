/*
 * Holds five String values for one element, each with a plain getter and setter; it is the element
 * type of the list inside RecordEntity, which RechargeHistoryRespEntity in turn wraps through its
 * records field.
 */
package com.solronix.open.sales.entity.http.resp;

public class RechargeHistoryEntity {

    public String rechFee;
    public String type;
    public String orderStatus;
    public String sysOrderId;
    /**
     * createTime is plain text, so any ordering or formatting by time is left to callers.
     */
    public String createTime;

    public String getRechFee() {
        return rechFee;
    }

    public void setRechFee(String rechFee) {
        this.rechFee = rechFee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


}
