/*
 * Carries eleven String values and one list of UpgradeListEntity items, each reachable as a public
 * field or through its getter and setter. Nothing is converted, validated or defaulted: every
 * scalar is stored and returned as text, and any value never set stays null.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class QueryDepositInfoRespEntity {

    public String updating;
    public String updatingUserId;
    public String updatingUserName;
    public String nextLevel;
    /**
     * The field name already begins with get, so its accessors are getGetBondNeedNums and
     * setGetBondNeedNums, and renaming the field alone does not rename them.
     */
    public String getBondNeedNums;
    public String updAble;
    public String bondOrderId;
    public String updNeedNums;
    public String bond;
    public String merchantLevelName;
    public String merchantLevel;
    /**
     * getUpgradeList and setUpgradeList pass this list by reference, so changes made through a
     * returned list are also seen by this object.
     */
    public List<UpgradeListEntity> upgradeList;

    /**
     * The updating, updatingUserId and updatingUserName values are set independently, and no
     * accessor keeps them consistent with one another.
     */
    public String getUpdating() {
        return updating;
    }

    public void setUpdating(String updating) {
        this.updating = updating;
    }

    public String getUpdatingUserId() {
        return updatingUserId;
    }

    public void setUpdatingUserId(String updatingUserId) {
        this.updatingUserId = updatingUserId;
    }

    public String getUpdatingUserName() {
        return updatingUserName;
    }

    public void setUpdatingUserName(String updatingUserName) {
        this.updatingUserName = updatingUserName;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getGetBondNeedNums() {
        return getBondNeedNums;
    }

    public void setGetBondNeedNums(String getBondNeedNums) {
        this.getBondNeedNums = getBondNeedNums;
    }

    public String getUpdAble() {
        return updAble;
    }

    public void setUpdAble(String updAble) {
        this.updAble = updAble;
    }

    public String getBondOrderId() {
        return bondOrderId;
    }

    public void setBondOrderId(String bondOrderId) {
        this.bondOrderId = bondOrderId;
    }

    public String getUpdNeedNums() {
        return updNeedNums;
    }

    public void setUpdNeedNums(String updNeedNums) {
        this.updNeedNums = updNeedNums;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getMerchantLevelName() {
        return merchantLevelName;
    }

    public void setMerchantLevelName(String merchantLevelName) {
        this.merchantLevelName = merchantLevelName;
    }

    public String getMerchantLevel() {
        return merchantLevel;
    }

    public void setMerchantLevel(String merchantLevel) {
        this.merchantLevel = merchantLevel;
    }

    public List<UpgradeListEntity> getUpgradeList() {
        return upgradeList;
    }

    public void setUpgradeList(List<UpgradeListEntity> upgradeList) {
        this.upgradeList = upgradeList;
    }

}
