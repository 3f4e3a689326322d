/*
 * Tests merchant screens through the real app: additional materials, merchant info, deposit,
 * business scope and applying to sell. Helpers log in, tap past the click filters, build the next
 * started activity by hand, take photos through CameraActivity and draw signatures. post() sends
 * signed-in requests straight to server.url(), so results are checked against the server's stored
 * state rather than the screen. Every test first resets the click filters and grants the camera
 * permission.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.ApplyForSellCardActivity;
import com.solronix.open.sales.view.BusinessScopeActivity;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.CommercialTenantActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.DepositActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Merchant additional materials and merchant info, deposit, business scope and applying
 * to sell, through the real screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantTest extends AppTestSupport {

    /** A company merchant whose materials are still needed (seed attributeStatus "1"). */
    private static final String COMPANY = "13800000002";
    /** A platinum merchant (seed level "2", deposit 2000) selling 速联卡 in 重庆市. */
    private static final String PLATINUM = PHONE;

    @Before
    public void freshClickFilters() {
        // each test starts its clock again: forget the clicks of the last one
        FilterOnClickEvent.setLastClickTime(Long.MIN_VALUE / 2);
        // Each test starts with an empty click record and camera access granted.
        ViewClickFilter.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Logs the phone in on the login screen and opens the Home it starts. */
    private HomeActivity loggedInHome(String phone) throws Exception {
        // Waits for both the recorded code and the disabled get-code button before typing the code
        // in.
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
        // Moving the main looper 600 ms forward puts time between taps. The idle() afterwards runs
        // the click's posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the caller started last, as the system would. */
    private static <T extends Activity> T next(Activity caller, Class<T> type) {
        // Takes the start without waiting. Callers whose start comes after a server reply first
        // await peekNextStartedActivity.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The server's answer to a signed-in request of the merchant, as the app sends it. */
    private JsonObject post(String path, String phone) throws Exception {
        // Sends only the userId field.
        return post(path, phone, "");
    }

    /**
     * The body is {"userId":"<phone>"<fields>}, so a non-empty fields value must begin with a
     * comma. For example, ,"sysOrderId":"X" gives {"userId":"…","sysOrderId":"X"}. Both parts go
     * in unescaped and must already be valid JSON fragments.
     */
    private JsonObject post(String path, String phone, String fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userId\":\"" + phone + "\"" + fields + "}").getBytes(StandardCharsets.UTF_8));
        }
        // With the \A delimiter, Scanner returns the whole body as one token. getInputStream
        // throws on an HTTP error status, which fails the test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The materials screen opened from the app-wide "need additional materials" dialog. */
    private MerchantAdditionalMaterialsActivity materialsFromDialog(HomeActivity home) throws Exception {
        // Shows the dialog directly instead of waiting for Home to decide it is needed.
        home.showMerchantNeedAdditionalDialog();
        tap(home.mDialogMerchantNeedAdditional.findViewById(R.id.button_dialog_confirm));
        MerchantAdditionalMaterialsActivity materials = next(home, MerchantAdditionalMaterialsActivity.class);
        // The submit button field is set only after the screen has loaded, which is why the test
        // waits for it.
        await(() -> materials.mButtonSubmit != null);
        return materials;
    }

    /** Takes a picture for the slot with the camera screen and waits for its upload. */
    private static void takePhoto(MerchantAdditionalMaterialsActivity materials, ProportionImageView slot) throws Exception {
        tap(slot);
        // The materials screen starts the camera for a result, so the intent is taken from the
        // for-result record.
        Intent started = shadowOf(materials).getNextStartedActivityForResult().intent;
        // a slot without a photo opens the camera
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        long now = SystemClock.uptimeMillis();
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        await(() -> camera.mButtonDone.getVisibility() == View.VISIBLE);
        tap(camera.mButtonDone);
        await(camera::isFinishing);
        // The camera must report RESULT_OK before that result is passed back to the materials
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(materials).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> slot.getProgress() == 1.0F);
    }

    /** Signs on the signature dialog that the signature slot opens and waits for its upload. */
    private static void sign(MerchantAdditionalMaterialsActivity materials) throws Exception {
        tap(materials.mSignatureImageView);
        Dialog dialog = materials.mDialogSignature;
        // Opening the signature dialog also checks the agreement box.
        assertTrue(dialog.isShowing() && materials.mCheckBox.isChecked());
        draw(dialog.findViewById(R.id.signatureView_dialog_signature));
        tap(dialog.findViewById(R.id.button_dialog_confirm));
        // The signature slot counts as uploaded at progress 4.0F, not the 1.0F that photo slots
        // use.
        await(() -> materials.mSignatureImageView.getProgress() == 4.0F);
    }

    private static void fillCompanyForm(MerchantAdditionalMaterialsActivity materials) {
        materials.mTextViewName.setText("李四");
        // The licence number typed here is later read back from the server's getInfo.
        materials.mTextViewNumber.setText("91500000MA5U7XXX0L");
        materials.mEditTextStoreAddress.setText("北京市朝阳区建国路88号1层");
    }

    @Test
    public void submittedMaterialsPutTheMerchantUnderReview() throws Exception {
        HomeActivity home = loggedInHome(COMPANY);
        // fillStatus is "1" before submitting; after submitting it must be "4".
        assertEquals("1", post("/yums/c/merchantFill/getStatus", COMPANY).getAsJsonObject("data").get("fillStatus").getAsString());
        MerchantAdditionalMaterialsActivity materials = materialsFromDialog(home);
        // the server's record of the company fills the form
        assertEquals("李四数码", materials.mTextViewCompany.getText().toString());
        // The city is filled from the server's record, like the company name.
        assertEquals("北京市", materials.mTextViewCity.getText().toString());
        fillCompanyForm(materials);
        takePhoto(materials, materials.mFrontImageView);
        takePhoto(materials, materials.mBackImageView);
        takePhoto(materials, materials.mHandImageView);
        sign(materials);
        assertTrue(materials.mButtonSubmit.isEnabled());

        tap(materials.mButtonSubmit);
        // Submitting shows the under-review dialog once the server has accepted the materials.
        await(() -> materials.mDialogAccountUnderView != null && materials.mDialogAccountUnderView.isShowing());
        assertEquals("4", post("/yums/c/merchantFill/getStatus", COMPANY).getAsJsonObject("data").get("fillStatus").getAsString());
        JsonObject info = post("/yums/c/merchantFill/getInfo", COMPANY).getAsJsonObject("data");
        assertEquals("91500000MA5U7XXX0L", info.get("businessLicence").getAsString());
        // The city 北京市 shown on the form is stored as cityCode "010".
        assertEquals("010", info.get("cityCode").getAsString());

        // the dialog goes back Home; the screen opened again shows what was sent, nothing to send
        tap(materials.mDialogAccountUnderView.findViewById(R.id.button_dialog_confirm));
        // Confirming the dialog finishes the materials screen.
        assertTrue(materials.isFinishing());
        MerchantAdditionalMaterialsActivity again = materialsFromDialog(home);
        assertEquals("北京市朝阳区建国路88号1层", again.mEditTextStoreAddress.getText().toString());
        // With the materials already sent, the reopened screen shows the stored address and keeps
        // submit disabled.
        assertFalse(again.mButtonSubmit.isEnabled());
    }

    @Test
    public void missingPhotoKeepsSubmitDisabled() throws Exception {
        MerchantAdditionalMaterialsActivity materials = materialsFromDialog(loggedInHome(COMPANY));
        fillCompanyForm(materials);
        takePhoto(materials, materials.mFrontImageView);
        takePhoto(materials, materials.mHandImageView);
        sign(materials);
        // Without the back photo, submit stays disabled even with the form, two photos and the
        // signature done.
        assertFalse(materials.mButtonSubmit.isEnabled());

        takePhoto(materials, materials.mBackImageView);
        // Adding the missing photo is enough to enable submit.
        assertTrue(materials.mButtonSubmit.isEnabled());
    }

    /** The merchant info screen, opened from WorkPlatform's merchant activation entry. */
    private CommercialTenantActivity merchantInfo(String phone) throws Exception {
        HomeActivity home = loggedInHome(phone);
        // The tab click itself goes through tap() so the entry exists before it is tapped.
        tap(((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(2));
        tap(home.findViewById(R.id.textView_home_tab_discover_fragment_merchant_activation));
        CommercialTenantActivity info = next(home, CommercialTenantActivity.class);
        // The screen loads its record from the server, so wait until the name is filled.
        await(() -> info.mTextViewName.getText().length() > 0);
        return info;
    }

    /** The state of the merchant's area of an operator, as the server keeps it. */
    private String scopeState(String phone, String type, String scopeId) throws Exception {
        // getScopes returns data.list, with one object per operator type. Each has scopes whose
        // entries carry a scopeId and a state. The result is null when no type and scopeId pair
        // matches.
        for (JsonElement op : post("/ums/c/merchant/getScopes", phone).getAsJsonObject("data").getAsJsonArray("list")) {
            if (type.equals(op.getAsJsonObject().get("type").getAsString())) {
                for (JsonElement area : op.getAsJsonObject().getAsJsonArray("scopes")) {
                    if (scopeId.equals(area.getAsJsonObject().get("scopeId").getAsString())) {
                        return area.getAsJsonObject().get("state").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /** The apply button of the scope screen's row for the area, under the operator's header. */
    private static View applyButton(BusinessScopeActivity scopes, String operator, String area) {
        // under records whether the last header row matched the operator. Area rows after a
        // different header are skipped. With rows [速联卡, 重庆市, 成都市, 联通卡, 重庆市], asking for 联通卡 and
        // 重庆市 skips the first 重庆市 and returns the apply view of the last row.
        boolean under = false;
        for (int i = 0; i < scopes.mLinearLayoutContainer.getChildCount(); i++) {
            View row = scopes.mLinearLayoutContainer.getChildAt(i);
            TextView name = row.findViewById(R.id.textView_item_business_scope_operator_name);
            if (name != null) {
                under = operator.equals(name.getText().toString());
            } else if (under && area.equals(((TextView) row.findViewById(R.id.textView_item_business_scope_area)).getText().toString())) {
                return row.findViewById(R.id.textView_item_business_scope_area_apply);
            }
        }
        // Failing with the operator and area makes a missing row plain in the test report.
        throw new AssertionError("no row " + operator + " " + area);
    }

    @Test
    public void merchantInfoAndDepositShowTheServersRecord() throws Exception {
        CommercialTenantActivity info = merchantInfo(PLATINUM);
        // Every field comes from the server's record for the platinum merchant.
        assertEquals("张三通讯", info.mTextViewName.getText().toString());
        assertEquals("DJ023001", info.mTextViewChannelId.getText().toString());
        assertEquals("重庆市渝中区民权路28号1楼", info.mTextViewStoreAddress.getText().toString());
        assertEquals("销售速联卡", info.mTextViewPrivilege.getText().toString());
        // platinum, 2 cards opened of the 200 VIP needs
        assertEquals(info.getString(R.string.upgrade_level_need_open_card, info.getString(R.string.vip_merchant), "198"),
                info.mTextViewNextLevel.getText().toString());

        // The detail button opens the deposit screen.
        tap(info.mButtonDetail);
        DepositActivity deposit = next(info, DepositActivity.class);
        // The balance arrives from the server after the screen opens, so the test waits for it.
        await(() -> deposit.mTextViewBalance.getText().length() > 0);
        assertEquals("2000.00", deposit.mTextViewBalance.getText().toString());
        assertEquals("白金商户", deposit.mTextViewCurrentLevel.getText().toString());
        // The bottom text is compared as the exact string the server's data produces.
        assertEquals("距VIP商户还需开卡198张，补缴保证金3000元", deposit.mTextViewBottom.getText().toString());
    }

    @Test
    public void depositUpgradeByAlipayStaysUnpaid() throws Exception {
        CommercialTenantActivity info = merchantInfo(PLATINUM);
        tap(info.mButtonDetail);
        DepositActivity deposit = next(info, DepositActivity.class);
        await(() -> deposit.mTextViewBalance.getText().length() > 0);
        tap(deposit.mButtonUpgrade);
        // only the level above platinum is offered
        assertEquals(View.GONE, deposit.mDialogUpgrade.findViewById(R.id.textView_dialog_deposit_platinum).getVisibility());
        // Choosing VIP starts a payment, which ends in pay_cancel.
        tap(deposit.mDialogUpgrade.findViewById(R.id.textView_dialog_deposit_vip));
        await(() -> deposit.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject bond = post("/eas/c/bond/getBondInfo", PLATINUM).getAsJsonObject("data");
        // The server marks an upgrade as under way ("updating" is "Y") while the bond stays
        // 2000.00.
        assertEquals("Y", bond.get("updating").getAsString());
        assertEquals("2000.00", bond.get("bond").getAsString());
        // The bond list for the upgrade's order id is empty, so nothing was paid.
        assertEquals(0, post("/eas/c/bond/getBondList", PLATINUM, ",\"sysOrderId\":\"" + bond.get("bondOrderId").getAsString() + "\"")
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void applicationToSellInAScopeIsKeptOnTheServer() throws Exception {
        CommercialTenantActivity info = merchantInfo(PLATINUM);
        tap(info.mLinearLayoutScopeContainer);
        BusinessScopeActivity scopes = next(info, BusinessScopeActivity.class);
        await(() -> scopes.mLinearLayoutContainer.getChildCount() > 0);
        // 联通卡 is not sold yet: its area goes to the application to sell
        tap(applyButton(scopes, "联通卡", "重庆市"));
        // The apply screen is started after the scope screen hears back from the server, so wait
        // for the start.
        await(() -> shadowOf(scopes).peekNextStartedActivity() != null);
        ApplyForSellCardActivity apply = next(scopes, ApplyForSellCardActivity.class);
        apply.mEditTextAmount.setText("300");
        tap(apply.mImageViewSignature);
        draw(apply.mDialogSignature.findViewById(R.id.signatureView_dialog_signature));
        tap(apply.mDialogSignature.findViewById(R.id.button_dialog_confirm));
        tap(apply.mButtonSubmit);
        await(() -> apply.mDialogSuccess != null && apply.mDialogSuccess.isShowing());
        // a platinum merchant may sell up to 500 a month: the 300 asked for
        assertEquals(apply.getString(R.string.apply_for_sell_success, "联通卡", "300"),
                ((TextView) apply.mDialogSuccess.findViewById(R.id.textView_dialog_message)).getText().toString());
        // The application is stored on the server under type "2" and scope "023" with state "1".
        assertEquals("1", scopeState(PLATINUM, "2", "023"));

        tap(apply.mDialogSuccess.findViewById(R.id.button_dialog_confirm));
        // Confirming the success dialog finishes the apply screen and leaves the scope screen in
        // front.
        assertTrue(apply.isFinishing());
        // 速联卡 is sold in 重庆市: 成都市 goes under review at once
        tap(applyButton(scopes, "速联卡", "成都市"));
        await(() -> scopes.getString(R.string.scope_request_in_audit).equals(ShadowToast.getTextOfLatestToast()));
        // The 成都市 request is stored with state "1" under type "1" and scope "028".
        assertEquals("1", scopeState(PLATINUM, "1", "028"));
        // the screen asks again: neither area can be applied for now
        await(() -> applyButton(scopes, "速联卡", "成都市").getVisibility() == View.GONE);
        // After the scope screen reloads, both rows that were applied for have their apply buttons
        // hidden.
        assertEquals(View.GONE, applyButton(scopes, "联通卡", "重庆市").getVisibility());
    }

    @Test
    public void signatureDrawnBeforeTheScreenIsRecreatedGoesWithTheApplication() throws Exception {
        loggedInHome(COMPANY);
        // Builds the apply screen directly from createIntent, with no scope screen in front of it.
        ActivityController<ApplyForSellCardActivity> controller = Robolectric.buildActivity(ApplyForSellCardActivity.class,
                ApplyForSellCardActivity.createIntent(RuntimeEnvironment.getApplication(), "3", "010", false, "50")).setup();
        tap(controller.get().mImageViewSignature);
        draw(controller.get().mDialogSignature.findViewById(R.id.signatureView_dialog_signature));
        tap(controller.get().mDialogSignature.findViewById(R.id.button_dialog_confirm));

        // recreate() destroys and rebuilds the activity. The drawn signature must still be on the
        // new instance's image view, and it must be sent with the application.
        ApplyForSellCardActivity apply = controller.recreate().get();
        assertNotNull(apply.mImageViewSignature.getDrawable());
        tap(apply.mButtonSubmit);
        await(() -> apply.mDialogSuccess != null && apply.mDialogSuccess.isShowing());
        // Any state but "0" shows that the server accepted the application.
        assertNotEquals("0", scopeState(COMPANY, "3", "010"));
    }

    @Test
    public void webPageApplicationWithoutSignedAgreementIsRefused() throws Exception {
        loggedInHome(COMPANY);
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, CommonWebActivity.createIntent(
                RuntimeEnvironment.getApplication(), "opener", "卡板", "https://portal.example/index.html", false)).setup().get();
        // Bridge step 2005 carries the card type and scope that the apply screen receives.
        String action = "{\"stepCode\":\"2005\",\"data\":{\"cardType\":\"3\",\"scopeId\":\"010\"}}";
        web.mBridgeWebView.deliverBridgeCall("pageAction",
                Base64.encodeToString(action.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
        // The web screen starts the apply screen only after handling the bridge call, so wait for
        // the start.
        await(() -> shadowOf(web).peekNextStartedActivity() != null);
        ApplyForSellCardActivity apply = next(web, ApplyForSellCardActivity.class);

        apply.mEditTextAmount.setText("0");
        tap(apply.mButtonSubmit);
        // An amount of 0 is refused on the screen at once, so no await is needed.
        assertEquals(apply.getString(R.string.apply_for_sell_amount_error), ShadowToast.getTextOfLatestToast());
        apply.mEditTextAmount.setText("50");
        tap(apply.mButtonSubmit);
        // An amount of 50 passes the local check. Without a drawn signature, the server then
        // refuses with its message.
        await(() -> "请先签署销售协议".equals(ShadowToast.getTextOfLatestToast()));
        // The refused application leaves the scope's state at "0".
        assertEquals("0", scopeState(COMPANY, "3", "010"));
    }
}
