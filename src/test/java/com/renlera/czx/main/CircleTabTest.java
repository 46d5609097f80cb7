package com.renlera.czx.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.ExtendCircleActivity;
import com.renlera.czx.activity.FriendApplyActivity;
import com.renlera.czx.activity.FriendNewsActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MyGroupsActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.activity.fragment.CircleFragment;
import com.renlera.czx.model.WebBundle;

import org.junit.Test;

/** G1 the Circle tab: its header opens the circle's screens. */
public class CircleTabTest extends MainTest {

    @Test
    public void headerOpensTheCircleScreens() {
        MainSupport.company(backend, MainSupport.signIn(backend, "13800000051", "商户", "老王"), "王氏物流", "专线", 3);
        MainActivity main = MainSupport.startMain(backend);
        View circle = MainSupport.<CircleFragment>tab(main, 1).getView();
        assertEquals("圈子", MainSupport.text(circle, R.id.title));
        RecyclerView list = circle.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("header", () -> list.findViewHolderForAdapterPosition(0) != null);
        View header = list.findViewHolderForAdapterPosition(0).itemView;

        int[] entries = {R.id.friend_news, R.id.new_friends, R.id.my_group, R.id.my_circle, R.id.new_card_phb};
        Class<?>[] screens = {FriendNewsActivity.class, FriendApplyActivity.class, MyGroupsActivity.class,
                ExtendCircleActivity.class, WebActivity.class};
        Intent opened = null;
        for (int i = 0; i < entries.length; i++) {
            header.findViewById(entries[i]).performClick();
            opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        WebBundle rank = opened.getParcelableExtra("intent_object");
        assertEquals("名片排行榜", rank.title);
        assertEquals("https://h5.freight.example/businessCardRank", rank.url);
    }
}
