/*
 * Holds one record of additional upload data: order id, phone, phone level, city name and creation
 * time, all as plain Strings. createTime is kept as text, so sorting or comparing records by time
 * needs parsing first. Nothing here checks its format.
 */
package com.solronix.open.sales.entity.http.resp;

public class AdditionalUploadDataRespEntity {
    public String cityName;
    public String createTime;
    public String orderId;
    public String phone;
    public String phoneLevel;

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneLevel() {
        return phoneLevel;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneLevel(String phoneLevel) {
        this.phoneLevel = phoneLevel;
    }
}
