/*
 * Creates or edits a business card, where the int extra "intent_object" is the card id and 0 means
 * a new card. initView prefills the name, mobile, city and company from stored user data.
 * requestData fetches an upload token and, when editing, the existing card. Submitting validates
 * every field, then either reuses the stored photo URL or gets a server key, uploads the cropped
 * header through QiniuUpload and sends the card by PUT or POST. Header images come from the camera
 * or a photo picker, always pass through a crop step into a cache file, and a map picker supplies
 * the address and coordinates.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.request.AddBusinessCardRequest;
import com.renlera.czx.response.BusinessCard;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.czx.utils.StringUtils;
import com.renlera.greendao.entity.City;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.photos.PhotosActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class CreateBCardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.card_header)
    ImageView cardHeader;
    @BindView(R.id.card_name)
    EditText cardName;
    @BindView(R.id.card_company)
    EditText cardCompany;
    @BindView(R.id.card_position)
    EditText cardPosition;
    @BindView(R.id.card_mobile)
    EditText cardMobile;
    @BindView(R.id.card_email)
    EditText cardEmail;
    @BindView(R.id.card_city)
    EditText cardCity;
    @BindView(R.id.edit_detail)
    EditText editDetail;

    /**
     * These are activity request codes 1 to 3 and permission request codes 1001 and 1002.
     * REQUEST_DETAIL (201) is a further activity request code.
     */
    final int REQUEST_PHOTO = 1, REQUEST_CROP = 2, REQUEST_CAMERA = 3, PERMISSIONS_REQUEST_STORAGE = 1001, PERMISSIONS_REQUEST_CAMERA = 1002;
    private MenuDialog menuDialog;
    /**
     * cameraFile receives the camera output. cropFile is header.jpg in the cache dir, and it is
     * non-null only after a crop has started in this session, which submit uses as the sign of a
     * new header.
     */
    private File cameraFile,cropFile;
    /**
     * Filled by the "uptoken" reply. The upload uses whatever value is present when the key reply
     * arrives.
     */
    private String upToken;

    public final int REQUEST_DETAIL = 201;
    /**
     * Set by a finished crop or by loading an existing card; checkParams refuses to submit while
     * it is false.
     */
    private boolean hasHeader = false;
    /**
     * Collects companyId in initView and lng/lat from the map picker; createBusinessCard fills the
     * remaining fields at submit.
     */
    private AddBusinessCardRequest cardRequest = new AddBusinessCardRequest();
    private int businessCardId = 0;
    /**
     * Null until the "cardinfo" reply arrives; only edit mode requests it.
     */
    BusinessCard cardInfo;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_createbcard);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // A missing extra gives 0, which selects create mode throughout.
        businessCardId = getIntent().getIntExtra("intent_object",0);
        if(businessCardId == 0)
            title.setText("创建名片");
        else
            title.setText("编辑名片");
        menuDialog = new MenuDialog(this);

        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        Company company = sharedPref.getJsonInfo("user_company", Company.class);


        if (userInfo != null) {
            setTextValue(cardName, userInfo.realname);

            setTextValue(cardMobile, userInfo.mobile);

            City city = sharedPref.getJsonInfo("user_city", City.class);
            if (city != null) {
                setTextValue(cardCity, city.getName());

            }
        }
        //有公司信息
        if (company != null) {
            setTextValue(cardCompany, company.name);
            // Concatenating "" turns the numeric company id into the string the request holds.
            cardRequest.companyId = company.companyId + "";
        }
    }

    @OnClick({R.id.card_header, R.id.address_detail, R.id.submit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_detail:
                //跳转到地图选点
                goToActivityForResult(MapPickActivity.class, REQUEST_DETAIL);
                break;
            case R.id.card_header:
                //校验存储写入权限
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
                    showPickHeaderMenu();

                break;
            case R.id.submit_confirm:
                if (checkParams()) {
                    showLoading();
                    // When editing with no new crop, the existing photo URL is reused and nothing
                    // is uploaded. For example, editing card 5 without touching the header goes
                    // straight to a PUT with cardInfo.photo. Every other case fetches a key and
                    // uploads cropFile.
                    if(cropFile ==null && businessCardId != 0){
                        if(cardInfo == null){
                            showToast("正在获取名片信息，请稍等");
                            // No request was sent, so the loading indicator is dismissed here.
                            dismissLoading();
                            return;
                        }
                        createBusinessCard(cardInfo.photo);
                    }else
                        getQiniuKey();
                }
                break;
        }

    }

    /**
     * Fields are checked in screen order and the first empty one stops the check with its own
     * toast. Only emptiness is tested; formats are not.
     */
    private boolean checkParams() {
        if (!hasHeader) {
            showToast("请上传头像");
            return false;
        }
        if (TextUtils.isEmpty(cardName.getText())) {
            showToast("请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(cardCompany.getText())) {
            showToast("请输入公司");
            return false;
        }
        if (TextUtils.isEmpty(cardPosition.getText())) {
            showToast("请输入职位");
            return false;
        }
        if (TextUtils.isEmpty(cardMobile.getText())) {
            showToast("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(cardEmail.getText())) {
            showToast("请输入邮箱");
            return false;
        }
        if (TextUtils.isEmpty(cardCity.getText())) {
            showToast("请输入城市");
            return false;
        }
        if (TextUtils.isEmpty(editDetail.getText())) {
            showToast("请输入详细地址");
            return false;
        }
        return true;
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String description) {
            switch (tag) {
                case "uptoken":

                    // The token is only stored here; the upload starts when the "upkey" reply
                    // comes.
                    upToken = content.getAsJsonObject("content").get("upToken").getAsString();


                    break;
                case "upkey": //七牛上传图片，先获取key
                    //直接上传图片

                    final String key = content.getAsJsonObject("content").get("key").getAsString();

                    // Uploads cropFile under the server-issued key. On success the image URL is
                    // the image host plus the key and it goes into createBusinessCard. On failure
                    // loading ends and the key, info and response are logged.
                    QiniuUpload.getInstance().UploadImage(cropFile, key, upToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                final String imgUrl = "http://img.app.example/" + key;
                                createBusinessCard(imgUrl);
                            } else {
                                dismissLoading();
                                showToast("上传图片失败");
                                LogInfo.error(key + ",\r\n " + info + ",\r\n " + response);
                            }
                        }
                    });
                    break;
                case "card":    //创建名片
                    // Only edit mode returns RESULT_OK to the caller; both modes then close the
                    // screen.
                    if(businessCardId != 0){
                        showToast("编辑成功");
                        setResult(RESULT_OK, new Intent());
                    }
                    else
                        showToast("创建成功");
                    onBackPressed();
                    break;
                case "cardinfo":
                    // hasHeader becomes true because the existing card already has a photo, so
                    // submitting without a new header passes checkParams.
                    cardInfo = new Gson().fromJson(content.get("content").getAsJsonObject(), BusinessCard.class);
                    hasHeader = true;
                    try {
                        Glide.with(CreateBCardActivity.this).load(cardInfo.photo).into(cardHeader);
                        // Only non-empty card values overwrite the fields prefilled in initView.
                        if(StringUtils.isNotEmpty(cardInfo.name))
                            cardName.setText(cardInfo.name);
                        if(StringUtils.isNotEmpty(cardInfo.companyName))
                            cardCompany.setText(cardInfo.companyName);
                        if(StringUtils.isNotEmpty(cardInfo.position))
                            cardPosition.setText(cardInfo.position);
                        if(StringUtils.isNotEmpty(cardInfo.mobile))
                            cardMobile.setText(cardInfo.mobile);
                        if(StringUtils.isNotEmpty(cardInfo.email))
                            cardEmail.setText(cardInfo.email);
                        if(StringUtils.isNotEmpty(cardInfo.city))
                            cardCity.setText(cardInfo.city);
                        if(StringUtils.isNotEmpty(cardInfo.address))
                            editDetail.setText(cardInfo.address);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String description) {
            // Overdue and error replies end loading and show the server description; a no-data
            // reply only ends loading.
            dismissLoading();
            showToast(description);
        }

        @Override
        public void onResponseError(String tag, String code, String description) {
            dismissLoading();
            showToast(description);
        }

        @Override
        public void onResponseNoData(String tag, String code, String description) {
            dismissLoading();
        }
    };

    @Override
    protected void requestData() {
        super.requestData();
        // The token is fetched up front so that it is normally available before the user submits.
        getData("http://api.app.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));
        if(businessCardId!=0){
            getData("http://api.app.example/api/business-card/"+businessCardId, null, new VolleyCallBack("cardinfo", responseCallBack));
        }
    }

    /**
     * 获取存入七牛的key
     */
    private void getQiniuKey() {
        getData("http://api.app.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));
    }

    /**
     * 创建名片
     *
     * @param imgUrl
     */
    private void createBusinessCard(String imgUrl) {
        // Text fields are read at submit time. lng, lat and companyId keep whatever was set
        // earlier and stay unset if the map or company was never chosen.
        cardRequest.photo = imgUrl;
        cardRequest.name = cardName.getText().toString();
        cardRequest.companyName = cardCompany.getText().toString();
        cardRequest.position = cardPosition.getText().toString();
        cardRequest.mobile = cardMobile.getText().toString();
        cardRequest.email = cardEmail.getText().toString();
        cardRequest.city = cardCity.getText().toString();
        cardRequest.address = editDetail.getText().toString();

        // Editing sends a PUT to the card's own path, and creating sends a POST to the collection.
        // Both replies are tagged "card".
        if(businessCardId != 0)
            putAuthorRequest("http://api.app.example/api/business-card/"+businessCardId, cardRequest.toString(), new VolleyCallBack("card", responseCallBack));
        else
            postAuthorData("http://api.app.example/api/business-card", cardRequest.toString(), new VolleyCallBack("card", responseCallBack));
    }

    private void showPickHeaderMenu() {
        // Position 0 takes a photo and position 1 opens the gallery picker.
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

        // A camera grant reported to onRequestPermissionsResult calls takePhoto again.
        if (checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA)) {

            // Each shot gets a new file in the cache dir. The camera app writes to it through a
            // FileProvider content URI with the authority "com.renlera.czx.FileProvider".
            cameraFile = new File(AppUtils.getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            final Intent intent = CameraUtil.getTakePickIntent(FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        }

    }

    private void pickPhotos() {
        Bundle bundle = new Bundle();
        // "single" asks the picker for one photo, which comes back under the "photo" extra.
        bundle.putBoolean("single", true);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);

    }

    private void cropPhoto(String path) {
        // The fixed name means each crop replaces the previous header file, which is deleted and
        // recreated empty before the crop writes to it. An IOException is only printed.
        cropFile = new File(AppUtils.getDiskCacheDir(this), "header.jpg");
        try {

            if (cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The crop reads the source as a content URI and writes its output to cropFile through a
        // file URI.
        Uri inputUri = CameraUtil.getImageContentUri(this, new File(path));
        Uri outUri = Uri.fromFile(cropFile);
        final Intent intent = CameraUtil.getPhotoCrop(inputUri, outUri);
        startActivityForResult(intent, REQUEST_CROP);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored in every case.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_PHOTO:

                    Bundle extras = data.getExtras();

                    String selectedPath = extras.getString("photo");
                    cropPhoto(selectedPath);
                    break;

                case REQUEST_CROP:
                    hasHeader = true;
                    try {
                        // The signature is the file's lastModified time, so Glide does not serve a
                        // cached earlier header.jpg from the same path.
                        Glide.with(CreateBCardActivity.this).load(Uri.fromFile(cropFile)).apply(new RequestOptions().signature(new ObjectKey(cropFile.lastModified()))).into(cardHeader);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CAMERA:
                    // Camera shots go through the same crop step as gallery picks.
                    cropPhoto(cameraFile.getPath());
                    break;
                case REQUEST_DETAIL:
                    final PoiInfo poiInfo = data.getParcelableExtra("intent_object");
                    String address;
                    // The POI name is preferred over its address, and the city is prepended when
                    // it is missing. For example, name "Central Park" with city "Beijing" gives
                    // "BeijingCentral Park", while "Beijing Station" stays unchanged.
                    if (TextUtils.isEmpty(poiInfo.name))
                        address = poiInfo.address;
                    else
                        address = poiInfo.name;
                    //不含城市名称则加上城市名称
                    if (!TextUtils.isEmpty(poiInfo.city) && !address.contains(poiInfo.city))
                        address = poiInfo.city + address;
                    editDetail.setText(address);

                    // The coordinates go only into the request object and are sent on submit.
                    cardRequest.lng = poiInfo.location.longitude;
                    cardRequest.lat = poiInfo.location.latitude;
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is examined. A denial or an empty result shows the same toast
        // whichever request it answers.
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

    @Override
    protected void onResume() {
        // Only delegates to the base class; nothing is refreshed on resume.
        super.onResume();
    }

}
