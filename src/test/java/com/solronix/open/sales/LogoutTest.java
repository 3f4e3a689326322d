/*
 * Covers logout through the real Home. In the first test, logout goes through the More tab's
 * dialog, after which the session is gone on the server, CommDbSource is no longer initialized,
 * and a new launcher goes to Login. In the second, two phones log in and one logs out through
 * onLogout, checking that only that phone's session ends.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.view.ViewGroup;

import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LaunchActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.view.fragment.HomeTabMoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log out from Home's More tab: the session ends on the server, the saved login goes, Login
 * opens, and a new start goes to Login.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTestSupport {

    @Test
    public void logoutFromTheMoreTabEndsTheSessionAndANewStartGoesToLogin() throws Exception {
        HomeActivity home = logInToHome(PHONE);
        // Checking that the session exists first means the later null check shows that logout
        // removed it.
        assertNotNull(server.state().sessionOf(PHONE));
        ViewGroup tabs = home.findViewById(R.id.linearLayout_home_tabs);
        // More is the last tab child, found via TABS.size() - 1 with the tag "more".
        tabs.getChildAt(HomeActivity.TABS.size() - 1).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("more") != null
                && home.getSupportFragmentManager().findFragmentByTag("more").getView() != null);
        HomeTabMoreFragment more = (HomeTabMoreFragment) home.getSupportFragmentManager().findFragmentByTag("more");

        // The click record is cleared before each tap, so the confirm tap right after the logout
        // tap is not dropped as a repeat.
        forgetLastClick();
        more.getView().findViewById(R.id.textView_more_logout).performClick();
        forgetLastClick();
        more.mDialogLogout.findViewById(R.id.button_dialog_confirm).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(more.mDialogLogout.isShowing());
        // Logout leaves CommDbSource uninitialized, which is why a later launch finds no saved
        // user.
        assertFalse(CommDbSource.isInitialized());
        // The session ends on the server after the screen change, so this waits instead of
        // asserting at once.
        await(() -> server.state().sessionOf(PHONE) == null);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        await(launch::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsOnlyTheCallersSession() throws Exception {
        // A second phone logs in first, so two sessions exist when PHONE logs out.
        logInToHome("13800000002");
        HomeActivity home = logInToHome(PHONE);
        // onLogout is called directly, skipping the More tab and its dialog.
        home.onLogout();
        await(() -> server.state().sessionOf(PHONE) == null);
        assertNotNull(server.state().sessionOf("13800000002"));
    }
}
