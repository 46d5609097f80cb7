/*
 * Checks the Circle tab, the bottom tab at index 1. Four users are signed in; the one signed in
 * last is the app's user, two others are made that user's friends, and a third leaves a pending
 * friend request. The test checks the tab's title and the request count in the list header. It
 * checks that the friend rows are sorted by pinyin under index letters and that a tapped friend
 * opens a business card. It also checks that each header entry opens its own screen.
 */
package com.renlera.czx.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BusinessCardActivity;
import com.renlera.czx.activity.ExtendCircleActivity;
import com.renlera.czx.activity.FriendApplyActivity;
import com.renlera.czx.activity.FriendNewsActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MyGroupsActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.activity.fragment.CircleFragment;
import com.renlera.czx.circle.Circle;
import com.renlera.czx.model.WebBundle;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The Circle tab: my friends and the count of requests from the backend; its header opens the circle's screens. */
public class CircleTabTest extends MainTest {

    @Test
    public void friendsRequestsAndHeaderOfTheCircleTab() {
        AppDriver.signIn(backend, "13800000052", "司机", "张师傅");
        AppDriver.signIn(backend, "13800000053", "厂家", "李老板");
        JsonObject asker = AppDriver.signIn(backend, "13800000054", "司机", "赵师傅");
        // Signed in last, so this is the account the app starts with.
        JsonObject me = AppDriver.signIn(backend, "13800000051", "商户", "老王");
        MainSupport.company(backend, me, "王氏物流", "专线", 3);
        Circle.friends(backend, "13800000051", "13800000052");
        Circle.friends(backend, "13800000051", "13800000053");
        // 赵师傅 has asked to be my friend
        JsonObject request = new JsonObject();
        request.add("userId", asker.get("userId"));
        request.add("friendUserId", me.get("userId"));
        // A friend row from the asker to the app's user with state 0 is the pending request the
        // header counts as 1.
        request.addProperty("state", 0);
        backend.table("friend", "friendId").insert(request);

        MainActivity main = MainSupport.startMain(backend);
        View circle = MainSupport.<CircleFragment>tab(main, 1).getView();
        assertEquals("圈子", AppDriver.text(circle, R.id.title));
        RecyclerView list = circle.findViewById(R.id.slip_recycler_view);
        AppDriver.row(list, 2);
        // The header is the first laid-out child, and its friends_count shows the number of
        // pending requests.
        AppDriver.waitFor("request count", () -> "1".equals(AppDriver.text(Circle.laidOut(list).getChildAt(0), R.id.friends_count)));
        View header = AppDriver.row(list, 0);
        // sorted by the pinyin of their names, each under its letter
        String[][] rows = {{"李老板", "厂家", "L"}, {"张师傅", "司机", "Z"}};
        for (int i = 0; i < rows.length; i++) {
            View row = AppDriver.row(list, i + 1);
            assertEquals(rows[i][0], AppDriver.text(row, R.id.contacts_name));
            assertEquals(rows[i][1], AppDriver.text(row, R.id.contacts_mobile));
            assertEquals(rows[i][2], AppDriver.text(row, R.id.contacts_index));
        }
        // The header plus two friends; the pending requester is not listed.
        assertEquals(3, list.getAdapter().getItemCount());
        // a friend opens his business card
        AppDriver.row(list, 2).performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessCardActivity.class.getName(), card.getComponent().getClassName());
        // The card screen receives the friend's mobile number as its extra.
        assertEquals("13800000052", card.getStringExtra("intent_object"));

        // Parallel arrays: the header entry at each index must start the activity at the same
        // index.
        int[] entries = {R.id.friend_news, R.id.new_friends, R.id.my_group, R.id.my_circle, R.id.new_card_phb};
        Class<?>[] screens = {FriendNewsActivity.class, FriendApplyActivity.class, MyGroupsActivity.class,
                ExtendCircleActivity.class, WebActivity.class};
        Intent opened = null;
        // After the loop, opened holds the last intent, the one for the ranking web page.
        for (int i = 0; i < entries.length; i++) {
            header.findViewById(entries[i]).performClick();
            opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // The web screen takes its title and URL from the WebBundle parcel.
        WebBundle rank = opened.getParcelableExtra("intent_object");
        assertEquals("名片排行榜", rank.title);
        assertEquals("https://h5.freight.example/businessCardRank", rank.url);
    }
}
