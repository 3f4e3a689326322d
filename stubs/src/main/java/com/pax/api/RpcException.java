/*
 * Stand-in for the PAX POS SDK's RpcException (not served by any registry): the POS service could
 * not be reached.
 */
package com.pax.api;

public class RpcException extends Exception {
}
