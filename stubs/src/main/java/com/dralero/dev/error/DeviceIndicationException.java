/*
 * Stand-in for the dralero POS SDK's DeviceIndicationException (not served by any registry): an
 * error the device reports, made of the module that reports it and the module's error id.
 */
package com.dralero.dev.error;

public class DeviceIndicationException extends Exception {
    public static final long serialVersionUID = 1L;

    private final byte mModule;
    private final short mErrorId;

    public DeviceIndicationException(byte module, short errorId) {
        mModule = module;
        mErrorId = errorId;
    }

    public short getErrorId() {
        return mErrorId;
    }

    /**
     * Each module's exception says which card or part failed.
     */
    public String getErrorReason() {
        return "设备错误：" + mModule + "/" + mErrorId;
    }

    @Override
    public String getMessage() {
        return getErrorReason();
    }
}
