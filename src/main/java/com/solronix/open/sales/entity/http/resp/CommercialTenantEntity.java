/*
 * Holds a merchant profile of twenty-two String fields plus a nested ShqpEntity, and implements
 * Android's Parcelable so it can be passed between components. writeToParcel writes the twenty-two
 * strings in a fixed order and then asks shqp to write itself. The Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order and then builds the ShqpEntity from the
 * same Parcel. The write order and the read order together form the wire format, so any field
 * added, removed or moved must be changed in both places at the same position. Before writing, a
 * null shqp is replaced by an empty ShqpEntity, which changes this object and means a copy read
 * back from a parcel never has a null shqp.
 */
package com.solronix.open.sales.entity.http.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solronix.open.sales.entity.ShqpEntity;

public class CommercialTenantEntity implements Parcelable{
    /**
     * 地锦代理商ID
     */
    public String dealerId;
    /**
     * 公司名
     */
    public String companyName;
    /**
     * 公司地址
     */
    public String address;
    /**
     * 商家类型
     */
    public String merchantType;
    /**
     * 代理性质ID
     */
    public String natureId;
    /**
     * 代理性质
     */
    public String natureNickName;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 签约（Y签 N未签）
     */
    public String sign;
    /**
     * 商部签约时间
     */
    public String signTime;
    /**
     * 信用等级描述
     */
    public String creditLevelDesc;
    /**
     * 信用等级ID
     */
    public String creditLevel;
    /**
     * 信用额度：月销售额的X倍
     */
    public String creditNum;
    /**
     * 下级商户数量
     */
    public String lowerUserCount;
    /**
     * 级别ID
     */
    public String level;
    /**
     * 下一级别
     */
    public String nextLevel;
    /**
     * 使用功能 AC022拥有全部权限，其他什么都没有）
     */
    public String usePower;
    /**
     * （Y或N）
     */
    public String levelAllowUpd;
    /**
     * 距离下一级别还需排单订单数量
     */
    public String needNums;
    /**
     * 渠道标识
     */
    public String attribute;
    /**
     * This field has no doc comment. It is still part of the parcel format, sitting between
     * attribute and storeAddress in both the reader and the writer.
     */
    public String attributeStatus;
    /**
     * 地址信息
     */
    public String storeAddress;
    /**
     * 渠道说明
     */
    public String attributeStr;
    /**
     * 三好企划实体
     */
    public ShqpEntity shqp;

    /**
     * This is the only constructor declared here, so the class builds instances from a Parcel.
     * Each readString must match the writeString at the same position in writeToParcel, because a
     * Parcel keeps no field names, and any shift would put every later value into the wrong field.
     */
    public CommercialTenantEntity(Parcel in) {
        this.dealerId = in.readString();
        this.companyName = in.readString();
        this.address = in.readString();
        this.merchantType = in.readString();
        this.natureId = in.readString();
        this.natureNickName = in.readString();
        this.createTime = in.readString();
        this.sign = in.readString();
        this.signTime = in.readString();
        this.creditLevelDesc = in.readString();
        this.creditLevel = in.readString();
        this.creditNum = in.readString();
        this.lowerUserCount = in.readString();
        this.level = in.readString();
        this.nextLevel = in.readString();
        this.usePower = in.readString();
        this.levelAllowUpd = in.readString();
        this.needNums = in.readString();
        this.attribute = in.readString();
        this.attributeStatus = in.readString();
        this.storeAddress = in.readString();
        this.attributeStr = in.readString();
        // This read must stay last because the nested data is written last. It depends on
        // ShqpEntity(Parcel) reading exactly what ShqpEntity.writeToParcel wrote.
        this.shqp = new ShqpEntity(in);
    }

    /**
     * Android uses CREATOR to rebuild parceled instances. createFromParcel hands off to the Parcel
     * constructor, and newArray only allocates an array whose slots are all null.
     */
    public static final Creator<CommercialTenantEntity> CREATOR = new Creator<CommercialTenantEntity>() {
        @Override
        public CommercialTenantEntity createFromParcel(Parcel in) {
            return new CommercialTenantEntity(in);
        }

        @Override
        public CommercialTenantEntity[] newArray(int size) {
            return new CommercialTenantEntity[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getAttributeStatus() {
        return attributeStatus;
    }

    public String getAttributeStr() {
        return attributeStr;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public String getCreditLevelDesc() {
        return creditLevelDesc;
    }

    public String getCreditNum() {
        return creditNum;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelAllowUpd() {
        return levelAllowUpd;
    }

    public String getLowerUserCount() {
        return lowerUserCount;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getNatureId() {
        return natureId;
    }

    public String getNatureNickName() {
        return natureNickName;
    }

    public String getNeedNums() {
        return needNums;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public ShqpEntity getShqp() {
        return shqp;
    }

    public String getSign() {
        return sign;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getUsePower() {
        return usePower;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setAttributeStatus(String attributeStatus) {
        this.attributeStatus = attributeStatus;
    }

    public void setAttributeStr(String attributeStr) {
        this.attributeStr = attributeStr;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public void setCreditLevelDesc(String creditLevelDesc) {
        this.creditLevelDesc = creditLevelDesc;
    }

    public void setCreditNum(String creditNum) {
        this.creditNum = creditNum;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelAllowUpd(String levelAllowUpd) {
        this.levelAllowUpd = levelAllowUpd;
    }

    public void setLowerUserCount(String lowerUserCount) {
        this.lowerUserCount = lowerUserCount;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setNatureId(String natureId) {
        this.natureId = natureId;
    }

    public void setNatureNickName(String natureNickName) {
        this.natureNickName = natureNickName;
    }

    public void setNeedNums(String needNums) {
        this.needNums = needNums;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setShqp(ShqpEntity shqp) {
        this.shqp = shqp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setUsePower(String usePower) {
        this.usePower = usePower;
    }

    /**
     * Returning 0 declares that the flattened data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes below set the order the Parcel constructor depends on. For example, dealerId
        // is written first and read first, and attributeStr is the twenty-second string written
        // and read.
        dest.writeString(this.dealerId);
        dest.writeString(this.companyName);
        dest.writeString(this.address);
        dest.writeString(this.merchantType);
        dest.writeString(this.natureId);
        dest.writeString(this.natureNickName);
        dest.writeString(this.createTime);
        dest.writeString(this.sign);
        dest.writeString(this.signTime);
        dest.writeString(this.creditLevelDesc);
        dest.writeString(this.creditLevel);
        dest.writeString(this.creditNum);
        dest.writeString(this.lowerUserCount);
        dest.writeString(this.level);
        dest.writeString(this.nextLevel);
        dest.writeString(this.usePower);
        dest.writeString(this.levelAllowUpd);
        dest.writeString(this.needNums);
        dest.writeString(this.attribute);
        dest.writeString(this.attributeStatus);
        dest.writeString(this.storeAddress);
        dest.writeString(this.attributeStr);
        // Substituting an empty ShqpEntity makes sure the reader always finds nested data to
        // consume. As a side effect it replaces a null shqp on this instance, so getShqp returns
        // non-null after parceling.
        if(null == shqp){
            shqp = new ShqpEntity();
        }
        // The flags are passed through unchanged to the nested writer.
        this.shqp.writeToParcel(dest,flags);
    }
}
