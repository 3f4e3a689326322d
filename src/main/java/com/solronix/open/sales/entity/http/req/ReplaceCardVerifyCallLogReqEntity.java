/*
 * Pairs a phone number with a list of CallLogEntity records for a call-log check request.
 */
package com.solronix.open.sales.entity.http.req;

import com.solronix.open.sales.entity.http.CallLogEntity;

import java.util.List;

/**
 * 通话记录上报校验请求
 *
 */

public class ReplaceCardVerifyCallLogReqEntity extends HttpBaseReqEntity {
    /**
     * 手机号
     */
    public String phone;
    /**
     * 通话记录
     */
    public List<CallLogEntity> mailList;

    /**
     * Stores the caller's list reference as is, so later changes to that list show up in this
     * request and getMailList returns the same object; a null list stays null.
     */
    public ReplaceCardVerifyCallLogReqEntity(String phone, List<CallLogEntity> mailList) {
        this.phone = phone;
        this.mailList = mailList;
    }

    public List<CallLogEntity> getMailList() {
        return mailList;
    }

    public String getPhone() {
        return phone;
    }

    public void setMailList(List<CallLogEntity> mailList) {
        this.mailList = mailList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
