/*
 * Request entity for changing a phone number, sending the new number with a verification code.
 */
package com.solronix.open.sales.entity.http.req;

public class ChangePhoneNumReqEntity extends HttpBaseReqEntity {

    /**
     * newPhone : 新手机号
     * authCode : 验证码
     */

    public String newPhone;
    public String authCode;

    /**
     * The new number comes first and the code second; both are Strings, stored as given with no
     * format check here.
     */
    public ChangePhoneNumReqEntity(String newPhone, String authCode) {
        this.newPhone = newPhone;
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }
}
