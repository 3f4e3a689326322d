/*
 * Carries the customer data for a transfer-out pre-audit: name, id number, period, type, phone
 * number, address and id document type. The seven String fields are filled by the constructor and
 * then only read or replaced through accessors that do no validation.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 携出用户预审
 *
 */

public class TransferUserAheadAuditReqEntity extends HttpBaseReqEntity {


    /**
     * 客户姓名
     */
    public String userName;

    /**
     * 证件号码
     */
    public String iDcard;

    /**
     * 期数
     */
    public String period;
    /**
     * 类型
     */
    public String type;
    /**
     * 手机号码
     */
    public String phoneNum;

    /**
     * 地址
     */
    public String userAddress;
    /**
     * 证件类型
     */
    public String papersType;


    /**
     * Arguments follow the field declaration order. Since all seven are String, a swapped pair
     * such as phoneNum and userAddress compiles and is sent in the wrong fields.
     */
    public TransferUserAheadAuditReqEntity(String userName, String iDcard, String period, String type, String phoneNum, String userAddress,String papersType) {
        this.userName = userName;
        this.iDcard = iDcard;
        this.period = period;
        this.type = type;
        this.phoneNum = phoneNum;
        this.userAddress = userAddress;
        this.papersType = papersType;
    }

    public String getPapersType() {
        return papersType;
    }

    public String getPeriod() {
        return period;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getType() {
        return type;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The accessors for iDcard are named getiDcard and setiDcard, so callers must use that exact
     * spelling.
     */
    public String getiDcard() {
        return iDcard;
    }

    public void setPapersType(String papersType) {
        this.papersType = papersType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setiDcard(String iDcard) {
        this.iDcard = iDcard;
    }
}
