/*
 * Describes an installable package release: description, size, download and icon addresses,
 * minimum, display and target versions, package name, publish time and a validity tag. Every value
 * except validTag is a String with a plain getter and setter and no parsing.
 */
package com.solronix.open.sales.entity.http;

/**
 * apk实体
 */

public class PackageEntity {

    /**
     * 版本描述
     */
    public String desc;

    /**
     * 文件大小
     */
    public String fileSize;

    /**
     * 文件地址
     */
    public String filepath;

    /**
     * 图标地址
     */
    public String logoUrl;

    /**
     * 最低版本
     */
    public String minVersion;

    /**
     * 包名
     */
    public String packageName;

    /**
     * 发表时间
     */
    public String pubDate;

    /**
     * 显示版本
     */
    public String showVersion;

    /**
     * 目标版本
     */
    public String targetVersion;


    /**
     * 有效标识，默认1
     */
    public int validTag = 1;

    public String getDesc() {
        return desc;
    }

    /**
     * The size is returned as text, so callers must parse it themselves. Unlike MultiMediaEntity,
     * this class has no converting getter.
     */
    public String getFileSize() {
        return fileSize;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Versions are Strings, so this class does no ordering or comparison between minVersion,
     * showVersion and targetVersion.
     */
    public String getMinVersion() {
        return minVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    /**
     * This returns 1 unless setValidTag changed it, because the field initializer runs for every
     * new instance.
     */
    public int getValidTag() {
        return validTag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setShowVersion(String showVersion) {
        this.showVersion = showVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    /**
     * There is no range check, so any int, including 0 or a negative value, is stored.
     */
    public void setValidTag(int validTag) {
        this.validTag = validTag;
    }
}
