/*
 * Carries one card-reader read operation record for upload: time, device id and name, result, any
 * error, order id, operation, ID-card number and phone. It can be built with the nine-argument
 * constructor or with the no-argument constructor plus setters, and no value is checked or
 * converted. Its fields are those of AlivenessLogEntity without similarity.
 */
package com.solronix.open.sales.entity.http;

/**
 * 读卡器读卡操作日志上报
 */
public class ReaderReadLogEntity {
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
     * @param orderId    订单ID
     * @param operation  操作
     * @param idCardNo   身份证号码
     * @param phone      手机号码
     */
    public ReaderReadLogEntity(String timestamp, String deviceId, String deviceName, String result, String errorMsg, String orderId, String operation, String idCardNo, String phone) {
        // All nine parameters are Strings, so misordered arguments still compile. Here errorMsg is
        // followed directly by orderId, unlike AlivenessLogEntity, where similarity comes between
        // them. Calls adapted from that class must drop that argument.
        this.timestamp = timestamp;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.result = result;
        this.errorMsg = errorMsg;
        this.orderId = orderId;
        this.operation = operation;
        this.idCardNo = idCardNo;
        this.phone = phone;
    }

    /**
     * 默认构造
     */
    public ReaderReadLogEntity() {

    }

    /**
     * Getters return fields as stored, which is null when never set. Setters replace a field
     * without trimming or checking.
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
     * timestamp is plain text, and no format is enforced here.
     */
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

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
