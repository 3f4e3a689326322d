/*
 * Event pairing a WebPayEntity with a jsbridge CallBackFunction, so whoever handles the payment
 * details also holds the callback that answers the web page's bridge call. Both references are
 * stored as given and can be replaced later through setters.
 */
package com.solronix.open.sales.entity.bus;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solronix.open.sales.entity.web.WebPayEntity;

public class BusEventWebPayEntity {

    public WebPayEntity payEntity;
    public CallBackFunction callback;

    public BusEventWebPayEntity(WebPayEntity payEntity, CallBackFunction callback) {
        this.payEntity = payEntity;
        this.callback = callback;
    }

    public CallBackFunction getCallback() {
        return callback;
    }

    public void setCallback(CallBackFunction callback) {
        this.callback = callback;
    }

    public void setPayEntity(WebPayEntity payEntity) {
        this.payEntity = payEntity;
    }

    public WebPayEntity getPayEntity() {

        return payEntity;
    }
}
