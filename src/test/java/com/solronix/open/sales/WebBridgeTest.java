/*
 * These tests drive the web screens under Robolectric by feeding bridge calls straight into a
 * BridgeWebView, each carrying a Base64 JSON payload. They then check how the screen reacts: its
 * title and loaded URL, the next activity it starts, the answers it queues back to the page, and
 * its header views. The data request needs a session that is set up directly in the server state,
 * while the card panel test logs in through logInToHome. Work that finishes asynchronously is
 * waited for with await before any assertion.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solronix.open.sales.contract.CommonWebContract;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.fragment.HomeTabCardPanelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web page and its bridge calls, through CommonWebActivity against the stand-in
 * server. The page's script is played by BridgeWebView.deliverBridgeCall.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends AppTestSupport {

    /**
     * Tests compare loaded and forwarded URLs with this exact string, explicit port included.
     */
    private static final String PORTAL = "https://portal.example:443/kmweb/2019092600/pages/portal/index.portal.html";

    private static CommonWebActivity open(String title, String url) {
        // The tag "opener" is what a page opened from this one is expected to carry forward.
        Intent intent = CommonWebActivity.createIntent(RuntimeEnvironment.getApplication(), "opener", title, url, false);
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    /** The page sends its JSON as Base64, and gets answers the same way. */
    private static String base64(String text) {
        // NO_WRAP keeps the output on one line with no inserted newlines; for example "{}" becomes
        // "e30=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String text(String base64) {
        // This undoes base64 and is used on the answers the page receives.
        return new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    @Test
    public void showsTitleAndLoadsUrl() {
        CommonWebActivity web = open("卡板", PORTAL);
        assertEquals("卡板", ((TextView) web.findViewById(R.id.textView_common_title_center)).getText().toString());
        assertEquals(PORTAL, shadowOf(web.mBridgeWebView).getLastLoadedUrl());
    }

    @Test
    public void stepCode999OpensAnotherPageWithItsTitleAndUrl() throws Exception {
        CommonWebActivity web = open("卡板", PORTAL);
        String search = "https://portal.example:443/kmweb/2019092600/pages/common/card/search.portal.html";
        // Step code 999 starts a new CommonWebActivity whose title comes from depiction and whose
        // URL comes from url.
        web.mBridgeWebView.deliverBridgeCall("pageAction",
                base64("{\"stepCode\":\"999\",\"depiction\":\"号码搜索\",\"url\":\"" + search + "\"}"), null);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        await(() -> shadowOf(web).peekNextStartedActivity() != null);

        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("号码搜索", next.getStringExtra(CommonWebContract.EXTRA_TITLE));
        assertEquals(search, next.getStringExtra(CommonWebContract.EXTRA_URL));
        // the new page keeps the first opener's tag
        assertEquals("opener", next.getStringExtra(CommonWebContract.EXTRA_TAG));
    }

    @Test
    public void pageDataRequestComesBackWithServersAnswer() throws Exception {
        // a logged-in merchant (logging in through the app is LaunchLoginTest's)
        server.state().newSession(PHONE);
        CommonWebActivity web = open("卡板", PORTAL);
        // A card search by userId with input "0102"; the assertions expect the server to return
        // exactly one matching card.
        web.mBridgeWebView.deliverBridgeCall("requestData", base64("{\"url\":\"https://portal.example/kmweb/c/portal/cardSearch\","
                + "\"params\":{\"userId\":\"" + PHONE + "\",\"input\":\"0102\"}}"), null);
        // The answer arrives asynchronously, after the server round trip.
        await(() -> !web.mBridgeWebView.getPageAnswers().isEmpty());

        List<String> answers = web.mBridgeWebView.getPageAnswers();
        // Each answer is Base64 JSON that holds a string code and a data array.
        JsonObject answer = JsonParser.parseString(text(answers.get(0))).getAsJsonObject();
        assertEquals("200", answer.get("code").getAsString());
        JsonArray cards = answer.getAsJsonArray("data");
        assertEquals(1, cards.size());
        assertEquals("8986011900000000002", cards.get(0).getAsJsonObject().get("cardNo").getAsString());
    }

    @Test
    public void cardPanelLoadsThePagesReloadAndShowsItsHeader() throws Exception {
        HomeActivity home = logInToHome(PHONE);
        // The card panel is the fragment of the first home tab, looked up by that tab's tag.
        HomeTabCardPanelFragment panel = (HomeTabCardPanelFragment) home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TABS.get(0).tag);
        String search = "https://portal.example:443/kmweb/2019092600/pages/common/card/search.portal.html";
        // Unlike stepCode 999, pageReload loads the URL into the panel's own web view, and no
        // activity is started.
        panel.mBridgeWebView.deliverBridgeCall("pageReload", base64("{\"url\":\"" + search + "\",\"depiction\":\"号码搜索\"}"), null);
        await(() -> search.equals(shadowOf(panel.mBridgeWebView).getLastLoadedUrl()));

        // setHeader sets the panel's title text, and the assertions below expect it to make the
        // header layout visible.
        panel.mBridgeWebView.deliverBridgeCall("setHeader", base64("{\"title\":\"选号\",\"backgroundColor\":\"#336699\"}"), null);
        await(() -> "选号".equals(panel.mTextViewTitle.getText().toString()));
        assertEquals(View.VISIBLE, panel.mRelativeLayoutHeader.getVisibility());
    }
}
