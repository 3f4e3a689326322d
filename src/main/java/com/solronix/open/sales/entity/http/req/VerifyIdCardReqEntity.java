/*
 * Carries identity details to verify against a phone number: papers type and code, address, name
 * and period. The constructor sets all six at once, and setters allow changes afterwards.
 */
package com.solronix.open.sales.entity.http.req;

public class VerifyIdCardReqEntity extends HttpBaseReqEntity {
    public String phone;
    public String papersType;
    public String papersCode;
    public String userAddress;
    public String userName;
    public String period;

    /**
     * Takes six positional strings in the order phone, papersType, papersCode, userAddress,
     * userName, period. All six share one type, so a swap such as name and address compiles
     * without complaint, and null values are stored as given.
     */
    public VerifyIdCardReqEntity(String phone, String papersType, String papersCode, String userAddress, String userName, String period) {
        this.phone = phone;
        this.papersType = papersType;
        this.papersCode = papersCode;
        this.userAddress = userAddress;
        this.userName = userName;
        this.period = period;
    }

    public String getPhone() {
        return phone;
    }

    public String getPapersType() {
        return papersType;
    }

    public String getPapersCode() {
        return papersCode;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getPeriod() { return period; }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPapersType(String papersType) {
        this.papersType = papersType;
    }

    public void setPapersCode(String papersCode) {
        this.papersCode = papersCode;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPeriod(String period) { this.period = period; }
}
