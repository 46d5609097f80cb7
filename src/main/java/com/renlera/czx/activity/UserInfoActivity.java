/*
 * Shows the user's profile from the cached "user_info" JSON at once, then refreshes it from the
 * server and fetches a Qiniu upload token as a separate request. The header image can be replaced
 * by a camera shot or a gallery pick, each gated by a runtime permission whose grant re-enters the
 * same step. Saving is a chain: if a new image is pending, a key is requested, the file is
 * uploaded with the token, the resulting URL is written into userInfo and save runs again, and
 * only then is the profile sent. All server replies go through one callback that dispatches on the
 * request tag.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.request.UserUpdateRequest;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.photos.PhotosActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;

/**
 * 个人资料：查看并修改头像、昵称、性别、生日、邮箱和家乡；未实名认证时可去认证。新头像在保存时先上传到七牛
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_mobile)
    TextView userMobile;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.user_nickname)
    EditText userNickname;
    @BindView(R.id.user_male)
    RadioGroup userMale;
    @BindView(R.id.user_birthday)
    EditText userBirthday;
    @BindView(R.id.user_email)
    EditText userEmail;
    @BindView(R.id.user_hometown)
    EditText userHometown;
    @BindView(R.id.user_verify)
    TextView userVerify;

    /**
     * The first two codes tell picker and camera results apart in onActivityResult; the last two
     * tell which permission request is being answered in onRequestPermissionsResult.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int PERMISSIONS_REQUEST_STORAGE = 3;
    private static final int PERMISSIONS_REQUEST_CAMERA = 4;

    /**
     * Last profile shown; null until showUserInfo gets a non-null user, and save does nothing
     * while it is null.
     */
    private UserInfo userInfo;
    /** 选好还未上传的头像 */
    private String photoPath;
    /**
     * Target file of the camera intent, kept so its path can be read when the camera result comes
     * back.
     */
    private File cameraFile;
    /**
     * Token from the "uptoken" reply, handed to the uploader together with the key from the
     * "upkey" reply.
     */
    private String upToken;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("个人资料");
        rightTv.setText("保存");
        // Fills the form from the cache right away; showUserInfo skips a null, so with no cached
        // profile the fields stay empty until the "user" reply arrives.
        showUserInfo(sharedPref.getJsonInfo("user_info", UserInfo.class));
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Both requests share responseCallBack and are told apart by their tag; the token is
        // fetched up front rather than at save time.
        getAuthorData(HttpConfig.REQUEST_GET_USER, null, new VolleyCallBack("user", responseCallBack));
        getData(HttpConfig.REQUEST_QINIU_UPTOKEN, null, new VolleyCallBack("uptoken", responseCallBack));
    }

    private void showUserInfo(UserInfo user) {
        if (user == null) {
            return;
        }
        userInfo = user;
        // Without a photo URL the header keeps its layout image; with one, Glide shows the default
        // header while loading or on error.
        if (!TextUtils.isEmpty(user.photo)) {
            Glide.with(this).load(user.photo).apply(new RequestOptions().placeholder(R.mipmap.default_header)
                    .error(R.mipmap.default_header)).into(userHeader);
        }
        userMobile.setText(user.username);
        userType.setText(user.type);
        userNickname.setText(user.nickname);
        // male is a boolean, so false always selects the woman button.
        userMale.check(user.male ? R.id.user_male_man : R.id.user_male_woman);
        userBirthday.setText(user.birthday);
        userEmail.setText(user.email);
        userHometown.setText(user.hometownAddress);
        userVerify.setText(user.verify ? "已认证" : "未认证");
    }

    @OnClick({R.id.right_tv, R.id.user_header, R.id.user_verify_row})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                save();
                break;
            case R.id.user_header:
                // The menu opens at once only if storage permission is already held; otherwise it
                // is opened from onRequestPermissionsResult once the grant arrives.
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
                    showPickHeaderMenu();
                break;
            case R.id.user_verify_row:
                if (userInfo != null && userInfo.verify) {
                    showToast("已完成实名认证");
                } else {
                    goToActivity(IdentifyInputActivity.class);
                }
                break;
        }
    }

    private void showPickHeaderMenu() {
        new MenuDialog(this).setMenuItems(new String[]{"拍照", "图库选择"}, (item, position) -> {
            // Position 0 is 拍照 and any other position is the gallery, opened in single-pick mode
            // with its result coming back under REQUEST_PHOTO.
            if (position == 0) {
                takePhoto();
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("single", true);
                goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
            }
        }).show();
    }

    private void takePhoto() {
        if (checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA)) {
            // A new file in the disk cache for the camera to write into, handed to the camera as a
            // FileProvider content URI under the app's authority.
            cameraFile = new File(AppUtils.getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            startActivityForResult(CameraUtil.getTakePickIntent(FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile)), REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the current photoPath as it was.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_PHOTO || requestCode == REQUEST_CAMERA)) {
            // The gallery returns its path in the "photo" extra, while the camera path comes from
            // cameraFile; the image is only previewed here and uploaded at save time.
            photoPath = requestCode == REQUEST_PHOTO ? data.getStringExtra("photo") : cameraFile.getPath();
            Glide.with(this).load(photoPath).into(userHeader);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request here asks for one permission; an
        // empty array counts as denied.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast("获取相关权限失败");
        } else if (requestCode == PERMISSIONS_REQUEST_STORAGE) {
            showPickHeaderMenu();
        } else if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            takePhoto();
        }
    }

    private void save() {
        if (userInfo == null) {
            return;
        }
        // 新头像先上传，上传完再保存
        if (photoPath != null) {
            getData(HttpConfig.REQUEST_QINIU_KEY, null, new VolleyCallBack("upkey", responseCallBack));
            return;
        }
        UserUpdateRequest request = new UserUpdateRequest();
        // username and photo are not edited on this screen, so they come from userInfo; photo
        // already holds the new URL when uploaded() has run.
        request.username = userInfo.username;
        request.photo = userInfo.photo;
        request.male = userMale.getCheckedRadioButtonId() == R.id.user_male_man;
        // textOf turns blank input into null, e.g. "  " becomes null, so a cleared field is sent
        // as null rather than as an empty string.
        request.nickname = textOf(userNickname);
        request.birthday = textOf(userBirthday);
        request.email = textOf(userEmail);
        request.hometownAddress = textOf(userHometown);
        // Sent to the same endpoint constant as the profile fetch, with the body from the
        // request's toString; the reply is tagged "update".
        putAuthorRequest(HttpConfig.REQUEST_GET_USER, request.toString(), new VolleyCallBack("update", responseCallBack));
    }

    /**
     * 空的输入不提交
     */
    private String textOf(EditText editText) {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? null : text;
    }

    private void uploaded(String key, ResponseInfo info) {
        // On success the stored photo becomes the Qiniu base URL plus the key, e.g. key "abc.jpg"
        // gives QINIU_URL + "abc.jpg"; clearing photoPath makes the second save skip the upload
        // branch and send the profile.
        if (info.isOK()) {
            userInfo.photo = HttpConfig.QINIU_URL + key;
            photoPath = null;
            save();
        } else {
            // On failure photoPath stays set, so the next 保存 tries the upload again.
            showToast("上传图片失败");
        }
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message) {
            // Token and key replies carry a "content" object and return early, so only the other
            // tags reach the parsing of the "user" object below.
            switch (tag) {
                case "uptoken":
                    upToken = response.getAsJsonObject("content").get("upToken").getAsString();
                    return;
                case "upkey":
                    String key = response.getAsJsonObject("content").get("key").getAsString();
                    // The upload callback passes the key back, and uploaded() decides whether to
                    // resume the save.
                    QiniuUpload.getInstance().UploadImage(photoPath, key, upToken, (k, info, res) -> uploaded(k, info));
                    return;
            }
            // Both remaining tags parse the same "user" object; any other tag would still parse it
            // and then match no case.
            UserInfo user = new Gson().fromJson(response.get("user").getAsJsonObject(), UserInfo.class);
            switch (tag) {
                case "user":
                    // Cached under "user_info", the key initView reads, so the next opening of
                    // this screen starts from this data.
                    sharedPref.setJsonInfo("user_info", user);
                    showUserInfo(user);
                    break;
                case "update":
                    // The profile returned by the server replaces the cache before the screen
                    // closes.
                    sharedPref.setJsonInfo("user_info", user);
                    showToast("保存成功");
                    finish();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // No-data, error and overdue replies all just show the server's message for any tag,
            // so a failed key request ends the save with photoPath still set.
            showToast(message);
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };
}
