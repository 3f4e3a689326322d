/*
 * Holds seven String values and two lists, one of DiscountRuleEntity items and one of
 * RechargeMoneyEntity items, each with a getter and setter. The feeList elements compare equal by
 * fee, so a set, contains or indexOf matches those entries by fee alone.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class VerifyPhoneRespEntity {

    public String ispName;
    public String address;
    public String result;
    /**
     * minFee and leftFee are stored as text, so comparing them as amounts needs parsing by the
     * caller.
     */
    public String minFee;
    public String leftFee;
    public String specialExplain;
    public String isp;

    public List<DiscountRuleEntity> list;
    public List<RechargeMoneyEntity> feeList;


    public String getIspName() {
        return ispName;
    }

    public void setIspName(String ispName) {
        this.ispName = ispName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMinFee() {
        return minFee;
    }

    public void setMinFee(String minFee) {
        this.minFee = minFee;
    }


    /**
     * getList returns the DiscountRuleEntity list, which is distinct from feeList despite its
     * generic name.
     */
    public List<DiscountRuleEntity> getList() {
        return list;
    }

    public void setList(List<DiscountRuleEntity> list) {
        this.list = list;
    }

    public List<RechargeMoneyEntity> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<RechargeMoneyEntity> feeList) {
        this.feeList = feeList;
    }

    public String getLeftFee() {
        return leftFee;
    }

    public void setLeftFee(String leftFee) {
        this.leftFee = leftFee;
    }

    public String getSpecialExplain() {
        return specialExplain;
    }

    public void setSpecialExplain(String specialExplain) {
        this.specialExplain = specialExplain;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

}
