/*
 * Checks paging in a list screen, using the system-message list reached through the message
 * center. Each test seeds notification rows for one signed-in user and opens the list, then
 * scrolls, pulls or cuts the server address to drive the loading layout. In the observed counts a
 * page holds ten rows: with 12 rows, 10 show first and then 12. The server address is read from a
 * system property, which is pointed at an unreachable port and back to simulate a network failure.
 */
package com.renlera.czx.lib;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.account.Accounts;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MessageCenterActivity;
import com.renlera.czx.activity.SysMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A list screen pages through SlipLoadLayout: more on a scroll to the end, until there is no more; a pull reloads. */
@RunWith(RobolectricTestRunner.class)
public class SlipLoadTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Inserts one system notification for the given mobile with state "0", its content equal to
     * its title and fixed add and update times.
     */
    private void notify(String mobile, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("username", mobile);
        row.addProperty("category", "系统消息");
        row.addProperty("title", title);
        row.addProperty("content", title);
        row.addProperty("state", "0");
        row.addProperty("addTime", "2026-12-01 08:00:00");
        row.addProperty("updateTime", "2026-12-01 08:00:00");
        backend.table("notification", "notificationRecordId").insert(row);
    }

    /** Signs in a user with that many system messages and opens them from 我的 › 消息中心. */
    private SysMessageActivity openSystemMessages(int count) {
        AppDriver.signIn(backend, "13800000002", "厂家");
        // Titles are numbered from 1, so a count of 25 yields 通知1 through 通知25.
        for (int i = 1; i <= count; i++) {
            notify("13800000002", "通知" + i);
        }
        MainActivity main = Accounts.mine(AppDriver.startFromSplash());
        AppDriver.click(main, R.id.mine_message);
        MessageCenterActivity center = AppDriver.next(main);
        // The message center's first row is the system-message entry; tapping it starts
        // SysMessageActivity, which next() returns.
        AppDriver.click(AppDriver.row(center.findViewById(R.id.slip_recycler_view), 0));
        return AppDriver.next(center);
    }

    @Test
    public void listLoadsPageAfterPageAndReloadsOnPull() {
        SysMessageActivity screen = openSystemMessages(25);
        RecyclerView list = screen.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("first page", () -> list.getAdapter().getItemCount() >= 10);
        // Each pass scrolls far past the end to trigger the next load and waits for the count to
        // grow, so the loop stops once all 25 rows are in.
        while (list.getAdapter().getItemCount() < 25) {
            int shown = list.getAdapter().getItemCount();
            list.scrollBy(0, 100_000);
            AppDriver.waitFor("next page", () -> list.getAdapter().getItemCount() > shown);
        }
        // One more scroll to the end, then half a second of time, must add no rows, because
        // nothing is left to load.
        list.scrollBy(0, 100_000);
        AppDriver.advance(500);
        assertEquals(25, list.getAdapter().getItemCount());

        // The new notification is added after the list is full, so it can only appear through a
        // reload.
        notify("13800000002", "新通知");
        list.scrollToPosition(0);
        AppDriver.advance(100);
        View layout = screen.findViewById(R.id.slip_load_layout);
        long now = SystemClock.uptimeMillis();
        // A synthetic drag on the layout, from y=10 down to y=300 within 150 ms (down, two moves,
        // up), which the layout takes as a pull to reload.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 300, 0));
        // The reload has worked when the first visible row's title is the notification added last,
        // which shows the list was rebuilt from its first page.
        AppDriver.waitFor("reloaded first page", () -> list.getChildCount() > 0
                && "新通知".equals(((TextView) list.getChildAt(0).findViewById(R.id.message_title)).getText().toString()));
    }

    @Test
    public void aFailedPageKeepsTheShownRowsAndIsAskedAgain() {
        SysMessageActivity screen = openSystemMessages(12);
        RecyclerView list = screen.findViewById(R.id.slip_recycler_view);
        // Exactly 10 of the 12 rows come on the first page.
        AppDriver.waitFor("first page", () -> list.getAdapter().getItemCount() == 10);

        // The network is down while the next page is asked for: the first page stays.
        System.setProperty("czx.server", "http://127.0.0.1:1");
        // With the server at port 1 on localhost the request for page two fails; the loading
        // footer, found by its text, turning GONE marks that the failure was handled.
        list.scrollBy(0, 100_000);
        View loading = AppDriver.findByText(screen.findViewById(R.id.slip_load_layout), "正在加载");
        AppDriver.waitFor("the failed page", () -> loading.getVisibility() == View.GONE);
        // The address is restored before the assertion, so the later retry reaches the backend.
        System.setProperty("czx.server", backend.url());
        assertEquals(10, list.getAdapter().getItemCount());

        // Once it is back, the same page is asked for again.
        list.scrollToPosition(0);
        // Scrolls back to the top first, so that the next scroll to the end is a fresh move that
        // triggers loading again.
        AppDriver.advance(100);
        list.scrollBy(0, 100_000);
        // A count of 12 shows the failed second page was asked for again and not skipped.
        AppDriver.waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
    }
}
