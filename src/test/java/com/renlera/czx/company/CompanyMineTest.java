/*
 * Robolectric tests cover the owner's company page, its management hub and the screen that updates
 * a verified company, each against a fresh in-process backend. The owner is created in setup with
 * no company, and each test registers the company it needs. The update test uses pick() to wait
 * for every picture to reach the backend before the next step, since licence recognition and the
 * final submit both depend on uploads that have finished.
 */
package com.renlera.czx.company;

import static com.renlera.czx.AppDriver.answer;
import static com.renlera.czx.AppDriver.choose;
import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.company.CompanyApp.company;
import static com.renlera.czx.company.CompanyApp.myCompany;
import static com.renlera.czx.company.CompanyApp.next;
import static com.renlera.czx.company.CompanyApp.picture;
import static com.renlera.czx.company.CompanyApp.settle;
import static com.renlera.czx.company.CompanyApp.toast;
import static com.renlera.czx.company.CompanyApp.upload;
import static com.renlera.czx.company.CompanyApp.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyDetailActivity;
import com.renlera.czx.activity.CompanyDetailH5Activity;
import com.renlera.czx.activity.CompanyIdentifyUpdateActivity;
import com.renlera.photos.PhotosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** My company (its page and hub) and updating the verification, from Mine › 我的企业. */
@RunWith(RobolectricTestRunner.class)
public class CompanyMineTest {
    private Backend backend;
    private JsonObject owner;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No company is made here, so each test registers the one it needs.
        owner = user(backend, "13800000011", "三方物流");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void myCompanyShowsItsPageAndItsHub() throws Exception {
        int id = company(backend, owner, "中原物流有限公司", null).get("companyId").getAsInt();
        CompanyDetailH5Activity page = myCompany(backend, owner);
        assertEquals("我的企业", text(page, R.id.title));
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The web page must load the company's address with the viewer's userId as query, for
        // example "/company/1?userId=" followed by the owner's id.
        assertTrue(url, url.endsWith("/company/" + id + "?userId=" + owner.get("userId").getAsInt()));

        click(page, R.id.company_manage);
        CompanyDetailActivity hub = next(page, CompanyDetailActivity.class);
        AppDriver.waitFor("the company", () -> "中原物流有限公司".equals(text(hub, R.id.company_name)));
        // These texts come from data the user and company helpers seed, not from anything entered
        // in this test.
        assertEquals("联系人：用户0011", text(hub, R.id.contact_name));
        assertEquals("地址：郑州市金水区", text(hub, R.id.company_address));
    }

    /** Picks a picture for one slot and waits until the screen has uploaded it. */
    private void pick(CompanyIdentifyUpdateActivity screen, int imageId, String path) {
        // Counts uploaded files before the pick and waits until the count grows, so each picture
        // has reached the backend before the next step.
        int files = backend.table("qiniu_file", "fileId").all().size();
        click(screen, imageId);
        choose("图库选择");
        answer(screen, PhotosActivity.class, new Intent().putExtra("photo", path));
        AppDriver.waitFor("upload", () -> backend.table("qiniu_file", "fileId").all().size() > files);
        settle();
    }

    @Test
    public void updateReadsTheLicenceAndSavesNewPictures() throws Exception {
        String licence = picture("licence.jpg", "licence of 中原物流");
        // The licence picture is uploaded and registered with the company, so the screen can later
        // recognise the same file.
        company(backend, owner, "中原物流有限公司", upload(backend, owner, licence));
        CompanyDetailH5Activity page = myCompany(backend, owner);
        click(page, R.id.company_verify);
        CompanyIdentifyUpdateActivity screen = next(page, CompanyIdentifyUpdateActivity.class);
        // The form opens prefilled from the stored company, which is why the bank name is already
        // there.
        assertEquals("工商银行", ((EditText) screen.findViewById(R.id.open_bank_name)).getText().toString());

        pick(screen, R.id.company_running_card, picture("other.jpg", "some other picture"));
        // A picture that is not a recognised licence is refused with a toast.
        toast("无法识别营业执照，请重新上传");
        ((EditText) screen.findViewById(R.id.company_name)).setText("");
        pick(screen, R.id.company_running_card, licence);
        AppDriver.waitFor("licence read", () -> ((EditText) screen.findViewById(R.id.company_name)).length() > 0);
        assertEquals("中原物流有限公司", ((EditText) screen.findViewById(R.id.company_name)).getText().toString());

        // Concatenating with "" turns the stored element into text, including when logo is absent.
        // Company 1 is the only company in this test.
        String oldLogo = "" + backend.table("company", "companyId").get(1).get("logo");
        pick(screen, R.id.company_logo, picture("logo.jpg", "new logo"));
        pick(screen, R.id.road_transform_cardiv, picture("road.jpg", "road licence"));
        pick(screen, R.id.company_door_img, picture("door.jpg", "door"));
        click(screen, R.id.submit_confirm);
        toast("提交成功");
        JsonObject stored = backend.table("company", "companyId").get(1);
        assertTrue(stored.get("logo").getAsString().contains("upload/"));
        // The submitted logo must be a new upload, not the one stored before.
        assertNotEquals(oldLogo, stored.get("logo").getAsString());
        assertTrue(stored.get("transportCertficateImg").getAsString().contains("upload/"));
    }
}
