/*
 * Runs the made-card and made-card-record flows end to end. uploadScreen logs in, taps Work
 * Platform's made-card entry, and hands an order to the web page as bridge step 2007, which starts
 * the upload screen. From there the steps are photos, then the pay screen, then the write screen,
 * which connects a reader through DeviceManagerActivity. next() builds each started activity from
 * its intent, because Robolectric only records starts. Before each test the click filters are
 * reset and permissions granted; after each test the device manager is disconnected and the
 * reader's insertSim is called. Server.state() is read throughout to check order status, balance
 * and logs.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.view.MadeCardActivity;
import com.solronix.open.sales.view.MadeCardPayActivity;
import com.solronix.open.sales.view.MadeCardRecordResultActivity;
import com.solronix.open.sales.view.MadeCardRecordUploadInfoActivity;
import com.solronix.open.sales.view.MadeCardUploadInfoActivity;
import com.solronix.open.sales.view.MakeCardRecordVerifyActivity;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.stub.reader.StubReader;
import com.solronix.stub.server.MadeCardApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Made cards (bridge 2007: ID photos, pre-check, pay, IMSI, write on the reader, give up) and
 * made-card records (WorkPlatform record: verify, upload, result), through the real screens
 * against the stand-in server and reader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MadeCardTest extends AppTestSupport {

    /** Seed orders: an adult card to pay 50.00, and one whose customer's ID has expired. */
    private static final String ORDER = "MC202612010001";
    /**
     * ORDER_EXPIRED_ID is the order whose pre-check fails.
     */
    private static final String ORDER_EXPIRED_ID = "MC202612010003";

    @Before
    public void freshClicksAndPermissions() {
        // Sets the recorded last click far in the past, so the first tap of this test is not
        // counted as a repeat of an earlier one.
        FilterOnClickEvent.setLastClickTime(Long.MIN_VALUE / 2);
        ViewClickFilter.reset();
        // The camera and location permissions are granted up front, so screens that check them
        // find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void takeTheWrittenCardOff() {
        // This runs after every test, failed ones included, so the next test starts with no reader
        // connected.
        DeviceManager.getInstance().disconnect();
        StubReader.get().insertSim();
    }

    /**
     * Unlike the Home helpers elsewhere, this waits only for the code to be recorded before typing
     * it.
     */
    private HomeActivity loggedInHome(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(phone);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        await(() -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.editText_login_auth_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.button_login).performClick();
        await(login::isFinishing);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Taps an entry of the WorkPlatform tab; Home starts its screen. */
    private static void workPlatform(HomeActivity home, int entryId) throws Exception {
        ((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(2).performClick();
        // The entry exists only once the tab's fragment is shown, so wait for it before tapping.
        await(() -> home.findViewById(entryId) != null && home.findViewById(entryId).isShown());
        tap(home.findViewById(entryId));
    }

    /** A tap past the app's repeated-click filters. */
    private static void tap(View view) {
        // Moving the main looper 600 ms forward puts time between this tap and the last one before
        // clicking. The idle() afterwards runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the caller started last (waiting for it), as the system would. */
    private static <T extends Activity> T next(Activity caller, Class<T> type) throws Exception {
        // Some screens start the next one only after a server reply. peek does not consume the
        // intent, so getNextStartedActivity below returns the same one.
        await(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Asserting the target first makes a wrong start fail with the class names rather than
        // later with a cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Takes the slot's picture with the camera screen its dialog opens and waits for its upload. */
    private static void takePhoto(Activity screen, ProportionImageView slot) throws Exception {
        tap(slot);
        Dialog pick = ShadowDialog.getLatestDialog();
        // The slot's dialog offers the camera; tapping it starts CameraActivity from the upload
        // screen.
        tap(pick.findViewById(R.id.tv_info_camera));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        long now = SystemClock.uptimeMillis();
        // The take button gets a raw down and up touch at (1,1) with the same timestamp, instead
        // of a performClick.
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Done becomes visible only after the picture is taken.
        await(() -> camera.mButtonDone.getVisibility() == View.VISIBLE);
        tap(camera.mButtonDone);
        await(camera::isFinishing);
        // The camera's result is handed to the upload screen by hand, with RESULT_OK and no data,
        // as the system would deliver it.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> slot.getProgress() == 1.0F);
    }

    /** The made-card page hands the order to the app (bridge step 2007), as its script would. */
    private void pageOpensOrder(CommonWebActivity page, String sysOrderId) {
        // The payload is {"stepCode":"2007","data":<the order's view>}.
        JsonObject action = new JsonObject();
        action.addProperty("stepCode", "2007");
        action.add("data", server.state().madeCard.order(sysOrderId).view());
        // The JSON is UTF-8 encoded and then Base64 encoded with NO_WRAP, so no line breaks
        // appear. It is delivered as the pageAction bridge call with no callback.
        page.mBridgeWebView.deliverBridgeCall("pageAction",
                Base64.encodeToString(action.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
    }

    private MadeCardUploadInfoActivity uploadScreen(String sysOrderId) throws Exception {
        HomeActivity home = loggedInHome(PHONE);
        workPlatform(home, R.id.textView_home_tab_discover_fragment_made_public_card_special);
        CommonWebActivity page = next(home, CommonWebActivity.class);
        pageOpensOrder(page, sysOrderId);
        // Step 2007 makes the web page start the upload screen.
        return next(page, MadeCardUploadInfoActivity.class);
    }

    /** The three ID photos taken and the details they show agreed to. */
    private static void photographId(MadeCardUploadInfoActivity upload) throws Exception {
        // Submit depends on all three photos plus the agreement, which is why the agreement box is
        // checked last.
        takePhoto(upload, upload.imageViewPositivePhoto);
        takePhoto(upload, upload.imageViewBackPhoto);
        takePhoto(upload, upload.imageViewHoldingPhoto);
        upload.checkboxAgreement.setChecked(true);
    }

    /** Connects the stand-in reader on the device screen the card screen opened. */
    private static void connectReader(DeviceManagerActivity manager) throws Exception {
        // Bluetooth is turned on only if it is off, since a click on a checked switch would turn
        // it off.
        if (!manager.mSwitchBluetooth.isChecked()) {
            manager.mSwitchBluetooth.performClick();
        }
        RecyclerView list = manager.mRecyclerViewDevices;
        // Each poll measures the list at an exact 480x800 and lays it out, so newly found devices
        // get rows. It waits until more than one child exists.
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > 1;
        });
        // Clicks the action of the first row that has one; rows without the action view are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View action = list.getChildAt(i).findViewById(R.id.textView_item_device_manager_action);
            if (action != null) {
                action.performClick();
                break;
            }
        }
        // The device screen finishes once the reader is connected, returning to the write screen.
        await(manager::isFinishing);
    }

    @Test
    public void madeCardGoesFromCreatedToWrittenOnTheServer() throws Exception {
        // The order object is kept, and its orderStatus and iccid are read again after each step.
        MadeCardApi.Order order = server.state().madeCard.order(ORDER);
        // The balance is read before paying so the amount left can be worked out.
        BigDecimal before = server.state().userByPhone(PHONE).balance;
        MadeCardUploadInfoActivity upload = uploadScreen(ORDER);
        photographId(upload);
        // the details the server read from the photos
        assertEquals(order.customer.name, upload.editTextIdentityName.getText().toString());
        assertEquals(order.customer.number, upload.editTextIdentityNumber.getText().toString());
        assertTrue(upload.buttonNextStep.isEnabled());
        tap(upload.buttonNextStep);

        // pre-check passed: paid from the balance
        MadeCardPayActivity pay = next(upload, MadeCardPayActivity.class);
        assertEquals("¥50.00", pay.mTextViewPayMoney.getText().toString());
        // setScale(2) pads the balance to two decimals, so 100 is shown as "100.00".
        String shown = pay.getString(R.string.made_card_pay_account_balance, before.setScale(2).toPlainString());
        await(() -> shown.equals(pay.mTextViewAccountBalance.getText().toString()));
        // the screen's first pay check answers now, not after the payment with the old balance
        settle(1000);
        // The first tap pays from the balance.
        tap(pay.mButtonPay);
        await(() -> pay.mPaid);
        // For example, a balance of 120.00 should leave 70.00 after paying 50.00.
        String left = before.subtract(new BigDecimal("50.00")).setScale(2).toPlainString();
        assertEquals(left, server.state().userByPhone(PHONE).balance.setScale(2).toPlainString());
        String shownLeft = pay.getString(R.string.made_card_pay_account_balance, left);
        await(() -> shownLeft.equals(pay.mTextViewAccountBalance.getText().toString()));
        // Payment moves the order to PAYED on the server.
        assertEquals(MadeCardApi.PAYED, order.orderStatus);

        // written on the reader the write screen has connected
        tap(pay.mButtonPay);
        // Once paid, the same button leads to the write screen.
        MadeCardActivity write = next(pay, MadeCardActivity.class);
        tap(write.mButtonConnect);
        connectReader(next(write, DeviceManagerActivity.class));
        // Write becomes enabled only after the reader is connected and its card has been read.
        await(() -> write.mButtonWrite.isEnabled());
        // The expected ICCID comes from the reader's seed, in the sim.iccid field.
        String iccid = StubReader.seed().getAsJsonObject("sim").get("iccid").getAsString();
        assertEquals(iccid, write.mTextViewIccid.getText().toString());
        // The IMSI shown is the one to be written; after writing, it is read back from the device.
        assertEquals("460003800000123", write.mTextViewImsi.getText().toString());
        tap(write.mButtonWrite);
        await(() -> write.mWritten);

        // The write moves the order to FINISHED and stores the card's ICCID on it.
        assertEquals(MadeCardApi.FINISHED, order.orderStatus);
        assertEquals(iccid, order.iccid);
        assertEquals("460003800000123", DeviceManager.getInstance().readImsi());
        // the reader's write-card log goes up on its own
        await(() -> server.state().replaceCard.logs.get(PHONE) != null && !server.state().replaceCard.logs.get(PHONE).isEmpty());
        // The first log entry for PHONE must report result "1" for this order.
        JsonObject log = server.state().replaceCard.logs.get(PHONE).get(0);
        assertEquals("1", log.get("result").getAsString());
        assertEquals(ORDER, log.get("orderId").getAsString());
    }

    @Test
    public void failedPreCheckShowsTheServersReason() throws Exception {
        MadeCardUploadInfoActivity upload = uploadScreen(ORDER_EXPIRED_ID);
        photographId(upload);
        tap(upload.buttonNextStep);
        // A failed pre-check shows the audit layout with the server's reason, and the order's
        // audited field stays "0".
        await(() -> upload.layoutInfoAudit.getVisibility() == View.VISIBLE);
        assertEquals("证件已过期，请使用有效期内的证件", upload.textViewAuditReason.getText().toString());
        assertEquals("0", server.state().madeCard.order(ORDER_EXPIRED_ID).audited);
    }

    @Test
    public void givingUpClosesTheOrderAndGoesHome() throws Exception {
        MadeCardUploadInfoActivity upload = uploadScreen(ORDER);
        // The title's back button opens the give-up dialog rather than leaving at once.
        tap(upload.findViewById(R.id.textView_common_title_left));
        tap(upload.mDialogGiveUp.findViewById(R.id.button_dialog_confirm));
        await(upload::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
        // Giving up closes the order on the server.
        assertEquals(MadeCardApi.CLOSED, server.state().madeCard.order(ORDER).orderStatus);
    }

    @Test
    public void payingMoreThanTheBalanceIsRefusedAndAlipayLeavesTheOrderUnpaid() throws Exception {
        // an audited order of a merchant with nothing in its balance, on its pay screen
        MadeCardApi.Order order = server.state().madeCard.order("MC202612010004");
        HomeActivity home = loggedInHome("13800000002");
        // Builds the pay screen directly from the order's view, converted by Gson into
        // WebMadeCardEntity, which skips the photo steps.
        MadeCardPayActivity pay = Robolectric.buildActivity(MadeCardPayActivity.class, MadeCardPayActivity.createIntent(
                home, new Gson().fromJson(order.view(), WebMadeCardEntity.class))).setup().get();
        tap(pay.mButtonPay);
        // Paying from an empty balance is refused with the server's message as a toast.
        await(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // Switches the payment method to Alipay.
        tap(pay.findViewById(R.id.textView_made_card_pay_ali));
        tap(pay.mButtonPay);
        // The Alipay attempt ends with pay_cancel, so nothing is paid and the order stays CREATED.
        await(() -> pay.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.mPaid);
        assertEquals(MadeCardApi.CREATED, order.orderStatus);
        // payType is "3" after the Alipay attempt, so the chosen method reached the server even
        // though the order is unpaid.
        assertEquals("3", order.payType);
    }

    @Test
    public void recordIsVerifiedUploadedAndItsResultShown() throws Exception {
        HomeActivity home = loggedInHome(PHONE);
        workPlatform(home, R.id.textView_home_tab_discover_fragment_record);
        MakeCardRecordVerifyActivity verify = next(home, MakeCardRecordVerifyActivity.class);
        // The phone number of the card to be recorded.
        verify.mEditTextNumber.setText("17000000201");
        tap(verify.findViewById(R.id.button_make_card_record_verify));

        MadeCardRecordUploadInfoActivity upload = next(verify, MadeCardRecordUploadInfoActivity.class);
        // The screen shows the phone with its last four digits masked.
        assertEquals("1700000****", upload.textViewPhone.getText().toString());
        assertEquals("89860019200000000201", upload.textViewCardNum.getText().toString());
        takePhoto(upload, upload.imageViewPositivePhoto);
        takePhoto(upload, upload.imageViewBackPhoto);
        takePhoto(upload, upload.imageViewHoldingPhoto);
        // The name and validity period are filled from what the server read from the photos.
        assertEquals("孙悦", upload.editTextIdentityName.getText().toString());
        assertEquals("2021.01.01-2041.01.01", upload.editTextIdentityPeriod.getText().toString());
        upload.checkboxAgreement.setChecked(true);
        tap(upload.buttonNextStep);

        MadeCardRecordResultActivity result = next(upload, MadeCardRecordResultActivity.class);
        assertEquals(result.getString(R.string.record_success), result.textViewResult.getText().toString());
        assertEquals(View.GONE, result.layoutNotice.getVisibility());
        // The server's first record now has status "1".
        assertEquals("1", server.state().madeCard.records.get(0).status);

        // recorded now: looking it up again gets the server's word
        tap(verify.findViewById(R.id.button_make_card_record_verify));
        // The verify screen is still open, so its button is tapped again. The test waits for a
        // non-empty result before comparing the server's message.
        await(() -> verify.mTextViewResult.getText().length() > 0);
        assertEquals("该卡已完成补录，无需重复办理", verify.mTextViewResult.getText().toString());
    }
}
