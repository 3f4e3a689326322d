/*
 * Holds three String values and a list of CallLogEntity items, each with a getter and setter.
 * Nothing is parsed, so restNums stays text, and mailList stays null if it is never set.
 */
package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.http.CallLogEntity;

import java.util.List;

public class ReplaceCardVerifyCallLogRespEntity {

    public String isShowSign;
    public String restNums;
    public List<CallLogEntity> mailList;
    public String status;

    public String getIsShowSign() {
        return isShowSign;
    }

    public void setIsShowSign(String isShowSign) {
        this.isShowSign = isShowSign;
    }

    public String getRestNums() {
        return restNums;
    }

    public void setRestNums(String restNums) {
        this.restNums = restNums;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<CallLogEntity> getMailList() {
        return mailList;
    }

    public void setMailList(List<CallLogEntity> mailList) {
        this.mailList = mailList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
