/*
 * Runs the lost-card replacement flow under Robolectric through six step activities. Each step is
 * built by hand from the intent its predecessor started, after a merchant login that uses the real
 * SMS code. One test takes matching call logs through the ID card read, photos, signature and
 * acceptance to the new card's IMSI write. It then checks the server's order, the reader's IMSI
 * and the device logs. Another test shows wrong call logs refused until the number is locked, and
 * a third resumes a seeded order from Home. Each test publishes a SamServer and resets the click
 * filters first; afterwards a connected reader's SIM gets the seed IMSI back.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.view.ReplaceCardStepFiveActivity;
import com.solronix.open.sales.view.ReplaceCardStepFourActivity;
import com.solronix.open.sales.view.ReplaceCardStepOneActivity;
import com.solronix.open.sales.view.ReplaceCardStepSixActivity;
import com.solronix.open.sales.view.ReplaceCardStepThreeActivity;
import com.solronix.open.sales.view.ReplaceCardStepTwoActivity;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.reader.SamServer;
import com.solronix.stub.reader.StubReader;
import com.solronix.stub.server.ReplaceCardApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Replacing a lost card, from WorkPlatform's replace_card through the real screens, against the
 * stand-in server and the stand-in reader (its ID card is the owner's of NUMBER).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplaceCardTest extends AppTestSupport {

    /** The number replaced: 17000000201 of the seed's replaceCard, and three of its contacts. */
    private static final String NUMBER = "17000000201";
    /**
     * The matching test sends all three. The refusal test sends two of them plus one unknown
     * number, expecting 2 in the wrong-count message, then CONTACTS[0] three times, expecting 1.
     */
    private static final String[] CONTACTS = {"13912345678", "18611112222", "13500002222"};

    /**
     * Read once per test instance; it supplies the reader's name, the ID card's name and number,
     * and the SIM's ICCID and IMSI that the assertions compare against.
     */
    private final JsonObject mSeed = StubReader.seed();
    private SamServer mSam;

    @Before
    public void startSam() throws Exception {
        mSam = SamServer.start(0);
        System.setProperty(DeviceManager.KEY_SAM_SERVER, mSam.address());
        // Half of Long.MIN_VALUE puts the last click far in the past while leaving headroom: if
        // the filter subtracts it from the current time, the result stays within long range, which
        // Long.MIN_VALUE itself would not allow for any positive time.
        FilterOnClickEvent.setLastClickTime(Long.MIN_VALUE / 2);
        ViewClickFilter.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopSam() {
        // the SIM on the reader gets its own IMSI back for the other tests
        if (DeviceManager.getInstance().isConnected()) {
            DeviceManager.getInstance().writeImsi(mSeed.getAsJsonObject("sim").get("imsi").getAsString(), null);
        }
        DeviceManager.getInstance().disconnect();
        System.clearProperty(DeviceManager.KEY_SAM_SERVER);
        mSam.stop();
    }

    /**
     * Requests the SMS code, waits until the server has recorded one for PHONE, types it back, and
     * builds Home from the intent Login starts as it finishes.
     */
    private HomeActivity loggedInHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(PHONE);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        await(() -> server.lastSmsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.editText_login_auth_code)).setText(server.lastSmsCode(PHONE));
        login.findViewById(R.id.button_login).performClick();
        await(login::isFinishing);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** A tap past the app's repeated-click filters. */
    private static void tap(View view) {
        // Idling 600 ms of main looper time before the click moves the clock on for those filters;
        // the idle after it runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity of that type the caller started last, as the system would. */
    private static <T extends Activity> ActivityController<T> next(Activity caller, Class<T> type) throws Exception {
        // Both the presence and the class of the next intent are checked on a peek. An intent for
        // another screen stays queued and the wait goes on, rather than building the wrong
        // activity from it.
        await(() -> shadowOf(caller).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(caller).peekNextStartedActivity().getComponent().getClassName()));
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup();
    }

    /** Step one of a replacement opened from the WorkPlatform tab, the number checked. */
    private ReplaceCardStepTwoActivity stepTwo(HomeActivity home) throws Exception {
        // Tab 2 is WorkPlatform; the idle lets its views exist before the replace_card entry is
        // tapped.
        home.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.textView_home_tab_discover_fragment_replace_card));
        ReplaceCardStepOneActivity one = next(home, ReplaceCardStepOneActivity.class).get();
        ((EditText) one.findViewById(R.id.editText_replace_card_step_one_phone)).setText(NUMBER);
        tap(one.findViewById(R.id.button_replace_card_step_one_next));
        return next(one, ReplaceCardStepTwoActivity.class).get();
    }

    /** Types the numbers into the call log rows and sends them. */
    private static void sendCallLogs(ReplaceCardStepTwoActivity two, String... numbers) {
        RecyclerView rows = two.mRecyclerView;
        // Measured 480 wide and at most 800 tall, then laid out by hand so the rows exist as
        // children. The count assertion fails early if the screen shows a different number of rows
        // than numbers were given.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, rows.getMeasuredHeight());
        assertEquals(numbers.length, rows.getChildCount());
        for (int i = 0; i < numbers.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.editText_item_call_log_phone)).setText(numbers[i]);
        }
        tap(two.mButtonNextStep);
    }

    /** Connects the reader on the device manager the screen's title opens; it closes once connected. */
    private void connectReader(Activity screen, TextView deviceButton) throws Exception {
        tap(deviceButton);
        DeviceManagerActivity manager = next(screen, DeviceManagerActivity.class).get();
        // The Bluetooth switch starts the device list. The list is re-measured and laid out on
        // every poll because devices arrive while waiting, and the row whose name matches the seed
        // reader is kept in a one-element array the lambda can assign.
        manager.findViewById(R.id.switch_device_manager_bluetooth).performClick();
        String name = mSeed.getAsJsonObject("reader").get("name").getAsString();
        RecyclerView list = manager.mRecyclerViewDevices;
        View[] row = new View[1];
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.textView_item_device_manager_name);
                if (text != null && name.contentEquals(text.getText())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.textView_item_device_manager_action).performClick();
        // Done once the manager finishes and the title button that opened it shows the reader's
        // name.
        await(() -> manager.isFinishing() && name.contentEquals(deviceButton.getText()));
    }

    /** Takes the slot's picture on the camera screen and waits for its upload. */
    private static void takePhoto(ReplaceCardStepThreeActivity three, ProportionImageView slot) throws Exception {
        tap(slot);
        // The slot started the camera for a result; this one intent both builds CameraActivity and
        // is answered with RESULT_OK once the camera finishes.
        Intent started = shadowOf(three).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        long now = SystemClock.uptimeMillis();
        // The take button is pressed by a down and an up touch event at point (1, 1), both stamped
        // with the same uptime.
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        await(() -> camera.mButtonDone.getVisibility() == View.VISIBLE);
        tap(camera.mButtonDone);
        await(camera::isFinishing);
        // The answer carries no data intent; progress reaching 1.0 on the slot is what the wait
        // looks for.
        shadowOf(three).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> slot.getProgress() == 1.0F);
    }

    /** Ticks the agreement, which asks for the owner's signature, and signs. */
    private static void sign(ReplaceCardStepThreeActivity three) throws Exception {
        tap(three.mCheckboxAgreement);
        Dialog dialog = three.mDialogSignature;
        assertTrue(dialog.isShowing());
        SignatureView pad = dialog.findViewById(R.id.signatureView_dialog_signature);
        draw(pad);
        tap(dialog.findViewById(R.id.button_dialog_confirm));
        // The signature view is awaited at progress 4.0, a different value from the photo slots'
        // 1.0.
        await(() -> three.mImageViewSignature.getProgress() == 4.0F);
    }

    @Test
    public void matchingCallLogsGoThroughToTheNewCardWrittenOnTheServer() throws Exception {
        HomeActivity home = loggedInHome();
        ReplaceCardStepTwoActivity two = stepTwo(home);
        // Connecting from step two's title button before the call logs are sent means the reader
        // is ready when step three reads the ID card.
        connectReader(two, two.mTitleUtil.mTextViewRight);
        sendCallLogs(two, CONTACTS);

        // the owner's ID card is read on the reader and checked by the server
        ActivityController<ReplaceCardStepThreeActivity> threeController = next(two, ReplaceCardStepThreeActivity.class);
        ReplaceCardStepThreeActivity three = threeController.get();
        await(() -> three.mImageViewVerifySuccess.getVisibility() == View.VISIBLE);
        JsonObject card = mSeed.getAsJsonObject("idCard");
        assertEquals(card.get("name").getAsString(), three.mTextViewIdName.getText().toString());
        assertEquals(card.get("number").getAsString(), three.mTextViewIdNumber.getText().toString());
        takePhoto(three, three.mImageViewPositivePhoto);
        takePhoto(three, three.mImageViewBackPhoto);
        takePhoto(three, three.mImageViewHoldingPhoto);
        sign(three);
        assertTrue(three.mButtonNextStep.isEnabled());
        tap(three.mButtonNextStep);
        // Step three finishes on the tap. Its controller is then taken through pause, stop and
        // destroy, because Robolectric does not run those lifecycle calls on a hand-built activity
        // just because it finished.
        assertTrue(three.isFinishing());
        threeController.pause().stop().destroy();

        // materials, audit, acceptance form
        ReplaceCardStepFourActivity four = next(three, ReplaceCardStepFourActivity.class).get();
        ReplaceCardStepFiveActivity five = next(four, ReplaceCardStepFiveActivity.class).get();
        await(() -> five.mButtonConfirm.isEnabled());
        tap(five.mButtonConfirm);

        // the new card: its ICCID gets an IMSI, which is written onto it
        ReplaceCardStepSixActivity six = next(five, ReplaceCardStepSixActivity.class).get();
        // The order and the first IMSI issued are read before the write; the assertions after the
        // write read this same order object.
        ReplaceCardApi.Order order = server.state().replaceCard.orderOf(NUMBER);
        String imsi = server.state().replaceCard.imsis.get(0);
        // Reading the card first is what enables the write button, which the next wait relies on.
        tap(six.findViewById(R.id.button_replace_card_step_six_read));
        await(() -> six.mButtonWrite.isEnabled());
        tap(six.mButtonWrite);
        await(() -> six.mDialogDone != null && six.mDialogDone.isShowing());

        String iccid = mSeed.getAsJsonObject("sim").get("iccid").getAsString();
        assertEquals(ReplaceCardApi.STATE_DONE, order.state);
        assertEquals(iccid, order.iccid);
        assertEquals(imsi, order.imsi);
        // readImsi asks the reader itself, so this shows the IMSI reached the SIM and not just the
        // server.
        assertEquals(imsi, DeviceManager.getInstance().readImsi());
        // the reader's log of the ID card read went up when step three closed
        await(() -> server.state().replaceCard.logs.get(PHONE) != null && server.state().replaceCard.logs.get(PHONE).size() >= 2);
        List<JsonObject> logs = server.state().replaceCard.logs.get(PHONE);
        assertEquals(card.get("number").getAsString(), logs.get(0).get("idCardNo").getAsString());
        assertEquals("/eas/c/devicelog/writecard", logs.get(logs.size() - 1).get("path").getAsString());

        tap(six.mDialogDone.findViewById(R.id.button_dialog_confirm));
        // Confirming the done dialog leads back to Home.
        assertEquals(HomeActivity.class.getName(), shadowOf(six).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCallLogsAreRefusedUntilTheNumberIsLocked() throws Exception {
        HomeActivity home = loggedInHome();
        ReplaceCardStepTwoActivity two = stepTwo(home);
        TextView result = two.findViewById(R.id.textView_replace_card_step_two_result);

        // one number the owner does not call
        sendCallLogs(two, CONTACTS[0], CONTACTS[1], "13000000000");
        await(() -> result.getText().length() > 0);
        assertEquals(two.getString(R.string.replace_card_call_log_wrong, 2), result.getText().toString());
        assertNull(shadowOf(two).getNextStartedActivity());
        assertNull(server.state().replaceCard.orderOf(NUMBER));

        // the same number three times is not three contacts
        sendCallLogs(two, CONTACTS[0], CONTACTS[0], CONTACTS[0]);
        await(() -> two.getString(R.string.replace_card_call_log_wrong, 1).contentEquals(result.getText()));
        sendCallLogs(two, "13000000000", "13000000001", "13000000002");
        await(() -> two.getString(R.string.replace_card_call_log_locked).contentEquals(result.getText()));
        assertFalse(two.mButtonNextStep.isEnabled());

        // locked: the number is refused at step one from now on
        tap(home.findViewById(R.id.textView_home_tab_discover_fragment_replace_card));
        ReplaceCardStepOneActivity one = next(home, ReplaceCardStepOneActivity.class).get();
        ((EditText) one.findViewById(R.id.editText_replace_card_step_one_phone)).setText(NUMBER);
        tap(one.findViewById(R.id.button_replace_card_step_one_next));
        await(() -> one.mTextViewResult.getText().length() > 0);
        assertEquals(one.getString(R.string.replace_card_phone_refused, NUMBER), one.mTextViewResult.getText().toString());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void anUnfinishedOrderIsOfferedAgainFromHome() throws Exception {
        // an order of the merchant whose audit passed, its acceptance form not yet signed
        ReplaceCardApi.Order order = new ReplaceCardApi.Order();
        order.sysOrderId = "RC202401010000000001";
        order.merchant = PHONE;
        order.phone = NUMBER;
        order.createTime = "2024-01-01 00:00:00";
        order.state = ReplaceCardApi.STATE_ACCEPTING;
        server.state().replaceCard.orders.add(order);

        HomeActivity home = loggedInHome();
        await(() -> home.mDialogReplaceCardOrder != null && home.mDialogReplaceCardOrder.isShowing());
        TextView message = home.mDialogReplaceCardOrder.findViewById(R.id.textView_dialog_message);
        assertEquals(home.getString(R.string.replace_card_unfinished, NUMBER), message.getText().toString());
        tap(home.mDialogReplaceCardOrder.findViewById(R.id.button_dialog_confirm));

        ReplaceCardStepFiveActivity five = next(home, ReplaceCardStepFiveActivity.class).get();
        await(() -> five.mButtonConfirm.isEnabled());
        tap(five.mButtonConfirm);
        next(five, ReplaceCardStepSixActivity.class);
        // Confirming the acceptance form moves the seeded order from STATE_ACCEPTING to
        // STATE_WRITING; step six is only built, not driven further.
        assertEquals(ReplaceCardApi.STATE_WRITING, order.state);
    }
}
