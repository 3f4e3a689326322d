/*
 * Carries the invite code to look up, adding an inviteCode field to the common request base.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 邀请码查询请求
 */
public class CheckInviteCodeReqEntity extends HttpBaseReqEntity {

    public String inviteCode;

    public CheckInviteCodeReqEntity(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
