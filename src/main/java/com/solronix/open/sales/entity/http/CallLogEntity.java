package com.solronix.open.sales.entity.http;

/**
 * 通话记录 (one number of the call log checked when replacing a card). The adapter starts with
 * empty entries, which the user then fills in.
 */
public class CallLogEntity {

    public String phone;

    public CallLogEntity(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
