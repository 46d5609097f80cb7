/*
 * Drives the app under Robolectric against the in-memory backend to check business cards. One test
 * views a friend's card and its pages, and counts the visit on his card row; it then opens C's
 * row, who has no card, and finds A among the visitors on B's dynamics page. The other creates A's
 * own card through validation toasts, the avatar pick and crop, and the map pick, then edits it
 * and checks the stored row and uploaded file. Helpers insert B's card straight into the backend
 * and reach the card screen from the Circle or Mine tab.
 */
package com.renlera.czx.circle;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.AppDriver.waitForToast;
import static com.renlera.czx.circle.Circle.A;
import static com.renlera.czx.circle.Circle.B;
import static com.renlera.czx.circle.Circle.C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BusinessCardActivity;
import com.renlera.czx.activity.CreateBCardActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.MapPickActivity;
import com.renlera.czx.activity.MineDynamicActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.activity.WebBusinessCardActivity;
import com.renlera.photos.PhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;


/**
 * Someone's business card and its visitors, creating and editing mine (buying
 * one is the wallet area's BusinessCardOrderTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends CircleTestBase {

    /**
     * Runs before each test, so A's circle holds two friend rows. Storage write permission is
     * granted before any screen starts.
     */
    @Before
    public void setUp() {
        // Circle.friends inserts both directions of each link with state 1, as for an agreed
        // request.
        Circle.friends(backend, A, B);
        Circle.friends(backend, A, C);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** B's card, as the backend keeps one made on the card screen. */
    private void cardOfB() {
        // visitCount starts at 0, so the later check of 1 counts exactly the one visit. The test
        // later reads this row as id 1 and expects the card page URL to end in /businessCard/1.
        JsonObject card = new JsonObject();
        card.addProperty("userId", Circle.id(backend, B));
        card.addProperty("name", "李明");
        card.addProperty("companyName", "顺达物流");
        card.addProperty("position", "调度");
        card.addProperty("visitCount", 0);
        backend.table("businessCard", "businessCardId").insert(card);
    }

    /** Circle › the friend's row: his card. */
    private BusinessCardActivity cardFromCircle(MainActivity main, int position) {
        // Row 0 of the Circle list is its header, so friend rows start at position 1.
        click(row(Circle.circle(main), position));
        return AppDriver.next(main);
    }

    @Test
    public void viewsAFriendsCardAndTheVisitShowsOnHisPage() {
        // B needs a card before A's session starts.
        cardOfB();
        MainActivity main = Circle.start(backend, A);
        // friends by the pinyin of their names: 王五, 小李
        BusinessCardActivity card = cardFromCircle(main, 2);
        assertEquals("名片详情", text(card, R.id.title));
        // The card fills in after its load, so the name is awaited and the other fields are
        // asserted only once it appears.
        AppDriver.waitFor("card", () -> "李明".equals(text(card, R.id.card_name)));
        assertEquals("顺达物流", text(card, R.id.card_company));
        assertEquals("调度", text(card, R.id.card_position));
        // The info button opens a WebActivity on the card's own page, keyed by the card id 1.
        click(card, R.id.card_info);
        WebActivity page = AppDriver.next(card);
        assertEquals("名片详情", text(page, R.id.title));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/businessCard/1"));
        // Tapping the friend's posts on the same card screen opens a WebActivity on his dynamics,
        // keyed by B's user id rather than the card id.
        click(card, R.id.friend_news);
        WebActivity posts = AppDriver.next(card);
        assertTrue(shadowOf((WebView) posts.findViewById(R.id.web_view)).getLastLoadedUrl()
                .endsWith("/cardDynamic/" + Circle.id(backend, B)));
        // Opening the card once raised the stored visitCount from 0 to 1.
        assertEquals(1, backend.table("businessCard", "businessCardId").get(1).get("visitCount").getAsInt());

        // Row 1 is C, who has no card row, so the position field shows 未开通名片 and the company field
        // is hidden.
        BusinessCardActivity none = cardFromCircle(main, 1);
        AppDriver.waitFor("no card", () -> "未开通名片".equals(text(none, R.id.card_position)));
        assertEquals(View.GONE, none.findViewById(R.id.card_company).getVisibility());

        // B signs in and opens Mine › 我的动态. Page 3 of its pager lists the visitors, with A's
        // nickname in the first row.
        MineDynamicActivity mine = Circle.myDynamics(Circle.start(backend, B));
        assertEquals("小李", text(mine, R.id.user_name));
        View visitors = Circle.page(mine, R.id.extend_content, 3);
        assertEquals("老张", text(row(Circle.list(visitors), 0), R.id.user_name));
    }

    /** Mine › 名片, once the tab knows of the bought card (buyCard) or of the card (hasCard). */
    private static MainActivity myCard(MainActivity main, String known) {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        // The Mine tab learns of the order or card after selection, so the tap waits until
        // MainActivity's mineFragment exists and its boolean field named by known is true.
        AppDriver.waitFor("card order", () -> ReflectionHelpers.getField(main, "mineFragment") != null
                && (boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(main, "mineFragment"), known));
        click(main, R.id.mine_business_card);
        return main;
    }

    @Test
    public void createsAndEditsMyCard() throws Exception {
        // An order of A with state 1 makes the Mine tab report buyCard, so 名片 opens the create
        // screen instead of a card.
        JsonObject order = new JsonObject();
        order.addProperty("userId", Circle.id(backend, A));
        order.addProperty("state", 1);
        backend.table("businessCardOrder", "businessCardOrderId").insert(order);
        CreateBCardActivity create = AppDriver.next(myCard(Circle.start(backend, A), "buyCard"));
        assertEquals("创建名片", text(create, R.id.title));
        // The mobile field is filled from the signed-in user, whose mobile is A.
        assertEquals(A, text(create, R.id.card_mobile));
        // Validation runs in order: avatar, then name, then detailed address; each submit here
        // meets the next missing one.
        click(create, R.id.submit_confirm);
        waitForToast("请上传头像");

        // The avatar dialog's gallery choice starts PhotosActivity for a result.
        click(create, R.id.card_header);
        AppDriver.choose("图库选择");
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(PhotosActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // A three-byte file is written at the path the picker's result returns under the "photo"
        // extra.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        AppDriver.mediaStore(Collections.singletonList(photo.getPath()), Collections.emptyList());
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photo", photo.getPath()));
        // Idling lets the activity handle the pick and start the crop request.
        Circle.idle();
        // the system's crop screen writes the square cut where it is asked to
        Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        // The crop request names its output URI, and the test writes four bytes there as the cut.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), new byte[]{4, 5, 6, 7});
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Circle.idle();

        // With the avatar set, the next check is the name.
        click(create, R.id.submit_confirm);
        waitForToast("请输入姓名");
        type(create, R.id.card_name, "张伟");
        type(create, R.id.card_company, "张伟运输");
        type(create, R.id.card_position, "车主");
        type(create, R.id.card_email, "zw@example.com");
        type(create, R.id.card_city, "郑州");
        // the address's map opens where the device last located me; a tap marks its centre
        click(create, R.id.address_detail);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        MapPickActivity map = (MapPickActivity) AppDriver.open(pick);
        click(map, R.id.map_view);
        click(map, R.id.right_tv);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The map fills the location but not the detailed address, so submit still stops.
        click(create, R.id.submit_confirm);
        waitForToast("请输入详细地址");
        type(create, R.id.edit_detail, "金水区花园路1号");
        click(create, R.id.submit_confirm);
        waitForToast("创建成功");
        // A successful create finishes the screen.
        assertTrue(create.isFinishing());
        JsonObject card = backend.table("businessCard", "businessCardId").get(1);
        assertEquals("张伟", card.get("name").getAsString());
        assertEquals("车主", card.get("position").getAsString());
        // lat and lng come from the map pick, compared to within 1e-6.
        assertEquals(34.7466, card.get("lat").getAsDouble(), 1e-6);
        assertEquals(113.6253, card.get("lng").getAsDouble(), 1e-6);
        String key = card.get("photo").getAsString().replaceFirst("^https?://[^/]+/", "");
        assertTrue(backend.table("qiniu_file", "fileId").first("key", key) != null);

        // A fresh start makes the Mine tab report hasCard, so 名片 opens the card's web view
        // instead.
        WebBusinessCardActivity mine = AppDriver.next(myCard(Circle.start(backend, A), "hasCard"));
        assertEquals("我的名片", text(mine, R.id.title));
        click(mine, R.id.right_tv);
        CreateBCardActivity edit = AppDriver.next(mine);
        assertEquals("编辑名片", text(edit, R.id.title));
        // Waits for the stored card to fill the form before typing over its position.
        AppDriver.waitFor("card loaded", () -> "车主".equals(text(edit, R.id.card_position)));
        type(edit, R.id.card_position, "总经理");
        click(edit, R.id.submit_confirm);
        waitForToast("编辑成功");
        // The row object fetched after creation is read again after the edit.
        assertEquals("总经理", card.get("position").getAsString());
        // Editing without a new avatar keeps the same uploaded file key.
        assertEquals(key, card.get("photo").getAsString().replaceFirst("^https?://[^/]+/", ""));
    }
}
