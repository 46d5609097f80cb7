/*
 * Robolectric tests for posts on the friend-news and my-dynamics screens: liking and unliking, an
 * empty comment, the 发现 list, the dynamics tabs, and sharing a post by link or to a friend. post
 * writes topic rows straight into the backend, and news waits for one tab of the news pager to
 * fill. Each test checks the rows shown and then the favourite and comment tables or the sent
 * message. setUp makes 老张 and 小李 friends, which decides whose posts the 好友 tab shows.
 */
package com.renlera.czx.circle;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.circle.Circle.A;
import static com.renlera.czx.circle.Circle.B;
import static com.renlera.czx.circle.Circle.C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.ChoiceUserActivity;
import com.renlera.czx.activity.FriendNewsActivity;
import com.renlera.czx.activity.MineDynamicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.model.Conversation;
import io.rong.message.RichContentMessage;

/** Posts beyond the journey, my dynamics, and sharing a post. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest extends CircleTestBase {

    @Before
    public void setUp() {
        Circle.friends(backend, A, B);
    }

    /** A post of the user's, as the backend keeps one sent from the publish screen. */
    private void post(String mobile, String content) {
        JsonObject topic = new JsonObject();
        // Every post gets the same type, address and fixed addTime, so only insertion order tells
        // two posts apart.
        topic.addProperty("type", "动态");
        topic.addProperty("content", content);
        topic.addProperty("address", "郑州市");
        topic.addProperty("userId", Circle.id(backend, mobile));
        topic.addProperty("addTime", "2024-05-01 08:00:00");
        backend.table("topic", "topicId").insert(topic);
    }

    /** The news screen's 好友 (0) or 发现 (1) list, once it shows rows. */
    private RecyclerView news(FriendNewsActivity news, int tab, int rows) {
        RecyclerView list = Circle.list(Circle.page(news, R.id.news_viewPager, tab));
        // Polls until the list holds exactly the expected count, and fails through waitFor if it
        // never does.
        AppDriver.waitFor("posts", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void unlikesAndIgnoresAnEmptyComment() {
        // a short list: the feed reloads the page it shows after each change
        post(A, "车源");
        post(A, "今天郑州到上海有车");
        post(C, "陌生人的动态");
        FriendNewsActivity news = Circle.header(Circle.start(backend, B), R.id.friend_news);
        // 小李's 好友 tab shows 老张's two posts but not 王五's, since 王五 is no friend.
        RecyclerView friends = news(news, 0, 2);
        // The post inserted later is on top.
        assertEquals("今天郑州到上海有车", text(row(friends, 0), R.id.news_content));
        click(row(friends, 0).findViewById(R.id.news_like));
        waitForToast("已赞");
        // A like turns the button into 取消赞 with a count of 1. A second tap brings back 赞 0 and
        // leaves no favourite row.
        AppDriver.waitFor("liked", () -> "取消赞 1".equals(text(row(friends, 0), R.id.news_like)));
        click(row(friends, 0).findViewById(R.id.news_like));
        waitForToast("取消赞");
        AppDriver.waitFor("unliked", () -> "赞 0".equals(text(row(friends, 0), R.id.news_like)));
        assertTrue(backend.table("topicFavorite", "favoriteId").all().isEmpty());

        click(row(friends, 0).findViewById(R.id.news_comment));
        View page = Circle.page(news, R.id.news_viewPager, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.comment_layout).getVisibility());
        // Cleared so that a null latest toast below proves the empty submit showed none.
        ShadowToast.reset();
        click(page.findViewById(R.id.comment_submit));
        // An empty comment shows no toast and stores no comment.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(backend.table("topicComment", "commentId").all().isEmpty());
        click(page.findViewById(R.id.comment_hide));
        assertEquals(View.GONE, page.findViewById(R.id.comment_layout).getVisibility());

        // 发现 shows everyone's posts, strangers' too
        RecyclerView everyone = news(news, 1, 3);
        // 王五's post, the last one inserted, leads the list.
        assertEquals("陌生人的动态", text(row(everyone, 0), R.id.news_content));
    }

    @Test
    public void showsMyDynamics() {
        post(A, "今天郑州到上海有车");
        post(B, "别人的动态");
        // One cargo row per user, each with its owner's key as remark, so the cargo tab can be
        // checked for whose row it shows.
        for (String owner : new String[]{A, B}) {
            JsonObject cargo = new JsonObject();
            JsonObject user = new JsonObject();
            user.addProperty("userId", Circle.id(backend, owner));
            cargo.add("user", user);
            cargo.addProperty("state", 0);
            cargo.addProperty("remark", owner);
            backend.table("cargo", "cargoId").insert(cargo);
        }
        MineDynamicActivity mine = Circle.myDynamics(Circle.start(backend, A));
        assertEquals("老张", text(mine, R.id.user_name));
        // Tabs 0, 2 and 4 each show only 老张's own post, never 小李's.
        for (int tab : new int[]{0, 2, 4}) {
            RecyclerView list = Circle.list(Circle.page(mine, R.id.extend_content, tab));
            assertEquals("今天郑州到上海有车", text(row(list, 0), R.id.news_content));
            assertEquals(1, list.getAdapter().getItemCount());
        }
        RecyclerView cargo = Circle.list(Circle.page(mine, R.id.extend_content, 1));
        // Tab 1 shows only 老张's cargo, recognised by the remark set above.
        assertEquals(A, text(row(cargo, 0), R.id.goods_remark));
        assertEquals(1, cargo.getAdapter().getItemCount());
    }

    @Test
    public void sharesAPostToAFriendOrCopiesItsLink() {
        post(A, "今天郑州到上海有车");
        FriendNewsActivity news = Circle.header(Circle.start(backend, A), R.id.friend_news);
        // 老张 sees his own post in the 好友 tab.
        View post = row(news(news, 0, 1), 0);
        click(post.findViewById(R.id.news_share));
        // The share sheet is the latest dialog, and its decor view holds the buttons.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet.findViewById(R.id.btnFriend2));
        waitForToast("链接复制成功");
        ClipboardManager clipboard = (ClipboardManager) news.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the same address that is later passed to the user chooser.
        assertEquals("https://www.baidu.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // These two buttons are tapped, and nothing that follows is checked.
        click(sheet.findViewById(R.id.btnWechat));
        click(sheet.findViewById(R.id.btnQQ));

        click(sheet.findViewById(R.id.btnFriend));
        ChoiceUserActivity choice = AppDriver.next(news);
        // Row 0 of the chooser is 小李, 老张's only friend in these tests, who receives the message
        // checked below.
        click(row(Circle.list(choice), 0).findViewById(R.id.user_remark));
        click(choice, R.id.right_tv);
        waitForToast("发送成功");
        assertTrue(choice.isFinishing());
        // The last private message to 小李 is a rich message titled 好友动态.
        RichContentMessage shared = (RichContentMessage) Circle.lastMessage(Conversation.ConversationType.PRIVATE, B).getContent();
        assertEquals("好友动态", shared.getTitle());
        assertEquals("https://www.baidu.com", choice.getIntent().getStringExtra("url"));
    }
}
