/*
 * Describes one job number of the merchant: who uses it, the city, the phone and when it was
 * created, all as text with plain accessors.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * 工号. mainAccount "1" marks the main account, which cannot be deleted.
 */
public class JobNumbersEntity {

    public String userName;
    public String cityName;
    public String phone;
    public String createTime;
    /**
     * This is text, not a boolean: "1" marks the main account, and the field stays null when the
     * answer omits it.
     */
    public String mainAccount;

    public String getUserName() {
        return userName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMainAccount() {
        return mainAccount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMainAccount(String mainAccount) {
        this.mainAccount = mainAccount;
    }
}
