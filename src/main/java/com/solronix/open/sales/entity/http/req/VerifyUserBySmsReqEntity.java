/*
 * Holds a phone number and an auth code as request input for verifying a user by SMS. The fields
 * are public and mirrored by plain accessors.
 */
package com.solronix.open.sales.entity.http.req;

public class VerifyUserBySmsReqEntity extends HttpBaseReqEntity{
    public String phoneNumber;
    public String authCode;

    public VerifyUserBySmsReqEntity(String phoneNumber, String authCode) {
        this.phoneNumber = phoneNumber;
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
