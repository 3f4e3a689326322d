// Stand-in for the app's backend (which can't be had): the merchant's money - the account,
// commission withdrawal, the device deposit, recharging the balance and the balance's ledger.
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Amounts are kept in yuan (the seed's numbers) and travel in fen, whole numbers as text, which the
 * app divides by 100. Commission: incomeTot posted, of it incomeAllowTake still to withdraw and
 * incomeWithdraw withdrawn; incomeFreezen not posted yet. A withdrawal goes to a bound channel
 * (payInfoList, "2" Alipay, "3" WeChat), at least withdrawLimit whole yuan and at most what may be
 * withdrawn; it costs WITHDRAW_RATE of the amount. Money changes under the state's lock.
 */
public class MoneyApi {

    public static final String OVER_ALLOWED = "650";
    public static final String UNDER_LIMIT = "651";
    public static final String NO_CHANNEL = "652";
    public static final String NO_WITHDRAWAL = "653";
    public static final String BAD_RECHARGE = "654";

    /** Service charge of a withdrawal: 0.6 % of the amount, rounded to the fen. */
    public static final BigDecimal WITHDRAW_RATE = new BigDecimal("0.006");
    public static final BigDecimal RECHARGE_MIN = new BigDecimal("1");
    public static final BigDecimal RECHARGE_MAX = new BigDecimal("50000");

    /** A withdrawal's status as the app reads it: "1" in progress, "2" done, "3" failed. */
    public static final String WITHDRAW_IN_PROGRESS = "1";
    /** A recharge order waits for a payment that never comes here (no Alipay or WeChat). */
    public static final String RECHARGE_AWAITING = "1";

    /** One withdrawal of commission. */
    private static final class Withdrawal {
        String orderId;
        BigDecimal amount;
        BigDecimal charge;
        String payType;
        String payName;
        String account;
        String status;
        String created;
    }

    /** One recharge of the balance. */
    private static final class Recharge {
        String orderId;
        BigDecimal amount;
        String payType;
        String status;
    }

    private final State state;
    private final Map<String, List<Withdrawal>> withdrawals = new HashMap<String, List<Withdrawal>>(); // userId -> oldest first
    private final Map<String, List<Recharge>> recharges = new HashMap<String, List<Recharge>>();
    private int orderCount;

    public MoneyApi(State state) {
        this.state = state;
    }

    /**
     * /eas/c/account/get: {} -> the account: balance, commission, device deposit (fee, state,
     * thresholds) and the merchant's cards.
     */
    public Object accountInfo(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (state) {
            int[] cards = cardCounts(m);
            JsonObject o = new JsonObject();
            o.addProperty("accountBalance", fen(m.balance));
            o.addProperty("incomeTot", fen(m.incomeTot));
            o.addProperty("incomeAllowTake", fen(m.incomeAllowTake));
            o.addProperty("incomeFreezen", fen(m.incomeFreezen));
            o.addProperty("incomeWithdraw", fen(m.incomeWithdraw));
            Merchant.Deposit d = m.deposit;
            o.addProperty("depositFee", fen(d == null ? null : d.fee));
            o.addProperty("deviceDeposit", fen(d == null ? null : d.fee));
            o.addProperty("deviceDepositState", depositState(m, cards));
            o.addProperty("thresholdValue", d == null ? null : String.valueOf(d.onlineThreshold));
            o.addProperty("activeCardThresholdValue", d == null ? null : String.valueOf(d.activeThreshold));
            JsonObject card = new JsonObject();
            card.addProperty("levelCount", String.valueOf(cards[0]));
            card.addProperty("valid", String.valueOf(cards[1]));
            card.addProperty("invalid", String.valueOf(cards[0] - cards[1]));
            o.add("card", card);
            return o;
        }
    }

    /**
     * /yocs/c/withdraw/calculate: {fee} -> {deductMoney, getMoney, countStr}: the charge and what
     * arrives for this amount, refused as the withdrawal itself would be.
     */
    public Object calculate(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (state) {
            BigDecimal amount = checkWithdrawal(m, call);
            BigDecimal charge = charge(amount);
            JsonObject o = new JsonObject();
            o.addProperty("deductMoney", fen(charge));
            o.addProperty("getMoney", fen(amount.subtract(charge)));
            o.addProperty("countStr", "本月第" + (thisMonth(m) + 1) + "次提现，手续费" + charge.setScale(2).toPlainString() + "元");
            return o;
        }
    }

    /**
     * /yocs/c/withdraw/submit: {type, fee, authCode, openId} -> {orderId}. The amount leaves what
     * may be withdrawn, joins what was withdrawn and is recorded, in progress.
     */
    public Object withdraw(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (state) {
            JsonObject channel = channel(m, call.str("type"));
            if (channel == null) {
                throw new ApiException(NO_CHANNEL, "请先绑定收款账户");
            }
            BigDecimal amount = checkWithdrawal(m, call);
            Withdrawal w = new Withdrawal();
            w.orderId = newOrderId("TX");
            w.amount = amount;
            w.charge = charge(amount);
            w.payType = call.str("type");
            w.payName = text(channel, "payName");
            w.account = text(channel, "account");
            w.status = WITHDRAW_IN_PROGRESS;
            w.created = now();
            m.incomeAllowTake = m.incomeAllowTake.subtract(amount);
            m.incomeWithdraw = (m.incomeWithdraw == null ? BigDecimal.ZERO : m.incomeWithdraw).add(amount);
            listOf(withdrawals, m).add(w);
            System.out.println("[stub] withdrawal " + w.orderId + " of " + m.userId + ": " + amount
                    + ", left to withdraw " + m.incomeAllowTake);
            JsonObject o = new JsonObject();
            o.addProperty("orderId", w.orderId);
            return o;
        }
    }

    /** /eas/c/account/withdrawDetail: {sysOrderId} -> one of the merchant's withdrawals. */
    public Object withdrawDetail(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (state) {
            String orderId = call.str("sysOrderId");
            for (Withdrawal w : listOf(withdrawals, m)) {
                if (w.orderId.equals(orderId)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("orderId", w.orderId);
                    o.addProperty("creatTime", w.created);
                    o.addProperty("auditTime", "");
                    o.addProperty("fee", fen(w.amount));
                    o.addProperty("feeRemain", fen(w.amount.subtract(w.charge)));
                    o.addProperty("orderStatus", w.status);
                    o.addProperty("type", "1");
                    o.addProperty("takeName", m.userName);
                    o.addProperty("toAccountType", w.payType);
                    o.addProperty("toAccountId", w.account);
                    o.addProperty("shortName", w.payName);
                    o.addProperty("errMsg", "");
                    return o;
                }
            }
            throw new ApiException(NO_WITHDRAWAL, "提现记录不存在");
        }
    }

    /**
     * /yeas/c/account/deposit: {} -> the device deposit: its fee, state ("1" no threshold reached,
     * "2" reached, "3" refunded), how it was reached ("1" cards sold, "2" cards activated), when,
     * and how many cards each threshold still needs.
     */
    public Object cashDeposit(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (state) {
            Merchant.Deposit d = m.deposit;
            if (d == null) {
                throw new ApiException(ApiException.BAD_REQUEST, "未缴纳设备押金");
            }
            int[] cards = cardCounts(m);
            String depositState = depositState(m, cards);
            String reachType = cards[1] >= d.onlineThreshold ? "1" : "2";
            JsonObject o = new JsonObject();
            o.addProperty("userId", m.userId);
            o.addProperty("depositFee", fen(d.fee));
            o.addProperty("depositState", depositState);
            o.addProperty("reachType", "1".equals(depositState) ? null : reachType);
            o.addProperty("thresholdValue", String.valueOf(d.onlineThreshold));
            o.addProperty("activeCardThresholdValue", String.valueOf(d.activeThreshold));
            o.addProperty("needNum", String.valueOf(Math.max(0, d.onlineThreshold - cards[1])));
            o.addProperty("activeCardNeedNum", String.valueOf(Math.max(0, d.activeThreshold - cards[2])));
            o.addProperty("meetCondTime", "1".equals(reachType) ? d.reachedTime : null);
            o.addProperty("activeCardMeetCondTime", "2".equals(reachType) ? d.reachedTime : null);
            o.addProperty("backMoneyTime", d.refundTime);
            o.addProperty("backTransactionId", d.refundId);
            return o;
        }
    }

    /**
     * /ocs/c/recharge/toAccount: {rechFee (fen), type ("3" Alipay, "2" WeChat)} -> {orderId,
     * sign}: an order awaiting payment and its Alipay order string. The balance changes only once
     * paid, which never happens here.
     */
    public Object recharge(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String payType = call.str("type");
        if (!PackageApi.PAY_ALIPAY.equals(payType) && !PackageApi.PAY_WECHAT.equals(payType)) {
            throw new ApiException(ApiException.BAD_REQUEST, "支付方式不正确");
        }
        BigDecimal amount = fromFen(call.str("rechFee"));
        if (amount == null || amount.compareTo(RECHARGE_MIN) < 0 || amount.compareTo(RECHARGE_MAX) > 0) {
            throw new ApiException(BAD_RECHARGE, "充值金额须在" + RECHARGE_MIN + "至" + RECHARGE_MAX + "元之间");
        }
        synchronized (state) {
            Recharge r = new Recharge();
            r.orderId = newOrderId("CZ");
            r.amount = amount;
            r.payType = payType;
            r.status = RECHARGE_AWAITING;
            listOf(recharges, m).add(r);
            JsonObject o = new JsonObject();
            o.addProperty("orderId", r.orderId);
            o.addProperty("sign", PackageApi.orderString(r.orderId, amount.movePointRight(2).longValueExact(), "账户充值"));
            return o;
        }
    }

    /**
     * /yeas/c/account/spentRecords: {sysOrderId: part of an order number, or none for all} -> the
     * balance's movements, newest first, each with the balance it left (leftFee).
     */
    public Object spentRecords(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String search = call.str("sysOrderId");
        synchronized (state) {
            JsonArray list = new JsonArray();
            BigDecimal left = m.balance == null ? BigDecimal.ZERO : m.balance;
            List<Merchant.Entry> ledger = m.ledger == null ? new ArrayList<Merchant.Entry>() : m.ledger;
            for (int i = ledger.size() - 1; i >= 0; i--) {
                Merchant.Entry e = ledger.get(i);
                if (search == null || search.isEmpty() || e.orderNo.contains(search)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("orderNo", e.orderNo);
                    o.addProperty("type", e.fee.signum() < 0 ? "1" : "2");
                    o.addProperty("typeStr", e.typeStr);
                    o.addProperty("fee", fen(e.fee));
                    o.addProperty("leftFee", fen(left));
                    o.addProperty("createTime", e.time);
                    list.add(o);
                }
                left = left.subtract(e.fee);
            }
            return list;
        }
    }

    /** The amount asked for, after the rules of a withdrawal: whole fen, limit, allowance. */
    private static BigDecimal checkWithdrawal(Merchant m, StubServer.Call call) throws ApiException {
        BigDecimal amount = fromFen(call.str("fee"));
        if (amount == null) {
            throw new ApiException(ApiException.BAD_REQUEST, "提现金额不正确");
        }
        BigDecimal limit = m.withdrawLimit == null ? BigDecimal.ZERO : new BigDecimal(m.withdrawLimit);
        if (amount.compareTo(limit) < 0) {
            throw new ApiException(UNDER_LIMIT, "单笔提现不能低于" + limit.toPlainString() + "元");
        }
        BigDecimal allowed = m.incomeAllowTake == null ? BigDecimal.ZERO : m.incomeAllowTake;
        if (amount.compareTo(allowed) > 0) {
            throw new ApiException(OVER_ALLOWED, "超出可提现金额，当前可提现" + allowed.setScale(2).toPlainString() + "元");
        }
        return amount;
    }

    private static BigDecimal charge(BigDecimal amount) {
        return amount.multiply(WITHDRAW_RATE).setScale(2, RoundingMode.HALF_UP);
    }

    /** The merchant's channel of this pay type, or null when none is bound. */
    private static JsonObject channel(Merchant m, String payType) {
        if (payType == null || m.payInfoList == null) {
            return null;
        }
        for (JsonElement e : m.payInfoList) {
            if (payType.equals(text(e.getAsJsonObject(), "payType"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The withdrawals of the merchant in the current month. */
    private int thisMonth(Merchant m) {
        String month = now().substring(0, 7);
        int n = 0;
        for (Withdrawal w : listOf(withdrawals, m)) {
            if (w.created.startsWith(month)) {
                n++;
            }
        }
        return n;
    }

    /**
     * {all cards, valid ones (neither invalid, "3" or "7", nor anything else), activated ones
     * (valid and not waiting: "4" for activation, "6" for opening)}.
     */
    private static int[] cardCounts(Merchant m) {
        int[] n = new int[3];
        if (m.cards == null) {
            return n;
        }
        for (JsonElement e : m.cards) {
            String status = text(e.getAsJsonObject(), "status");
            n[0]++;
            if (!"3".equals(status) && !"7".equals(status)) {
                n[1]++;
                if (!"4".equals(status) && !"6".equals(status)) {
                    n[2]++;
                }
            }
        }
        return n;
    }

    /** "1" not reached, "2" reached (the time is kept when first seen), "3" refunded; null: no deposit. */
    private static String depositState(Merchant m, int[] cards) {
        Merchant.Deposit d = m.deposit;
        if (d == null) {
            return null;
        }
        if (d.refundTime != null) {
            return "3";
        }
        if (cards[1] >= d.onlineThreshold || cards[2] >= d.activeThreshold) {
            if (d.reachedTime == null) {
                d.reachedTime = now();
            }
            return "2";
        }
        return "1";
    }

    private String newOrderId(String prefix) {
        return String.format("%s%s%04d", prefix, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()), ++orderCount);
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, Merchant m) {
        List<T> list = map.get(m.userId);
        if (list == null) {
            list = new ArrayList<T>();
            map.put(m.userId, list);
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Yuan as whole fen in text: 12.5 gives "1250"; none gives "0". */
    public static String fen(BigDecimal yuan) {
        return yuan == null ? "0" : yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** Fen in text ("1250") as yuan (12.50); null unless a whole number above zero. */
    public static BigDecimal fromFen(String fen) {
        if (fen == null || !fen.matches("\\d{1,12}")) {
            return null;
        }
        BigDecimal yuan = new BigDecimal(fen).movePointLeft(2);
        return yuan.signum() > 0 ? yuan : null;
    }
}
