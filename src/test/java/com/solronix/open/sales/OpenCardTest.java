/*
 * Robolectric tests that drive the open-card flow end to end: a portal web page sends an order
 * over the JavaScript bridge, the app starts the open-card activity, the reader is connected
 * through the device screen, and the steps run from reading the ID card to writing the SIM. A SAM
 * server is started before each test and its address published through a system property that
 * DeviceManager reads. After each test the reader is disconnected and the SIM reinserted, because
 * the DeviceManager and StubReader singletons outlive a test. Assertions read the server's
 * in-memory state directly, so orders, balances and card holders can be seeded and checked without
 * going through the app.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.OpenCardActivity;
import com.solronix.open.sales.view.fragment.OpenCardStepTwoFragment;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.reader.SamServer;
import com.solronix.stub.reader.StubReader;
import com.solronix.stub.server.OpenCardApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a card on an order the portal made, from the bridge's default branch, with the ID
 * card and the SIM of the stand-in reader, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenCardTest extends AppTestSupport {

    /**
     * One SAM server per test, started in startSam and stopped in stopSam.
     */
    private SamServer mSam;

    @Before
    public void startSam() throws Exception {
        mSam = SamServer.start(0);
        // DeviceManager finds the SAM server through this property, so the property must be set
        // before any reader connects.
        System.setProperty(DeviceManager.KEY_SAM_SERVER, mSam.address());
        // Location and camera are granted up front so the flow, including the photos it takes,
        // never stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void stopSam() {
        // Teardown resets the shared singletons in this order: the reader is disconnected, the SIM
        // is put back for the next test, the property is cleared and only then is the server
        // stopped.
        DeviceManager.getInstance().disconnect();
        StubReader.get().insertSim();
        System.clearProperty(DeviceManager.KEY_SAM_SERVER);
        mSam.stop();
    }

    /**
     * Returns the server's own order object, not a copy built by the test, so state, imsi and
     * iccid read from it after the flow show what the server recorded.
     */
    private OpenCardApi.Order order(String sysOrderId) {
        for (OpenCardApi.Order o : server.state().openCard.orders) {
            if (o.sysOrderId.equals(sysOrderId)) {
                return o;
            }
        }
        // Fails the test with the missing order id instead of returning null.
        throw new AssertionError(sysOrderId);
    }

    /** The portal page hands the order over (a step code of no screen of its own: the default branch). */
    private OpenCardActivity open(String sysOrderId, String livingCheck) throws Exception {
        // Logs in first; the web screen and the bridge call below run as that user.
        logIn(PHONE);
        OpenCardApi.Order o = order(sysOrderId);
        JsonObject data = new JsonObject();
        data.addProperty("sysOrderId", o.sysOrderId);
        data.addProperty("phoneNumber", o.phoneNumber);
        data.addProperty("packageTitle", o.packageTitle);
        // Amount, phone, package and isShowAccept come from the server's order, so what the app
        // shows and charges must match the server.
        data.addProperty("actualMoney", o.actualMoney);
        data.addProperty("isShowAccept", o.isShowAccept);
        data.addProperty("isShowSign", "1");
        data.addProperty("bizType", "1001");
        // livingCheck is the only field the tests vary: the full flow passes "1" and both other
        // tests pass "0".
        data.addProperty("livingCheck", livingCheck);
        data.addProperty("limitSimilarity", "20");
        JsonObject action = new JsonObject();
        action.addProperty("stepCode", "1");
        action.add("data", data);
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, CommonWebActivity.createIntent(
                RuntimeEnvironment.getApplication(), "portal", "卡板", "https://portal.example/index.html", false)).setup().get();
        // what the login started is no part of this
        while (shadowOf(web).getNextStartedActivity() != null) {
            shadowOf(web).getNextStartedActivity();
        }
        // The action is sent as UTF-8 JSON in Base64, with NO_WRAP so the encoded text holds no
        // line breaks.
        web.mBridgeWebView.deliverBridgeCall("pageAction", Base64.encodeToString(
                action.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
        // The bridge call is handled after delivery, so the test waits until an activity has been
        // started.
        await(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(OpenCardActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the same intent is used to build and set up
        // the open-card activity by hand.
        return Robolectric.buildActivity(OpenCardActivity.class, intent).setup().get();
    }

    /**
     * The return type follows the variable it is assigned to; the result is null while the step
     * owning the id is not shown, which the awaits below rely on.
     */
    private static <T extends View> T view(OpenCardActivity open, int id) {
        return open.findViewById(id);
    }

    /** Step one's next with no reader connected opens the device screen: the reader connected there. */
    private void connectReader(OpenCardActivity open) throws Exception {
        clickPastFilters(view(open, R.id.button_open_card_step_one_next));
        // Read at once with no wait, so the click must start the device screen straight away when
        // no reader is connected.
        Intent intent = shadowOf(open).getNextStartedActivity();
        assertEquals(DeviceManagerActivity.class.getName(), intent.getComponent().getClassName());
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class, intent).setup().get();
        connectOnDeviceScreen(manager);
    }

    /** Reads the card on the reader (the order's business reads it at once) until the pre-audit answers. */
    private OpenCardStepTwoFragment readCard(OpenCardActivity open) throws Exception {
        connectReader(open);
        // The second click of step one's next, now with a reader connected, moves on to step two,
        // where the card is read.
        clickPastFilters(view(open, R.id.button_open_card_step_one_next));
        OpenCardStepTwoFragment two = (OpenCardStepTwoFragment) open.getSupportFragmentManager()
                .findFragmentById(R.id.frameLayout_open_card_content);
        // The pre-audit answers later, so both the progress bar going away and the state text
        // being filled are awaited.
        await(() -> two.mProgressBarAudit.getVisibility() == View.GONE && two.mTextViewAuditState.getText().length() > 0);
        return two;
    }

    @Test
    public void openingPaidFromTheBalanceSubmitsTheOrderAndLowersTheBalance() throws Exception {
        OpenCardApi.Order order = order("KK202612010001");
        // The balance is taken before the flow so the charge can be checked after paying.
        BigDecimal before = server.state().userByPhone(PHONE).balance;
        OpenCardActivity open = open(order.sysOrderId, "1");
        OpenCardStepTwoFragment two = readCard(open);
        assertEquals(open.getString(R.string.audit_succeed), two.mTextViewAuditState.getText().toString());
        // The name shown is the one on the reader's seeded ID card.
        assertEquals(StubReader.seed().getAsJsonObject("idCard").get("name").getAsString(), two.mTextViewIdentityName.getText().toString());

        // three photos, then the customer's signature
        takePhoto(open, two.mSquareImageViewPositivePhoto);
        takePhoto(open, two.mSquareImageViewBackPhoto);
        takePhoto(open, two.mSquareImageViewHoldingPhoto);
        // The photos load in the background; each one has finished once its progress reaches 1.
        await(() -> two.mSquareImageViewHoldingPhoto.getProgress() == 1 && two.mSquareImageViewBackPhoto.getProgress() == 1
                && two.mSquareImageViewPositivePhoto.getProgress() == 1);
        // Ticking the agreement opens the signature dialog used below.
        clickPastFilters(two.mCheckBox);
        Dialog signature = two.mDialogSignature;
        SignatureView pad = signature.findViewById(R.id.signatureView_dialog_signature);
        // The pad needs a laid-out width before a stroke drawn on it has any area.
        await(() -> pad.getWidth() > 0);
        draw(pad);
        clickPastFilters(signature.findViewById(R.id.button_dialog_confirm));
        // Next is only enabled once photos, agreement and signature are all in place.
        await(two.mButtonNextStep::isEnabled);

        // the face check, then the acceptance form the customer confirms
        clickPastFilters(two.mButtonNextStep);
        takePhoto(open, view(open, R.id.button_open_card_step_three_take));
        // Step four's view is absent until that step is shown, so it is checked for null before
        // being cast and read.
        await(() -> view(open, R.id.textView_open_card_step_four_content) != null
                && ((TextView) view(open, R.id.textView_open_card_step_four_content)).getText().length() > 0);
        assertTrue(((TextView) view(open, R.id.textView_open_card_step_four_content)).getText().toString().contains(order.phoneNumber));
        clickPastFilters(view(open, R.id.button_open_card_step_four_confirm));

        // paid from the balance
        await(() -> view(open, R.id.button_open_card_step_five_pay) != null);
        clickPastFilters(view(open, R.id.button_open_card_step_five_pay));
        await(() -> view(open, R.id.button_open_card_step_six_write) != null);
        // compareTo is used rather than equals, which also compares scale: 100.00 and 100.0 are
        // not equal, yet compareTo gives 0.
        assertEquals(0, before.subtract(new BigDecimal(order.actualMoney)).compareTo(server.state().userByPhone(PHONE).balance));

        // the card on the reader gets the number's IMSI, and the order is submitted
        clickPastFilters(view(open, R.id.button_open_card_step_six_write));
        await(() -> open.mDialogFinished != null && open.mDialogFinished.isShowing());
        assertEquals(OpenCardApi.SUBMITTED, order.state);
        // The IMSI the server chose for the order is the one now on the reader's card, and the
        // card's ICCID is the one the server recorded.
        assertEquals(order.imsi, DeviceManager.getInstance().readImsi());
        assertEquals(DeviceManager.getInstance().readIccid(), order.iccid);
        clickPastFilters(open.mDialogFinished.findViewById(R.id.button_dialog_confirm));
        // Confirming the finished dialog closes the open-card activity.
        assertTrue(open.isFinishing());
    }

    @Test
    public void failedPreAuditStopsTheFlowWithTheServersReason() throws Exception {
        // the customer's card already holds as many numbers as one may
        OpenCardApi.Order order = order("KK202612010002");
        // The first seeded holder gains two numbers before the order is opened, so the pre-audit
        // that runs when the card is read counts them.
        server.state().openCard.holders.get(0).numbers.add("13800138014");
        server.state().openCard.holders.get(0).numbers.add("13800138015");
        OpenCardActivity open = open(order.sysOrderId, "0");
        OpenCardStepTwoFragment two = readCard(open);

        // The server's reason is matched word for word, both as the label and inside the dialog's
        // formatted message.
        String reason = "该证件名下已有5个号码，不能再办理";
        assertEquals(open.getString(R.string.audit_not_passed), two.mTextViewAuditState.getText().toString());
        assertEquals(reason, two.mTextViewAuditReason.getText().toString());
        assertTrue(open.mDialogAuditFail.isShowing());
        assertEquals(open.getString(R.string.open_card_audit_fail, reason),
                ((TextView) open.mDialogAuditFail.findViewById(R.id.textView_dialog_message)).getText().toString());
        // the next step is refused, and the order stays as it was
        open.getPresenter().goToStep(OpenCardContract.CODE_4);
        await(() -> open.getString(R.string.open_card_audit_first).equals(ShadowToast.getTextOfLatestToast()));
        // The flow stays at step one, and the server's order is never submitted or cancelled.
        assertEquals(OpenCardContract.CODE_1, open.getPresenter().getCurrentStep());
        assertEquals(OpenCardApi.CREATED, order.state);
    }

    @Test
    public void leavingGivesTheOrderUp() throws Exception {
        OpenCardApi.Order order = order("KK202612010002");
        OpenCardActivity open = open(order.sysOrderId, "0");
        // Back does not leave at once; it asks first through the give-up dialog.
        open.onBackPressed();
        assertTrue(open.mDialogGiveUp.isShowing());
        clickPastFilters(open.mDialogGiveUp.findViewById(R.id.button_dialog_confirm));
        await(open::isFinishing);
        // Confirming the give-up cancels the order on the server before the activity closes.
        assertEquals(OpenCardApi.CANCELLED, order.state);
    }
}
