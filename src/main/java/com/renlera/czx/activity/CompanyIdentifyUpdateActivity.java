/*
 * Lets the signed-in user edit and resubmit their company's verification details and up to four
 * supporting images. The business licence, transport certificate, logo and door photo each come
 * from the camera or the gallery and are uploaded to Qiniu storage right after they are picked.
 * The resulting CDN URLs are stored in verifyRequest. Submitting checks the fields and images,
 * then sends verifyRequest in a PUT to the company endpoint. A single ResponseCallBack handles
 * every network reply and tells them apart by the method tag passed to each VolleyCallBack. Shared
 * fields link the steps: upToken, uploadSize, photoType and cameraFile carry state between the
 * pick, upload and submit steps.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.CompanyVerifyImage;
import com.renlera.czx.request.CompanyVerifyRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.czx.utils.StringUtils;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.photos.GallerySingleActivity;
import com.renlera.photos.PhotosActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Relies on BaseActivity to call setLayoutView, initView and requestData and to supply sharedPref,
 * mContext, the loading and toast helpers, and the getData, putAuthorRequest and postAuthorData
 * HTTP helpers.
 */
public class CompanyIdentifyUpdateActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    /**
     * Reused for every image slot; which slot the chosen photo goes to is decided by photoType,
     * which is set before the menu opens.
     */
    private MenuDialog menuDialog;
    @BindView(R.id.company_running_card)
    ImageView companyRunningCard;
    @BindView(R.id.road_transform_cardiv)
    ImageView roadTransformCardiv;
    @BindView(R.id.example_company_running_card)
    ImageView example_company_running_card;
    @BindView(R.id.example_road_transform_card)
    ImageView example_road_transform_card;
    @BindView(R.id.example_company_logo)
    ImageView example_company_logo;
    @BindView(R.id.example_company_door_img)
    ImageView example_company_door_img;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_door_img)
    ImageView companyDoorImg;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.company_credit_code)
    EditText companyCreditCode;
    @BindView(R.id.company_address)
    EditText companyAddress;
    @BindView(R.id.road_transform_card)
    EditText roadTransformCard;
    @BindView(R.id.open_bank_name)
    EditText openBankName;
    @BindView(R.id.open_bank_account)
    EditText openBankAccount;
    @BindView(R.id.dlysz_tr)
    TableRow dlyszTr;
    // 1001 business licence, 2001 transport certificate, 3001 logo, 4001 door photo
    private int photoType;

    /**
     * Activity request codes for the gallery picker and camera intents; onActivityResult switches
     * on them.
     */
    final int REQUEST_PHOTO = 1;
    final int REQUEST_CAMERA = 3;
    /**
     * Permission request codes, checked in onRequestPermissionsResult; they are a separate number
     * space from the 1001–4001 photoType values, even though 1001 appears in both.
     */
    final int PERMISSIONS_REQUEST_STORAGE = 1001;
    final int PERMISSIONS_REQUEST_CAMERA = 1002;

    /**
     * Body of the final submit; its image fields are first seeded from the stored company, then
     * replaced by CDN URLs as uploads finish.
     */
    private CompanyVerifyRequest verifyRequest = new CompanyVerifyRequest();
    /**
     * Holds the local path or existing URL for each image slot; checkParams uses it to decide
     * whether any required image is missing.
     */
    private CompanyVerifyImage verifyImage = new CompanyVerifyImage();
    /**
     * Upload token fetched once in requestData and passed to every Qiniu upload.
     */
    private String upToken;
    /**
     * Slot index of the upload in progress: 0 licence, 1 transport certificate, 2 logo, 3 door
     * photo; the upload callback uses it to pick which verifyRequest field receives the URL.
     */
    private int uploadSize = 0;
    /**
     * Cached user profile read in initView; its type decides whether the transport row is shown
     * and is passed to the image-completeness check.
     */
    UserInfo jsonInfo;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_companyidentify);
    }

    /**
     * Company record read from shared preferences; its companyId forms the submit URL.
     */
    Company company;

    /**
     * Fills the form from the cached company. It also copies existing image URLs into both
     * verifyImage and verifyRequest, so a resubmit without new photos still sends and validates
     * the images already on file.
     */
    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("企业认证");

        menuDialog = new MenuDialog(this);

        jsonInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        company = sharedPref.getJsonInfo("user_company", Company.class);
        // For users of this type the transport certificate row is hidden; the same type is later
        // passed to isEmptyNotice.
        if ("厂家".equals(jsonInfo.type)) {
            dlyszTr.setVisibility(View.GONE);
        }
        companyName.setText(company.fullname);
        companyCreditCode.setText(company.creditCode);
        companyAddress.setText(company.businessLicenseAddress);
        roadTransformCard.setText(company.transportCertficate);
        openBankName.setText(company.bankName);
        openBankAccount.setText(company.bankAccount);
        // Image loading and field copying sit in one try, so an exception part way through skips
        // the remaining loads and the seeding of verifyImage and verifyRequest.
        try {
            Glide.with(mContext).load("http://cdn.example/营业执照.png").into(example_company_running_card);
            Glide.with(mContext).load("http://cdn.example/道路运输许可证.png").into(example_road_transform_card);
            Glide.with(mContext).load("http://cdn.example/company-logo-demo.png").into(example_company_logo);
            Glide.with(mContext).load("http://cdn.example/门头照.png").into(example_company_door_img);

            // An empty image URL leaves the placeholder in place instead of loading nothing into
            // the view.
            if (StringUtils.isNotEmpty(company.businessLicenseImg)) {
                Glide.with(mContext).load(company.businessLicenseImg).into(companyRunningCard);
            }
            if (StringUtils.isNotEmpty(company.transportCertficateImg)) {
                Glide.with(mContext).load(company.transportCertficateImg).into(roadTransformCardiv);
            }
            if (StringUtils.isNotEmpty(company.logo)) {
                Glide.with(mContext).load(company.logo).into(companyLogo);
            }
            if (StringUtils.isNotEmpty(company.imgs)) {
                Glide.with(mContext).load(company.imgs).into(companyDoorImg);
            }
            verifyImage.businessLicense = company.businessLicenseImg;
            verifyRequest.businessLicenseImg = company.businessLicenseImg;
            verifyImage.companyDoorImg = company.imgs;
            verifyRequest.imgs = company.imgs;
            verifyImage.companyLogo = company.logo;
            verifyRequest.logo = company.logo;
            verifyImage.roadTransformLicense = company.transportCertficateImg;
            verifyRequest.transportCertficateImg = company.transportCertficateImg;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the Qiniu upload token as soon as the screen loads; the "uptoken" branch of
     * responseCallBack stores it.
     */
    @Override
    protected void requestData() {
        super.requestData();
        getData("http://api.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));
    }

    /**
     * Despite its name, sends the final company update: a PUT to the company's own URL with
     * verifyRequest serialised through toString, tagged "edit".
     */
    private void getQiniuKey() {
        // The flag is sent as the string "false", not a boolean.
        verifyRequest.isHavetDelivery = "false";
        putAuthorRequest("http://api.example/api/company/" + company.companyId, verifyRequest.toString(), new VolleyCallBack("edit", responseCallBack));
    }

    /**
     * Returns false and shows a toast when the bank name or account is empty, or when verifyImage
     * reports a missing image. Text fields are copied into verifyRequest only after the two bank
     * checks pass, so a failed bank check leaves the earlier request values as they were.
     */
    private boolean checkParams() {
        if (TextUtils.isEmpty(openBankName.getText())) {
            showToast("请输入开户行名称");
            return false;
        }

        if (TextUtils.isEmpty(openBankAccount.getText())) {
            showToast("请输入开户行账号");
            return false;
        }

        verifyRequest.fullname = companyName.getText().toString();
        // Reads the user profile from preferences again instead of using jsonInfo; both come from
        // the same "user_info" entry.
        verifyRequest.category = sharedPref.getJsonInfo("user_info", UserInfo.class).type;
        verifyRequest.creditCode = companyCreditCode.getText().toString();
        verifyRequest.businessLicenseAddress = companyAddress.getText().toString();

        verifyRequest.transportCertficate = roadTransformCard.getText().toString();

        verifyRequest.bankName = openBankName.getText().toString();
        verifyRequest.bankAccount = openBankAccount.getText().toString();

        // A non-empty message from isEmptyNotice means a required image for this user type is
        // missing, and that message is shown as the toast.
        String error = verifyImage.isEmptyNotice(jsonInfo.type);
        if (!TextUtils.isEmpty(error)) {
            showToast(error);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Position 0 opens the camera and position 1 the gallery; the result comes back through
     * onActivityResult using the photoType set beforehand.
     */
    private void showPickHeaderMenu() {
        menuDialog.setMenuItems(new String[]{"拍照", "图库选择"}, new MenuDialog.OnMenuItemClickedListener() {
            @Override
            public void MenuItemClicked(String menuItem, int position) {
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        pickPhotos();
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * Shared by every request on this screen; the method string given to each VolleyCallBack
     * ("uptoken", "upkey", "edit", "info") selects the branch here.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String method, JsonObject jsonObject, String code, String message) {
            switch (method) {
                case "uptoken":
                    upToken = jsonObject.getAsJsonObject("content").get("upToken").getAsString();
                    break;

                // Reply to upImg: the server returns a storage key, and the file for the current
                // uploadSize is uploaded under that key.
                case "upkey":
                    String key = jsonObject.getAsJsonObject("content").get("key").getAsString();
                    // A path starting with "http" is already a remote URL rather than a local
                    // file, so nothing is uploaded.
                    if (verifyImage.getPath(uploadSize).startsWith("http")) {
                        return;
                    }
                    QiniuUpload.getInstance().UploadImage(verifyImage.getPath(uploadSize),
                            key, upToken, new UpCompletionHandler() {

                                @Override
                                public void complete(String key, ResponseInfo info,
                                                     JSONObject response) {
                                    boolean flag = info.isOK();
                                    if (flag) {
                                        String _key = "http://cdn.example/" + key;
                                        switch (uploadSize) {
                                            case 0:
                                                verifyRequest.businessLicenseImg = _key;
                                                // After a new business licence upload, asks the
                                                // server to read company details from that image;
                                                // the "info" branch fills the form from the reply.
                                                getCompanyInfo();
                                                break;

                                            case 1:
                                                verifyRequest.transportCertficateImg = _key;
                                                break;
                                            case 2:
                                                verifyRequest.logo = _key;
                                                break;
                                            case 3:
                                                verifyRequest.imgs = _key;
                                                break;
                                        }
                                    } else {
                                        // On a failed upload the verifyRequest field for this slot
                                        // keeps its earlier value, and the error details are
                                        // logged.
                                        showToast("上传图片失败");
                                        dismissLoading();
                                        LogInfo.error(key + ",\r\n " + info + ",\r\n " + response);
                                    }

                                }
                            });
                    break;
                // Only reached after the PUT from getQiniuKey succeeds; it closes the loading
                // dialog and leaves the screen.
                case "edit":
                    showToast("提交成功");
                    dismissLoading();
                    onBackPressed();
                    break;
                // Overwrites name, credit code and address only with non-empty values recognised
                // from the licence image, so blank results keep what the user typed.
                case "info":
                    Company company2 = new Gson().fromJson(jsonObject.get("content").getAsJsonObject(), Company.class);
                    if (StringUtils.isNotEmpty(company2.name)) {
                        companyName.setText(company2.name);
                    }
                    if (StringUtils.isNotEmpty(company2.creditCode)) {
                        companyCreditCode.setText(company2.creditCode);
                    }
                    if (StringUtils.isNotEmpty(company2.businessLicenseAddress)) {
                        companyAddress.setText(company2.businessLicenseAddress);
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String method, String code, String message) {
            showToast(message);
            dismissLoading();
        }

        // Every error shows the server message and clears the loading dialog; a failed licence
        // recognition also drops the licence image.
        @Override
        public void onResponseError(String method, String code, String message) {
            showToast(message);
            dismissLoading();
            switch (method) {
                case "info":
                    // Clearing the path makes isEmptyNotice treat the licence as missing and
                    // forces a new pick. verifyRequest.businessLicenseImg still holds the uploaded
                    // URL.
                    verifyImage.businessLicense = "";
                    companyRunningCard.setImageResource(R.mipmap.add_photos);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String method, String code, String message) {
            showToast(message);
            dismissLoading();
        }
    };
    /**
     * Set in takePhoto and read back in onActivityResult when the camera returns.
     */
    private File cameraFile;

    /**
     * Opens the camera only when checkPermission returns true; otherwise the grant callback calls
     * takePhoto again.
     */
    private void takePhoto() {
        if (checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA)) {
            cameraFile = new File(getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            // Exposes the file through the app's FileProvider authority so the camera app can
            // write the photo to it.
            Uri uri = FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile);
            startActivityForResult(CameraUtil.getTakePickIntent(uri), REQUEST_CAMERA);
        }
    }

    /**
     * Opens the gallery picker in single-selection mode; its result arrives under REQUEST_PHOTO
     * with the path in the "photo" extra.
     */
    private void pickPhotos() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("single", true);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
    }

    /**
     * Cancelled results are ignored. For a kept photo, the path goes into the slot chosen by
     * photoType, is shown in that slot's ImageView, and is uploaded at once. For example,
     * photoType 4001 sets companyDoorImg and calls upImg(3).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTO:
                    // The gallery result is read from the "photo" extra; the camera branch below
                    // uses cameraFile instead, because the capture was written to that file.
                    String photo = data.getExtras().getString("photo");
                    switch (photoType) {
                        case 1001:
                            verifyImage.businessLicense = photo;
                            Glide.with(mContext).load(photo).into(companyRunningCard);
                            upImg(0);
                            break;
                        case 2001:
                            verifyImage.roadTransformLicense = photo;
                            Glide.with(mContext).load(photo).into(roadTransformCardiv);
                            upImg(1);
                            break;
                        case 3001:
                            verifyImage.companyLogo = photo;
                            Glide.with(mContext).load(photo).into(companyLogo);
                            upImg(2);
                            break;
                        case 4001:
                            verifyImage.companyDoorImg = photo;
                            Glide.with(mContext).load(photo).into(companyDoorImg);
                            upImg(3);
                            break;
                    }
                    break;
                case REQUEST_CAMERA:
                    switch (photoType) {
                        case 1001:
                            verifyImage.businessLicense = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(companyRunningCard);
                            upImg(0);
                            break;
                        case 2001:
                            verifyImage.roadTransformLicense = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(roadTransformCardiv);
                            upImg(1);
                            break;
                        case 3001:
                            verifyImage.companyLogo = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(companyLogo);
                            upImg(2);
                            break;
                        case 4001:
                            verifyImage.companyDoorImg = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(companyDoorImg);
                            upImg(3);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * When the first permission is granted, repeats the step that asked for it: storage reopens
     * the picker menu and camera retries takePhoto. A denial or empty result only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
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
            showToast("获取相关权限失败");
        }
    }

    /**
     * 获取缓存文件目录
     */
    public String getDiskCacheDir(Context context) {
        String cachePath;
        // Uses the app's external cache when external storage is mounted or not removable, and the
        // internal cache otherwise.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) ||
                (!Environment.isExternalStorageRemovable())) {
            //外部存储可用
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            //外部存储不可用
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Handles the submit button, the four example thumbnails and the four upload slots.
     */
    @OnClick({R.id.submit_confirm, R.id.company_running_card, R.id.road_transform_cardiv, R.id.example_company_running_card,
            R.id.example_road_transform_card, R.id.company_door_img, R.id.company_logo,
            R.id.example_company_door_img, R.id.example_company_logo})
    public void onViewClicked(View view) {
        // Created for every click but started only for the example thumbnails, each shown alone at
        // index 0.
        Intent intent = new Intent(mContext, GallerySingleActivity.class);
        switch (view.getId()) {
            case R.id.submit_confirm:
                if (checkParams()) {
                    // Resets the slot index before the loading dialog appears and the PUT request
                    // goes out.
                    uploadSize = 0;
                    showLoading();
                    getQiniuKey();
                }
                break;
            case R.id.example_company_running_card:
                intent.putStringArrayListExtra("path", new ArrayList<String>() {{
                    add("http://cdn.example/营业执照.png");
                }});
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.example_road_transform_card:
                intent.putStringArrayListExtra("path", new ArrayList<String>() {{
                    add("http://cdn.example/道路运输许可证.png");
                }});
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.example_company_logo:
                intent.putStringArrayListExtra("path", new ArrayList<String>() {{
                    add("http://cdn.example/company-logo-demo.png");
                }});
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.example_company_door_img:
                intent.putStringArrayListExtra("path", new ArrayList<String>() {{
                    add("http://cdn.example/门头照.png");
                }});
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            // Records which slot is being filled before asking for storage permission, so the
            // later picker result knows where it belongs.
            case R.id.company_running_card:
                photoType = 1001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.road_transform_cardiv:
                photoType = 2001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.company_logo:
                photoType = 3001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            case R.id.company_door_img:
                photoType = 4001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                    showPickHeaderMenu();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the shared slot index, then asks the server for a new storage key; the upload itself
     * runs in the "upkey" branch of responseCallBack.
     */
    public void upImg(int index) {
        uploadSize = index;
        getData("http://api.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));
    }

    /**
     * Sends only the licence image URL, in a fresh request object, to the endpoint that returns
     * company details recognised from that image.
     */
    public void getCompanyInfo() {
        CompanyVerifyRequest verifyRequest2 = new CompanyVerifyRequest();
        verifyRequest2.businessLicenseImg = verifyRequest.businessLicenseImg;
        postAuthorData("http://api.example/api/company/get-company-info-by-img", verifyRequest2.toString(), new VolleyCallBack("info", responseCallBack));
    }
}
