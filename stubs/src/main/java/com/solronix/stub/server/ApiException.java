// Stand-in for the app's backend (which can't be had): a non-200 answer.
package com.solronix.stub.server;

/** Thrown by a handler; the server answers {"code":code,"msg":message,"data":null}. */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    public static final String BAD_REQUEST = "400";    // missing or malformed field
    public static final String NOT_LOGGED_IN = "401";  // no live session
    public static final String NO_SUCH_USER = "403";   // phone or user not known
    public static final String BAD_AUTH_CODE = "638";  // the app clears the code box on it

    public final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
