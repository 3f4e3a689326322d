/*
 * Event bundling five strings about a web page: pageId, title, url, result and extra. The
 * constructor takes them in that order, which differs from the field declaration order. Callers
 * must match arguments against the signature, because all five are strings and a swap would
 * compile silently.
 */
package com.solronix.open.sales.entity.bus;

public class BusEventWebPageBackEntity {
    public String result;
    public String extra;
    public String url;
    public String title;
    public String pageId;

    /**
     * Each value is stored as given; null is accepted for any of them.
     */
    public BusEventWebPageBackEntity(String pageId,String title,String url,String result, String extra) {
        this.pageId = pageId;
        this.title = title;
        this.url = url;
        this.result = result;
        this.extra = extra;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
