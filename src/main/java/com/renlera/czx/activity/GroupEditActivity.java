/*
 * Lets the user edit a chat group's logo, name, introduction and open flag. Each change updates
 * one field of a shared request object and sends the whole object to the server as a PUT. On load
 * it fetches the group (action "info") to seed that object and the views, and separately fetches
 * an upload token. A logo edit runs a permission check, a camera-or-gallery choice, a crop into a
 * fixed cache file, a key fetch, an upload, then the update. Name and intro edits round-trip
 * through a text-edit screen. All server responses arrive in one callback keyed by action string,
 * and a failed update re-fetches the group to restore the views.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.EdittextBundle;
import com.renlera.czx.request.GroupEditRequest;
import com.renlera.czx.response.GroupItem;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.lib.widget.RoundImageView;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.photos.PhotosActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class GroupEditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.group_logo)
    RoundImageView groupLogo;
    @BindView(R.id.group_name)
    TextViewPlus groupName;
    @BindView(R.id.group_intro)
    TextView groupIntro;
    /**
     * Shows the group's open flag; a tap on it is pushed to the server immediately.
     */
    @BindView(R.id.alow_member_invite)
    CheckBox alowMemberInvite;

    private MenuDialog menuDialog;

    /**
     * Activity-result codes handled in onActivityResult; the permission codes below are handled in
     * onRequestPermissionsResult instead.
     */
    final int REQUEST_PHOTO = 1;
    final int REQUEST_CROP = 2;
    final int REQUEST_CAMERA = 3;
    final int PERMISSIONS_REQUEST_STORAGE = 1001;
    final int PERMISSIONS_REQUEST_CAMERA = 1002;

    /**
     * Result codes for the text-edit screen; each case stores the returned string in the request
     * object and saves it.
     */
    final int REQUEST_GROUP_NAME = 2001;
    final int REQUEST_GROUP_INTRO = 2002;

    /**
     * Target of the camera capture; it must still be set when the camera returns, because
     * REQUEST_CAMERA reads its path to start the crop.
     */
    private File cameraFile;
    /**
     * The crop writes into this file and the upload later reads from it.
     */
    private File cropFile;
    /**
     * Set by the "uptoken" response and passed to every upload; the key is fetched separately just
     * before each upload.
     */
    private String upToken;
    private String groupId;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_groupedit);
        groupId = getIntent().getStringExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        title.setText("编辑群资料");
        menuDialog = new MenuDialog(this);
    }

    @Override
    protected void addViewListener() {
        alowMemberInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out the setChecked calls made by the "info" and "update"
                // responses, so only a real tap sends an update; without it each refresh would
                // trigger another PUT.
                if (buttonView.isPressed()){
                    groupEditRequest.open = isChecked;
                    updateGroup();
                }
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The two requests run independently; neither waits for the other.
        getGroupInfo();//获取群资料
        getData("http://api.service.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));
    }

    /**
     * 上传头像之前，先获取key
     */
    private void getQiniuKey() {
        // The loading indicator stays up through the key fetch, the upload and the update, and is
        // dismissed by the update response or by a failure.
        showLoading();
        getData("http://api.service.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));
    }

    protected void getGroupInfo() {
        // {id} is replaced by the group id; a null id becomes the text "null" through string
        // concatenation.
        getAuthorData("http://api.service.example/api/chat-group/{id}".replace("{id}", groupId + ""), null, new VolleyCallBack("info", responseCallBack));
    }

    /**
     * Holds the whole editable group state. Each edit changes one field and sends the whole
     * object, so it must first be seeded from the "info" response or the other fields would go out
     * with their initial values.
     */
    private GroupEditRequest groupEditRequest = new GroupEditRequest();
    private void updateGroup() {
        LogInfo.error(groupEditRequest.toString());
        // The body is the request object's toString output; the reply is handled under action
        // "update".
        putAuthorRequest("http://api.service.example/api/chat-group/{id}".replace("{id}", groupId + ""), groupEditRequest.toString(), new VolleyCallBack("update", responseCallBack));
    }

    @OnClick({R.id.edit_group_logo, R.id.edit_group_name, R.id.edit_group_intro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_group_logo:
                // When checkPermission returns false the click stops here; a later grant for
                // PERMISSIONS_REQUEST_STORAGE reopens the menu from onRequestPermissionsResult.
                if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
                    return;
                showPickHeaderMenu();
                break;
            case R.id.edit_group_name:
                EdittextBundle edittextBundle = new EdittextBundle();
                edittextBundle.title = "群组名称";
                // Prefills the editor with the current name held in the request object.
                edittextBundle.value = groupEditRequest.name;
                edittextBundle.hint = "请输入群组名称";

                Bundle bundle = new Bundle();
                bundle.putParcelable("intent_object", edittextBundle);
                goToActivityForResult(EdittextActivity.class, bundle, REQUEST_GROUP_NAME);
                break;
            case R.id.edit_group_intro:
                EdittextBundle edittextBundleIntro = new EdittextBundle();
                edittextBundleIntro.title = "群简介";
                edittextBundleIntro.value = groupEditRequest.description;
                edittextBundleIntro.hint = "请输入群简介";

                Bundle bundleIntro = new Bundle();
                bundleIntro.putParcelable("intent_object", edittextBundleIntro);
                goToActivityForResult(EdittextActivity.class, bundleIntro, REQUEST_GROUP_INTRO);
                break;
        }
    }

    /**
     * 显示拍照片或者从图库选择
     */
    private void showPickHeaderMenu() {
        // Position 0 takes a photo and position 1 opens the gallery, matching the order of the
        // item array.
        menuDialog.setMenuItems(new String[]{"拍照", "图库选择"}, new MenuDialog.OnMenuItemClickedListener() {
            @Override
            public void MenuItemClicked(String name, int position) {
                switch (position) {
                    case 0://拍照
                        takePhoto();
                        break;
                    case 1://图库选择
                        pickPhotos();
                        break;
                }
            }
        }).show();
    }
    /**
     * 拍照
     */
    private void takePhoto() {
        // When the camera permission is missing this returns; a later grant for
        // PERMISSIONS_REQUEST_CAMERA calls takePhoto again.
        if (!checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA))
            return;

        // Each capture gets a new file name from CameraUtil. The FileProvider authority must match
        // a provider the app declares, or getUriForFile throws.
        cameraFile = new File(getDiskCacheDir(this), CameraUtil.getPhotoFileName());

        startActivityForResult(
                CameraUtil.getTakePickIntent(FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile)),
                REQUEST_CAMERA);
    }
    private void pickPhotos() {
        Bundle bundle = new Bundle();
        // "single" asks the picker for one photo; its path comes back as the "photo" extra.
        bundle.putBoolean("single", true);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
    }

    private void cropPhoto(String photo) {
        // The name is always the same, so each crop replaces the previous one. Deleting and
        // re-creating the file leaves an empty file for the crop to write into; an IOException is
        // only printed and the crop still starts.
        cropFile = new File(getDiskCacheDir(this), "header.jpg");
        try {
            if (cropFile.exists())
                cropFile.delete();
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri photoUri;
        File photoFile = new File(photo);
        // The source is passed as a content URI, while the output stays a plain file URI.
        photoUri = CameraUtil.getImageContentUri(this, photoFile);
        startActivityForResult(
                CameraUtil.getPhotoCrop(photoUri, Uri.fromFile(cropFile)),
                REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored for every request code.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case REQUEST_PHOTO://图库选择结果
                {
                    Bundle bundle = data.getExtras();
                    String path = bundle.getString("photo");
                    cropPhoto(path);
                }
                break;
                // The crop has written cropFile, so the upload chain continues with the key fetch.
                case REQUEST_CROP://裁剪头像成功
                    getQiniuKey();
                    break;
                case REQUEST_CAMERA:
                {
                    // The camera wrote into cameraFile, so its path feeds the same crop step as a
                    // gallery pick.
                    cropPhoto(cameraFile.getPath());
                }
                break;
                case REQUEST_GROUP_NAME: {
                    // The editor returns the text under the same "intent_object" key that was used
                    // to send it.
                    String name = data.getStringExtra("intent_object");
                    groupEditRequest.name = name;
                    updateGroup();
                }
                break;
                case REQUEST_GROUP_INTRO: {
                    String intro = data.getStringExtra("intent_object");
                    groupEditRequest.description = intro;
                    updateGroup();
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for a single permission; a
        // grant re-runs the step that was blocked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case PERMISSIONS_REQUEST_CAMERA:
                {
                    takePhoto();
                }
                break;
                case PERMISSIONS_REQUEST_STORAGE:
                {
                    showPickHeaderMenu();
                }
                break;
            }
        } else {
            showToast("获取相关权限失败");
        }
    }

    public String getDiskCacheDir(Context context) {
        String cachePath;
        // The external cache is used when storage is mounted or not removable; otherwise the
        // internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String action, JsonObject result, String code, String msg) {
            switch (action) {
                case "info":
                    // Seeds the request object so that later edits send the server's current
                    // values for the untouched fields.
                    GroupItem groupItem = new Gson().fromJson(result, GroupItem.class);
                    groupEditRequest.img = groupItem.img;
                    groupEditRequest.name = groupItem.name;
                    groupEditRequest.description = groupItem.description;
                    groupEditRequest.open = groupItem.open;

                    try {
                        // Image-load failures are caught so the text fields below still get
                        // filled.
                        Glide.with(mContext).load(groupItem.img).apply(Constants.REQUEST_OPTIONS).into(groupLogo);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    groupName.setText(groupItem.name);
                    groupIntro.setText(groupItem.description);
                    alowMemberInvite.setChecked(groupItem.open);
                    break;
                case "uptoken":
                    // Reads content.upToken from the response body.
                    upToken = result.getAsJsonObject("content").get("upToken").getAsString();
                    break;
                case "upkey":
                    final String key = result.getAsJsonObject("content").get("key").getAsString();
                    QiniuUpload.getInstance().UploadImage(cropFile, key, upToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // On success the public URL is the fixed media host plus the key, and
                            // it is saved through updateGroup, which dismisses the loading
                            // indicator when its response arrives.
                            if (info.isOK()) {
                                String keyUrl = "http://media.service.example/" + key;
                                groupEditRequest.img = keyUrl;

                                updateGroup();
                            } else {
                                dismissLoading();
                                showToast("上传图片失败");
                                LogInfo.error(key + ",\r\n " + info + ",\r\n " + response);
                            }
                        }
                    });
                    break;
                case "update":
                    dismissLoading();
                    showToast("更新成功");
                    // The views are refreshed from the request object, which already holds the
                    // values that were sent.
                    groupName.setText(groupEditRequest.name);
                    groupIntro.setText(groupEditRequest.description);
                    alowMemberInvite.setChecked(groupEditRequest.open);

                    try {
                        Glide.with(mContext).load(groupEditRequest.img).apply(Constants.REQUEST_OPTIONS).into(groupLogo);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String action, String code, String msg) {
            switch (action) {
                case "update":
                    // After a failed or empty update the request object holds unsaved values;
                    // re-fetching the group resets it and the views to the server state.
                    getGroupInfo();
                    break;
                default:
                    showToast(msg);
                    break;
            }
            dismissLoading();
        }

        @Override
        public void onResponseError(String action, String code, String msg) {
            switch (action) {
                case "update":
                    getGroupInfo();
                    break;
                default:
                    showToast(msg);
                    break;
            }
            dismissLoading();
        }

        @Override
        public void onResponseOverDue(String action, String code, String msg) {
            // Unlike the other failure callbacks, this one does not reload the group for an
            // update.
            showToast(msg);
            dismissLoading();
        }
    };
}
