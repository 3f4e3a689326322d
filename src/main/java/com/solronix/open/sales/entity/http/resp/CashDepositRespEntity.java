/*
 * Carries a cash-deposit status response as thirteen public String fields with matching getters
 * and setters and no logic. Every value stays as the text received, including amounts, counts,
 * times and the Y/N deposit flag, so callers must parse or compare the text themselves. The
 * threshold data comes in two parallel groups: thresholdValue, meetCondTime and needNum, and the
 * activeCard-prefixed fields that hold the same kinds of value for the other card kind. Because
 * the fields are public, they can be written directly as well as through the setters.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * Description: 现金保证金状态 响应Entity{@link #getDepositState()}<br>
 */

public class CashDepositRespEntity {

    /**
     * //已缴纳保证金达到门槛所需时间（reachType为2字段才有） 例如：2011-1-20 12:17:33;
     */
    public String meetCondTime;

    /**
     * //现金保证金是否缴纳过（N：否；Y：是）
     */
    public String depositState;
    /**
     * //是否可退保证金
     */
    public String backMoneyTime;
    /**
     * 非新欧卡达到的门槛值
     */
    public String thresholdValue;
    /**
     * 距离下一个阶段还需要开销售卡数
     */
    public String needNum;
    /**
     * 卖卡累计实收金额
     */
    public String needValue;
    /**
     * 	已缴纳的保证金
     */
    public String depositFee;
    /**
     * 用户标识
     */
    public String userId;
    /**
     * 达到门槛的方式
     */
    public String reachType;
    /**
     * 退还金额时提供的标识
     */
    public String backTransactionId;
    /**
     * 新欧卡达到的门槛值
     */
    public String activeCardThresholdValue;
    /**
     * 新欧卡达到门槛时间
     */
    public String activeCardMeetCondTime;
    /**
     * 开通新欧卡距离下一个阶段还需要开销售卡数
     */
    public String activeCardNeedNum;

    /**
     * This getter and the two below return the activeCard group, which is kept separate from
     * thresholdValue, meetCondTime and needNum. Neither group is ever derived from the other.
     */
    public String getActiveCardMeetCondTime() {
        return activeCardMeetCondTime;
    }

    public String getActiveCardNeedNum() {
        return activeCardNeedNum;
    }

    public String getActiveCardThresholdValue() {
        return activeCardThresholdValue;
    }

    public String getBackMoneyTime() {
        return backMoneyTime;
    }

    public String getBackTransactionId() {
        return backTransactionId;
    }

    public String getDepositFee() {
        return depositFee;
    }

    /**
     * Returns the raw flag text with no boolean conversion, so callers compare it against "Y" or
     * "N" themselves.
     */
    public String getDepositState() {
        return depositState;
    }

    /**
     * The time is returned as unparsed text. According to its field note it is filled only for one
     * reachType, so it may be null otherwise.
     */
    public String getMeetCondTime() {
        return meetCondTime;
    }

    /**
     * Counts and amounts are strings here, and no numeric parsing or validation takes place in
     * this class.
     */
    public String getNeedNum() {
        return needNum;
    }

    public String getNeedValue() {
        return needValue;
    }

    public String getReachType() {
        return reachType;
    }

    public String getThresholdValue() {
        return thresholdValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setActiveCardMeetCondTime(String activeCardMeetCondTime) {
        this.activeCardMeetCondTime = activeCardMeetCondTime;
    }

    public void setActiveCardNeedNum(String activeCardNeedNum) {
        this.activeCardNeedNum = activeCardNeedNum;
    }

    public void setActiveCardThresholdValue(String activeCardThresholdValue) {
        this.activeCardThresholdValue = activeCardThresholdValue;
    }

    public void setBackMoneyTime(String backMoneyTime) {
        this.backMoneyTime = backMoneyTime;
    }

    public void setBackTransactionId(String backTransactionId) {
        this.backTransactionId = backTransactionId;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public void setDepositState(String depositState) {
        this.depositState = depositState;
    }

    public void setMeetCondTime(String meetCondTime) {
        this.meetCondTime = meetCondTime;
    }

    public void setNeedNum(String needNum) {
        this.needNum = needNum;
    }

    public void setNeedValue(String needValue) {
        this.needValue = needValue;
    }

    public void setReachType(String reachType) {
        this.reachType = reachType;
    }

    public void setThresholdValue(String thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
