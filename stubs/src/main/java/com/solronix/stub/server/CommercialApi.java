// Stand-in for the app's backend (which can't be had): merchant info, its deposit (bond), the areas
// it sells cards in and its applications to sell.
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Levels, operators and areas come from the seed; each merchant has a level, a deposit and its
 * scopes. Scope states as the app's BusinessScopeEntity reads them: "0" not opened, "1" under
 * review, "2" opened; an operator takes the best state of its areas.
 * Deposit pay types as PackageApi's: "2" WeChat, "3" Alipay; nothing pays an order here (no
 * payment service answers), so an order stays unpaid and the deposit as it was.
 */
public class CommercialApi {

    public static final String SCOPE_UNOPENED = "0";
    public static final String SCOPE_UNDER_REVIEW = "1";
    public static final String SCOPE_OPENED = "2";

    /** One merchant level of the seed: the deposit and the opened cards it needs, its monthly cap. */
    public static final class Level {
        public String level;
        public String levelName;
        public BigDecimal bond;
        public int needNums;
        public int maxAmount;
    }

    /** An operator of the seed: its type (the app's BusinessScopeEntity.TYPE_*) and name. */
    public static final class Operator {
        public String type;
        public String name;
    }

    /** An area a merchant sells, or applied to sell, one operator's cards in. */
    public static final class Scope {
        public String type;
        public String scopeId;
        public String area;
        public String state;
        public String remark;
    }

    /** A deposit order: paying it would raise the merchant from levelNow to levelForward. */
    private static final class BondOrder {
        String orderNo;
        String levelNow;
        String levelForward;
        String payType;
        BigDecimal amount;
    }

    private final State state;
    private final StubServer server;
    private final Map<String, String> bondOrderIds = new HashMap<String, String>();   // userId -> its next order number
    private final Map<String, BondOrder> orders = new HashMap<String, BondOrder>();   // order number -> unpaid order
    private final Map<String, String> agreements = new HashMap<String, String>();     // userId -> signed sales agreement URL
    private int orderCount;

    public CommercialApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /**
     * /ums/c/user/userInfo: {} -> {merchantInfo}, with the fields of the app's
     * CommercialTenantEntity; usePower names the operators whose cards it may sell.
     */
    public synchronized Object userInfo(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Level level = levelOf(m);
        Level next = nextLevel(level);
        JsonObject info = new JsonObject();
        info.addProperty("dealerId", m.dealerId);
        info.addProperty("companyName", m.userName);
        info.addProperty("address", m.address);
        info.addProperty("storeAddress", m.storeAddress);
        info.addProperty("merchantType", MerchantApi.merchantType(m));
        info.addProperty("natureNickName", m.natureNickName);
        info.addProperty("createTime", m.createTime);
        info.addProperty("sign", m.sign);
        info.addProperty("signTime", m.signTime);
        info.addProperty("level", level.level);
        info.addProperty("nextLevel", next == null ? "" : next.level);
        info.addProperty("needNums", next == null ? "0" : String.valueOf(cardsNeeded(m, next)));
        info.addProperty("levelAllowUpd", next == null ? "N" : "Y");
        info.addProperty("lowerUserCount", String.valueOf(invited(m)));
        info.addProperty("usePower", usePower(m));
        info.addProperty("attribute", m.attribute);
        info.addProperty("attributeStatus", m.attributeStatus);
        info.addProperty("attributeStr", m.attributeStr);
        info.add("shqp", PaymentApi.permitView(m));
        JsonObject data = new JsonObject();
        data.add("merchantInfo", info);
        return data;
    }

    /**
     * /eas/c/bond/getBondInfo: {} -> the deposit, the level and what the next one needs
     * (getBondNeedNums yuan of deposit, updNeedNums opened cards), every level in upgradeList and
     * the number the next deposit order takes (bondOrderId).
     */
    public synchronized Object bondInfo(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Level level = levelOf(m);
        Level next = nextLevel(level);
        JsonObject data = new JsonObject();
        data.addProperty("bond", bondOf(m).setScale(2).toPlainString());
        data.addProperty("merchantLevel", level.level);
        data.addProperty("merchantLevelName", level.levelName);
        data.addProperty("nextLevel", next == null ? "" : next.level);
        data.addProperty("updAble", next == null ? "N" : "Y");
        data.addProperty("updNeedNums", next == null ? "0" : String.valueOf(cardsNeeded(m, next)));
        data.addProperty("getBondNeedNums", next == null ? "0" : bondNeeded(m, next).toPlainString());
        data.addProperty("bondOrderId", bondOrderId(m));
        BondOrder open = orders.get(bondOrderId(m));
        data.addProperty("updating", open == null ? "N" : "Y");
        JsonArray list = new JsonArray();
        for (Level l : state.levels()) {
            JsonObject o = new JsonObject();
            o.addProperty("level", l.level);
            o.addProperty("levelName", l.levelName);
            o.addProperty("bond", l.bond.setScale(0).toPlainString());
            o.addProperty("needNums", String.valueOf(l.needNums));
            list.add(o);
        }
        data.add("upgradeList", list);
        return data;
    }

    /**
     * /ocs/c/bond/toRecharge: {levelNow, levelForward, payType, amount, orderNo} -> an order for
     * the deposit the higher level still needs: {orderNo, orderInfo} (an Alipay order string) or
     * {orderNo, prepayId} (WeChat). The amount must be exactly what is missing and the number the
     * one getBondInfo gave; sending it again replaces the unpaid order.
     */
    public synchronized Object recharge(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Level level = levelOf(m);
        if (!level.level.equals(call.str("levelNow"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "商户等级已变化，请刷新后重试");
        }
        Level forward = levelByCode(call.str("levelForward"));
        if (forward == null || forward.bond.compareTo(level.bond) <= 0) {
            throw new ApiException(ApiException.BAD_REQUEST, "升级等级不正确");
        }
        String payType = call.str("payType");
        if (!PackageApi.PAY_ALIPAY.equals(payType) && !PackageApi.PAY_WECHAT.equals(payType)) {
            throw new ApiException(ApiException.BAD_REQUEST, "支付方式不正确");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.str("amount"));
        } catch (RuntimeException e) {
            amount = null;
        }
        if (amount == null || amount.compareTo(bondNeeded(m, forward)) != 0) {
            throw new ApiException(ApiException.BAD_REQUEST, "保证金金额不正确，应补缴" + bondNeeded(m, forward).toPlainString() + "元");
        }
        if (!bondOrderId(m).equals(call.str("orderNo"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "订单号不正确");
        }
        BondOrder order = new BondOrder();
        order.orderNo = bondOrderId(m);
        order.levelNow = level.level;
        order.levelForward = forward.level;
        order.payType = payType;
        order.amount = amount;
        orders.put(order.orderNo, order);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", order.orderNo);
        if (PackageApi.PAY_ALIPAY.equals(payType)) {
            data.addProperty("orderInfo", orderString(order, forward));
        } else {
            data.addProperty("prepayId", "wx" + order.orderNo);
        }
        return data;
    }

    /**
     * /eas/c/bond/getBondList: {sysOrderId} -> {list} of the merchant's paid deposit orders (the
     * seed's bondFlows), only that order's when a number is given: an empty list, not paid.
     */
    public synchronized Object bondList(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String orderNo = call.str("sysOrderId");
        JsonArray list = new JsonArray();
        for (int i = 0; m.bondFlows != null && i < m.bondFlows.size(); i++) {
            JsonObject flow = m.bondFlows.get(i).getAsJsonObject();
            if (orderNo == null || orderNo.isEmpty() || orderNo.equals(flow.get("orderId").getAsString())) {
                list.add(flow.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * /ums/c/merchant/getScopes: {} -> {list} of operators, each with the merchant's areas; an
     * operator it has no area for offers the merchant's own city, not opened.
     */
    public synchronized Object scopes(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        JsonArray list = new JsonArray();
        for (Operator op : state.operators()) {
            JsonArray areas = new JsonArray();
            String best = SCOPE_UNOPENED;
            for (Scope s : scopesOf(m, op.type)) {
                areas.add(StubServer.GSON.toJsonTree(s));
                best = s.state.compareTo(best) > 0 ? s.state : best;
            }
            if (areas.size() == 0) {
                Scope own = new Scope();
                own.type = op.type;
                own.scopeId = m.cityCode;
                own.area = m.cityName;
                own.state = SCOPE_UNOPENED;
                own.remark = "";
                areas.add(StubServer.GSON.toJsonTree(own));
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", op.type);
            o.addProperty("name", op.name);
            o.addProperty("state", best);
            o.add("scopes", areas);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * /ums/c/merchant/applyScope: {type, scopeId} -> the area {type, scopeId, area, state, remark}.
     * For an operator the merchant already sells in some area the new area goes under review
     * ("1"); for any other the state is "0" and nothing is kept: it applies to sell that
     * operator's cards first (applyPower).
     */
    public synchronized Object applyScope(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Operator op = operator(call.str("type"));
        String area = areaName(call.str("scopeId"));
        boolean sells = false;
        for (Scope s : scopesOf(m, op.type)) {
            sells |= SCOPE_OPENED.equals(s.state);
        }
        if (!sells) {
            Scope none = new Scope();
            none.type = op.type;
            none.scopeId = call.str("scopeId");
            none.area = area;
            none.state = SCOPE_UNOPENED;
            none.remark = "";
            return StubServer.GSON.toJsonTree(none);
        }
        Scope scope = newScope(m, op, call.str("scopeId"), area);
        scope.remark = "申请开通" + area;
        return StubServer.GSON.toJsonTree(scope);
    }

    /**
     * /ums/c/merchant/applyPower: {type, scopeId, amount, img} -> {maxAmount, name}: an application
     * to sell the operator's cards in the area, amount cards a month (at most the level's cap,
     * which maxAmount answers). img is the signed sales agreement (Base64 JPEG or PNG); it is kept,
     * and a later application may go without one.
     */
    public synchronized Object applyPower(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Operator op = operator(call.str("type"));
        String area = areaName(call.str("scopeId"));
        int amount;
        try {
            amount = Integer.parseInt(call.str("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new ApiException(ApiException.BAD_REQUEST, "申请数量不正确");
        }
        String img = call.str("img");
        if (img != null && !img.isEmpty()) {
            byte[] signature = MerchantApi.decodeImage(img);
            String url = server.putFile(m.userId + "-agreement-" + (++orderCount)
                    + (signature[0] == (byte) 0x89 ? ".png" : ".jpg"), signature);
            agreements.put(m.userId, url);
        } else if (!agreements.containsKey(m.userId)) {
            throw new ApiException(ApiException.BAD_REQUEST, "请先签署销售协议");
        }
        Scope scope = newScope(m, op, call.str("scopeId"), area);
        int maxAmount = Math.min(amount, levelOf(m).maxAmount);
        scope.remark = "申请每月销售" + amount + "张";
        JsonObject data = new JsonObject();
        data.addProperty("maxAmount", String.valueOf(maxAmount));
        data.addProperty("name", op.name);
        return data;
    }

    /** The area put under review: an unopened one of the list, or a new one; else a 400. */
    private Scope newScope(Merchant m, Operator op, String scopeId, String area) throws ApiException {
        Scope scope = null;
        for (Scope s : scopesOf(m, op.type)) {
            if (s.scopeId.equals(scopeId)) {
                scope = s;
            }
        }
        if (scope != null && !SCOPE_UNOPENED.equals(scope.state)) {
            throw new ApiException(ApiException.BAD_REQUEST, area + "已" + (SCOPE_OPENED.equals(scope.state) ? "开通" : "在审核中"));
        }
        if (scope == null) {
            scope = new Scope();
            scope.type = op.type;
            scope.scopeId = scopeId;
            scope.area = area;
            if (m.scopes == null) {
                m.scopes = new ArrayList<Scope>();
            }
            m.scopes.add(scope);
        }
        scope.state = SCOPE_UNDER_REVIEW;
        return scope;
    }

    private List<Scope> scopesOf(Merchant m, String type) {
        List<Scope> list = new ArrayList<Scope>();
        if (m.scopes != null) {
            for (Scope s : m.scopes) {
                if (s.type.equals(type)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    private Operator operator(String type) throws ApiException {
        for (Operator op : state.operators()) {
            if (op.type.equals(type)) {
                return op;
            }
        }
        throw new ApiException(ApiException.BAD_REQUEST, "运营商不正确");
    }

    private String areaName(String scopeId) throws ApiException {
        String name = state.areaName(scopeId);
        if (name == null) {
            throw new ApiException(ApiException.BAD_REQUEST, "区域不正确");
        }
        return name;
    }

    /** The names of the operators whose cards the merchant sells somewhere, or 暂无. */
    private String usePower(Merchant m) {
        StringBuilder sb = new StringBuilder();
        for (Operator op : state.operators()) {
            for (Scope s : scopesOf(m, op.type)) {
                if (SCOPE_OPENED.equals(s.state)) {
                    sb.append(sb.length() == 0 ? "" : "、").append(op.name);
                    break;
                }
            }
        }
        return sb.length() == 0 ? "暂无" : "销售" + sb;
    }

    private int invited(Merchant m) {
        int n = 0;
        for (Merchant other : state.merchants()) {
            n += m.userId.equals(other.inviter) ? 1 : 0;
        }
        return n;
    }

    private Level levelOf(Merchant m) {
        Level level = levelByCode(m.level == null ? "1" : m.level);
        return level != null ? level : state.levels().get(0);
    }

    private Level levelByCode(String code) {
        for (Level l : state.levels()) {
            if (l.level.equals(code)) {
                return l;
            }
        }
        return null;
    }

    private Level nextLevel(Level level) {
        List<Level> levels = state.levels();
        int i = levels.indexOf(level);
        return i + 1 < levels.size() ? levels.get(i + 1) : null;
    }

    private static BigDecimal bondOf(Merchant m) {
        return m.bond == null ? BigDecimal.ZERO : m.bond;
    }

    /** Deposit still to pay for the level, whole yuan, never below 0. */
    private static BigDecimal bondNeeded(Merchant m, Level level) {
        BigDecimal need = level.bond.subtract(bondOf(m)).setScale(0, RoundingMode.UP);
        return need.signum() < 0 ? BigDecimal.ZERO : need;
    }

    /** Opened cards still needed for the level, never below 0. */
    private static int cardsNeeded(Merchant m, Level level) {
        return Math.max(0, level.needNums - (m.cards == null ? 0 : m.cards.size()));
    }

    private String bondOrderId(Merchant m) {
        String id = bondOrderIds.get(m.userId);
        if (id == null) {
            id = String.format("BD%s%04d", m.userId, bondOrderIds.size() + 1);
            bondOrderIds.put(m.userId, id);
        }
        return id;
    }

    /** An Alipay app-pay order string for the deposit, as PackageApi makes them. */
    private static String orderString(BondOrder order, Level forward) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.orderNo);
        biz.addProperty("total_amount", order.amount.setScale(2).toPlainString());
        biz.addProperty("subject", "保证金-" + forward.levelName);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        try {
            return "app_id=stub&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()), "UTF-8")
                    + "&version=1.0";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
