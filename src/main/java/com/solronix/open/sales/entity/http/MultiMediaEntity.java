/*
 * Describes one multimedia file attached to a message: database and resource ids, owning user,
 * network and local paths, size, type, name and voice duration. Size and type are stored in one
 * form and exposed in another. fileSize is a String read back as an int, and fileType is an
 * Integer written and read as a String, with parse failures mapped to fixed values.
 */
package com.solronix.open.sales.entity.http;

/**
 * 多媒体实体
 */
public class MultiMediaEntity {

    /**
     * 数据库ID
     */
    public String _id;
    /**
     * 关联用户ID
     */
    public String userId;
    /**
     * 多媒体资源ID
     */
    public String mid;
    /**
     * 文件网络路径
     */
    public String fileUrl;
    /**
     * 文件本地路径
     */
    public String filePath;
    /**
     * 文件大小
     */
    public String fileSize;
    /**
     * 文件类型
     */
    public Integer fileType;
    /**
     * 文件名
     */
    public String fileName;
    /**
     * 语音文件时长
     */
    public String fileDuration;

    /**
     * @return 语音时长
     */
    public String getFileDuration() {
        return fileDuration;
    }

    /**
     * @return 文件名
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return 本地文件路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * @return 文件大小，无法解析时为0
     */
    public int getFileSize() {
        // Any parse failure, including null or "1.5", is swallowed and leaves size at 0, while
        // "2048" returns 2048.
        int size = 0;
        try{
            size = Integer.valueOf(fileSize);
        }catch (Exception e){
        }
        return size;
    }

    /**
     * @return 文件网络地址
     */
    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * @return 多媒体资源ID
     */
    public String getMid() {
        return mid;
    }

    /**
     * @return 文件类型
     */
    public String getType() {
        // String.valueOf on a null Integer gives the text "null", so an unset type reads back as
        // "null" rather than null.
        return String.valueOf(fileType);
    }

    /**
     * @return 用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return 数据库ID
     */
    public String get_id() {
        return _id;
    }

    /**
     * @param fileDuration 语音文件时长
     */
    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    /**
     * @param fileName 文件名
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     *
     * @param filePath 本地路径
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * @param fileSize 文件大小
     */
    public void setFileSize(String fileSize) {
        // The size is stored unparsed, and getFileSize does the conversion each time it is called.
        this.fileSize = fileSize;
    }

    /**
     * @param fileUrl 文件网络路径
     */
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * @param mid 多媒体文件ID
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * 如果type不是整数存成-1
     *
     * @param type 文件类型
     */
    public void setType(String type) {
        // A null type leaves fileType unchanged, so an earlier value survives. "2" stores 2, and
        // "mp3" stores -1.
        if (type != null) {
            try {
                this.fileType = Integer.parseInt(type);
            } catch (Exception e) {
                this.fileType = -1;
            }
        }

    }

    /**
     * @param userId 关联用户ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param _id 数据库本地ID
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Every field is listed by its stored value rather than through the converting getters, so
        // fileSize shows its raw text.
        return "MultiMediaEntity [_id=" + _id + ", userId=" + userId
                + ", mid=" + mid + ", fileUrl=" + fileUrl + ", filePath="
                + filePath + ", fileSize=" + fileSize + ", fileType="
                + fileType + ", fileName=" + fileName + ", fileDuration="
                + fileDuration + "]";
    }
}
