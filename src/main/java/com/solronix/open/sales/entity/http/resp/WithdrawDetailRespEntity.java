/*
 * Carries the details of one withdrawal as string fields with getter and setter pairs, keeping
 * money, status, times and error text as received without conversion or checks.
 */
package com.solronix.open.sales.entity.http.resp;

public class WithdrawDetailRespEntity {
    public String auditTime;
    /**
     * The field is spelled creatTime, and its accessors are getCreatTime and setCreatTime, so any
     * code or mapping that matches by name must use this spelling rather than createTime.
     */
    public String creatTime;
    /**
     * errMsg is stored independently of orderStatus; nothing here ties one to the other, so
     * callers decide when the message is meaningful.
     */
    public String errMsg;
    /**
     * fee and feeRemain are strings, so comparing or subtracting them needs parsing first; a null
     * or non-numeric value passes through unchanged.
     */
    public String fee;
    public String feeRemain;
    public String orderId;
    public String orderStatus;
    public String shortName;
    public String takeName;
    public String toAccountId;
    public String toAccountType;
    public String type;

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFeeRemain() {
        return feeRemain;
    }

    public void setFeeRemain(String feeRemain) {
        this.feeRemain = feeRemain;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTakeName() {
        return takeName;
    }

    public void setTakeName(String takeName) {
        this.takeName = takeName;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public String getToAccountType() {
        return toAccountType;
    }

    public void setToAccountType(String toAccountType) {
        this.toAccountType = toAccountType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
