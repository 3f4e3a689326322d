/*
 * Holds a device-id check response as five public String fields with getters and setters and no
 * logic. The fields carry the channel marker, its user-type text, the channel name, a description
 * string used in a device-move flow and a virtual serial flag.
 */
package com.solronix.open.sales.entity.http.resp;

public class CheckDeviceIdRespEntity {

    /**
     * 渠道的标识,如果页面上要显示渠道（老板玛,虚拟货币等请显示这个字段，请定义字符串：远特,厂家   常量区别）
     */
    public String attribute;
    /**
     * 用户类型(老板玛,虚拟货币等请显示这个字段)
     */
    public String attributeStr;
    /**
     * 渠道名字
     */

    public String channelName;
    /**
     * 移机流程，如果是老板玛机器并且已经上传的过老板玛，显示传该字符串
     */

    public String descStr;
    /**
     * 虚拟串号标识
     */
    public String superLived;

    /**
     * The explicit no-argument constructor leaves every field null until the setters or direct
     * field writes fill them.
     */
    public CheckDeviceIdRespEntity() {
    }

    public String getAttribute() {
        return attribute;
    }

    public String getAttributeStr() {
        return attributeStr;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDescStr() {
        return descStr;
    }

    public String getSuperLived() {
        return superLived;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setAttributeStr(String attributeStr) {
        this.attributeStr = attributeStr;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public void setSuperLived(String superLived) {
        this.superLived = superLived;
    }
}
