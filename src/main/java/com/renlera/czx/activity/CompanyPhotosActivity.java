/*
 * Runs its network calls through one callback and tells the replies apart by tag: "uptoken",
 * "list", "upkey" and "photo". The upload token is requested once in requestData, and the photo
 * list is fetched again on every onResume. Uploading works as a chain over the shared uploads list
 * and uploadIndex. getQiniuKey requests a key, the "upkey" reply uploads one file, and the "photo"
 * reply advances the index and calls getQiniuKey again. Any error or no-data reply outside "list"
 * ends the chain.
 */
package com.renlera.czx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.PhotoAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.request.PhotoRequest;
import com.renlera.czx.response.AlbumItem;
import com.renlera.czx.response.PhotoItem;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.photos.GallerySingleActivity;
import com.renlera.photos.PhotosActivity;
import com.renlera.photos.util.ImageSelect;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The photos of one album (the AlbumItem under "intent_object"). The tile after the last photo
 * picks images; each picked image is uploaded to Qiniu and added to the album, one after the
 * other, and the list is loaded again when all are in. A photo opens in the gallery.
 */
public class CompanyPhotosActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private GridView photoGrid;

    /**
     * Read from the intent extra in setLayoutView. initView reads albumItem.name and every request
     * reads albumItem.albumId, so the extra must be present.
     */
    private AlbumItem albumItem;
    /**
     * The list that PhotoAdapter is built on. Replies clear and refill this same object rather
     * than replacing it, so the adapter keeps seeing the current data.
     */
    private ArrayList<PhotoItem> photoItems = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    /**
     * Request code for the image picker. onActivityResult acts only on results that carry it.
     */
    final int REQUEST_PHOTO = 1;

    /**
     * Set by the "uptoken" reply and reused for every upload in every chain.
     */
    private String upToken;
    /**
     * Local paths from the last pick. uploadIndex is the position of the path now being uploaded:
     * with three paths it goes 0, 1, 2, and at 3 the chain ends.
     */
    private ArrayList<String> uploads = new ArrayList<>();
    private int uploadIndex;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_companyphotos);
        albumItem = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        photoGrid = (GridView) findViewById(R.id.photo_grid);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Requires albumItem, so this fails if the intent had no "intent_object".
        title.setText(albumItem.name);

        photoAdapter = new PhotoAdapter(mContext, photoItems);
        photoGrid.setAdapter(photoAdapter);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // getData is used here, while the album requests use getAuthorData and postAuthorData.
        getData(HttpConfig.REQUEST_QINIU_UPTOKEN, null, new VolleyCallBack("uptoken", responseCallBack));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the grid after returning from the picker or the
        // gallery.
        getPhotos();
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has one cell more than photoItems. With 4 photos, positions 0 to 3 are
                // photos and position 4 is the add tile.
                if (position == photoItems.size()) {// 点击“+”图标
                    // Clearing the shared selection first means onActivityResult copies only the
                    // images chosen in this pick.
                    ImageSelect.mSelectedImage.clear();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("single", false);
                    goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
                } else {
                    // The gallery receives the image URLs of all photos plus the tapped position,
                    // so it opens on that photo and can move to the others.
                    ArrayList<String> paths = new ArrayList<>();
                    for (PhotoItem item : photoItems) {
                        paths.add(item.img);
                    }
                    Intent intent = new Intent(mContext, GallerySingleActivity.class);
                    intent.putStringArrayListExtra("path", paths);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            }
        });
    }

    protected void getPhotos() {
        HashMap<String, String> params = new HashMap<>();
        params.put("albumId", "" + albumItem.albumId);
        // The album id is sent as a string parameter, and the reply arrives tagged "list".
        getAuthorData(HttpConfig.GET_PHOTOS, params, new VolleyCallBack("list", responseCallBack));
    }

    // 逐张获取七牛key上传，全部完成后重新加载
    private void getQiniuKey() {
        if (uploadIndex < uploads.size()) {
            getData(HttpConfig.REQUEST_QINIU_KEY, null, new VolleyCallBack("upkey", responseCallBack));
        } else {
            dismissLoading();
            showToast("上传成功");
            getPhotos();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves uploads and the loading view
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PHOTO) {
            uploads.clear();
            uploads.addAll(ImageSelect.mSelectedImage);
            // An empty selection starts no chain and shows no loading view.
            if (uploads.size() > 0) {
                uploadIndex = 0;
                showLoading();
                getQiniuKey();
            }
        }
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String message) {
            switch (tag) {
                case "list":
                    photoItems.clear();
                    // Gson turns the "content" array into PhotoItems. If that yields null, the
                    // grid is left empty because the list was already cleared.
                    ArrayList<PhotoItem> items = new Gson().fromJson(json.getAsJsonArray("content"), new TypeToken<ArrayList<PhotoItem>>() {
                    }.getType());
                    if (items != null) {
                        photoItems.addAll(items);
                    }
                    photoAdapter.notifyDataSetChanged();
                    break;
                case "uptoken":
                    upToken = json.getAsJsonObject("content").get("upToken").getAsString();
                    break;
                case "upkey":
                    // This key comes from the server for the image at uploadIndex. The upload
                    // stores the file under it together with the stored token.
                    String upKey = json.getAsJsonObject("content").get("key").getAsString();
                    QiniuUpload.getInstance().UploadImage(uploads.get(uploadIndex), upKey, upToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // On success, the stored image address is HttpConfig.QINIU_URL
                            // followed by the key, and it is posted to the album with the tag
                            // "photo".
                            if (info.isOK()) {
                                PhotoRequest photoRequest = new PhotoRequest();
                                photoRequest.albumId = albumItem.albumId;
                                photoRequest.img = HttpConfig.QINIU_URL + key;
                                postAuthorData(HttpConfig.PHOTO_URL, photoRequest.toString(), new VolleyCallBack("photo", responseCallBack));
                            } else {
                                // A failed upload ends the chain. uploadIndex is not advanced and
                                // the remaining images are not uploaded.
                                dismissLoading();
                                showToast("上传图片失败");
                                LogInfo.error(key + ",\r\n " + info + ",\r\n " + response);
                            }
                        }
                    });
                    break;
                case "photo":
                    // The chain advances only here, after the album post for the current image has
                    // succeeded.
                    uploadIndex++;
                    getQiniuKey();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                // An empty album clears the grid. Any other tag that gets no data ends a running
                // chain and shows the server message.
                case "list":
                    photoItems.clear();
                    photoAdapter.notifyDataSetChanged();
                    break;
                default:
                    dismissLoading();
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            // Applies to every tag. A failure at any step of the upload chain stops it there with
            // the loading view closed.
            dismissLoading();
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // Handled the same way as an error: loading is closed and the message is shown.
            dismissLoading();
            showToast(message);
        }
    };
}
