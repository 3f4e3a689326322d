/*
 * Holds an advertising payload made of a list of Banner records, each with an image address, a
 * link address and a title, plus a banner count kept as a string. Both classes are Serializable,
 * so the whole object graph can be written out together. Nothing ties bannerNum to the actual size
 * of the list.
 */
package com.solronix.open.sales.entity.http;

import java.io.Serializable;
import java.util.List;

/**
 * 广告
 */
public class AdvertingEntity implements Serializable {

    /**
     * Banner列表
     */
    public List<Banner> bannerList;
    /**
     * Banner数量
     */
    public String bannerNum;

    /**
     * This returns null when the list was never set, so callers should check it before iterating.
     */
    public List<Banner> getBannerList() {
        return bannerList;
    }

    /**
     * The count is returned as stored text. It is not parsed and not checked against
     * getBannerList().size().
     */
    public String getBannerNum() {
        return bannerNum;
    }

    /**
     * The list is kept by reference. The list instance passed in must itself be serializable for
     * serializing this object to succeed.
     */
    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBannerNum(String bannerNum) {
        this.bannerNum = bannerNum;
    }

    /**
     * banner
     */
    public static class Banner implements Serializable {

        /**
         * 图片地址
         */
        public String imgUrl;
        /**
         * 链接地址
         */
        public String linkUrl;
        /**
         * 标题
         */
        public String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
