// Stand-in for the Bluetooth ID card / SIM reader (the device): its name, address and serial, and
// the ID card and SIM card placed on it, come from stub-reader.json on the class path. It answers
// the packets the reader SDK's link (com.renletro.reader.ReaderLink) sends.
package com.solronix.stub.reader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renletro.apdu.ApduPacket;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Base64;

public class StubReader {

    /** SIM packets carry this CLA (GSM); any other goes to the ID card. */
    public static final byte CLA_SIM = (byte) 0xA0;
    public static final byte SIM_SELECT = (byte) 0xA4;
    public static final byte SIM_READ_BINARY = (byte) 0xB0;
    public static final byte SIM_UPDATE_BINARY = (byte) 0xD6;
    public static final int EF_ICCID = 0x2FE2;
    public static final int EF_IMSI = 0x6F07;
    /** The SMS centre number; written with the IMSI when a blank card is made. */
    public static final int EF_SMSP = 0x6F42;
    private static final byte STATUS_OK = 0;
    private static final byte STATUS_NO_CARD = 0x01;
    private static final byte STATUS_NOT_FOUND = (byte) 0x94;
    private static final byte STATUS_UNKNOWN = (byte) 0x6D;

    private static StubReader instance;

    public final JsonObject seed;
    public final String name;
    public final String address;
    public final String serial;
    public final String model;
    /** Switched off, the reader is out of range and its links drop. */
    public volatile boolean on = true;
    /** Whether the ID card lies on the reader. */
    public volatile boolean cardPresent = true;

    private final byte[] mUid;
    private final byte[] mText;
    private final byte[] mPhoto;
    private byte[] mIccid;
    private byte[] mImsi;
    private byte[] mSmsp;
    private int mSelected;

    StubReader(JsonObject seed) {
        this.seed = seed;
        JsonObject reader = seed.getAsJsonObject("reader");
        name = reader.get("name").getAsString();
        address = reader.get("address").getAsString();
        serial = reader.get("serial").getAsString();
        model = reader.get("model").getAsString();
        JsonObject card = seed.getAsJsonObject("idCard");
        mUid = hex(card.get("uid").getAsString());
        mText = CardReading.encode(card);
        byte[] image = Base64.getDecoder().decode(card.get("photo").getAsString());
        mPhoto = new byte[image.length + 2];
        mPhoto[0] = (byte) (image.length >> 8);
        mPhoto[1] = (byte) image.length;
        System.arraycopy(image, 0, mPhoto, 2, image.length);
        insertSim();
    }

    /** Puts the SIM of stub-reader.json on the reader, as it comes (a card written since is taken off). */
    public synchronized void insertSim() {
        JsonObject sim = seed.getAsJsonObject("sim");
        mIccid = bcd(sim.get("iccid").getAsString(), 0);
        // EF IMSI: its length, then the digits after a parity nibble (9: odd count)
        byte[] imsi = bcd("9" + seed.getAsJsonObject("sim").get("imsi").getAsString(), 1);
        imsi[0] = (byte) (imsi.length - 1);
        mImsi = imsi;
        mSmsp = new byte[0];
        mSelected = 0;
    }

    public static synchronized StubReader get() {
        if (instance == null) {
            instance = new StubReader(seed());
        }
        return instance;
    }

    /** stub-reader.json */
    public static JsonObject seed() {
        InputStream in = StubReader.class.getClassLoader().getResourceAsStream("stub-reader.json");
        if (in == null) {
            throw new IllegalStateException("stub-reader.json is not on the class path");
        }
        return JsonParser.parseReader(new InputStreamReader(in, Charset.forName("UTF-8"))).getAsJsonObject();
    }

    /**
     * One packet in its wire form; the answer in the same form.
     */
    public synchronized byte[] exchange(byte[] payload) {
        ApduPacket request = ApduPacket.parse(payload);
        ApduPacket answer = new ApduPacket().setCla(request.getCla()).setCommand(request.getCommand())
                .setParam(request.getParam());
        if (request.getCla() == CLA_SIM) {
            sim(request, answer);
        } else if (!cardPresent) {
            answer.setStatus(STATUS_NO_CARD);
        } else if (request.getCommand() == CardReading.CMD_OPEN) {
            answer.setData(mUid);
        } else if (request.getCommand() == CardReading.CMD_READ) {
            byte[] file = request.getParam() == CardReading.FILE_TEXT ? mText
                    : request.getParam() == CardReading.FILE_PHOTO ? mPhoto : null;
            answer.setStatus(file == null ? STATUS_NOT_FOUND : STATUS_OK).setData(chunk(file, request.getData()));
        } else {
            answer.setStatus(STATUS_UNKNOWN);
        }
        return answer.getPayload();
    }

    /**
     * A reader command: 0x0B (beep) is answered {0}; this reader has no security module, so
     * nothing else is.
     */
    public byte[] command(byte[] command) {
        return command.length > 0 && command[0] == 0x0B ? new byte[]{0} : null;
    }

    private void sim(ApduPacket request, ApduPacket answer) {
        byte[] data = request.getData();
        if (request.getCommand() == SIM_SELECT && data.length == 2) {
            int file = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
            mSelected = file == EF_ICCID || file == EF_IMSI || file == EF_SMSP ? file : 0;
            answer.setStatus(mSelected == 0 ? STATUS_NOT_FOUND : STATUS_OK);
        } else if (request.getCommand() == SIM_READ_BINARY && mSelected != 0) {
            answer.setData(mSelected == EF_ICCID ? mIccid : mSelected == EF_IMSI ? mImsi : mSmsp);
        } else if (request.getCommand() == SIM_UPDATE_BINARY && (mSelected == EF_IMSI || mSelected == EF_SMSP)) {
            // the ICCID is the card's own and stays
            if (mSelected == EF_IMSI) {
                mImsi = data;
            } else {
                mSmsp = data;
            }
        } else {
            answer.setStatus(STATUS_UNKNOWN);
        }
    }

    private static byte[] chunk(byte[] file, byte[] range) {
        if (file == null || range.length != 4) {
            return null;
        }
        int offset = ((range[0] & 0xFF) << 8) | (range[1] & 0xFF);
        int length = ((range[2] & 0xFF) << 8) | (range[3] & 0xFF);
        int from = Math.min(offset, file.length);
        return Arrays.copyOfRange(file, from, Math.min(file.length, from + length));
    }

    /**
     * Digits two to a byte, the first in the low nibble, F filling an odd count, after skip
     * leading bytes: "8986" gives {0x98, 0x68}.
     */
    private static byte[] bcd(String digits, int skip) {
        byte[] out = new byte[skip + (digits.length() + 1) / 2];
        for (int i = 0; i < out.length - skip; i++) {
            int low = digits.charAt(2 * i) - '0';
            int high = 2 * i + 1 < digits.length() ? digits.charAt(2 * i + 1) - '0' : 0x0F;
            out[skip + i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    private static byte[] hex(String text) {
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
