/*
 * Drives the change of a merchant's login phone through the real activities under Robolectric,
 * against the test server inherited from AppTestSupport. openFromSettings logs in and follows the
 * Settings entry to step two, and requestCode types the new number and waits until the server
 * holds a code for it. The tests then submit a right or a wrong code and check the local database,
 * the server's state and the login screen. Results arrive asynchronously, so each step after a
 * click waits with await before asserting.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.view.ChangePhoneNumStepOneActivity;
import com.solronix.open.sales.view.ChangePhoneNumStepTwoActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the login phone, opened from Settings, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest extends AppTestSupport {

    /**
     * Number the merchant moves to; 13800000002 is used below as a number another merchant already
     * holds.
     */
    private static final String NEW_PHONE = "13800000009";

    /**
     * Logs in with PHONE and taps the change-phone entry in Settings. The started intent must
     * target step two directly, and step two is built from that same intent so any extras Settings
     * set reach it.
     */
    private ChangePhoneNumStepTwoActivity openFromSettings() throws Exception {
        logInToHome(PHONE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.textView_home_tab_more_fragment_change_phone).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePhoneNumStepTwoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePhoneNumStepTwoActivity.class, next).setup().get();
    }

    /** Types the new phone and asks for its code; returns the code the server sent. */
    private String requestCode(ChangePhoneNumStepTwoActivity change, String phone) throws Exception {
        change.mEditTextNewPhone.setText(phone);
        change.mTextViewGetAuthCode.performClick();
        // Waits both for a code for this number on the server and for the get-code button to turn
        // disabled, so the request has finished on both sides before the code is read.
        await(() -> server.lastSmsCode(phone) != null && !change.mTextViewGetAuthCode.isEnabled());
        return server.lastSmsCode(phone);
    }

    @Test
    public void changedPhoneIsTheOneTheNextLoginTakes() throws Exception {
        ChangePhoneNumStepTwoActivity change = openFromSettings();
        // Step two shows the logged-in number as the current one.
        assertEquals(PHONE, change.mTextViewCurrentNum.getText().toString());
        change.mEditTextAuthCode.setText(requestCode(change, NEW_PHONE));
        change.mButtonSubmit.performClick();
        await(() -> change.mDialogSuccess != null && change.mDialogSuccess.isShowing());
        // The local current user already carries the new phone while the success dialog is open,
        // before it is confirmed.
        assertEquals(NEW_PHONE, CommDbSource.getInstance(change).getCurrentUser().getPhone());

        // the server ended the session: confirming logs out to Login
        change.mDialogSuccess.findViewById(R.id.button_dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // A fresh login screen asking for a code for the old number gets an alert dialog with the
        // expected message, and the server records no code for that number.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(PHONE);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        await(() -> login.mAlertDialog != null && login.mAlertDialog.isShowing());
        assertEquals("该手机号未注册商户",
                ((TextView) login.mAlertDialog.findViewById(R.id.textView_dialog_message)).getText().toString());
        assertNull(server.lastSmsCode(PHONE));

        // Logging in with the new number reaches Home, whose presenter reports that number.
        HomeActivity home = logInToHome(NEW_PHONE);
        assertEquals(NEW_PHONE, home.mPresenter.getPhoneText());
        // the login screen offers the number the merchant now logs in with
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Built after the change, the login screen prefills its phone field with NEW_PHONE.
        assertEquals(NEW_PHONE, ((EditText) again.findViewById(R.id.editText_login_phone)).getText().toString());
    }

    @Test
    public void badCodeOrTakenPhoneIsRefused() throws Exception {
        // step one shows the current number and opens step two with it
        ChangePhoneNumStepOneActivity one = Robolectric.buildActivity(ChangePhoneNumStepOneActivity.class,
                ChangePhoneNumStepOneActivity.createIntent(RuntimeEnvironment.getApplication(), PHONE)).setup().get();
        one.findViewById(R.id.button_change_phone_num_one).performClick();
        // Step one hands the number it was created with to step two under INTENT_PHONE_NUM.
        assertEquals(PHONE, shadowOf(one).getNextStartedActivity().getStringExtra(ChangePhoneNumStepTwoActivity.INTENT_PHONE_NUM));

        ChangePhoneNumStepTwoActivity change = openFromSettings();
        String code = requestCode(change, NEW_PHONE);
        // Picks a code sure to differ from the one sent: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        change.mEditTextAuthCode.setText(code.equals("000000") ? "111111" : "000000");
        change.mButtonSubmit.performClick();
        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no success dialog is showing, and the server's user keyed by PHONE
        // still has the old phone.
        assertTrue(change.mDialogSuccess == null || !change.mDialogSuccess.isShowing());
        assertEquals(PHONE, server.state().userById(PHONE).phone);

        // another merchant's phone gets no code
        change.mEditTextNewPhone.setText("13800000002");
        // Idles the main looper so the screen handles the new text before the button is touched.
        shadowOf(Looper.getMainLooper()).idle();
        // requestCode left the get-code button disabled, so it is enabled by hand to allow a
        // second request.
        change.mTextViewGetAuthCode.setEnabled(true);
        change.mTextViewGetAuthCode.performClick();
        await(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // The taken number gets a toast and no code, and no success dialog appears.
        assertNull(server.lastSmsCode("13800000002"));
        assertFalse(change.mDialogSuccess != null && change.mDialogSuccess.isShowing());
    }
}
