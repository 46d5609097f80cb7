/*
 * Exercises special offers from Home entry 3 in Robolectric against the backend from
 * FindCargoBase. signInWithACompany signs in a driver and then a company user, and leaves the
 * company user's session and a company of his in prefs. Offers are posted through the API by offer
 * with either user's token. The tests then check the list rows and red-envelope flags, the offer
 * page and its contact buttons, the publish form's checks and what it stores, and the native
 * detail screen. End times come from today(), so offers stay current, while an end time already
 * past keeps an offer off the list.
 */
package com.renlera.czx.findcargo;

import static com.renlera.czx.AppDriver.answer;
import static com.renlera.czx.AppDriver.call;
import static com.renlera.czx.AppDriver.choose;
import static com.renlera.czx.AppDriver.page;
import static com.renlera.czx.AppDriver.place;
import static com.renlera.czx.AppDriver.prefs;
import static com.renlera.czx.AppDriver.row;
import static com.renlera.czx.AppDriver.signIn;
import static com.renlera.czx.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.ChoiceBeginCityActivity;
import com.renlera.czx.activity.ChoiceEndCityActivity;
import com.renlera.czx.activity.FindGoodsActivity;
import com.renlera.czx.activity.MyPublishCargoActivity;
import com.renlera.czx.activity.PublishSoSuccessActivity;
import com.renlera.czx.activity.PublishSpecialOfferActivity;
import com.renlera.czx.activity.SendRedBagActivity;
import com.renlera.czx.activity.SpecialOfferActivity;
import com.renlera.czx.activity.SpecialOfferDetailActivity;
import com.renlera.czx.activity.SpecialOfferH5Activity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.request.SpecialFreightRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.SpecialFreight;
import com.renlera.czx.response.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Special offers (特价揽货): browse, publish, view and contact the owner. */
@RunWith(RobolectricTestRunner.class)
public class SpecialOfferTest extends FindCargoBase {
    private UserInfo driver;
    private String driverToken;
    private UserInfo owner;
    private String ownerToken;
    private int companyId;

    @Before
    public void signInWithACompany() {
        driver = signIn(backend, "13900000002", "司机");
        driverToken = prefs().getString("user_token");
        // Signed in last, so his session is the one the tests run under until one of them
        // switches.
        owner = signIn(backend, "13700000003", "三方物流");
        ownerToken = prefs().getString("user_token");
        // A verified company of the signed-in user, kept as MainActivity keeps the chosen one.
        JsonObject company = AppDriver.company(backend, owner.userId, "顺达物流", "三方物流");
        companyId = company.get("companyId").getAsInt();
        prefs().setJsonInfo("user_company", new Gson().fromJson(company, Company.class));
    }

    @Test
    public void companyBrowsesOffersAndContactsTheOwnerOfOne() {
        // Three offers: the driver's, the company's and an expired one from the driver, so the
        // list must show two.
        int driversOffer = offer(driverToken, null, "80", today());
        int mine = offer(ownerToken, "" + companyId, "60", today());
        offer(driverToken, null, "50", "2020-01-01 23:59:59");
        // An envelope of 20 is attached to the company's offer only.
        JsonObject envelope = new JsonObject();
        envelope.addProperty("specialFreightId", mine);
        envelope.addProperty("amount", 20);
        backend.table("redEnvelope", "redEnvelopeId").insert(envelope);

        SpecialOfferActivity list = home(AppDriver.startWithRegions(), 3);
        RecyclerView rows = list.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("offers", () -> rows.getAdapter().getItemCount() == 2);
        // Row 0 is the company's own offer. It shows the company name and no message button, and
        // its flag opens 发红包 for that offer's id.
        View own = row(rows, 0);
        assertEquals("顺达物流", text(own, R.id.home_grid_title));
        assertEquals(View.GONE, own.findViewById(R.id.special_message).getVisibility());
        own.findViewById(R.id.redbag_flag).performClick();
        Intent redbag = shadowOf(list).getNextStartedActivity();
        assertEquals(SendRedBagActivity.class.getName(), redbag.getComponent().getClassName());
        assertEquals(mine, redbag.getIntExtra("intent_object", 0));
        // Row 1 is the driver's offer. Its info starts with the volume price posted as "80", and
        // the message button is shown.
        View others = row(rows, 1);
        assertTrue(text(others, R.id.special_info).startsWith("泡货：80元/方"));
        assertEquals(View.VISIBLE, others.findViewById(R.id.special_message).getVisibility());

        // The driver's offer: its page, 给他发货 and 发消息.
        others.performClick();
        SpecialOfferH5Activity page = AppDriver.next(list);
        WebView web = page.findViewById(R.id.special_web);
        // The offer page is loaded by offer id, and the backend's page for that id shows the same
        // price text.
        assertEquals("http://h5.freight.example/specialFreight/" + driversOffer, shadowOf(web).getLastLoadedUrl());
        assertTrue(page(backend, "/specialFreight/" + driversOffer).contains("泡货：80元/方"));
        // 给他发货 opens the owner's cargo screen with the driver's userId, and 发消息 opens a chat whose
        // targetId is the driver's username.
        AppDriver.click(page.findViewById(R.id.special_assign));
        Intent give = shadowOf(page).getNextStartedActivity();
        assertEquals(MyPublishCargoActivity.class.getName(), give.getComponent().getClassName());
        assertEquals(driver.userId, give.getIntExtra("intent_object", 0));
        AppDriver.click(page.findViewById(R.id.special_message));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(driver.username, chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void companyPublishesAnOfferAfterTheFormChecks() {
        SpecialOfferActivity list = home(AppDriver.startWithRegions(), 3);
        RecyclerView rows = list.findViewById(R.id.slip_recycler_view);
        AppDriver.click(list.findViewById(R.id.right_tv));
        PublishSpecialOfferActivity form = AppDriver.next(list);
        // Waits until the form's request has received companyId before pressing anything.
        AppDriver.waitFor("company loaded", () -> form.specialFreightRequest.companyId != null);

        // The form checks in order: first the route, then the prices, each refusal shown as a
        // toast.
        AppDriver.click(form.findViewById(R.id.confirm_publish));
        assertEquals("请完善发货信息后再提交", ShadowToast.getTextOfLatestToast());
        AppDriver.click(form.findViewById(R.id.publish_begin_city));
        answer(form, ChoiceBeginCityActivity.class, new Intent().putExtra("intent_object", place("9", "河南省", "113", "郑州")));
        AppDriver.click(form.findViewById(R.id.publish_end_city));
        ArrayList<DistCell> ends = new ArrayList<>();
        ends.add(place("5", "江苏省", "106", "南京"));
        ends.add(place("7", "湖北省", "110", "武汉"));
        answer(form, ChoiceEndCityActivity.class, new Intent().putParcelableArrayListExtra("intent_object", ends));
        // Two destinations are shown joined with 、.
        assertEquals("南京、武汉", text(form.getWindow().getDecorView(), R.id.special_offer_end));
        AppDriver.click(form.findViewById(R.id.confirm_publish));
        assertEquals("请输入泡货或重货价格", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.pao_goods)).setText("80");
        ((EditText) form.findViewById(R.id.residue_trucks)).setText("2");
        AppDriver.click(form.findViewById(R.id.confirm_publish));
        // Publishing asks for confirmation; after 确定, the test waits until the success screen has
        // been started.
        choose("确定");
        AppDriver.waitFor("published", () -> shadowOf(form).peekNextStartedActivity() != null);
        PublishSoSuccessActivity done = AppDriver.next(form);
        assertTrue(form.isFinishing());
        // The success screen names only the first destination.
        assertEquals("郑州 → 南京", text(done.getWindow().getDecorView(), R.id.so_route));
        JsonObject stored = backend.table("specialFreight", "specialFreightId").all().get(0);
        assertEquals(companyId, stored.get("companyId").getAsInt());
        // One stored offer holds both destinations as "106,110", ends today at 23:59:59, and has
        // one route per destination, so 2.
        assertEquals("106,110", stored.get("targetCityIds").getAsString());
        assertEquals(today(), stored.get("endTime").getAsString());
        assertEquals(2, stored.getAsJsonArray("routes").size());

        // 找货源 looks for cargo on the offer's route; back on the list the offer is there.
        done.findViewById(R.id.so_goods).performClick();
        // 找货源 starts cargo search with the origin 113 and the first destination 106.
        Intent goods = shadowOf(done).getNextStartedActivity();
        assertEquals(FindGoodsActivity.class.getName(), goods.getComponent().getClassName());
        ArrayList<DistCell> route = goods.getParcelableArrayListExtra("intent_object");
        assertEquals("113", route.get(0).cityId);
        assertEquals("106", route.get(1).cityId);
        // onRestart is called by reflection to make the list reload as it does on returning to it;
        // the new offer then appears.
        ReflectionHelpers.callInstanceMethod(list, "onRestart");
        AppDriver.waitFor("the new offer", () -> rows.getAdapter().getItemCount() == 1);
        // its flag opens 发红包 for the offer's first envelope
        View flag = row(rows, 0).findViewById(R.id.redbag_flag);
        assertEquals(View.VISIBLE, flag.getVisibility());
        flag.performClick();
        Intent redbag = shadowOf(list).getNextStartedActivity();
        assertEquals(SendRedBagActivity.class.getName(), redbag.getComponent().getClassName());
        // The flag opens 发红包 for the offer that was just stored.
        assertEquals(stored.get("specialFreightId").getAsInt(), redbag.getIntExtra("intent_object", 0));
    }

    @Test
    public void aDriverSendsNoEnvelopeOnOffers() {
        int companyOffer = offer(ownerToken, "" + companyId, "60", today());
        offer(driverToken, null, "80", today());
        JsonObject envelope = new JsonObject();
        envelope.addProperty("specialFreightId", companyOffer);
        backend.table("redEnvelope", "redEnvelopeId").insert(envelope);
        // Switches to the driver and drops user_company, so no company is chosen.
        useSession(driver, driverToken);
        prefs().removeKey("user_company");

        SpecialOfferActivity list = home(AppDriver.startWithRegions(), 3);
        RecyclerView rows = list.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("offers", () -> rows.getAdapter().getItemCount() == 2);
        // his own offer has no company to send one in the name of; the company's flag opens nothing for him
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.redbag_flag).getVisibility());
        row(rows, 1).findViewById(R.id.redbag_flag).performClick();
        // The company offer's flag starts nothing for the driver.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void nativeDetailListsTheOfferFigures() {
        offer(driverToken, null, "80", today());
        // Listed through the API with the owner's token; the first entry is parsed into the shared
        // Constants.specialFreight before the screen is built.
        JsonObject listed = call(backend, ownerToken, "GET", "/api/specialFreights", null).getAsJsonArray("content").get(0).getAsJsonObject();
        Constants.specialFreight = new Gson().fromJson(listed, SpecialFreight.class);
        // No screen of the app opens it (an offer's row opens SpecialOfferH5Activity).
        SpecialOfferDetailActivity detail = Robolectric.buildActivity(SpecialOfferDetailActivity.class).setup().get();
        assertEquals("河南省郑州", text(detail.getWindow().getDecorView(), R.id.begin_city));
        ListView figures = detail.findViewById(R.id.offer_list);
        // The screen lists 7 figures; the first is the volume price, shown per cubic metre.
        assertEquals(7, figures.getCount());
        View first = figures.getAdapter().getView(0, null, figures);
        assertEquals("泡货", text(first, R.id.info_label));
        assertEquals("80元/方", text(first, R.id.info_value));
    }

    // --- the backend's own paths ---

    /** An offer from 郑州 to 南京 posted as PublishSpecialOfferActivity posts it. */
    private int offer(String token, String company, String volumePrice, String endTime) {
        SpecialFreightRequest request = new SpecialFreightRequest();
        request.originAddress = "河南省郑州";
        request.originCityId = "113";
        request.targetCityNames = "南京";
        request.targetCityIds = "106";
        // "80" is parsed into the request's volume price; the list shows it as 80元/方.
        request.volumeCargo = Double.parseDouble(volumePrice);
        request.trunkCount = 1;
        request.discount = "九折";
        request.endTime = endTime;
        // Passed as null for the driver, whose offers carry no company.
        request.companyId = company;
        return call(backend, token, "POST", "/api/specialFreight", request.toString()).getAsJsonObject("content")
                .get("specialFreightId").getAsInt();
    }

    private static String today() {
        // Today's local date followed by 23:59:59, the same end time the publish form is expected
        // to store.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:59";
    }
}
