/*
 * Pairs a title with a content string for one header item. Both are set by the constructor and can
 * be replaced later through the setters, with no null check.
 */
package com.solronix.open.sales.entity.view;

public class AccountConsumptionHeadItemEntity {

    public String title;
    public String content;

    public AccountConsumptionHeadItemEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
