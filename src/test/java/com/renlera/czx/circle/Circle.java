package com.renlera.czx.circle;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.findByText;
import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.ConversationActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MineDynamicActivity;
import com.renlera.czx.activity.MyGroupsActivity;

import java.util.List;
import java.util.function.Predicate;

import backend.Backend;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Users of the circle tests and small helpers for acting on the screens. */
public final class Circle {

    static final String A = "13900000001";
    static final String B = "13900000002";
    static final String C = "13900000003";

    private Circle() {
    }

    /** A user known to the backend, with a name and a photo as the profile screen would set them. */
    static void user(Backend backend, String mobile, String nickname) {
        AppDriver.signIn(backend, mobile, "司机", nickname).addProperty("photo", "http://img.app.example/upload/" + mobile + ".png");
    }

    static JsonObject row(Backend backend, String mobile) {
        return backend.table("user", "userId").first("username", mobile);
    }

    static int id(Backend backend, String mobile) {
        return row(backend, mobile).get("userId").getAsInt();
    }

    /** Two users who are friends: the links the backend keeps once a request is agreed. */
    public static void friends(Backend backend, String one, String other) {
        for (String[] pair : new String[][]{{one, other}, {other, one}}) {
            JsonObject link = new JsonObject();
            link.addProperty("userId", id(backend, pair[0]));
            link.addProperty("friendUserId", id(backend, pair[1]));
            link.addProperty("state", 1);
            backend.table("friend", "friendId").insert(link);
        }
    }

    /** The program's start with a session: Splash, then Main, once it has the profile and the location. */
    static MainActivity start(Backend backend, String mobile) {
        AppDriver.signIn(backend, row(backend, mobile));
        AppDriver.prefs().removeKey("user_trunk");
        AppDriver.prefs().removeKey("baidu_location");
        MainActivity main = AppDriver.startFromSplash();
        AppDriver.waitFor("location", () -> AppDriver.prefs().getString("baidu_location") != null);
        return main;
    }

    /** Circle › 我的群组 › the group: its chat. */
    static ConversationActivity groupChat(Backend backend, String mobile) {
        MyGroupsActivity groups = header(start(backend, mobile), R.id.my_group);
        click(AppDriver.row(list(groups), 0));
        return conversation(groups);
    }

    /** The Circle tab of the main screen, with its list laid out. */
    static RecyclerView circle(MainActivity main) {
        main.findViewById(R.id.main_tabLayout);
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(1).select();
        idle();
        Fragment circle = main.getSupportFragmentManager().findFragmentByTag("圈子");
        RecyclerView list = circle.getView().findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("friends", () -> list.getAdapter().getItemCount() > 0);
        return laidOut(list);
    }

    /** Mine › 我的动态. */
    static MineDynamicActivity myDynamics(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        idle();
        click(main, R.id.mine_dynamic);
        return AppDriver.next(main);
    }

    /** Taps an entry of the Circle tab's header and opens the screen it starts. */
    static <T extends Activity> T header(MainActivity main, int id) {
        RecyclerView list = circle(main);
        click(list.getChildAt(0).findViewById(id));
        return AppDriver.next(main);
    }

    /** The conversation the chat service opened from the activity, through the address the manifest declares. */
    static ConversationActivity conversation(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        intent.setClassName(from, from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return (ConversationActivity) AppDriver.open(intent);
    }

    /** The class name of the screen the activity started last. */
    static String nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Types the text into the conversation's input and sends it. */
    static void say(ConversationActivity conversation, String text) {
        ((EditText) find(conversation.findViewById(R.id.conversation), EditText.class)).setText(text);
        click(find(conversation, "发送"));
    }

    static Message lastMessage(Conversation.ConversationType type, String targetId) {
        List<Message> messages = RongIM.getInstance().getMessages(type, targetId);
        return messages.get(messages.size() - 1);
    }

    /** The list after the window's layout pass (or one of its own, when it has not been laid out). */
    public static RecyclerView laidOut(RecyclerView list) {
        idle();
        if (list.getHeight() > 0) {
            return list;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The view of the pager's page at the position (pages are kept under FragmentPagerAdapter's tags). */
    static View page(android.support.v4.app.FragmentActivity activity, int pagerId, int position) {
        ((android.support.v4.view.ViewPager) activity.findViewById(pagerId)).setCurrentItem(position);
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.slip_recycler_view);
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.slip_recycler_view);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View root, Class<?> type) {
        return find(root, type::isInstance);
    }

    private static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(Activity activity, String text) {
        View found = findByText(activity.getWindow().getDecorView(), text);
        if (found == null) {
            fail("nothing shows " + text);
        }
        return found;
    }

    static void assertShown(Activity activity, int id, String expected) {
        assertEquals(expected, text(activity, id));
    }
}
