package com.solronix.open.sales.entity.http;

/**
 * 公告. type "1" to "4" pick the icon; any other value gets the default one.
 */
public class AnnouncementEntity {

    public String type;
    public String message;    // 公告内容

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
