/*
 * Summarizes a message session as its type, a create time, a pinned flag, body text, an unread
 * count and a total count. It is Serializable, so it can be written out as one object.
 */
package com.solronix.open.sales.entity.http;

import java.io.Serializable;

/**
 * 会话
 */
public class MessageSessionEntity implements Serializable {

    /**
     * 消息类型
     */
    public String msgType;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 是否已置顶
     */
    public boolean stickTop;
    /**
     * 消息主体内容
     */
    public String body;
    /**
     * 未读
     */
    public int unread;
    /**
     * 消息总数
     */
    public int count;

    /**
     * Leaves both counts and createTime at 0, stickTop false and the strings null.
     */
    public MessageSessionEntity() {
    }

    /**
     * stickTop is a boxed Boolean that is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public MessageSessionEntity(String msgType, long createTime, Boolean stickTop, String body, int unread, int count) {
        this.msgType = msgType;
        this.createTime = createTime;
        this.stickTop = stickTop;
        this.body = body;
        this.unread = unread;
        this.count = count;
    }

    public String getBody() {
        return body;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMsgType() {
        return msgType;
    }

    /**
     * unread and count are independent ints, and nothing here keeps unread at or below count.
     */
    public int getUnread() {
        return unread;
    }

    public boolean isStickTop() {
        return stickTop;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setStickTop(boolean stickTop) {
        this.stickTop = stickTop;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
