/*
 * Holds an account's fee breakdown as Strings. Several fee kinds each come as a current amount, a
 * running total and a withdrawable part, alongside counts of first- and second-level subordinate
 * merchants. Nothing here adds the parts up or checks that a withdrawable amount stays within its
 * total. Accessors for most promotion fields use names spelled differently from the fields they
 * read.
 */
package com.solronix.open.sales.entity.http.resp;

public class AccountRespEntity {
    public String bond;//总保证金
    public String consumeFee;//消费
    public String consumeFeeTotal;//消费总额度
    public String consumeFeeAllowTake;//可提现消费额度
    /**
     * Set only through setOccupyFee or direct assignment. Unlike the grouped fee kinds, it has no
     * matching total or withdrawable field.
     */
    public String occupyFee;
    public String creditFee;//授信额度
    public String creditFeeTotal;//授信总额度
    public String creditFeeAllowTake;//可提现授信额度
    public String deductionFee;
    /**
     * isMain is a String, not a boolean, so a check against it must compare text with equals
     * rather than test a truth value.
     */
    public String isMain;
    /**
     * leftFee pairs with leftFeeAllowTake, but unlike the consume, credit, openCard, promotion and
     * extra groups it has no total field.
     */
    public String leftFee;
    public String leftFeeAllowTake;
    public String openCardFee;//开卡
    public String openCardFeeTotal;//开卡总额度
    public String openCardFeeAllowTake;//可提现开卡额度
    public String orderNum;
    public String promotionFee;//推广
    public String promotionFeeTotal;//推广总额度
    public String promotionFeeAllowTake;//可提现推广额度
    public String promotionMerchantFirstNum;//一级下级商户数
    public String promotionMerchantSecondNum;//二级下级商户数
    /**
     * The extra group names its fields extraAllowTake, extraFee and extraTotal. It drops the Fee
     * infix that the other groups use before Total and AllowTake.
     */
    public String extraAllowTake;//可提现额外奖励收益
    public String extraFee;//额外奖励收益
    public String extraTotal;//额外奖励收益总额
    public String subordinateNum;
    /**
     * totNum and orderNum are Strings, so arithmetic on them needs parsing first, for example
     * Integer.parseInt(totNum). That call throws NumberFormatException on null or non-numeric
     * text.
     */
    public String totNum;

    public String getBond() {
        return bond;
    }

    public String getConsumeFee() {
        return consumeFee;
    }

    public String getConsumeFeeAllowTake() {
        return consumeFeeAllowTake;
    }

    public String getConsumeFeeTotal() {
        return consumeFeeTotal;
    }

    public String getCreditFee() {
        return creditFee;
    }

    public String getCreditFeeAllowTake() {
        return creditFeeAllowTake;
    }

    public String getCreditFeeTotal() {
        return creditFeeTotal;
    }

    public String getDeductionFee() {
        return deductionFee;
    }

    public String getExtraAllowTake() {
        return extraAllowTake;
    }

    public String getExtraFee() {
        return extraFee;
    }

    public String getExtraTotal() {
        return extraTotal;
    }

    public String getIsMain() {
        return isMain;
    }

    public String getLeftFee() {
        return leftFee;
    }

    public String getLeftFeeAllowTake() {
        return leftFeeAllowTake;
    }

    public String getOccupyFee() {
        return occupyFee;
    }

    public String getOpenCardFee() {
        return openCardFee;
    }

    public String getOpenCardFeeAllowTake() {
        return openCardFeeAllowTake;
    }

    public String getOpenCardFeeTotal() {
        return openCardFeeTotal;
    }

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Reads promotionFeeTotal; unlike its neighbours, this promotion accessor keeps the field's
     * spelling.
     */
    public String getPromotionFeeTotal() {
        return promotionFeeTotal;
    }

    /**
     * Returns promotionFee, but the accessor name is spelled Promotoion. A search for
     * getPromotionFee finds nothing, and tools that pair getters to fields by name will not match
     * this one to promotionFee.
     */
    public String getPromotoionFee() {
        return promotionFee;
    }

    public String getPromotoionFeeAllowTake() {
        return promotionFeeAllowTake;
    }

    /**
     * Returns promotionMerchantFirstNum under a name spelled PromotoionMerchantFrist. The setter
     * setPromotoionMerchantFristNum uses the same spelling.
     */
    public String getPromotoionMerchantFristNum() {
        return promotionMerchantFirstNum;
    }

    public String getPromotoionMerchantSecondNum() {
        return promotionMerchantSecondNum;
    }

    public String getSubordinateNum() {
        return subordinateNum;
    }

    public String getTotNum() {
        return totNum;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public void setConsumeFee(String consumeFee) {
        this.consumeFee = consumeFee;
    }

    public void setConsumeFeeAllowTake(String consumeFeeAllowTake) {
        this.consumeFeeAllowTake = consumeFeeAllowTake;
    }

    public void setConsumeFeeTotal(String consumeFeeTotal) {
        this.consumeFeeTotal = consumeFeeTotal;
    }

    public void setCreditFee(String creditFee) {
        this.creditFee = creditFee;
    }

    public void setCreditFeeAllowTake(String creditFeeAllowTake) {
        this.creditFeeAllowTake = creditFeeAllowTake;
    }

    public void setCreditFeeTotal(String creditFeeTotal) {
        this.creditFeeTotal = creditFeeTotal;
    }

    public void setDeductionFee(String deductionFee) {
        this.deductionFee = deductionFee;
    }

    public void setExtraAllowTake(String extraAllowTake) {
        this.extraAllowTake = extraAllowTake;
    }

    public void setExtraFee(String extraFee) {
        this.extraFee = extraFee;
    }

    public void setExtraTotal(String extraTotal) {
        this.extraTotal = extraTotal;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setLeftFee(String leftFee) {
        this.leftFee = leftFee;
    }

    public void setLeftFeeAllowTake(String leftFeeAllowTake) {
        this.leftFeeAllowTake = leftFeeAllowTake;
    }

    public void setOccupyFee(String occupyFee) {
        this.occupyFee = occupyFee;
    }

    public void setOpenCardFee(String openCardFee) {
        this.openCardFee = openCardFee;
    }

    public void setOpenCardFeeAllowTake(String openCardFeeAllowTake) {
        this.openCardFeeAllowTake = openCardFeeAllowTake;
    }

    public void setOpenCardFeeTotal(String openCardFeeTotal) {
        this.openCardFeeTotal = openCardFeeTotal;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPromotionFeeTotal(String promotionFeeTotal) {
        this.promotionFeeTotal = promotionFeeTotal;
    }

    /**
     * Writes promotionFee. Keep this spelling in step with getPromotoionFee, since the pair is
     * matched only by these names.
     */
    public void setPromotoionFee(String promotionFee) {
        this.promotionFee = promotionFee;
    }

    public void setPromotoionFeeAllowTake(String promotionFeeAllowTake) {
        this.promotionFeeAllowTake = promotionFeeAllowTake;
    }

    public void setPromotoionMerchantFristNum(String promotionMerchantFirstNum) {
        this.promotionMerchantFirstNum = promotionMerchantFirstNum;
    }

    public void setPromotoionMerchantSecondNum(String promotionMerchantSecondNum) {
        this.promotionMerchantSecondNum = promotionMerchantSecondNum;
    }

    public void setSubordinateNum(String subordinateNum) {
        this.subordinateNum = subordinateNum;
    }

    public void setTotNum(String totNum) {
        this.totNum = totNum;
    }
}
