package com.renlera.czx.circle;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.circle.Circle.A;
import static com.renlera.czx.circle.Circle.B;
import static com.renlera.czx.circle.Circle.C;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.ExtendCircleActivity;
import com.renlera.czx.activity.FriendApplyActivity;
import com.renlera.czx.activity.SearchUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Beyond the journey: the 老乡 and 同行 tabs, user search, and a refused request. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends CircleTestBase {

    @Before
    public void setUp() {
        // 老张 and 小李 get ID numbers with the same first six digits while 王五's differ, and only 王五
        // gets type 厂家; these are the only differences the tab counts below can rest on.
        Circle.row(backend, A).addProperty("idCard", "410105198001011234");
        Circle.row(backend, B).addProperty("idCard", "410105199202021234");
        Circle.row(backend, C).addProperty("idCard", "110101198503031234");
        Circle.row(backend, C).addProperty("type", "厂家");
    }

    /**
     * Returns the list on the given page of the screen's pager once its adapter holds exactly the
     * expected number of rows, and fails through waitFor if it never does.
     */
    private static RecyclerView tab(ExtendCircleActivity extend, int position, int rows) {
        RecyclerView list = Circle.list(Circle.page(extend, R.id.extend_content, position));
        AppDriver.waitFor("people", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void tabsFindPeopleFromHomeAndOfTheTrade() {
        ExtendCircleActivity extend = Circle.header(Circle.start(backend, A), R.id.my_circle);
        tab(extend, 0, 2);
        // Tabs 1 and 2 each list only 小李, while tabs 0 and 3 list both other users.
        assertEquals("小李", text(row(tab(extend, 1, 1), 0), R.id.group_name));
        assertEquals("小李", text(row(tab(extend, 2, 1), 0), R.id.group_name));
        tab(extend, 3, 2);
    }

    @Test
    public void peopleToMeetShowBeforeAnyLocationIsKnown() {
        // Removes the place set by the base class so the device reports none; tab 0 must still
        // list both other users.
        System.clearProperty("czx.location");
        ExtendCircleActivity extend = Circle.header(Circle.start(backend, A), R.id.my_circle);
        tab(extend, 0, 2);
    }

    @Test
    public void searchesUsersAndAsksOnlyThoseWhoAreNoFriends() {
        // 小李 is already a friend, so tab 0 keeps only 王五.
        Circle.friends(backend, A, B);
        ExtendCircleActivity extend = Circle.header(Circle.start(backend, A), R.id.my_circle);
        // people to meet leave out friends
        assertEquals("王五", text(row(tab(extend, 0, 1), 0), R.id.group_name));
        click(extend, R.id.search_user);
        SearchUserActivity search = AppDriver.next(extend);
        assertEquals("搜索人脉", text(search, R.id.title));
        EditText input = search.findViewById(R.id.search_input);
        // The typed text matches both other users, so the result list has two rows.
        input.setText("1390000000");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = Circle.list(search);
        AppDriver.waitFor("users", () -> found.getAdapter().getItemCount() == 2);
        assertEquals("小李", text(row(found, 0), R.id.user_name));
        // The apply button is hidden for 小李, an existing friend, while 王五 in row 1 can still be
        // asked.
        assertEquals(View.GONE, row(found, 0).findViewById(R.id.user_apply).getVisibility());
        click(row(found, 1).findViewById(R.id.user_apply));
        waitForToast("好友请求发送成功");
        // The new request is stored with state 0.
        assertEquals(0, backend.table("friend", "friendId").first("friendUserId", Circle.id(backend, C)).get("state").getAsInt());
    }

    @Test
    public void refusedRequestMakesNoFriends() {
        ExtendCircleActivity extend = Circle.header(Circle.start(backend, A), R.id.my_circle);
        // Row 1 is 王五, whose new-friends screen then lists the request.
        click(row(tab(extend, 0, 2), 1).findViewById(R.id.user_apply));
        waitForToast("好友请求发送成功");

        FriendApplyActivity apply = Circle.header(Circle.start(backend, C), R.id.new_friends);
        click(row(Circle.list(apply), 0).findViewById(R.id.user_refuse));
        waitForToast("已拒绝");
        // Refusing sets the request's state to -1 and adds no second row, so no friendship exists
        // either way.
        assertEquals(-1, backend.table("friend", "friendId").get(1).get("state").getAsInt());
        assertEquals(1, backend.table("friend", "friendId").all().size());
        RecyclerView circle = Circle.circle(Circle.start(backend, C));
        // 王五's circle list still holds one item and shows no friend count.
        assertEquals(View.GONE, circle.getChildAt(0).findViewById(R.id.friends_count).getVisibility());
        assertEquals(1, circle.getAdapter().getItemCount());
    }
}
