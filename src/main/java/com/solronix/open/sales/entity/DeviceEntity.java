/*
 * Holds one device's record (serial number, type byte, enabled and bound flags, name and code) as
 * public fields with plain getters and setters, so callers may use either; no value is validated.
 */
package com.solronix.open.sales.entity;

public class DeviceEntity {

    /**
     * Known values for type; setType accepts any byte, so a device can carry a value outside this
     * set.
     */
    public static final byte TYPE_NONE = 0x00;
    public static final byte TYPE_PRIMARY = 0x01;
    public static final byte TYPE_EXTENDED = 0x03;

    public String serialNumber;
    /**
     * Starts at 0, which equals TYPE_NONE, until setType is called or the field is written.
     */
    public byte type;
    public boolean enabled;
    public String deviceName;
    public boolean bound;
    public String deviceCode;


    public String getSerialNumber() {
        return serialNumber;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public byte getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isBound() {
        return bound;
    }
}
