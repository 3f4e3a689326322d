// Stand-in for the app's backend (which can't be had): the /yums/c/user endpoints.
package com.solronix.stub.server;

/** Login code, login and logout; changing the login phone. */
public class UserApi {

    private final State state;

    public UserApi(State state) {
        this.state = state;
    }

    /** /yums/c/user/getLoginCode: {phone} -> a code is "sent" (logged); data null. */
    public Object getLoginCode(StubServer.Call call) throws ApiException {
        String phone = knownPhone(call);
        state.newSmsCode(phone);
        return null;
    }

    /** /yums/c/user/login: {phone, authCode, type} -> the merchant, with a fresh tmsi. */
    public Object login(StubServer.Call call) throws ApiException {
        String phone = knownPhone(call);
        String code = call.str("authCode");
        if (code == null || code.isEmpty() || !state.useSmsCode(phone, code)) {
            throw new ApiException(ApiException.BAD_AUTH_CODE, "验证码错误或已失效");
        }
        Merchant m = state.userByPhone(phone);
        return m.loginView(state.newSession(m.userId));
    }

    /** /yums/c/user/loginout: {} -> the caller's session ends; data null. */
    public Object logout(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        state.endSession(m.userId);
        return null;
    }

    /**
     * /yums/c/user/getBindPhoneCode: {newPhone} -> a code is "sent" to the new phone (logged);
     * data null. The new phone must be free: not the merchant's own, not another merchant's.
     */
    public Object getBindPhoneCode(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        state.newSmsCode(freePhone(call, m));
        return null;
    }

    /**
     * /yums/c/user/bindPhone: {newPhone, authCode} -> the merchant logs in with the new phone from
     * now on; the session ends, so the app logs in again. data null.
     */
    public Object bindPhone(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String phone = freePhone(call, m);
        String code = call.str("authCode");
        if (code == null || code.isEmpty() || !state.useSmsCode(phone, code)) {
            throw new ApiException(ApiException.BAD_AUTH_CODE, "验证码错误或已失效");
        }
        if (!state.changePhone(m, phone)) {
            throw new ApiException(ApiException.BAD_REQUEST, "该手机号已被使用");
        }
        state.endSession(m.userId);
        return null;
    }

    /** The body's newPhone: 11 digits, and neither this merchant's phone nor another's. */
    private String freePhone(StubServer.Call call, Merchant m) throws ApiException {
        String phone = call.str("newPhone");
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "请输入11位手机号");
        }
        if (phone.equals(m.phone)) {
            throw new ApiException(ApiException.BAD_REQUEST, "新手机号与当前手机号相同");
        }
        if (state.userByPhone(phone) != null) {
            throw new ApiException(ApiException.BAD_REQUEST, "该手机号已被使用");
        }
        return phone;
    }

    /** The body's phone: 11 digits and a seeded merchant's. */
    private String knownPhone(StubServer.Call call) throws ApiException {
        String phone = call.str("phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "请输入11位手机号");
        }
        if (state.userByPhone(phone) == null) {
            throw new ApiException(ApiException.NO_SUCH_USER, "该手机号未注册商户");
        }
        return phone;
    }
}
