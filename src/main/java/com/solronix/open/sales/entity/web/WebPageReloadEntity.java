/*
 * Carries a URL and a description for a page reload request, exposed both as public fields and
 * through getters and setters.
 */
package com.solronix.open.sales.entity.web;

public class WebPageReloadEntity {
    public String url;
    public String depiction;

    public String getDepiction() {
        return depiction;
    }

    public String getUrl() {
        return url;
    }

    public void setDepiction(String depiction) {
        this.depiction = depiction;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
