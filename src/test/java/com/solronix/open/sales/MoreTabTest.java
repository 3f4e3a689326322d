/*
 * Robolectric tests that log in, switch Home to its last tab and check the More tab fragment: the
 * merchant fields loaded for a seeded phone, the screen each entry starts, the label shown when
 * materials are needed, and the message icon changing drawable once unread messages are pulled.
 * openMoreTab stores the Home activity in mHome, which more() and tap() then read, so it must run
 * first in each test. tap() clicks, drains the main looper and takes the next started intent, so
 * each assertion sees only what that one click started, or null when the click showed a dialog
 * instead.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.view.AboutActivity;
import com.solronix.open.sales.view.ChangePhoneNumStepTwoActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.MerchantAdditionalMaterialsActivity;
import com.solronix.open.sales.view.MessageCenterActivity;
import com.solronix.open.sales.view.PaymentManagementActivity;
import com.solronix.open.sales.view.PermitManagementActivity;
import com.solronix.open.sales.view.fragment.HomeTabMoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's More tab (the last one): the merchant from the server, its entries opening their
 * screens, the unread messages on its message icon.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest extends AppTestSupport {

    /**
     * Set by openMoreTab; more(), tap() and the tests all read the fragment, tabs and dialogs
     * through it.
     */
    private HomeActivity mHome;

    private HomeTabMoreFragment openMoreTab(String phone) throws Exception {
        mHome = logInToHome(phone);
        ViewGroup tabs = mHome.findViewById(R.id.linearLayout_home_tabs);
        // The last child of the tab bar is the More tab: with four tabs in HomeActivity.TABS the
        // index is 4 - 1 = 3.
        tabs.getChildAt(HomeActivity.TABS.size() - 1).performClick();
        // Fragment transactions and view creation run after the click, so the fragment is polled
        // by its tag until it exists and has a view.
        await(() -> more() != null && more().getView() != null);
        return more();
    }

    private HomeTabMoreFragment more() {
        // Looked up fresh on each call rather than cached, because the fragment is only added
        // after the tab click.
        return (HomeTabMoreFragment) mHome.getSupportFragmentManager().findFragmentByTag("more");
    }

    /** Taps the view and returns the screen it started. */
    private String tap(View view) throws Exception {
        forgetLastClick();
        view.performClick();
        // Click handlers may post work to the main looper; idling it first makes sure any
        // startActivity has happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the next tap cannot see this
        // tap's screen again.
        Intent next = shadowOf(mHome).getNextStartedActivity();
        // Null means nothing was started, as for the invite-code row, which opens a dialog on the
        // activity instead.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void moreTabShowsTheMerchantAndOpensItsScreens() throws Exception {
        HomeTabMoreFragment more = openMoreTab(PHONE);
        assertEquals(mHome.getString(R.string.more), more.mTextViewTitleCenter.getText().toString());
        assertEquals("张三通讯", more.mTextViewName.getText().toString());
        assertEquals(PHONE, more.mTextViewPhone.getText().toString());
        assertEquals("ZS1001", more.mTextViewInviteCode.getText().toString());
        // seed: signed, materials complete (no state label)
        assertEquals(View.VISIBLE, more.mTextViewState.getVisibility());
        assertEquals(View.VISIBLE, more.mFrameLayoutPermitManagement.getVisibility());
        assertEquals(View.GONE, more.mTextViewMerchantState.getVisibility());

        View root = more.getView();
        assertEquals(AboutActivity.class.getName(), tap(root.findViewById(R.id.textView_home_tab_more_fragment_about)));
        assertEquals(PaymentManagementActivity.class.getName(), tap(root.findViewById(R.id.textView_home_tab_more_fragment_receivables_management)));
        assertEquals(PermitManagementActivity.class.getName(), tap(more.mFrameLayoutPermitManagement));
        assertEquals(ChangePhoneNumStepTwoActivity.class.getName(), tap(root.findViewById(R.id.textView_home_tab_more_fragment_change_phone)));
        assertEquals(MessageCenterActivity.class.getName(), tap(more.mImageViewTitleRight));
        // These four entries all open the same web screen, so each is tapped and checked on its
        // own to prove every one is wired.
        for (int id : new int[]{R.id.textView_home_tab_more_fragment_company_profile, R.id.textView_home_tab_more_fragment_help,
                R.id.textView_home_tab_more_fragment_policies, R.id.textView_home_tab_more_fragment_join_contract}) {
            assertEquals(CommonWebActivity.class.getName(), tap(root.findViewById(id)));
        }
        // the invite code's row: materials complete, so the invite QR code
        assertEquals(null, tap(root.findViewById(R.id.linearLayout_home_tab_more_fragment_my_invite_code_container)));
        // The QR dialog belongs to Home, not the fragment, and appears after the tap, so it is
        // polled on mHome.
        await(() -> mHome.mDialogQrCode != null && mHome.mDialogQrCode.isShowing());
    }

    @Test
    public void merchantWhoseMaterialsAreNeededIsToldSoAndSentToThem() throws Exception {
        // seed: 13800000002 has its materials still needed (fill status "1")
        HomeTabMoreFragment more = openMoreTab("13800000002");
        // The merchant state label is filled in from the server's answer after the tab opens, so
        // it is awaited before its text is checked.
        await(() -> more.mTextViewMerchantState.getVisibility() == View.VISIBLE);
        assertEquals(mHome.getString(R.string.need_additional), more.mTextViewMerchantState.getText().toString());
        // The label is itself tappable and starts the materials screen.
        assertEquals(MerchantAdditionalMaterialsActivity.class.getName(), tap(more.mTextViewMerchantState));
    }

    @Test
    public void messageIconShowsUnreadMessages() throws Exception {
        HomeTabMoreFragment more = openMoreTab(PHONE);
        // Before any pull runs, the icon is the _f drawable; getCreatedFromResId shows which
        // resource the drawable came from.
        assertEquals(R.drawable.more_icon_message_f, shadowOf(more.mImageViewTitleRight.getDrawable()).getCreatedFromResId());
        // seed: 13800000001 has three unread messages, pulled as the system would run the pull
        runStartedPulls();
        // The unread count lives on Home and is set by the pull's result, so the test waits for it
        // to reach the seeded three.
        await(() -> mHome.mUnreadCount == 3);
        // With unread messages the icon switches to the _s drawable.
        assertTrue(R.drawable.more_icon_message_s == shadowOf(more.mImageViewTitleRight.getDrawable()).getCreatedFromResId());
        // shown again, the tab asks for the notice (the newest unread title) with no error
        ShadowToast.reset();
        ViewGroup tabs = mHome.findViewById(R.id.linearLayout_home_tabs);
        // Going to the first tab and back to the last shows the More tab anew, which is what makes
        // it ask for the notice.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(HomeActivity.TABS.size() - 1).performClick();
        // settle(500) gives the notice request and its callbacks time to run before the toast is
        // checked.
        settle(500);
        // No toast at all means the notice request raised no error message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Showing the tab again keeps the unread drawable, since the count is still three.
        assertTrue(R.drawable.more_icon_message_s == shadowOf(more.mImageViewTitleRight.getDrawable()).getCreatedFromResId());
    }
}
