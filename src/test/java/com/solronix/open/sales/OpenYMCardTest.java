/*
 * Drives a YM card's activation end to end under Robolectric. A logged-in merchant queries the
 * card by a scanned number and opens the activation screen. The order is fed in through the
 * package page's bridge call, and the reader is connected on the device screen. Photos, a
 * signature and the acceptance form are then supplied and submitted. A SamServer is started before
 * each test and published under DeviceManager.KEY_SAM_SERVER, then stopped after, with the reader
 * disconnected. The closing checks read the SIM card state recorded on the server, not only the
 * screens.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solronix.open.sales.contract.CardActivationContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.view.CardQueryActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.OpenYMCardActivity;
import com.solronix.open.sales.view.fragment.CardActivationStepOneFragment;
import com.solronix.open.sales.view.fragment.OpenYMCardStepTwoFragment;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.reader.SamServer;
import com.solronix.stub.server.CardQueryApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A YM made card (card query status 6) activated in the customer's name: its package page
 * hands over the card's order, then the ID card on the stand-in reader, photos, signature,
 * pre-audit, materials, the server's acceptance form and the submission.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenYMCardTest extends AppTestSupport {

    /** The seed's YM made card held by PHONE, and its order. */
    private static final String YM_CARD = "8986011900000000002";
    /**
     * Handed to the package page as sysOrderId, then expected back in the activation screen's
     * order id text.
     */
    private static final String YM_CARD_ORDER = "SO202405010002";

    private SamServer mSam;

    @Before
    public void startSam() throws Exception {
        // Started with 0, and its address is read back with address() rather than built from a
        // fixed port.
        mSam = SamServer.start(0);
        System.setProperty(DeviceManager.KEY_SAM_SERVER, mSam.address());
        // Location and camera permissions are granted before any screen starts, so the screens
        // that check them can go on without a request the test would have to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void stopSam() {
        // The DeviceManager singleton is disconnected before the SAM server stops, so no live
        // connection carries over into the next test.
        DeviceManager.getInstance().disconnect();
        System.clearProperty(DeviceManager.KEY_SAM_SERVER);
        mSam.stop();
    }

    /** Card query from Home's WorkPlatform, with the YM card's number as the scanner answers it. */
    private CardQueryActivity queryYmCard() throws Exception {
        HomeActivity home = logInToHome(PHONE);
        ((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.textView_home_tab_discover_fragment_my_card).performClick();
        // The click on Home only records an intent, and Robolectric does not start it, so the
        // query screen is built from that intent by hand.
        CardQueryActivity query = Robolectric.buildActivity(CardQueryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        clickPastFilters(query.findViewById(R.id.textView_card_query_scan));
        // The scan button started the scanner for a result; answering that same intent with
        // RESULT_OK and a "result" extra is how the query screen receives the number, the way
        // ScanTest shows the scanner returning it.
        ShadowActivity.IntentForResult scanner = shadowOf(query).getNextStartedActivityForResult();
        shadowOf(query).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("result", YM_CARD));
        // The activation button becoming visible is what marks the queried card as arrived.
        await(() -> query.mButtonActivity.getVisibility() == View.VISIBLE);
        return query;
    }

    /** The card's package page hands over its order, as its script would. */
    private static void orderFromPackagePage(OpenYMCardActivity ym) {
        CardActivationStepOneFragment page = (CardActivationStepOneFragment) ym.getSupportFragmentManager()
                .findFragmentById(R.id.relativeLayout_card_activation_content);
        // A JSON action with stepCode 1000, the page's last loaded URL and the order data,
        // Base64-encoded on one line with NO_WRAP, then delivered as a "pageAction" bridge call.
        String action = "{\"stepCode\":\"1000\",\"url\":\"" + shadowOf(page.mBridgeWebView).getLastLoadedUrl() + "\",\"data\":{"
                + "\"sysOrderId\":\"" + YM_CARD_ORDER + "\",\"phoneNumber\":\"17000000102\",\"packageTitle\":\"远盟9元卡\","
                + "\"isShowSign\":\"1\",\"isShowAccept\":\"1\",\"createTime\":\"1714527900000\"}}";
        page.mBridgeWebView.deliverBridgeCall("pageAction",
                Base64.encodeToString(action.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
    }

    /** The device screen the customer's page opened: the stand-in reader connected there. */
    private static void connectReader(Intent opened) throws Exception {
        // Fails fast if the customer's page opened anything but the device manager.
        assertEquals(DeviceManagerActivity.class.getName(), opened.getComponent().getClassName());
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class, opened).setup().get();
        connectOnDeviceScreen(manager);
    }

    @Test
    public void ymCardFromTheCardQueryIsActivatedInTheCustomersName() throws Exception {
        CardQueryActivity query = queryYmCard();
        assertEquals("170 0000 0102", query.mTextViewPhone.getText().toString());
        clickPastFilters(query.mButtonActivity);
        Intent opened = shadowOf(query).getNextStartedActivity();
        assertEquals(OpenYMCardActivity.class.getName(), opened.getComponent().getClassName());
        // setup() runs create, start and resume; the controller is kept so the screen can be
        // paused and resumed once the reader is connected.
        ActivityController<OpenYMCardActivity> controller = Robolectric.buildActivity(OpenYMCardActivity.class, opened).setup();
        OpenYMCardActivity ym = controller.get();

        // the order stays here: the customer's page reads the card, on a reader connected first
        while (shadowOf(ym).getNextStartedActivity() != null) {
            shadowOf(ym).getNextStartedActivity();
        }
        orderFromPackagePage(ym);
        // peek leaves the intent queued, so the order id can be checked before it is taken on the
        // next step.
        await(() -> shadowOf(ym).peekNextStartedActivity() != null);
        assertEquals(ym.getString(R.string.card_activation_order_id, YM_CARD_ORDER), ym.mTextViewOrderId.getText().toString());
        connectReader(shadowOf(ym).getNextStartedActivity());
        // Pausing and resuming replays the return from the device screen, so the activity's resume
        // path runs again with the reader now connected.
        controller.pause().resume();
        OpenYMCardStepTwoFragment two = (OpenYMCardStepTwoFragment) ym.getSupportFragmentManager()
                .findFragmentById(R.id.relativeLayout_card_activation_content);
        await(() -> ym.getString(R.string.audit_succeed).contentEquals(two.mTextViewAuditState.getText()));
        // The number comes from the ID card read on the connected reader.
        assertEquals("110108199003070032", two.mTextViewIdentityNumber.getText().toString());

        takePhoto(ym, two.mSquareImageViewPositivePhoto);
        takePhoto(ym, two.mSquareImageViewBackPhoto);
        takePhoto(ym, two.mSquareImageViewHoldingPhoto);
        // Each slot reaches progress 1 when its upload is done; all three are awaited together
        // since they may finish in any order.
        await(() -> two.mSquareImageViewHoldingPhoto.getProgress() == 1 && two.mSquareImageViewBackPhoto.getProgress() == 1
                && two.mSquareImageViewPositivePhoto.getProgress() == 1);
        // Ticking the agreement opens the signature dialog; the pad is drawn on only after layout
        // has given it a width, so the strokes land inside it.
        clickPastFilters(two.mCheckBox);
        SignatureView pad = two.mDialogSignature.findViewById(R.id.signatureView_dialog_signature);
        await(() -> pad.getWidth() > 0);
        draw(pad);
        clickPastFilters(two.mDialogSignature.findViewById(R.id.button_dialog_confirm));
        await(two.mButtonNextStep::isEnabled);

        // the materials go up, then the server's acceptance form, confirmed by the submission
        clickPastFilters(two.mButtonNextStep);
        // Step three's submit is looked up by id on each poll, because its view may not exist yet
        // while the materials go up.
        await(() -> ym.findViewById(R.id.button_open_ym_card_step_three_submit) != null
                && ym.findViewById(R.id.button_open_ym_card_step_three_submit).isEnabled());
        String form = ((TextView) ym.findViewById(R.id.textView_open_ym_card_step_three_content)).getText().toString();
        // The form text is the failure message, so a mismatch shows what the server sent.
        assertTrue(form, form.contains("17000000102") && form.contains(YM_CARD));
        clickPastFilters(ym.findViewById(R.id.button_open_ym_card_step_three_submit));
        await(() -> ym.findViewById(R.id.button_card_activation_step_five_done) != null);
        // The number is shown in groups of 3 and 4 digits, as on the query screen, followed by the
        // activated text.
        assertEquals("170 0000 0102 已激活",
                ((TextView) ym.findViewById(R.id.textView_card_activation_step_five_result)).getText().toString());
        // The server's card record must show it activated and bound to the ID number read from the
        // reader.
        CardQueryApi.SimCard card = server.state().simCards.get(YM_CARD);
        assertEquals(CardQueryApi.STATUS_ACTIVATED, card.status);
        assertEquals("110108199003070032", card.customerIdNo);
        assertEquals(CardActivationContract.STEP_DONE, ym.mPageStep);
    }
}
