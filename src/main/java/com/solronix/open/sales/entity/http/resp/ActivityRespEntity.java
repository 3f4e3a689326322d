/*
 * Wraps a response in two fields: content holds the ActivityEntity payload and result holds a
 * String outcome. Both start null until set.
 */
package com.solronix.open.sales.entity.http.resp;

public class ActivityRespEntity {

    public ActivityEntity content;
    public String result;

    public ActivityEntity getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }

    public void setContent(ActivityEntity content) {
        this.content = content;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
