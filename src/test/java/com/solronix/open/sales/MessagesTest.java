/*
 * Drives the message screens end to end against the test server with Robolectric, checking both
 * what the UI shows and what the server state ends up holding. openMessageCenter is the shared
 * setup: it logs in, opens the message center and stores the Home activity in mHome, so later
 * asserts can watch Home's unread count change as messages are read or deleted. The row helper
 * lays the list out so that session rows exist as view holders and can be clicked.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.entity.http.MessageSessionEntity;
import com.solronix.open.sales.holder.MessageSessionsViewHolder;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.MessageCenterActivity;
import com.solronix.open.sales.view.MessagesActivity;
import com.solronix.open.sales.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the server's messages pulled into the app (PushIntentService, run here as the
 * system would), the message center opened from Settings' title, a session's messages, the
 * unread count on Home, deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestSupport {

    /**
     * Kept from openMessageCenter so tests can check that Home's unread count follows what happens
     * in the message center.
     */
    private HomeActivity mHome;

    /** Logs in, lets Home's pull run, and opens the message center from Settings' title. */
    private ActivityController<MessageCenterActivity> openMessageCenter() throws Exception {
        // Home is built before the center and is never finished, so the unread-count updates that
        // come back to it can still be seen after the center acts.
        mHome = logInToHome(PHONE);
        runStartedPulls();
        // Settings is built on its own rather than reached from Home; its title's right icon is
        // what opens the message center.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.imageView_common_title_right).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MessageCenterActivity> center = Robolectric.buildActivity(MessageCenterActivity.class, next).setup();
        // The center starts its own pull on setup, so pending pulls are run again before waiting
        // on the list.
        runStartedPulls();
        // The wait ends only once refreshing has stopped and at least one session has reached the
        // adapter, so every test starts with a filled list.
        await(() -> !center.get().mRefreshLayout.isRefreshing() && center.get().mAdapter.getItemCount() > 0);
        return center;
    }

    private static List<MessageSessionEntity> sessions(MessageCenterActivity center) {
        return center.mAdapter.sessions;
    }

    private static RecyclerView.ViewHolder row(MessageCenterActivity center, int position) {
        RecyclerView list = center.mRecyclerView;
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null. The 1080x1920 bounds leave room for all
        // three seeded sessions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void messageCenterListsTheServersMessagesAndReadingDropsTheCount() throws Exception {
        MessageCenterActivity center = openMessageCenter().get();
        // seed: 13800000001 has two unread system messages (600), one unread recharge message
        // (400) and one read business message (200); newest session first
        List<MessageSessionEntity> sessions = sessions(center);
        assertEquals(3, sessions.size());
        assertEquals("600", sessions.get(0).getMsgType());
        assertEquals(2, sessions.get(0).getUnread());
        assertEquals("400", sessions.get(1).getMsgType());
        assertEquals("200", sessions.get(2).getMsgType());
        assertEquals(0, sessions.get(2).getUnread());
        // Worked number: two unread system messages plus one unread recharge message give 3; the
        // read business message adds nothing.
        assertEquals(3, mHome.mUnreadCount);
        MessageSessionsViewHolder system = (MessageSessionsViewHolder) row(center, 0);
        assertEquals("系统消息(2)", system.mTextViewTitle.getText().toString());
        assertEquals("2", system.mTextViewUnreadCount.getText().toString());

        // Clicking a row starts MessagesActivity with the session's message type as an extra, and
        // the activity is then built from that intent.
        system.mLayoutContainer.performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals("600", open.getStringExtra(MessageContract.EXTRA_MSG_TYPE));
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class, open).setup().get();
        runStartedPulls();
        await(() -> messages.mMessages.size() == 2 && !messages.mRefreshLayout.isRefreshing());
        assertEquals("系统维护", messages.mMessages.get(0).getBody().getTitle());
        // what was shown is read: Home's count drops to the recharge message
        await(() -> mHome.mUnreadCount == 1);

        // Calling onResume directly makes the center reload its sessions, which shows that reading
        // cleared the system session's unread count on the server.
        center.onResume();
        await(() -> sessions(center).get(0).getUnread() == 0);
    }

    @Test
    public void deletedSessionIsGoneFromTheServerAndStaysGone() throws Exception {
        MessageCenterActivity center = openMessageCenter().get();
        MessageSessionsViewHolder recharge = (MessageSessionsViewHolder) row(center, 1);
        assertEquals("400", sessions(center).get(1).getMsgType());
        // A long click opens the action dialog; in this test item 1 deletes the session, and in
        // stuckSessionComesFirst item 0 pins it to the top.
        recharge.mLayoutContainer.performLongClick();
        ListView actions = center.mDialogAction.getListView();
        shadowOf(actions).performItemClick(1);
        await(() -> sessions(center).size() == 2);
        // Deleting the unread recharge message takes Home from 3 to 2, leaving the two unread
        // system messages.
        await(() -> mHome.mUnreadCount == 2);

        // pulling again brings nothing back
        center.mPresenter.toggleNotify(false);
        // Pulls started by the toggle are run so the center refreshes from the server before the
        // list is checked.
        runStartedPulls();
        await(() -> !center.mRefreshLayout.isRefreshing());
        assertEquals(2, sessions(center).size());
        for (MessageSessionEntity session : sessions(center)) {
            assertTrue(!"400".equals(session.getMsgType()));
        }
        // The server held four messages for this user (two system, one recharge, one business);
        // removing the recharge session leaves 3.
        assertEquals(3, server.state().userById(PHONE).messages.size());
    }

    @Test
    public void stuckSessionComesFirst() throws Exception {
        MessageCenterActivity center = openMessageCenter().get();
        MessageSessionsViewHolder business = (MessageSessionsViewHolder) row(center, 2);
        business.mLayoutContainer.performLongClick();
        shadowOf(center.mDialogAction.getListView()).performItemClick(0);
        await(() -> "200".equals(sessions(center).get(0).getMsgType()));
        assertTrue(sessions(center).get(0).isStickTop());
        // The toast is posted to the main looper, so the looper is idled before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(center.getString(R.string.stick_top_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
