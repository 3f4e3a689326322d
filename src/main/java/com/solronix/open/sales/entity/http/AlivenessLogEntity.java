/*
 * Carries one liveness-recognition operation record for upload: when it happened, which device,
 * the outcome, any error, the comparison score, and the order, ID-card number and phone it relates
 * to. Every field is a public String. An instance can be filled in one step through the
 * ten-argument constructor, or through the no-argument constructor followed by setters. No value
 * is validated or converted, so similarity and timestamp stay in whatever text form the caller
 * gives.
 */
package com.solronix.open.sales.entity.http;

/**
 * 活体识别操作日志上报实体
 */
public class AlivenessLogEntity {
    /**
     * 操作时间
     */
    public String timestamp;

    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 设备名称
     */
    public String deviceName;

    /**
     * 操作结果
     */
    public String result;

    /**
     * 错误信息(如有)
     */
    public String errorMsg;

    /**
     * 比对结果
     */
    public String similarity;

    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 操作
     */
    public String operation;

    /**
     * 身份证号码
     */
    public String idCardNo;

    /**
     * 手机号码
     */
    public String phone;

    /**
     * 构造
     *
     * @param timestamp  操作时间
     * @param deviceId   设备ID
     * @param deviceName 设备名称
     * @param result     操作结果
     * @param errorMsg   错误信息(如有)
     * @param similarity 比对结果
     * @param orderId    订单ID
     * @param operation  操作
     * @param idCardNo   身份证号码
     * @param phone      手机号码
     */
    public AlivenessLogEntity(String timestamp, String deviceId, String deviceName, String result, String errorMsg, String similarity, String orderId, String operation, String idCardNo, String phone) {
        // All ten parameters are Strings, so the compiler cannot catch arguments passed in the
        // wrong order. Keep calls aligned with the declared order, where similarity sits between
        // errorMsg and orderId.
        this.timestamp = timestamp;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.result = result;
        this.errorMsg = errorMsg;
        this.similarity = similarity;
        this.orderId = orderId;
        this.operation = operation;
        this.idCardNo = idCardNo;
        this.phone = phone;
    }

    /**
     * 默认构造
     */
    public AlivenessLogEntity() {

    }

    /**
     * Getters and setters only read or replace a field. None of them trims or checks its argument.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getOperation() {
        return operation;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getResult() {
        return result;
    }

    /**
     * The score is returned as given, with no numeric parsing, and is null if never set.
     */
    public String getSimilarity() {
        return similarity;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
