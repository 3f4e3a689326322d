// Stand-in for the app's backend (which can't be had): the requests the portal pages send
// through the app's bridge (requestData), which the app posts as they are.
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The card panel's pages: the merchant's cards. */
public class PortalApi {

    private final State state;

    public PortalApi(State state) {
        this.state = state;
    }

    /**
     * /kmweb/c/portal/cardSearch: {userId or token, input} -> the merchant's cards whose card
     * number or phone contains input (every card when input is empty), as seeded: {cardNo,
     * phone, status}.
     */
    public Object cardSearch(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String input = call.str("input");
        JsonArray found = new JsonArray();
        if (m.cards != null) {
            for (JsonElement e : m.cards) {
                JsonObject card = e.getAsJsonObject();
                if (input == null || card.get("cardNo").getAsString().contains(input)
                        || card.get("phone").getAsString().contains(input)) {
                    found.add(card.deepCopy());
                }
            }
        }
        return found;
    }
}
