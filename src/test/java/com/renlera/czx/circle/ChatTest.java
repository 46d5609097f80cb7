/*
 * Checks a private chat between friends A and B and its settings screen. Each test starts with A
 * and B linked both ways, and chatWithB reaches the conversation from the Circle row through B's
 * card and 发消息. One test sends a message, saves a remark that then shows as the card name and chat
 * title, and has B find the unread count and message. The other deletes B and expects both friend
 * links gone.
 */
package com.renlera.czx.circle;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.circle.Circle.A;
import static com.renlera.czx.circle.Circle.B;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BusinessCardActivity;
import com.renlera.czx.activity.ChatDetailActivity;
import com.renlera.czx.activity.ConversationActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** A private chat with a friend, and its settings: the remark and deleting the friend. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends CircleTestBase {

    @Before
    public void setUp() {
        Circle.friends(backend, A, B);
    }

    /**
     * Without a remark, the card name is expected to show the value of B, B's mobile.
     */
    private ConversationActivity chatWithB(MainActivity main) {
        return chatWithB(main, B);
    }

    /** Circle › the friend's row › his card › 发消息. */
    private ConversationActivity chatWithB(MainActivity main, String shown) {
        RecyclerView circle = Circle.circle(main);
        // Row 0 is the Circle header, so B, the only friend, is row 1.
        click(row(circle, 1));
        BusinessCardActivity card = AppDriver.next(main);
        // The card loads after it opens, so its name is awaited before 发消息 is tapped.
        AppDriver.waitFor("friend", () -> shown.equals(text(card, R.id.card_name)));
        click(card, R.id.send_message);
        return Circle.conversation(card);
    }

    @Test
    public void chatsWithAFriendAndGivesHimARemark() {
        MainActivity main = Circle.start(backend, A);
        ConversationActivity chat = chatWithB(main);
        Circle.say(chat, "明天有货吗");
        // The chat service holds the sent text as A's last message in the private conversation
        // with B, shown as the sender's nickname, a colon and the text.
        Message said = Circle.lastMessage(Conversation.ConversationType.PRIVATE, B);
        assertEquals(A, said.getSenderUserId());
        assertEquals("明天有货吗", ((TextMessage) said.getContent()).getContent());
        Circle.find(chat, "老张: 明天有货吗");

        click(chat, R.id.right_iv);
        ChatDetailActivity detail = AppDriver.next(chat);
        AppDriver.waitFor("friend", () -> "小李".equals(text(detail, R.id.chat_name)));
        // Saving the remark with the accept box ticked updates link id 1, the A-to-B link inserted
        // first.
        AppDriver.type(detail, R.id.chat_remark, "李师傅");
        click(detail, R.id.chat_accept);
        click(detail, R.id.chat_save);
        waitForToast("保存成功");
        JsonObject link = backend.table("friend", "friendId").get(1);
        assertEquals("李师傅", link.get("remark").getAsString());
        assertTrue(link.get("ifAccept").getAsBoolean());

        // After the remark is saved, B's card and the chat title both show it.
        ConversationActivity again = chatWithB(Circle.start(backend, A), "李师傅");
        AppDriver.waitFor("remark as title", () -> "李师傅".equals(text(again, R.id.title)));

        // B finds the message under 聊天, with its count
        MainActivity mainOfB = Circle.start(backend, B);
        // B counts as connected once the stored im_token equals B.
        AppDriver.waitFor("B connected", () -> B.equals(new SharedPref(mainOfB).getString("im_token")));
        RecyclerView circle = Circle.circle(mainOfB);
        // The header in row 0 shows one unread message; its chat entry opens the chat list, where
        // A's entry opens the conversation.
        AppDriver.waitFor("unread count", () -> "1".equals(text(row(circle, 0), R.id.chat_count)));
        click(row(circle, 0).findViewById(R.id.chat_message));
        Activity chats = AppDriver.next(mainOfB);
        click(Circle.find(chats, "老张"));
        Circle.find(Circle.conversation(chats), "老张: 明天有货吗");
    }

    @Test
    public void deletesAFriend() {
        MainActivity main = Circle.start(backend, A);
        ConversationActivity chat = chatWithB(main);
        click(chat, R.id.right_iv);
        ChatDetailActivity detail = AppDriver.next(chat);
        AppDriver.waitFor("friend", () -> "小李".equals(text(detail, R.id.chat_name)));
        // Deleting after the confirm dialog returns to MainActivity, and the friend table ends
        // empty, so both directions were removed.
        click(detail, R.id.chat_delete);
        AppDriver.choose("确定");
        waitForToast("删除成功");
        assertEquals(MainActivity.class.getName(), Circle.nextStarted(detail));
        assertTrue(backend.table("friend", "friendId").all().isEmpty());
    }
}
