/*
 * Drives the rating screen for a finished order from the shipper's dashboard. An empty save is
 * refused, a touch sets the score, a photo is picked from the gallery, and a full save stores a
 * comment row and updates the order. OrderTestBase supplies the backend, the shipper party and the
 * order used here.
 */
package com.renlera.czx.order;

import static com.renlera.czx.AppDriver.click;
import static com.renlera.czx.AppDriver.text;
import static com.renlera.czx.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.CommentDriverActivity;
import com.renlera.photos.PhotosActivity;
import com.renlera.photos.util.ImageSelect;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The shipper rates the driver of a finished order: text required, a score, a photo. */
public class CommentTest extends OrderTestBase {

    @Before
    public void finished() {
        // Before each test, sets the order to state 4, deliveryState 3, payState 2 and
        // commentState 0, so it is listed under the shipper's comment tile.
        OrderApp.at(order, 4, 3, 2, 0);
    }

    @Test
    public void theShipperRatesTheDriverWithAScoreAndAPhoto() throws Exception {
        Activity list = OrderApp.tile(OrderApp.dashboard(backend, shipper), R.id.boss_comment);
        // The boss_comment tile lists one order, and that row's third button opens the driver
        // rating screen.
        click(OrderApp.rows(list, 1).get(0).findViewById(R.id.order_btn3));
        CommentDriverActivity rating = AppDriver.next(list);

        click(rating.findViewById(R.id.save_confirm));
        waitForToast("请输入评价内容");
        // Saving with no text only toasts; the comment table stays empty.
        assertTrue(backend.table("comment", "commentId").all().isEmpty());

        // An ACTION_DOWN at x 2000 on the rating bar picks the top level; the saved score below
        // reads 5.0.
        rating.findViewById(R.id.comment_rating).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2000, 10, 0));
        assertEquals("非常满意", text(rating, R.id.comment_level));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.jpg");
        // The photo is a small file in the app's cache dir, and the storage permission is granted
        // before the grid is tapped.
        Files.write(photo.toPath(), "photo bytes".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = rating.findViewById(R.id.comment_photos);
        photos.performItemClick(null, 0, 0);
        AppDriver.choose("图库选择");
        ShadowActivity.IntentForResult picker = shadowOf(rating).getNextStartedActivityForResult();
        assertEquals(PhotosActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The chosen path goes into the static ImageSelect.mSelectedImage before the OK result is
        // sent, since the result intent itself is empty.
        ImageSelect.mSelectedImage.add(photo.getPath());
        shadowOf(rating).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        // After one chosen photo, the grid holds two cells.
        assertEquals(2, photos.getAdapter().getCount());

        ((EditText) rating.findViewById(R.id.comment_context)).setText("准时送达，货物完好");
        click(rating.findViewById(R.id.save_confirm));
        waitForToast("评论成功");
        assertTrue(rating.isFinishing());
        JsonObject comment = backend.table("comment", "commentId").all().get(0);
        assertEquals("5.0", comment.get("score").getAsString());
        assertEquals("发货", comment.get("type").getAsString());
        assertEquals("准时送达，货物完好", comment.get("content").getAsString());
        assertEquals(shipper.company.get("companyId").getAsString(), comment.get("companyId").getAsString());
        // The imgs field names a page the backend serves with the bytes written above, so the
        // upload carried the photo itself.
        assertEquals("photo bytes", AppDriver.page(backend, comment.get("imgs").getAsString()));
        // Saving also sets the order's commentState to 3.
        assertEquals(3, order.get("commentState").getAsInt());
    }
}
