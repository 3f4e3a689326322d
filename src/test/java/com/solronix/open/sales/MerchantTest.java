package com.solronix.open.sales;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.view.MerchantAdditionalMaterialsActivity;
import com.solronix.open.sales.widget.ProportionImageView;
import com.solronix.open.sales.widget.SignatureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15 merchant additional materials and J16 merchant info, deposit, business scope and applying
 * to sell, through the real screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantTest extends AppTestSupport {

    /** A company merchant whose materials are still needed (seed attributeStatus "1"). */
    private static final String COMPANY = "13800000002";

    @Before
    public void freshClickFilters() {
        // each test starts its clock again: forget the clicks of the last one
        FilterOnClickEvent.setLastClickTime(Long.MIN_VALUE / 2);
        ViewClickFilter.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Logs the phone in on the login screen and opens the Home it starts. */
    private HomeActivity loggedInHome(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(phone);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        await(() -> server.lastSmsCode(phone) != null && !login.findViewById(R.id.textView_login_get_auth_code).isEnabled());
        ((EditText) login.findViewById(R.id.editText_login_auth_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.button_login).performClick();
        await(login::isFinishing);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** A tap past the app's repeated-click filters. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the caller started last, as the system would. */
    private static <T extends Activity> T next(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The server's answer to a signed-in request of the merchant, as the app sends it. */
    private JsonObject post(String path, String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userId\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The materials screen opened from the app-wide "need additional materials" dialog. */
    private MerchantAdditionalMaterialsActivity materialsFromDialog(HomeActivity home) throws Exception {
        home.showMerchantNeedAdditionalDialog();
        tap(home.mDialogMerchantNeedAdditional.findViewById(R.id.button_dialog_confirm));
        MerchantAdditionalMaterialsActivity materials = next(home, MerchantAdditionalMaterialsActivity.class);
        await(() -> materials.mButtonSubmit != null);
        return materials;
    }

    /** Takes a picture for the slot with the camera screen and waits for its upload. */
    private static void takePhoto(MerchantAdditionalMaterialsActivity materials, ProportionImageView slot) throws Exception {
        tap(slot);
        Intent started = shadowOf(materials).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        long now = SystemClock.uptimeMillis();
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        await(() -> camera.mButtonDone.getVisibility() == View.VISIBLE);
        tap(camera.mButtonDone);
        await(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(materials).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> slot.getProgress() == 1.0F);
    }

    /** Signs on the signature dialog that the signature slot opens and waits for its upload. */
    private static void sign(MerchantAdditionalMaterialsActivity materials) throws Exception {
        tap(materials.mSignatureImageView);
        Dialog dialog = materials.mDialogSignature;
        assertTrue(dialog.isShowing() && materials.mCheckBox.isChecked());
        SignatureView pad = dialog.findViewById(R.id.signatureView_dialog_signature);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 30, 0));
        tap(dialog.findViewById(R.id.button_dialog_confirm));
        await(() -> materials.mSignatureImageView.getProgress() == 4.0F);
    }

    private static void fillCompanyForm(MerchantAdditionalMaterialsActivity materials) {
        materials.mTextViewName.setText("李四");
        materials.mTextViewNumber.setText("91500000MA5U7XXX0L");
        materials.mEditTextStoreAddress.setText("北京市朝阳区建国路88号1层");
    }

    @Test
    public void submittedMaterialsPutTheMerchantUnderReview() throws Exception {
        HomeActivity home = loggedInHome(COMPANY);
        assertEquals("1", post("/yums/c/merchantFill/getStatus", COMPANY).getAsJsonObject("data").get("fillStatus").getAsString());
        MerchantAdditionalMaterialsActivity materials = materialsFromDialog(home);
        // the server's record of the company fills the form
        assertEquals("李四数码", materials.mTextViewCompany.getText().toString());
        assertEquals("北京市", materials.mTextViewCity.getText().toString());
        fillCompanyForm(materials);
        takePhoto(materials, materials.mFrontImageView);
        takePhoto(materials, materials.mBackImageView);
        takePhoto(materials, materials.mHandImageView);
        sign(materials);
        assertTrue(materials.mButtonSubmit.isEnabled());

        tap(materials.mButtonSubmit);
        await(() -> materials.mDialogAccountUnderView != null && materials.mDialogAccountUnderView.isShowing());
        assertEquals("4", post("/yums/c/merchantFill/getStatus", COMPANY).getAsJsonObject("data").get("fillStatus").getAsString());
        JsonObject info = post("/yums/c/merchantFill/getInfo", COMPANY).getAsJsonObject("data");
        assertEquals("91500000MA5U7XXX0L", info.get("businessLicence").getAsString());
        assertEquals("010", info.get("cityCode").getAsString());

        // the dialog goes back Home; the screen opened again shows what was sent, nothing to send
        tap(materials.mDialogAccountUnderView.findViewById(R.id.button_dialog_confirm));
        assertTrue(materials.isFinishing());
        MerchantAdditionalMaterialsActivity again = materialsFromDialog(home);
        assertEquals("北京市朝阳区建国路88号1层", again.mEditTextStoreAddress.getText().toString());
        assertFalse(again.mButtonSubmit.isEnabled());
    }

    @Test
    public void missingPhotoKeepsSubmitDisabled() throws Exception {
        MerchantAdditionalMaterialsActivity materials = materialsFromDialog(loggedInHome(COMPANY));
        fillCompanyForm(materials);
        takePhoto(materials, materials.mFrontImageView);
        takePhoto(materials, materials.mHandImageView);
        sign(materials);
        assertFalse(materials.mButtonSubmit.isEnabled());

        takePhoto(materials, materials.mBackImageView);
        assertTrue(materials.mButtonSubmit.isEnabled());
    }
}
