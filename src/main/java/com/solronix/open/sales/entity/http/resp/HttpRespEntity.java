/*
 * Wraps an answer in the common envelope: code and msg stay text, while data takes the type
 * argument, so this one class serves every payload type.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * 接口返回的统一外层: {"code":"200","msg":…,"data":…}
 */
public class HttpRespEntity<T> {

    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
