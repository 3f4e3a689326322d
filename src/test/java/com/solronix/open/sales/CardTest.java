/*
 * Exercises card query, "my activated cards" and card activation against StubServer and a per-test
 * SamServer that DeviceManager reaches through a system property. Setup clears the click filters,
 * starts SamServer and grants permissions; teardown disconnects the shared DeviceManager before
 * stopping it. The helpers do what the system or other components would. scan renders a real CODE
 * 128 bitmap into the capture view, and orderFromPackagePage delivers a Base64 bridge call as the
 * page's script would. takePhoto drives the camera screen and returns its result, and
 * connectReader and sign walk the device list and the signature dialog. Activation tests then
 * check the screen and the server's simCards map.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.solronix.open.sales.contract.CardActivationContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.CaptureActivity;
import com.solronix.open.sales.view.CardActivationActivity;
import com.solronix.open.sales.view.CardActivity;
import com.solronix.open.sales.view.CardQueryActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.fragment.CardActivationStepOneFragment;
import com.solronix.open.sales.view.fragment.CardActivationStepTwoFragment;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.reader.SamServer;
import com.solronix.stub.reader.StubReader;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Card query and my activated cards: a card number scanned on the card, the server's data of
 * the card and the screen its status leads to. Card activation: the customer's ID card read on
 * the stand-in reader, photos, signature and pre-audit, then the card activated on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTest extends AppTestSupport {

    /** A made card (status 4) held by PHONE, as seeded, and its order. */
    private static final String MADE_CARD = "8986011900000000001";
    /**
     * The order tied to MADE_CARD. It appears in PACKAGE_PAGE as sourceOrder, in the bridge call's
     * data, and in the order id the activation screen shows.
     */
    private static final String MADE_CARD_ORDER = "SO202405010001";

    /**
     * The first test compares the web view's loaded URL with this exact string, and
     * orderFromPackagePage sends it back as the call's "url".
     */
    private static final String PACKAGE_PAGE = "https://cards.example:443/kmweb/2019092600/pages/views/active/chengCardPackage.html?sourceOrder="
            + MADE_CARD_ORDER;

    private SamServer mSam;

    @Before
    public void startSam() throws Exception {
        // ViewClickFilter's last click too may be of an earlier test's clock
        forgetLastClick();
        // ViewClickFilter keeps its own last-click state apart from the gates forgetLastClick
        // resets, so it is cleared separately.
        ViewClickFilter.reset();
        // Port 0 lets the system choose a free port, and address() reports whichever one was
        // bound.
        mSam = SamServer.start(0);
        // Must be set before any reader connects, since the reader is pointed at SamServer through
        // this property.
        System.setProperty(DeviceManager.KEY_SAM_SERVER, mSam.address());
        // Granted up front, so the screens that check these permissions find them already held and
        // the tests never stop at a runtime request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void stopSam() {
        // DeviceManager is a shared instance that outlives the test, so without this disconnect
        // the next test would begin with a reader already connected.
        DeviceManager.getInstance().disconnect();
        System.clearProperty(DeviceManager.KEY_SAM_SERVER);
        mSam.stop();
    }

    /** A tap after the click filters' interval. */
    private static void tap(View view) {
        // Advancing the looper's clock 600 ms runs what is queued and moves past the shared 500 ms
        // click filter, so the tap is not taken as a double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Logs PHONE in and taps this entry of Home's WorkPlatform tab; the screen it opens. */
    private <T extends Activity> T openFromWorkPlatform(int entryId, Class<T> screen) throws Exception {
        HomeActivity home = logInToHome(PHONE);
        ((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(entryId).performClick();
        // The class is asserted before building, so a tap that opened another screen fails clearly
        // here.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text as a CODE 128 bar code, as printed on the cards. */
    private static Bitmap barCode(String text) throws Exception {
        // A 400 by 120 module matrix. Each true cell becomes a black pixel and each false one
        // white, which gives the capture view a decodable picture.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120);
        Bitmap picture = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    /** Scans the code on the scanner the screen opened and hands the scanner's answer back to it. */
    private static void scan(Activity screen, String code) throws Exception {
        // The screen must already have started the scanner for a result. The same intent is needed
        // later to route the answer back.
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, opened).setup().get();
        scanner.mCaptureView.setPicture(barCode(code));
        // Two seconds of looper time lets the capture view decode the picture and the scanner set
        // its result and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The scanner's own result code and data are forwarded, so a refused code reaches the
        // screen exactly as the scanner reported it.
        shadowOf(screen).receiveResult(opened, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scannedNumberShowsTheServersCardAndOpensItsActivation() throws Exception {
        CardQueryActivity query = openFromWorkPlatform(R.id.textView_home_tab_discover_fragment_my_card, CardQueryActivity.class);
        query.findViewById(R.id.textView_card_query_scan).performClick();
        scan(query, MADE_CARD);
        // The activate button becomes visible once the server's card data is shown, so every field
        // below is filled by then.
        await(() -> query.mButtonActivity.getVisibility() == View.VISIBLE);

        assertEquals(MADE_CARD, query.mTextViewCardNum.getText().toString());
        assertEquals("成卡", query.mTextViewStatus.getText().toString());
        assertEquals("远特通信", query.mTextViewOperator.getText().toString());
        assertEquals("170 0000 0101", query.mTextViewPhone.getText().toString());
        assertEquals("重庆", query.mTextViewCity.getText().toString());
        assertEquals("50.00元", query.mTextViewFaceValue.getText().toString());
        assertEquals("2024-05-01 09:30:00", query.mTextViewMadeCardTime.getText().toString());
        assertEquals("畅享19元套餐（月租19元，含国内流量10GB）", query.mTextViewSetMeal.getText().toString());
        assertEquals("1GB定向流量包;来电显示", query.mTextViewPackage.getText().toString());

        // a made card is activated: its package page first, for the card's order
        tap(query.mButtonActivity);
        // Built from the intent the activate tap started. Its first fragment hosts the package
        // page, whose web view's last loaded URL is compared.
        CardActivationActivity activation = Robolectric.buildActivity(CardActivationActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        assertEquals(PACKAGE_PAGE, shadowOf(packagePage(activation).mBridgeWebView).getLastLoadedUrl());
    }

    @Test
    public void numberNotOf19DigitsIsRefused() throws Exception {
        // my activated cards: the scanner opens at once
        CardActivity card = openFromWorkPlatform(R.id.textView_home_tab_discover_fragment_my_activate_card, CardActivity.class);
        // Nineteen characters, but the last is not a digit, so the scan is rejected even though
        // the length is right.
        scan(card, "898601190000000000A");
        await(() -> card.getString(R.string.please_scan_right_code).equals(ShadowToast.getTextOfLatestToast()));
        // The number field stays empty after the refusal, so nothing from the bad scan was kept.
        assertEquals("", card.mTextViewNumber.getText().toString());
    }

    private static CardActivationStepOneFragment packagePage(CardActivationActivity activation) {
        // The same container holds whichever step is current, so this cast holds only while the
        // package page is shown.
        return (CardActivationStepOneFragment) activation.getSupportFragmentManager()
                .findFragmentById(R.id.relativeLayout_card_activation_content);
    }

    /** The package page hands over the order it made for the card, as its script would. */
    private static Intent orderFromPackagePage(CardActivationActivity activation) throws Exception {
        // The page's action as JSON: the URL it came from and, under "data", the order id and
        // phone that the next screen takes.
        String action = "{\"stepCode\":\"1000\",\"destroyed\":true,\"url\":\"" + PACKAGE_PAGE + "\",\"data\":{"
                + "\"bizType\":\"4\",\"sysOrderId\":\"" + MADE_CARD_ORDER + "\",\"phoneNumber\":\"17000000101\","
                + "\"packageTitle\":\"畅享19元套餐\",\"isShowSign\":\"1\",\"isShowAccept\":\"1\","
                + "\"createTime\":\"1714527000000\"}}";
        // Base64 with NO_WRAP keeps the encoded payload on one line as a single bridge argument.
        packagePage(activation).mBridgeWebView.deliverBridgeCall("pageAction",
                Base64.encodeToString(action.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
        // Handling the action finishes the package page and starts a new activation screen, whose
        // intent is returned.
        await(activation::isFinishing);
        return shadowOf(activation).getNextStartedActivity();
    }

    /** Turns Bluetooth on in the device screen and connects the stand-in reader; the screen closes. */
    private static void connectReader(DeviceManagerActivity manager) throws Exception {
        // The reader's name comes from StubReader's seed, so its row is found by name rather than
        // by position in the list.
        String name = StubReader.seed().getAsJsonObject("reader").get("name").getAsString();
        manager.findViewById(R.id.switch_device_manager_bluetooth).performClick();
        await(() -> readerRow(manager, name) != null);
        readerRow(manager, name).findViewById(R.id.textView_item_device_manager_action).performClick();
        await(manager::isFinishing);
    }

    private static View readerRow(DeviceManagerActivity manager, String name) {
        RecyclerView list = manager.mRecyclerViewDevices;
        // The list has no window to lay it out. Each poll measures and lays it out at 480 by 800,
        // so the adapter's rows exist as children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowName = list.getChildAt(i).findViewById(R.id.textView_item_device_manager_name);
            // getText returns a CharSequence, so contentEquals compares its characters whatever
            // its type.
            if (rowName != null && name.contentEquals(rowName.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Takes the slot's photo with the camera screen it opens; waits until it is on the server. */
    private static void takePhoto(CardActivationActivity activation, ProportionImageView slot) throws Exception {
        tap(slot);
        Intent opened = shadowOf(activation).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, opened).setup().get();
        long now = SystemClock.uptimeMillis();
        // A down then an up on the take button, as a real press would send.
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        await(() -> camera.mButtonDone.getVisibility() == View.VISIBLE);
        tap(camera.mButtonDone);
        await(camera::isFinishing);
        // Only the result code is forwarded with null data; the activation screen reacts to the
        // code.
        shadowOf(activation).receiveResult(opened, shadowOf(camera).getResultCode(), null);
        // A progress of 1 on the slot means its upload finished, so the next photo does not
        // overlap it.
        await(() -> slot.getProgress() == 1);
    }

    /** Ticks the agreement, which opens the signature pad; signs and confirms. */
    private static void sign(CardActivationStepTwoFragment page) throws Exception {
        tap(page.mCheckBox);
        // Lets the signature dialog, opened by ticking the agreement, be shown before its pad is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SignatureView pad = page.mDialogSignature.findViewById(R.id.signatureView_dialog_signature);
        draw(pad);
        page.mDialogSignature.findViewById(R.id.button_dialog_confirm).performClick();
        // Waits until the progress indicator reads 4 after the signature is confirmed, so callers
        // act on the updated page.
        await(() -> page.mPiv.getProgress() == 4);
    }

    /** Logs PHONE in and opens the activation with the order the card's package page made. */
    private ActivityController<CardActivationActivity> activationWithOrder() throws Exception {
        logIn(PHONE);
        // A first activation screen opened on the package page only to produce the order intent.
        CardActivationActivity packagePage = Robolectric.buildActivity(CardActivationActivity.class,
                CardActivationActivity.createIntent(RuntimeEnvironment.getApplication(), "query", PACKAGE_PAGE, null)).setup().get();
        // Returned unbuilt past setup as a controller, so the caller can pause and resume it.
        return Robolectric.buildActivity(CardActivationActivity.class, orderFromPackagePage(packagePage)).setup();
    }

    private static CardActivationStepTwoFragment customerPage(CardActivationActivity activation) {
        return (CardActivationStepTwoFragment) activation.getSupportFragmentManager()
                .findFragmentById(R.id.relativeLayout_card_activation_content);
    }

    @Test
    public void activationSubmitsAndTheCardIsActiveOnTheServer() throws Exception {
        ActivityController<CardActivationActivity> controller = activationWithOrder();
        CardActivationActivity activation = controller.get();
        assertEquals(activation.getString(R.string.card_activation_order_id, MADE_CARD_ORDER), activation.mTextViewOrderId.getText().toString());
        CardActivationStepTwoFragment page = customerPage(activation);

        // no reader yet: reading opens the device screen, and the card is read once back
        tap(page.mTextViewReadAgain);
        // With no reader connected, tapping read again opens the device screen. It is built from
        // that intent and the reader is connected there.
        connectReader(Robolectric.buildActivity(DeviceManagerActivity.class, shadowOf(activation).getNextStartedActivity()).setup().get());
        // Pausing and resuming makes the activation screen run its resume path, where it reads the
        // now-connected card.
        controller.pause().resume();
        await(() -> activation.getString(R.string.audit_succeed).equals(page.mTextViewAuditState.getText().toString()));
        assertEquals("王小明", page.mTextViewIdentityName.getText().toString());
        assertEquals("110108199003070032", page.mTextViewIdentityNumber.getText().toString());

        takePhoto(activation, page.mSquareImageViewPositivePhoto);
        takePhoto(activation, page.mSquareImageViewBackPhoto);
        takePhoto(activation, page.mSquareImageViewHoldingPhoto);
        sign(page);
        assertTrue(page.mButtonNextStep.isEnabled());

        // the acceptance form, then the activation
        tap(page.mButtonNextStep);
        tap(activation.findViewById(R.id.button_card_activation_step_three_submit));
        await(() -> activation.findViewById(R.id.button_card_activation_step_five_done) != null);
        assertEquals("170 0000 0101 已激活",
                ((TextView) activation.findViewById(R.id.textView_card_activation_step_five_result)).getText().toString());
        // The server's copy of the card now carries status "1" and the ID number read from the
        // reader, which shows the activation reached it.
        assertEquals("1", server.state().simCards.get(MADE_CARD).status);
        assertEquals("110108199003070032", server.state().simCards.get(MADE_CARD).customerIdNo);
    }

    @Test
    public void customerWithFiveCardsFailsThePreAudit() throws Exception {
        // five cards already activated in the name of the ID card on the reader
        for (int i = 0; i < 5; i++) {
            // Five seeded cards with status "1" and the same ID number the reader returns, so the
            // pre-audit finds that ID already at its limit.
            CardQueryApi.SimCard card = new CardQueryApi.SimCard();
            card.cardNo = "898601190000000010" + i;
            card.status = "1";
            card.customerIdNo = "110108199003070032";
            server.state().simCards.put(card.cardNo, card);
        }
        // Connected before the activation opens, so the customer page reads the card as soon as it
        // is shown.
        connectReader(Robolectric.buildActivity(DeviceManagerActivity.class,
                DeviceManagerActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get());
        // with a reader connected the card is read as the page opens
        CardActivationActivity activation = activationWithOrder().get();
        CardActivationStepTwoFragment page = customerPage(activation);
        await(() -> page.mTextViewAuditReason.getVisibility() == View.VISIBLE);
        assertEquals(activation.getString(R.string.audit_not_passed), page.mTextViewAuditState.getText().toString());
        assertEquals("该证件名下号卡已达5张", page.mTextViewAuditReason.getText().toString());
        sign(page);
        // Signing completes the page, yet next stays disabled because the audit did not pass.
        assertFalse(page.mButtonNextStep.isEnabled());
    }

    @Test
    public void activationWithoutTheIdPhotosIsRefused() throws Exception {
        // Reader connected first, so the card is read and the audit passes with no photos taken.
        connectReader(Robolectric.buildActivity(DeviceManagerActivity.class,
                DeviceManagerActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get());
        CardActivationActivity activation = activationWithOrder().get();
        CardActivationStepTwoFragment page = customerPage(activation);
        await(() -> activation.getString(R.string.audit_succeed).equals(page.mTextViewAuditState.getText().toString()));
        sign(page);
        tap(page.mButtonNextStep);
        tap(activation.findViewById(R.id.button_card_activation_step_three_submit));
        await(() -> "请先上传身份证正反面及手持照片".equals(ShadowToast.getTextOfLatestToast()));
        // the form stays, and so does the card
        assertEquals(CardActivationContract.STEP_ACCEPTANCE, activation.mPageStep);
        // The card keeps its made status "4" on the server, since the refused submit never
        // activated it.
        assertEquals("4", server.state().simCards.get(MADE_CARD).status);
    }
}
