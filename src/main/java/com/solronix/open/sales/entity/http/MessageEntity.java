/*
 * Represents one message: ids, type, sender, recipient, a MessageBodyEntity body, unread and
 * pinned flags, and create and expiry times. The times are stored as Strings but exposed as
 * numbers, and overloaded setters accept either a long or a String. The getters fall back to 0
 * when the stored text is not a valid integer.
 */
package com.solronix.open.sales.entity.http;

/**
 * 消息实体
 */
public class MessageEntity {
    /**
     * 消息ID
     */
    public String msgId;
    /**
     * 消息类型
     */
    public String msgType;
    /**
     * 消息主体
     */
    public MessageBodyEntity body;
    /**
     * 发送方
     */
    public String sender;
    /**
     * 接收方
     */
    public String recipient;
    /**
     * 消息创建时间
     */
    public String createTime;
    /**
     * 过期时间
     */
    public String expTime;
    /**
     * 是否未读
     */
    public boolean unread;
    /**
     * 是否置顶
     */
    public boolean isStickTop = false;

    /**
     * @return 消息主体
     */
    public MessageBodyEntity getBody() {
        return body;
    }

    /**
     * @return 消息创建时间，无法解析时为0
     */
    public long getCreateTime() {
        // Long.parseLong throws NumberFormatException for null as well, so an unset createTime
        // also yields 0. For example, "12345" returns 12345, while "12.5" or null returns 0.
        try {
            return Long.parseLong(createTime);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * @return 过期时间，无法解析时为0
     */
    public Long getExpTime() {
        // This returns a boxed Long built by Long.valueOf. As with getCreateTime, null or
        // non-integer text gives 0.
        try {
            return Long.valueOf(expTime);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * @return 消息ID
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * @return 消息类型
     */
    public String getMsgType() {
        return msgType;
    }

    /**
     * @return 接收方
     */
    public String getRecipient() {
        return recipient;
    }

    /**
     * @return 发送方
     */
    public String getSender() {
        return sender;
    }

    public boolean isStickTop() {
        return isStickTop;
    }

    /**
     * @return 是否未读
     */
    public boolean isUnread() {
        return unread;
    }

    /**
     * @param body 消息主体
     */
    public void setBody(MessageBodyEntity body) {
        this.body = body;
    }

    /**
     * @param createTime 消息创建时间
     */
    public void setCreateTime(long createTime) {
        // This stores the decimal text, so getCreateTime returns the same value. The String
        // overload below stores its argument unparsed.
        this.createTime = String.valueOf(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * @param expTime 过期时间
     */
    public void setExpTime(long expTime) {
        // This works like setCreateTime(long), so a round trip through getExpTime returns this
        // value.
        this.expTime = String.valueOf(expTime);
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    /**
     * @param msgId 消息ID
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * @param msgType 消息类型
     */
    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * @param recipient 接收方
     */
    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * @param sender 发送方
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * This writes the isStickTop field, which starts false.
     */
    public void setStickTop(boolean stickTop) {
        isStickTop = stickTop;
    }

    /**
     * @param unread 是否未读
     */
    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
