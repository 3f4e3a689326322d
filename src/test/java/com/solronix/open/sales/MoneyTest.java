/*
 * Drives Home's two account tabs and the screens they open with Robolectric, checking both the
 * text each screen shows and the merchant record the test server holds afterwards. loggedInHome
 * runs the real SMS login, so the server session and the saved current user exist before any money
 * screen is built. Tests then reach screens either by clicking through the open helper, which
 * asserts which activity was started, or by building an activity directly. Some tests change the
 * server's merchant record halfway through to check how the app reacts when the server disagrees
 * with what it has shown.
 */
package com.solronix.open.sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.view.AccountConsumptionDetailsActivity;
import com.solronix.open.sales.view.AccountRechargeActivity;
import com.solronix.open.sales.view.CashDepositActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.view.NewWithdrawActivity;
import com.solronix.open.sales.view.PaymentManagementActivity;
import com.solronix.open.sales.view.PermitManagementActivity;
import com.solronix.open.sales.view.WithdrawDetailActivity;
import com.solronix.open.sales.view.fragment.HomeTabAccountFragment;
import com.solronix.open.sales.view.fragment.HomeTabXiNiuAccountFragment;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.server.Merchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two account tabs and what they open: withdrawal, the device deposit, recharge, spending,
 * payment channels and the permit, from Home against the stand-in server's balances and ledgers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyTest extends AppTestSupport {

    /**
     * Child index in linearLayout_home_tabs and also the index into HomeActivity.TABS used to find
     * the fragment tag, so both orders must match for tab() to return the fragment that was
     * clicked.
     */
    private static final int XINIU_TAB = 4;
    private static final int ACCOUNT_TAB = 5;

    /** Logs the phone in on the login screen and opens the Home it starts. */
    private HomeActivity loggedInHome(String phone) throws Exception {
        // The login screen is built with no intent, as at app start.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(phone);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        // Waiting for both the server's recorded code and the disabled get-code button makes sure
        // the request went through before the code is typed.
        await(() -> server.lastSmsCode(phone) != null && !login.findViewById(R.id.textView_login_get_auth_code).isEnabled());
        ((EditText) login.findViewById(R.id.editText_login_auth_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.button_login).performClick();
        // A finished login is the signal that the session is stored; Home is then built from the
        // intent that login started.
        await(login::isFinishing);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The XiNiu account tab of a logged-in PHONE, once the server's account is shown. */
    private HomeTabXiNiuAccountFragment xiNiuTab() throws Exception {
        HomeActivity home = loggedInHome(PHONE);
        ((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(XINIU_TAB).performClick();
        awaitAccount(home, XINIU_TAB);
        return (HomeTabXiNiuAccountFragment) tab(home, XINIU_TAB);
    }

    /** Waits for the tab and the server's account, then lets the tab draw it. */
    private static void awaitAccount(HomeActivity home, int index) throws Exception {
        // The tab fragment is added asynchronously and its view may not exist yet, and the account
        // data arrives from the server through Home's presenter; all three must be present before
        // the tab's text means anything.
        await(() -> tab(home, index) != null && tab(home, index).getView() != null && home.getPresenter().getAccountInfo() != null);
        // Idling the main looper runs the posts that copy the presenter's account data into the
        // tab's views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment tab(HomeActivity home, int index) {
        // Looks the fragment up by the tag HomeActivity registered for that index, so it returns
        // null until the tab has been added.
        return home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TABS.get(index).tag);
    }

    /** Clicks the view and builds the activity it started. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> type) {
        // The click only records the start intent on the shadow; nothing runs until the activity
        // is built from it.
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Merchant merchant(String phone) {
        return server.state().userByPhone(phone);
    }

    /**
     * Worked number: at the 0.6 % fee a 100 withdrawal receives 99.40; the server lowers the
     * withdrawable amount 860.50 to 760.50 and raises the withdrawn total from 2399.50 to 2499.50.
     */
    @Test
    public void withdrawalOverWhatMayBeWithdrawnIsRefusedAndAValidOneLowersItOnTheServer() throws Exception {
        HomeTabXiNiuAccountFragment xiNiu = xiNiuTab();
        // seed: 860.50 may be withdrawn, 3260.00 posted, 420.00 not yet
        assertEquals("860.50", xiNiu.mTextViewCanWithdrawRemainingAmount.getText().toString());
        assertEquals("3260.00", xiNiu.mTextViewAmountAlreadyPosted.getText().toString());
        NewWithdrawActivity withdraw = open(xiNiu.getActivity(), xiNiu.mButtonWithdrawRightNow, NewWithdrawActivity.class);
        await(() -> "860.50".equals(withdraw.mTextViewRemainingAmount.getText().toString())
                && "支付宝".equals(withdraw.mTextViewChannel.getText().toString()));
        withdraw.mEditTextAmount.setText("900");
        // 900 is more than the 860.50 available, so the received-amount field shows the
        // invalid-amount text and submitting stays disabled.
        await(() -> withdraw.getString(R.string.withdraw_amount_invalid).equals(withdraw.mTextViewReceived.getText().toString()));
        assertFalse(withdraw.mTextViewNewWithdrawDo.isEnabled());
        withdraw.mEditTextAmount.setText("100");
        // the server charges 0.6 %
        await(() -> "99.40".equals(withdraw.mTextViewReceived.getText().toString()) && withdraw.mTextViewNewWithdrawDo.isEnabled());
        withdraw.mTextViewNewWithdrawDo.performClick();
        await(withdraw::isFinishing);
        assertEquals(new BigDecimal("760.50"), merchant(PHONE).incomeAllowTake);
        assertEquals(new BigDecimal("2499.50"), merchant(PHONE).incomeWithdraw);
        // After a successful withdrawal the screen finishes and opens the detail of the new
        // withdrawal.
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(WithdrawDetailActivity.class.getName(), next.getComponent().getClassName());
        WithdrawDetailActivity detail = Robolectric.buildActivity(WithdrawDetailActivity.class, next).setup().get();
        await(() -> "100.00".equals(text(detail, R.id.textView_withdraw_detail_amount)));
        assertEquals("99.40", text(detail, R.id.textView_withdraw_detail_received));
        assertEquals("进行中", text(detail, R.id.textView_withdraw_detail_status));
        // The channel is shown as its name plus the account with its middle digits masked.
        assertEquals("支付宝 138****0001", text(detail, R.id.textView_withdraw_detail_channel));
    }

    @Test
    public void withdrawalBelowTheLimitOrOverTheServersAllowanceIsNotMade() throws Exception {
        loggedInHome(PHONE);
        // Built directly, without clicking through Home; the earlier login is still needed so the
        // screen has a session to load the allowance with.
        NewWithdrawActivity withdraw = Robolectric.buildActivity(NewWithdrawActivity.class).setup().get();
        await(() -> "860.50".equals(withdraw.mTextViewRemainingAmount.getText().toString())
                && withdraw.mTextViewHint.getText().toString().contains("10"));
        // seed: at least 10 yuan at a time
        withdraw.mEditTextAmount.setText("9.99");
        // 9.99 is under the 10 minimum shown in the hint, so it is refused like an over-limit
        // amount.
        await(() -> withdraw.getString(R.string.withdraw_amount_invalid).equals(withdraw.mTextViewReceived.getText().toString()));
        withdraw.mEditTextAmount.setText("800");
        await(withdraw.mTextViewNewWithdrawDo::isEnabled);
        // meanwhile less is left on the server (another withdrawal): it refuses, nothing moves
        merchant(PHONE).incomeAllowTake = new BigDecimal("500.00");
        withdraw.mTextViewNewWithdrawDo.performClick();
        await(() -> "500.00".equals(withdraw.mTextViewRemainingAmount.getText().toString()));
        assertEquals("超出可提现金额，当前可提现500.00元", ShadowToast.getTextOfLatestToast());
        // On refusal the screen stays open, submitting turns off for the now too-large amount, and
        // the withdrawn total stays at 2399.50.
        assertFalse(withdraw.isFinishing() || withdraw.mTextViewNewWithdrawDo.isEnabled());
        assertEquals(new BigDecimal("2399.50"), merchant(PHONE).incomeWithdraw);
    }

    @Test
    public void unbindingAChannelRemovesItAndTheWithdrawalTakesTheOneLeft() throws Exception {
        loggedInHome(PHONE);
        ActivityController<NewWithdrawActivity> controller = Robolectric.buildActivity(NewWithdrawActivity.class).setup();
        NewWithdrawActivity withdraw = controller.get();
        await(() -> "支付宝".equals(withdraw.mTextViewChannel.getText().toString()));
        // Pausing and stopping follows the lifecycle of leaving the withdrawal screen for payment
        // management, so restarting it later runs the same reload a real return would.
        controller.pause().stop();
        PaymentManagementActivity payment = open(withdraw, withdraw.mTextViewManagement, PaymentManagementActivity.class);
        LinearLayout channels = payment.mLinearLayoutChannels;
        await(() -> channels.getChildCount() == 2);
        View alipay = channels.getChildAt(0);
        assertEquals("支付宝", ((TextView) alipay.findViewById(R.id.textView_payment_channel_name)).getText().toString());
        assertEquals(View.VISIBLE, alipay.findViewById(R.id.textView_payment_channel_default).getVisibility());
        alipay.findViewById(R.id.textView_payment_channel_unbind).performClick();
        // Unbinding takes a confirm in a dialog before anything is sent to the server.
        payment.mDialogUnbind.findViewById(R.id.button_dialog_confirm).performClick();
        await(() -> channels.getChildCount() == 1);
        View weChat = channels.getChildAt(0);
        assertEquals("微信", ((TextView) weChat.findViewById(R.id.textView_payment_channel_name)).getText().toString());
        // the one left is the default now, on the server too
        assertEquals(View.VISIBLE, weChat.findViewById(R.id.textView_payment_channel_default).getVisibility());
        assertEquals(1, merchant(PHONE).payInfoList.size());
        // The server's default pay type switches to the remaining channel's type once the default
        // channel is removed.
        assertEquals("3", merchant(PHONE).defaultPayType);
        // back on the withdrawal screen
        controller.restart().start().resume();
        await(() -> "微信".equals(withdraw.mTextViewChannel.getText().toString()));
    }

    /**
     * Worked case: with 2 of 5 cards sold and 0 of 3 activated, both shortfalls show 3 and the
     * status is not yet reached. Adding three activated cards brings sales to 5 of 5, so the
     * status becomes reached but not refunded and the shortfall row is hidden.
     */
    @Test
    public void depositShowsWhatTheServerCountsAgainstItsThresholds() throws Exception {
        HomeTabXiNiuAccountFragment xiNiu = xiNiuTab();
        assertEquals("500.00", xiNiu.mTextViewDeposit.getText().toString());
        assertEquals("未达量", xiNiu.mTextViewCashDeposit.getText().toString());
        View detail = xiNiu.getView().findViewById(R.id.button_account_item_deposit_detail);
        CashDepositActivity deposit = open(xiNiu.getActivity(), detail, CashDepositActivity.class);
        // seed: 2 cards sold of 5, none activated of 3
        await(() -> "3".equals(deposit.mTextViewOnlineNeed.getText().toString()));
        assertEquals("3", deposit.mTextViewActiveNeed.getText().toString());
        assertEquals("500.00元", deposit.mTextViewMoney.getText().toString());
        assertEquals("未达量", deposit.mTextViewStatus.getText().toString());
        // three more cards activated: 5 sold, the first threshold reached
        for (int i = 0; i < 3; i++) {
            JsonObject card = new JsonObject();
            // Each added card carries status "1", which the server counts toward the deposit
            // thresholds.
            card.addProperty("status", "1");
            merchant(PHONE).cards.add(card);
        }
        // A fresh deposit screen is opened so it loads the counts again instead of showing the
        // earlier ones.
        CashDepositActivity reached = open(xiNiu.getActivity(), detail, CashDepositActivity.class);
        await(() -> "已达量未退款".equals(reached.mTextViewStatus.getText().toString()));
        assertEquals("售卡", reached.mTextViewOnlineTitle.getText().toString());
        assertEquals("5", reached.mTextViewOnline.getText().toString());
        assertEquals("/5", reached.mTextViewTotal.getText().toString());
        assertEquals(View.VISIBLE, reached.mLayoutCondition.getVisibility());
        assertEquals(View.GONE, reached.mLinearLayoutOnlineNeed.getVisibility());
    }

    /**
     * Paying through Alipay here leads to an unpaid-result toast; the test checks that the balance
     * 1280.50 and the three ledger entries on the server are unchanged.
     */
    @Test
    public void rechargeThroughAlipayEndsUnpaidAndLeavesTheBalance() throws Exception {
        HomeTabXiNiuAccountFragment xiNiu = xiNiuTab();
        assertEquals("1280.50", xiNiu.mTextViewBalance.getText().toString());
        View button = xiNiu.getView().findViewById(R.id.button_account_item_open_card_recharge);
        AccountRechargeActivity recharge = open(xiNiu.getActivity(), button, AccountRechargeActivity.class);
        recharge.mEditTextAmount.setText("50");
        recharge.findViewById(R.id.button_account_recharge_pay).performClick();
        await(() -> "支付未完成，账户余额未变动".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        assertEquals(new BigDecimal("1280.50"), merchant(PHONE).balance);
        assertEquals(3, merchant(PHONE).ledger.size());
    }

    /**
     * Worked number: the newest entry spends 45.50 and shows the balance after it, 1280.50; the
     * entry before it shows 1280.50 + 45.50 = 1326.00.
     */
    @Test
    public void spendingDetailsListTheLedgerNewestFirstAndFindAnOrder() throws Exception {
        HomeTabXiNiuAccountFragment xiNiu = xiNiuTab();
        View history = xiNiu.getView().findViewById(R.id.textView_account_item_open_card_history);
        AccountConsumptionDetailsActivity details = open(xiNiu.getActivity(), history, AccountConsumptionDetailsActivity.class);
        LinearLayout list = details.mLinearLayoutList;
        await(() -> list.getChildCount() == 3);
        View newest = list.getChildAt(0);
        assertEquals("KK202612050002", ((TextView) newest.findViewById(R.id.textView_consumption_item_order_no)).getText().toString());
        assertEquals("-45.50", ((TextView) newest.findViewById(R.id.textView_consumption_item_fee)).getText().toString());
        assertEquals("余额 1280.50", ((TextView) newest.findViewById(R.id.textView_consumption_item_left)).getText().toString());
        // each older entry shows the balance before the newer ones
        assertEquals("余额 1326.00", ((TextView) list.getChildAt(1).findViewById(R.id.textView_consumption_item_left)).getText().toString());
        details.mEditTextOrderNo.setText("CZ2026");
        // The search keeps only entries whose order number matches the typed text: "CZ2026" leaves
        // just the +500.00 recharge, and "XX" leaves nothing and shows the empty view.
        details.findViewById(R.id.textView_consumption_details_search).performClick();
        await(() -> list.getChildCount() == 1);
        assertEquals("+500.00", ((TextView) list.getChildAt(0).findViewById(R.id.textView_consumption_item_fee)).getText().toString());
        details.mEditTextOrderNo.setText("XX");
        details.findViewById(R.id.textView_consumption_details_search).performClick();
        await(() -> list.getChildCount() == 0 && details.mTextViewEmpty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void accountTabShowsTheMerchantAndItsAccount() throws Exception {
        HomeActivity home = loggedInHome(PHONE);
        ((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(ACCOUNT_TAB).performClick();
        awaitAccount(home, ACCOUNT_TAB);
        HomeTabAccountFragment account = (HomeTabAccountFragment) tab(home, ACCOUNT_TAB);
        assertEquals("张三通讯", account.mTextViewName.getText().toString());
        assertEquals(PHONE, account.mTextViewPhone.getText().toString());
        assertEquals("860.50", account.mTextViewCanWithdrawRemainingAmount.getText().toString());
        assertEquals("1280.50", account.mTextViewBalance.getText().toString());
        // seed: 2 valid cards against an activation threshold of 3
        assertEquals("2", account.mTextViewOKCurrent.getText().toString());
        assertEquals("/3", account.mTextViewOKTotal.getText().toString());
        assertTrue(account.mButtonWithdrawRightNow.isEnabled());
        open(home, account.mButtonWithdrawRightNow, NewWithdrawActivity.class);
    }

    /** Draws a stroke across the pad. */
    private static void sign(SignatureView pad) {
        // Pending main-looper work is run first so the pad has been laid out before touches reach
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down, two moves and an up with increasing event times make one continuous stroke,
        // which is what the pad needs before a signature counts as present.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 120, 20, 0));
    }

    /**
     * Builds the screen the way other screens open it, from the saved current user's permit info,
     * so it only works after a login has saved that user.
     */
    private static PermitManagementActivity permitScreen() {
        // as the More tab and Settings open it: with the saved user's permit
        Intent intent = PermitManagementActivity.createIntent(RuntimeEnvironment.getApplication(),
                CommDbSource.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser().getShqpInfo());
        return Robolectric.buildActivity(PermitManagementActivity.class, intent).setup().get();
    }

    @Test
    public void permitEndingSoonIsRenewedWithASignatureForAYear() throws Exception {
        loggedInHome(PHONE);
        PermitManagementActivity permit = permitScreen();
        // seed: ends in 14 days
        String end = LocalDate.now().plusDays(14).toString();
        assertEquals("即将到期", permit.mTextViewState.getText().toString());
        assertEquals(end, permit.mTextViewEndDate.getText().toString());
        permit.mTextViewRenew.performClick();
        // The first renew click, with nothing signed, is refused with a sign-first toast and sends
        // nothing.
        await(() -> "请先签名".equals(ShadowToast.getTextOfLatestToast()));
        sign(permit.mSignatureView);
        permit.mTextViewRenew.performClick();
        // Worked date: renewal adds 365 days to the old end date, not to today, so a permit ending
        // in 14 days now ends in 379.
        String renewed = LocalDate.parse(end).plusDays(365).toString();
        await(() -> "有效".equals(permit.mTextViewState.getText().toString()));
        assertEquals(renewed, permit.mTextViewEndDate.getText().toString());
        assertEquals(renewed, merchant(PHONE).permitEnd);
        assertEquals(View.GONE, permit.mTextViewRenew.getVisibility());
        // the saved user has it too, for the screens that open this one
        assertEquals(renewed, CommDbSource.getInstance(RuntimeEnvironment.getApplication()).getCurrentUser().getShqpInfo().getEndDate());
    }

    @Test
    public void merchantWithoutPermitSignsToOpenOne() throws Exception {
        loggedInHome("13800000002");
        PermitManagementActivity permit = permitScreen();
        assertEquals("未开通", permit.mTextViewState.getText().toString());
        assertEquals(View.VISIBLE, permit.mTextViewSign.getVisibility());
        sign(permit.mSignatureView);
        permit.mTextViewSign.performClick();
        await(() -> "有效".equals(permit.mTextViewState.getText().toString()));
        // A newly signed permit runs 365 days from today, while a renewal counts from the old end
        // date.
        assertEquals(LocalDate.now().plusDays(365).toString(), permit.mTextViewEndDate.getText().toString());
        // the signed permit is served by the server and can be saved
        assertTrue(merchant("13800000002").permitUrl.endsWith(".png"));
        assertEquals(View.VISIBLE, permit.mTextViewDownload.getVisibility());
        permit.mTextViewDownload.performClick();
        await(() -> "许可已保存".equals(ShadowToast.getTextOfLatestToast()));
    }
}
