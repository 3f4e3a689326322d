/*
 * Unchecked, so it can cross call paths that declare no exceptions; the result code stays apart
 * from the message text.
 */
package com.solronix.open.sales.throwable;

/**
 * 接口返回非"200"结果时抛出, 携带返回码与信息
 */
public class HttpErrorResultException extends RuntimeException {

    public final String code;

    public HttpErrorResultException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
