/*
 * Lets a driver edit a saved truck verification. The form is prefilled from the truck stored under
 * "user_trunk". The user can change the car plate, the gua plate, the vehicle model, the weight
 * and up to six photos. Photo slots are chosen by clicks that set photoType, then filled in
 * onActivityResult from the gallery or the camera. Submit runs a chain: checkParams, then
 * getQiniuKey and the shared responseCallBack call each other once per photo that needs uploading,
 * with uploadSize as the cursor, and the chain ends by sending the whole record to the truck's
 * path. Each upload reads upToken, which only the reply to requestData's token request sets.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.model.DriverVerifyImage;
import com.renlera.czx.model.GoodsBundle;
import com.renlera.czx.request.DriverVerifyRequest;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.czx.utils.ViewUtils;
import com.renlera.czx.widget.CarNumberWindow;
import com.renlera.czx.widget.ProvinceWindow;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.photos.GalleryActivity;
import com.renlera.photos.PhotosActivity;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Overrides BaseActivity's setLayoutView, initView and requestData, and uses its sharedPref,
 * mContext, getData, putAuthorRequest, checkPermission, navigation, toast and loading helpers; the
 * fields below are bound by ButterKnife from activity_driveridentifysingle.
 */
public class DriverIdentifySingleUpdateActivity extends BaseActivity {
    /**
     * Output file for the camera: takePhoto sets it and onActivityResult reads it back for
     * REQUEST_CAMERA, so it has to stay the file last handed to the camera intent.
     */
    private File cameraFile;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.car_province_et)
    EditText carProvinceEt;
    @BindView(R.id.car_car_num_et)
    EditText carCarNumEt;
    @BindView(R.id.gua_province_et)
    EditText guaProvinceEt;
    @BindView(R.id.gua_car_num_et)
    EditText guaCarNumEt;
    @BindView(R.id.track_type)
    TextViewPlus trackType;
    @BindView(R.id.driver_car_weight)
    EditText driverCarWeight;
    /**
     * The six tappable photo slots; each click sets photoType to its code, 1001 through 6001, and
     * the picked image is drawn back into the same view.
     */
    @BindView(R.id.driver_running_face)
    ImageView driverRunningFace;
    @BindView(R.id.driver_hang_face)
    ImageView driverHangFace;
    @BindView(R.id.driver_card_face)
    ImageView driverCardFace;
    @BindView(R.id.driver_car_person)
    ImageView driverCarPerson;
    @BindView(R.id.transport_certficate_img)
    ImageView transportCertficateImg;
    @BindView(R.id.transport_certficate_img2)
    ImageView transportCertficateImg2;
    /**
     * Made visible when a plate or province window opens and hidden again by that window's dismiss
     * listener.
     */
    @BindView(R.id.mask_view)
    View maskView;
    /**
     * Sample views filled in requestData; tapping one opens a larger sample in GalleryActivity.
     */
    @BindView(R.id.driver_running_face_demo)
    ImageView driverRunningFaceDemo;
    @BindView(R.id.driver_hang_face_demo)
    ImageView driverHangFaceDemo;
    @BindView(R.id.driver_card_face_demo)
    ImageView driverCardFaceDemo;
    @BindView(R.id.driver_car_person_demo)
    ImageView driverCarPersonDemo;
    @BindView(R.id.transport_certficate_img_demo)
    ImageView transportCertficateImgDemo;
    @BindView(R.id.transport_certficate_img2_demo)
    ImageView transportCertficateImg2Demo;

    /**
     * Request codes for onActivityResult; one switch tells the results apart, so these two must
     * differ from each other and from REQUEST_TRUNK_MODEL.
     */
    final int REQUEST_PHOTO = 1;
    final int REQUEST_CAMERA = 3;
    /**
     * Permission request codes, matched in onRequestPermissionsResult to resume the step that
     * needed the permission.
     */
    final int PERMISSIONS_REQUEST_STORAGE = 1001;
    final int PERMISSIONS_REQUEST_CAMERA = 1002;

    /**
     * Code of the photo slot last tapped; onActivityResult uses it to choose which verifyImage
     * field and which ImageView receive the result, and any value outside 1001, 2001, 3001, 4001,
     * 5001, 6001 drops the result.
     */
    private int photoType;
    private MenuDialog menuDialog;

    private CarNumberWindow numberWindowCar;
    private CarNumberWindow numberWindowGua;
    private ProvinceWindow provinceWindowCar;
    private ProvinceWindow provinceWindowGua;

    /**
     * Body of the final request: prefilled from the stored truck in initView, then completed by
     * getQiniuKey and the upload callback.
     */
    private DriverVerifyRequest verifyRequest = new DriverVerifyRequest();
    /**
     * Per-slot image paths, each either an http address from the stored truck or a local path
     * picked in this session; getQiniuKey reads them by index 0 to 5.
     */
    private DriverVerifyImage verifyImage = new DriverVerifyImage();
    /**
     * Upload token set by the "uptoken" reply; it stays null until that reply arrives.
     */
    private String upToken;
    /**
     * Index of the slot the upload chain is working on; submit resets it to 0, and a value of 6
     * means every slot has been handled.
     */
    private int uploadSize = 0;

    /**
     * Truck record read from shared preferences in initView; its trunkId goes into the path of the
     * final request.
     */
    private TrunkInfo trunk;
    /**
     * Length and type as strings, taken first from trunk and replaced by the REQUEST_TRUNK_MODEL
     * result; checkParams requires both, and getQiniuKey parses the length.
     */
    String trunkLengths;
    String trunkTypes;
    public final int REQUEST_TRUNK_MODEL = 102; // 车型车长

    /**
     * Key lists for the province and plate windows, filled once by initList; the car and gua
     * windows share these same list objects.
     */
    ArrayList<String> listProvince = new ArrayList<>();
    ArrayList<String> listCarNumber = new ArrayList<>();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_driveridentifysingle);
    }

    @Override
    protected void initView() {
        super.initView();

        // Installing the toolbar first is what makes getSupportActionBar return an action bar for
        // it; the bar's own title is blanked because the title TextView shows the heading.
        setSupportActionBar(toolbar);
        //获取到ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标
        actionBar.setTitle("");//去除title

        title.setText("司机认证");

        menuDialog = new MenuDialog(DriverIdentifySingleUpdateActivity.this);

        // These four fields are read-only, so their text comes only from the windows opened in
        // onViewClicked.
        ViewUtils.setEditTextReadOnly(carProvinceEt);
        ViewUtils.setEditTextReadOnly(carCarNumEt);
        ViewUtils.setEditTextReadOnly(guaProvinceEt);
        ViewUtils.setEditTextReadOnly(guaCarNumEt);

        // Runs before any window is built, since each window is constructed with these lists.
        initList();

        trunk = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);

        // The plate is split after its first character: for "京A12345" the province field gets "京"
        // and the number field "A12345"; getQiniuKey joins the two fields back together.
        carProvinceEt.setText(trunk.number.substring(0, 1));
        carCarNumEt.setText(trunk.number.substring(1));
        verifyRequest.number = trunk.number;
        // A null or empty trailerNumber leaves the gua fields blank; getQiniuKey later overwrites
        // verifyRequest.trailerNumber with the joined gua fields, which is then an empty string.
        if(trunk.trailerNumber != null && !trunk.trailerNumber.equals("")){
            guaProvinceEt.setText(trunk.trailerNumber.substring(0, 1));
            guaCarNumEt.setText(trunk.trailerNumber.substring(1));
            verifyRequest.trailerNumber = trunk.trailerNumber;
        }
        // The field shows the weight as concatenated text, while the request keeps the number
        // until getQiniuKey parses the field again.
        driverCarWeight.setText(""+trunk.weight);
        verifyRequest.weight = trunk.weight;

        // Display text for the model field: the length, then, only when a type is set, the type
        // between two line breaks; onActivityResult rebuilds the same layout for
        // REQUEST_TRUNK_MODEL.
        StringBuffer sb = new StringBuffer();
        sb.append(FieldUtils.noEmpty(""+trunk.length, ""));
        if (!FieldUtils.isEmpty(trunk.type)) {
            sb.append("\n");
            sb.append(FieldUtils.noEmpty(trunk.type, ""));
            sb.append("\n");
        }
        trackType.setText(sb.toString());
        // Kept as strings so the model screen's result can replace them; checkParams and
        // getQiniuKey read these values, not the TextView.
        trunkLengths = ""+trunk.length;
        trunkTypes = trunk.type;
        // Starting from the stored addresses means an unchanged slot is sent back with its
        // existing address, because getQiniuKey skips http paths and the upload callback then
        // never touches that field.
        verifyRequest.vehicleImg = trunk.vehicleImg;
        verifyRequest.trailerVehicleImg = trunk.trailerVehicleImg;
        verifyRequest.drivingImg = trunk.drivingImg;
        verifyRequest.photoImg = trunk.photoImg;
        verifyRequest.roadTransportNumber = trunk.roadTransportNumber;
        verifyRequest.roadTransportNumberImg = trunk.roadTransportNumberImg;
        // The stored images count as picked, so only new picks are uploaded again.
        verifyImage.driverRunningFace = trunk.vehicleImg;
        verifyImage.driverHangFace = trunk.trailerVehicleImg;
        verifyImage.driverCardFace = trunk.drivingImg;
        verifyImage.driverCarPerson = trunk.photoImg;
        verifyImage.transportCertficateImg = trunk.roadTransportNumber;
        verifyImage.transportCertficateImg2 = trunk.roadTransportNumberImg;

        // All six loads share one try, so an exception from any call skips the loads after it and
        // is only printed.
        try {
            Glide.with(mContext)
                    .load(trunk.vehicleImg)
                    .into(driverRunningFace);
            Glide.with(mContext)
                    .load(trunk.trailerVehicleImg)
                    .into(driverHangFace);
            Glide.with(mContext)
                    .load(trunk.drivingImg)
                    .into(driverCardFace);
            Glide.with(mContext)
                    .load(trunk.photoImg)
                    .into(driverCarPerson);
            Glide.with(mContext)
                    .load(trunk.roadTransportNumber)
                    .into(transportCertficateImg);
            Glide.with(mContext)
                    .load(trunk.roadTransportNumberImg)
                    .into(transportCertficateImg2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void requestData() {
        super.requestData();

        getData("https://api.trucks.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));

        Glide.with(mContext)
                .load("https://static.trucks.example/%E8%BD%A6%E8%BE%86%E8%A1%8C%E9%A9%B6%E8%AF%81-%E5%B0%8F%402x.png")
                .into(driverRunningFaceDemo);
        Glide.with(mContext)
                .load("https://static.trucks.example/%E8%BD%A6%E8%BE%86%E8%A1%8C%E9%A9%B6%E8%AF%81-%E5%B0%8F%402x.png")
                .into(driverHangFaceDemo);
        Glide.with(mContext)
                .load("https://static.trucks.example/%E9%A9%BE%E9%A9%B6%E8%AF%81-%E5%B0%8F%402x.png")
                .into(driverCardFaceDemo);
        Glide.with(mContext)
                .load("https://static.trucks.example/%E4%BA%BA%E8%BD%A6%E5%90%88%E7%85%A7-%E5%B0%8F%402x.png")
                .into(driverCarPersonDemo);
        Glide.with(mContext)
                .load("https://static.trucks.example/%E4%BB%8E%E4%B8%9A%E8%B5%84%E6%A0%BC%E8%AF%81-%E5%B0%8F%402x.png")
                .into(transportCertficateImg2Demo);
    }

    /**
     * Advances the upload chain by one step. It finds the next slot that needs uploading and asks
     * for a storage key, or, when none remain, builds and sends the record. Submit calls it once
     * and each successful upload calls it again, so slots are uploaded one after another in index
     * order.
     */
    private void getQiniuKey() {
        // Empty slots and images already on the server (http addresses) are not uploaded.
        while (uploadSize < 6 && (TextUtils.isEmpty(verifyImage.getFacePath(uploadSize)) || verifyImage.getFacePath(uploadSize).startsWith("http"))) {
            uploadSize++;
        }
        // The key reply arrives in responseCallBack under "upkey", and that handler uploads the
        // file at slot uploadSize.
        if (uploadSize < 6) {
            getData("https://api.trucks.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));
        } else {
            // Plates are rebuilt from the edited fields so that changes made through the windows
            // reach the server; empty gua fields give an empty trailerNumber.
            verifyRequest.number = carProvinceEt.getText().toString() + carCarNumEt.getText().toString();
            verifyRequest.trailerNumber = guaProvinceEt.getText().toString() + guaCarNumEt.getText().toString();
            verifyRequest.type = trunkTypes;
            // Both parses share one try: if the length fails to parse, the weight line is skipped
            // too, and both fields keep whatever values they held before.
            try {
                verifyRequest.length = Double.parseDouble(trunkLengths);
                verifyRequest.weight = Double.parseDouble(driverCarWeight.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Sends the request body to the truck path with trunkId filled in for {id}; the reply
            // arrives in responseCallBack under tag "verify".
            putAuthorRequest("https://api.trucks.example/api/trunk/{id}".replace("{id}", trunk.trunkId + ""), verifyRequest.toString(), new VolleyCallBack("verify", responseCallBack));
        }
    }

    /**
     * Checks fields in a fixed order and toasts only the first problem: plate, model type, model
     * length, weight, then photos. The gua plate is optional here. It returns true only when every
     * check passes.
     */
    private boolean checkParams() {
        if (TextUtils.isEmpty(carProvinceEt.getText()) || TextUtils.isEmpty(carCarNumEt.getText())) {
            showToast("请输入车牌号码");
            return false;
        } else if (trunkTypes == null || trunkTypes.equals("")) {
            showToast("请输入车型");
            return false;
        } else if (trunkLengths == null || trunkLengths.equals("")) {
            showToast("请输入车长");
            return false;
        } else if (TextUtils.isEmpty(driverCarWeight.getText())) {
            showToast("请输入车辆载重");
            return false;
        } else {
            // A non-empty result is taken as the message for a missing photo and blocks submit.
            String faceEmptyNotice = verifyImage.isFaceEmptyNotice();
            if (!TextUtils.isEmpty(faceEmptyNotice)) {
                showToast(faceEmptyNotice);
            } else {
                return true;
            }
            return false;
        }
    }

    /**
     * The dialog reports index 0 for the camera item and 1 for the gallery item, and the switch
     * maps each to its action.
     */
    private void showPickHeaderMenu() {
        menuDialog.setMenuItems(new String[]{"拍照", "图库选择"}, new MenuDialog.OnMenuItemClickedListener() {
            @Override
            public void MenuItemClicked(String s, int dataId) {
                switch (dataId) {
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

    /**
     * If checkPermission returns false, nothing starts here; a granted PERMISSIONS_REQUEST_CAMERA
     * result calls this method again.
     */
    private void takePhoto() {
        if (checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA)) {
            // A new file in the disk cache directory per shot, so a later photo does not reuse the
            // file from an earlier slot.
            cameraFile = new File(getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            // The camera writes through a FileProvider content URI, and that authority string has
            // to match the provider the app declares.
            Intent intent = CameraUtil.getTakePickIntent(FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Opens PhotosActivity in single-pick mode; the chosen path comes back in the "photo" extra
     * under REQUEST_PHOTO.
     */
    private void pickPhotos() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("single", true);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave every slot and the model untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String photoPath;
        switch (requestCode) {
            case REQUEST_PHOTO: // 从图库选择
                // Only the local path is stored here; the file is uploaded on submit, because
                // getQiniuKey treats any non-http path as new.
                photoPath = data.getExtras().getString("photo");
                switch (photoType) {
                    case 1001:
                        verifyImage.driverRunningFace = photoPath;

                        Glide.with(mContext)
                                .load(photoPath)
                                .into(driverRunningFace);
                        break;
                    case 2001:
                        verifyImage.driverHangFace = photoPath;
                        Glide.with(mContext)
                                .load(photoPath)
                                .into(driverHangFace);
                        break;
                    case 3001:
                        verifyImage.driverCardFace = photoPath;
                        Glide.with(mContext)
                                .load(photoPath)
                                .into(driverCardFace);
                        break;
                    case 4001: // 人车合照
                        verifyImage.driverCarPerson = photoPath;
                        Glide.with(mContext)
                                .load(photoPath)
                                .into(driverCarPerson);
                        break;
                    case 5001:
                        verifyImage.transportCertficateImg = photoPath;
                        Glide.with(mContext)
                                .load(photoPath)
                                .into(transportCertficateImg);
                        break;
                    case 6001: // 从业资格证
                        verifyImage.transportCertficateImg2 = photoPath;
                        Glide.with(mContext)
                                .load(photoPath)
                                .into(transportCertficateImg2);
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_CAMERA: // 调用相机拍照
                switch (photoType) {
                    case 1001:
                        // The absolute path of the file given to the camera becomes the slot
                        // value, and the view loads that file directly.
                        verifyImage.driverRunningFace = cameraFile.getAbsolutePath();
                        Glide.with(mContext)
                                .load(cameraFile)
                                .into(driverRunningFace);
                        break;
                    case 2001:
                        verifyImage.driverHangFace = cameraFile.getAbsolutePath();
                        Glide.with(mContext)
                                .load(cameraFile)
                                .into(driverHangFace);
                        break;
                    case 3001:
                        verifyImage.driverCardFace = cameraFile.getAbsolutePath();
                        Glide.with(mContext)
                                .load(cameraFile)
                                .into(driverCardFace);
                        break;
                    case 4001: // 人车合照
                        verifyImage.driverCarPerson = cameraFile.getAbsolutePath();
                        Glide.with(mContext)
                                .load(cameraFile)
                                .into(driverCarPerson);
                        break;
                    case 5001:
                        verifyImage.transportCertficateImg = cameraFile.getAbsolutePath();
                        Glide.with(mContext)
                                .load(cameraFile)
                                .into(transportCertficateImg);
                        break;
                    case 6001: // 从业资格证
                        verifyImage.transportCertficateImg2 = cameraFile.getAbsolutePath();
                        Glide.with(mContext)
                                .load(cameraFile)
                                .into(transportCertficateImg2);
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_TRUNK_MODEL:
                // The model screen returns a GoodsBundle under "intent_object", the same key
                // createBundle uses to send the current values.
                GoodsBundle model = data.getParcelableExtra("intent_object");
                trunkLengths = model.trunkLengths;
                trunkTypes = model.trunkTypes;
                StringBuffer sb = new StringBuffer();
                sb.append(FieldUtils.noEmpty(model.trunkLengths, ""));
                if (!FieldUtils.isEmpty(model.trunkTypes)) {
                    sb.append("\n");
                    sb.append(FieldUtils.noEmpty(model.trunkTypes, ""));
                    sb.append("\n");
                }
                trackType.setText(sb.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A grant resumes what the click started: storage
        // reopens the pick menu with photoType still set from the click, and camera retries
        // takePhoto.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission Granted
            switch (requestCode) {
                case PERMISSIONS_REQUEST_STORAGE:
                    showPickHeaderMenu();
                    break;
                case PERMISSIONS_REQUEST_CAMERA:
                    takePhoto();
                    break;
                default:
                    break;
            }
        } else {
            // Permission Denied
            showToast("获取相关权限失败");
        }
    }

    /**
     * Uses the external app cache when external storage is mounted or not removable, and the
     * internal cache otherwise; takePhoto creates the camera file here.
     */
    public String getDiskCacheDir(Context context) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    @OnClick({R.id.driver_running_face, R.id.driver_hang_face, R.id.driver_card_face, R.id.driver_car_person,
            R.id.transport_certficate_img, R.id.transport_certficate_img2, R.id.publish_track_type,
            R.id.car_car_num_et, R.id.car_province_et, R.id.gua_car_num_et, R.id.gua_province_et, R.id.submit_confirm
            ,R.id.driver_running_face_demo,R.id.driver_hang_face_demo,R.id.driver_card_face_demo,R.id.driver_car_person_demo
            ,R.id.transport_certficate_img_demo,R.id.transport_certficate_img2_demo})
    public void onViewClicked(View view) {
        // One handler for every bound click. Photo slots record photoType and then open the pick
        // menu; plate fields open their windows; the model field opens the model screen; the
        // sample views open GalleryActivity.
        switch (view.getId()) {
            case R.id.driver_running_face:
                photoType = 1001;
                // Without storage permission the menu is not shown here; a granted
                // PERMISSIONS_REQUEST_STORAGE result opens it later, with photoType already set.
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.driver_hang_face:
                photoType = 2001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.driver_card_face:
                photoType = 3001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.driver_car_person:
                photoType = 4001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.transport_certficate_img:
                photoType = 5001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.transport_certficate_img2:
                photoType = 6001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.car_car_num_et:

                // Each window is built on first use and reused afterwards, so its listeners are
                // attached only once.
                if (numberWindowCar == null) {
                    numberWindowCar = new CarNumberWindow(this, listCarNumber);
                    numberWindowCar.setClickListener(new CarNumberWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(String content, int index) {
                            // The window reports "submit" and "delete" as special keys and appends
                            // any other content: "A" then "1" gives "A1", and delete on an empty
                            // field does nothing.
                            if (content.equals("submit")) {
                                numberWindowCar.dismiss();
                            } else if (content.equals("delete")) {
                                if (carCarNumEt.getText().toString().length() > 0) {
                                    carCarNumEt.setText(carCarNumEt.getText().toString().substring(0, carCarNumEt.getText().toString().length() - 1));
                                }
                            } else {
                                carCarNumEt.setText(carCarNumEt.getText().toString() + content);
                            }
                        }
                    });
                    numberWindowCar.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                // The mask is shown with the window, and the dismiss listener set above hides it
                // however the window closes.
                numberWindowCar.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.car_province_et:
                if (provinceWindowCar == null) {
                    provinceWindowCar = new ProvinceWindow(this, listProvince);
                    provinceWindowCar.setClickListener(new ProvinceWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(String content, int index) {
                            // A province choice replaces the whole field and closes the window.
                            carProvinceEt.setText(content);
                            provinceWindowCar.dismiss();
                        }
                    });
                    provinceWindowCar.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                provinceWindowCar.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.gua_car_num_et:

                // Same keypad logic as the car plate window, but writing to the gua number field.
                if (numberWindowGua == null) {
                    numberWindowGua = new CarNumberWindow(this, listCarNumber);
                    numberWindowGua.setClickListener(new CarNumberWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(String content, int index) {
                            if (content.equals("submit")) {
                                numberWindowGua.dismiss();
                            } else if (content.equals("delete")) {
                                if (guaCarNumEt.getText().toString().length() > 0) {
                                    guaCarNumEt.setText(guaCarNumEt.getText().toString().substring(0, guaCarNumEt.getText().toString().length() - 1));
                                }
                            } else {
                                guaCarNumEt.setText(guaCarNumEt.getText().toString() + content);
                            }
                        }
                    });
                    numberWindowGua.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                numberWindowGua.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.gua_province_et:
                if (provinceWindowGua == null) {
                    provinceWindowGua = new ProvinceWindow(this, listProvince);
                    provinceWindowGua.setClickListener(new ProvinceWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(String content, int index) {
                            guaProvinceEt.setText(content);
                            provinceWindowGua.dismiss();
                        }
                    });
                    provinceWindowGua.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                provinceWindowGua.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.publish_track_type:
                // Passes the current length and type so the model screen can start from them; the
                // answer returns under REQUEST_TRUNK_MODEL.
                GoodsBundle bundle = new GoodsBundle();
                bundle.trunkLengths = trunkLengths;
                bundle.trunkTypes = trunkTypes;
                goToActivityForResult(TrunkTypeModelSjrzActivity.class, createBundle(bundle), REQUEST_TRUNK_MODEL);
                break;
            case R.id.submit_confirm:
                // uploadSize is reset so each submit starts again at slot 0; the loading indicator
                // stays up until the final reply, a failed upload or a failed request.
                if (checkParams()) {
                    uploadSize = 0;
                    showLoading();
                    getQiniuKey();
                }
                break;
            // These two sample views open the same large image.
            case R.id.driver_running_face_demo:
            case R.id.driver_hang_face_demo:
                // Each sample click passes a one-item "path" list and show=true to
                // GalleryActivity.
                ArrayList<String> rfdata = new ArrayList<>();
                rfdata.add("https://static.trucks.example/%E8%BD%A6%E8%BE%86%E8%A1%8C%E9%A9%B6%E8%AF%81-%E5%A4%A7%402x.png");
                Bundle rfbundle = new Bundle();
                rfbundle.putStringArrayList("path", rfdata);
                rfbundle.putBoolean("show", true);
                goToActivity(GalleryActivity.class, rfbundle);
                break;
            case R.id.driver_car_person_demo:
                ArrayList<String> pdata = new ArrayList<>();
                pdata.add("https://static.trucks.example/%E4%BA%BA%E8%BD%A6%E5%90%88%E7%85%A7-%E5%A4%A7%402x.png");
                Bundle pbundle = new Bundle();
                pbundle.putStringArrayList("path", pdata);
                pbundle.putBoolean("show", true);
                goToActivity(GalleryActivity.class, pbundle);
                break;
            case R.id.driver_card_face_demo:
                ArrayList<String> cdata = new ArrayList<>();
                cdata.add("https://static.trucks.example/%E9%A9%BE%E9%A9%B6%E8%AF%81-%E5%A4%A7%402x.png");
                Bundle cbundle = new Bundle();
                cbundle.putStringArrayList("path", cdata);
                cbundle.putBoolean("show", true);
                goToActivity(GalleryActivity.class, cbundle);
                break;
            case R.id.transport_certficate_img_demo:
                ArrayList<String> tdata = new ArrayList<>();
                tdata.add("https://static.trucks.example/%E4%BA%BA%E8%BD%A6%E5%90%88%E7%85%A7-%E5%A4%A7%402x.png");
                Bundle tbundle = new Bundle();
                tbundle.putStringArrayList("path", tdata);
                tbundle.putBoolean("show", true);
                goToActivity(GalleryActivity.class, tbundle);
                break;
            case R.id.transport_certficate_img2_demo:
                ArrayList<String> t2data = new ArrayList<>();
                t2data.add("https://static.trucks.example/%E4%BB%8E%E4%B8%9A%E8%B5%84%E6%A0%BC%E8%AF%81-%E5%A4%A7%402x.png");
                Bundle t2bundle = new Bundle();
                t2bundle.putStringArrayList("path", t2data);
                t2bundle.putBoolean("show", true);
                goToActivity(GalleryActivity.class, t2bundle);
                break;
        }
    }

    /**
     * Wraps the model under "intent_object", the key onActivityResult reads back, and adds an
     * "sjrz" value of 1 for the receiving screen.
     */
    private Bundle createBundle(Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_object", parcelable);
        bundle.putInt("sjrz", 1);
        return bundle;
    }

    /**
     * Shared by every request in this screen; the tag given to each VolleyCallBack picks the
     * branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String requestTag, JsonObject result, String messageCode, String message) {
            switch (requestTag) {
                case "uptoken":
                    // Reads the token from content.upToken in the reply.
                    upToken = result.getAsJsonObject("content").get("upToken").getAsString();
                    break;
                case "upkey":
                    // The server-issued key names the uploaded file and is read from content.key.
                    final String upKay = result.getAsJsonObject("content").get("key").getAsString();

                    // uploadSize still points at the slot where getQiniuKey stopped, because
                    // nothing changes it until this upload completes.
                    QiniuUpload.getInstance().UploadImage(verifyImage.getFacePath(uploadSize), upKay, upToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        // The public address is the fixed file host followed by
                                        // the returned key; the switch writes it into the request
                                        // field for the slot just uploaded, index 0 through 5.
                                        String url = "http://files.trucks.example/" + key;
                                        switch (uploadSize) {
                                            case 0:
                                                verifyRequest.vehicleImg = url;
                                                break;
                                            case 1:
                                                verifyRequest.trailerVehicleImg = url;
                                                break;
                                            case 2:
                                                verifyRequest.drivingImg = url;
                                                break;
                                            case 3: // 人车合影
                                                verifyRequest.photoImg = url;
                                                break;
                                            case 4: // 道路运输证
                                                verifyRequest.roadTransportNumber = url;
                                                break;
                                            case 5: // 从业资格证
                                                verifyRequest.roadTransportNumberImg = url;
                                                break;
                                        }
                                        // Moves past this slot and continues the chain; once no
                                        // slots remain, getQiniuKey sends the record instead of
                                        // another key request.
                                        uploadSize++;
                                        getQiniuKey();
                                    } else {
                                        // A failed upload ends the chain: no later slot is
                                        // uploaded and the record is not sent, and a new submit
                                        // starts again from slot 0.
                                        dismissLoading();
                                        showToast("上传图片失败");
                                        LogInfo.error(key + ",\r\n " + info + ",\r\n " + res);
                                    }
                                }
                            });
                    break;
                case "verify":
                    // Closes the screen after a successful save.
                    dismissLoading();
                    showToast("提交成功");
                    onBackPressed();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String requestTag, String messageCode, String message) {
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseError(String requestTag, String errorCode, String message) {
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseOverDue(String requestTag, String errorCode, String message) {
            showToast(message);
            dismissLoading();
        }
    };

    /**
     * Fills the two key lists; each call appends, so a second call would list every entry twice.
     * The province list holds 31 single-character entries; the plate list holds one character, the
     * ten digits and the 26 letters in keyboard row order.
     */
    void initList() {
        listProvince.add("京");
        listProvince.add("沪");
        listProvince.add("浙");
        listProvince.add("苏");
        listProvince.add("粤");
        listProvince.add("鲁");
        listProvince.add("晋");
        listProvince.add("冀");
        listProvince.add("豫");
        listProvince.add("川");
        listProvince.add("渝");
        listProvince.add("辽");
        listProvince.add("吉");
        listProvince.add("黑");
        listProvince.add("皖");
        listProvince.add("鄂");
        listProvince.add("湘");
        listProvince.add("赣");
        listProvince.add("闽");
        listProvince.add("陕");
        listProvince.add("甘");
        listProvince.add("宁");
        listProvince.add("蒙");
        listProvince.add("津");
        listProvince.add("贵");
        listProvince.add("云");
        listProvince.add("桂");
        listProvince.add("琼");
        listProvince.add("青");
        listProvince.add("新");
        listProvince.add("藏");


        listCarNumber.add("挂");
        listCarNumber.add("1");
        listCarNumber.add("2");
        listCarNumber.add("3");
        listCarNumber.add("4");
        listCarNumber.add("5");
        listCarNumber.add("6");
        listCarNumber.add("7");
        listCarNumber.add("8");
        listCarNumber.add("9");
        listCarNumber.add("0");
        listCarNumber.add("Q");
        listCarNumber.add("W");
        listCarNumber.add("E");
        listCarNumber.add("R");
        listCarNumber.add("T");
        listCarNumber.add("Y");
        listCarNumber.add("U");
        listCarNumber.add("I");
        listCarNumber.add("O");
        listCarNumber.add("P");
        listCarNumber.add("A");
        listCarNumber.add("S");
        listCarNumber.add("D");
        listCarNumber.add("F");
        listCarNumber.add("G");
        listCarNumber.add("H");
        listCarNumber.add("J");
        listCarNumber.add("K");
        listCarNumber.add("L");
        listCarNumber.add("Z");
        listCarNumber.add("X");
        listCarNumber.add("C");
        listCarNumber.add("V");
        listCarNumber.add("B");
        listCarNumber.add("N");
        listCarNumber.add("M");
    }

}
