/*
 * Drives a driver-verification form in which the user fills five vehicle text fields and attaches
 * seven photos, each taken with the camera or picked from the gallery. Tapping a photo slot
 * records which slot it is in photoType, checks the storage permission and opens a camera/gallery
 * menu. onActivityResult then stores the photo's local path in verifyImage and shows it in that
 * slot. On submit the form is validated, and uploads run one photo at a time, driven by the
 * uploadSize counter: getQiniuKey fetches a key, responseCallBack uploads the photo at that index
 * with the upload token fetched at startup, adds the resulting URL to verifyRequest, increments
 * the counter and calls getQiniuKey again. After the seventh upload, getQiniuKey posts the whole
 * request instead.
 */
package com.renlera.czx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.DriverVerifyImage;
import com.renlera.czx.request.DriverVerifyRequest;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.photos.PhotosActivity;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;

//司机认证
public class DriverIdentifyActivity extends BaseActivity {


    /**
     * ButterKnife fills these views; the seven ImageViews are both photo previews and click
     * targets for onViewClicked, and the five EditTexts hold the values that checkParams validates
     * and getQiniuKey copies into verifyRequest.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.driver_running_face)
    ImageView driverRunningFace;
    @BindView(R.id.driver_running_back)
    ImageView driverRunningBack;
    @BindView(R.id.driver_hang_face)
    ImageView driverHangFace;
    @BindView(R.id.driver_hang_back)
    ImageView driverHangBack;
    @BindView(R.id.driver_card_face)
    ImageView driverCardFace;
    @BindView(R.id.driver_card_back)
    ImageView driverCardBack;
    @BindView(R.id.driver_car_person)
    ImageView driverCarPerson;
    @BindView(R.id.driver_car_code)
    EditText driverCarCode;
    @BindView(R.id.driver_hang_code)
    EditText driverHangCode;
    @BindView(R.id.driver_car_type)
    EditText driverCarType;
    @BindView(R.id.driver_car_length)
    EditText driverCarLength;
    @BindView(R.id.driver_car_weight)
    EditText driverCarWeight;

    /**
     * Request codes that let onActivityResult tell a gallery result from a camera result.
     */
    final int REQUEST_PHOTO = 1;

    final int REQUEST_CAMERA = 3;

    /**
     * Permission request codes; onRequestPermissionsResult uses them to resume the menu or the
     * camera once the permission is granted.
     */
    final int PERMISSIONS_REQUEST_STORAGE = 1001;

    final int PERMISSIONS_REQUEST_CAMERA = 1002;

    private MenuDialog menuDialog;

    /**
     * Set by onViewClicked before any picker opens and read back in onActivityResult, so a
     * returned photo always lands in the slot tapped most recently.
     */
    private int photoType; //1001 车头正面 1002 车头后面 2001 挂车正面 2002 挂车反面  3001 行驶证正面 3002 行驶证反面 4001 车主本人

    /**
     * Filled by the "uptoken" response to the request in requestData and passed to every image
     * upload.
     */
    private String upToken;

    /**
     * Assigned in takePhoto just before the camera starts; onActivityResult reads it for
     * REQUEST_CAMERA, because the camera writes to this file rather than returning a path.
     */
    private File cameraFile;//相机拍摄

    /**
     * The body posted to the trunk endpoint; its four image-URL fields are built up during the
     * upload chain and its text fields are copied in only after the last upload.
     */
    private DriverVerifyRequest verifyRequest = new DriverVerifyRequest();

    /**
     * Holds the local paths of the seven photos; checkParams asks it for a missing-photo notice,
     * and the upload chain reads paths by index through getPath.
     */
    private DriverVerifyImage verifyImage = new DriverVerifyImage();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_driveridentify);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("司机认证");
        menuDialog = new MenuDialog(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The token is fetched once when the screen loads, under the "uptoken" tag that
        // responseCallBack handles.
        getData("http://api.freight.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));
    }

    /**
     * Each step of the upload chain comes through here: while uploadSize is 0 to 6 it requests a
     * fresh object key ("upkey"), and at 7 it builds and posts the verification request.
     */
    private void getQiniuKey() {
        if (uploadSize < 7) {
            getData("http://api.freight.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));
        } else {
            verifyRequest.number = driverCarCode.getText().toString();
            verifyRequest.trailerNumber = driverHangCode.getText().toString();
            verifyRequest.type = driverCarType.getText().toString();
            // checkParams has already parsed both numbers, so this catch matters only if the text
            // changed during the uploads; if length parses but weight fails, length is updated and
            // weight keeps its earlier value.
            try {
                verifyRequest.length = Double.parseDouble(driverCarLength.getText().toString());
                verifyRequest.weight = Double.parseDouble(driverCarWeight.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The "verify" response shows a success toast and closes the screen.
            postAuthorData("http://api.freight.example/api/trunk", verifyRequest.toString(),
                    new VolleyCallBack("verify", responseCallBack));
        }
    }


    /**
     * Checks run in order and stop at the first failure with a toast, so only one problem is
     * reported per tap: empty text fields first, then numeric length and weight, then missing
     * photos.
     */
    private boolean checkParams() {

        if (TextUtils.isEmpty(driverCarCode.getText())) {
            showToast("请输入车牌号码");
            return false;
        }
        if (TextUtils.isEmpty(driverHangCode.getText())) {
            showToast("请输入挂车号码");
            return false;
        }
        if (TextUtils.isEmpty(driverCarType.getText())) {
            showToast("请输入车型");
            return false;
        }
        if (TextUtils.isEmpty(driverCarLength.getText())) {
            showToast("请输入车长");
            return false;
        }
        if (TextUtils.isEmpty(driverCarWeight.getText())) {
            showToast("请输入车辆载重");
            return false;
        }
        try {
            Double.parseDouble(driverCarLength.getText().toString());
            Double.parseDouble(driverCarWeight.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入正确的车长和载重");
            return false;
        }
        // A non-empty notice from verifyImage blocks submission and is shown as the toast text.
        String notice = verifyImage.isEmptyNotice();
        if (!TextUtils.isEmpty(notice)) {
            showToast(notice);
            return false;
        }
        return true;

    }

    /**
     * The same dialog instance is reused for every slot; menu position 0 opens the camera and
     * position 1 opens the gallery.
     */
    private void showPickHeaderMenu() {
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

    private void takePhoto() {
        // If the camera permission is not yet granted, nothing starts here;
        // onRequestPermissionsResult calls takePhoto again after the grant.
        if (checkPermission(android.Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA)) {
            // The photo file goes in the directory from getDiskCacheDir, and FileProvider hands it
            // to the camera as a content URI; the authority string must match the provider
            // declared in the manifest, or getUriForFile throws.
            cameraFile = new File(getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            Intent takePickIntent = CameraUtil.getTakePickIntent(FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile));
            startActivityForResult(takePickIntent, REQUEST_CAMERA);
        }
    }

    private void pickPhotos() {
        Bundle bundle = new Bundle();
        // Asks PhotosActivity for a single photo; its result comes back as a path string under the
        // "photo" extra.
        bundle.putBoolean("single", true);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the slot keeps its previous photo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTO:
                    // The path is stored for upload and also loaded into the slot's preview; a
                    // photoType outside the seven listed codes matches no case, so the photo is
                    // dropped.
                    String photo = data.getExtras().getString("photo");
                    switch (photoType) {
                        case 1001:
                            verifyImage.driverRunningFace = photo;
                            Glide.with(mContext).load(photo).into(driverRunningFace);
                            break;
                        case 1002:
                            verifyImage.driverRunningBack = photo;
                            Glide.with(mContext).load(photo).into(driverRunningBack);
                            break;
                        case 2001:
                            verifyImage.driverHangFace = photo;
                            Glide.with(mContext).load(photo).into(driverHangFace);
                            break;
                        case 2002:
                            verifyImage.driverHangBack = photo;
                            Glide.with(mContext).load(photo).into(driverHangBack);
                            break;
                        case 3001:
                            verifyImage.driverCardFace = photo;
                            Glide.with(mContext).load(photo).into(driverCardFace);
                            break;
                        case 3002:
                            verifyImage.driverCardBack = photo;
                            Glide.with(mContext).load(photo).into(driverCardBack);
                            break;
                        case 4001:
                            verifyImage.driverCarPerson = photo;
                            Glide.with(mContext).load(photo).into(driverCarPerson);
                            break;
                    }
                    break;
                case REQUEST_CAMERA:
                    // The camera result carries no path, so the file chosen in takePhoto is used
                    // both as the stored absolute path and as the Glide source.
                    switch (photoType) {
                        case 1001:
                            verifyImage.driverRunningFace = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(driverRunningFace);
                            break;
                        case 1002:
                            verifyImage.driverRunningBack = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(driverRunningBack);
                            break;
                        case 2001:
                            verifyImage.driverHangFace = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(driverHangFace);
                            break;
                        case 2002:
                            verifyImage.driverHangBack = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(driverHangBack);
                            break;
                        case 3001:
                            verifyImage.driverCardFace = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(driverCardFace);
                            break;
                        case 3002:
                            verifyImage.driverCardBack = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(driverCardBack);
                            break;
                        case 4001:
                            verifyImage.driverCarPerson = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(driverCarPerson);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for one permission; after a
        // storage grant the menu reopens for the photoType already set, and after a camera grant
        // the capture is retried.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case PERMISSIONS_REQUEST_STORAGE:
                    showPickHeaderMenu();
                    break;
                case PERMISSIONS_REQUEST_CAMERA:
                    takePhoto();
                    break;
            }
        } else {
            showToast("获取相关权限失败");
        }
    }

    /**
     * 获取照片存储地址
     */
    public String getDiskCacheDir(Context context) {
        String cachePath = null;
//        如果外部存储可用，则使用外部存储、否则使用包自己的缓存目录
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Index of the next photo to upload, from 0 to 7; it is reset to 0 on submit and increases
     * only after a successful upload, so it also selects which request field receives each URL.
     */
    private int uploadSize = 0;

    /**
     * One callback serves all three requests (token, key and verify) and dispatches on the tag
     * given to each VolleyCallBack.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String responseTag, JsonObject jDatas, String jCode, String jMsg) {
            switch (responseTag) {
                case "upkey":
                    // The server-issued key becomes the object name in storage, and the photo
                    // uploaded is the one at the current uploadSize index.
                    final String key = jDatas.getAsJsonObject("content").get("key").getAsString();
                    QiniuUpload.getInstance().UploadImage(verifyImage.getPath(uploadSize), key, upToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                            if (responseInfo.isOK()) {
                                // The completion handler's first argument is used as the stored
                                // key, and the public URL is that key appended to the image host.
                                String imageUrl = "http://images.freight.example/" + s;
                                // Indices come in pairs: an even index writes the first photo of a
                                // pair and an odd index appends the second. After the reset on
                                // submit, index 0 gives vehicleImg "u0,", and index 1 makes it
                                // "u0,u1". Index 6 fills photoImg alone with no separator.
                                switch (uploadSize) {
                                    case 0:
                                        verifyRequest.vehicleImg = imageUrl + "," + (!TextUtils.isEmpty(verifyRequest.vehicleImg) ? verifyRequest.vehicleImg : "");
                                        break;
                                    case 1:
                                        verifyRequest.vehicleImg = (!TextUtils.isEmpty(verifyRequest.vehicleImg) ? verifyRequest.vehicleImg : "") + imageUrl;
                                        break;
                                    case 2:
                                        verifyRequest.trailerVehicleImg = imageUrl + "," + (!TextUtils.isEmpty(verifyRequest.trailerVehicleImg) ? verifyRequest.trailerVehicleImg : "");
                                        break;
                                    case 3:
                                        verifyRequest.trailerVehicleImg = (!TextUtils.isEmpty(verifyRequest.trailerVehicleImg) ? verifyRequest.trailerVehicleImg : "") + imageUrl;
                                        break;
                                    case 4:
                                        verifyRequest.drivingImg = imageUrl + "," + (!TextUtils.isEmpty(verifyRequest.drivingImg) ? verifyRequest.drivingImg : "");
                                        break;
                                    case 5:
                                        verifyRequest.drivingImg = (!TextUtils.isEmpty(verifyRequest.drivingImg) ? verifyRequest.drivingImg : "") + imageUrl;
                                        break;
                                    case 6:
                                        verifyRequest.photoImg = (!TextUtils.isEmpty(verifyRequest.photoImg) ? verifyRequest.photoImg : "") + imageUrl;
                                        break;
                                }
                                // The counter is incremented before the recursive call so the next
                                // key request targets the next photo; after index 6 succeeds,
                                // uploadSize becomes 7 and getQiniuKey posts the form.
                                uploadSize++;
                                getQiniuKey();
                            } else {
                                dismissLoading();
                                showToast("上传图片失败");
                                LogInfo.error(s + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
                            }
                        }
                    });
                    break;
                case "uptoken":
                    // The token is kept in upToken for every later upload in this screen.
                    upToken = jDatas.getAsJsonObject("content").get("upToken").getAsString();
                    break;
                case "verify":
                    showToast("提交成功");
                    // Leaves the screen through the normal back path once the server accepts the
                    // submission.
                    onBackPressed();
                    break;
            }
        }

        // For this and the two methods below, any failed request, including one partway through
        // the upload chain, hides the loading indicator and shows the server's message, which
        // stops the chain.
        @Override
        public void onResponseNoData(String responseTag, String jCode, String jMsg) {
            dismissLoading();
            showToast(jMsg);
        }

        @Override
        public void onResponseError(String responseTag, String jCode, String jMsg) {
            dismissLoading();
            showToast(jMsg);
        }

        @Override
        public void onResponseOverDue(String responseTag, String jCode, String jMsg) {
            dismissLoading();
            showToast(jMsg);
        }
    };

    /**
     * Each photo slot sets its photoType code and then needs the storage permission before the
     * menu opens; when it is missing, onRequestPermissionsResult opens the menu after the grant.
     * The submit button starts validation and the upload chain.
     */
    @OnClick({R.id.driver_running_face, R.id.driver_running_back, R.id.driver_hang_face, R.id.driver_hang_back, R.id.driver_card_face, R.id.driver_card_back, R.id.driver_car_person, R.id.submit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driver_running_face:
                photoType = 1001;
                if (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.driver_running_back:
                photoType = 1002;
                if (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.driver_hang_face:
                photoType = 2001;
                if (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.driver_hang_back:
                photoType = 2002;
                if (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.driver_card_face:
                photoType = 3001;
                if (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.driver_card_back:
                photoType = 3002;
                if (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.driver_car_person:
                photoType = 4001;
                if (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.submit_confirm:
                // The URL fields are cleared because indices 0, 2 and 4 prepend to the current
                // value and the others append. Without this, a second submit would post the URLs
                // from the previous attempt along with the new ones.
                if (checkParams()) {
                    uploadSize = 0;
                    verifyRequest.vehicleImg = null;
                    verifyRequest.trailerVehicleImg = null;
                    verifyRequest.drivingImg = null;
                    verifyRequest.photoImg = null;
                    showLoading();
                    getQiniuKey();
                }
                break;
        }
    }
}
