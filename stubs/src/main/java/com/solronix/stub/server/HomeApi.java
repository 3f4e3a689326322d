// Stand-in for the app's backend (which can't be had): the Home screen's /yeas/c/connection endpoint.
package com.solronix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A merchant's connections, from the seed's inviter links: its direct members (the merchants it
 * invited) and its team (every merchant below it, at any depth), counted by member level.
 */
public class HomeApi {

    /** The answer's keys for member levels "1" to "5". */
    private static final String[] LEVEL_KEYS = {"memOne", "memTwo", "memThr", "memFou", "memFiv"};

    private final State state;

    public HomeApi(State state) {
        this.state = state;
    }

    /**
     * /yeas/c/connection/info: {} -> {direct, team, card}. direct and team count members by
     * level; card counts the merchant's own cards (levelCount), the invalid ones being status "3"
     * or "7" (the statuses the app shows red) and the rest valid.
     */
    public Object connectionInfo(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        List<Merchant> all = state.merchants();
        List<Merchant> direct = new ArrayList<Merchant>();
        List<Merchant> team = new ArrayList<Merchant>();
        Set<String> seen = new HashSet<String>();
        seen.add(m.userId);
        Deque<String> below = new ArrayDeque<String>(seen);
        while (!below.isEmpty()) {
            String inviter = below.poll();
            for (Merchant member : all) {
                if (inviter.equals(member.inviter) && seen.add(member.userId)) {
                    if (inviter.equals(m.userId)) {
                        direct.add(member);
                    }
                    team.add(member);
                    below.add(member.userId);
                }
            }
        }
        int invalid = 0;
        int cards = m.cards == null ? 0 : m.cards.size();
        for (int i = 0; i < cards; i++) {
            JsonElement status = m.cards.get(i).getAsJsonObject().get("status");
            if (status != null && ("3".equals(status.getAsString()) || "7".equals(status.getAsString()))) {
                invalid++;
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("levelCount", String.valueOf(cards));
        card.addProperty("valid", String.valueOf(cards - invalid));
        card.addProperty("invalid", String.valueOf(invalid));
        JsonObject data = new JsonObject();
        data.add("direct", countByLevel(direct));
        data.add("team", countByLevel(team));
        data.add("card", card);
        return data;
    }

    private static JsonObject countByLevel(List<Merchant> members) {
        int[] counts = new int[LEVEL_KEYS.length];
        for (Merchant member : members) {
            int level = member.memberLevel == null ? 0 : Integer.parseInt(member.memberLevel);
            if (level >= 1 && level <= counts.length) {
                counts[level - 1]++;
            }
        }
        JsonObject o = new JsonObject();
        for (int i = 0; i < counts.length; i++) {
            o.addProperty(LEVEL_KEYS[i], String.valueOf(counts[i]));
        }
        return o;
    }
}
