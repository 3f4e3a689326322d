// Stand-in for the app's backend (which can't be had): its data, in memory.
package com.solronix.stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Merchants, packages and data packages (seeded from stub-seed.json), SMS codes and sessions. Thread-safe. */
public class State {

    public static final String SEED = "/stub-seed.json";

    private static class Seed {
        List<Merchant> merchants;
        List<PackageApi.Offer> packages;
        FlowApi.Catalogue flow;
        AppApi.Release app;
        List<CommercialApi.Level> levels;
        List<CommercialApi.Operator> operators;
        Map<String, String> areas;
        TransferApi.Registry transfer;
        ReplaceCardApi.Book replaceCard;
        MadeCardApi.Book madeCard;
        OpenCardApi.Book openCard;
        OpenUnicomCardApi.Book openUnicomCard;
        List<CardQueryApi.SimCard> simCards;
        AdditionalMaterialsApi.Registry additionalMaterials;
        SignUpApi.Book signUp;
    }

    /** The app version on offer (the seed's "app"); tests may replace it. */
    public volatile AppApi.Release app;

    /** Data packages, their carriers and number segments (the seed's "flow"). */
    public final FlowApi.Catalogue flow;

    /** Numbers that can change owner, with their owners (the seed's "transfer"). */
    public final TransferApi.Registry transfer;
    /** Numbers whose card may be replaced, the IMSI pool, and the replacements made (the seed's "replaceCard"). */
    public final ReplaceCardApi.Book replaceCard;
    /** Made-card orders and made cards to record (the seed's "madeCard"). */
    public final MadeCardApi.Book madeCard;
    /** Card-opening orders and the numbers ID cards hold (the seed's "openCard"). */
    public final OpenCardApi.Book openCard;
    /** Visitors (they log in, not yet merchants) and the readers merchants sign up with (the seed's "signUp"). */
    public final SignUpApi.Book signUp;
    /** Unicom numbers and their states, and Unicom card-opening orders, also in openCard's (the seed's "openUnicomCard"). */
    public final OpenUnicomCardApi.Book openUnicomCard;

    /** SIM cards in stock by card number (the seed's "simCards"); lock it to read or change one. */
    public final Map<String, CardQueryApi.SimCard> simCards = new LinkedHashMap<String, CardQueryApi.SimCard>();

    /** Numbers awaiting their owner's real-name materials (the seed's "additionalMaterials"). */
    public final AdditionalMaterialsApi.Registry additionalMaterials;

    private final Map<String, Merchant> byId = new LinkedHashMap<String, Merchant>();
    private final List<PackageApi.Offer> packages = new ArrayList<PackageApi.Offer>();
    private final List<CommercialApi.Level> levels = new ArrayList<CommercialApi.Level>();
    private final List<CommercialApi.Operator> operators = new ArrayList<CommercialApi.Operator>();
    private final Map<String, String> areas = new LinkedHashMap<String, String>();          // code -> name
    private final Map<String, String> smsCodes = new HashMap<String, String>();     // phone -> code
    private final Map<String, String> sessions = new HashMap<String, String>();     // tmsi -> userId
    private final Map<String, String> tokenOfUser = new HashMap<String, String>();  // userId -> tmsi
    private final SecureRandom random = new SecureRandom();

    public State(Reader seed) {
        Seed s = StubServer.GSON.fromJson(seed, Seed.class);
        for (Merchant m : s.merchants) {
            byId.put(m.userId, m);
        }
        if (s.packages != null) {
            packages.addAll(s.packages);
        }
        app = s.app;
        flow = s.flow == null ? new FlowApi.Catalogue() : s.flow;
        if (s.levels != null) {
            levels.addAll(s.levels);
        }
        if (s.operators != null) {
            operators.addAll(s.operators);
        }
        if (s.areas != null) {
            areas.putAll(s.areas);
        }
        transfer = s.transfer == null ? new TransferApi.Registry() : s.transfer;
        replaceCard = s.replaceCard == null ? new ReplaceCardApi.Book() : s.replaceCard;
        madeCard = s.madeCard == null ? new MadeCardApi.Book() : s.madeCard;
        openCard = s.openCard == null ? new OpenCardApi.Book() : s.openCard;
        signUp = s.signUp == null ? new SignUpApi.Book() : s.signUp;
        for (Merchant visitor : signUp.visitors) {
            byId.put(visitor.userId, visitor);
        }
        openUnicomCard = s.openUnicomCard == null ? new OpenUnicomCardApi.Book() : s.openUnicomCard;
        openCard.orders.addAll(openUnicomCard.orders);
        if (s.simCards != null) {
            for (CardQueryApi.SimCard card : s.simCards) {
                simCards.put(card.cardNo, card);
            }
        }
        additionalMaterials = s.additionalMaterials == null ? new AdditionalMaterialsApi.Registry() : s.additionalMaterials;
    }

    /** A fresh state from stub-seed.json on the class path. */
    public static State seeded() {
        InputStream in = State.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException(SEED + " not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- merchants

    public synchronized List<Merchant> merchants() {
        return new ArrayList<Merchant>(byId.values());
    }

    public synchronized Merchant userById(String userId) {
        return userId == null ? null : byId.get(userId);
    }

    public synchronized Merchant userByPhone(String phone) {
        for (Merchant m : byId.values()) {
            if (m.phone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    /** Gives the merchant a new login phone, unless another merchant has it; true if changed. */
    public synchronized boolean changePhone(Merchant m, String phone) {
        if (userByPhone(phone) != null) {
            return false;
        }
        m.phone = phone;
        return true;
    }

    /** The packages on sale (the seed's "packages"): one per city, or for every city. */
    public synchronized List<PackageApi.Offer> packages() {
        return new ArrayList<PackageApi.Offer>(packages);
    }

    /** The merchant levels (the seed's "levels"), lowest first. */
    public synchronized List<CommercialApi.Level> levels() {
        return new ArrayList<CommercialApi.Level>(levels);
    }

    /** The operators whose cards merchants sell (the seed's "operators"). */
    public synchronized List<CommercialApi.Operator> operators() {
        return new ArrayList<CommercialApi.Operator>(operators);
    }

    /** The name of a sales area (the seed's "areas", by city code), or null. */
    public synchronized String areaName(String code) {
        return code == null ? null : areas.get(code);
    }

    // --- SMS codes

    /** Makes, stores and logs a new 6-digit code for the phone; an older one is replaced. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub] sms code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to this phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True if the code is the phone's current one; a right code is consumed. */
    public synchronized boolean useSmsCode(String phone, String code) {
        String want = smsCodes.get(phone);
        if (want == null || !want.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // --- sessions

    /** Opens a session with a fresh token (the login answer's tmsi); the user's old one ends. */
    public synchronized String newSession(String userId) {
        endSession(userId);
        String tmsi = String.format("%016x%016x", random.nextLong(), random.nextLong());
        sessions.put(tmsi, userId);
        tokenOfUser.put(userId, tmsi);
        return tmsi;
    }

    public synchronized void endSession(String userId) {
        String old = tokenOfUser.remove(userId);
        if (old != null) {
            sessions.remove(old);
        }
    }

    /** The merchant whose live session has this tmsi, or null. */
    public synchronized Merchant userByToken(String tmsi) {
        String id = tmsi == null ? null : sessions.get(tmsi);
        return id == null ? null : byId.get(id);
    }

    /** The user's live session token, or null when logged out. */
    public synchronized String sessionOf(String userId) {
        return tokenOfUser.get(userId);
    }

    /**
     * The caller of a signed-in endpoint: the app sends userId and a token derived from the tmsi
     * (the derivation is the app's), so a token equal to a live tmsi, or a userId with a live
     * session, is accepted.
     */
    public synchronized Merchant requireSession(StubServer.Call call) throws ApiException {
        Merchant m = userByToken(call.str("token"));
        if (m == null) {
            String userId = call.str("userId");
            m = sessionOf(userId) == null ? null : userById(userId);
        }
        if (m == null) {
            throw new ApiException(ApiException.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return m;
    }
}
