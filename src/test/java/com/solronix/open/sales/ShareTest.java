/*
 * Robolectric tests for the share screen. One test reaches it by logging in, switching Home to its
 * third tab and clicking the share entry, then checks the QR code and each share button against
 * apps registered in the shadow package manager. The other delivers a bridge call to the web
 * screen and expects Share to start. install registers an activity and an intent filter so a share
 * intent has somewhere to resolve. click idles the main looper around each click because the click
 * binding accepts only one click per pass. The QR bitmap is decoded with SettingTest.decode and
 * compared with the invite link.
 */
package com.solronix.open.sales;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.ViewGroup;

import com.solronix.open.sales.presenter.SharePresenter;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share, opened from the WorkPlatform tab's share entry and from the bridge's step 2004.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestSupport {

    /**
     * Every share path must carry this link: the share page with the merchant's invite code, the
     * same text the settings QR encodes.
     */
    private static final String LINK = "https://sales.example:443/app/share.html?inviteCode=ZS1001";

    private ShareActivity openShareFromWorkPlatform() throws Exception {
        HomeActivity home = logInToHome(PHONE);
        ((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(2).performClick();
        // Lets the tab switch finish on the main looper so the WorkPlatform fragment's share view
        // exists before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.textView_home_tab_discover_fragment_share).performClick();
        // Share is started with a plain Intent, which is read back from Home's shadow and then
        // built by hand.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // The QR image loads asynchronously, and the callers rely on it being present when this
        // returns.
        await(() -> activity.mImageViewShareQr.getDrawable() != null);
        return activity;
    }

    /** Clicks a share button (ButterKnife takes one click per main-looper pass). */
    private static void click(ShareActivity share, int id) {
        // Idling before the click runs any pending pass so this click is accepted; idling after it
        // runs whatever the click posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        share.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** An app on the device that takes the intent filter's intents. */
    private static void install(ComponentName activity, IntentFilter filter) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Implicit activity starts only match filters that include CATEGORY_DEFAULT, so without it
        // the intent would match no app.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity has to be known to the package manager before a filter can be attached to
        // it.
        pm.addActivityIfNotPresent(activity);
        pm.addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void shareShowsTheInviteQrCodeAndEachButtonDoesWhatItSays() throws Exception {
        ShareActivity share = openShareFromWorkPlatform();
        assertEquals("ZS1001", share.mTextViewInviteCode.getText().toString());
        Bitmap qr = ((BitmapDrawable) share.mImageViewShareQr.getDrawable()).getBitmap();
        assertEquals(LINK, SettingTest.decode(qr));

        click(share, R.id.ll_share_copy);
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the link on the system clipboard as the first item of the primary clip.
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // An SMS app that accepts smsto SENDTO intents is registered so the intent the button
        // builds can resolve.
        IntentFilter sms = new IntentFilter(Intent.ACTION_SENDTO);
        sms.addDataScheme("smsto");
        install(new ComponentName("com.android.mms", "com.android.mms.ComposeMessage"), sms);
        click(share, R.id.ll_share_sms);
        Intent text = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        // The body only has to contain the link, so the text around it may change.
        assertTrue(text.getStringExtra("sms_body").contains(LINK));

        // no WeChat on this device
        click(share, R.id.ll_share_wechat);
        // No WeChat package is registered yet, so the WeChat button shows this toast instead of
        // starting anything.
        assertEquals(share.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());

        // A Moments activity is then registered for image sends, and the started intent must name
        // that component explicitly.
        IntentFilter image = new IntentFilter(Intent.ACTION_SEND);
        image.addDataType("image/*");
        install(new ComponentName(SharePresenter.WECHAT, SharePresenter.WECHAT_MOMENTS), image);
        click(share, R.id.ll_share_circle);
        Intent moments = shadowOf(share).getNextStartedActivity();
        assertEquals(SharePresenter.WECHAT_MOMENTS, moments.getComponent().getClassName());
        // The image is handed over as a content Uri, not a file Uri.
        assertEquals("content", ((Uri) moments.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Storage permission is granted before the long press that saves the QR image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.mImageViewShareQr.performLongClick();
        // The file name carries the invite code, and a non-empty file shows the bitmap was
        // actually written.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "invite_ZS1001.png");
        assertTrue(saved.isFile() && saved.length() > 0);
    }

    @Test
    public void bridgeStep2004OpensShare() throws Exception {
        Intent intent = CommonWebActivity.createIntent(RuntimeEnvironment.getApplication(), "opener", "卡板",
                "https://portal.example:443/kmweb/2019092600/pages/portal/index.portal.html", false);
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        // Bridge arguments are UTF-8 JSON in Base64 without line wraps, and step code 2004 is the
        // one that leads to Share.
        web.mBridgeWebView.deliverBridgeCall("pageAction", Base64.encodeToString(
                "{\"stepCode\":\"2004\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
        // The start happens after the bridge call is handled, so the test waits with peek, which
        // leaves the intent in the queue for the read below.
        await(() -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(ShareActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
