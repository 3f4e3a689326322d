/*
 * Robolectric tests that drive the additional-materials flow end to end: a logged-in user opens it
 * from Home and asks for an SMS code for a seeded number, then either goes through all five steps
 * or is held at step one by a wrong code. Each test starts its own SAM server, passes its address
 * to DeviceManager through a system property, and resets the click filters so throttling left over
 * from an earlier test cannot swallow clicks. The helpers run in order: open, requestCode,
 * checkCode, then the per-step actions. takePhoto and connectReader each play out a screen the
 * activity starts and bring the flow back to it.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solronix.open.sales.contract.AdditionalMaterialsContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.AdditionalMaterialsActivity;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepFiveFragment;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepFourFragment;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepOneFragment;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepThreeFragment;
import com.solronix.open.sales.view.fragment.AdditionalMaterialsStepTwoFragment;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.reader.SamServer;
import com.solronix.stub.reader.StubReader;
import com.solronix.stub.server.AdditionalMaterialsApi;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A number's missing real-name materials recorded for its owner: the owner's SMS code, the
 * owner's ID card read on the stand-in reader, photos and signature, the face check the number's
 * terms ask for, the submit and its order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdditionalMaterialsTest extends AppTestSupport {

    /** Seeded awaiting materials: a signature and a face check asked for */
    private static final String NUMBER = "17000000301";

    /**
     * Expected ID card fields come from StubReader's seed, not written out here, so the assertions
     * follow the seed.
     */
    private final JsonObject mCard = StubReader.seed().getAsJsonObject("idCard");
    /**
     * Started fresh for each test and stopped in stopSam.
     */
    private SamServer mSam;

    @Before
    public void startSam() throws Exception {
        // the filter's last click is static: one from an earlier test would hold clicks back
        FilterOnClickEvent.setLastClickTime(0);
        // A second click filter, reset for the same reason as the one above.
        ViewClickFilter.reset();
        mSam = SamServer.start(0);
        // The property is cleared again in stopSam so no address carries over between tests.
        System.setProperty(DeviceManager.KEY_SAM_SERVER, mSam.address());
        // Location and camera are granted up front so the flow's screens get them without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void stopSam() {
        FilterOnClickEvent.setLastClickTime(0);
        // Disconnected before the SAM server stops, so the shared DeviceManager instance carries
        // no connection into the next test.
        DeviceManager.getInstance().disconnect();
        System.clearProperty(DeviceManager.KEY_SAM_SERVER);
        mSam.stop();
    }

    private static Fragment shown(AdditionalMaterialsActivity activity) {
        // The fragment now in the step container; the tests go by its type to tell which step is
        // showing.
        return activity.mFragmentManager.findFragmentById(R.id.frameLayout_additional_materials_container);
    }

    /** Logged in, Home's WorkPlatform tab, its additional-materials entry: step one. */
    private ActivityController<AdditionalMaterialsActivity> open() throws Exception {
        logIn(PHONE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // The third tab child is the WorkPlatform tab; its additional-materials entry starts the
        // activity under test.
        clickThrough(((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(2));
        clickThrough(home.findViewById(R.id.textView_home_tab_discover_fragment_additional_materials));
        return next(AdditionalMaterialsActivity.class);
    }

    /** Step one: the number typed and its code asked for; the code the number got. */
    private String requestCode(AdditionalMaterialsActivity activity) throws Exception {
        AdditionalMaterialsStepOneFragment one = (AdditionalMaterialsStepOneFragment) shown(activity);
        one.mEditTextPhone.setText(NUMBER);
        clickThrough(one.mTextViewGetCode);
        // The code reaches the server asynchronously, so the helper waits until the server holds
        // one for the number before returning it.
        await(() -> server.lastSmsCode(NUMBER) != null);
        return server.lastSmsCode(NUMBER);
    }

    private static void checkCode(AdditionalMaterialsActivity activity, String code) {
        AdditionalMaterialsStepOneFragment one = (AdditionalMaterialsStepOneFragment) shown(activity);
        one.mEditTextCode.setText(code);
        clickThrough(one.mButtonNext);
    }

    /** The camera screen the activity opened: a picture taken, kept and handed back. */
    private void takePhoto(Activity screen) throws Exception {
        // The activity starts the camera for a result; the helper builds that CameraActivity from
        // the same intent, takes and confirms a picture, then delivers the camera's result back to
        // the screen that asked for it.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        // Only an ACTION_UP is sent to the take button.
        camera.findViewById(R.id.button_camera_take).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits for the picture data before pressing done, so the result handed back carries a
        // picture.
        await(() -> camera.mJpeg != null);
        clickThrough(camera.findViewById(R.id.button_camera_done));
        await(camera::isFinishing);
        shadowOf(screen).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** From the disconnected dialog to the device manager: the reader connected, back on connect. */
    private void connectReader(ActivityController<AdditionalMaterialsActivity> controller) throws Exception {
        // Reading with no reader connected shows this two-button dialog; its confirm leads to the
        // device manager.
        assertTrue(controller.get().mDialogTwoButton.isShowing());
        clickThrough(controller.get().mDialogTwoButton.findViewById(R.id.button_dialog_confirm));
        // The activity is paused and stopped while the manager is in front, and is restarted and
        // resumed once the manager finishes, as a real return would do.
        controller.pause().stop();
        DeviceManagerActivity manager = next(DeviceManagerActivity.class).get();
        clickThrough(manager.findViewById(R.id.switch_device_manager_bluetooth));
        // Waits until the reader shows up in the list after Bluetooth is switched on.
        await(() -> readerRow(manager) != null);
        clickThrough(readerRow(manager).findViewById(R.id.textView_item_device_manager_action));
        await(manager::isFinishing);
        controller.restart().start().resume();
    }

    private static View readerRow(DeviceManagerActivity manager) {
        String name = StubReader.seed().getAsJsonObject("reader").get("name").getAsString();
        RecyclerView list = manager.mRecyclerViewDevices;
        // The list is measured and laid out at 480x800 before it is searched, so its rows exist as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.textView_item_device_manager_name);
            // A row matches on the seed's reader name; null until that row appears, which keeps
            // the await polling.
            if (row != null && name.contentEquals(row.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void wholeSupplementIsRecordedOnTheServer() throws Exception {
        ActivityController<AdditionalMaterialsActivity> controller = open();
        AdditionalMaterialsActivity activity = controller.get();
        checkCode(activity, requestCode(activity));
        await(() -> shown(activity) instanceof AdditionalMaterialsStepTwoFragment);

        // no reader yet: reading leads to the device manager, and the card is read on return
        AdditionalMaterialsStepTwoFragment two = (AdditionalMaterialsStepTwoFragment) shown(activity);
        // Read again with no reader goes through connectReader; the card is read once the activity
        // resumes.
        clickThrough(two.mTextViewReadAgain);
        connectReader(controller);
        await(two.mImageViewAuditSuccess::isShown);
        assertEquals(mCard.get("name").getAsString(), two.mTextViewIdentityName.getText().toString());
        assertEquals(mCard.get("number").getAsString(), two.mTextViewIdentityNumber.getText().toString());

        for (ProportionImageView photo : new ProportionImageView[]{two.mSquareImageViewPositivePhoto,
                two.mSquareImageViewBackPhoto, two.mSquareImageViewHoldingPhoto}) {
            // Photos are taken one at a time; the next starts only after this one's upload reports
            // PROGRESS_DONE.
            clickThrough(photo);
            takePhoto(activity);
            await(() -> photo.getProgress() == ProportionImageView.PROGRESS_DONE);
        }
        // agreeing opens the signature pad; the signature written is uploaded
        clickThrough(two.mCheckBox);
        SignatureView pad = two.mDialogSignature.findViewById(R.id.signatureView_dialog_signature);
        await(() -> pad.getWidth() > 0);
        // A down, move, up stroke with rising timestamps draws a line on the pad, so there is a
        // signature to upload.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 140, 70, 0));
        clickThrough(two.mDialogSignature.findViewById(R.id.button_dialog_confirm));
        // Waited for rather than clicked at once, since the button is enabled asynchronously.
        await(two.mButtonNextStep::isEnabled);
        clickThrough(two.mButtonNextStep);

        // the number's terms ask for the face check
        AdditionalMaterialsStepThreeFragment three = (AdditionalMaterialsStepThreeFragment) shown(activity);
        clickThrough(three.mButtonTake);
        // The face check is a camera picture too, handed back the same way.
        takePhoto(activity);
        await(() -> shown(activity) instanceof AdditionalMaterialsStepFourFragment);

        AdditionalMaterialsStepFourFragment four = (AdditionalMaterialsStepFourFragment) shown(activity);
        assertEquals(NUMBER, four.mTextViewPhone.getText().toString());
        clickThrough(activity.findViewById(R.id.button_additional_materials_step_four_submit));
        await(() -> shown(activity) instanceof AdditionalMaterialsStepFiveFragment);

        // Checks what the server stored for the number, not only what the screens show.
        AdditionalMaterialsApi.Line line = server.state().additionalMaterials.line(NUMBER);
        assertEquals(mCard.get("name").getAsString(), line.owner.name);
        assertEquals(mCard.get("number").getAsString(), line.owner.idNumber);
        assertEquals(mCard.get("validity").getAsString(), line.owner.period);
        assertEquals(6, line.owner.photos.size());
        AdditionalMaterialsStepFiveFragment five = (AdditionalMaterialsStepFiveFragment) shown(activity);
        // The order id and city on the last step must match the server's record.
        assertEquals(line.orderId, five.mTextViewOrder.getText().toString());
        assertEquals(line.cityName, five.mTextViewCity.getText().toString());

        clickThrough(activity.findViewById(R.id.button_additional_materials_step_five_done));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongSmsCodeStopsAtStepOne() throws Exception {
        AdditionalMaterialsActivity activity = open().get();
        String code = requestCode(activity);
        // A code sure to differ from the real one: 000000, or 111111 when 000000 is the real code.
        checkCode(activity, "000000".equals(code) ? "111111" : "000000");
        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(activity) instanceof AdditionalMaterialsStepOneFragment);
        // The presenter stays at STEP_0, the step-one index.
        assertEquals(AdditionalMaterialsContract.STEP_0, activity.getPresenter().getCurrentStep());
        // the number got no owner and its code still stands
        assertNull(server.state().additionalMaterials.line(NUMBER).owner);
        // A failed check leaves the same code as the number's latest one.
        assertEquals(code, server.lastSmsCode(NUMBER));
    }
}
