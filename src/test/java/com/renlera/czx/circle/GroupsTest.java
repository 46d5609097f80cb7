/*
 * Robolectric tests for group chats: creating a group from the new-friends screen, then an owner
 * and a member working the group detail, profile editor and member list. setUp makes 老张 friends
 * with both others. groupOfAWithB writes a group straight into the backend tables, and details
 * opens that group's detail screen from the chat and waits until it is filled. After each action
 * the tests check the chatGroup and chatGroupMember tables.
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

import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.ChoiceUserActivity;
import com.renlera.czx.activity.ConversationActivity;
import com.renlera.czx.activity.EdittextActivity;
import com.renlera.czx.activity.FriendApplyActivity;
import com.renlera.czx.activity.GroupCreateActivity;
import com.renlera.czx.activity.GroupDetailActivity;
import com.renlera.czx.activity.GroupEditActivity;
import com.renlera.czx.activity.GroupMembersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/** My groups and a group chat, creating a group, its details, profile and members. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends CircleTestBase {

    @Before
    public void setUp() {
        // Both friendships give 老张 people to choose from when creating a group or adding members.
        Circle.friends(backend, A, B);
        Circle.friends(backend, A, C);
    }

    /**
     * Every member row of every group; each test holds at most one group, so the size is that
     * group's head count.
     */
    private List<JsonObject> members() {
        return backend.table("chatGroupMember", "chatGroupMemberId").all();
    }

    @Test
    public void createsAGroupOfHisOwnFromNewFriends() {
        FriendApplyActivity apply = Circle.header(Circle.start(backend, A), R.id.new_friends);
        // The title bar's right-hand button on the new-friends screen opens group creation.
        click(apply, R.id.right_tv);
        GroupCreateActivity create = AppDriver.next(apply);
        assertEquals("创建群组", text(create, R.id.title));
        AppDriver.type(create, R.id.group_name, "自己的群");
        click(create, R.id.create_next);
        waitForToast("创建成功");
        // The new group has a single member row, its creator's.
        assertEquals(1, members().size());
        assertEquals("自己的群", backend.table("chatGroup", "chatGroupId").get(1).get("name").getAsString());
    }

    /** A group of A's with B, as the backend keeps one made on the create screen. */
    private void groupOfAWithB(boolean open) {
        // open decides whether members may invite others; every test here passes false.
        JsonObject group = new JsonObject();
        group.addProperty("name", "郑州车队");
        group.addProperty("description", "每天发车");
        group.addProperty("img", "");
        group.addProperty("open", open);
        group.addProperty("userId", Circle.id(backend, A));
        backend.table("chatGroup", "chatGroupId").insert(group).addProperty("providerGroupId", "1");
        // Each pair is a user key and a member type: 老张 gets 1 and 小李 gets 2. In the tests below
        // the first sees 解散群组 and the second 退出群组.
        String[][] people = {{A, "1"}, {B, "2"}};
        for (String[] person : people) {
            JsonObject member = new JsonObject();
            // Members point at chatGroupId 1, the same id the tests read back with get(1).
            member.addProperty("chatGroupId", 1);
            member.addProperty("userId", Circle.id(backend, person[0]));
            member.addProperty("type", Integer.parseInt(person[1]));
            member.addProperty("nickname", Circle.row(backend, person[0]).get("nickname").getAsString());
            backend.table("chatGroupMember", "chatGroupMemberId").insert(member);
        }
    }

    /** The group chat's 群组详情, once it shows the group's head count. */
    private GroupDetailActivity details(String mobile, int persons) {
        ConversationActivity chat = Circle.groupChat(backend, mobile);
        click(chat, R.id.right_iv);
        GroupDetailActivity detail = AppDriver.next(chat);
        // Polls until the header reads 共N人, e.g. 共2人 for two members.
        AppDriver.waitFor("group", () -> ("共" + persons + "人").equals(text(detail, R.id.group_persons)));
        GridView grid = detail.findViewById(R.id.group_members);
        // The grid shows one cell per member plus one more. With 2 members that makes 3 cells, and
        // the extra cell at position 2 is the one tapped below to open the user chooser.
        AppDriver.waitFor("members", () -> grid.getAdapter().getCount() == persons + 1);
        return detail;
    }

    @Test
    public void ownerAddsAndRemovesMembers() {
        groupOfAWithB(false);
        GroupDetailActivity detail = details(A, 2);
        assertEquals("群组详情", text(detail, R.id.title));
        assertEquals("郑州车队", text(detail, R.id.group_name));
        assertEquals("解散群组", text(detail, R.id.group_exit));
        ((GridView) detail.findViewById(R.id.group_members)).performItemClick(null, 2, 2);
        ChoiceUserActivity choice = AppDriver.next(detail);
        // Tapping a row's remark view selects that user; row 1 is the one who later shows as 王五 in
        // the member list.
        click(row(Circle.list(choice), 1).findViewById(R.id.user_remark));
        click(choice, R.id.right_tv);
        assertTrue(choice.isFinishing());
        // The chooser's result is handed back to the detail screen, which only then sends the add
        // request.
        AppDriver.giveBack(detail, choice);
        waitForToast("添加成功");
        AppDriver.waitFor("three members", () -> "共3人".equals(text(detail, R.id.group_persons)));
        assertEquals(3, members().size());

        click(detail, R.id.group_memberlist);
        GroupMembersActivity list = AppDriver.next(detail);
        View owner = row(Circle.list(list), 0);
        // The owner's own row offers no delete button.
        assertEquals(View.GONE, owner.findViewById(R.id.delete_user).getVisibility());
        View wang = row(Circle.list(list), 2);
        assertEquals("王五", text(wang, R.id.member_name));
        click(wang.findViewById(R.id.delete_user));
        // No toast is awaited here; the test polls the table until two member rows remain.
        AppDriver.waitFor("deleted", () -> members().size() == 2);
    }

    @Test
    public void ownerEditsTheGroupProfile() {
        groupOfAWithB(false);
        GroupDetailActivity detail = details(A, 2);
        click(detail, R.id.group_edit);
        GroupEditActivity edit = AppDriver.next(detail);
        assertEquals("编辑群资料", text(edit, R.id.title));
        // The editor fills the profile after it opens, so the test waits for the old name before
        // editing.
        AppDriver.waitFor("profile", () -> "郑州车队".equals(text(edit, R.id.group_name)));
        click(edit, R.id.edit_group_name);
        EdittextActivity name = AppDriver.next(edit);
        assertEquals("群组名称", text(name, R.id.title));
        AppDriver.type(name, R.id.edittext_value, "郑州快运车队");
        click(name, R.id.right_tv);
        AppDriver.giveBack(edit, name);
        waitForToast("更新成功");
        JsonObject group = backend.table("chatGroup", "chatGroupId").get(1);
        assertEquals("郑州快运车队", group.get("name").getAsString());
        // Changing the name leaves the description as it was.
        assertEquals("每天发车", group.get("description").getAsString());

        // Clears the recorded toasts so that the next wait needs a second 更新成功 instead of matching
        // the first.
        ShadowToast.reset();
        View invite = edit.findViewById(R.id.alow_member_invite);
        // The toggle is marked pressed before the click, as it would be under a real touch.
        invite.setPressed(true);
        click(invite);
        waitForToast("更新成功");
        // Inviting is now allowed: open has gone from false to true.
        assertTrue(group.get("open").getAsBoolean());
    }

    @Test
    public void memberMayNotInviteAndLeavesThenOwnerDissolves() {
        groupOfAWithB(false);
        GroupDetailActivity detail = details(B, 2);
        assertEquals(View.GONE, detail.findViewById(R.id.group_edit).getVisibility());
        assertEquals("退出群组", text(detail, R.id.group_exit));
        ((GridView) detail.findViewById(R.id.group_members)).performItemClick(null, 2, 2);
        ChoiceUserActivity choice = AppDriver.next(detail);
        click(row(Circle.list(choice), 0).findViewById(R.id.user_remark));
        click(choice, R.id.right_tv);
        AppDriver.giveBack(detail, choice);
        // The group was made with open false, so 小李's invitation is refused with this toast and no
        // member is added.
        waitForToast("群主未允许成员邀请");

        click(detail, R.id.group_exit);
        // Leaving asks for confirmation first; choosing 确定 removes only 小李's member row.
        AppDriver.choose("确定");
        waitForToast("退出群组");
        assertTrue(detail.isFinishing());
        assertEquals(1, members().size());

        // Reopened from 老张's chat, the detail now counts one person and offers dissolving.
        GroupDetailActivity owner = details(A, 1);
        click(owner, R.id.group_exit);
        AppDriver.choose("确定");
        waitForToast("解散群组");
        assertTrue(owner.isFinishing());
        assertTrue(members().isEmpty());
        // Dissolving deletes every member row and the group row itself.
        assertNull(backend.table("chatGroup", "chatGroupId").get(1));
    }
}
