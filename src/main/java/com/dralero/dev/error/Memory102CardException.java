/*
 * Memory102 card error: passes category byte 17 and the device error id to the base class; the
 * reason is a fixed prefix plus that id.
 */
package com.dralero.dev.error;

public class Memory102CardException extends DeviceIndicationException {
    public static final long serialVersionUID = 5609543998278347822L;

    public Memory102CardException(short errorId) {
        super((byte) 17, errorId);
    }

    @Override
    public String getErrorReason() {
        return "Memory102卡错误：" + getErrorId();
    }
}
