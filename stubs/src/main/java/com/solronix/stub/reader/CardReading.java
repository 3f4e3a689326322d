// The security-module side of an ID card read, as both server stand-ins (SamServer, IdServer) run
// it: it asks the reader, through the app, for the card's two files and decodes them into the
// identity. Also the card's text layout, which the stand-in reader (StubReader) writes.
package com.solronix.stub.reader;

import com.cyrelio.sdk.JSONKeys;
import com.google.gson.JsonObject;
import com.renletro.apdu.ApduPacket;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Base64;

public final class CardReading {

    public static final byte CLA_SERVER = 0x10;
    /** Opens the card: the answer's data is its UID. */
    public static final byte CMD_OPEN = (byte) 0x90;
    /** Reads a file: param the file, data offset and length (2 bytes each, big-endian). */
    public static final byte CMD_READ = (byte) 0xB0;
    /** Ends the read: status 0 with the identity as UTF-8 JSON, or a failure status. */
    public static final byte CMD_IDENTITY = (byte) 0xF3;
    public static final int FILE_TEXT = 1;
    /** The photo file: its length (2 bytes, big-endian), then the image. */
    public static final int FILE_PHOTO = 2;
    public static final int TEXT_LENGTH = 256;
    private static final int CHUNK = 200;
    private static final Charset UCS2 = Charset.forName("UTF-16LE");

    /**
     * The text file: fixed fields of UTF-16LE characters padded with spaces, in this order (the
     * last 18 characters are reserved).
     */
    private static final String[] KEYS = {"name", "sex", "ethnicity", "birth", "address", "number",
            "authority", "validFrom", "validTo"};
    private static final int[] CHARS = {15, 1, 2, 8, 35, 18, 15, 8, 8};

    private final ByteArrayOutputStream mText = new ByteArrayOutputStream();
    private final ByteArrayOutputStream mPhoto = new ByteArrayOutputStream();
    private int mPhotoLength = -1;

    public ApduPacket open() {
        return new ApduPacket().setCla(CLA_SERVER).setCommand(CMD_OPEN);
    }

    /**
     * The next command for the reader after its answer, or the end packet.
     */
    public ApduPacket next(ApduPacket answer) {
        byte[] data = answer.getData();
        if (answer.getStatus() != 0) {
            return end(answer.getStatus(), null);
        }
        if (answer.getCommand() == CMD_OPEN && data.length >= 4) {
            return read(FILE_TEXT, 0, CHUNK);
        }
        if (answer.getCommand() == CMD_READ && answer.getParam() == FILE_TEXT) {
            mText.write(data, 0, data.length);
            if (mText.size() < TEXT_LENGTH) {
                return read(FILE_TEXT, mText.size(), Math.min(CHUNK, TEXT_LENGTH - mText.size()));
            }
            return read(FILE_PHOTO, 0, 2);
        }
        if (answer.getCommand() == CMD_READ && answer.getParam() == FILE_PHOTO) {
            if (mPhotoLength < 0 && data.length == 2) {
                mPhotoLength = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
            } else {
                mPhoto.write(data, 0, data.length);
            }
            if (mPhoto.size() < mPhotoLength) {
                return read(FILE_PHOTO, 2 + mPhoto.size(), Math.min(CHUNK, mPhotoLength - mPhoto.size()));
            }
            return end((byte) 0, decode(mText.toByteArray(), mPhoto.toByteArray()));
        }
        return end((byte) 0x6D, null);
    }

    private static ApduPacket read(int file, int offset, int length) {
        return new ApduPacket().setCla(CLA_SERVER).setCommand(CMD_READ).setParam((byte) file)
                .setData(new byte[]{(byte) (offset >> 8), (byte) offset, (byte) (length >> 8), (byte) length});
    }

    private static ApduPacket end(byte status, JsonObject identity) {
        ApduPacket end = new ApduPacket().setCla(CLA_SERVER).setCommand(CMD_IDENTITY).setStatus(status);
        return identity == null ? end : end.setData(identity.toString().getBytes(Charset.forName("UTF-8")));
    }

    /**
     * The identity with the app's JSON keys; the photo in Base64.
     */
    public static JsonObject decode(byte[] text, byte[] photo) {
        String[] values = new String[KEYS.length];
        int offset = 0;
        for (int i = 0; i < KEYS.length; i++) {
            values[i] = new String(text, offset, CHARS[i] * 2, UCS2).trim();
            offset += CHARS[i] * 2;
        }
        JsonObject identity = new JsonObject();
        identity.addProperty(JSONKeys.Client.CARD_NAME, values[0]);
        identity.addProperty(JSONKeys.Client.SEX, values[1]);
        identity.addProperty(JSONKeys.Client.ETHNICITY, values[2]);
        identity.addProperty(JSONKeys.Client.BIRTH, values[3]);
        identity.addProperty(JSONKeys.Client.CARD_ADDRESS, values[4]);
        identity.addProperty(JSONKeys.Client.CARD_NUM, values[5]);
        identity.addProperty(JSONKeys.Client.AUTHORITY, values[6]);
        identity.addProperty(JSONKeys.Client.PERIOD, values[7] + "-" + values[8]);
        identity.addProperty(JSONKeys.Client.DATA, Base64.getEncoder().encodeToString(photo));
        return identity;
    }

    /**
     * The text file of a card of the data file ("validity" is "from-to").
     */
    public static byte[] encode(JsonObject card) {
        String[] validity = card.get("validity").getAsString().split("-");
        byte[] text = new byte[TEXT_LENGTH];
        int offset = 0;
        for (int i = 0; i < KEYS.length; i++) {
            String value = i == 7 ? validity[0] : i == 8 ? validity[1] : card.get(KEYS[i]).getAsString();
            StringBuilder field = new StringBuilder(value.length() > CHARS[i] ? value.substring(0, CHARS[i]) : value);
            while (field.length() < CHARS[i]) {
                field.append(' ');
            }
            byte[] bytes = field.toString().getBytes(UCS2);
            System.arraycopy(bytes, 0, text, offset, bytes.length);
            offset += bytes.length;
        }
        while (offset < TEXT_LENGTH) {
            text[offset++] = ' ';
            text[offset++] = 0;
        }
        return text;
    }
}
