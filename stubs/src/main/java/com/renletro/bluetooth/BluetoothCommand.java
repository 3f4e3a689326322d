// Stand-in for the reader SDK's Bluetooth command (missing from the first commit): a packet filled
// from the answer of a reader that has its own security module.
package com.renletro.bluetooth;

import com.renletro.apdu.ApduPacket;

public class BluetoothCommand extends ApduPacket {

    /**
     * The reader's answer becomes the data; no answer leaves status 1 (failed).
     */
    public void setResponseData(byte[] response) {
        setStatus((byte) (response == null ? 1 : 0));
        setData(response);
    }
}
