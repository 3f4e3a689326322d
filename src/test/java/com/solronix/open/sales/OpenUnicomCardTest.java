/*
 * Robolectric tests for the Unicom open-card flow: a portal page sends an order over the
 * JavaScript bridge with a card type that starts the Unicom activity, step one checks the number's
 * state with the server, and only a free number goes on to the device screen and the steps after
 * it. The customer's contact is taken in step two and shows up in the server's contacts for the
 * order; the acceptance form comes back as server-drawn pages. A SAM server is started before each
 * test and its address published through a system property that DeviceManager reads, and teardown
 * resets the reader singletons for the next test. Assertions read the server's in-memory state
 * directly.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.OpenUnicomCardActivity;
import com.solronix.open.sales.view.fragment.OpenUnicomCardStepTwoFragment;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.reader.SamServer;
import com.solronix.stub.reader.StubReader;
import com.solronix.stub.server.OpenCardApi;
import com.solronix.stub.server.OpenUnicomCardApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a Unicom card on an order the portal made (the bridge's cardType 2): the number's
 * state checked, the customer's ID card, photos and contact, then the open-card steps, with the
 * stand-in reader's ID card and SIM, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenUnicomCardTest extends AppTestSupport {

    /**
     * One SAM server per test, started in startSam and stopped in stopSam.
     */
    private SamServer mSam;

    @Before
    public void startSam() throws Exception {
        mSam = SamServer.start(0);
        // DeviceManager reads this property to reach the SAM server, so it must be set before any
        // reader connects.
        System.setProperty(DeviceManager.KEY_SAM_SERVER, mSam.address());
        // Granted up front so neither the location lookup nor the photos stop the flow at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void stopSam() {
        // DeviceManager and StubReader are singletons: the reader is disconnected and the SIM
        // reinserted so the next test starts from the same state, then the property is cleared and
        // the server stopped.
        DeviceManager.getInstance().disconnect();
        StubReader.get().insertSim();
        System.clearProperty(DeviceManager.KEY_SAM_SERVER);
        mSam.stop();
    }

    /**
     * Unicom orders sit in their own list but share OpenCardApi.Order; the object returned is the
     * server's own, so state and imsi read later show the server's changes.
     */
    private OpenCardApi.Order order(String sysOrderId) {
        for (OpenCardApi.Order o : server.state().openUnicomCard.orders) {
            if (o.sysOrderId.equals(sysOrderId)) {
                return o;
            }
        }
        throw new AssertionError(sysOrderId);
    }

    /** The portal page hands over the order of a Unicom number. */
    private OpenUnicomCardActivity open(String sysOrderId) throws Exception {
        logIn(PHONE);
        OpenCardApi.Order o = order(sysOrderId);
        JsonObject data = new JsonObject();
        data.addProperty("sysOrderId", o.sysOrderId);
        data.addProperty("phoneNumber", o.phoneNumber);
        data.addProperty("packageTitle", o.packageTitle);
        data.addProperty("actualMoney", o.actualMoney);
        data.addProperty("isShowAccept", o.isShowAccept);
        data.addProperty("isShowSign", "1");
        data.addProperty("bizType", "1001");
        data.addProperty("cardType", "2");
        // Fixed here, unlike the other open-card tests, so every Unicom run includes the
        // face-check step.
        data.addProperty("livingCheck", "1");
        data.addProperty("limitSimilarity", "20");
        JsonObject action = new JsonObject();
        action.addProperty("stepCode", "1");
        action.add("data", data);
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, CommonWebActivity.createIntent(
                RuntimeEnvironment.getApplication(), "portal", "卡板", "https://portal.example/index.html", false)).setup().get();
        // Intents started during login are drained so only the one the bridge call starts is left.
        while (shadowOf(web).getNextStartedActivity() != null) {
            shadowOf(web).getNextStartedActivity();
        }
        // The action goes over as UTF-8 JSON in Base64, with NO_WRAP so no line breaks end up in
        // the encoded text.
        web.mBridgeWebView.deliverBridgeCall("pageAction", Base64.encodeToString(
                action.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
        await(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(OpenUnicomCardActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the intent, so the Unicom activity is built and set up from it
        // by hand.
        return Robolectric.buildActivity(OpenUnicomCardActivity.class, intent).setup().get();
    }

    /**
     * Typed as Activity so it serves any screen; returns null while the step owning the id is not
     * shown.
     */
    private static <T extends View> T view(Activity open, int id) {
        return open.findViewById(id);
    }

    /** Step one's next: the number is free, and with no reader the device screen connects one. */
    private void connectReader(OpenUnicomCardActivity open) throws Exception {
        clickPastFilters(view(open, R.id.button_open_card_step_one_next));
        // Awaited because step one first asks the server about the number, and the device screen
        // starts only after that answer.
        await(() -> shadowOf(open).peekNextStartedActivity() != null);
        Intent intent = shadowOf(open).getNextStartedActivity();
        assertEquals(DeviceManagerActivity.class.getName(), intent.getComponent().getClassName());
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class, intent).setup().get();
        connectOnDeviceScreen(manager);
    }

    @Test
    public void openingWithTheContactPutsTheNumberInService() throws Exception {
        OpenCardApi.Order order = order("LT202612010001");
        BigDecimal before = server.state().userByPhone(PHONE).balance;
        OpenUnicomCardActivity open = open(order.sysOrderId);
        connectReader(open);
        // With the reader connected, step one's next goes on to step two and the card is read.
        clickPastFilters(view(open, R.id.button_open_card_step_one_next));
        OpenUnicomCardStepTwoFragment two = (OpenUnicomCardStepTwoFragment) open.getSupportFragmentManager()
                .findFragmentById(R.id.frameLayout_open_card_content);
        // contentEquals compares the expected String with the CharSequence from getText without
        // converting it.
        await(() -> open.getString(R.string.audit_succeed).contentEquals(two.mTextViewAuditState.getText()));

        // photos, the customer's contact and signature
        takePhoto(open, two.mSquareImageViewPositivePhoto);
        takePhoto(open, two.mSquareImageViewBackPhoto);
        takePhoto(open, two.mSquareImageViewHoldingPhoto);
        await(() -> two.mSquareImageViewHoldingPhoto.getProgress() == 1 && two.mSquareImageViewBackPhoto.getProgress() == 1
                && two.mSquareImageViewPositivePhoto.getProgress() == 1);
        // The contact fields are set directly; the server is later checked for these same values
        // under this order.
        two.mEditTextContactPhone.setText("02388886666");
        two.mEditTextEmail.setText("wang@example.com");
        two.mEditTextContactAddress.setText("重庆市渝中区解放碑步行街8号");
        sign(two);
        await(two.mButtonNextStep::isEnabled);

        // the face check, then the acceptance form's pages, drawn by the server
        // the field typed in last has the focus (Robolectric keeps the activity's own)
        shadowOf(open).setCurrentFocus(two.mEditTextContactAddress);
        clickPastFilters(two.mButtonNextStep);
        takePhoto(open, view(open, R.id.button_open_card_step_three_take));
        // The acceptance form arrives as pages; exactly one page is expected for this order.
        await(() -> view(open, R.id.linearLayout_open_unicom_card_step_four_pages) != null
                && ((LinearLayout) view(open, R.id.linearLayout_open_unicom_card_step_four_pages)).getChildCount() == 1);
        String page = ((LinearLayout) view(open, R.id.linearLayout_open_unicom_card_step_four_pages)).getChildAt(0)
                .getContentDescription().toString();
        // Each page's content description holds its image URL, built from the server's base URL,
        // the order id and a fixed suffix.
        assertEquals(server.url() + "/stub/files/" + order.sysOrderId + "-acceptance.png", page);
        // Contacts are keyed by sysOrderId; the object is kept so its write failures can be
        // checked after the card is written.
        OpenUnicomCardApi.Contact contact = server.state().openUnicomCard.contacts.get(order.sysOrderId);
        assertEquals("02388886666", contact.linkPhone);
        assertEquals("wang@example.com", contact.linkEmail);
        clickPastFilters(view(open, R.id.button_open_unicom_card_step_four_confirm));

        // paid from the balance, then the card on the reader gets a Unicom IMSI
        await(() -> view(open, R.id.button_open_card_step_five_pay) != null);
        clickPastFilters(view(open, R.id.button_open_card_step_five_pay));
        await(() -> view(open, R.id.button_open_card_step_six_write) != null);
        // compareTo rather than equals, so a different scale of the same amount, such as 50.0
        // against 50.00, still matches.
        assertEquals(0, before.subtract(new BigDecimal(order.actualMoney)).compareTo(server.state().userByPhone(PHONE).balance));
        clickPastFilters(view(open, R.id.button_open_card_step_six_write));
        await(() -> open.mDialogFinished != null && open.mDialogFinished.isShowing());
        assertEquals(OpenCardApi.SUBMITTED, order.state);
        // The IMSI is "46001" plus the phone number without its first digit: an 11-digit number
        // gives 5 + 10 = 15 characters.
        assertEquals("46001" + order.phoneNumber.substring(1), order.imsi);
        assertEquals(order.imsi, DeviceManager.getInstance().readImsi());
        // No failed contact writes were recorded for the order.
        assertTrue(contact.writeFailures.isEmpty());
        // The last entry in the numbers list is the one just handled: it must be the order's
        // number and now in service.
        OpenUnicomCardApi.Number number = server.state().openUnicomCard.numbers.get(server.state().openUnicomCard.numbers.size() - 1);
        assertEquals(order.phoneNumber, number.phoneNumber);
        assertEquals(OpenUnicomCardApi.IN_SERVICE, number.state);
    }

    /** Ticks the agreement and signs on the pad it opens. */
    private static void sign(OpenUnicomCardStepTwoFragment two) throws Exception {
        // Ticking the agreement opens the signature dialog on the fragment.
        clickPastFilters(two.mCheckBox);
        SignatureView pad = two.mDialogSignature.findViewById(R.id.signatureView_dialog_signature);
        // The pad must be laid out with a width before a stroke drawn on it has any area.
        await(() -> pad.getWidth() > 0);
        draw(pad);
        clickPastFilters(two.mDialogSignature.findViewById(R.id.button_dialog_confirm));
    }

    @Test
    public void readingTheCardAgainAsksForANewSignature() throws Exception {
        OpenUnicomCardActivity open = open(order("LT202612010001").sysOrderId);
        connectReader(open);
        clickPastFilters(view(open, R.id.button_open_card_step_one_next));
        OpenUnicomCardStepTwoFragment two = (OpenUnicomCardStepTwoFragment) open.getSupportFragmentManager()
                .findFragmentById(R.id.frameLayout_open_card_content);
        await(() -> open.getString(R.string.audit_succeed).contentEquals(two.mTextViewAuditState.getText()));
        sign(two);
        // Signing brings mPiv's progress to 4, the value read again below.
        await(() -> two.mPiv.getProgress() == 4);

        // Reading again runs the card read and audit anew, awaited until the audit succeeds a
        // second time.
        clickPastFilters(two.mTextViewReadAgain);
        await(() -> open.getString(R.string.audit_succeed).contentEquals(two.mTextViewAuditState.getText()));
        // A delta of 0 makes the float check exact: any progress other than exactly 4 passes, so
        // the earlier signature no longer counts.
        assertNotEquals(4f, two.mPiv.getProgress(), 0f);
    }

    @Test
    public void numberInServiceIsRefusedWithItsState() throws Exception {
        OpenCardApi.Order order = order("LT202612010002");
        OpenUnicomCardActivity open = open(order.sysOrderId);
        // No reader is connected here; the server's answer on the number's state refuses it before
        // the device screen would be started.
        clickPastFilters(view(open, R.id.button_open_card_step_one_next));
        await(() -> open.mDialogServiceState != null && open.mDialogServiceState.isShowing());
        // The refusal message is the refused text formatted with the state text matching the
        // server's answer.
        assertEquals(open.getString(R.string.open_unicom_card_refused, open.getString(R.string.open_unicom_card_state_1001)),
                ((TextView) open.mDialogServiceState.findViewById(R.id.textView_dialog_message)).getText().toString());
        // neither the reader nor the customer: the order stays as it was
        assertNull(shadowOf(open).getNextStartedActivity());
        // The flow stays at the first step and the order is left as created on the server.
        assertEquals(OpenCardContract.CODE_0, open.getPresenter().getCurrentStep());
        assertEquals(OpenCardApi.CREATED, order.state);
    }
}
