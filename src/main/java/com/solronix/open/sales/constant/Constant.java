/*
 * Collects the app's fixed values in nested interfaces: numeric codes, string status and step
 * codes, server hosts and credentials, request paths and page addresses, storage keys and shared
 * formatters. Nothing here runs logic; other classes read these fields directly, so the only
 * behaviour lies in field initialization. Most fields are int, boolean or String literals, which
 * makes them compile-time constants that the Java compiler copies into every class using them, so
 * changing one means rebuilding those callers too. The formatter objects in Format and the image
 * array in Adverting are not constant expressions and are created when their nested interface is
 * first initialized.
 */
package com.solronix.open.sales.constant;

import com.solronix.open.sales.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Fields in an interface are implicitly public, static and final, and nested interfaces are
 * implicitly static, so each group is reached as Constant.Group.field without any instance.
 * Several groups reuse the same string values; for example "1000" appears in ServiceState,
 * UnicomServiceState and PageJumpStepCode. A plain equals check on a received value therefore
 * cannot tell which group it belongs to, and the caller must already know the context.
 */
public interface Constant {
    /**
     * Each name repeats its value in decimal: 0x701 is 7*256+1 = 1793 and 0x101 is 256+1 = 257.
     * Read as hex, the high byte runs from 1 to 8 and the low byte from 1 to 4. A new entry should
     * keep its decimal suffix equal to its hex value, or the name will mislead.
     */
    interface DeviceCode {
        /**
         * Declared first although it is not the smallest value, so the entries are not sorted and
         * code must not rely on their declaration order.
         */
        int deviceCode1793 = 0x701;
        int deviceCode257 = 0x101;
        int deviceCode258 = 0x102;
        int deviceCode259 = 0x103;
        int deviceCode260 = 0x104;
        int deviceCode513 = 0x201;
        int deviceCode514 = 0x202;
        int deviceCode515 = 0x203;
        int deviceCode769 = 0x301;
        int deviceCode770 = 0x302;
        int deviceCode1025 = 0x401;
        int deviceCode1281 = 0x501;
        int deviceCode1537 = 0x601;
        int deviceCode2049 = 0x801;
    }

    /**
     * 身份证识别服务器: 读卡器类型1经安全模块(SAM)服务器, 类型2经WebSocket识别服务器.
     */
    interface Reader {
        /**
         * Host and port are separate fields, so whoever opens the connection combines the pair
         * itself. Both are literals inlined at compile time, so moving the service requires
         * rebuilding every class that reads them.
         */
        String samHost = "sam.example";
        int samPort = 9018;
        /** The operator account the reader logs in to the SAM server with. */
        String samAccount = "china_mobile";
        /**
         * The identification server has its own host, port, account, password and key group,
         * parallel to the sam fields above. The sam group has no password or key field at all.
         */
        String idServerHost = "idcloud.example";
        /** Messages on this port are AES-encrypted with idServerAesKey. */
        int idServerPort = 6891;
        String idServerAccount = "solronix-sales";
        String idServerPassword = "sales-2019";
        String idServerAesKey = "5a90242cee0d1f5a";
    }


    interface Key {
        String wxAppId = "YOUR_WECHAT_APP_ID";
    }

    /**
     * The two SimpleDateFormat objects read Locale.getDefault() only once, when Format is first
     * initialized, so a later change of the default locale does not reach them. dateTimeFormat
     * uses a four-digit year, a 24-hour clock (HH, 0 to 23) and seconds. decimalFormat always
     * prints two fraction digits and at least one integer digit, without grouping: 3.5 gives
     * "3.50", 0 gives "0.00", 0.456 gives "0.46" and 1234.5 gives "1234.50". DecimalFormat rounds
     * half-even by default, so 0.125 becomes "0.12", not "0.13".
     */
    interface Format {
        // 时间格式定义
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        /**
         * Hours and minutes on a 24-hour clock, so a quarter past two in the afternoon prints as
         * "14:15". Parsing with this pattern fills only the hour and minute, so the resulting Date
         * does not carry the current day.
         */
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // 小数点格式定义
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
    }

    /**
     * Seven consecutive int codes from 1 to 7. There is no entry for 0, so an int field left at
     * its default value matches none of them.
     */
    interface PhotoModel {
        int photoModelOne = 1;
        int photoModelTwo = 2;
        int photoModelThree = 3;
        int photoModelFour = 4;
        int photoModelFive = 5;
        int photoModelSix = 6;
        int photoModelSeven = 7;
    }

    /**
     * The values are strings, not ints, so comparisons need equals rather than ==. The declaration
     * order ("2" before "1") does not follow the value order.
     */
    interface MerchantType {
        String merchantType2 = "2";
        String merchantType1 = "1";
    }

    /**
     * Five string codes from "0" to "4". A null or empty status matches none of them under equals.
     */
    interface MerchantAdditionalStatus {
        String additionalStatus0 = "0";
        String additionalStatus1 = "1";
        String additionalStatus2 = "2";
        String additionalStatus3 = "3";
        String additionalStatus4 = "4";
    }

    /**
     * "-1" keeps its minus sign as text, so a string comparison must include the sign, whereas
     * Integer.parseInt would give -1. There is no "1" entry between -1 and 2.
     */
    interface PayType {
        String payTypeMinusOne = "-1";
        String payType3 = "3";
        String payType2 = "2";
    }

    /**
     * Four string codes from "0" to "3", compared as exact text.
     */
    interface SignStatus {
        String signStatus0 = "0";
        String signStatus1 = "1";
        String signStatus2 = "2";
        String signStatus3 = "3";
    }

    /**
     * This group starts at "1", unlike SignStatus and MerchantAdditionalStatus, which start at
     * "0". A status of "0" therefore matches no AccountStatus entry.
     */
    interface AccountStatus {
        String accountStatus1 = "1";
        String accountStatus2 = "2";
        String accountStatus3 = "3";
        String accountStatus4 = "4";
        String accountStatus5 = "5";
    }

    /**
     * Ten action codes, each a letter followed by three zero-padded digits. The padding is part of
     * the value, so "C1" does not equal actionC001.
     */
    interface Actions {
        String actionC001 = "C001";
        String actionC002 = "C002";
        String actionC003 = "C003";
        String actionC004 = "C004";
        String actionC005 = "C005";
        String actionC006 = "C006";
        String actionC007 = "C007";
        String actionC008 = "C008";
        String actionC009 = "C009";
        String actionC010 = "C010";
    }

    /**
     * The step codes "1001" to "1005" overlap with ServiceState ("1001", "1003", "1004") and
     * PageJumpStepCode ("1003", "1004"). The group a code belongs to has to come from the context
     * in which it arrives.
     */
    interface ReplaceCardStepCode {
        String replaceStep1001 = "1001";
        String replaceStep1002 = "1002";
        String replaceStep1003 = "1003";
        String replaceStep1004 = "1004";
        String replaceStep1005 = "1005";
    }

    /**
     * advertCount is declared separately from advertImages.length; both are 3 now. A loop bounded
     * by the count would throw ArrayIndexOutOfBoundsException if an image were removed without
     * lowering the count. All three entries name the same drawable. Creating the array is not a
     * constant expression, so it happens when Adverting is first initialized. final fixes the
     * array reference, not its elements.
     */
    interface Adverting {
        // 广告页数
        int advertCount = 3;
        // 广告图
        int[] advertImages = new int[]{
                R.drawable.signed_bg,
                R.drawable.signed_bg,
                R.drawable.signed_bg
        };
    }

    /**
     * ServiceState and UnicomServiceState hold the same six values, "1000", "1001", "1003",
     * "1004", "1006" and "1007", with no "1002" or "1005". The two groups can only be told apart
     * by which one the calling code chooses to compare against.
     */
    interface ServiceState {
        String serviceState1000 = "1000";
        String serviceState1001 = "1001";
        String serviceState1003 = "1003";
        String serviceState1004 = "1004";
        String serviceState1006 = "1006";
        String serviceState1007 = "1007";
    }

    interface UnicomServiceState {
        String unicomState1000 = "1000";
        String unicomState1001 = "1001";
        String unicomState1003 = "1003";
        String unicomState1004 = "1004";
        String unicomState1006 = "1006";
        String unicomState1007 = "1007";
    }

    /**
     * Blank lines split the codes into three runs: "800", "2001" to "2006" and "3001"; then "1000"
     * and "2007" to "2010"; then "1003" and "1004". "1000", "1003" and "1004" also appear in
     * ServiceState, so one received value can match both groups.
     */
    interface PageJumpStepCode {
        String jumpStep800 = "800";
        String jumpStep2001 = "2001";
        String jumpStep2002 = "2002";
        String jumpStep2003 = "2003";
        String jumpStep2004 = "2004";
        String jumpStep2005 = "2005";
        String jumpStep2006 = "2006";
        String jumpStep3001 = "3001";

        String jumpStep1000 = "1000";
        String jumpStep2007 = "2007";
        String jumpStep2008 = "2008";
        String jumpStep2009 = "2009";
        String jumpStep2010 = "2010";

        String jumpStep1003 = "1003";
        String jumpStep1004 = "1004";
    }

    /**
     * Six order steps, "1" to "6". BusCardOrderState below reuses "1" to "6" and adds "7" to "9",
     * so a value alone does not show which of the two groups it belongs to.
     */
    interface FlowOrderState {
        String flowOrderStep1 = "1";
        String flowOrderStep2 = "2";
        String flowOrderStep3 = "3";
        String flowOrderStep4 = "4";
        String flowOrderStep5 = "5";
        String flowOrderStep6 = "6";
    }


    interface BusCardOrderState {
        String busCardOrderStep1 = "1";
        String busCardOrderStep2 = "2";
        String busCardOrderStep3 = "3";
        String busCardOrderStep4 = "4";
        String busCardOrderStep5 = "5";
        String busCardOrderStep6 = "6";
        String busCardOrderStep7 = "7";
        String busCardOrderStep8 = "8";
        String busCardOrderStep9 = "9";
    }

    /**
     * Three ints: -1, 0 and 1. Because 0 is also the default of an unassigned int field, a state
     * that was never set reads as viewStateZero.
     */
    interface ViewState {
        int viewStateMinusOne = -1;
        int viewStateZero = 0;
        int viewStateOne = 1;
    }

    /**
     * The hex literals 0x00 to 0x05 are simply 0 to 5. This group shares 0, 1 and 2 with
     * ViewHolderType, so an int alone does not show which group produced it.
     */
    interface ImageType {
        int imageTypeZero = 0x00;
        int imageTypeOne = 0x01;
        int imageTypeTwo = 0x02;
        int imageTypeThree = 0x03;
        int imageTypeFour = 0x04;
        int imageTypeFive = 0x05;
    }

    /**
     * Three distinct ints, 0, 1 and 2. Any code that branches on them needs each value to stay
     * unique within the group.
     */
    interface ViewHolderType {
        int viewHolderZero = 0x00;
        int viewHolderOne = 0x01;
        int viewHolderTwo = 0x02;
    }



    /**
     * Key strings grouped by blank lines: user keys, activity keys, an invite key, a time key and
     * message keys. spUser and spMessage have the same text as UserDbConst.user and
     * UserDbConst.message, and spTime has the same text as AppDbConst.dbTime.
     */
    interface SP {
        String spUser = "user";
        String spUserPhone = "user_phone";
        String spUserIsMain = "user_is_main";

        String spActivity = "activity";
        String spActivityId = "activity_id";
        String spActivityEndTime = "activity_end_time";

        String spSelfInvite = "self_invite";

        String spTime = "time";

        String spMessage = "message";
        String spLastMessage = "last_message";
    }

    /**
     * Twelve string codes, declared out of numeric order (403 before 402, 243 last), so nothing
     * may depend on their sequence. "200" is also RespCode.respSuccess200, so a bare "200" does
     * not show which group it came from.
     */
    interface MessageType {
        String messageType200 = "200";
        String messageType300 = "300";
        String messageType400 = "400";
        String messageType401 = "401";
        String messageType403 = "403";
        String messageType402 = "402";
        String messageType500 = "500";
        String messageType502 = "502";
        String messageType600 = "600";
        String messageType602 = "602";
        String messageType700 = "700";
        String messageType243 = "243";
    }

    /**
     * Connection settings: two boolean flags, an auth header name, two nested host groups and a
     * flat set of hosts. The flat hosts repeat ReleaseIP values as separate literals rather than
     * references, so moving a server means editing each copy.
     */
    interface Http {
        boolean httpFlagEnabled = true;
        boolean httpFlagDisabled = false;

        /**
         * This is only the header name; the value sent with it is not defined here.
         */
        String httpAuthHeader = "BoryaAuth";

        // 测试服务器地址
        interface TestIP {
            /**
             * All test hosts point at one machine and differ only in scheme, port (none, 443, 2443
             * or 88) or path. testEasWebHost ends with a slash while testKmwebHost does not, so a
             * caller joining a path must check for a doubled or missing slash.
             */
            String testKmwebHost = "https://192.168.10.110:2443/kmweb/2019092600/pages";
            String testEasWebHost = "https://192.168.10.110/easweb/";

            String testHostC = "https://192.168.10.110";

            String testHostD = "https://192.168.10.110";

            String testHostE = "https://192.168.10.110:2443";

            String testHostG = "https://192.168.10.110";

            String testHostH = "https://192.168.10.110";

            String testHostI = "https://192.168.10.110";

            String testHostJ = "https://192.168.10.110:2443";

            String testHostL = "https://192.168.10.110";

            String testHostM = "https://192.168.10.110:2443";

            String testHostN = "https://192.168.10.110:2443";

            String testHostO = "https://192.168.10.110:2443";

            String testHostP = "https://192.168.10.110:2443";

            String testHostPort443 = "https://192.168.10.110:443";
            /**
             * The only test entry with the http scheme and port 88; every other test host uses
             * https.
             */
            String testHttpPort88 = "http://192.168.10.110:88";
        }

        // 正式服务器地址
        interface ReleaseIP {
            /**
             * Release hosts divide between the portal host, with or without an explicit :443, and
             * the sign host on port 2443. Under https the forms with and without :443 reach the
             * same endpoint, yet as strings they differ, so comparing URLs as text treats them as
             * distinct.
             */
            String releaseKmwebHost = "https://portal.example:443/kmweb/2019092600/pages";
            String releaseBlankC = "";

            String releaseHostPortal = "https://portal.example";
            String releaseHostSign = "https://sign.example:2443";
            String releaseHostSignD = "https://sign.example:2443";
            String releaseBlankE = "";
            String releaseHostPortJ = "https://portal.example:443";

            String releaseHostSignF = "https://sign.example:2443";
            String releaseBlankG = "";
            String releaseHostPortL = "https://portal.example:443";

            String releaseHostPortM = "https://portal.example:443";
            String releaseHostPortN = "https://portal.example:443";
            String releaseHostPortO = "https://portal.example:443";
            String releaseHostPortP = "https://portal.example:443";

            String releaseBlankH = "";
            String releaseBlankI = "";
        }

        /**
         * Same text as httpHostSign below and as ReleaseIP.releaseHostSign, releaseHostSignD and
         * releaseHostSignF. These are independent literals, so all of them must be edited
         * together.
         */
        String httpHostSignAlt = "https://sign.example:2443";

        String httpHostPortal = "https://portal.example";
        String httpHostSign = "https://sign.example:2443";

        /**
         * httpHostPortalL through httpHostPortalR all hold the same portal address with an
         * explicit port 443.
         */
        String httpHostPortalL = "https://portal.example:443";

        String httpHostPortalN = "https://portal.example:443";

        String httpHostPortalO = "https://portal.example:443";

        String httpHostPortalP = "https://portal.example:443";

        String httpHostPortalQ = "https://portal.example:443";

        String httpHostPortalR = "https://portal.example:443";

        /**
         * The same kmweb base path is also written out in full at the start of many URL.page
         * constants instead of being built from this field. Changing the base here does not change
         * those pages.
         */
        String httpHostKmweb = "https://portal.example:443/kmweb/2019092600/pages";

        String httpBlankH = "";

        String httpBlankI = "";

        String httpBlankJ = "";

        String httpBlankK = "";

        String httpBlankF = "";

    }

    /**
     * Two kinds of entry. Strings starting with '/' are paths without a host and need a host put
     * in front before use. The url and page entries are full https addresses that already include
     * a host. Every api entry is a relative path except apiInstallUpdate, which is a full address.
     */
    interface URL {

        String apiUserSign = "/ums/c/user/userSign";
        String apiUserSelfRegistering = "/ums/c/user/selfRegistering";
        // 获取验证码
        String apiUserGetCode = "/ums/c/user/getCode";
        // 用户信息
        String apiUserInfo = "/ums/c/user/userInfo";
        String apiUserCreate = "/ums/c/user/createUser";
        String apiUserUpdate = "/ums/c/user/updateUser";
        String apiUserRemove = "/ums/c/user/removeUser";
        /**
         * apiUserListAlt and apiUserList further down hold the identical path, so either name
         * reaches the same endpoint.
         */
        String apiUserListAlt = "/ums/c/user/getUserList";
        String apiUserGetCreateCode = "/ums/c/user/getCreateCode";
        String apiUserCheckDeviceId = "/ums/c/user/checkDeviceId";
        String apiUserCreateVisitor = "/ums/c/user/createVisitor";
        String apiUserCheckPowerForModel = "/ums/c/user/checkPowerForModel";
        // 上传图片
        String apiUserUploadImg = "/ums/c/user/uploadImg";
        // banner列表
        String apiUserBannerList = "/ums/c/user/bannerList";
        String apiUserList = "/ums/c/user/getUserList";

        String apiMerchantUserInfo = "/ums/c/merchant/userInfo";
        String apiMerchantApplyPower = "/ums/c/merchant/applyPower";
        String apiMerchantApplyScope = "/ums/c/merchant/applyScope";
        String apiMerchantGetScopes = "/ums/c/merchant/getScopes";
        String apiMerchantGetApplyRecords = "/ums/c/merchant/getApplyRecords";
        String apiMerchantPopChannelList = "/ums/c/merchant/popChannelList";
        /**
         * The merchantFill entries carry their own host and a "yums" prefix in place of the "ums"
         * prefix of the relative user and merchant paths. They are complete addresses, not paths.
         */
        String urlMerchantFillInfo = "https://portal.example:443/yums/c/merchantFill/getInfo";
        String urlMerchantFillAdd = "https://portal.example:443/yums/c/merchantFill/add";
        String urlMerchantFillStatus = "https://portal.example:443/yums/c/merchantFill/getStatus";
        String urlMerchantFillUploadImg = "https://portal.example:443/yums/c/merchantFill/uploadImg";


        String apiMerchantShqpSign = "/ums/c/merchant/shqpSign";
        String apiMerchantShqpRenew = "/ums/c/merchant/shqpRenew";
        /**
         * A full address on the sign host and port, unlike the relative shqp paths just above.
         */
        String pageSignedInfo = "https://sign.example:2443/ums/views/signedInfo.html";


        String apiBackRecord = "/eas/c/back/record";
        String apiBackQuery = "/eas/c/back/query";
        String apiBackUpload = "/eas/c/back/upload";
        String apiBackQueryResult = "/eas/c/back/query-result";

        String apiMncUserBind = "/mnc/c/user/bind";
        String apiMncUserPull = "/mnc/c/user/pull";
        String apiMncUserGetOldMsg = "/mnc/c/user/getOldMsg";
        String apiMncUserNewStatisticNotice = "/mnc/c/user/newstatisticnotice";
        String apiMncUserRealtimeNotice = "/mnc/c/user/realtimenotice";
        String apiMncUserGet = "/mnc/c/user/get";
        String apiMncUserDestroy = "/mnc/c/user/destroy";
        String apiOcsPay = "/ocs/c/pay/pay";
        String apiOcsPayGetLeftFee = "/ocs/c/pay/getLeftFee";
        // 取消支付
        String apiOcsPayCancel = "/ocs/c/pay/cancel";

        String apiOcsRechargeToAccount = "/ocs/c/recharge/toAccount";
        String apiOcsWithdrawFromAccount = "/ocs/c/withdraw/withdrawFromAccount";
        String apiOcsWithdrawGetAuthCode = "/ocs/c/withdraw/getAuthCode";
        String apiWhiteWriteResult = "/eas/c/white/writeResult";
        String apiWhiteCloseOrder = "/eas/c/white/closeOrder";


        String apiOcsFacePayUserPay = "/ocs/c/facepay/userPay";
        String apiOcsFacePayCheckPay = "/ocs/c/facepay/checkPay";
        String apiOcsFacePayExpireQrcode = "/ocs/c/facepay/expireQrcode";
        String apiOcsBondRemoveOrder = "/ocs/c/bond/removeOrder";
        String apiOcsBondToRecharge = "/ocs/c/bond/toRecharge";
        String apiOcsBondGetAuthCode = "/ocs/c/bond/getAuthCode";
        String apiOcsBondWithdrawals = "/ocs/c/bond/withdrawals";
        String apiOcsRemoveModelOrder = "/ocs/c/models/removeModelOrder";
        String apiOcsPhoneCheckPhone = "/ocs/c/phone/checkPhone";
        String apiOcsPhoneRecharge = "/ocs/c/phone/recharge";
        String apiOcsPhoneGetOrders = "/ocs/c/phone/getOrders";
        String apiOcsFlowCheckPhone = "/ocs/c/flow/checkPhone";
        String apiOcsFlowRecharge = "/ocs/c/flow/recharge";
        String apiOcsFlowClose = "/ocs/c/flow/close";
        String apiOcsFlowGetOrders = "/ocs/c/flow/getOrders";
        String apiOcsBusRefund = "/ocs/c/bus/refund";
        String apiOcsBusPay = "/ocs/c/bus/pay";
        String apiOcsBusCancelPayment = "/ocs/c/bus/cancelPayment";

        String apiAccountGet = "/eas/c/account/get";
        // 获取短信验证码
        String apiAccountSmsGet = "/eas/c/account/smsGet";
        // 提现
        String apiAccountTake = "/eas/c/account/take";

        // 提现列表
        String apiAccountTakeList = "/eas/c/account/takeList";
        String apiAccountWithdrawDetail = "/eas/c/account/withdrawDetail";

        String apiPrivateCheckMod = "/eas/c/private/checkMod";
        String apiPrivateGetCode = "/eas/c/private/getCode";

        String apiPrivateFlowReq = "/eas/c/private/flowReq";
        String apiActivityGet = "/eas/c/activity/get";
        String apiActivityHistory = "/eas/c/activity/history";
        String apiBondGetInfo = "/eas/c/bond/getBondInfo";
        String apiBondGetList = "/eas/c/bond/getBondList";
        String apiWhiteGetImsi = "/eas/c/white/getImsi";
        String apiWhiteToPay = "/eas/c/white/toPay";
        String apiWhitePayResult = "/eas/c/white/payResult";

        String apiAdultToPay = "/eas/c/adult/toPay";
        String apiAdultPayResult = "/eas/c/adult/payResult";
        String apiAdultGetImsi = "/eas/c/adult/getImsi";
        String apiAdultWriteResult = "/eas/c/adult/writeResult";
        String apiAdultCloseOrder = "/eas/c/adult/closeOrder";

        String apiTransferCheckPhoneAndPwd = "/eas/c/transfer/checkPhoneAndPwd";

        String apiTransferCheckAuthCode = "/eas/c/transfer/checkAuthCode";
        // 图片数据上传
        String apiTransferImgUpload = "/eas/c/transfer/imgUpload";
        String apiTransferGetAuthCode = "/eas/c/transfer/getAuthCode";
        String apiTransferSubmit = "/eas/c/transfer/submitTransfer";

        String apiInfoRecordSentCode = "/eas/c/inforecord/sentCode";
        String apiInfoRecordCheckPhone = "/eas/c/inforecord/checkPhone";
        String apiInfoRecordImgUpload = "/eas/c/inforecord/imgUpload";
        String apiInfoRecordSubmit = "/eas/c/inforecord/submit";
        String apiActiveSubmit = "/eas/c/active/submit";

        String urlUserInfoWeb = "https://portal.example:443/yums/c/user/info";
        String urlUserLoginOut = "https://portal.example:443/yums/c/user/loginout";
        String urlUserRelieveCard = "https://portal.example:443/yums/c/user/relieveCard";
        String urlUserGetLoginCode = "https://portal.example:443/yums/c/user/getLoginCode";
        String urlUserAddCard = "https://portal.example:443/yums/c/user/addCard";
        String urlUserLogin = "https://portal.example:443/yums/c/user/login";
        String urlUserGetBindPhoneCode = "https://portal.example:443/yums/c/user/getBindPhoneCode";
        String urlUserBindPhone = "https://portal.example:443/yums/c/user/bindPhone";
        String urlUserGetCardCode = "https://portal.example:443/yums/c/user/getCardCode";


        String urlAccountDeposit = "https://portal.example:443/yeas/c/account/deposit";
        String urlAccountInfo = "https://portal.example:443/yeas/c/account/info";
        String urlConnectionInfo = "https://portal.example:443/yeas/c/connection/info";
        String urlEntrySpentsReds = "https://portal.example:443/yeas/c/account/entrySpentsReds";
        String urlSpentRecords = "https://portal.example:443/yeas/c/account/spentRecords";


        String urlModelClose = "https://portal.example:443/yocs/c/model/close";
        String urlModelInfo = "https://portal.example:443/yocs/c/model/info";
        String urlModelToBuy = "https://portal.example:443/yocs/c/model/toBuy";
        String urlModelBuyResult = "https://portal.example:443/yocs/c/model/buyResult";
        String urlWithdrawSubmit = "https://portal.example:443/yocs/c/withdraw/submit";
        String urlWithdrawCalculate = "https://portal.example:443/yocs/c/withdraw/calculate";

        String apiHandleLogAdd = "/ors/c/handleLog/add";
        /**
         * A full address despite its api prefix. Putting a host in front of it, as the relative
         * paths need, would produce a malformed URL.
         */
        String apiInstallUpdate = "https://portal.example:443/yomc/c/install/update";

        String apiDeviceLogAdd = "/eas/c/devicelog/add";
        String apiDeviceLogUpload = "/eas/c/devicelog/upload";
        String apiDeviceLogWriteCard = "/eas/c/devicelog/writecard";

        String apiUnicomMaterialUpload = "/eas/c/unicom/materialUpload";
        String apiUnicomAcceptance = "/eas/c/unicom/acceptance";
        String apiUnicomGetImsi = "/eas/c/unicom/getImsi";
        String apiUnicomServiceOpenSearch = "/eas/c/unicom/serviceOpenSearch";
        /**
         * The only path with a /w/ segment; every other relative path in this group uses /c/.
         */
        String apiSearchCardOrderCancel = "/eas/w/searchcard/orderCancel";
        String apiUnicomOrderSubmit = "/eas/c/unicom/orderSubmit";
        String apiAdditionalCancel = "/eas/c/additional/cancel";
        String apiAdditionalOrderSubmit = "/eas/c/additional/orderSubmit";
        String pageBail = "https://portal.example:443/kmweb/2019092600/pages/views/ext/bail.html";
        String pageExcitation = "https://portal.example:443/kmweb/2019092600/pages/views/ext/excitation.html";
        String pageUnicomAgencyAgreement = "https://pages.example/unicomAgencyAgreement.html";
        String pageUnicomRwxy = "https://pages.example/agreement/unicom-rwxy.html";
        String pageUnicomCooperationExplain = "https://pages.example/unicomCooperationExplain.html";
        String pagePrivacyPolicy = "https://pages.example/uniconPrivacyPolicy.html";
        String pageUnicomLiangSellUse = "https://portal.example:443/kmweb/2019092600/pages/views/ext/unicomLiangSellUse.html";
        String pageUnicomSellCard = "https://pages.example/ucsellcard/unicomSellCard.html";
        String pageUnicomSellCardTz = "https://pages.example/ucsellcard/unicomSellCard_tz.html";
        String pageUnicomPackageList = "https://portal.example:443/kmweb/2019092600/pages/views/card/unicomPackageList.html";


        String apiYmActiveCheckInfo = "/eas/c/ymactive/checkInfo";
        String apiYmActiveMaterialUpload = "/eas/c/ymactive/materialUpload";
        String apiYmActiveAcceptance = "/eas/c/ymactive/acceptance";
        String apiYmActiveCancel = "/eas/c/ymactive/cancel";
        String apiYmActiveOrderSubmit = "/eas/c/ymactive/orderSubmit";
        String apiYmActiveCheckInfoResult = "/eas/c/ymactive/checkInfoResult";
        String apiYmActiveImgUpload = "/eas/c/ymactive/imgUpload";

        String apiAdditionalCheckIdInfo = "/eas/c/additional/checkIdInfo";
        String apiAdditionalCheckPhoneNew = "/eas/c/additional/checkPhoneNew";
        String apiAdditionalImgUpload2 = "/eas/c/additional/imgUpload";
        String apiAdditionalAcceptance = "/eas/c/additional/acceptance";
        String apiAdditionalMaterialUpload = "/eas/c/additional/materialUpload";
        String apiAdditionalCheckMails = "/eas/c/additional/checkMails";
        String apiAdditionalGetIngOrder = "/eas/c/additional/getIngOrder";
        String apiAdditionalGetImsi = "/eas/c/additional/getImsi";
        String apiAdditionalAuditResult = "/eas/c/additional/auditResult";
        String apiAdditionalSubmitAcceptance = "/eas/c/additional/submitAcceptance";

        String apiBusinessOrderSubmit = "/eas/c/business/orderSubmit";
        String apiBusinessMaterialUpload = "/eas/c/business/materialUpload";
        String apiBusinessAcceptance = "/eas/c/business/acceptance";
        String apiBusinessCardSearch = "/eas/c/business/cardSearch";
        String apiBusinessSubmitAcceptance = "/eas/c/business/submitAcceptance";
        String apiBusinessGetRechRecords = "/eas/c/business/getRechRecords";
        String apiBusinessImgUpload = "/eas/c/business/imgUpload";
        String apiBusinessCheckInfo = "/eas/c/business/checkInfo";
        String apiBusinessGetImsi = "/eas/c/business/getImsi";
        String apiBusinessCheckInfoReal = "/eas/c/business/checkInfoReal";
        String apiBusinessCheckInfoResult = "/eas/c/business/checkInfoResult";
        String apiBusinessAuditOrPayStatus = "/eas/c/business/auditOrPayStatus";
        String apiBusinessPing = "/eas/c/business/ping";

        String apiBusFaceList = "/eas/c/bus/faceList";
        String apiBusRecharge = "/eas/c/bus/recharge";
        String apiBusRechargeScript = "/eas/c/bus/rechargeScript";
        String apiBusManualRecharge = "/eas/c/bus/manualRecharge";
        String apiBusManualRechargeScript = "/eas/c/bus/manualRechargeScript";
        String apiBusCheckPayStatus = "/eas/c/bus/checkPayStatus";
        String apiBusRechRecords = "/eas/c/bus/rechRecords";
        String apiBusRechRecordInfo = "/eas/c/bus/rechRecordInfo";
        String apiBusCardQuery = "/eas/c/bus/busCardQuery";
        String apiBusTradeRecords = "/eas/c/bus/tradeRecords";
        String apiBusGiveUpRech = "/eas/c/bus/giveUpRech";
        String apiBusGetOrder = "/eas/c/bus/getOrder";

        String apiTencentLivingPre = "/eas/c/tencent/livingPre";
        String apiMakeCardImgUpload = "/eas/c/makecard/imgUpload";
        String apiMakeCardPreCheck = "/eas/c/makecard/preCheck";
        String apiMakeCardPreResult = "/eas/c/makecard/preResult";

        /**
         * Unlike the other entries, this one points at an outside service host. It does not follow
         * the portal or sign hosts set in Http.
         */
        String urlFaceIdVerify = "https://api.megvii.com/faceid/v2/verify";

        String pageRealNameCheckQa = "https://pages.example/appEntry/realNameCheckQA.html";

        String apiUnicomNoticeWriteCardFailed = "/eas/c/unicom/noticeWhenWriteCardFailed";
        /**
         * Ends with an empty cityData= parameter after fixed backUrl and type values, so the
         * caller appends the city text directly. That text should be percent-encoded, because a
         * raw '&' or '#' in it would cut the parameter short.
         */
        String pageFilterCondition = "https://portal.example:443/kmweb/2019092600/pages/common/card/filterCondition.app.html?backUrl=index&type=5&cityData=";
        String pageAppIndex = "https://portal.example:443/kmweb/2019092600/pages/app/index.app.html";
        String pageBuyDevice = "https://portal.example:443/kmweb/2019092600/pages/app/order/buyDevice.app.html";
        String pageAppEntry = "https://pages.example/agreement/appEntry/index.html";
        String pageYtRwxy = "https://pages.example/agreement/yt-rwxy.html";
        String pageShare = "https://pages.example/app/share.html";
        String pageCitySingle = "https://portal.example:443/kmweb/2019092600/pages/common/card/city.app.html?single=1";

        String pageCardSearchVendor = "https://portal.example:443/kmweb/2019092600/pages/views/card/search.html?type=vendor";

        String pageCardSearch = "https://portal.example:443/kmweb/2019092600/pages/common/card/search.app.html";
        String pageAccount = "https://portal.example:443/kmweb/2019092600/pages/views/account/account.html";
        String pageAccountOrderListSearch = "https://portal.example:443/kmweb/2019092600/pages/views/account/orderList.html?param=search";
        String pageAccountOrderList = "https://portal.example:443/kmweb/2019092600/pages/views/account/orderList.html";
        String pageResaleOrderListParam1 = "https://portal.example:443/kmweb/2019092600/pages/views/resale/orderList.html?param=1";
        String pageResaleOrderList = "https://portal.example:443/kmweb/2019092600/pages/views/resale/orderList.html";
        String pageResaleSectionList = "https://portal.example:443/kmweb/2019092600/pages/views/resale/resaleSectionList.html";
        String pageChengCard = "https://portal.example:443/kmweb/2019092600/pages/common/make/chengCard.app.html";
        /**
         * Like pageWhiteCard, pageShareInvite, pageBuhuanka and pageFilterCondition, this ends
         * with '=' and expects one appended value. Appending order number X gives a query of
         * sourceOrder=X. Only the last parameter can be filled this way.
         */
        String pageChengCardPackage = "https://portal.example:443/kmweb/2019092600/pages/views/active/chengCardPackage.html?sourceOrder=";
        String pageWhiteCard = "https://portal.example:443/kmweb/2019092600/pages/views/active/whiteCard.html?phone=";
        /**
         * The four orderList entries differ only in their query: makeType 1 or 2, with or without
         * param=1.
         */
        String pageMakeOrderListAllType1 = "https://portal.example:443/kmweb/2019092600/pages/common/make/orderList.app.html?makeType=1";
        String pageMakeOrderListAllType2 = "https://portal.example:443/kmweb/2019092600/pages/common/make/orderList.app.html?makeType=2";
        String pageMakeOrderListType1 = "https://portal.example:443/kmweb/2019092600/pages/common/make/orderList.app.html?param=1&makeType=1";
        String pageMakeOrderListType2 = "https://portal.example:443/kmweb/2019092600/pages/common/make/orderList.app.html?param=1&makeType=2";
        /**
         * The same page, told apart only by the pageType query value, 6 or 4.
         */
        String pageMyCardType6 = "https://portal.example:443/kmweb/2019092600/pages/common/mycard/index.app.html?pageType=6";
        String pageMyCardType4 = "https://portal.example:443/kmweb/2019092600/pages/common/mycard/index.app.html?pageType=4";
        String pageDevoted = "https://portal.example:443/kmweb/2019092600/pages/common/card/devoted.html";
        String pageVendorAgencyAgreement = "https://pages.example/vendorAgencyAgreement.html";
        String pageDirectPushList = "https://portal.example:443/kmweb/2019092600/pages/app/account/directPushList.app.html";
        String pageCommissionOutList = "https://portal.example:443/kmweb/2019092600/pages/app/account/commissionOutList.app.html";
        String pageCommissionYwIncomeList = "https://portal.example:443/kmweb/2019092600/pages/app/account/commissionYwIncomeList.app.html";
        String pageCommissionTgIncomeList = "https://portal.example:443/kmweb/2019092600/pages/app/account/commissionTgIncomeList.app.html";
        /**
         * Some pages below sit on the portal host without a port and others with :443. Under https
         * both forms reach the same endpoint, but they are different strings.
         */
        String pageJoinAgreement = "https://portal.example/app/joinAgreement.html";
        String pageRefundExplain = "https://portal.example/refundExplain.html";
        String pageInvitedExplain = "https://portal.example/invitedExplain.html";
        String pageShareInvite = "https://portal.example:443/app/share.html?inviteCode=";
        String pageRechargeRule = "https://portal.example/rechargeRule.html";
        String pageMerchantJoinAgreement = "https://pages.example/agreement/merchantJoinAgreement.html";
        String pageEltAgreement = "https://portal.example:443/kmweb/2019092600/pages/views/discover/eltAgreement.html";
        String pageBuhuanka = "https://pages.example/appEntry/buhuanka.html?phone=";
        String pageHelp = "https://portal.example:443/app/help.html";
        String pageRegister = "https://portal.example:443/app/register.html?app=true";
        String pageRaiders = "https://portal.example/raiders/index.html";
        String pageHomeAlert = "https://portal.example/homeAlert.html";
        String pageDiscount = "https://portal.example:443/kmweb/2019092600/pages/views/ext/discount.html";
        String pageOpinion = "https://portal.example:443/kmweb/2019092600/pages/views/ext/opinion.html";
        String pageMyOpinion = "https://portal.example:443/kmweb/2019092600/pages/views/ext/myopinion.html";
        String pageVersionHistory = "https://portal.example/version/all_android.html";
        String pageEarningGuide = "https://portal.example/app/zhuanqiangonglue.html";
        String pageCompanyHistory = "https://portal.example/app/companyHistory.html";
    }

    /**
     * Response codes as strings. Only respSuccess200 is named for a meaning; the rest are named by
     * number. Four-digit codes (2000, 3000 to 3003, 4006, 4007) sit beside three-digit ones, so
     * codes should be compared as exact text with equals, not by length or numeric range.
     */
    interface RespCode {
        String respSuccess200 = "200";
        String resp617 = "617";
        String resp607 = "607";
        String resp671 = "671";
        String resp609 = "609";
        String resp610 = "610";
        String resp674 = "674";
        String resp638 = "638";
        String resp646 = "646";
        String resp649 = "649";
        String resp653 = "653";
        String resp683 = "683";
        String resp722 = "722";
        String resp723 = "723";
        String resp724 = "724";
        String resp725 = "725";
        String resp3000 = "3000";
        String resp3001 = "3001";
        String resp3002 = "3002";
        String resp3003 = "3003";
        String resp2000 = "2000";

        String resp4006 = "4006";

        String resp4007 = "4007";
    }

    /**
     * Store and column names for app records. dbUser, dbName, dbUpdateTime and dbStatus have the
     * same text as UserDbConst.user, name, updateTime and statusDb.
     */
    interface AppDbConst {
        String dbApp = "app";
        String dbUser = "user";
        String dbActions = "actions";
        String dbGuide = "guide";
        String dbAct = "act";
        String dbTime = "time";
        String dbReg = "reg";
        String dbUsed = "used";
        String dbAppId = "app_id";
        String dbStatus = "status";
        String dbVersionCode = "version_code";
        String dbVersionName = "version_name";
        String dbName = "name";
        String dbBindStatus = "bind_status";
        String dbUpdateTime = "update_time";
    }

    /**
     * Column and key names for user-side data, mostly lower snake_case. Several constants hold the
     * same text, so two differently named constants can address one column.
     */
    interface UserDbConst {

        String withdrawLimit = "withdraw_limit";


        // 所属账户
        String belongAccount = "belong_account";
        // 消息Id
        String msgId = "msg_id";
        // 消息类型
        String msgType = "msg_type";
        // 消息发送者
        String sender = "sender";
        // 消息接受者
        String recipient = "recipient";
        // 消息创建时间
        String createTime = "create_time";
        // 消息过期时间
        String expiredTime = "expired_time";
        String type = "type";
        // 消息标题
        String title = "title";
        // 消息类别
        String category = "category";
        // 消息内容
        String content = "content";

        // 跳转链接
        String redirectUrl = "redirect_url";
        String additionalStatus = "additional_status";
        String annex = "annex";
        // 消息置顶
        String stickTop = "stick_top";
        // 消息是否未读
        String unread = "unread";

        String unreadCount = "unread_count";
        String msgCount = "msg_count";

        // 文件链接
        String fileUrl = "file_url";
        // 文件路径
        String filePath = "file_path";
        // 文件名称
        String fileName = "file_name";
        // 文件大小
        String fileSize = "file_size";
        // 文件类别
        String fileType = "file_type";
        // 文件时长
        String fileDuration = "file_duration";
        String unit = "unit";

        String deviceId = "device_id";
        String user = "user";
        String deviceName = "device_name";
        String message = "message";

        String result = "result";

        String session = "session";

        /**
         * messageText repeats the value of message above, just as annexDb repeats annex. Renaming
         * one of a pair leaves the other pointing at the old text.
         */
        String messageText = "message";
        String annexDb = "annex";

        String orderId = "order_id";

        String statistical = "statistical";

        String similarity = "similarity";

        String statisticalUpdate = "statistical_update";

        /**
         * Same text as AppDbConst.dbStatus, so both groups address a column named "status".
         */
        String statusDb = "status";

        String logs = "logs";

        String attribute = "attribute";

        String alivenessLogs = "aliveness_logs";

        String attributeState = "attribute_state";

        String active = "active";

        String attributeStr = "attribute_str";

        String cache = "cache";

        /**
         * The only key with a leading underscore. It must keep it, because "id" would name a
         * different column.
         */
        String id = "_id";

        String operation = "operation";

        String userId = "user_id";

        String idNum = "id_num";

        String pwd = "pwd";

        String tag = "tag";

        String phone = "phone";

        String data = "data";

        String name = "name";

        String role = "role";

        String updateTime = "update_time";

        String inviteCode = "invite_code";

        String cityCode = "city_code";

        String cityName = "city_name";

        String character = "character";

        String userType = "user_type";

        String sign = "sign";

        /**
         * defaultPayType and payTypeList keep camel case while the other keys here use lower
         * snake_case. Key matching is exact, so "default_pay_type" would not find this entry.
         */
        String defaultPayType = "defaultPayType";

        String payTypeList = "payTypeList";

        String shqp = "shqp";
    }
}
