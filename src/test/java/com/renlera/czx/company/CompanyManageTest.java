/*
 * Robolectric tests drive the owner's company screens against an in-process backend and check both
 * what the screens show and what the backend tables hold afterwards. Each test starts a fresh
 * backend with one owner and one company, opens the owner's company page (directly or through
 * hub()), steps through the screens with the driver helpers, and reads rows back with
 * backend.table. The album, branch and staff tests enter through the management hub, while the
 * showcase test enters from the company page. Two tests cover paging: ten rows per page, then a
 * swipe-delete or a failed load-more between pages.
 */
package com.renlera.czx.company;

import static com.renlera.czx.AppDriver.answer;
import static com.renlera.czx.AppDriver.choose;
import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.giveBack;
import static com.renlera.czx.AppDriver.place;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.company.CompanyApp.company;
import static com.renlera.czx.company.CompanyApp.edit;
import static com.renlera.czx.company.CompanyApp.myCompany;
import static com.renlera.czx.company.CompanyApp.next;
import static com.renlera.czx.company.CompanyApp.picture;
import static com.renlera.czx.company.CompanyApp.resume;
import static com.renlera.czx.company.CompanyApp.rows;
import static com.renlera.czx.company.CompanyApp.settle;
import static com.renlera.czx.company.CompanyApp.swipeDelete;
import static com.renlera.czx.company.CompanyApp.tap;
import static com.renlera.czx.company.CompanyApp.tapRow;
import static com.renlera.czx.company.CompanyApp.toast;
import static com.renlera.czx.company.CompanyApp.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.AddCompanyBranchActivity;
import com.renlera.czx.activity.AddCompanyStaffActivity;
import com.renlera.czx.activity.ChoiceCityAreaActivity;
import com.renlera.czx.activity.ChoiceEndCityActivity;
import com.renlera.czx.activity.CompanyAlbumActivity;
import com.renlera.czx.activity.CompanyBranchActivity;
import com.renlera.czx.activity.CompanyDetailActivity;
import com.renlera.czx.activity.CompanyDetailH5Activity;
import com.renlera.czx.activity.CompanyPhotosActivity;
import com.renlera.czx.activity.CompanyShowActivity;
import com.renlera.czx.activity.CompanyStaffActivity;
import com.renlera.czx.activity.EditCompanyBranchActivity;
import com.renlera.czx.activity.IndustryActivity;
import com.renlera.czx.circle.Circle;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.response.AlbumItem;
import com.renlera.photos.PhotosActivity;
import com.renlera.photos.util.ImageSelect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.Backend;

/** Showcase, albums, branches and staff of my company, from Mine › 我的企业. */
@RunWith(RobolectricTestRunner.class)
public class CompanyManageTest {
    /**
     * Created anew for each test in startBackend and stopped in stopBackend, so no rows carry over
     * between tests.
     */
    private Backend backend;
    private JsonObject owner;
    /**
     * Id of the owner's company. The branch test assumes the table hands out ids in sequence, so
     * the first branch added gets companyId + 1.
     */
    private int companyId;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Granted before any screen opens, since several tests below pick and upload pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        owner = user(backend, "13800000021", "三方物流");
        // The last argument is null, where CompanyMineTest passes an uploaded licence, so this
        // company starts without one.
        companyId = company(backend, owner, "中原物流有限公司", null).get("companyId").getAsInt();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Opens my company page and taps its manage entry, returning the hub that the album, branch
     * and staff tests start from.
     */
    private CompanyDetailActivity hub() {
        CompanyDetailH5Activity page = myCompany(backend, owner);
        click(page, R.id.company_manage);
        return next(page, CompanyDetailActivity.class);
    }

    /**
     * The clicked view is passed as null, so this suits only listeners that read the position or
     * id. The position doubles as the row id, and settle() lets the click's work finish before the
     * test goes on.
     */
    private static void tapCell(android.app.Activity screen, int gridId, int position) {
        ((AdapterView<?>) screen.findViewById(gridId)).performItemClick(null, position, position);
        settle();
    }

    @Test
    public void showcaseSavesNameRegionLinesIndustryAndPhotos() throws Exception {
        CompanyDetailH5Activity page = myCompany(backend, owner);
        click(page, R.id.company_show);
        CompanyShowActivity show = next(page, CompanyShowActivity.class);
        // The name field of the showcase is labelled as a line name, and it is filled from the
        // company's name once loading finishes, hence the wait.
        assertEquals("线路名称", text(show, R.id.lines_name_label));
        AppDriver.waitFor("the company", () -> "中原物流有限公司".equals(text(show, R.id.lines_name)));

        click(show, R.id.edit_lines_name);
        // Tapping the edit icon opens an input, and edit() types the new name into it.
        edit(show, "郑州-北京专线");
        click(show, R.id.edit_company_begin_address);
        // The city picker's result is faked with a place under the "intent_object" key. City 113
        // here becomes the stored deliveryCityId and the route origin.
        answer(show, ChoiceCityAreaActivity.class, new Intent().putExtra("intent_object", place("9", "河南省", "113", "郑州")));
        click(show, R.id.edit_company_lines_dir);
        ArrayList<DistCell> lines = new ArrayList<>();
        lines.add(place("1", "北京市", "101", "北京"));
        // The destination picker returns a list, here a single destination, city 101.
        answer(show, ChoiceEndCityActivity.class, new Intent().putParcelableArrayListExtra("intent_object", lines));
        click(show, R.id.edit_company_profession);
        IndustryActivity industry = next(show, IndustryActivity.class);
        // Confirming before any industry is picked must be refused with a toast.
        click(industry, R.id.right_tv);
        toast("请选择行业");
        tap(industry, "建材");
        click(industry, R.id.right_tv);
        // Hands the industry screen's result back to the showcase, which then shows the chosen
        // industry.
        giveBack(show, industry);
        assertEquals("建材", text(show, R.id.company_profession));
        tapCell(show, R.id.publish_photos, 0);
        // The first photo cell offers a choice of source, and the gallery is picked.
        choose("图库选择");
        // mSelectedImage is a static list, so it is cleared first to keep picks from other tests
        // out of this upload.
        ImageSelect.mSelectedImage.clear();
        ImageSelect.mSelectedImage.add(picture("yard.jpg", "yard"));
        answer(show, PhotosActivity.class, new Intent());

        click(show, R.id.save_confirm);
        toast("保存成功");
        JsonObject stored = backend.table("company", "companyId").get(companyId);
        assertEquals("郑州-北京专线", stored.get("name").getAsString());
        assertEquals(113, stored.get("deliveryCityId").getAsInt());
        // The description joins province and city name: "北京市" + "北京" gives "北京市北京".
        assertEquals("北京市北京", stored.get("routeDescription").getAsString());
        JsonObject route = stored.getAsJsonArray("routes").get(0).getAsJsonObject();
        // Type, origin and target are joined into one string, so a single assertion checks that
        // the route runs from 113 to 101 as the main line.
        assertEquals("主营 113 101", route.get("type").getAsString() + " " + route.get("originCityId").getAsString()
                + " " + route.get("targetCityId").getAsString());
        assertEquals("建材", stored.getAsJsonArray("professions").get(0).getAsJsonObject().get("name").getAsString());
        // The picked photo must have been uploaded, which shows as an upload path in imgs.
        assertTrue(stored.get("imgs").getAsString().contains("upload/"));
    }

    @Test
    public void albumsAreCreatedAndFilledWithPhotos() throws Exception {
        CompanyDetailActivity hub = hub();
        click(hub, R.id.right_tv);
        CompanyAlbumActivity albums = next(hub, CompanyAlbumActivity.class);
        // With no albums yet, cell 0 is the create-album cell. An empty name is refused first,
        // then the same cell is used again with a real name.
        tapCell(albums, R.id.album_grid, 0);
        edit(albums, "");
        toast("相册名称必须输入");
        tapCell(albums, R.id.album_grid, 0);
        edit(albums, "公司风采");
        toast("相册创建成功");
        AdapterView<?> grid = albums.findViewById(R.id.album_grid);
        // Two cells: the new album and the create cell. Tapping cell 0 below opens the album, so
        // the album now sits first.
        assertEquals(2, grid.getAdapter().getCount());

        tapCell(albums, R.id.album_grid, 0);
        CompanyPhotosActivity photos = next(albums, CompanyPhotosActivity.class);
        assertEquals("公司风采", text(photos, R.id.title));
        // Cell 0 of the empty photo grid starts the picking, and both selected pictures are
        // uploaded together.
        tapCell(photos, R.id.photo_grid, 0);
        ImageSelect.mSelectedImage.clear();
        ImageSelect.mSelectedImage.add(picture("a.jpg", "first"));
        ImageSelect.mSelectedImage.add(picture("b.jpg", "second"));
        answer(photos, PhotosActivity.class, new Intent());
        toast("上传成功");
        settle();
        // Three cells: the two uploaded photos plus the add cell.
        assertEquals(3, ((AdapterView<?>) photos.findViewById(R.id.photo_grid)).getAdapter().getCount());
        assertEquals(2, backend.table("photo", "photoId").all().size());
        // The album list is resumed so that it reloads. The grid reference taken earlier still
        // serves, and its first album must now count two photos and show an uploaded cover.
        resume(albums);
        AlbumItem album = (AlbumItem) grid.getAdapter().getItem(0);
        assertEquals(2, album.photoSize);
        assertTrue(album.img.contains("upload/"));
    }

    @Test
    public void branchesAreAddedEditedAndSwipedAway() throws Exception {
        CompanyDetailActivity hub = hub();
        click(hub, R.id.company_children);
        CompanyBranchActivity branches = next(hub, CompanyBranchActivity.class);
        // An empty branch list is announced with a toast.
        toast("暂无分公司");
        click(branches, R.id.right_tv);
        AddCompanyBranchActivity add = next(branches, AddCompanyBranchActivity.class);
        click(add, R.id.edit_branch_name);
        edit(add, "中原物流北京分公司");
        click(add, R.id.edit_company_collect_address);
        answer(add, ChoiceCityAreaActivity.class, new Intent().putExtra("intent_object", place("1", "北京市", "101", "北京")));
        click(add, R.id.save_confirm);
        toast("添加成功");
        // The list is only checked after resuming, which reloads it with the new branch.
        resume(branches);
        assertTrue(rows(branches, R.id.slip_recycler_view).get(0).contains("中原物流北京分公司"));

        tapRow(branches, R.id.slip_recycler_view, 0);
        EditCompanyBranchActivity change = next(branches, EditCompanyBranchActivity.class);
        click(change, R.id.edit_branch_name);
        edit(change, "中原物流北京公司");
        click(change, R.id.save_confirm);
        toast("修改成功");
        // Read by companyId + 1, since the branch is the second company row.
        JsonObject branch = backend.table("company", "companyId").get(companyId + 1);
        assertEquals("中原物流北京公司", branch.get("name").getAsString());
        // Only the name was edited, so the city chosen when adding must survive the update.
        assertEquals(101, branch.get("deliveryCityId").getAsInt());

        resume(branches);
        swipeDelete(branches, R.id.slip_recycler_view, 0);
        toast("删除成功");
        // After the swipe the branch row is gone from the table, not just from the list.
        assertEquals(null, backend.table("company", "companyId").get(companyId + 1));
    }

    /** A branch swiped away after a load-more: the list starts again from its first page, without the branch and without repeats. */
    @Test
    public void branchSwipedAwayAfterLoadMoreLeavesNoRepeats() throws Exception {
        // Twelve branches 分公司1 to 分公司12 are inserted straight into the table with the company as
        // parent, bypassing the add screen.
        for (int i = 1; i <= 12; i++) {
            JsonObject branch = new JsonObject();
            branch.addProperty("name", "分公司" + i);
            branch.addProperty("parentId", companyId);
            backend.table("company", "companyId").insert(branch);
        }
        CompanyDetailActivity hub = hub();
        click(hub, R.id.company_children);
        CompanyBranchActivity branches = next(hub, CompanyBranchActivity.class);
        RecyclerView list = branches.findViewById(R.id.slip_recycler_view);
        // Ten rows on the first page. Scrolling far past the end triggers a load-more that brings
        // the remaining two, for twelve.
        AppDriver.waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100_000);
        AppDriver.waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        // Swipes away the first row, which the check below expects to be 分公司1.
        swipeDelete(branches, R.id.slip_recycler_view, 0);
        toast("删除成功");
        // After the delete the list is back to its first page of ten, not 12 - 1 = 11 rows kept
        // from both pages.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100_000);
        // The next load-more adds only the one branch left beyond the first page: 11 of the
        // remaining 11.
        AppDriver.waitFor("second page", () -> list.getAdapter().getItemCount() == 11);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 11; i++) {
            names.add(text(AppDriver.row(list, i), R.id.branch_name));
        }
        // Eleven distinct names among eleven rows proves no branch was listed twice after the
        // reset.
        assertEquals(11, names.size());
        assertFalse(names.contains("分公司1"));
    }

    /** A friend of the owner's role added as staff from 添加员工, listed and removed. */
    @Test
    public void staffAreAddedFromFriendsListedAndRemoved() throws Exception {
        // The friend has the owner's category, and the add list is expected to show them by
        // nickname.
        JsonObject friend = user(backend, "13800000022", "三方物流");
        friend.addProperty("nickname", "钱师傅");
        // Makes the two users friends, since the add screen lists the owner's friends.
        Circle.friends(backend, "13800000021", "13800000022");
        CompanyDetailActivity hub = hub();
        click(hub, R.id.staff_manager);
        CompanyStaffActivity staff = next(hub, CompanyStaffActivity.class);
        assertEquals("员工管理", text(staff, R.id.title));
        click(staff, R.id.right_tv);
        AddCompanyStaffActivity add = next(staff, AddCompanyStaffActivity.class);
        assertEquals("添加员工", text(add, R.id.title));
        settle();
        // Exactly one row: nickname, the add button's text, then the mobile number.
        assertEquals(java.util.Collections.singletonList("钱师傅 添加 13800000022"), rows(add, R.id.slip_recycler_view));
        tap(add, "添加");
        toast("添加成功");
        // Adding the same friend again is refused as already being staff.
        tap(add, "添加");
        toast("该用户已是企业员工");
        resume(staff);
        // Resuming reloads the staff list, whose first row now starts with the friend's nickname
        // and number.
        assertTrue(rows(staff, R.id.slip_recycler_view).get(0).startsWith("钱师傅 13800000022"));

        swipeDelete(staff, R.id.slip_recycler_view, 0);
        toast("删除成功");
        JsonArray left = new JsonArray();
        // Copies every userCompany link into a JsonArray to count them. One remains after the
        // staff row is swiped away.
        backend.table("userCompany", "userCompanyId").all().forEach(left::add);
        assertEquals(1, left.size());
    }

    /** A load-more of 添加员工 that fails on the network keeps the friends shown, and the next one brings the rest. */
    @Test
    public void failedLoadMoreOfFriendsKeepsThoseShown() throws Exception {
        // Twelve friends, i from 10 to 21, named 好友10 to 好友21, so the list needs a second page of
        // two.
        for (int i = 10; i < 22; i++) {
            AppDriver.user(backend, "138000001" + i, "三方物流", "好友" + i);
            Circle.friends(backend, "13800000021", "138000001" + i);
        }
        CompanyDetailActivity hub = hub();
        click(hub, R.id.staff_manager);
        CompanyStaffActivity staff = next(hub, CompanyStaffActivity.class);
        click(staff, R.id.right_tv);
        AddCompanyStaffActivity add = next(staff, AddCompanyStaffActivity.class);
        RecyclerView list = add.findViewById(R.id.slip_recycler_view);
        AppDriver.waitFor("first page", () -> list.getAdapter().getItemCount() == 10);

        // Points the app at port 1 on the loopback address, so the load-more triggered next fails
        // to connect and shows the network toast.
        System.setProperty("czx.server", "http://127.0.0.1:1");
        list.scrollBy(0, 100_000);
        toast("网络连接失败，请稍后重试");
        // The server is restored right after the failure, before the retry.
        System.setProperty("czx.server", backend.url());
        // The failed load-more must leave the ten rows already shown.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolls up a little, then down to the end again, so a fresh load-more is triggered after
        // the failed one.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100_000);
        AppDriver.waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 12; i++) {
            names.add(text(AppDriver.row(list, i), R.id.user_remark));
        }
        // Twelve distinct remarks: the retry brought the last two friends with no repeats.
        assertEquals(12, names.size());
    }
}
