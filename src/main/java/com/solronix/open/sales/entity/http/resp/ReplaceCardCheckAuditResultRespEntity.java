/*
 * Holds two String values, orderStatus and reason, each with a plain getter and setter and no
 * checks, and either stays null if unset.
 */
package com.solronix.open.sales.entity.http.resp;

public class ReplaceCardCheckAuditResultRespEntity {

    public String orderStatus;
    public String reason;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
