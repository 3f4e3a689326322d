/*
 * Robolectric tests that walk through the number-transfer flow screen by screen. openTransfer
 * reaches the service-password step from Home's third tab, and verifyByPassword moves on to the
 * old-owner photo step. readNewOwnerCard connects the reader through the device manager, then
 * waits for the card read and the pre-audit on step three. Started screens are read from the
 * application's queue, and forgetStarted empties that queue before any check that nothing further
 * starts. The click filter's static last-click time and the shared DeviceManager are reset around
 * each test, and each test gets its own SAM server, passed in through a system property.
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.TransferUserStepOnePswActivity;
import com.solronix.open.sales.view.TransferUserStepOneSmsActivity;
import com.solronix.open.sales.view.TransferUserStepThreeActivity;
import com.solronix.open.sales.view.TransferUserStepTwoActivity;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.reader.SamServer;
import com.solronix.stub.reader.StubReader;
import com.solronix.stub.server.TransferApi;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A number transferred to a new owner: the owner's proof by service password or SMS code,
 * the old owner's photos, the new owner's ID card read on the stand-in reader and pre-audited, the
 * new owner's photos and signature, the submit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferUserTest extends AppTestSupport {

    /** Seeded as 李四's, service password 246810 */
    private static final String NUMBER = "17000000201";
    /**
     * The seeded service password of NUMBER.
     */
    private static final String PASSWORD = "246810";
    /** Seeded as the card's own holder's, service password 135790 */
    private static final String OWN_NUMBER = "17000000202";

    /**
     * Seeded card data; the name and number shown on step three are compared with it.
     */
    private final JsonObject mCard = StubReader.seed().getAsJsonObject("idCard");
    private SamServer mSam;

    @Before
    public void startSam() throws Exception {
        // the filter's last click is static: one from an earlier test would hold clicks back
        FilterOnClickEvent.setLastClickTime(0);
        // Port 0 lets the SAM server take any free port; its address then goes under
        // DeviceManager's property key.
        mSam = SamServer.start(0);
        System.setProperty(DeviceManager.KEY_SAM_SERVER, mSam.address());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void stopSam() {
        // Reset again so the next test does not inherit this test's last click.
        FilterOnClickEvent.setLastClickTime(0);
        // DeviceManager is shared, so the connection made in a test is dropped here.
        DeviceManager.getInstance().disconnect();
        System.clearProperty(DeviceManager.KEY_SAM_SERVER);
        mSam.stop();
    }

    /** Forgets the activities started so far. */
    private static void forgetStarted() {
        // Each call pops one intent, and the empty body just loops until the queue returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // passed over
        }
    }

    private static Intent nextStarted() {
        // Pops the next start from the application's queue; returns null when nothing has been
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logged in, Home's WorkPlatform tab, its transfer entry: the service password screen. */
    private TransferUserStepOnePswActivity openTransfer() throws Exception {
        logIn(PHONE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // The third tab holds the transfer entry.
        clickThrough(((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(2));
        clickThrough(home.findViewById(R.id.textView_home_tab_discover_fragment_transfer_user));
        return next(TransferUserStepOnePswActivity.class).get();
    }

    private TransferUserStepTwoActivity verifyByPassword(TransferUserStepOnePswActivity psw, String number, String password)
            throws Exception {
        psw.mEditTextPhone.setText(number);
        psw.mEditTextPwd.setText(password);
        // The check goes to the server, and only a passing check starts step two.
        clickThrough(psw.mButtonCheck);
        return next(TransferUserStepTwoActivity.class).get();
    }

    /** The camera screen the activity opened: a picture taken, kept and handed back. */
    private void takePhoto(Activity screen) throws Exception {
        // The camera request comes asynchronously after the trigger, so it is waited for; peek
        // leaves it in place for the read below.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        camera.findViewById(R.id.button_camera_take).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Done is pressed only once the picture's JPEG bytes are held.
        await(() -> camera.mJpeg != null);
        clickThrough(camera.findViewById(R.id.button_camera_done));
        await(camera::isFinishing);
        // The camera's real result code and intent are passed back to the screen that asked.
        shadowOf(screen).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Step two's photo: its dialog's camera choice, the picture, its upload. */
    private void takeOldOwnerPhoto(TransferUserStepTwoActivity two, ProportionImageView photo) throws Exception {
        // Clicking the photo opens a source-choice dialog, and its camera option starts the
        // camera.
        clickThrough(photo);
        clickThrough(ShadowDialog.getLatestDialog().findViewById(R.id.tv_info_camera));
        takePhoto(two);
        await(() -> photo.getProgress() == ProportionImageView.PROGRESS_DONE);
    }

    /** The device manager step three leads to: the reader found and connected, back on connect. */
    private void connectReader(ActivityController<TransferUserStepThreeActivity> three) throws Exception {
        // Step three opens with no reader connected and shows the disconnect dialog, whose confirm
        // leads to the device manager.
        Dialog disconnected = three.get().mDialogDeviceDisconnect;
        assertTrue(disconnected.isShowing());
        clickThrough(disconnected.findViewById(R.id.button_dialog_confirm));
        // Step three is paused and stopped as if covered by the manager, and restarted once the
        // manager finishes, so that its resume sees the connection.
        three.pause().stop();
        DeviceManagerActivity manager = next(DeviceManagerActivity.class).get();
        // Switching Bluetooth on starts the scan that lists the reader.
        clickThrough(manager.findViewById(R.id.switch_device_manager_bluetooth));
        await(() -> readerRow(manager) != null);
        clickThrough(readerRow(manager).findViewById(R.id.textView_item_device_manager_action));
        // The manager closes itself once the reader is connected.
        await(manager::isFinishing);
        three.restart().start().resume();
    }

    /** The stand-in reader's row in the device list, laid out as shown. */
    private static View readerRow(DeviceManagerActivity manager) {
        String name = StubReader.seed().getAsJsonObject("reader").get("name").getAsString();
        RecyclerView list = manager.mRecyclerViewDevices;
        // The list is measured and laid out at a fixed 480 by 800 so the adapter binds its visible
        // rows as children before they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.textView_item_device_manager_name);
            // Rows are matched by the reader's seeded name; null means it is not listed yet, which
            // the caller's await retries.
            if (row != null && name.contentEquals(row.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Step three once the card on the reader is read and its pre-audit answered. */
    private TransferUserStepThreeActivity readNewOwnerCard(ActivityController<TransferUserStepThreeActivity> controller)
            throws Exception {
        connectReader(controller);
        TransferUserStepThreeActivity three = controller.get();
        // The machine-read entry reads the card on the connected reader, and the pre-audit
        // follows.
        clickThrough(three.findViewById(R.id.textView_transfer_user_step_two_machine));
        // The step counts as done once the progress bar hides and a state text shows, whatever the
        // audit result is.
        await(() -> three.mProgressBarAudit.getVisibility() == View.GONE && three.mTextViewAuditState.length() > 0);
        assertEquals(mCard.get("name").getAsString(), three.mTexViewIdentityName.getText().toString());
        assertEquals(mCard.get("number").getAsString(), three.mTexViewIdentityId.getText().toString());
        return three;
    }

    @Test
    public void wholeTransferChangesTheOwnerOnTheServer() throws Exception {
        TransferUserStepTwoActivity two = verifyByPassword(openTransfer(), NUMBER, PASSWORD);
        takeOldOwnerPhoto(two, two.mImageViewPositive);
        takeOldOwnerPhoto(two, two.mImageViewBack);
        takeOldOwnerPhoto(two, two.mImageViewHand);
        clickThrough(two.mButtonNext);

        TransferUserStepThreeActivity three = readNewOwnerCard(next(TransferUserStepThreeActivity.class));
        // A passing pre-audit shows the success mark.
        assertEquals(View.VISIBLE, three.mImageViewAuditSuccess.getVisibility());
        for (ProportionImageView photo : new ProportionImageView[]{three.mImageViewPositive, three.mImageViewBack, three.mImageViewHand}) {
            clickThrough(photo);
            takePhoto(three);
            await(() -> photo.getProgress() == ProportionImageView.PROGRESS_DONE);
        }
        // Photos alone leave Done disabled while the signature is still missing.
        assertFalse(three.mButtonDone.isEnabled());

        // agreeing opens the signature pad; the signature written is uploaded
        clickThrough(three.mCheckBox);
        SignatureView pad = three.mDialogSignature.findViewById(R.id.signatureView_dialog_signature);
        await(() -> pad.getWidth() > 0);
        // One stroke made of down, move and up, from (20,20) through (80,50) to (140,70), 20 ms
        // apart, all sharing the down time t.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 140, 70, 0));
        clickThrough(three.mDialogSignature.findViewById(R.id.button_dialog_confirm));
        await(three.mButtonDone::isEnabled);

        clickThrough(three.mButtonDone);
        await(() -> three.mDialogTransferUserSuccess != null && three.mDialogTransferUserSuccess.isShowing());
        // The server's line for NUMBER now names the card's holder as its owner.
        TransferApi.Owner owner = server.state().transfer.line(NUMBER).owner;
        assertEquals(mCard.get("number").getAsString(), owner.idNumber);
        assertEquals(mCard.get("name").getAsString(), owner.name);

        // The queue is emptied so that the next start read is the one the confirm causes.
        forgetStarted();
        clickThrough(three.mDialogTransferUserSuccess.findViewById(R.id.button_dialog_confirm));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Confirming starts Home and also finishes step three.
        assertTrue(three.isFinishing());
    }

    @Test
    public void wrongPasswordOrCodeIsRefused() throws Exception {
        TransferUserStepOnePswActivity psw = openTransfer();
        psw.mEditTextPhone.setText(NUMBER);
        // The field formats the typed number into groups of 3, 4 and 4 digits separated by spaces.
        assertEquals("170 0000 0201", psw.mEditTextPhone.getText().toString());
        // This is another number's password, so it is wrong for NUMBER.
        psw.mEditTextPwd.setText("135790");
        forgetStarted();
        clickThrough(psw.mButtonCheck);
        await(() -> "服务密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused check starts no screen.
        assertNull(nextStarted());

        // by SMS instead: a wrong code is refused, the code the number got is taken
        clickThrough(psw.findViewById(R.id.textView_transfer_user_step_one_by_sms));
        TransferUserStepOneSmsActivity sms = next(TransferUserStepOneSmsActivity.class).get();
        // The SMS screen carries over the number already entered.
        assertEquals("170 0000 0201", sms.mEditTextPhone.getText().toString());
        clickThrough(sms.mButtonGetAuthCode);
        // The test reads the server's record of the last code sent to NUMBER instead of a real
        // SMS.
        await(() -> server.lastSmsCode(NUMBER) != null);
        String code = server.lastSmsCode(NUMBER);
        // Any six digits other than the real code will do: 000000, or 111111 if 000000 happens to
        // be the code.
        sms.mEditTextCode.setText("000000".equals(code) ? "111111" : "000000");
        forgetStarted();
        clickThrough(sms.mButtonCheck);
        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());

        sms.mEditTextCode.setText(code);
        clickThrough(sms.mButtonCheck);
        // The right code leads to step two, which receives the number in its intent.
        assertEquals(NUMBER, next(TransferUserStepTwoActivity.class).get()
                .getIntent().getStringExtra(TransferUserStepTwoActivity.INTENT_PHONE_NUMBER));
        // Verifying the owner leaves the recorded owner unchanged.
        assertEquals("李四", server.state().transfer.line(NUMBER).owner.name);
    }

    @Test
    public void nextStaysDisabledUntilTheOldOwnerPhotosAreUploaded() throws Exception {
        TransferUserStepTwoActivity two = verifyByPassword(openTransfer(), NUMBER, PASSWORD);
        // Next is disabled while no photos have been taken.
        assertFalse(two.mButtonNext.isEnabled());
        takeOldOwnerPhoto(two, two.mImageViewPositive);
        takeOldOwnerPhoto(two, two.mImageViewBack);
        assertFalse(two.mButtonNext.isEnabled());
        forgetStarted();
        clickThrough(two.mButtonNext);
        // With two of the three photos, Next stays disabled and clicking it starts nothing.
        assertNull(nextStarted());

        takeOldOwnerPhoto(two, two.mImageViewHand);
        assertTrue(two.mButtonNext.isEnabled());
    }

    @Test
    public void preAuditRefusesThePresentOwner() throws Exception {
        // OWN_NUMBER is seeded to the holder of the card on the reader, so the new owner would be
        // the same person as the old one.
        TransferUserStepTwoActivity two = verifyByPassword(openTransfer(), OWN_NUMBER, "135790");
        // Step three is built directly from createIntent with null in the three middle arguments
        // and the trailing strings passed as given, skipping the step-two photos.
        Intent intent = TransferUserStepThreeActivity.createIntent(two, OWN_NUMBER, "135790", null, null, null, "0", "80", "1");
        TransferUserStepThreeActivity three = readNewOwnerCard(Robolectric.buildActivity(TransferUserStepThreeActivity.class, intent).setup());
        // The refusal reason shown is the server's text, the success mark stays hidden and Done
        // stays disabled.
        assertEquals(three.getString(R.string.audit_not_passed), three.mTextViewAuditState.getText().toString());
        assertEquals("新机主与原机主为同一人", three.mTextViewAuditReason.getText().toString());
        assertEquals(View.GONE, three.mImageViewAuditSuccess.getVisibility());
        assertFalse(three.mButtonDone.isEnabled());
    }
}
