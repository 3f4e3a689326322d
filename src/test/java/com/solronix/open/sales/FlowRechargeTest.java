/*
 * Runs the data recharge screen and its history screen under Robolectric against the test server.
 * flowFor logs in and types the number to recharge; typing alone makes the screen check the number
 * and load packages into the grid, which the tests wait for through mAdapter.loaded. A recharge
 * paid from balance is checked against the server's balance and the history rows, an unpaid Alipay
 * order against the closed status, and bad numbers against the toasts they raise. Balances are
 * compared with BigDecimal.compareTo, so a differing scale does not fail a check.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.solronix.open.sales.view.FlowRechargeActivity;
import com.solronix.open.sales.view.FlowRechargeHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Data recharge of a number, paid from the merchant's balance or left unpaid by Alipay, and
 * its history.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowRechargeTest extends AppTestSupport {

    /**
     * Number to recharge, for which the tests expect a loaded package grid.
     */
    private static final String NUMBER = "13800000009";

    /**
     * Logs in with PHONE before building the screen, then sets the number; callers wait for the
     * packages themselves where they need them.
     */
    private FlowRechargeActivity flowFor(String number) throws Exception {
        logIn(PHONE);
        FlowRechargeActivity flow = Robolectric.buildActivity(FlowRechargeActivity.class).setup().get();
        ((EditText) flow.findViewById(R.id.editText_flow_recharge_phone)).setText(number);
        return flow;
    }

    private static TextView text(RecyclerView list, int position, int id) {
        // The row at that adapter position must already be laid out, or
        // findViewHolderForAdapterPosition returns null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The package at this place of the grid, chosen by tapping it. */
    private static void choose(FlowRechargeActivity flow, int position) {
        RecyclerView grid = flow.findViewById(R.id.recyclerView_flow_recharge);
        // The tap goes to the row's foreground container rather than to the row view itself.
        grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.linearLayout_item_flow_recharge_foreground_container).performClick();
    }

    private FlowRechargeHistoryActivity history(Intent intent) throws Exception {
        FlowRechargeHistoryActivity history = Robolectric.buildActivity(FlowRechargeHistoryActivity.class, intent).setup().get();
        // Waits for the history list to fill from the server before any row is read.
        await(() -> history.mAdapter.getItemCount() > 0);
        return history;
    }

    @Test
    public void rechargeFromBalanceLowersBalanceAndIsInHistory() throws Exception {
        BigDecimal before = server.state().userByPhone(PHONE).balance;
        FlowRechargeActivity flow = flowFor(NUMBER);
        await(() -> flow.mAdapter.loaded);
        // the second China Mobile package: 500MB for 20.00
        choose(flow, 1);
        // Choosing the package puts its price on the submit button.
        assertEquals("立即充值 ¥20.00", flow.mButtonSubmit.getText().toString());
        flow.mButtonSubmit.performClick();
        await(() -> flow.mDialogRechargeSuccess != null && flow.mDialogRechargeSuccess.isShowing());
        // The server balance drops by exactly 20.00; compareTo ignores scale, so 80.0 and 80.00
        // count as equal.
        assertEquals(0, before.subtract(new BigDecimal("20.00")).compareTo(server.state().userByPhone(PHONE).balance));
        // The screen shows the balance with two decimals: a balance of 100 is expected as 80.00
        // after the 20.00 package.
        String left = before.subtract(new BigDecimal("20.00")).setScale(2).toPlainString();
        await(() -> flow.getString(R.string.flow_recharge_balance, left).equals(flow.mTextViewBalance.getText().toString()));

        flow.mDialogRechargeSuccess.findViewById(R.id.button_dialog_confirm).performClick();
        // Confirming the success dialog starts the history screen, built here from the intent the
        // flow screen started.
        FlowRechargeHistoryActivity history = history(shadowOf(flow).getNextStartedActivity());
        RecyclerView list = history.findViewById(R.id.recyclerView_flow_recharge_history);
        // Two items are expected and the new order is read at position 1; the recharged number is
        // shown in groups of 3, 4 and 4 digits.
        assertEquals(2, history.mAdapter.getItemCount());
        assertEquals("138 0000 0009", text(list, 1, R.id.textView_flow_recharge_history_item_desc).getText().toString());
        assertEquals("500MB", text(list, 1, R.id.textView_flow_recharge_history_item_face_value).getText().toString());
        assertEquals("¥20.00", text(list, 1, R.id.textView_flow_recharge_history_item_price).getText().toString());
        assertEquals(flow.getString(R.string.recharge_success), text(list, 1, R.id.textView_flow_recharge_history_item_status).getText().toString());
    }

    @Test
    public void alipayLeftUnpaidIsClosed() throws Exception {
        BigDecimal before = server.state().userByPhone(PHONE).balance;
        FlowRechargeActivity flow = flowFor(NUMBER);
        await(() -> flow.mAdapter.loaded);
        flow.mRadioButtonAlipay.setChecked(true);
        flow.mButtonSubmit.performClick();
        // the Alipay stand-in answers "cancelled": the order is closed and nothing is deducted
        await(() -> flow.getString(R.string.order_closed).equals(ShadowToast.getTextOfLatestToast()));
        // A compareTo result of 0 means the balance is unchanged by the closed order.
        assertEquals(0, before.compareTo(server.state().userByPhone(PHONE).balance));

        // Here the history is opened through its own createIntent, and the closed order is again
        // read at position 1.
        FlowRechargeHistoryActivity history = history(FlowRechargeHistoryActivity.createIntent(flow));
        RecyclerView list = history.findViewById(R.id.recyclerView_flow_recharge_history);
        assertEquals(flow.getString(R.string.has_been_closed), text(list, 1, R.id.textView_flow_recharge_history_item_status).getText().toString());
    }

    @Test
    public void invalidNumberIsRefused() throws Exception {
        FlowRechargeActivity flow = flowFor("1380000");
        // Seven digits fail the format check on submit.
        flow.mButtonSubmit.performClick();
        await(() -> flow.getString(R.string.phone_format_error).equals(ShadowToast.getTextOfLatestToast()));

        // 11 digits of no carrier: refused before the server is asked, the grid keeps its defaults
        ((EditText) flow.findViewById(R.id.editText_flow_recharge_phone)).setText("10000000000");
        // This toast comes from the text change alone, with no click.
        await(() -> flow.getString(R.string.flow_recharge_not_support).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(flow.mAdapter.loaded);
        // With no package chosen, submitting asks for a package first.
        flow.mButtonSubmit.performClick();
        await(() -> flow.getString(R.string.flow_recharge_choose_package_first).equals(ShadowToast.getTextOfLatestToast()));
    }
}
