/*
 * Exercises the Messages tab, its alert-sound switch, the message center and the system notice
 * list, each test starting from the fresh backend that MainTest provides. Tests seed users,
 * companies, trucks or notification rows straight into backend tables, start the main screen
 * through MainSupport, and then pick a tab by its index. Screens fill from requests that answer
 * later, so checks on loaded data go through AppDriver.waitFor before views are read.
 */
package com.renlera.czx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.renlera.czx.AppDriver;
import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.activity.DriverIdentifySingleActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MessageCenterActivity;
import com.renlera.czx.activity.SysMessageActivity;
import com.renlera.czx.activity.TrunkDetailH5Activity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.activity.fragment.MessageFragment;
import com.renlera.czx.activity.fragment.MineFragment;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.utils.SharedPref;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The Messages tab, its alert sound switch, the message center and system notices. */
public class MessageTabTest extends MainTest {

    /**
     * Signs in a shipper with a company and also writes that company, converted to the Company
     * response type, into the user_company preference, so code reading that preference finds it
     * before the main screen starts.
     */
    private JsonObject shipper() {
        JsonObject user = AppDriver.signIn(backend, "13800000041", "商户", "老王");
        JsonObject company = MainSupport.company(backend, user, "王氏物流", "专线", 3);
        AppDriver.prefs().setJsonInfo("user_company", new com.google.gson.Gson().fromJson(company, com.renlera.czx.response.Company.class));
        return user;
    }

    @Test
    public void driverSeesHisTruckBlock() {
        JsonObject user = AppDriver.signIn(backend, "13800000042", "司机", "张师傅");
        MainSupport.truck(backend, user, "豫A12345");

        MainActivity main = MainSupport.startMain(backend);
        // Waits until the truck is stored in the user_trunk preference, so the tab is read only
        // after the truck request has answered.
        AppDriver.waitFor("truck", () -> AppDriver.prefs().getJsonInfo("user_trunk", TrunkInfo.class) != null);
        // Index 2 of the main tabs is the Messages tab; for a driver with a truck, the
        // publish-empty button and the driver block show, and show_state opens the truck detail
        // page.
        View messages = MainSupport.<MessageFragment>tab(main, 2).getView();
        assertEquals("发布空车", AppDriver.text(messages, R.id.publish_empty));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.message_driver).getVisibility());
        AppDriver.click(messages.findViewById(R.id.show_state));
        assertEquals(TrunkDetailH5Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void driverWithoutATruckIsSentToVerifyFromTheTruckSettings() {
        AppDriver.signIn(backend, "13800000043", "司机", "李师傅");
        MainActivity main = MainSupport.startMain(backend);
        View messages = MainSupport.<MessageFragment>tab(main, 2).getView();
        AppDriver.click(messages.findViewById(R.id.show_state));
        // With no truck stored, tapping the state entry first toasts a request to verify as a
        // driver and then opens the driver verification screen.
        AppDriver.waitForToast("请先进行司机认证");
        assertEquals(DriverIdentifySingleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alertSoundSwitchIsKept() {
        shipper();
        MainActivity main = MainSupport.startMain(backend);
        View messages = MainSupport.<MessageFragment>tab(main, 2).getView();
        assertEquals("提醒已打开", AppDriver.text(messages, R.id.notice_message));
        assertEquals(View.GONE, messages.findViewById(R.id.message_driver).getVisibility());

        ((CheckBox) messages.findViewById(R.id.checkbox)).setChecked(false);
        assertEquals("提醒已关闭", AppDriver.text(messages, R.id.notice_message));
        assertFalse(((CheckBox) messages.findViewById(R.id.checkbox_logo)).isChecked());
        assertEquals("0", new SharedPref(main).getString("notice_sound"));
        assertEquals("0", MyApplication.openSound);
        ((CheckBox) messages.findViewById(R.id.checkbox_logo)).setChecked(true);
        assertEquals("提醒已打开", AppDriver.text(messages, R.id.notice_message));
        assertEquals("1", new SharedPref(main).getString("notice_sound"));

        // The no-sound help entry opens a WebActivity whose title bar shows the help question.
        AppDriver.click(messages.findViewById(R.id.no_voice));
        WebActivity web = AppDriver.next(main);
        assertEquals("还没有声音？", AppDriver.text(web.getWindow().getDecorView(), R.id.title));
    }

    /**
     * Inserts one unread notification (state "0") for the given username into the notification
     * table keyed by notificationRecordId; every row gets the same add and update time.
     */
    private void notice(String username, String category, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("username", username);
        row.addProperty("category", category);
        row.addProperty("title", title);
        row.addProperty("content", title + "的内容");
        row.addProperty("state", "0");
        row.addProperty("addTime", "2024-03-01 10:00:00");
        row.addProperty("updateTime", "2024-03-01 10:00:00");
        backend.table("notification", "notificationRecordId").insert(row);
    }

    @Test
    public void messageCenterListsCategoriesAndTheirNotices() {
        shipper();
        notice("13800000041", "系统消息", "欢迎使用");
        notice("13800000041", "系统消息", "企业认证已通过");
        notice("13800000041", "订单消息", "有新的承运单");
        // This notice belongs to another username; the two categories and two system notices
        // counted below leave it out.
        notice("13800000099", "系统消息", "别人的消息");
        MainActivity main = MainSupport.startMain(backend);
        AppDriver.click(MainSupport.<MineFragment>tab(main, 4).getView().findViewById(R.id.mine_message));
        MessageCenterActivity center = AppDriver.next(main);

        RecyclerView reminds = center.findViewById(R.id.slip_recycler_view);
        // Waits for both category rows and for position 1 to be bound, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet.
        AppDriver.waitFor("reminds", () -> reminds.getAdapter().getItemCount() == 2 && reminds.findViewHolderForAdapterPosition(1) != null);
        View newest = reminds.findViewHolderForAdapterPosition(0).itemView;
        // The order category, inserted last, comes first, and the system row previews its later
        // notice, not the welcome one.
        assertEquals("订单消息", AppDriver.text(newest, R.id.name));
        View system = reminds.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("企业认证已通过", AppDriver.text(system, R.id.system_content));

        AppDriver.click(system);
        // Tapping the system category opens that category's notice list, titled with the category
        // name.
        SysMessageActivity notices = AppDriver.next(center);
        assertEquals("系统消息", AppDriver.text(notices.getWindow().getDecorView(), R.id.title));
        RecyclerView list = notices.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("notices", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("企业认证已通过", AppDriver.text(first, R.id.message_title));
        // The date column shows only the date part of addTime.
        assertEquals("2024-03-01", AppDriver.text(first, R.id.message_date));
        // Opening the system list sets row 2 of the notification table to read ("1") and leaves
        // row 3 unread ("0").
        assertEquals("1", backend.table("notification", "notificationRecordId").get(2).get("state").getAsString());
        assertEquals("0", backend.table("notification", "notificationRecordId").get(3).get("state").getAsString());
    }
}
