/*
 * Reports the outcome of a purchase through three Strings: a status code, an invite code and a
 * description.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * 购买结果查询
 */
public class BuyPackageResultRespEntity {

    /**
     * These constants hold the status codes, so test with SUCCEED.equals(status). A status outside
     * "1" to "4" matches none of them.
     */
    public static final String IN_PROGRESS = "1";
    public static final String SUCCEED = "2";
    public static final String FAILED = "3";
    public static final String CLOSED = "4";
    public String status;//异常撤单 ：4 失败：3  成功：2  处理中：1
    public String inviteCode;
    public String descStr;

    public String getDescStr() {
        return descStr;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getStatus() {
        return status;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
