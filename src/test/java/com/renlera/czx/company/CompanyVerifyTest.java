/*
 * Robolectric tests drive the company verification screen opened from the Mine tab, against a
 * fresh in-process backend. One test fills the form as a manufacturer and checks the stored
 * company and its link to the owner. The other submits step by step to show the order in which the
 * screen reports missing fields. pick() feeds a picture to one image slot without waiting for its
 * upload.
 */
package com.renlera.czx.company;

import static com.renlera.czx.AppDriver.answer;
import static com.renlera.czx.AppDriver.choose;
import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.type;
import static com.renlera.czx.company.CompanyApp.next;
import static com.renlera.czx.company.CompanyApp.picture;
import static com.renlera.czx.company.CompanyApp.start;
import static com.renlera.czx.company.CompanyApp.tab;
import static com.renlera.czx.company.CompanyApp.toast;
import static com.renlera.czx.company.CompanyApp.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyIdentifyActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.photos.PhotosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A company verifies itself from Mine › 我的企业, with the screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class CompanyVerifyTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Starts the app as the given user, goes to tab 4 and opens the verification entry.
     */
    private CompanyIdentifyActivity openVerification(JsonObject user) {
        MainActivity main = start(backend, user);
        tab(main, 4);
        click(main, R.id.mine_company_set);
        return next(main, CompanyIdentifyActivity.class);
    }

    /**
     * Unlike the pick in CompanyMineTest, this one does not wait for the upload to finish.
     */
    static void pick(CompanyIdentifyActivity screen, int imageId, String path) {
        click(screen, imageId);
        choose("图库选择");
        answer(screen, PhotosActivity.class, new Intent().putExtra("photo", path));
    }

    @Test
    public void aManufacturerVerifiesWithoutARoadTransportLicence() throws Exception {
        JsonObject owner = user(backend, "13800000001", "厂家");
        CompanyIdentifyActivity screen = openVerification(owner);
        type(screen, R.id.company_name, "郑州重型机械有限公司");
        type(screen, R.id.company_credit_code, "91410100MA44");
        type(screen, R.id.company_address, "郑州市金水区");
        type(screen, R.id.open_bank_name, "工商银行");
        type(screen, R.id.open_bank_account, "6222020200001");
        // No road transport licence is picked, and a manufacturer must still be able to submit.
        pick(screen, R.id.company_running_card, picture("licence.jpg", "licence"));
        pick(screen, R.id.company_logo, picture("logo.jpg", "logo"));
        pick(screen, R.id.company_door_img, picture("door.jpg", "door"));

        click(screen, R.id.submit_confirm);
        toast("提交成功");
        // A successful submit closes the screen.
        assertTrue(screen.isFinishing());
        JsonObject company = backend.table("company", "companyId").all().get(0);
        assertEquals("郑州重型机械有限公司", company.get("fullname").getAsString());
        assertEquals("厂家", company.get("category").getAsString());
        assertEquals("2", company.get("ifCompany").getAsString());
        assertTrue(company.get("businessLicenseImg").getAsString().contains("upload/"));
        // The manufacturer sent no road licence, so the field is missing altogether rather than
        // empty.
        assertTrue(!company.has("transportCertficateImg"));
        JsonObject link = backend.table("userCompany", "userCompanyId").all().get(0);
        // Verifying also links the submitting user to the new company.
        assertEquals(owner.get("userId").getAsInt(), link.get("userId").getAsInt());
    }

    @Test
    public void verificationChecksBankAndPhotos() throws Exception {
        CompanyIdentifyActivity screen = openVerification(user(backend, "13800000002", "三方物流"));
        // The name, credit code and address are left empty, yet the first complaint is the bank
        // name, so those fields are not checked before it.
        click(screen, R.id.submit_confirm);
        toast("请输入开户行名称");
        type(screen, R.id.open_bank_name, "工商银行");
        click(screen, R.id.submit_confirm);
        toast("请输入开户行账号");
        type(screen, R.id.open_bank_account, "6222020200001");
        click(screen, R.id.submit_confirm);
        toast("请上传营业执照");
        pick(screen, R.id.company_running_card, picture("licence.jpg", "licence"));
        click(screen, R.id.submit_confirm);
        // For this logistics user the road transport licence is required, unlike for the
        // manufacturer above.
        toast("请上传道路运输证");
        pick(screen, R.id.road_transform_cardiv, picture("road.jpg", "road"));
        click(screen, R.id.submit_confirm);
        toast("请上传公司LOGO");
        pick(screen, R.id.company_logo, picture("logo.jpg", "logo"));
        click(screen, R.id.submit_confirm);
        toast("请上传门头照片");
        // Every refused submit left the company table empty.
        assertTrue(backend.table("company", "companyId").all().isEmpty());
        // After the last refusal the screen must still be open.
        AppDriver.waitFor("screen still open", () -> !screen.isFinishing());
    }
}
