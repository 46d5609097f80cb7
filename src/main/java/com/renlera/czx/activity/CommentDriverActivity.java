/*
 * Lets the user rate the driver of the current shipping order, attach photos, write a comment and
 * submit it. An upload token is fetched once in requestData. Pressing confirm then starts a chain:
 * getQiniuKey asks the server for a storage key, and responseCallBack uploads photos[photoIndex]
 * with that key and the token. On success it appends the image address to imageUrls, advances
 * photoIndex and calls getQiniuKey again; once every photo is uploaded, submitComment posts
 * commentDriverRequest. The photo list is kept in step with the shared static
 * ImageSelect.mSelectedImage, which the picker and gallery screens also use, and a new selection
 * resets upload progress.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.PhotosCommentAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.request.CommentDriverRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.czx.utils.StringUtils;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.lib.widget.SuperRatingBar;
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

public class CommentDriverActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.comment_photos)
    UnScrollGridView commentPhotos;
    @BindView(R.id.comment_rating)
    SuperRatingBar commentRating;
    @BindView(R.id.comment_level)
    TextView commentLevel;
    @BindView(R.id.comment_context)
    EditText commentContext;

    /**
     * Local paths of the chosen photos in upload order; the grid shows one extra cell after them
     * for adding more.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private PhotosCommentAdapter photosChoiceAdapter;

    private MenuDialog menuDialog;
    /**
     * REQUEST_PHOTO serves both the picker and the gallery, so both results are handled by the
     * same branch of onActivityResult.
     */
    final int REQUEST_PHOTO = 1;
    final int REQUEST_CAMERA = 3;
    final int PERMISSIONS_REQUEST_STORAGE = 1001;
    final int PERMISSIONS_REQUEST_CAMERA = 1002;

    private File cameraFile;

    protected CommentDriverRequest commentDriverRequest=new CommentDriverRequest();
    /**
     * Index of the next photo to upload; it only moves forward after a successful upload, so a
     * failure leaves it on the failed photo.
     */
    private int photoIndex;
    /**
     * imageUrls grows by ",address" per uploaded photo, so it always starts with a comma that
     * submitComment strips; upToken is reused for every upload.
     */
    private String upToken,imageUrls="";

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_commentdriver);

        // Clear the shared static selection so entries left by another screen are not merged in,
        // for example by the camera branch of onActivityResult, which appends to it.
        ImageSelect.mSelectedImage.clear();
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("给司机评价");

        photosChoiceAdapter = new PhotosCommentAdapter(this, photos);
        commentPhotos.setAdapter(photosChoiceAdapter);

        // Default score until the rating listener overwrites it; Constants.shippingOrder must
        // already be set before this screen opens.
        commentDriverRequest.score = "3";
        commentDriverRequest.type = "发货";
        commentDriverRequest.shippingOrderId = "" + Constants.shippingOrder.shippingOrderId;

        // If no company is saved, companyId is simply left unset on the request.
        Company company = sharedPref.getJsonInfo("user_company", Company.class);
        if (company != null) {
            commentDriverRequest.companyId = "" + company.companyId;
        }
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        commentPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position equal to photos.size() is the trailing add cell: with 2 photos,
                // positions 0 and 1 open the gallery and position 2 adds. If storage permission
                // has to be requested, onRequestPermissionsResult shows the menu once it is
                // granted.
                if (position == photos.size()) {// 点击“+”图标
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
                        showMenuDialog();
                } else {
                    // The gallery gets a copy of the shared selection plus the tapped index and
                    // returns through REQUEST_PHOTO, so photos is reloaded from the selection
                    // afterwards.
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    intent.putStringArrayListExtra("path", new ArrayList<>(ImageSelect.mSelectedImage));
                    intent.putExtra("index", position);
                    startActivityForResult(intent, REQUEST_PHOTO);
                }
            }
        });
        commentRating.setOnRatingChangeListener(new SuperRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float current) {
                // Maps the rating to one of five labels by half-open bands, so 2.5 falls in (2,3];
                // the score is stored as float text such as "2.5" or "4.0".
                if (current <= 1) {
                    commentLevel.setText("很不满意");
                } else if (current > 1 && current <= 2) {
                    commentLevel.setText("不满意");
                } else if (current > 2 && current <= 3) {
                    commentLevel.setText("一般");
                } else if (current > 3 && current <= 4) {
                    commentLevel.setText("满意");
                } else if (current > 4) {
                    commentLevel.setText("非常满意");
                }
                commentDriverRequest.score=""+current;
            }
        });
    }

    @OnClick(R.id.save_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_confirm:
                // The loading indicator stays up across the whole upload chain; every ending path
                // (failed upload, empty text, any response) dismisses it.
                showLoading();
                getQiniuKey();
                break;
        }
    }

    /**
     * The dialog is built once and reused; item 0 takes a photo and item 1 opens the picker.
     */
    private void showMenuDialog() {
        if (menuDialog != null)
            menuDialog.show();
        else {
            menuDialog = new MenuDialog(this);
            menuDialog.setMenuItems(new String[]{"拍照", "图库选择"}, new MenuDialog.OnMenuItemClickedListener() {
                @Override
                public void MenuItemClicked(String item, int position) {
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
            // Each shot gets a new file in the disk cache, handed to the camera as a FileProvider
            // content URI; cameraFile is read back in onActivityResult.
            cameraFile = new File(AppUtils.getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            startActivityForResult(CameraUtil.getTakePickIntent(FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile)), REQUEST_CAMERA);
        }
    }

    private void pickPhotos() {
        // Reset the shared selection to match photos before the picker opens; on RESULT_OK,
        // onActivityResult copies it back into photos.
        ImageSelect.mSelectedImage.clear();
        ImageSelect.mSelectedImage.addAll(photos);

        Bundle bundle = new Bundle();
        bundle.putBoolean("single", false);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The token arrives through the "uptoken" branch and is kept for every later upload.
        getData("http://api.freight.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));
    }

    // Uploads the photos one by one, then submits the comment
    private void getQiniuKey() {
        // One step of the chain: with 2 photos it goes key, upload, index 1, key, upload, index 2,
        // then submit. With no photos it submits at once.
        if (photoIndex < photos.size()) {
            getData("http://api.freight.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));
        } else {
            submitComment();
        }
    }

    private void submitComment() {
        // Drops the leading comma, so ",a,b" becomes "a,b"; with nothing uploaded, imgs keeps its
        // previous value.
        if(imageUrls.length()>0){
            commentDriverRequest.imgs=imageUrls.substring(1);
        }
        commentDriverRequest.content=commentContext.getText().toString();
        // Uploaded progress is kept when the text is empty, so pressing confirm again with
        // photoIndex at the end submits without uploading again.
        if (StringUtils.isEmpty(commentDriverRequest.content)){
            showToast("请输入评价内容");
            dismissLoading();
            return;
        }
        postAuthorData("http://api.freight.example/api/comment", commentDriverRequest.toString(), new VolleyCallBack("comment", responseCallBack));
    }

    /**
     * Routes each response by its tag: "uptoken", "upkey" or "comment".
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String description) {
            switch (tag) {
                case "uptoken":
                    upToken = json.getAsJsonObject("content").get("upToken").getAsString();
                    break;
                case "upkey":
                    String key = json.getAsJsonObject("content").get("key").getAsString();
                    // Uploads the current photo under the server-issued key; the completion
                    // handler either continues the chain or stops it.
                    QiniuUpload.getInstance().UploadImage(photos.get(photoIndex), key, upToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                String imageUrl = "http://images.freight.example/" + key;
                                imageUrls = imageUrls + "," + imageUrl;
                                photoIndex++;
                                getQiniuKey();
                            } else {
                                // Stops the chain; photoIndex is unchanged, so the next confirm
                                // retries from the photo that failed.
                                dismissLoading();
                                showToast("上传图片失败");
                                LogInfo.error(key + ",\r\n " + info + ",\r\n " + response);
                            }
                        }
                    });
                    break;
                case "comment":
                    dismissLoading();
                    showToast("评论成功");
                    // After a successful comment the screen closes.
                    onBackPressed();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // For every tag, a non-success response ends loading and shows the server message,
            // which also breaks the upload chain.
            dismissLoading();
            showToast(message);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new selection invalidates earlier upload progress: the index, the gathered addresses
        // and imgs are reset so the next confirm uploads all current photos.
        if (resultCode == Activity.RESULT_OK) {
            photoIndex = 0;
            imageUrls = "";
            commentDriverRequest.imgs = null;
            switch (requestCode) {
                case REQUEST_PHOTO:
                    photos.clear();
                    photos.addAll(ImageSelect.mSelectedImage);
                    photosChoiceAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CAMERA:
                    photos.clear();
                    // The new shot is appended to the shared selection and photos is rebuilt from
                    // it, so it lands after the existing photos.
                    ImageSelect.mSelectedImage.add(cameraFile.getPath());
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
        // Only the first result is checked, since each request code asks for one permission; on a
        // grant, the action that asked is run again.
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
