/*
 * Records one card-writing operation on a device: when it ran, which device, the result code, an
 * error message, the order and the operation. It can be created empty and filled through setters,
 * or set in one step with the seven-argument constructor.
 */
package com.solronix.open.sales.entity.http;

public class WriteCardTimeEntity {

    public WriteCardTimeEntity() { }

    /**
     * All parameters are Strings, so an argument given in the wrong position compiles but fills
     * the wrong field.
     */
    public WriteCardTimeEntity(String timestamp, String deviceId, String deviceName, String result, String errorMsg, String orderId, String operation) {
        this.timestamp = timestamp;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.result = result;
        this.errorMsg = errorMsg;
        this.orderId = orderId;
        this.operation = operation;
    }

    /**
     * 时间戳
     */
    public String timestamp;
    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 设备名称
     */
    public String deviceName;
    /**
     * 执行结果（1:成功，2:失败）
     */
    public String result;
    /**
     * 错误原因
     */
    public String errorMsg;
    /**
     * 订单号
     */
    public String orderId;
    /**
     * 操作
     */
    public String operation;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getOperation() {
        return operation;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the code as stored; nothing here ties errorMsg to a failure result, so both are kept
     * exactly as set.
     */
    public String getResult() {
        return result;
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

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
