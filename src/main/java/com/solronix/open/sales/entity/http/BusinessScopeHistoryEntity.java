/*
 * Holds one entry of the business scope application history exactly as received, with every field
 * kept as text and plain getters and setters. id serves as the paging key of the list, and reason
 * belongs to state "3", the not-passed case.
 */
package com.solronix.open.sales.entity.http;

/**
 * 经营范围申请记录. state "1" under review, "2" passed, "3" not passed. id pages the list.
 */
public class BusinessScopeHistoryEntity {

    public String id;
    public String orderId;
    public String content;
    public String state;
    public String reason;    // 未通过原因
    /**
     * createTime and auditTime are both plain text, and nothing here parses or compares them.
     */
    public String createTime;
    public String auditTime;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getContent() {
        return content;
    }

    public String getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }
}
