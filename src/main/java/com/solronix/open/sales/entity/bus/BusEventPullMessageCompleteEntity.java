/*
 * Event holding one message string; the constructor requires it, and the field stays public and
 * mutable afterwards.
 */
package com.solronix.open.sales.entity.bus;

public class BusEventPullMessageCompleteEntity {
    public String message;

    public BusEventPullMessageCompleteEntity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
