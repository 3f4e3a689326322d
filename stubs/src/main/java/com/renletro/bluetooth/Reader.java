// Stand-in for the reader SDK's commands to a reader that has its own security module (missing
// from the first commit): each sends one reader command with its payload and returns the answer,
// null when the reader has none (the stand-in reader has no security module).
package com.renletro.bluetooth;

import com.renletro.reader.ReaderLink;

public final class Reader {

    public static final byte CMD_CMCC0 = 0x20;
    public static final byte CMD_CMCC1 = 0x21;
    public static final byte CMD_CMCCID = 0x22;
    public static final byte CMD_CMCC2 = 0x23;
    public static final byte CMD_CMCC3 = 0x24;

    /** The channel protocol the next commands carry. */
    private static volatile int protocol;

    private Reader() {
    }

    public static void setProtocol(int channel) {
        protocol = channel;
    }

    public static byte[] read_cmcc0(ReaderLink link) {
        return send(link, CMD_CMCC0, new byte[0]);
    }

    public static byte[] read_cmcc1(ReaderLink link) {
        return send(link, CMD_CMCC1, new byte[0]);
    }

    public static byte[] read_cmccid(ReaderLink link, byte[] cardData) {
        return send(link, CMD_CMCCID, cardData);
    }

    public static byte[] read_cmcc2(ReaderLink link, byte[] payload) {
        return send(link, CMD_CMCC2, payload);
    }

    public static byte[] read_cmcc3(ReaderLink link, byte[] payload) {
        return send(link, CMD_CMCC3, payload);
    }

    /**
     * Reader command: command, protocol, payload length (2 bytes, big-endian), payload.
     */
    private static byte[] send(ReaderLink link, byte command, byte[] payload) {
        byte[] frame = new byte[4 + payload.length];
        frame[0] = command;
        frame[1] = (byte) protocol;
        frame[2] = (byte) (payload.length >> 8);
        frame[3] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        return link.send_cmd_to_reader(frame);
    }
}
