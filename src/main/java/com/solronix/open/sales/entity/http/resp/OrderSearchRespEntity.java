/*
 * Holds an order lookup result: a reason, a status code, a system order id, a phone number and a
 * remark, all text, each with a plain getter and setter.
 */
package com.solronix.open.sales.entity.http.resp;

public class OrderSearchRespEntity {

    /**
     * reason : 不符合大赢家活动
     * orderStatus : 0
     * sysOrderId : 201214041818152
     * phoneNumber
     * remark : 备注信息
     */

    public String reason;
    /**
     * Status code as text ("0" in the sample), so compare it with equals("0"). What each code
     * means is not defined here.
     */
    public String orderStatus;
    /**
     * Kept as a String: the sample has 15 digits, beyond int range, and text avoids any numeric
     * conversion.
     */
    public String sysOrderId;
    public String phoneNumber;
    public String remark;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
