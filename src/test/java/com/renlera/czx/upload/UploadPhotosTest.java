/*
 * Drives the app's photo and video pickers under Robolectric against a backend that is started for
 * each test and stopped after it. setUp writes two 8×8 PNGs and two MP4 files into the DCIM folder
 * and registers them with AppDriver.mediaStore, so every picker grid shows those files at fixed
 * positions. Each test walks from the splash screen to a screen with a photo grid. It then uses
 * openPicker to tap the grid's last cell and a menu item, and hands the picker's result back with
 * giveBack. Uploads are checked by reading the backend's qiniu_file rows through stored, which
 * maps an address back to the saved bytes.
 */
package com.renlera.czx.upload;

import static com.renlera.czx.AppDriver.clickPosition;
import static com.renlera.czx.AppDriver.giveBack;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.BeginVideoActivity;
import com.renlera.czx.activity.CompanyDetailH5Activity;
import com.renlera.czx.activity.CompanyShowActivity;
import com.renlera.czx.activity.EdittextActivity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.PublishGoodsActivity;
import com.renlera.czx.activity.PublishGoodsRemarkActivity;
import com.renlera.czx.activity.fragment.MineFragment;
import com.renlera.czx.model.GoodsBundle;
import com.renlera.czx.response.UserInfo;
import com.renlera.photos.GalleryActivity;
import com.renlera.photos.GallerySingleActivity;
import com.renlera.photos.PhotosActivity;
import com.renlera.photos.VideoActivity;
import com.renlera.photos.util.ImageSelect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Table;

/** Photos picked on the device, uploaded through the Qiniu SDK to the backend stand-in and shown from it. */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotosTest {
    /**
     * A new backend for each test; the tests read its company, qiniu_token and qiniu_file tables
     * directly to check what the app sent.
     */
    private Backend backend;
    /**
     * Paths of the two pictures in the order they were written; picker position i selects
     * deviceImages.get(i), which the order assertions rely on.
     */
    private final List<String> deviceImages = new ArrayList<>();
    /**
     * The 100 MB film at index 0 and the short clip at index 1, so video picker position 0 is the
     * one the showcase refuses.
     */
    private final List<String> deviceVideos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // mSelectedImage is a static list shared by the pickers and the screens; clearing it keeps
        // a selection left by an earlier test from showing up as already picked.
        ImageSelect.mSelectedImage.clear();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // Two small pictures of different colours, newest first as the media store lists them.
        int[] colours = {0xFF3366, 0x33AA55};
        for (int i = 0; i < colours.length; i++) {
            // Each image is filled with one colour, so the two files differ byte for byte and an
            // upload of the wrong file fails the comparison.
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, colours[i]);
                }
            }
            File file = new File(dcim, "photo" + i + ".png");
            ImageIO.write(image, "png", file);
            deviceImages.add(file.getPath());
        }
        // A short clip, and one of exactly 100 MB (a sparse file) that the showcase refuses.
        File clip = new File(dcim, "clip.mp4");
        // These eleven bytes are what showcasePhotoAndVideoUploadFromMine expects to find stored
        // for the video.
        Files.write(clip.toPath(), "video bytes".getBytes("UTF-8"));
        File film = new File(dcim, "film.mp4");
        try (RandomAccessFile out = new RandomAccessFile(film, "rw")) {
            // setLength extends the file without writing data, giving exactly 100 × 1024 × 1024 =
            // 104,857,600 bytes, the size the showcase rejects with its 100M toast.
            out.setLength(100L * 1024 * 1024);
        }
        deviceVideos.add(film.getPath());
        deviceVideos.add(clip.getPath());
        AppDriver.mediaStore(deviceImages, deviceVideos);
        // Picking from shared storage needs the write permission granted on the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Job: a shipper adds two photos to a cargo's remark (我要发货 › 备注); they upload one at a time. */
    @Test
    public void remarkPhotosArePickedUploadedAndShown() throws Exception {
        PublishGoodsRemarkActivity remark = openRemark();

        GridView photosGrid = remark.findViewById(R.id.goods_photos);
        PhotosActivity picker = openPicker(remark, photosGrid, "图库选择");
        GridView pickerGrid = picker.findViewById(R.id.photos_grid);
        // Two cells, one for each image from setUp; the picker grid adds no extra cell.
        assertEquals(2, pickerGrid.getAdapter().getCount());
        // Tapping position 1 before 0 makes the selection order differ from the gallery order,
        // which the check on mSelectedImage.get(0) below detects.
        clickPosition(pickerGrid, 1);
        clickPosition(pickerGrid, 0);
        TextView done = picker.findViewById(R.id.photos_done);
        // The done label counts the picked photos: 完成(2) after two taps.
        assertEquals("完成(2)", done.getText().toString());
        done.performClick();
        giveBack(remark, picker);
        // The picker keeps the order of the taps.
        assertEquals(deviceImages.get(1), ImageSelect.mSelectedImage.get(0));
        // Three cells: the two picked photos plus the trailing add cell that openPicker taps.
        assertEquals(3, photosGrid.getAdapter().getCount());

        remark.findViewById(R.id.submit_confirm).performClick();
        // Submitting uploads the photos and then finishes the screen; polling isFinishing waits
        // until the asynchronous uploads are over.
        AppDriver.waitFor("uploads", remark::isFinishing);
        GoodsBundle sent = shadowOf(remark).getResultIntent().getParcelableExtra("intent_object");
        // The result carries the uploaded addresses joined by commas, one per photo, in the order
        // of mSelectedImage; that is why urls[i] can be checked against mSelectedImage.get(i).
        String[] urls = sent.imgs.split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(new File(ImageSelect.mSelectedImage.get(i)).toPath()),
                    stored(urls[i], "http://images.app.example/"));
        }
    }

    /** Job: from the start, Mine › 我的企业 › 企业展示; a photo and a video go up and come back on the next visit. */
    @Test
    public void showcasePhotoAndVideoUploadFromMine() throws Exception {
        JsonObject company = signInWithCompany();
        CompanyDetailH5Activity myCompany = myCompany();
        myCompany.findViewById(R.id.company_show).performClick();
        CompanyShowActivity show = AppDriver.next(myCompany);
        GridView grid = show.findViewById(R.id.publish_photos);

        PhotosActivity picker = openPicker(show, grid, "图库选择");
        clickPosition(picker.findViewById(R.id.photos_grid), 0);
        picker.findViewById(R.id.photos_done).performClick();
        giveBack(show, picker);
        // openPicker returns a PhotosActivity; the cast holds because the video menu item starts
        // VideoActivity.
        VideoActivity videos = (VideoActivity) openPicker(show, grid, "视频选择");
        assertEquals("选择视频", ((TextView) videos.findViewById(R.id.title)).getText().toString());
        // Position 1 is the short clip; the video picker returns its path in the photo extra as
        // soon as it is tapped, with no done button.
        clickPosition(videos.findViewById(R.id.photos_grid), 1);
        assertEquals(deviceVideos.get(1), shadowOf(videos).getResultIntent().getStringExtra("photo"));
        giveBack(show, videos);
        // One photo, one video and the add cell.
        assertEquals(3, grid.getAdapter().getCount());
        // its 手机号 editor takes the type and length it is given: digits, 11 at most
        AppDriver.click(show, R.id.edit_company_mobile);
        EditText mobile = AppDriver.<EdittextActivity>nextForResult(show).findViewById(R.id.edittext_value);
        // Fifteen digits are typed and eleven are kept: the editor clips the text to the length
        // the showcase passed it.
        mobile.setText("138001380001234");
        assertEquals(InputType.TYPE_CLASS_NUMBER, mobile.getInputType());
        assertEquals("13800138000", mobile.getText().toString());

        show.findViewById(R.id.save_confirm).performClick();
        AppDriver.waitFor("saved", show::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reads the company row by its id to see what the save sent.
        JsonObject saved = backend.table("company", "companyId").get(company.get("companyId").getAsInt());
        String image = saved.get("imgs").getAsString();
        String video = saved.get("video").getAsString();
        // The showcase uploads to a different host from the remark screen, so stored is given that
        // host to find the keys.
        assertArrayEquals(Files.readAllBytes(new File(deviceImages.get(0)).toPath()), stored(image, "http://media.service.example/"));
        assertArrayEquals("video bytes".getBytes("UTF-8"), stored(video, "http://media.service.example/"));

        // The next visit shows both from the stand-in, the video first; its cell opens the player.
        myCompany.findViewById(R.id.company_show).performClick();
        // A new visit builds a new CompanyShowActivity, which loads the saved image and video from
        // the backend rather than from the earlier screen.
        CompanyShowActivity again = AppDriver.next(myCompany);
        GridView shown = again.findViewById(R.id.publish_photos);
        // Three cells again, for the video, the photo and the add cell; the wait covers the load
        // from the backend.
        AppDriver.waitFor("showcase", () -> shown.getAdapter().getCount() == 3);
        clickPosition(shown, 0);
        BeginVideoActivity player = AppDriver.next(again);
        // The player gets the saved video's address as its url extra.
        assertEquals(video, player.getIntent().getStringExtra("url"));
        clickPosition(shown, 1);
        GallerySingleActivity single = AppDriver.next(again);
        ViewGroup pager = single.findViewById(R.id.gallery_pager);
        // The single-photo gallery loads the image asynchronously; the first pager child only has
        // a drawable once the download from the backend's address is done.
        AppDriver.waitFor("image from the stand-in", () -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }

    /** The showcase takes one video, and only one under 100 MB. */
    @Test
    public void showcaseRefusesA100MVideoAndASecondVideo() {
        signInWithCompany();
        CompanyDetailH5Activity myCompany = myCompany();
        myCompany.findViewById(R.id.company_show).performClick();
        CompanyShowActivity show = AppDriver.next(myCompany);
        GridView grid = show.findViewById(R.id.publish_photos);
        PhotosActivity videos = openPicker(show, grid, "视频选择");
        // Position 0 is the 100 MB film, which the showcase rejects when the result comes back.
        clickPosition(videos.findViewById(R.id.photos_grid), 0);
        giveBack(show, videos);
        assertEquals("视频最大选择100M,请重新选择", ShadowToast.getTextOfLatestToast());
        // Only the add cell remains, so the refused video was not added.
        assertEquals(1, grid.getAdapter().getCount());

        videos = openPicker(show, grid, "视频选择");
        clickPosition(videos.findViewById(R.id.photos_grid), 1);
        giveBack(show, videos);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is now the last cell, the add cell; asking for a second video while one is
        // present gives the one-video toast.
        clickPosition(grid, 1);
        AppDriver.choose("视频选择");
        assertEquals("视频只能上传一个，请先删除视频", ShadowToast.getTextOfLatestToast());
    }

    /** Opened for a result, the gallery lets the user drop a photo; the screen keeps the rest. */
    @Test
    public void galleryDropsAPickedPhoto() {
        PublishGoodsRemarkActivity remark = openRemark();
        GridView photosGrid = remark.findViewById(R.id.goods_photos);
        PhotosActivity picker = openPicker(remark, photosGrid, "图库选择");
        clickPosition(picker.findViewById(R.id.photos_grid), 0);
        // Picks deviceImages 0 and then 1, so mSelectedImage holds them in that order.
        clickPosition(picker.findViewById(R.id.photos_grid), 1);
        picker.findViewById(R.id.photos_done).performClick();
        giveBack(remark, picker);

        // Position 1 is the second picked photo; tapping it starts GalleryActivity for a result.
        clickPosition(photosGrid, 1);
        Intent intent = shadowOf(remark).peekNextStartedActivityForResult().intent;
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, intent);
        // The gallery is built from the started intent by hand, and the calling activity is set on
        // its shadow so that the result it sets can be handed back to remark by giveBack.
        shadowOf(controller.get()).setCallingActivity(remark.getComponentName());
        GalleryActivity gallery = controller.setup().get();
        // 2/2: the second of two photos is shown.
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.title)).getText().toString());
        gallery.findViewById(R.id.gallery_delete).performClick();
        // After the delete one photo is left, so the counter reads 1/1.
        assertEquals("1/1", ((TextView) gallery.findViewById(R.id.title)).getText().toString());
        gallery.onBackPressed();
        giveBack(remark, gallery);
        // Only the first picked photo survives; the dropped one is removed from the shared list.
        assertEquals(java.util.Collections.singletonList(deviceImages.get(0)), ImageSelect.mSelectedImage);
        // One photo plus the add cell.
        assertEquals(2, photosGrid.getAdapter().getCount());
    }

    /** An upload the stand-in refuses (a token it never issued) stops the chain with 上传图片失败. */
    @Test
    public void refusedUploadKeepsTheRemarkOpen() {
        PublishGoodsRemarkActivity remark = openRemark();
        PhotosActivity picker = openPicker(remark, remark.findViewById(R.id.goods_photos), "图库选择");
        clickPosition(picker.findViewById(R.id.photos_grid), 0);
        picker.findViewById(R.id.photos_done).performClick();
        giveBack(remark, picker);
        Table tokens = backend.table("qiniu_token", "tokenId");
        // The screen already holds its upload token, because openRemark waited for upToken;
        // deleting the first qiniu_token row makes the backend refuse that token. Removing the row
        // before that wait would let the screen fetch a valid token.
        tokens.remove(tokens.all().get(0).get("tokenId").getAsInt());

        remark.findViewById(R.id.submit_confirm).performClick();
        AppDriver.waitForToast("上传图片失败");
        assertFalse(remark.isFinishing());
        // No file row was written, so the refused upload stored nothing.
        assertTrue(backend.table("qiniu_file", "fileId").all().isEmpty());
    }

    /** The stored bytes of the file whose address is host + key. */
    private byte[] stored(String url, String host) {
        assertTrue(url, url.startsWith(host));
        JsonObject file = backend.table("qiniu_file", "fileId").first("key", url.substring(host.length()));
        assertNotNull("stored " + url, file);
        // Rows keep their bytes Base64-encoded in data; decoding gives the raw file for the byte
        // comparisons.
        return Base64.getDecoder().decode(file.get("data").getAsString());
    }

    /** From the start, Home › 我要发货 › 备注, once the screen has its upload token. */
    private PublishGoodsRemarkActivity openRemark() {
        signInWithCompany();
        MainActivity main = AppDriver.startFromSplash();
        AppDriver.waitFor("the home menu", () -> main.findViewById(R.id.home_menu) != null);
        // Position 4 of the home menu opens PublishGoodsActivity.
        clickPosition(main.findViewById(R.id.home_menu), 4);
        PublishGoodsActivity publish = AppDriver.next(main);
        AppDriver.click(publish, R.id.publish_remark_info);
        PublishGoodsRemarkActivity remark = AppDriver.nextForResult(publish);
        // upToken is read by reflection; the uploads need it, and refusedUploadKeepsTheRemarkOpen
        // relies on it being held before the token row is deleted.
        AppDriver.waitFor("upload token", () -> ReflectionHelpers.getField(remark, "upToken") != null);
        return remark;
    }

    /** From the start, Mine › 我的企业, once Mine knows the user's company. */
    private CompanyDetailH5Activity myCompany() {
        MainActivity main = AppDriver.startFromSplash();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        // Polls the fragments until a MineFragment has its hasCompany field set, and only then
        // taps the company entry.
        AppDriver.waitFor("my company", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && (boolean) ReflectionHelpers.getField(f, "hasCompany")));
        main.findViewById(R.id.mine_company_set).performClick();
        return AppDriver.next(main);
    }

    /** A shipper signed in with a verified company of his own, as MainActivity leaves it; returns the company row. */
    private JsonObject signInWithCompany() {
        // Signs in the fixed mobile as 商户 and creates a company for that user id.
        UserInfo user = AppDriver.signIn(backend, "13800000001", "商户");
        JsonObject company = AppDriver.company(backend, user.userId, "货运公司", "商户");
        // Stores the company's JSON under user_company in preferences.
        AppDriver.prefs().setString("user_company", company.toString());
        return company;
    }

    /** Taps the grid's add cell and the menu item, and opens the picker it starts. */
    private PhotosActivity openPicker(Activity screen, GridView grid, String menuItem) {
        // The last cell is the add cell whatever the count: index 0 on an empty grid, index 2 with
        // two photos.
        clickPosition(grid, grid.getAdapter().getCount() - 1);
        AppDriver.choose(menuItem);
        return AppDriver.nextForResult(screen);
    }
}
