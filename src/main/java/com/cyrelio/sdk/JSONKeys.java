/*
 * Gathers the JSON field names used in client messages as string constants in the nested Client
 * class, so messages are built and read with one spelling of each key. The keys cover the command
 * and its result, card fields such as name, number, address, birth, sex, ethnicity and period,
 * device, client and session tokens, login user, password and role, and reader identity and type.
 */
package com.cyrelio.sdk;

public class JSONKeys {
    public static class Client {
        public final static String CMD = "cmd";
        public final static String DEVICE_MAC = "deviceMac";
        public final static String RESULT = "result";
        public final static String ETHNICITY = "ethnicity";
        public final static String PERIOD = "period";
        public final static String DATA = "data";
        public final static String CARD_NAME = "cardName";
        public final static String CARD_NUM = "cardNum";
        public final static String CARD_ADDRESS = "cardAddress";
        public final static String BIRTH = "birth";
        public final static String SEX = "sex";
        public final static String DEVICE_TOKEN = "deviceToken";
        public final static String CLIENT_TOKEN = "clientToken";
        public final static String UUID = "uuid";
        public final static String SESSION_TOKEN = "sessionToken";
        public final static String TRANS_NUM = "transNum";
        public final static String RESULT_CODE = "resultCode";
        public final static String NAME = "name";
        public final static String NFC_SIGNATURE = "nfcSignature";
        public final static String ROLE = "role";
        public final static String USER_NAME = "userName";
        public final static String PWD = "pwd";
        public final static String SAMV_ID = "samvID";
        public final static String DN = "dn";
        public final static String AUTHORITY = "authority";
        public final static String READER_MAC = "readerMac";
        public final static String READER_TYPE = "readerType";
        public final static String TIME_TAG = "timeTag";

        /**
         * These four stand apart from the rest and name a message body, its type, and its to and
         * from fields.
         */
        public final static String MSG = "msg";
        public final static String TYPE = "type";
        public final static String TO = "to";
        public final static String FROM = "from";
    }
}
