/*
 * Holds user identity, city, attribute, payment and invite fields, plus a nested ShqpEntity and a
 * list of PayInfoEntity items. Every scalar is a String, including those that carry numbers or
 * states, so callers parse or compare the text themselves. Fields are public and mirrored by
 * getters and setters that do no checks, so values read back exactly as set, null included.
 */
package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.PayInfoEntity;
import com.solronix.open.sales.entity.ShqpEntity;

import java.util.List;

public class LoginRespEntity {

    /**
     * shqp : {"aliPhone","wxPhone"}
     * userName
     * userId
     * status : success
     * cityName : 重庆市
     * cityCode : 023
     * sign
     * attributeStr :
     * attribute :
     * attributeStatus : 2
     */

    public ShqpEntity shqp;
    public String userName;
    public String userId;
    public String status;
    public String cityName;
    /**
     * Kept as a String so a leading zero survives: the sample "023" parsed as an int would become
     * 23.
     */
    public String cityCode;
    public String sign;
    public String attributeStr;
    public String attribute;
    /**
     * Status is text ("2" in the sample), so compare with equals("2"); == on Strings tests
     * identity, not content.
     */
    public String attributeStatus;
    public String tmsi;                            //登陆记录补录用户身份类型
    public String defaultPayType;                  //默认支付方式
    /**
     * The limit is stored as text. Turning it into a number needs parsing, and a null or
     * non-numeric value makes new BigDecimal or Double.parseDouble throw.
     */
    public String withdrawLimit;                   //提现转账限额
    public String phone;
    public String inviteCode;              //邀请码
    /**
     * Null until set. The setter stores the given list reference, so later changes made through
     * that reference show up here too.
     */
    public List<PayInfoEntity> payInfoList;

    public String getAttribute() {
        return attribute;
    }

    public String getAttributeStatus() {
        return attributeStatus;
    }

    public String getAttributeStr() {
        return attributeStr;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDefaultPayType() {
        return defaultPayType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public List<PayInfoEntity> getPayInfoList() {
        return payInfoList;
    }

    public String getPhone() {
        return phone;
    }

    public ShqpEntity getShqp() {
        return shqp;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public String getTmsi() {
        return tmsi;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setAttributeStatus(String attributeStatus) {
        this.attributeStatus = attributeStatus;
    }

    public void setAttributeStr(String attributeStr) {
        this.attributeStr = attributeStr;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDefaultPayType(String defaultPayType) {
        this.defaultPayType = defaultPayType;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setPayInfoList(List<PayInfoEntity> payInfoList) {
        this.payInfoList = payInfoList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShqp(ShqpEntity shqp) {
        this.shqp = shqp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTmsi(String tmsi) {
        this.tmsi = tmsi;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWithdrawLimit(String withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }
}
