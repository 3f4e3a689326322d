/*
 * Holds one phone-card query result as public string fields with plain getters and setters, plus
 * three getters that turn stored codes into display text. getCardTypeText looks at status before
 * cardType, getStatusText maps the status code to a label, and getOptionalText joins the names of
 * the optional meal entries with ';'. These derived getters read the fields directly, so they
 * reflect whatever was last set. Two of them have input rules: getOptionalText needs optionals to
 * be non-null, and getStatusText needs status to be non-null.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class CardQueryRespEntity {

    /**
     * 合作商编号(1:远特通信，2:远盟移动)
     */
    public String belongType;
    /**
     * 期望号段种类（1 远特通信 2 联通）
     */
    public String cardType;
    /**
     * 号码归属
     */
    public String cityName;
    /**
     * 请求接口时间
     */
    public String createTime;
    /**
     * 号码归属及机构
     */
    public String descStr;
    /**
     * 卡商开卡错误代码
     */
    public String errorState;
    /**
     * 号码原价格
     */
    public String facePrice;
    /**
     * 当前费用说明
     */
    public String feeDescribe;
    /**
     * 可选套餐
     */
    public List<MealEntity> optionals;
    /**
     * 套餐类型
     */
    public String packageName;
    /**
     * 号码
     */
    public String phone;
    /**
     * 流通码价
     */
    public String prestorePrice;
    /**
     * 已选套餐
     */
    public String selectPrice;
    /**
     * 渠道订单id(贵池请忽略)
     */
    public String sourceOrderId;
    /**
     * 卡号状态(1:激活卡，2:空卡，3:无效卡，4:成卡，5:白卡，6:远盟成卡 ,7:非远特卡)
     */
    public String status;



    public String getBelongType() {
        return belongType;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Status "7" takes priority over cardType and always gives "--". Otherwise cardType "1" or "2"
     * picks one of the two carrier labels, and any other cardType, null included, gives an empty
     * string. Each comparison calls equals on the literal, so null fields are handled. Example:
     * status "7" with cardType "1" returns "--", and status "1" with cardType "2" returns the
     * second label.
     */
    public String getCardTypeText() {
        if("7".equals(status)){
            return "--";
        }else {
            if("1".equals(cardType)){
                return "远特通信";
            }else if("2".equals(cardType)){
                return "联通";
            }else {
                return "";
            }
        }
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescStr() {
        return descStr;
    }

    public String getErrorState() {
        return errorState;
    }

    public String getFacePrice() {
        return facePrice;
    }

    public String getFeeDescribe() {
        return feeDescribe;
    }

    /**
     * 可选套餐
     *
     * @return eg 1GB定向流量包-自用（不可用于机卡绑定业务）说明：40元派出0.5GB定向流量包(仅限自用，不可用于机卡绑定业务)（用户自用，实时下发，全国定向流量包）;\n流量包(用户自用40元流量包)\n5.12-12.31使用，0.5G当月有效，次月清零;
     * </br>取";"符号分组
     *
     */
    public String getOptionalText() {
        // Each option adds its name followed by ';', and then the last ';' is deleted. Example:
        // names A and B build "A;B;", which becomes "A;B". The deleted character is always the
        // separator added after the final name, even when a name itself contains ';'.
        StringBuilder stringBuilder = new StringBuilder();
        // The for-each loop dereferences optionals, so that list must be set before this is
        // called.
        for(MealEntity option: this.optionals){
            stringBuilder.append(option.getOptionalName()).append(";");
        }
        // drop the trailing separator, if any
        int lastSeparator = stringBuilder.lastIndexOf(";");
        // An empty list leaves the builder empty, lastIndexOf returns -1, and the deletion is
        // skipped, so the result is "".
        if (lastSeparator >= 0) {
            stringBuilder.deleteCharAt(lastSeparator);
        }
        return stringBuilder.toString();
    }

    public List<MealEntity> getOptionals() {
        return optionals;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrestorePrice() {
        return prestorePrice;
    }

    public String getSelectPrice() {
        return selectPrice;
    }

    public String getSourceOrderId() {
        return sourceOrderId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText(){
        // A switch on a String dereferences it, so status must be non-null here.
        switch (this.status){
            case "1":
                return "激活卡";
            case "2":
                return "空卡";
            case "3":
                return "无效卡";
            case "4":
                return "成卡";
            case "5":
                return "白卡";
            case "6":
                return "远盟成卡";
            case "7":
                return "非远特卡";
        }
        // Any status outside "1" to "7", such as "" or "8", falls through to an empty label.
        return "";
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public void setErrorState(String errorState) {
        this.errorState = errorState;
    }

    public void setFacePrice(String facePrice) {
        this.facePrice = facePrice;
    }

    public void setFeeDescribe(String feeDescribe) {
        this.feeDescribe = feeDescribe;
    }

    public void setOptionals(List<MealEntity> optionals) {
        this.optionals = optionals;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrestorePrice(String prestorePrice) {
        this.prestorePrice = prestorePrice;
    }

    public void setSelectPrice(String selectPrice) {
        this.selectPrice = selectPrice;
    }

    public void setSourceOrderId(String sourceOrderId) {
        this.sourceOrderId = sourceOrderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
