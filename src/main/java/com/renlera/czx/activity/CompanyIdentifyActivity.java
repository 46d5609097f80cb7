/*
 * Collects a company's verification details and up to four photos, uploads the photos to Qiniu one
 * at a time, then posts the form. initView reads the saved user info and hides the road transport
 * row for the "厂家" type, and requestData fetches an upload token that every later upload reuses.
 * Tapping a photo slot records its code in photoType, checks storage permission and offers camera
 * or gallery; onActivityResult stores the chosen path in verifyImage and shows it. On submit,
 * getQiniuKey and responseCallBack loop (key, upload, store URL, advance uploadSize) until every
 * filled slot is sent, then post verifyRequest.
 */
package com.renlera.czx.activity;

import android.Manifest;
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
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.CompanyVerifyImage;
import com.renlera.czx.request.CompanyVerifyRequest;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.photos.GallerySingleActivity;
import com.renlera.photos.PhotosActivity;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class CompanyIdentifyActivity extends BaseActivity
{








    /**
     * Request code for the gallery picker; onActivityResult tells it apart from REQUEST_CAMERA
     * (3).
     */
    final int REQUEST_PHOTO = 1;
    @BindView(R.id.company_name)
    EditText                        companyName;
    @BindView(R.id.company_address)
    EditText                        companyAddress;
    @BindView(R.id.company_running_card)
    ImageView                       companyRunningCard;   //营业执照
    @BindView(R.id.title)
    TextView                        title;
    @BindView(R.id.toolbar)
    Toolbar                         toolbar;
    @BindView(R.id.road_transform_card)
    EditText                        roadTransformCard;    //道路运输证
    @BindView(R.id.open_bank_name)
    EditText                        openBankName;         //开户行名称
    @BindView(R.id.open_bank_account)
    EditText                        openBankAccount;      //开户账号
    @BindView(R.id.company_door_img)
    ImageView                       companyDoorImg;

    /**
     * User info read from shared preferences in initView; its type decides whether the road
     * transport row shows and is passed to isEmptyNotice when the photos are checked.
     */
    UserInfo       jsonInfo;
    @BindView(R.id.road_transform_cardiv)
    ImageView roadTransformCardiv;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_credit_code)
    EditText companyCreditCode;
    @BindView(R.id.dlysz_tr)
    TableRow dlyszTr;
    @BindView(R.id.example_company_running_card)
    ImageView example_company_running_card;
    @BindView(R.id.example_road_transform_card)
    ImageView example_road_transform_card;
    @BindView(R.id.example_company_logo)
    ImageView example_company_logo;
    @BindView(R.id.example_company_door_img)
    ImageView example_company_door_img;
    /**
     * File the camera writes to; takePhoto sets it before starting the camera and onActivityResult
     * reads it back, so a camera result relies on it still being set.
     */
    private File        cameraFile;
    private MenuDialog  menuDialog;
    // 1001 business licence, 2001 road transport permit, 3001 logo, 4001 storefront photo
    private int         photoType;
    final int REQUEST_CAMERA = 3;

    /**
     * Codes passed to checkPermission; onRequestPermissionsResult uses them to resume the step
     * that asked, reopening the menu for storage or the camera for camera.
     */
    final int PERMISSIONS_REQUEST_STORAGE = 1001;
    final int PERMISSIONS_REQUEST_CAMERA  = 1002;

    /**
     * Filled field by field in checkParams and during the uploads, then serialised with toString
     * as the body of the final POST; it is kept between submits, so a retry overwrites its fields.
     */
    private CompanyVerifyRequest verifyRequest = new CompanyVerifyRequest();
    /**
     * Local paths chosen for each photo slot; getPath(index) feeds the upload loop and
     * isEmptyNotice decides whether the submit may go ahead.
     */
    private CompanyVerifyImage verifyImage=new CompanyVerifyImage();

    @Override
    protected void setLayoutView(Bundle savedInstanceState)
    {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_companyidentify);

    }

    @Override
    protected void initView()
    {
        super.initView();
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("企业认证");
        menuDialog = new MenuDialog(this);
        jsonInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        // The constant is compared first, so a null type just leaves the row visible.
        if ("厂家".equals(jsonInfo.type))
        {
            dlyszTr.setVisibility(View.GONE);
        }

        // Sample images shown beside each slot; any exception is caught and only printed, so the
        // form still opens.
        try
        {
            Glide.with(mContext).load("http://images.example/营业执照.png").into(example_company_running_card);
            Glide.with(mContext).load("http://images.example/道路运输许可证.png").into(example_road_transform_card);
            Glide.with(mContext).load("http://images.example/company-logo-demo.png").into(example_company_logo);
            Glide.with(mContext).load("http://images.example/门头照.png").into(example_company_door_img);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void requestData()
    {
        super.requestData();
        // The reply is handled by the "uptoken" branch of responseCallBack, which stores the token
        // for all uploads.
        getData("http://api.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));
    }

    private int uploadSize = 0;// index of the image being uploaded (0-3)

    /**
     * Drives the upload loop: skips slots with no path, then either asks for an upload key (the
     * "upkey" reply uploads the slot at uploadSize) or, once the index passes 3, posts the
     * request. Example: with only slots 0 and 3 filled, it uploads 0, moves to 1, skips 1 and 2,
     * uploads 3, then posts. Each successful upload calls it again, so one loop runs per submit.
     */
    private void getQiniuKey()
    {
        // The bound is checked first so getPath is never asked for index 4.
        while (uploadSize < 4 && TextUtils.isEmpty(verifyImage.getPath(uploadSize)))
        {
            uploadSize++;
        }
        if (uploadSize < 4)
        {
            getData("http://api.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));
        }
        else
        {
            // Sent as the string "false" on every submit from this screen.
            verifyRequest.isHavetDelivery="false";
            postAuthorData("http://api.example/api/company", verifyRequest.toString(), new VolleyCallBack("verify", responseCallBack));
        }
    }

    @OnClick({R.id.submit_confirm, R.id.company_running_card, R.id.road_transform_cardiv, R.id.company_door_img,R.id.example_company_running_card,R.id.example_road_transform_card,R.id.example_company_logo,R.id.example_company_door_img,R.id.company_logo})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {

            case R.id.submit_confirm:
                if (checkParams())
                {
                    // Reset so a new submit, including one after a failed upload, starts again at
                    // the first slot; URLs stored by an earlier try stay in verifyRequest until
                    // overwritten.
                    uploadSize=0;
                    // The loading view stays until the post succeeds or a callback reports an
                    // error, no data, overdue or a failed upload.
                    showLoading();
                    getQiniuKey();
                }
                break;
            case R.id.company_running_card:
                // photoType is set before the permission check, so the storage grant callback
                // reopens the menu for this same slot.
                photoType = 1001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
                    showPickHeaderMenu();
                break;
            case R.id.road_transform_cardiv:
                photoType = 2001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
                    showPickHeaderMenu();
                break;
            case R.id.company_logo:
                photoType = 3001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
                    showPickHeaderMenu();
                break;
            case R.id.company_door_img:
                photoType = 4001;
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
                    showPickHeaderMenu();
                break;
            case R.id.example_road_transform_card:
            case R.id.example_company_running_card:
            case R.id.example_company_logo:
            case R.id.example_company_door_img:
                // Example images open in the single-image gallery with a one-item list of their
                // URL and index 0.
                Intent intent = new Intent(mContext, GallerySingleActivity.class);

                switch (view.getId())
                {
                    case R.id.example_company_running_card:
                        // Double-brace initialisation makes an anonymous ArrayList subclass
                        // holding one URL.
                        intent.putStringArrayListExtra("path", new ArrayList<String>()
                        {{
                            add("http://images.example/营业执照.png");
                        }});
                        break;
                    case R.id.example_road_transform_card:
                        intent.putStringArrayListExtra("path", new ArrayList<String>()
                        {{
                            add("http://images.example/道路运输许可证.png");
                        }});
                        break;
                    case R.id.example_company_logo:
                        intent.putStringArrayListExtra("path", new ArrayList<String>()
                        {{
                            add("http://images.example/company-logo-demo.png");
                        }});
                        break;
                    case R.id.example_company_door_img:
                        intent.putStringArrayListExtra("path", new ArrayList<String>()
                        {{
                            add("http://images.example/门头照.png");
                        }});
                        break;
                }
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
        }
    }
    /**
     * Only the bank name and account are required text; the other fields are copied into
     * verifyRequest even if empty. Then isEmptyNotice, given the user type, returns a message, and
     * a non-empty one is shown and stops the submit. Returns true only when both checks pass, with
     * verifyRequest already filled.
     */
    private boolean checkParams()
    {

        if (TextUtils.isEmpty(openBankName.getText()))
        {
            showToast("请输入开户行名称");
            return false;
        }
        else if (TextUtils.isEmpty(openBankAccount.getText()))
        {
            showToast("请输入开户行账号");
            return false;
        }

        verifyRequest.fullname=companyName.getText().toString();
        // Reads the user info again rather than using jsonInfo; both come from the same
        // "user_info" key.
        verifyRequest.category=sharedPref.getJsonInfo("user_info", UserInfo.class).type;
        verifyRequest.creditCode=companyCreditCode.getText().toString();
        verifyRequest.businessLicenseAddress=companyAddress.getText().toString();
        verifyRequest.transportCertficate=roadTransformCard.getText().toString();
        verifyRequest.bankName=openBankName.getText().toString();
        verifyRequest.bankAccount=openBankAccount.getText().toString();

        String msg=verifyImage.isEmptyNotice(jsonInfo.type);
        if (!TextUtils.isEmpty(msg))
        {
            showToast(msg);
            return false;
        }
        return true;
    }

    /**
     * Position 0 opens the camera and 1 the gallery; the same dialog object is reused, with its
     * items set again on each call.
     */
    private void showPickHeaderMenu()
    {
        menuDialog.setMenuItems(new String[]{"拍照", "图库选择"}, new MenuDialog.OnMenuItemClickedListener()
        {
            @Override
            public void MenuItemClicked(String item, int position)
            {
                switch (position)
                {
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

    private void takePhoto()
    {
        // Without camera permission the request goes out, and onRequestPermissionsResult calls
        // takePhoto again once it is granted.
        if (checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA))
        {
            // The file lives in the cache dir and reaches the camera as a content URI from
            // FileProvider, whose authority string must match the one the app declares.
            cameraFile = new File(getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            startActivityForResult(CameraUtil.getTakePickIntent(FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile)), REQUEST_CAMERA);
        }
    }

    private void pickPhotos()
    {
        Bundle b = new Bundle();
        b.putBoolean("single", true);
        // The picker is asked for a single photo; its result comes back as the "photo" extra under
        // REQUEST_PHOTO.
        goToActivityForResult(PhotosActivity.class, b, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Cancelled or failed results are ignored, leaving the slot unchanged.
        if (resultCode == RESULT_OK)
            switch (requestCode)
            {
                case REQUEST_PHOTO:
                    // Gallery results carry a path string; camera results use cameraFile instead,
                    // since the camera writes straight to that file.
                    String path = data.getExtras().getString("photo");
                    switch (photoType)
                    {

                        case 1001:
                            verifyImage.businessLicense = path;
                            Glide.with(mContext).load(path).into(companyRunningCard);
                            break;
                        case 2001:
                            verifyImage.roadTransformLicense = path;
                            Glide.with(mContext).load(path).into(roadTransformCardiv);
                            break;
                        case 3001:
                            verifyImage.companyLogo = path;
                            Glide.with(mContext).load(path).into(companyLogo);
                            break;
                        case 4001:
                            verifyImage.companyDoorImg = path;
                            Glide.with(mContext).load(path).into(companyDoorImg);
                            break;
                    }
                    break;
                case REQUEST_CAMERA:
                    switch (photoType)
                    {

                        case 1001:
                            verifyImage.businessLicense = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(companyRunningCard);
                            break;
                        case 2001:
                            verifyImage.roadTransformLicense = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(roadTransformCardiv);
                            break;
                        case 3001:
                            verifyImage.companyLogo = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(companyLogo);
                            break;
                        case 4001:
                            verifyImage.companyDoorImg = cameraFile.getAbsolutePath();
                            Glide.with(mContext).load(cameraFile).into(companyDoorImg);
                            break;
                    }
                    break;
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as when the request is cancelled, counts as refused and shows the
        // failure toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            switch (requestCode)
            {
                case PERMISSIONS_REQUEST_STORAGE:
                    showPickHeaderMenu();
                    break;
                case PERMISSIONS_REQUEST_CAMERA:
                    takePhoto();
                    break;
            }
        }
        else
            showToast("获取相关权限失败");
    }

    /**
     * Uses the external cache when storage is mounted or not removable, otherwise the internal
     * cache.
     */
    public String getDiskCacheDir(Context context)
    {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
        {
            cachePath = context.getExternalCacheDir().getPath();
        } else
        {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Set from the "uptoken" reply; null until that reply arrives.
     */
    private String upToken;
    /**
     * Handles every network reply by the tag given to VolleyCallBack: "uptoken" stores the token,
     * "upkey" uploads one photo, "verify" ends the flow and closes the screen.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack()
    {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message)
        {
            switch (tag)
            {
                case "uptoken":
                    upToken = response.getAsJsonObject("content").get("upToken").getAsString();
                    break;
                case "upkey":
                    String key = response.getAsJsonObject("content").get("key").getAsString();
                    // Uploads the local file at uploadSize under the server's key; the handler
                    // runs when Qiniu reports completion.
                    QiniuUpload.getInstance().UploadImage(verifyImage.getPath(uploadSize), key, upToken, new UpCompletionHandler()
                    {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response)
                        {
                            if (info.isOK())
                            {
                                // The public URL is the image host followed by the key.
                                String imgPath = "http://images.example/" + key;

                                // The slot index picks the request field: 0 licence image, 1
                                // transport certificate image, 2 logo, 3 imgs.
                                switch (uploadSize)
                                {
                                    case 0:
                                        verifyRequest.businessLicenseImg = imgPath;
                                        break;
                                    case 1:
                                        verifyRequest.transportCertficateImg = imgPath;
                                        break;
                                    case 2:
                                        verifyRequest.logo = imgPath;
                                        break;
                                    case 3:
                                        verifyRequest.imgs = imgPath;
                                        break;

                                }

                                // Advance before calling getQiniuKey so the finished slot is not
                                // uploaded again.
                                uploadSize++;
                                getQiniuKey();
                            }
                            else
                            {
                                // On failure the loop stops with uploadSize still on the failed
                                // slot; the next submit resets it to 0.
                                showToast("上传图片失败");
                                dismissLoading();
                                LogInfo.error(key + ",\r\n " + info + ",\r\n " + response);
                            }
                        }
                    });

                break;
                case "verify":
                showToast("提交成功");
                dismissLoading();
                // Closes the screen once the post succeeds.
                onBackPressed();
                break;

            }
        }

        // Each non-success reply shows the server message and hides the loading view, which also
        // ends any upload loop in progress.
        @Override
        public void onResponseNoData(String tag, String code, String message)
        {
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseError(String tag, String code, String message)
        {
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message)
        {
            showToast(message);
            dismissLoading();
        }
    };

}
