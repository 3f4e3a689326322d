/*
 * Memory4442 card error: passes category byte 14 and the device error id to the base class; the
 * reason is a fixed prefix plus that id.
 */
package com.dralero.dev.error;

public class Memory4442CardException extends DeviceIndicationException {
    public static final long serialVersionUID = 5609543998278347822L;

    public Memory4442CardException(short errorId) {
        super((byte) 14, errorId);
    }

    @Override
    public String getErrorReason() {
        return "Memory4442卡错误：" + getErrorId();
    }

}
