/*
 * Robolectric tests that log in through the shared support class, build the settings screen
 * straight from an Intent, and check what it shows and what it starts. openSettings has to run
 * first in each test because it logs in before the screen exists. decode turns a QR bitmap shown
 * on screen back into text so the encoded link can be compared, and the share tests reuse it.
 * Anything that follows asynchronous work is checked through await. Screens started along the way
 * are popped from the shadow's started-activity queue and then built by hand.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.view.AboutActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and About, opened as the Account tab opens Settings (a plain Intent) after a login
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTestSupport {

    /**
     * Logs in before building, so the screen has a session when its lifecycle runs; setup drives
     * it through create, start and resume, so its views and first loads are in place when it is
     * returned.
     */
    private SettingActivity openSettings(String phone) throws Exception {
        logInToHome(phone);
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    /** The text of a QR code picture. */
    static String decode(Bitmap bitmap) throws Exception {
        // One int per pixel in row-major order: a 300 by 300 bitmap needs 90,000 entries, and the
        // stride passed next equals the width so the rows pack without gaps.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing needs a luminance source, binarized by HybridBinarizer, before QRCodeReader can
        // find the code; if no code can be read, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void settingsShowTheMerchantsInviteCodeItsQrCodeAndAbout() throws Exception {
        SettingActivity settings = openSettings(PHONE);
        assertEquals("ZS1001", settings.mTextViewInviteCode.getText().toString());
        // seed: sign "1" shows the permit row; no materials needed, so no state label
        assertEquals(View.VISIBLE, settings.mFrameLayoutPermitManagement.getVisibility());
        // The additional status arrives after the screen opens, so the label is checked only once
        // the stored user reports "2"; an earlier check could see the state from before the load.
        await(() -> "2".equals(CommDbSource.getInstance(settings).getCurrentUser().getAdditionalStatus()));
        assertEquals(View.GONE, settings.findViewById(R.id.textView_home_tab_more_fragment_merchant_state).getVisibility());

        // The invite-code row opens the QR dialog, and its picture is generated asynchronously, so
        // the wait covers the dialog being created, being shown and having its drawable set.
        settings.findViewById(R.id.linearLayout_home_tab_more_fragment_my_invite_code_container).performClick();
        await(() -> settings.mDialogQrCode != null && settings.mDialogQrCode.isShowing()
                && ((ImageView) settings.mDialogQrCode.findViewById(R.id.imageView_my_qr_code_dialog_qr_code)).getDrawable() != null);
        assertEquals("ZS1001", ((TextView) settings.mDialogQrCode.findViewById(R.id.textView_my_qr_code_dialog_invite_code)).getText().toString());
        // The drawable must be a BitmapDrawable, otherwise the cast fails the test.
        Bitmap qr = ((BitmapDrawable) ((ImageView) settings.mDialogQrCode.findViewById(R.id.imageView_my_qr_code_dialog_qr_code)).getDrawable()).getBitmap();
        // The QR must encode the share page link with the invite code as its query parameter, the
        // same link the share tests expect.
        assertEquals("https://sales.example:443/app/share.html?inviteCode=ZS1001", decode(qr));
        settings.dismissQrCodeDialog();

        settings.findViewById(R.id.textView_home_tab_more_fragment_about).performClick();
        // getNextStartedActivity pops the intent, so a second call would not see it; About is then
        // built from that intent to check its own screen.
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("版本 1.0", ((TextView) aboutActivity.findViewById(R.id.textView_about_version)).getText().toString());
    }

    @Test
    public void merchantWhoseMaterialsAreNeededIsToldSoInsteadOfTheQrCode() throws Exception {
        // seed: 13800000002 has sign "0" and materials still needed (fill status "1")
        SettingActivity settings = openSettings("13800000002");
        // With sign "0" the permit row is hidden from creation, so unlike the label below it needs
        // no wait.
        assertEquals(View.GONE, settings.mFrameLayoutPermitManagement.getVisibility());
        TextView state = settings.findViewById(R.id.textView_home_tab_more_fragment_merchant_state);
        // The state label becomes visible only after the status load completes.
        await(() -> state.getVisibility() == View.VISIBLE);
        assertEquals(settings.getString(R.string.need_additional), state.getText().toString());

        settings.findViewById(R.id.linearLayout_home_tab_more_fragment_my_invite_code_container).performClick();
        // For this merchant the same row opens the materials notice instead, and the QR dialog
        // must either never have been created or not be showing.
        await(() -> settings.mDialogMerchantNeedAdditional != null && settings.mDialogMerchantNeedAdditional.isShowing());
        assertTrue(settings.mDialogQrCode == null || !settings.mDialogQrCode.isShowing());
    }

    @Test
    public void logoutClearsTheSavedLoginAndOpensLogin() throws Exception {
        SettingActivity settings = openSettings(PHONE);
        settings.findViewById(R.id.textView_more_logout).performClick();
        // The logout click shows its confirm dialog synchronously, so no wait is needed here.
        assertTrue(settings.mDialogLogout.isShowing());
        settings.mDialogLogout.findViewById(R.id.button_dialog_confirm).performClick();

        // Confirming starts Login and closes the local store at once, so both are checked
        // directly; the server's session is only checked by waiting, since it is cleared later.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(CommDbSource.isInitialized());
        // the session ends on the server too
        await(() -> server.state().sessionOf(PHONE) == null);
    }
}
