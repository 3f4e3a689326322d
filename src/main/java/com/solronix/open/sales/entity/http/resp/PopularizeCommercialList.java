/*
 * Holds one merchant row with a phone number, a company name, a status and three time values, all
 * as Strings with plain getters and setters. Despite the List in its name, it holds a single row,
 * not a collection.
 */
package com.solronix.open.sales.entity.http.resp;

public class PopularizeCommercialList {

    /**
     * standTime : 入网时间
     * phone : 手机号码
     * signTime : 签约时间
     * standStatus : 入网状态
     * companyName : 商户名称
     * createTime : 商家创建时间
     */

    public String standTime;
    public String phone;
    public String signTime;
    /**
     * Status kept as text. The class comment gives only a description, so this class does not fix
     * the set of valid values.
     */
    public String standStatus;
    public String companyName;
    /**
     * The three time fields are Strings, so ordering or comparing them needs parsing in whatever
     * format the data uses, and no format is enforced here.
     */
    public String createTime;

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getStandStatus() {
        return standStatus;
    }

    public String getStandTime() {
        return standTime;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setStandStatus(String standStatus) {
        this.standStatus = standStatus;
    }

    public void setStandTime(String standTime) {
        this.standTime = standTime;
    }
}
