/*
 * Tests the launch and SMS-login path through the real LaunchActivity and LoginActivity. loginWith
 * types a phone, and requestCode also taps get-code and waits until the server has issued a code.
 * Each test then reads the code back from server.lastSmsCode and checks where the screens go next.
 * Robolectric only records started intents; nextStarted pops one, and targetOf turns it into a
 * class name that assertEquals can compare.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.widget.EditText;

import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LaunchActivity;
import com.solronix.open.sales.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and log in, through the real activities against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchLoginTest extends AppTestSupport {

    /**
     * Each call consumes one recorded start and returns null once none are left.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Accepts null so a missing start shows up as an assertion mismatch rather than a
     * NullPointerException.
     */
    private static String targetOf(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Types the phone only; nothing is tapped.
     */
    private LoginActivity loginWith(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(phone);
        return login;
    }

    private LoginActivity requestCode(String phone) throws Exception {
        LoginActivity login = loginWith(phone);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        // Three signals show the request finished: the server recorded a code, the get-code button
        // is disabled, and a toast was shown.
        await(() -> server.lastSmsCode(phone) != null && login.findViewById(R.id.textView_login_get_auth_code).isEnabled() == false
                && ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    @Test
    public void launcherWithoutLoginOpensLogin() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With no saved user, the launcher finishes and starts Login.
        await(launch::isFinishing);
        assertEquals(LoginActivity.class.getName(), targetOf(nextStarted(launch)));
    }

    @Test
    public void loginWithSmsCodeSavesUserAndOpensHome() throws Exception {
        LoginActivity login = requestCode(PHONE);
        ((EditText) login.findViewById(R.id.editText_login_auth_code)).setText(server.lastSmsCode(PHONE));
        login.findViewById(R.id.button_login).performClick();
        await(login::isFinishing);

        assertEquals(HomeActivity.class.getName(), targetOf(nextStarted(login)));
        // The user saved by the login is read back from CommDbSource.
        UserEntity user = CommDbSource.getInstance(login).getCurrentUser();
        assertEquals(PHONE, user.getPhone());

        // a saved login: the launcher goes straight to Home
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A fresh launcher now finds the saved user and goes to Home instead of Login.
        await(launch::isFinishing);
        assertEquals(HomeActivity.class.getName(), targetOf(nextStarted(launch)));
    }

    @Test
    public void wrongCodeClearsCodeBoxAndStays() throws Exception {
        LoginActivity login = requestCode(PHONE);
        EditText code = login.findViewById(R.id.editText_login_auth_code);
        // Picks a code certain to differ from the server's: 111111 if the real one happens to be
        // 000000, otherwise 000000.
        code.setText("000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000");
        login.findViewById(R.id.button_login).performClick();
        // The code box being emptied shows that the rejection was handled. After that, the screen
        // must still be open and must have started nothing.
        await(() -> code.getText().length() == 0);
        assertTrue(!login.isFinishing());
        assertNull(nextStarted(login));
    }

    @Test
    public void emptyOrShortPhoneIsRefusedWithoutRequest() throws Exception {
        // The empty phone must give please_input_phone, and the 7-digit "1380000" must give
        // phone_format_error.
        for (String phone : new String[]{"", "1380000"}) {
            LoginActivity login = loginWith(phone);
            login.findViewById(R.id.textView_login_get_auth_code).performClick();
            // Idling lets the click's toast be posted before it is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(login.getString(phone.isEmpty() ? R.string.please_input_phone : R.string.phone_format_error),
                    ShadowToast.getTextOfLatestToast());
            // The button stays enabled because no request was sent.
            assertTrue(login.findViewById(R.id.textView_login_get_auth_code).isEnabled());
            // No code was recorded for that phone, so nothing reached the server.
            assertNull(server.lastSmsCode(phone));
        }
    }
}
