/*
 * Covers choosing the working company, editing the profile with a new photo, and real-name
 * identity, each driven from the app's start under Robolectric. setUp starts a Backend and signs
 * MOBILE in as 商户, keeping the returned UserInfo so the company test can link rows to its userId.
 * Each test checks the screens reached, the preferences the app caches and the rows written to the
 * backend's tables.
 */
package com.renlera.czx.account;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.prefs;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.IdentifyFailActivity;
import com.renlera.czx.activity.IdentifyInputActivity;
import com.renlera.czx.activity.IdentifySuccessActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.SelectCompanyActivity;
import com.renlera.czx.activity.UserInfoActivity;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;
import com.renlera.photos.PhotosActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Backend;

/** Choose my company, view and edit my profile, real-name identity. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static final String MOBILE = "13600000001";

    private Backend backend;
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        user = AppDriver.signIn(backend, MOBILE, "商户");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void choosesTheWorkingCompanyWhenMainHasNone() {
        // the company area's rows: a company and the user's staff link to it
        JsonObject company = new JsonObject();
        company.addProperty("name", "顺达物流");
        backend.table("company", "companyId").insert(company);
        JsonObject link = new JsonObject();
        link.addProperty("userId", user.userId);
        // The companyId is read back from the object after insert, so the insert is relied on to
        // have filled it in.
        link.addProperty("companyId", company.get("companyId").getAsInt());
        backend.table("userCompany", "userCompanyId").insert(link);

        MainActivity main = AppDriver.startFromSplash();
        // Main starts the chooser by itself when it has no company, so the test waits until some
        // activity has been started before taking it.
        AppDriver.waitFor("company chooser", () -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        SelectCompanyActivity select = AppDriver.next(main);
        assertEquals("选择企业", text(select, R.id.title));
        RecyclerView list = (RecyclerView) select.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("companies listed", () -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView is measured and laid out by hand so its rows exist as child views
        // before text and getChildAt read them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("顺达物流", text(select, R.id.company_name));
        click(list.getChildAt(0));
        // Tapping the row stores the chosen company as user_company JSON and closes the chooser.
        assertEquals("顺达物流", prefs().getJsonInfo("user_company", Company.class).name);
        assertTrue(select.isFinishing());
    }

    /**
     * Native graphics mode lets the decoded photo's pixels be read back on the Mine header at the
     * end.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editsTheProfile() throws Exception {
        MainActivity main = AppDriver.startFromSplash();
        UserInfoActivity info = profile(main);
        assertEquals("个人资料", text(info, R.id.title));
        assertEquals(MOBILE, text(info, R.id.user_mobile));
        assertEquals("商户", text(info, R.id.user_type));
        assertEquals("未认证", text(info, R.id.user_verify));

        type(info, R.id.user_nickname, "王老板");
        click(info, R.id.user_male_man);
        type(info, R.id.user_birthday, "1985-06-01");
        type(info, R.id.user_hometown, "浙江温州");
        // a new photo from the gallery
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.user_header);
        AppDriver.choose("图库选择");
        // Choosing the gallery starts PhotosActivity for a result; the result is supplied below
        // with a real PNG path under the extra "photo".
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(PhotosActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(info.getCacheDir(), "me.png");
        // An 8×8 PNG filled with 0x3366FF. As an opaque ARGB pixel that colour reads 0xFF3366FF,
        // which the Mine header is checked for at (4, 4).
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Graphics2D paint = image.createGraphics();
        paint.setColor(new Color(0x3366FF));
        paint.fillRect(0, 0, 8, 8);
        ImageIO.write(image, "png", photo);
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photo", photo.getPath()));
        // right_tv saves the form; on success the screen finishes.
        click(info, R.id.right_tv);
        waitForToast("保存成功");
        assertTrue(info.isFinishing());
        JsonObject row = Accounts.user(MOBILE);
        assertEquals("王老板", row.get("nickname").getAsString());
        assertTrue(row.get("male").getAsBoolean());
        assertEquals("浙江温州", row.get("hometownAddress").getAsString());
        assertEquals("王老板", prefs().getJsonInfo("user_info", UserInfo.class).nickname);
        String key = row.get("photo").getAsString().replaceFirst("^https?://[^/]+/", "");
        assertTrue(backend.table("qiniu_file", "fileId").first("key", key) != null);

        // A fresh start shows Mine with the uploaded photo, which proves it was stored and loaded
        // back.
        ImageView header = Accounts.mine(AppDriver.startFromSplash()).findViewById(R.id.mine_header);
        AppDriver.waitFor("photo on Mine", () -> header.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) header.getDrawable()).getBitmap().getPixel(4, 4) == 0xFF3366FF);
    }

    /** Mine › 个人资料. */
    private static UserInfoActivity profile(MainActivity main) {
        click(Accounts.mine(main), R.id.user_info);
        return AppDriver.next(main);
    }

    @Test
    public void passesRealNameIdentityFromTheProfile() {
        MainActivity main = AppDriver.startFromSplash();
        UserInfoActivity info = profile(main);
        click(info, R.id.user_verify_row);
        IdentifyInputActivity input = AppDriver.next(info);
        assertEquals("身份认证", text(input, R.id.title));
        // An ID number without a real name: the prompt toast shows and the fail screen opens.
        type(input, R.id.input_idno, "410105199001011234");
        click(input, R.id.next_confirm);
        waitForToast("请输入真实姓名");
        IdentifyFailActivity fail = AppDriver.next(input);
        click(fail, R.id.identify_again);
        // identify_again only closes the fail screen, leaving the input screen open to be
        // completed.
        assertTrue(fail.isFinishing());

        type(input, R.id.input_realname, "王五");
        click(input, R.id.next_confirm);
        // Success finishes the input screen, so that is the condition waited on before the success
        // screen is taken.
        AppDriver.waitFor("verified", input::isFinishing);
        IdentifySuccessActivity done = AppDriver.next(input);
        click(done, R.id.identify_back);
        assertTrue(done.isFinishing());
        // Opening the profile again reloads it, and the verify label then reads 已认证.
        UserInfoActivity again = profile(main);
        AppDriver.waitFor("已认证", () -> "已认证".equals(text(again, R.id.user_verify)));
    }
}
