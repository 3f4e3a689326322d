/*
 * These tests build HomeActivity under Robolectric against the server state shared through
 * AppTestSupport. Each test sets the target or minimum version before the activity is built, so
 * the activity's version check sees it. A raised target alone shows only the optional upgrade
 * dialog, and the default state shows no dialog. A raised minimum shows the mandatory dialog, and
 * confirming it starts a VIEW intent for a downloaded, non-empty package file.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.os.Looper;

import com.solronix.open.sales.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home checks the server's version; a newer one offers an upgrade, a required one forces it and
 * downloads the package the server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends AppTestSupport {

    /**
     * setup() runs the lifecycle up to resumed, so the version check may already be under way when
     * this returns; server state must be set before calling it.
     */
    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void newerVersionOffersUpgrade() throws Exception {
        server.state().app.targetVersion = "2";
        HomeActivity home = home();
        // await keeps polling until the optional dialog is up. The mandatory dialog field staying
        // null shows that only one of the two paths was taken.
        await(() -> home.mDialogUpgrade != null && home.mDialogUpgrade.isShowing());
        assertNull(home.mDialogMandatoryUpgrade);
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        HomeActivity home = home();
        // Nothing can be awaited for an absence, so for 1.5 seconds the loop drains main-looper
        // tasks, with 20 ms sleeps that give background work time to post its results.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(home.isUpgradeDialogShown());
    }

    @Test
    public void requiredVersionDownloadsThePackageAndInstalls() throws Exception {
        server.state().app.targetVersion = "3";
        server.state().app.minVersion = "2";
        // The shadow package manager now reports that this app may request package installs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        HomeActivity home = home();
        await(() -> home.mDialogMandatoryUpgrade != null && home.mDialogMandatoryUpgrade.isShowing());
        forgetLastClick();
        home.mDialogMandatoryUpgrade.findViewById(R.id.button_dialog_confirm).performClick();
        // A one-element array lets the lambda store the intent it finds, since lambdas can capture
        // only effectively final locals.
        Intent[] install = new Intent[1];
        await(() -> {
            // other screens Home starts are passed over
            for (Intent next = shadowOf(home).getNextStartedActivity(); next != null && install[0] == null;
                 next = shadowOf(home).getNextStartedActivity()) {
                // Intents that are not VIEW leave the slot null, and the loop condition stops at
                // the first match.
                install[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
            }
            return install[0] != null;
        });
        // The MIME type of an Android package; the data URI's path must name a file on disk that
        // has bytes in it.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new java.io.File(install[0].getData().getPath()).length() > 0);
        // a required upgrade comes back after the download
        assertTrue(home.mDialogMandatoryUpgrade.isShowing());
    }
}
