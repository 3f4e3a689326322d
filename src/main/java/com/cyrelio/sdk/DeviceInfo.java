/*
 * Holds a card reader's identity. Only the interface type comes from the caller, while the
 * constructor fills fixed defaults for block size, manufacturer code and serial bytes, plus empty
 * version and model strings. toString renders the fields as labelled lines and names the interface
 * through interfaceName.
 */
package com.cyrelio.sdk;

/**
 * 存储读卡器设备的基本内容
 */
public class DeviceInfo {
    public final byte blockSize;
    /**
     * 接口标志
     */
    public byte interfaceType;
    /**
     * 厂家编码
     */
    public byte manufacturerCode;
    /**
     * 序列号
     */
    public byte[] serialNumber;
    /**
     * 硬件版本
     */
    public String hardwareVersion;
    /**
     * 软件版本
     */
    public String softwareVersion;

    /**
     * 设备型号
     */
    public String deviceModel;

    public String extraInfo;

    public int flags;


    /**
     * flags stays 0 and extraInfo stays null.
     */
    public DeviceInfo(byte interfaceType) {
        this.blockSize = 8;
        this.manufacturerCode = 8;
        this.interfaceType = interfaceType;
        // The serial is the default-charset bytes of a fixed sixteen-digit string, so toString
        // shows those digits until a caller replaces the array.
        this.serialNumber = "0123456789012345".getBytes();
        this.hardwareVersion = "";
        this.softwareVersion = "";
        this.deviceModel = "";
    }

    @Override
    public String toString() {
        return "厂家编码:" + manufacturerCode + "\n" +
                "设备型号:" + deviceModel + "\n" +
                "软件版本:" + softwareVersion + "\n" +
                "硬件版本:" + hardwareVersion + "\n" +
                "序列号:" + new String(serialNumber) + "\n"
                + "接口标识:" + interfaceName(interfaceType);
    }

    /**
     * Codes 2 and 4 both render as NFC, while 0 and any value outside 1 to 4 render as
     * unrecognized.
     */
    private String interfaceName(int interfaceType) {
        switch (interfaceType) {
            case 0:
                return "未识别";
            case 1:
                return "蓝牙";
            case 2:
                return "NFC";
            case 3:
                return "OTG";
            case 4:
                return "NFC";
            default:
                return "未识别";
        }
    }
}
