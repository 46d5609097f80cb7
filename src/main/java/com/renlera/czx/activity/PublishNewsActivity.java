/*
 * Composes a post from text, the chosen photos and the cached location, then sends it after
 * uploading the photos in order. Photos are picked in PhotosActivity, and the selection is
 * exchanged through the static list ImageSelect.mSelectedImage. A send runs as a chain. For each
 * photo it requests a key, uploads with the token fetched in requestData, appends the resulting
 * URL and moves on. When photoIndex reaches the photo count, the topic is posted with the URLs
 * joined by commas. A failed step ends the chain, hides the loading view and shows a message.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.renlera.czx.R;
import com.renlera.czx.adapter.PhotosChoiceAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.request.CreateTopicRequest;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.UnScrollGridView;
import com.renlera.photos.PhotosActivity;
import com.renlera.photos.util.ImageSelect;

import java.util.ArrayList;

/**
 * 发布动态: text, photos and the place it is posted from; the photos are uploaded one by one
 * before the post is sent.
 */
public class PublishNewsActivity extends BaseActivity {

    /**
     * Request code for the photo picker, checked in onActivityResult.
     */
    private final int REQUEST_PHOTO = 1;

    private EditText publishContent;
    private final ArrayList<String> photos = new ArrayList<>();
    private PhotosChoiceAdapter photosAdapter;
    private final CreateTopicRequest request = new CreateTopicRequest();
    /**
     * Filled by the "uptoken" reply. Every upload in the chain reads it.
     */
    private String upToken;
    /**
     * Built up as ",url1,url2". The leading comma is dropped when the post is sent.
     */
    private String imageUrls = "";
    /**
     * Index of the photo being uploaded. It is reset to 0 on each send.
     */
    private int photoIndex;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_publishnews);
        // Empties the static selection so that picks from an earlier screen do not carry into the
        // picker.
        ImageSelect.mSelectedImage.clear();
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) findViewById(R.id.title)).setText("发布动态");
        publishContent = findViewById(R.id.publish_content);
        photosAdapter = new PhotosChoiceAdapter(this, photos);
        ((UnScrollGridView) findViewById(R.id.publish_photos)).setAdapter(photosAdapter);
        request.type = "动态";
        // The location cached under "baidu_location". When none is stored, lat, lng and address
        // stay unset and the address label is not filled.
        BDLocation location = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
        if (location != null) {
            request.lat = location.getLatitude();
            request.lng = location.getLongitude();
            request.address = location.getCity();
            ((TextView) findViewById(R.id.address_detail)).setText(location.getCity());
        }
    }

    @Override
    protected void addViewListener() {
        ((UnScrollGridView) findViewById(R.id.publish_photos)).setOnItemClickListener((parent, view, position, id) -> {
            // The tile after the last photo is the add tile. The current photos are copied into
            // the shared selection first, so the picker starts from them.
            if (position == photos.size()) {
                ImageSelect.mSelectedImage.clear();
                ImageSelect.mSelectedImage.addAll(photos);
                Bundle bundle = new Bundle();
                bundle.putBoolean("single", false);
                goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
            }
        });
        findViewById(R.id.right_tv).setOnClickListener(v -> {
            if (TextUtils.isEmpty(publishContent.getText())) {
                showToast("请输入动态内容");
                return;
            }
            showLoading();
            // Each send restarts from the first photo with no URLs, so a retry after a failure
            // uploads every photo again.
            photoIndex = 0;
            imageUrls = "";
            uploadNext();
        });
    }

    @Override
    protected void requestData() {
        getData(HttpConfig.REQUEST_QINIU_UPTOKEN, null, new VolleyCallBack("uptoken", responseCallBack));
    }

    private void uploadNext() {
        // While photos remain, a key is fetched for the next one. The "upkey" reply starts that
        // photo's upload, and the upload callback calls this method again.
        if (photoIndex < photos.size()) {
            getData(HttpConfig.REQUEST_QINIU_KEY, null, new VolleyCallBack("upkey", responseCallBack));
            return;
        }
        request.content = publishContent.getText().toString();
        // For example, two uploads give ",A,B", which becomes "A,B". With no photos imgs is null.
        request.imgs = imageUrls.length() > 0 ? imageUrls.substring(1) : null;
        postAuthorData(HttpConfig.REQUEST_CREATE_TOPIC, request.toString(), new VolleyCallBack("publish", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String message) {
            switch (tag) {
                case "uptoken":
                    upToken = json.getAsJsonObject("content").get("upToken").getAsString();
                    break;
                case "upkey":
                    String key = json.getAsJsonObject("content").get("key").getAsString();
                    // Uploads the photo at photoIndex under the key the server just returned.
                    QiniuUpload.getInstance().UploadImage(photos.get(photoIndex), key, upToken, (k, info, response) -> uploaded(k, info));
                    break;
                case "publish":
                    published();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // A publish reply with no data still counts as success. For the other tags it ends the
            // chain.
            if ("publish".equals(tag)) {
                published();
            } else {
                dismissLoading();
                showToast(message);
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            dismissLoading();
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            dismissLoading();
            showToast(message);
        }
    };

    private void uploaded(String key, ResponseInfo info) {
        if (info.isOK()) {
            // With key "k", this appends "," + QINIU_URL + "k" and moves on to the next photo.
            imageUrls = imageUrls + "," + HttpConfig.QINIU_URL + key;
            photoIndex++;
            uploadNext();
        } else {
            // A failed upload stops the chain. The post is not sent.
            dismissLoading();
            showToast("上传图片失败");
        }
    }

    private void published() {
        dismissLoading();
        showToast("发布成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick replaces the list. A cancel keeps the current photos.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTO) {
            photos.clear();
            // The list is refilled from the picker's shared selection, not from the result intent.
            photos.addAll(ImageSelect.mSelectedImage);
            photosAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
