/*
 * Event wrapping a single message string, given at construction and exposed through a public field
 * and accessors.
 */
package com.solronix.open.sales.entity.bus;

public class BusEventMessageReceiveEntity {
    public String message;

    public BusEventMessageReceiveEntity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
