/*
 * Login request: super(phone) makes the phone the userId and the token seed, so the token is built
 * without any stored user; authCode and type are added on top.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 登录接口入参
 *
 */
public class LoginReqEntity extends HttpBaseReqEntity {

    public String authCode;
    public String phone;
    public String type;

    public LoginReqEntity(String authCode, String phone, String type) {
        super(phone);

        this.authCode = authCode;
        this.phone = phone;
        this.type = type;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

}
