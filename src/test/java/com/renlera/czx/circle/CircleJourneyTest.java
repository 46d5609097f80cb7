/*
 * Follows two users from a fresh start through the Circle features, each step on a new session
 * against the same backend. A sends a friend request from the recommendations, and B accepts it
 * under the request count. A posts text with a photo and B likes and comments it. A makes a group
 * with B and both chat in it, where B sends a cargo of his as a rich message. Each step checks
 * screens and toasts and the backend rows and uploaded files it leaves.
 */
package com.renlera.czx.circle;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.circle.Circle.A;
import static com.renlera.czx.circle.Circle.B;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.ChoiceUserActivity;
import com.renlera.czx.activity.ConversationActivity;
import com.renlera.czx.activity.ExtendCircleActivity;
import com.renlera.czx.activity.FriendApplyActivity;
import com.renlera.czx.activity.FriendNewsActivity;
import com.renlera.czx.activity.GroupCreateActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MyGroupsActivity;
import com.renlera.czx.activity.PublishNewsActivity;
import com.renlera.czx.activity.YbbMyPublishCargoActivity;
import com.renlera.photos.util.ImageSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import io.rong.imlib.model.Conversation;
import io.rong.message.RichContentMessage;

/**
 * Two users from the program's start: they become friends, one posts and the other
 * likes and comments it, they make a group and chat in it, and a cargo card is
 * sent into the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJourneyTest extends CircleTestBase {

    @Test
    public void friendsPostLikeCommentMakeAGroupAndChat() throws Exception {
        // A asks B from 我的圈子 › 推荐
        ExtendCircleActivity extend = Circle.header(Circle.start(backend, A), R.id.my_circle);
        assertEquals("扩展人脉", text(extend, R.id.title));
        // Page 0 of the extend pager lists recommended users, and B is its first row.
        View b = row(Circle.list(Circle.page(extend, R.id.extend_content, 0)), 0);
        assertEquals("小李", text(b, R.id.group_name));
        click(b.findViewById(R.id.user_apply));
        waitForToast("好友请求发送成功");

        // B agrees under 新的朋友, whose count the Circle tab shows
        MainActivity mainB = Circle.start(backend, B);
        // The header row shows B's one pending request as its count.
        RecyclerView circle = Circle.circle(mainB);
        AppDriver.waitFor("request count", () -> "1".equals(text(circle.getChildAt(0), R.id.friends_count)));
        FriendApplyActivity apply = Circle.header(mainB, R.id.new_friends);
        assertEquals("新的朋友", text(apply, R.id.title));
        View a = row(Circle.list(apply), 0);
        assertEquals("老张", text(a, R.id.user_name));
        assertEquals("司机", text(a, R.id.user_flag));
        // Agreeing leaves two friend links with state 1, one per direction.
        click(a.findViewById(R.id.user_agree));
        waitForToast("已添加好友");
        assertEquals(2, backend.table("friend", "friendId").where(link -> link.get("state").getAsInt() == 1).size());
        // A fresh start of B's session lists A as the first friend row after the header.
        assertEquals("老张", text(row(Circle.circle(Circle.start(backend, B)), 1), R.id.contacts_name));

        // A posts with a photo
        FriendNewsActivity newsA = Circle.header(Circle.start(backend, A), R.id.friend_news);
        // The publish screen prefills the address from the saved location, and an empty post is
        // refused.
        click(newsA, R.id.right_tv);
        PublishNewsActivity publish = AppDriver.next(newsA);
        assertEquals("郑州市", text(publish, R.id.address_detail));
        click(publish, R.id.right_tv);
        waitForToast("请输入动态内容");
        ((GridView) publish.findViewById(R.id.publish_photos)).performItemClick(null, 0, 0);
        // the picker hands back the chosen photo
        Intent picker = shadowOf(publish).getNextStartedActivity();
        // Seven bytes are written: the four-byte PNG signature start plus three more. The path
        // goes into ImageSelect's static selection, so the picker result carries no data.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "truck.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ImageSelect.mSelectedImage.add(photo.getPath());
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, null);
        type(publish, R.id.publish_content, "今天郑州到上海有车");
        click(publish, R.id.right_tv);
        waitForToast("发布成功");
        assertTrue(publish.isFinishing());
        // The topic row keeps the address and the image URL. Its key, stripped of scheme and host,
        // finds the stored upload, whose data decodes to the same 7 bytes.
        JsonObject topic = backend.table("topic", "topicId").get(1);
        assertEquals("郑州市", topic.get("address").getAsString());
        String key = topic.get("imgs").getAsString().replaceFirst("^https?://[^/]+/", "");
        JsonObject stored = backend.table("qiniu_file", "fileId").first("key", key);
        assertEquals(7, Base64.getDecoder().decode(stored.get("data").getAsString()).length);

        // B likes and comments it, and sees both the next time the feed opens
        FriendNewsActivity newsB = Circle.header(Circle.start(backend, B), R.id.friend_news);
        // The first post in page 0 of the feed is A's.
        RecyclerView feed = Circle.list(Circle.page(newsB, R.id.news_viewPager, 0));
        View post = row(feed, 0);
        assertEquals("老张", text(post, R.id.news_name));
        assertEquals("今天郑州到上海有车", text(post, R.id.news_content));
        click(post.findViewById(R.id.news_like));
        waitForToast("已赞");
        click(post.findViewById(R.id.news_comment));
        // The comment input sits on the activity, but its submit button is found on the page view.
        View page = Circle.page(newsB, R.id.news_viewPager, 0);
        type(newsB, R.id.comment_input, "我要一个车位");
        click(page.findViewById(R.id.comment_submit));
        waitForToast("提交成功");
        // Reopening the feed shows the like as 取消赞 1, one comment, and the comment as B's name and
        // text.
        FriendNewsActivity again = Circle.header(Circle.start(backend, B), R.id.friend_news);
        View seen = row(Circle.list(Circle.page(again, R.id.news_viewPager, 0)), 0);
        assertEquals("取消赞 1", text(seen, R.id.news_like));
        assertEquals("评论 1", text(seen, R.id.news_comment));
        assertEquals("小李：我要一个车位", text(seen, R.id.news_comments));

        // A makes a group with B
        MyGroupsActivity groups = Circle.header(Circle.start(backend, A), R.id.my_group);
        // Creating with nobody ticked is refused; ticking row 0 selects B, and the next screen
        // refuses an empty group name.
        click(groups, R.id.right_tv);
        ChoiceUserActivity choice = AppDriver.next(groups);
        click(choice, R.id.right_tv);
        waitForToast("请选择群组成员");
        click(row(Circle.list(choice), 0).findViewById(R.id.user_remark));
        click(choice, R.id.right_tv);
        GroupCreateActivity create = AppDriver.next(choice);
        click(create, R.id.create_next);
        waitForToast("请输入群组名称");
        type(create, R.id.group_name, "郑州车队");
        click(create, R.id.create_next);
        waitForToast("创建成功");
        // Success finishes both the create and the choice screens.
        assertTrue(create.isFinishing() && choice.isFinishing());

        // and both chat in it; B sends a cargo card of his through 发货给他
        ConversationActivity chatA = Circle.groupChat(backend, A);
        // groupChat opens the first group of the signed-in user, titled with the group's name.
        assertEquals("郑州车队", text(chatA, R.id.title));
        Circle.say(chatA, "大家好");
        // A cargo owned by B with state 0 gives his 我的货源 list one row to send.
        JsonObject cargo = new JsonObject();
        JsonObject owner = new JsonObject();
        owner.addProperty("userId", Circle.id(backend, B));
        cargo.add("user", owner);
        cargo.addProperty("state", 0);
        cargo.addProperty("originAddress", "郑州市");
        cargo.addProperty("targetAddress", "上海市");
        backend.table("cargo", "cargoId").insert(cargo);
        ConversationActivity chatB = Circle.groupChat(backend, B);
        Circle.find(chatB, "老张: 大家好");
        // 发货给他 opens B's cargo list; tapping a row's call_phone finishes it with a result, which
        // giveBack hands to the chat.
        click(Circle.find(chatB, "发货给他"));
        YbbMyPublishCargoActivity mine = AppDriver.next(chatB);
        assertEquals("我的货源", text(mine, R.id.title));
        click(row(Circle.list(mine), 0).findViewById(R.id.call_phone));
        assertTrue(mine.isFinishing());
        AppDriver.giveBack(chatB, mine);
        // the picker's next, empty page may toast after it
        AppDriver.waitFor("sent", () -> ShadowToast.showedToast("发送成功"));
        // The group's id is "1"; the rich message joins origin and target with a comma.
        RichContentMessage card = (RichContentMessage) Circle.lastMessage(Conversation.ConversationType.GROUP, "1").getContent();
        assertEquals("货源消息", card.getTitle());
        assertEquals("郑州市,上海市", card.getContent());
        // The cargo list's result carries the cargo's URL, ending in /cargo/1.
        assertTrue(shadowOf(mine).getResultIntent().getStringExtra("url").endsWith("/cargo/1"));
        Circle.find(chatB, "小李: [货源消息] 郑州市,上海市");
    }
}
