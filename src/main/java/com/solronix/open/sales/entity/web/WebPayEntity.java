/*
 * Groups a payment request from web content: a code, a type string and a WebPayData payload. They
 * can be read and written directly through the public fields or through the accessors.
 */
package com.solronix.open.sales.entity.web;

public class WebPayEntity {
    public String code;
    public String type;
    public WebPayData data;

    public String getCode() {
        return code;
    }

    public WebPayData getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(WebPayData data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
