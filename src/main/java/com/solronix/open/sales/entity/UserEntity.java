/*
 * Holds a user's profile, payment options and ShqpEntity status as public fields, and converts
 * them into Android ContentValues keyed by column name. Most fields are strings; updateTime uses
 * -1 to mean unset, and payTypes and shqpInfo are nested objects. Callers fill an instance through
 * a constructor, setters or direct field access, then call toContentValues. That method copies
 * only the fields that carry a value and turns the two nested objects into JSON text with Gson.
 */
package com.solronix.open.sales.entity;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class UserEntity {

    public String userId;

    public String password;

    public String phone;

    public String name;

    public String sign;

    public String role;

    public String userType;

    public String withdrawLimit;

    public String status;

    /**
     * -1 marks an unset time; toContentValues skips only that exact value, so 0 or any other
     * number is written.
     */
    public long updateTime = -1;

    public String attribute;

    public String attributeState;

    public String attributeStr;

    public String userCharacter;

    public String cityCode;

    public String cityName;

    public String additionalStatus;

    public String defaultPayType;

    public String inviteCode;

    /**
     * Written by toContentValues as one JSON string under payTypeList, not as separate columns.
     */
    public List<PayInfoEntity> payTypes;

    /**
     * Stored by toContentValues as JSON text under the shqp key.
     */
    public ShqpEntity shqpInfo;

    /**
     * Leaves every field null except updateTime, which starts at -1.
     */
    public UserEntity() {

    }

    public UserEntity(String userId) {
        this.userId = userId;
    }

    /**
     * Sets every field except additionalStatus, which stays null until setAdditionalStatus is
     * called. The parameter order differs from the field declaration order, and most parameters
     * are strings, so arguments must be matched against this signature; a swap would still
     * compile.
     */
    public UserEntity(String userId, String password, String phone, String name, String role, String cityCode, String cityName, String inviteCode, String userCharacter, String userType, String sign, String attribute, String attributeState, String attributeStr, String status, String withdrawLimit, String defaultPayType, List<PayInfoEntity> payTypes, ShqpEntity shqpInfo, long updateTime) {
        this.userId = userId;
        this.password = password;
        this.phone = phone;
        this.name = name;
        this.role = role;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.inviteCode = inviteCode;
        this.userCharacter = userCharacter;
        this.userType = userType;
        this.sign = sign;
        this.status = status;
        this.updateTime = updateTime;
        this.attribute = attribute;
        this.attributeState = attributeState;
        this.attributeStr = attributeStr;
        this.withdrawLimit = withdrawLimit;
        this.defaultPayType = defaultPayType;
        this.payTypes = payTypes;
        this.shqpInfo = shqpInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns the stored password exactly as getPassword does.
     */
    public String getPasswordWithContext(Context context) {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getSign() {
        return sign;
    }


    public String getUserType() {
        return userType;
    }

    public String getWithdrawLimit() {
        return withdrawLimit;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getAttributeState() {
        return attributeState;
    }

    public String getAttributeStr() {
        return attributeStr;
    }

    public String getUserCharacter() {
        return userCharacter;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdditionalStatus() {
        return additionalStatus;
    }

    public String getDefaultPayType() {
        return defaultPayType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public List<PayInfoEntity> getPayTypes() {
        return payTypes;
    }

    public ShqpEntity getShqpInfo() {
        return shqpInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWithdrawLimit(String withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setAttributeState(String attributeState) {
        this.attributeState = attributeState;
    }

    public void setAttributeStr(String attributeStr) {
        this.attributeStr = attributeStr;
    }

    public void setUserCharacter(String userCharacter) {
        this.userCharacter = userCharacter;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDefaultPayType(String defaultPayType) {
        this.defaultPayType = defaultPayType;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setShqpInfo(ShqpEntity shqpInfo) {
        this.shqpInfo = shqpInfo;
    }

    public void setAdditionalStatus(String additionalStatus) {
        this.additionalStatus = additionalStatus;
    }

    public void setPayTypes(List<PayInfoEntity> payTypes) {
        this.payTypes = payTypes;
    }

    /**
     * Builds a column map from the fields that carry values. Each string field goes in only when
     * TextUtils.isEmpty reports false, so both null and "" are left out. As a result, an empty
     * string cannot clear a column through this map. For example, an entity holding only userId
     * "42" and the default updateTime yields a single entry, user_id=42.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(this.userId)) {
            values.put("user_id", this.userId);
        }
        // Stored under pwd, not password.
        if (!TextUtils.isEmpty(this.password)) {
            values.put("pwd", this.password);
        }
        if (!TextUtils.isEmpty(this.phone)) {
            values.put("phone", this.phone);
        }
        if (!TextUtils.isEmpty(this.name)) {
            values.put("name", this.name);
        }
        if (!TextUtils.isEmpty(this.role)) {
            values.put("role", this.role);
        }
        if (!TextUtils.isEmpty(this.cityCode)) {
            values.put("city_code", this.cityCode);
        }
        if (!TextUtils.isEmpty(this.cityName)) {
            values.put("city_name", this.cityName);
        }
        if (!TextUtils.isEmpty(this.inviteCode)) {
            values.put("invite_code", this.inviteCode);
        }
        // userCharacter maps to the character column.
        if (!TextUtils.isEmpty(this.userCharacter)) {
            values.put("character", this.userCharacter);
        }
        if (!TextUtils.isEmpty(this.userType)) {
            values.put("user_type", this.userType);
        }
        if (!TextUtils.isEmpty(this.sign)) {
            values.put("sign", this.sign);
        }
        // Compared with the -1 sentinel instead of checked for emptiness, so a time of 0 is still
        // stored.
        if (this.updateTime != -1) {
            values.put("update_time", this.updateTime);
        }
        if (!TextUtils.isEmpty(this.attribute)) {
            values.put("attribute", this.attribute);
        }
        if (!TextUtils.isEmpty(this.attributeState)) {
            values.put("attribute_state", this.attributeState);
        }
        if (!TextUtils.isEmpty(this.attributeStr)) {
            values.put("attribute_str", this.attributeStr);
        }
        if (!TextUtils.isEmpty(this.status)) {
            values.put("status", this.status);
        }
        // Unlike the other keys, this one keeps the camel-case field name.
        if (!TextUtils.isEmpty(this.defaultPayType)) {
            values.put("defaultPayType", this.defaultPayType);
        }
        if (!TextUtils.isEmpty(this.withdrawLimit)) {
            values.put("withdraw_limit", this.withdrawLimit);
        }
        // One Gson instance is created on demand and shared by both nested objects; none is
        // created when both are null.
        Gson gson = null;
        // Only a null list is skipped; an empty list is still written, as the JSON text [].
        if (this.payTypes != null) {
            gson = new Gson();
            values.put("payTypeList", gson.toJson(this.payTypes));
        }
        if (this.shqpInfo != null) {
            if (gson == null) {
                gson = new Gson();
            }
            values.put("shqp", gson.toJson(this.shqpInfo));
        }
        // additionalStatus follows the same non-empty rule, though the full constructor never sets
        // it.
        if (!TextUtils.isEmpty(this.additionalStatus)) {
            values.put("additional_status", this.additionalStatus);
        }
        return values;
    }
}
