package com.renlera.czx.circle;

import static com.renlera.czx.circle.Circle.A;
import static com.renlera.czx.circle.Circle.B;
import static com.renlera.czx.circle.Circle.click;
import static com.renlera.czx.circle.Circle.row;
import static com.renlera.czx.circle.Circle.text;
import static com.renlera.czx.circle.Circle.waitForToast;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.ExtendCircleActivity;
import com.renlera.czx.activity.FriendApplyActivity;
import com.renlera.czx.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** G2, G3, G4: people to meet, friend requests and user search. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        System.setProperty("czx.location", "34.7466,113.6253,河南省,郑州市,金水区,花园路");
        Circle.user(backend, A, "老张");
        Circle.user(backend, B, "小李");
    }

    @After
    public void tearDown() {
        System.clearProperty("czx.location");
        backend.stop();
    }

    @Test
    public void twoUsersBecomeFriends() {
        MainActivity main = Circle.start(backend, A);
        ExtendCircleActivity extend = Circle.header(main, R.id.my_circle);
        assertEquals("扩展人脉", text(extend, R.id.title));
        ViewPager pager = extend.findViewById(R.id.extend_content);
        RecyclerView people = pager.getChildAt(0).findViewById(R.id.slip_recycler_view);
        View b = row(people, 0);
        assertEquals("小李", text(b, R.id.group_name));
        click(b.findViewById(R.id.user_apply));
        waitForToast("好友请求发送成功");

        MainActivity mainB = Circle.start(backend, B);
        RecyclerView circle = Circle.circle(mainB);
        AppDriver.waitFor("request count", () -> "1".equals(text(circle.getChildAt(0), R.id.friends_count)));
        FriendApplyActivity apply = Circle.header(mainB, R.id.new_friends);
        View a = row(Circle.list(apply), 0);
        assertEquals("老张", text(a, R.id.user_name));
        click(a.findViewById(R.id.user_agree));
        waitForToast("已添加好友");
    }
}
