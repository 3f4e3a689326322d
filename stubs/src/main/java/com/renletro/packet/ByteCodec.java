// Stand-in for the reader SDK's frame codec (missing from the first commit): the frames on the TCP
// link to the security-module server.
package com.renletro.packet;

import com.renletro.convert.LengthParser;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Frame: 1 tag byte, 2 length bytes (big-endian, the message length plus 2), the message, 1 LRC
 * byte (XOR of every byte before it). A 10-byte length carries 8 message bytes.
 */
public final class ByteCodec {

    /** Ends the session; the server answers with an empty close frame. */
    public static final int TAG_CLOSE = 1;
    /** Login: ConnectRequest's text; the answer is one result byte, 0 accepted. */
    public static final int TAG_LOGIN = 2;
    /** One ApduPacket each way. */
    public static final int TAG_APDU = 3;

    private ByteCodec() {
    }

    /**
     * Writes the frame of length bytes of message into out (4 bytes longer) and its length into
     * outLength[0].
     */
    public static void encode(byte[] message, short length, byte[] out, short[] outLength, int tag) {
        out[0] = (byte) tag;
        out[1] = (byte) ((length + 2) >> 8);
        out[2] = (byte) (length + 2);
        System.arraycopy(message, 0, out, 3, length);
        out[3 + length] = lrc(out, 3 + length);
        outLength[0] = (short) (length + 4);
    }

    public static byte[] encode(byte[] message, int tag) {
        byte[] out = new byte[message.length + 4];
        encode(message, (short) message.length, out, new short[1], tag);
        return out;
    }

    /**
     * Reads one whole frame; throws IOException when its LRC is wrong.
     */
    public static byte[] readFrame(DataInputStream in) throws IOException {
        byte[] head = new byte[3];
        in.readFully(head);
        int length = LengthParser.parse(false, 1, 2, head);
        if (length < 2) {
            throw new IOException("bad frame length " + length);
        }
        byte[] frame = new byte[length + 2];
        System.arraycopy(head, 0, frame, 0, 3);
        in.readFully(frame, 3, length - 1);
        if (lrc(frame, frame.length - 1) != frame[frame.length - 1]) {
            throw new IOException("bad frame LRC");
        }
        return frame;
    }

    public static int tag(byte[] frame) {
        return frame[0] & 0xFF;
    }

    public static byte[] message(byte[] frame) {
        byte[] message = new byte[frame.length - 4];
        System.arraycopy(frame, 3, message, 0, message.length);
        return message;
    }

    private static byte lrc(byte[] bytes, int count) {
        byte lrc = 0;
        for (int i = 0; i < count; i++) {
            lrc ^= bytes[i];
        }
        return lrc;
    }
}
