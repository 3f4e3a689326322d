// Stand-in for the reader SDK's APDU packet (the class is missing from the first commit): one
// command or answer between the app, the reader and the security-module server.
package com.renletro.apdu;

/**
 * Wire form (getPayload): CLA, command, param, status, data length (2 bytes, big-endian), data.
 * Status 0 means success; the setters return this for chaining.
 */
public class ApduPacket {

    public static final int HEADER_LENGTH = 6;

    public byte cla;
    public byte command;
    public byte param;
    public byte status;
    public byte[] data = new byte[0];

    public ApduPacket setCla(byte cla) {
        this.cla = cla;
        return this;
    }

    public ApduPacket setCommand(byte command) {
        this.command = command;
        return this;
    }

    public ApduPacket setParam(byte param) {
        this.param = param;
        return this;
    }

    public ApduPacket setStatus(byte status) {
        this.status = status;
        return this;
    }

    /**
     * null is kept as no data.
     */
    public ApduPacket setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
        return this;
    }

    public byte getCla() {
        return cla;
    }

    public byte getCommand() {
        return command;
    }

    public byte getParam() {
        return param;
    }

    public byte getStatus() {
        return status;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getPayload() {
        byte[] out = new byte[HEADER_LENGTH + data.length];
        out[0] = cla;
        out[1] = command;
        out[2] = param;
        out[3] = status;
        out[4] = (byte) (data.length >> 8);
        out[5] = (byte) data.length;
        System.arraycopy(data, 0, out, HEADER_LENGTH, data.length);
        return out;
    }

    /**
     * Reads a packet from its wire form; throws IllegalArgumentException when the length does not
     * match.
     */
    public static ApduPacket parse(byte[] payload) {
        if (payload == null || payload.length < HEADER_LENGTH) {
            throw new IllegalArgumentException("short APDU packet");
        }
        int length = ((payload[4] & 0xFF) << 8) | (payload[5] & 0xFF);
        if (payload.length != HEADER_LENGTH + length) {
            throw new IllegalArgumentException("APDU length " + length + " in " + payload.length + " bytes");
        }
        byte[] data = new byte[length];
        System.arraycopy(payload, HEADER_LENGTH, data, 0, length);
        return new ApduPacket().setCla(payload[0]).setCommand(payload[1]).setParam(payload[2])
                .setStatus(payload[3]).setData(data);
    }
}
