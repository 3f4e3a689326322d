/*
 * Holds the content of one message: type, business category, title, text, redirect address,
 * sender, create and expiry times, and a list of MultiMediaEntity attachments. Besides a
 * no-argument constructor and a six-argument constructor, a copy constructor rebuilds the
 * attachment list item by item. As a result, the copy does not share that list or its entries with
 * the source.
 */
package com.solronix.open.sales.entity.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息内容实体
 */
public class MessageBodyEntity {
    /**
     * 消息内容类型
     */
    public String type;
    /**
     * 业务场景
     */
    public String category;
    /**
     * 标题
     */
    public String title;
    /**
     * 附件
     */
    public List<MultiMediaEntity> annex;
    /**
     * 消息内容
     */
    public String content;
    /**
     * 消息跳转地址
     */
    public String redirectUrl;
    /**
     * 消息创建时间
     */
    public String noticeCreateTime;
    /**
     * 消息有效结束时间
     */
    public String noticeExpTime;
    /**
     * 消息发送方
     */
    public String noticeSender;

    public MessageBodyEntity() {
    }

    /**
     * 拷贝构造，附件逐个复制
     *
     * @param body 被拷贝对象
     */
    public MessageBodyEntity(MessageBodyEntity body) {
        // Scalar fields are copied as the same String references, which is enough because Strings
        // are immutable.
        this.type = body.getType();
        this.category = body.getCategory();
        this.title = body.getTitle();
        this.content = body.getContent();
        this.redirectUrl = body.getRedirectUrl();
        this.noticeCreateTime = body.getNoticeCreateTime();
        this.noticeExpTime = body.getNoticeExpTime();
        this.noticeSender = body.getNoticeSender();
        // A null source list leaves annex null rather than empty, while an empty source list gives
        // a new empty list.
        if (body.getAnnex() != null) {
            this.annex = new ArrayList<>();
            for (MultiMediaEntity item : body.getAnnex()) {
                // Only id, duration, name, size, url and type are carried over, so userId, mid and
                // filePath stay null in the copy.
                MultiMediaEntity multiMedia = new MultiMediaEntity();
                multiMedia.set_id(item.get_id());
                multiMedia.setFileDuration(item.getFileDuration());
                multiMedia.setFileName(item.getFileName());
                // getFileSize returns an int that is 0 for a missing or non-numeric size. So a
                // source size of null or "abc" becomes "0" here, while "1024" stays "1024".
                multiMedia.setFileSize(item.getFileSize() + "");
                multiMedia.setFileUrl(item.getFileUrl());
                // getType turns a null fileType into the text "null", which setType fails to parse
                // and stores as -1. A fileType of 3 copies as 3.
                multiMedia.setType(item.getType());
                this.annex.add(multiMedia);
            }
        }
    }

    /**
     * noticeCreateTime, noticeExpTime and noticeSender are not set here and remain null. The annex
     * list is kept by reference, not copied.
     */
    public MessageBodyEntity(String type, String category, String title, List<MultiMediaEntity> annex, String content, String redirectUrl) {
        this.type = type;
        this.category = category;
        this.title = title;
        this.annex = annex;
        this.content = content;
        this.redirectUrl = redirectUrl;
    }

    /**
     * @return 消息附件
     */
    public List<MultiMediaEntity> getAnnex() {
        return annex;
    }

    /**
     * @return 业务场景
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return 消息内容
     */
    public String getContent() {
        return content;
    }

    public String getNoticeCreateTime() {
        return noticeCreateTime;
    }

    public String getNoticeExpTime() {
        return noticeExpTime;
    }

    public String getNoticeSender() {
        return noticeSender;
    }

    /**
     * @return 消息跳转地址
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * @return 消息标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return 消息内容类型
     */
    public String getType() {
        return type;
    }

    public void setAnnex(List<MultiMediaEntity> annex) {
        this.annex = annex;
    }


    /**
     * @param category 业务场景
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNoticeCreateTime(String noticeCreateTime) {
        this.noticeCreateTime = noticeCreateTime;
    }

    public void setNoticeExpTime(String noticeExpTime) {
        this.noticeExpTime = noticeExpTime;
    }

    public void setNoticeSender(String noticeSender) {
        this.noticeSender = noticeSender;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param type 消息内容类型
     */
    public void setType(String type) {
        this.type = type;
    }
}
