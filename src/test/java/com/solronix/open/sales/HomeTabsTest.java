/*
 * Robolectric tests for Home's tab bar, driven through the real screens. Each test logs in on
 * LoginActivity with the SMS code it reads back from the server field, then builds HomeActivity by
 * hand from the intent that login recorded. tab() finds a tab's fragment by the tag in
 * HomeActivity.TABS at the same index as the tab child, so the TITLES and FRAGMENTS tables must
 * stay in that order. Taps that should start a screen go through opened(), which clears the click
 * record, idles the main looper and pops the next recorded intent.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solronix.open.sales.contract.CommonWebContract;
import com.solronix.open.sales.view.CardActivity;
import com.solronix.open.sales.view.CardQueryActivity;
import com.solronix.open.sales.view.CheckImsiActivity;
import com.solronix.open.sales.view.CommercialTenantActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.FlowRechargeActivity;
import com.solronix.open.sales.view.FlowRechargeHistoryActivity;
import com.solronix.open.sales.view.FunctionInBuildingActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.view.MakeCardRecordVerifyActivity;
import com.solronix.open.sales.view.MessageCenterActivity;
import com.solronix.open.sales.view.ReplaceCardStepOneActivity;
import com.solronix.open.sales.view.ShareActivity;
import com.solronix.open.sales.view.TransferUserStepOnePswActivity;
import com.solronix.open.sales.view.fragment.HomeTabCardPanelFragment;
import com.solronix.open.sales.view.fragment.HomeTabFeaturesFragment;
import com.solronix.open.sales.view.fragment.HomeTabInterpersonalFragment;
import com.solronix.open.sales.view.fragment.HomeTabWorkPlatformFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's tabs, from a login through the real screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends AppTestSupport {

    /**
     * TITLES and FRAGMENTS share indexes: entry i is the label and fragment class expected for
     * child i of linearLayout_home_tabs. For example, index 2 is work_platform with
     * HomeTabWorkPlatformFragment. The loops are bounded by TITLES.length, so tab children past
     * index 3 are not checked here.
     */
    private static final int[] TITLES = {R.string.card_panel, R.string.features, R.string.work_platform, R.string.interpersonal};
    private static final Class<?>[] FRAGMENTS = {HomeTabCardPanelFragment.class, HomeTabFeaturesFragment.class,
            HomeTabWorkPlatformFragment.class, HomeTabInterpersonalFragment.class};

    /** Logs PHONE in on the login screen and opens the Home it starts. */
    private HomeActivity loggedInHome() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(PHONE);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        // Both conditions are needed. The server must hold a code for PHONE, and the get-code
        // button must be disabled, which shows the screen has handled the reply. If the code were
        // read earlier, it could be null.
        await(() -> server.lastSmsCode(PHONE) != null && !login.findViewById(R.id.textView_login_get_auth_code).isEnabled());
        ((EditText) login.findViewById(R.id.editText_login_auth_code)).setText(server.lastSmsCode(PHONE));
        login.findViewById(R.id.button_login).performClick();
        // Login finishes itself after a successful sign-in, so once it is finishing, the Home
        // intent has already been recorded.
        await(login::isFinishing);
        // Robolectric records started intents instead of launching them, so the Home intent is
        // popped here and built by hand with its extras.
        Intent home = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /**
     * Returns null while the tab at that index has never been opened, because its fragment has not
     * been added under that tag.
     */
    private static Fragment tab(HomeActivity home, int index) {
        return home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TABS.get(index).tag);
    }

    @Test
    public void homeShowsTheFourTabsAndSwitchesToTheChosenOne() throws Exception {
        // Each test logs in from scratch rather than sharing a Home.
        HomeActivity home = loggedInHome();
        ViewGroup tabs = home.findViewById(R.id.linearLayout_home_tabs);
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(home.getString(TITLES[i]), ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // The order 2, 1, 3, 0 visits every tab exactly once and never clicks the tab already
        // shown. Each switch therefore has to hide a different previous fragment, and the last one
        // returns to the card panel.
        for (int chosen : new int[]{2, 1, 3, 0}) {
            tabs.getChildAt(chosen).performClick();
            // Idling runs the fragment transaction that the click posted; without it the previous
            // tab could still be the visible one.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < TITLES.length; i++) {
                Fragment fragment = tab(home, i);
                if (i == chosen) {
                    // The chosen tab must be the expected class, visible, and have its tab child
                    // marked selected.
                    assertTrue(FRAGMENTS[i].isInstance(fragment) && fragment.isVisible() && tabs.getChildAt(i).isSelected());
                } else {
                    // Tabs not chosen may be null, which means they were never opened, or merely
                    // hidden. Either way their tab child must not be selected.
                    assertTrue((fragment == null || !fragment.isVisible()) && !tabs.getChildAt(i).isSelected());
                }
            }
        }
    }

    @Test
    public void interpersonalTabShowsTheServersCounts() throws Exception {
        HomeActivity home = loggedInHome();
        ((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(3).performClick();
        // The interpersonal fragment is created by the click, and the count TextViews belong to
        // its view, so wait until that view exists.
        await(() -> tab(home, 3) != null && tab(home, 3).getView() != null);
        HomeTabInterpersonalFragment fragment = (HomeTabInterpersonalFragment) tab(home, 3);
        // seed: 13800000001 invited 13800000002 (level 2) and 13900000004 (1); below them are
        // 13900000003 (2) and, invited by it, 13900000005 (4)
        await(() -> "2".equals(fragment.mTextViewItemTwoBusinessAccountCount.getText().toString()));
        // direct and team list the five level columns of row one and row two in the same order, so
        // directWant[i] and teamWant[i] line up with them.
        TextView[] direct = {fragment.mTextViewItemOneGuestCount, fragment.mTextViewItemOneBusinessAccountCount,
                fragment.mTextViewItemOnePopularizeCount, fragment.mTextViewItemOneCooperationCount,
                fragment.mTextViewItemOneStrategicCooperationCount};
        TextView[] team = {fragment.mTextViewItemTwoGuestCount, fragment.mTextViewItemTwoBusinessAccountCount,
                fragment.mTextViewItemTwoPopularizeCount, fragment.mTextViewItemTwoCooperationCount,
                fragment.mTextViewItemTwoStrategicCooperationCount};
        // From the seed, the direct invitees are levels 2 and 1. A level n member counts in column
        // n-1, which gives 1,1,0,0,0.
        String[] directWant = {"1", "1", "0", "0", "0"};
        // The team adds the level 2 and level 4 members below. Column 1 becomes 1+1=2 and column 3
        // becomes 1, giving 1,2,0,1,0.
        String[] teamWant = {"1", "2", "0", "1", "0"};
        // 5 is the length of both arrays.
        for (int i = 0; i < 5; i++) {
            assertEquals(directWant[i], direct[i].getText().toString());
            assertEquals(teamWant[i], team[i].getText().toString());
        }
    }

    @Test
    public void cardPanelSearchesTheTextTypedFromThreeCharacters() throws Exception {
        HomeActivity home = loggedInHome();
        // The card panel is tab 0, which Home shows first, so no tab click is needed before
        // casting.
        HomeTabCardPanelFragment panel = (HomeTabCardPanelFragment) tab(home, 0);
        // "1&2" is exactly three characters, the threshold in the test name. It also contains '&',
        // which the search URL must encode.
        panel.mEditTextSearch.setText("1&2");
        // Once three characters are typed, the more link reads last_word_search.
        assertEquals(home.getString(R.string.last_word_search), panel.mTextViewMore.getText().toString());
        // forgetLastClick runs before every tap that must start a screen, as it does in opened().
        forgetLastClick();
        panel.mTextViewMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), search.getComponent().getClassName());
        // The '&' arrives as %26. This keeps the typed text as a single input parameter instead of
        // splitting the query into two.
        assertTrue(search.getStringExtra(CommonWebContract.EXTRA_URL).endsWith("?input=1%262"));
    }

    /** Taps the view and returns the screen it started, or null. */
    private static String opened(HomeActivity home, View view) throws Exception {
        forgetLastClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Returns null when the tap started nothing, which makes the assertEquals message name the
        // entry that failed.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void everyWorkPlatformAndFeaturesEntryOpensItsScreen() throws Exception {
        HomeActivity home = loggedInHome();
        ViewGroup tabs = home.findViewById(R.id.linearLayout_home_tabs);
        tabs.getChildAt(2).performClick();
        // Work platform's entries exist only once its fragment has a view.
        await(() -> tab(home, 2) != null && tab(home, 2).getView() != null);
        View platform = tab(home, 2).getView();
        // additional_materials is followed through in AdditionalMaterialsTest
        int[] ids = {R.id.imageView_common_title_right, R.id.textView_home_tab_discover_fragment_made_public_card_special,
                R.id.textView_home_tab_discover_fragment_replace_card, R.id.textView_home_tab_discover_fragment_transfer_user,
                R.id.textView_home_tab_discover_fragment_my_card, R.id.textView_home_tab_discover_fragment_my_activate_card,
                R.id.textView_home_tab_discover_fragment_flow_recharge, R.id.textView_home_tab_discover_fragment_merchant_activation,
                R.id.textView_home_tab_discover_fragment_device_manager, R.id.textView_home_tab_discover_fragment_buy_history,
                R.id.textView_home_tab_discover_fragment_share, R.id.textView_home_tab_discover_fragment_record};
        // screens[i] is the activity that ids[i] must open, so the two arrays have to keep the
        // same length and order. For example, the title's right image opens MessageCenterActivity.
        Class<?>[] screens = {MessageCenterActivity.class, CommonWebActivity.class, ReplaceCardStepOneActivity.class,
                TransferUserStepOnePswActivity.class, CardQueryActivity.class, CardActivity.class, FlowRechargeActivity.class,
                CommercialTenantActivity.class, DeviceManagerActivity.class, FlowRechargeHistoryActivity.class,
                ShareActivity.class, MakeCardRecordVerifyActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), opened(home, platform.findViewById(ids[i])));
        }

        tabs.getChildAt(1).performClick();
        await(() -> tab(home, 1) != null && tab(home, 1).getView() != null);
        HomeTabFeaturesFragment features = (HomeTabFeaturesFragment) tab(home, 1);
        RecyclerView list = features.mRecyclerViewFeatures;
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives the list 1080x1920.
        // Without this layout pass no view holders are bound, and findViewHolderForAdapterPosition
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < HomeTabFeaturesFragment.FEATURES.length; i++) {
            // Only the check_sim feature opens CheckImsiActivity; every other feature in FEATURES
            // opens FunctionInBuildingActivity.
            Class<?> screen = HomeTabFeaturesFragment.FEATURES[i] == R.string.check_sim ? CheckImsiActivity.class : FunctionInBuildingActivity.class;
            // Each position needs a bound holder, so every FEATURES entry must fit in the 1920 px
            // laid out above.
            assertEquals(screen.getName(), opened(home, list.findViewHolderForAdapterPosition(i).itemView));
        }
    }
}
