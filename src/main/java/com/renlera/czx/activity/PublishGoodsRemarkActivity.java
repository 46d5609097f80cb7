/*
 * Lets the user write a goods remark and attach photos, then hands both back to the caller as a
 * GoodsBundle result. On start it requests an upload token and, if the launching intent carries a
 * GoodsBundle, fills in its remark and keeps its image URLs. Photos come from a camera or picker
 * menu behind permission checks, and are mirrored through the shared ImageSelect.mSelectedImage
 * list that the picker and viewer activities use. On submit, getQiniuKey and the "upkey" callback
 * call each other, uploading one photo per round until photoIndex reaches photos.size(); then the
 * result is set and the screen closes.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.PhotosChoiceAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.model.GoodsBundle;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.lib.widget.UnScrollGridView;
import com.renlera.photos.GalleryActivity;
import com.renlera.photos.PhotosActivity;
import com.renlera.photos.util.ImageSelect;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class PublishGoodsRemarkActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_remark)
    EditText goodsRemark;
    @BindView(R.id.goods_photos)
    UnScrollGridView goodsPhotos;
    /**
     * REQUEST_PHOTO serves both the photo viewer and the picker, because both results are read
     * back the same way from ImageSelect.mSelectedImage.
     */
    final int REQUEST_PHOTO = 1;
    final int REQUEST_CAMERA = 3;
    /**
     * Matched in onRequestPermissionsResult, so that the action that asked for the permission runs
     * again once it is granted.
     */
    final int PERMISSIONS_REQUEST_STORAGE = 1001;
    final int PERMISSIONS_REQUEST_CAMERA = 1002;
    private PhotosChoiceAdapter photosChoiceAdapter;
    /**
     * Local file paths of the chosen photos, shown by the adapter; a grid click at position
     * photos.size() is treated as the add cell.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private MenuDialog menuDialog;

    /**
     * Button usually_wordN passes N-1 to addUsuallyWord, so the order of this array must match the
     * seven buttons.
     */
    private String[] words = new String[]{"门面装货", "三不超", "包来回", "需要雨布", "货物重量为估算", "高价急走", "今天定明天装"};

    /**
     * Shared by the token request and the key requests; the tag given to each VolleyCallBack picks
     * the branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject result, String code, String message) {
            switch (tag) {
                // Fetched once in requestData and reused for every upload.
                case "uptoken":
                    upToken = result.getAsJsonObject("content")
                            .get("upToken").getAsString();
                    break;
                case "upkey":
                    // A new key is requested for each photo, so each upload gets its own key but
                    // shares the one token.
                    final String upKey = result.getAsJsonObject("content")
                            .get("key").getAsString();
                    QiniuUpload.getInstance().UploadImage(photos.get(photoIndex), upKey, upToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        // Each URL is added with a leading comma, so after two
                                        // uploads imageUrls looks like ",u1,u2" and getQiniuKey
                                        // later strips the first comma.
                                        String url = "http://images.app.example/" + key;
                                        imageUrls += "," + url;
                                        // Advancing the index and calling getQiniuKey again forms
                                        // the loop: the next photo is uploaded, or the result is
                                        // built once no photos remain.
                                        photoIndex++;
                                        getQiniuKey();
                                    } else {
                                        // On failure the chain stops; photoIndex and imageUrls
                                        // keep their partial values until the next submit resets
                                        // them.
                                        dismissLoading();
                                        showToast("上传图片失败");
                                        LogInfo.error(key + ",\r\n " + info + ",\r\n " + response);
                                    }
                                }
                            });
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // Any response other than success, from either request, only shows the server message
            // and hides the loading indicator.
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
            dismissLoading();
        }
    };
    /**
     * Set in takePhoto and read back when the REQUEST_CAMERA result arrives.
     */
    private File cameraFile;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_publishgoodsremark);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        goodsPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without storage permission the menu is not shown here; a later grant opens it
                // from onRequestPermissionsResult.
                if (position == photos.size()) {
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                        showMenuDialog();
                    }
                } else {
                    // The viewer gets a copy of the shared selection and the tapped index; its
                    // edited selection comes back as a REQUEST_PHOTO result.
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    intent.putStringArrayListExtra("path", new ArrayList<>(ImageSelect.mSelectedImage));
                    intent.putExtra("index", position);
                    startActivityForResult(intent, REQUEST_PHOTO);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("备注");
        photosChoiceAdapter = new PhotosChoiceAdapter(this, photos);
        goodsPhotos.setAdapter(photosChoiceAdapter);
    }

    @Override
    protected void requestData() {
        super.requestData();
        getData("http://api.app.example/api/qiniu/upToken", null,
                new VolleyCallBack("uptoken", responseCallBack));
        // If the bundle cannot be read, the exception is printed and the screen starts empty.
        if (getIntent().hasExtra("intent_object")) {
            try {
                GoodsBundle goodsBundle = getIntent().getParcelableExtra("intent_object");
                goodsRemark.setText(goodsBundle.remark);
                // The stored URLs are kept with the leading comma that each uploaded one gets.
                if (!FieldUtils.isEmpty(goodsBundle.imgs)) {
                    imageUrls = "," + goodsBundle.imgs;
                    savedImageUrls = imageUrls;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs once per photo and once more to finish; with two photos, the calls at photoIndex 0 and
     * 1 request keys and the call at 2 builds the result.
     */
    private void getQiniuKey() {
        if (photoIndex < photos.size()) {
            getData("http://api.app.example/api/qiniu/key", null,
                    new VolleyCallBack("upkey", responseCallBack));
        } else {
            dismissLoading();
            // The guard keeps substring(1) off an empty string; otherwise ",a,b" becomes "a,b".
            if (imageUrls.length() > 0) {
                imageUrls = imageUrls.substring(1);
            }
            GoodsBundle outGoods = new GoodsBundle();
            outGoods.remark = goodsRemark.getText().toString();
            outGoods.imgs = imageUrls;

            Intent intent = new Intent();
            intent.putExtra("intent_object", outGoods);
            setResult(RESULT_OK, intent);
            // setResult must come before leaving, so the bundle reaches the caller.
            onBackPressed();
        }
    }

    /**
     * Upload state shared by the callbacks. savedImageUrls holds the URLs from the incoming
     * bundle, so each submit starts again from them.
     */
    private String upToken;
    private int photoIndex;
    private String imageUrls = "";
    private String savedImageUrls = "";

    /**
     * Always passes, so submit runs no validation.
     */
    private boolean checkParams() {
        return true;
    }

    @OnClick({R.id.usually_word1, R.id.usually_word2, R.id.usually_word3, R.id.usually_word4, R.id.usually_word5,
            R.id.usually_word6, R.id.usually_word7, R.id.submit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.usually_word1:
                addUsuallyWord(0);
                break;
            case R.id.usually_word2:
                addUsuallyWord(1);
                break;
            case R.id.usually_word3:
                addUsuallyWord(2);
                break;
            case R.id.usually_word4:
                addUsuallyWord(3);
                break;
            case R.id.usually_word5:
                addUsuallyWord(4);
                break;
            case R.id.usually_word6:
                addUsuallyWord(5);
                break;
            case R.id.usually_word7:
                addUsuallyWord(6);
                break;
            case R.id.submit_confirm:
                if (checkParams()) {
                    showLoading();
                    // Restoring the saved value first keeps URLs appended by an earlier, failed
                    // submit from being counted twice.
                    imageUrls = savedImageUrls;
                    if (photos.size() > 0 || imageUrls.length() > 0) {
                        // Each submit restarts at the first photo; stored URLs are returned as they are.
                        photoIndex = 0;
                        getQiniuKey();
                    } else {
                        // With no photos at all, imgs is left unset on the returned bundle.
                        dismissLoading();
                        GoodsBundle outGoods = new GoodsBundle();
                        outGoods.remark = goodsRemark.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("intent_object", outGoods);
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                }
                break;
        }
    }

    /**
     * The dialog is built once and reused; item 0 opens the camera and item 1 the picker.
     */
    private void showMenuDialog() {
        if (menuDialog != null) {
            menuDialog.show();
        } else {
            menuDialog = new MenuDialog(this);
            menuDialog.setMenuItems(new String[]{"拍照", "图库选择"}, new MenuDialog.OnMenuItemClickedListener() {
                @Override
                public void MenuItemClicked(String name, int position) {
                    switch (position) {
                        case 0:
                            takePhoto();
                            break;
                        case 1:
                            pickPhotos();
                            break;
                    }
                }
            }).show();
        }
    }

    private void takePhoto() {
        if (checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA)) {
            // The photo goes to the app's disk cache dir; FileProvider gives the camera app a
            // content URI it can write to.
            cameraFile = new File(AppUtils.getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            Uri uri = FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile);
            Intent intent = CameraUtil.getTakePickIntent(uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Seeds the shared list with the current photos so the picker starts from them; the full
     * selection is read back on REQUEST_PHOTO.
     */
    private void pickPhotos() {
        ImageSelect.mSelectedImage.clear();
        ImageSelect.mSelectedImage.addAll(photos);
        Bundle bundle = new Bundle();
        bundle.putBoolean("single", false);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
    }

    /**
     * Adds a phrase after a space unless the text already contains it: "A" plus phrase P gives "A
     * P", and pressing P again changes nothing.
     */
    private void addUsuallyWord(int index) {
        String contentStr = goodsRemark.getText().toString();
        if (TextUtils.isEmpty(contentStr)) {
            goodsRemark.setText(words[index]);
        } else {
            if (!contentStr.contains(words[index])) {
                goodsRemark.setText(contentStr + " " + words[index]);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // Both lists become the previous photos plus the new camera file, in the same
                    // order, so the viewer and picker see the same list.
                    ImageSelect.mSelectedImage.clear();
                    ImageSelect.mSelectedImage.addAll(photos);
                    photos.clear();
                    ImageSelect.mSelectedImage.add(cameraFile.getPath());
                    photos.addAll(ImageSelect.mSelectedImage);
                    photosChoiceAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_PHOTO:
                    // The returned selection replaces photos entirely, so photos removed in the
                    // picker or viewer stay removed.
                    photos.clear();
                    photos.addAll(ImageSelect.mSelectedImage);
                    photosChoiceAdapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for a single permission; any
        // denial shows the same toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case PERMISSIONS_REQUEST_STORAGE:
                    showMenuDialog();
                    break;
                case PERMISSIONS_REQUEST_CAMERA:
                    takePhoto();
                    break;
            }
        } else {
            showToast("获取相关权限失败");
        }
    }
}
