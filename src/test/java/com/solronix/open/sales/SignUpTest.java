/*
 * Robolectric tests for merchant sign-up reached through the portal's bridge step 2003. open logs
 * in and delivers that call, and connectReader answers the device-id scan with the reader's
 * serial; the tests then fill in either the personal or the company form. Before each test a SAM
 * server starts on a free port and its address is passed to DeviceManager through a system
 * property. After each test the shared DeviceManager is disconnected, auto-connect is restored and
 * the property is cleared. Photos go through a real CameraActivity built from the requested
 * intent, and the result is handed back by hand. NATIVE graphics mode lets bitmaps be drawn for
 * real.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.CaptureActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.SignUpUploadDataActivity;
import com.solronix.open.sales.view.fragment.SignUpUploadDataStepOneFragment;
import com.solronix.open.sales.view.fragment.SignUpUploadDataStepTwoPersonalFragment;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.reader.SamServer;
import com.solronix.stub.reader.StubReader;
import com.solronix.stub.server.Merchant;
import com.solronix.stub.server.SignUpApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A visitor signs up as a merchant from the portal's sign-up step (2003), with the stand-in
 * reader (its device id scanned, the reader connected, the ID card read on it), photos and a
 * signature, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpTest extends AppTestSupport {

    /** Came in with merchant 13800000001's invite code. */
    private static final String VISITOR = "13700000006";
    /** Came in with an invite code no merchant has. */
    private static final String STRANGER = "13700000007";

    /**
     * Seeded data: the reader's serial under "reader" and the card's name and number under
     * "idCard", which the tests compare with the text shown on screen.
     */
    private final JsonObject mReader = StubReader.seed();
    private SamServer mSam;

    @Before
    public void startSam() throws Exception {
        // Port 0 lets the SAM server take any free port; its address is then published under
        // DeviceManager's property key.
        mSam = SamServer.start(0);
        System.setProperty(DeviceManager.KEY_SAM_SERVER, mSam.address());
        // Location and camera are granted up front, because Bluetooth scanning needs location and
        // the photos need the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // The default adapter reports Bluetooth as enabled, so the reader can be searched for.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stopSam() {
        // DeviceManager is one shared instance, so a connection left open here would carry over
        // into the next test.
        DeviceManager.getInstance().disconnect();
        // the sign-up screen, never closed here, turned auto-connect off
        DeviceManager.getInstance().setAutoConnect(true);
        System.clearProperty(DeviceManager.KEY_SAM_SERVER);
        // The server stops only after the property pointing at it has been cleared.
        mSam.stop();
    }

    private static void click(View view) throws Exception {
        // Both click filters remember the last click, and clearing them lets the test click far
        // faster than either filter would otherwise allow.
        forgetLastClick();
        ViewClickFilter.reset();
        view.performClick();
    }

    private static String base64(String text) {
        // NO_WRAP keeps the Base64 on one line, the form the bridge call takes.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The phone logs in; the portal's sign-up step opens the sign-up screen. */
    private SignUpUploadDataActivity open(String phone) throws Exception {
        logIn(phone);
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, CommonWebActivity.createIntent(
                RuntimeEnvironment.getApplication(), "portal", "卡板", "https://portal.example/index.html", false)).setup().get();
        // what the login started is no part of this
        while (shadowOf(web).getNextStartedActivity() != null) {
            // Each turn pops one intent in the condition and one in the body, until the queue is
            // empty, so the next read is the start caused by step 2003.
            shadowOf(web).getNextStartedActivity();
        }
        web.mBridgeWebView.deliverBridgeCall("pageAction", base64("{\"stepCode\":\"2003\"}"), null);
        // The start comes after the bridge call is handled, so the test waits with peek, which
        // leaves the intent in place for the read below.
        await(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(SignUpUploadDataActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SignUpUploadDataActivity.class, intent).setup().get();
    }

    /** The reader's QR code comes back from the scanner: the device is checked, found and connected. */
    private SignUpUploadDataStepOneFragment connectReader(SignUpUploadDataActivity signUp) throws Exception {
        // The step-one fragment is taken before the scan so its notice text can be watched once
        // the result comes back.
        SignUpUploadDataStepOneFragment one = signUp.mStepOneFragment;
        click(signUp.findViewById(R.id.imageView_sign_up_upload_data_step_one_fragment_scan_device_id));
        // The scan screen is started for a result, and plain starts from earlier are skipped.
        ShadowActivity.IntentForResult scan = nextForResult(signUp);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        String serial = mReader.getAsJsonObject("reader").get("serial").getAsString();
        // The result extra carries the reader's serial, as the capture screen would return it; the
        // check, search and connect then run asynchronously.
        shadowOf(signUp).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", serial));
        // getText returns a CharSequence, so contentEquals compares its contents with the string.
        await(() -> signUp.getString(R.string.device_connected).contentEquals(one.mTextViewDeviceIdNotice.getText()));
        assertEquals(serial, one.mTextViewDeviceId.getText().toString());
        return one;
    }

    /** The next screen started for a result (plain starts are in the same list, without a request code). */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Plain startActivity calls are recorded with request code -1, so any negative code is
        // skipped; null means the list has run out.
        while (request != null && request.requestCode < 0) {
            request = shadowOf(activity).getNextStartedActivityForResult();
        }
        return request;
    }

    /** The camera the view opens takes its picture, which comes back to the screen. */
    private static void takePhoto(SignUpUploadDataActivity signUp, View trigger) throws Exception {
        click(trigger);
        ShadowActivity.IntentForResult request = nextForResult(signUp);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        // An ACTION_UP on the take button takes the shot, and the Done button becomes visible once
        // the picture is ready.
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> camera.mButtonDone.getVisibility() == View.VISIBLE);
        click(camera.mButtonDone);
        await(camera::isFinishing);
        // The camera's own result is not forwarded: OK with no data is what the sign-up screen
        // receives here.
        shadowOf(signUp).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /**
     * Depth-first search for the first ListView in a view tree; returns null if there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Picks the place of this name in the address picker's list. */
    private static void pick(ListView list, String name) {
        // Items are matched by equality with the name and the first match is clicked; because the
        // same list is reused across picks, each click must leave the next level's names in it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // The item click is performed with a null view, and position and id are both i.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A missing name fails the test, with the name as the message.
        throw new AssertionError(name);
    }

    @Test
    public void personalSignUpWithTheReadIdAndPhotosMakesAMerchantWhoLogsIn() throws Exception {
        SignUpUploadDataActivity signUp = open(VISITOR);
        SignUpUploadDataStepOneFragment one = connectReader(signUp);
        // Personal sign-up enables with a known invite code and a connected reader, unlike the
        // unknown-code case below.
        assertTrue(one.mButtonGoPersonal.isEnabled());
        click(one.mButtonGoPersonal);

        // step two reads the ID card on the connected reader
        SignUpUploadDataStepTwoPersonalFragment two = signUp.mStepTwoPersonalFragment;
        JsonObject idCard = mReader.getAsJsonObject("idCard");
        // The card is read asynchronously once step two opens.
        await(() -> two.mTextViewIdentityName.length() > 0);
        assertEquals(idCard.get("name").getAsString(), two.mTextViewIdentityName.getText().toString());
        assertEquals(idCard.get("number").getAsString(), two.mTextViewIdentityNumber.getText().toString());

        // the city page hands its choice back, as its script would
        click(two.mTextViewCity);
        // The city page is a web screen started with a plain intent; it is built from that intent
        // and sent a pageBack call carrying the city code and name.
        CommonWebActivity cities = Robolectric.buildActivity(CommonWebActivity.class, shadowOf(signUp).getNextStartedActivity()).setup().get();
        cities.mBridgeWebView.deliverBridgeCall("pageBack",
                base64("{\"isLoad\":true,\"url\":\"city\",\"cityCode\":\"023\",\"cityName\":\"重庆市\"}"), null);
        await(() -> "重庆市".contentEquals(two.mTextViewCity.getText()));

        // the store's place in the address picker, then its street address
        click(two.mTextViewAddress);
        // The picker's list is found inside its dialog's window.
        ListView places = listIn(two.mCityPickerDialog.getWindow().getDecorView());
        // Province, city, district and street are picked in that order; here the province and the
        // city share a name, so the same name is picked twice.
        for (String place : new String[]{"重庆市", "重庆市", "渝中区", "解放碑街道"}) {
            pick(places, place);
        }
        // The address label joins the four picked names with no separators.
        assertEquals("重庆市重庆市渝中区解放碑街道", two.mTextViewAddress.getText().toString());
        two.mEditTextStoreAddress.setText("民族路88号");

        // three photos, then the signature
        takePhoto(signUp, two.mProportionImageViewPositivePhoto);
        takePhoto(signUp, two.mProportionImageViewBackPhoto);
        takePhoto(signUp, two.mProportionImageViewHoldingPhoto);
        // Progress 1 on all three photos means each upload has finished.
        await(() -> two.mProportionImageViewPositivePhoto.getProgress() == 1 && two.mProportionImageViewBackPhoto.getProgress() == 1
                && two.mProportionImageViewHoldingPhoto.getProgress() == 1);
        // closing the viewer of an uploaded photo leaves it as it is
        Drawable shown = two.mProportionImageViewPositivePhoto.getDrawable();
        // Clicking an uploaded photo opens a viewer for a result; cancelling it must keep the very
        // same drawable instance, which assertSame checks by identity.
        click(two.mProportionImageViewPositivePhoto);
        shadowOf(signUp).receiveResult(shadowOf(signUp).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Gives any late handling of the cancel 500 ms to run before the check.
        settle(500);
        assertSame(shown, two.mProportionImageViewPositivePhoto.getDrawable());
        // Ticking the agreement box opens the signature dialog.
        click(two.mCheckBoxAgreeAgreement);
        SignatureView pad = two.mDialogSignature.findViewById(R.id.signatureView_dialog_signature);
        // The pad must have been laid out before strokes can land on it.
        await(() -> pad.getWidth() > 0);
        draw(pad);
        click(two.mDialogSignature.findViewById(R.id.button_dialog_confirm));
        // Submit enables only once the photos, the address and the signature are all in place.
        await(two.mButtonSubmit::isEnabled);

        click(two.mButtonSubmit);
        // The under-review dialog shows after submit, and the server's record is read at that
        // point.
        await(() -> signUp.mDialogAccountUnderView != null && signUp.mDialogAccountUnderView.isShowing());
        Merchant merchant = server.state().userByPhone(VISITOR);
        assertEquals(idCard.get("name").getAsString(), merchant.userName);
        assertEquals(SignUpApi.TYPE_PERSONAL, merchant.attribute);
        // The inviter is the merchant whose invite code the visitor came in with.
        assertEquals("13800000001", merchant.inviter);
        assertEquals("重庆市", merchant.cityName);
        // The store address is the picked area followed by the typed street address, with no
        // separator.
        assertEquals("重庆市重庆市渝中区解放碑街道民族路88号", merchant.storeAddress);
        click(signUp.mDialogAccountUnderView.findViewById(R.id.button_dialog_confirm));
        assertEquals(HomeActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());

        // the new merchant logs in with an SMS code, under its name and an invite code of its own
        logInToHome(VISITOR);
        // After the login, the stored user carries the name from the ID card and the invite code
        // the server assigned.
        assertEquals(idCard.get("name").getAsString(), CommDbSource.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser().getName());
        assertEquals(merchant.inviteCode, CommDbSource.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser().getInviteCode());
    }

    @Test
    public void companyFormTakesTheKeyboardsDoneKey() throws Exception {
        SignUpUploadDataActivity signUp = open(VISITOR);
        click(connectReader(signUp).mButtonGoCompany);
        // the soft keyboard's action key reaches the listener without a key event
        signUp.mStepTwoCompanyFragment.mEditTextStoreName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // onEditorAction hands IME_ACTION_DONE straight to the field's listener, and the company
        // form must still be showing afterwards.
        assertTrue(signUp.mStepTwoCompanyFragment.isVisible());
    }

    @Test
    public void unknownInviteCodeIsRefused() throws Exception {
        SignUpUploadDataActivity signUp = open(STRANGER);
        // The invite-code refusal toast appears once the code has been checked, before any reader
        // is connected.
        await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

        // a connected reader lets no sign-up begin
        SignUpUploadDataStepOneFragment one = connectReader(signUp);
        // Both sign-up buttons stay disabled even with the reader connected.
        assertFalse(one.mButtonGoPersonal.isEnabled());
        assertFalse(one.mButtonGoCompany.isEnabled());
    }
}
