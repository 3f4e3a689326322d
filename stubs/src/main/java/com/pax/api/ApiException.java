/*
 * Stand-in for the PAX POS SDK's ApiException (not served by any registry): a POS API call failed
 * with the SDK's error code (99: the POS service failed).
 */
package com.pax.api;

public class ApiException extends Exception {

    public ApiException(int code) {
        super("PAX API error " + code);
    }
}
