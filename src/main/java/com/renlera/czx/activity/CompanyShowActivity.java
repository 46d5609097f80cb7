/*
 * Shows and edits a company's profile. On start it loads the company record and an upload token,
 * then fills the text fields, the route lists, the profession names and a grid holding at most one
 * video plus images. Each field is changed in a child screen whose result comes back through
 * onActivityResult under a request code. Saving copies the fields and routes into
 * companyEditRequest, then walks the grid one entry at a time: it fetches a storage key, uploads
 * local files or keeps server URLs, and adds the URL to the request. After the last entry the
 * request is sent as a PUT; photoIndex, imageUrls and upToken carry state between these
 * asynchronous callbacks.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.renlera.czx.R;
import com.renlera.czx.adapter.VideoPhotosChoiceAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.EdittextBundle;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.model.VideoPhotosModel;
import com.renlera.czx.request.CompanyEditRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.CompanyUser;
import com.renlera.czx.response.Profession;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.FileSizeUtil;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.czx.utils.StringUtils;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;
import com.renlera.photos.GallerySingleActivity;
import com.renlera.photos.PhotosActivity;
import com.renlera.photos.VideoActivity;
import com.renlera.photos.util.ImageSelect;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Requests 1–13 open field editors and 1111, 1112 and 3111 open the media pickers; all of them
 * meet again in one switch in onActivityResult.
 */
public class CompanyShowActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lines_name_label)
    TextView linesNameLabel;
    @BindView(R.id.lines_name)
    TextViewPlus linesName;
    @BindView(R.id.contact_person)
    TextViewPlus contactPerson;
    @BindView(R.id.company_mobile)
    TextViewPlus companyMobile;
    @BindView(R.id.company_spare_phone)
    TextViewPlus companySparePhone;
    @BindView(R.id.company_telephone)
    TextViewPlus companyTelephone;
    @BindView(R.id.company_website)
    TextViewPlus companyWebsite;
    @BindView(R.id.company_wechat)
    TextViewPlus companyWechat;
    @BindView(R.id.company_begin_address)
    TextViewPlus companyBeginAddress;
    @BindView(R.id.company_address_detail)
    TextViewPlus companyAddressDetail;
    @BindView(R.id.company_description)
    EditText companyDescription;
    @BindView(R.id.company_lines_dir)
    TextViewPlus companyLinesDir;
    @BindView(R.id.company_lines_sec)
    TextViewPlus companyLinesSec;
    @BindView(R.id.company_profession)
    TextViewPlus companyProfession;
    @BindView(R.id.company_running_card)
    ImageView companyRunningCard;
    @BindView(R.id.publish_photos)
    UnScrollGridView publishPhotos;
    @BindView(R.id.edit_company_lines_dir)
    RelativeLayout editCompanyLinesDir;
    @BindView(R.id.edit_company_lines_sec)
    RelativeLayout editCompanyLinesSec;
    @BindView(R.id.main_product)
    LinearLayout mainProduct;
    /**
     * Starts as the cached copy from shared preferences and is replaced by the server copy in
     * showCompanyInfo. Its companyId builds both the load request and the save URL.
     */
    private Company company;

    /**
     * Holds the save payload for the whole life of the screen. professionIds is set on load or by
     * the industry picker, video and imgs are set during upload, and the rest is set in
     * checkParams.
     */
    private CompanyEditRequest companyEditRequest = new CompanyEditRequest();
    /**
     * Delivery origin. It is filled from the loaded company, replaced wholesale by the result of
     * request 7, and used as the origin of every route built in checkParams.
     */
    private DistCell distCell = new DistCell();
    /**
     * Targets of main routes. Loading appends to this list, while request 10 replaces it with the
     * picker's list.
     */
    private ArrayList<DistCell> mainLines = new ArrayList<>();
    /**
     * Targets of extended routes, kept the same way as mainLines but filled by request 11.
     */
    private ArrayList<DistCell> extendLines = new ArrayList<>();
    /**
     * Grid contents, where type 1 is a video and type 0 an image. A URL beginning with "http" is
     * already on the server; anything else is a local path that still needs uploading. The adapter
     * is given this same list.
     */
    private ArrayList<VideoPhotosModel> photos = new ArrayList<>();

    private VideoPhotosChoiceAdapter photosChoiceAdapter;
    private File cameraFile;
    private MenuDialog menuDialog;// 弹出菜单对话框
    /**
     * These three request codes differ from the 1–13 codes used for field editors, so
     * onActivityResult can tell the results apart.
     */
    final int REQUEST_PHOTO = 1111;// 选择相片
    final int REQUEST_VIDEO = 1112;// 视频
    final int REQUEST_CAMERA = 3111;// 照相
    final int PERMISSIONS_REQUEST_STORAGE = 1001;// 读取手机存储权限
    final int PERMISSIONS_REQUEST_CAMERA = 1002;// 相机权限

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_companyshow);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("企业展示");

        // Accounts whose cached user type is "厂家" have no route editing. They see the main product
        // block, and the first field is labelled as the company name instead of the route name.
        if ("厂家".equals(sharedPref.getJsonInfo("user_info", UserInfo.class).type)) {
            editCompanyLinesDir.setVisibility(View.GONE);
            editCompanyLinesSec.setVisibility(View.GONE);
            mainProduct.setVisibility(View.VISIBLE);
            linesNameLabel.setText("企业名称");
        } else {
            editCompanyLinesDir.setVisibility(View.VISIBLE);
            editCompanyLinesSec.setVisibility(View.VISIBLE);
            mainProduct.setVisibility(View.GONE);
            linesNameLabel.setText("线路名称");
        }
        // The adapter holds the photos list itself, so later in-place edits only need
        // notifyDataSetChanged.
        photosChoiceAdapter = new VideoPhotosChoiceAdapter(this, photos);
        publishPhotos.setAdapter(photosChoiceAdapter);
        // requestData reads company.companyId, so the cached company must be loaded here before
        // that request is built.
        company = sharedPref.getJsonInfo("user_company", Company.class);
    }

    @Override
    protected void requestData() {
        super.requestData();
        HashMap<String, String> params = new HashMap<>();
        // The id is turned into a string by concatenating it with an empty string.
        params.put("companyId",company.companyId+"");
        // The company load and the token load run independently; their replies are told apart only
        // by the tags "company" and "uptoken".
        getAuthorData("http://api.service.example/api/user/company", params, new VolleyCallBack("company", responseCallBack));
        getData("http://api.service.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));

    }

    @Override
    protected void addViewListener() {

        publishPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to photos.size() is the cell after the last entry and acts as
                // the add button. Without storage permission this click does nothing more.
                if (position == photos.size()) {
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                        showMenuDialog();
                    }
                } else {
                    // Images open the single gallery with a one-element list starting at index 0;
                    // videos open the video player with their URL.
                    if (photos.get(position).getType() == 0) {
                        Intent intent = new Intent(mContext, GallerySingleActivity.class);
                        intent.putStringArrayListExtra("path", new ArrayList<String>() {{
                            add(photos.get(position).getUrl());
                        }});
                        intent.putExtra("index", 0);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BeginVideoActivity.class);
                        intent.putExtra("url", photos.get(position).getUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Every tag handled here except "upkey" dismisses the loading dialog before it does anything
     * else.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject json, String resultCode, String resultMsg) {
            if (!"upkey".equals(tag)) {
                dismissLoading();
            }
            switch (tag) {
                case "company":
                    // The record sits under "content" as a CompanyUser, and only its company part
                    // is shown.
                    CompanyUser companyUser = new Gson().fromJson(json.getAsJsonObject("content"), CompanyUser.class);
                    showCompanyInfo(companyUser.company);
                    break;
                case "edit":
                    showToast("保存成功");
                    // A successful save shows a toast and leaves the screen.
                    onBackPressed();
                    break;
                case "uptoken":
                    // Kept for every later upload. An upload started before this reply arrives
                    // would be passed a null token.
                    upToken = json.getAsJsonObject("content").get("upToken").getAsString();
                    break;
                case "upkey":
                    // A key is fetched for every entry, but it is used only for entries that still
                    // need uploading.
                    final String upKey = json.getAsJsonObject("content").get("key").getAsString();
                    // Entries that already start with "http" are on the server, so only their URL
                    // is kept, in the video field or the image list.
                    if (photos.get(photoIndex).getUrl().startsWith("http")) {
                        if (photos.get(photoIndex).getType() == 1) {
                            companyEditRequest.video = photos.get(photoIndex).getUrl();
                        } else {
                            imageUrls += "," + photos.get(photoIndex).getUrl();
                        }
                        // Moving the index and calling getQiniuKey again is what drives the chain
                        // to the next entry or to the final PUT.
                        photoIndex++;
                        getQiniuKey();
                    } else {
                        // Uploads the local file under the key just received, using the token
                        // stored from the "uptoken" reply.
                        QiniuUpload.getInstance().UploadImage(photos.get(photoIndex).getUrl(), upKey, upToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // The stored URL is the media host followed by the key the upload
                                // returned. A video overwrites the request's single video field;
                                // an image is appended to imageUrls with a leading comma.
                                if (info.isOK()) {
                                    if (photos.get(photoIndex).getType() == 1) {
                                        companyEditRequest.video = "http://media.service.example/" + key;
                                    } else {
                                        String url = "http://media.service.example/" + key;
                                        imageUrls += "," + url;
                                    }
                                    photoIndex++;
                                    getQiniuKey();
                                } else {
                                    // A failed upload stops the chain with photoIndex left where
                                    // it was; the next save resets photoIndex and imageUrls before
                                    // starting again.
                                    dismissLoading();
                                    showToast("上传图片失败");
                                    LogInfo.error(key + ",\r\n " + info + ",\r\n " + response);
                                }
                            }
                        });
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            // No-data, error and overdue replies are handled the same way for every tag: show the
            // server message and close the loading dialog.
            showToast(msg);
            dismissLoading();
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
            dismissLoading();

        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
            dismissLoading();
        }
    };

    private void showCompanyInfo(Company company) {
        // A missing company leaves every field as it was.
        if (company == null) return;
        this.company = company;
        setTextValue(linesName, company.name);
        setTextValue(contactPerson, company.linkman);
        // The mobile number comes from the nested user object rather than from the company itself.
        setTextValue(companyMobile, company.user.mobile);
        setTextValue(companySparePhone, company.sparePhone);
        setTextValue(companyTelephone, company.phone);
        setTextValue(companyWebsite, company.website);
        setTextValue(companyWechat, company.companyWeixin);
        setTextValue(companyBeginAddress, company.deliveryAddress);
        setTextValue(companyAddressDetail, company.address);
        setTextValue(companyDescription, company.mainBusiness);
        setTextValue(companyLinesDir, company.routeDescription);
        setTextValue(companyLinesSec, company.routeDescription2);

        // Numeric ids are stored as strings in the DistCell, so they can be copied straight into
        // the request later.
        distCell.provinceId = company.deliveryProvinceId + "";
        distCell.province = company.deliveryProvinceName;
        distCell.cityId = company.deliveryCityId + "";
        distCell.city = company.deliveryCityName;
        distCell.districtId = company.deliveryDistrictId + "";
        distCell.district = company.deliveryDistrictName;

        // Each route's target becomes a DistCell. Types other than "主营" and "辐射" are dropped, and
        // matching routes are appended to whatever the lists already hold.
        for (RouteBean route : company.routes) {
            DistCell distCell = new DistCell();
            distCell.provinceId = route.targetProvinceId;
            distCell.province = route.targetProvinceName;
            distCell.cityId = route.targetCityId;
            distCell.city = route.targetCityName;
            distCell.districtId = route.targetDistrictId;
            distCell.district = route.targetDistrictName;
            if (route.type.equals("主营")) {
                mainLines.add(distCell);
            } else if (route.type.equals("辐射")) {
                extendLines.add(distCell);
            }
        }

        if (company.professions != null && company.professions.size() > 0) {
            // Both strings are built with a leading comma that substring(1) strips. For example,
            // professions 3 and 7 give ",3,7" and then "3,7".
            StringBuffer ids = new StringBuffer();
            StringBuffer profession = new StringBuffer();
            for (Profession p : company.professions) {
                ids.append(",");
                ids.append(p.professionId);
                profession.append(",");
                profession.append(p.name);
            }
            // The loaded ids are copied into the request now, so saving without opening the
            // industry picker keeps the current professions.
            companyEditRequest.professionIds = ids.substring(1);
            setTextValue(companyProfession, profession.substring(1));
        }

        // The video is added before the images, so when present it comes first in the grid.
        if (StringUtils.isNotEmpty(company.video)) {
            photos.add(new VideoPhotosModel(company.video, 1));
        }

        if (StringUtils.isNotEmpty(company.imgs)) {
            // For example, "a.jpg,b.jpg" becomes two image entries of type 0.
            String[] ims = company.imgs.split(",");
            for (String im : ims) {
                photos.add(new VideoPhotosModel(im, 0));
            }
        }

        photosChoiceAdapter.notifyDataSetChanged();
    }

    private void showMenuDialog() {
        // The dialog is built once with its listener and reused on later taps.
        if (menuDialog != null) {
            menuDialog.show();
        } else {
            menuDialog = new MenuDialog(CompanyShowActivity.this);
            menuDialog.setMenuItems(new String[]{"拍照", "图库选择", "视频选择"}, new MenuDialog.OnMenuItemClickedListener() {
                public void MenuItemClicked(String menuItemText, int index) {
                    // The menu indexes follow the order of the labels: 0 takes a photo, 1 picks
                    // from the gallery and 2 picks a video.
                    switch (index) {
                        case 0:
                            takePhoto();
                            break;
                        case 1:
                            pickPhotos();
                            break;
                        case 2:
                            pickVideo();
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        if (checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA)) {
            // The file is created in the app's disk cache. Its path stays in cameraFile so the
            // REQUEST_CAMERA result can add it, and the FileProvider authority string must match
            // the provider the app declares.
            cameraFile = new File(AppUtils.getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            Uri uri = FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile);
            Intent takeIntent = CameraUtil.getTakePickIntent(uri);
            startActivityForResult(takeIntent, REQUEST_CAMERA);
        }
    }

    /**
     * 选择照片
     */
    private void pickPhotos() {
        // ImageSelect.mSelectedImage is a shared static list. It is preloaded with the current
        // image URLs so the picker starts with them selected, and on return it replaces every
        // image in the grid.
        ImageSelect.mSelectedImage.clear();
        ImageSelect.mSelectedImage.addAll(Stream.of(photos).filter(value -> value.getType() == 0).map(value -> value.getUrl()).toList());
        Bundle bundle = new Bundle();
        bundle.putBoolean("single", false);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
    }

    void pickVideo() {

        // Only one video may exist, so the picker opens only when no type 1 entry is present.
        if (Stream.of(photos).filter(value -> {
            return value.getType() == 1;
        }).findFirst().isPresent()) {
            showMessage("视频只能上传一个，请先删除视频");
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("single", true);
            goToActivityForResult(VideoActivity.class, bundle, REQUEST_VIDEO);
        }
    }

    /**
     * Position in photos of the entry the upload chain is working on; it is reset to 0 before each
     * save.
     */
    private int photoIndex;

    private String upToken;

    // 逐个获取七牛key上传，全部完成后提交保存
    private void getQiniuKey() {
        // One key request is made per grid entry. For example, one video and two images give three
        // "upkey" rounds, and only then the PUT.
        if (photoIndex < photos.size()) {
            getData("http://api.service.example/api/qiniu/key", null, new VolleyCallBack(
                    "upkey", responseCallBack));
        } else {
            // Removes the leading comma, so ",u1,u2" becomes "u1,u2". With no images, imgs keeps
            // whatever value it had before.
            if (imageUrls.length() > 0) {
                companyEditRequest.imgs = imageUrls.substring(1);
            }
            // The body is whatever companyEditRequest.toString() produces, sent with the "edit"
            // tag so its reply finishes the screen.
            putAuthorRequest("http://api.service.example/api/company/" + company.companyId, companyEditRequest.toString(), new VolleyCallBack(
                    "edit", responseCallBack));
        }
    }

    private String imageUrls = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed child screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTO:
                    // Removes every image but keeps the video. The i-- makes the loop look at the
                    // element that moved into the removed slot, so two images in a row are both
                    // removed.
                    for (int i = 0; i < photos.size(); i++) {
                        if (photos.get(i).getType() == 0) {
                            photos.remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < ImageSelect.mSelectedImage.size(); i++) {
                        photos.add(new VideoPhotosModel(ImageSelect.mSelectedImage.get(i), 0));
                    }
                    photosChoiceAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CAMERA:
                    // Relies on cameraFile having been set by takePhoto in this same activity
                    // instance.
                    photos.add(new VideoPhotosModel(cameraFile.getPath(), 0));
                    photosChoiceAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_VIDEO:
                    String url = data.getExtras().getString("photo");
                    // The size is compared with 100, matching the 100M limit in the message, so a
                    // file of 100 or more is rejected and is not added.
                    double videosize = FileSizeUtil.getFileOrFilesSize(url, 3);
                    if (videosize - 100.0 >= 0) {
                        showMessage("视频最大选择100M,请重新选择");
                    } else {
                        photos.add(new VideoPhotosModel(url, 1));
                        photosChoiceAdapter.notifyDataSetChanged();
                    }
                    break;
                // Codes 1–13 are the ones passed in onViewClicked. Text editors return the new
                // value under "intent_object".
                case 1:
                    setTextValue(linesName, data.getStringExtra("intent_object"));
                    break;
                case 2:
                    setTextValue(contactPerson, data.getStringExtra("intent_object"));
                    break;
                case 3:
                    setTextValue(companyMobile, data.getStringExtra("intent_object"));
                    break;
                case 4:
                    setTextValue(companyTelephone, data.getStringExtra("intent_object"));
                    break;
                case 5:
                    setTextValue(companyWebsite, data.getStringExtra("intent_object"));
                    break;
                case 6:
                    setTextValue(companyWechat, data.getStringExtra("intent_object"));
                    break;
                case 7:
                    // The whole origin is replaced, and its address field becomes the label.
                    // checkParams later uses it as the origin of every route.
                    distCell = data.getParcelableExtra("intent_object");
                    companyBeginAddress.setText(distCell.address);
                    break;
                case 8:
                    setTextValue(companyAddressDetail, data.getStringExtra("intent_object"));
                    break;
                case 10:
                    // The picker's list replaces the old one, and the label joins the target
                    // addresses with commas.
                    mainLines = data.getParcelableArrayListExtra("intent_object");
                    StringBuffer mainAddress = new StringBuffer();
                    for (DistCell c : mainLines) {
                        mainAddress.append(",");
                        mainAddress.append(c.address);
                    }
                    companyLinesDir.setText(mainAddress.substring(1));
                    break;
                case 11:
                    extendLines = data.getParcelableArrayListExtra("intent_object");
                    StringBuffer extendAddress = new StringBuffer();
                    for (DistCell c : extendLines) {
                        extendAddress.append(",");
                        extendAddress.append(c.address);
                    }
                    companyLinesSec.setText(extendAddress.substring(1));
                    break;
                case 12:
                    // The industry picker returns ids and names separately. The ids go straight
                    // into the request, while the names are only shown.
                    String professionIds = data.getStringExtra("intent_object");
                    String professionName = data.getStringExtra("intent_flag");
                    companyProfession.setText(professionName);
                    companyEditRequest.professionIds = professionIds;
                    break;
                case 13:
                    setTextValue(companySparePhone, data.getStringExtra("intent_object"));
                    break;
            }
        }
    }

    @OnClick({R.id.edit_lines_name, R.id.edit_contact_person, R.id.edit_company_mobile, R.id.edit_company_telephone,
            R.id.edit_company_website, R.id.edit_company_wechat, R.id.edit_company_begin_address, R.id.edit_company_address_detail, R.id.edit_company_lines_dir, R.id.edit_company_lines_sec, R.id.edit_company_profession, R.id.edit_company_spare_phone, R.id.save_confirm})
    public void onViewClicked(View view) {
        // The EdittextBundle tells EdittextActivity which title, current value and hint to show,
        // plus any input type and length limit. Each field uses its own request code so the result
        // can be routed back.
        EdittextBundle bundle = new EdittextBundle();
        Bundle params = new Bundle();
        switch (view.getId()) {
            case R.id.edit_lines_name:
                bundle.title = "线路名称";
                bundle.value = linesName.getText().toString();
                bundle.hint = "请输入线路名称";
                params.putParcelable("intent_object", bundle);
                goToActivityForResult(EdittextActivity.class, params, 1);
                break;
            case R.id.edit_contact_person:
                bundle.title = "联系人";
                bundle.value = contactPerson.getText().toString();
                bundle.hint = "请输入联系人";
                params.putParcelable("intent_object", bundle);
                goToActivityForResult(EdittextActivity.class, params, 2);
                break;
            case R.id.edit_company_mobile:
                bundle.title = "手机号";
                bundle.value = companyMobile.getText().toString();
                bundle.hint = "请输入手机号";
                // Mobile and spare numbers accept digits only, up to 11.
                bundle.inputType = InputType.TYPE_CLASS_NUMBER;
                bundle.maxLength = 11;
                params.putParcelable("intent_object", bundle);
                goToActivityForResult(EdittextActivity.class, params, 3);
                break;
            case R.id.edit_company_spare_phone:
                bundle.title = "备用号码";
                bundle.value = companySparePhone.getText().toString();
                bundle.hint = "请输入备用号码";
                bundle.inputType = InputType.TYPE_CLASS_NUMBER;
                bundle.maxLength = 11;
                params.putParcelable("intent_object", bundle);
                goToActivityForResult(EdittextActivity.class, params, 13);
                break;
            case R.id.edit_company_telephone:
                bundle.title = "座机号";
                bundle.value = companyTelephone.getText().toString();
                bundle.hint = "请输入座机号";
                // The landline uses the phone input type and allows up to 13 characters.
                bundle.inputType = InputType.TYPE_CLASS_PHONE;
                bundle.maxLength = 13;
                params.putParcelable("intent_object", bundle);
                goToActivityForResult(EdittextActivity.class, params, 4);
                break;
            case R.id.edit_company_website:
                bundle.title = "公司网址";
                bundle.value = companyWebsite.getText().toString();
                bundle.hint = "请输入公司网址";
                params.putParcelable("intent_object", bundle);
                goToActivityForResult(EdittextActivity.class, params, 5);
                break;
            case R.id.edit_company_wechat:
                bundle.title = "公司微信号";
                bundle.value = companyWechat.getText().toString();
                bundle.hint = "请输入公司微信号";
                params.putParcelable("intent_object", bundle);
                goToActivityForResult(EdittextActivity.class, params, 6);
                break;
            case R.id.edit_company_begin_address:
                //发货地
                goToActivityForResult(ChoiceCityAreaActivity.class, 7);
                break;
            case R.id.edit_company_address_detail:

                bundle.title = "详细地址";
                bundle.value = companyAddressDetail.getText().toString();
                bundle.hint = "请输入详细地址";
                params.putParcelable("intent_object", bundle);
                goToActivityForResult(EdittextActivity.class, params, 8);
                break;
            case R.id.edit_company_lines_dir:
                //主营路线
                goToActivityForResult(ChoiceEndCityActivity.class, 10);
                break;
            case R.id.edit_company_lines_sec:
                //辐射路线
                goToActivityForResult(ChoiceEndCityActivity.class, 11);
                break;
            case R.id.edit_company_profession:
                goToActivityForResult(IndustryActivity.class, 12);
                break;
            case R.id.save_confirm:
                // Fields are copied first. Then the upload chain starts from a clean index and URL
                // list, so a retry after a failed upload does not carry over partial results.
                if (checkParams()) {
                    showLoading();
                    photoIndex = 0;
                    imageUrls = "";
                    getQiniuKey();
                }
                break;
        }
    }

    private boolean checkParams() {
        // Each text field overwrites the request only when it is non-empty. An emptied field
        // leaves the value already in companyEditRequest.
        if (!TextUtils.isEmpty(linesName.getText())) {
            companyEditRequest.name = linesName.getText().toString();
        }
        if (!TextUtils.isEmpty(contactPerson.getText())) {
            companyEditRequest.linkman = contactPerson.getText().toString();
        }
        if (!TextUtils.isEmpty(companyMobile.getText())) {
            companyEditRequest.mobile = companyMobile.getText().toString();
        }
        if (!TextUtils.isEmpty(companySparePhone.getText())) {
            companyEditRequest.sparePhone = companySparePhone.getText().toString();
        }
        if (!TextUtils.isEmpty(companyTelephone.getText())) {
            companyEditRequest.phone = companyTelephone.getText().toString();
        }
        if (!TextUtils.isEmpty(companyWebsite.getText())) {
            companyEditRequest.website = companyWebsite.getText().toString();
        }
        if (!TextUtils.isEmpty(companyWechat.getText())) {
            companyEditRequest.companyWeixin = companyWechat.getText().toString();
        }
        if (!TextUtils.isEmpty(companyBeginAddress.getText())) {
            companyEditRequest.deliveryAddress = companyBeginAddress.getText().toString();
        }
        if (!TextUtils.isEmpty(companyAddressDetail.getText())) {
            companyEditRequest.address = companyAddressDetail.getText().toString();
        }
        if (!TextUtils.isEmpty(companyDescription.getText())) {
            companyEditRequest.mainBusiness = companyDescription.getText().toString();
        }
        // When an origin province is known, the origin, both route descriptions and the full route
        // list are all rebuilt from the current screen state.
        if (distCell != null && !TextUtils.isEmpty(distCell.province)) {
            companyEditRequest.deliveryProvinceId = distCell.provinceId;
            companyEditRequest.deliveryProvinceName = distCell.province;
            companyEditRequest.deliveryCityId = distCell.cityId;
            companyEditRequest.deliveryCityName = distCell.city;
            companyEditRequest.deliveryDistrictId = distCell.districtId;
            companyEditRequest.deliveryDistrictName = distCell.district;

            companyEditRequest.routeDescription = companyLinesDir.getText().toString();
            companyEditRequest.routeDescription2 = companyLinesSec.getText().toString();
            // 重新保存时不重复添加线路
            companyEditRequest.routes.clear();
            if (mainLines != null && mainLines.size() > 0) {
                for (DistCell c : mainLines) {
                    // Every main route gets the same origin from distCell and its own target from
                    // the list entry.
                    RouteBean bean = new RouteBean();
                    bean.type = "主营";
                    bean.originProvinceId = distCell.provinceId;
                    bean.originProvinceName = distCell.province;
                    bean.originCityId = distCell.cityId;
                    bean.originCityName = distCell.city;
                    bean.originDistrictId = distCell.districtId;
                    bean.originDistrictName = distCell.district;

                    bean.targetProvinceId = c.provinceId;
                    bean.targetProvinceName = c.province;
                    bean.targetCityId = c.cityId;
                    bean.targetCityName = c.city;
                    bean.targetDistrictId = c.districtId;
                    bean.targetDistrictName = c.district;
                    companyEditRequest.routes.add(bean);
                }
            }
            if (extendLines != null && extendLines.size() > 0) {
                for (DistCell c : extendLines) {
                    // Extended routes are built the same way but are tagged "辐射".
                    RouteBean bean = new RouteBean();
                    bean.type = "辐射";
                    bean.originProvinceId = distCell.provinceId;
                    bean.originProvinceName = distCell.province;
                    bean.originCityId = distCell.cityId;
                    bean.originCityName = distCell.city;
                    bean.originDistrictId = distCell.districtId;
                    bean.originDistrictName = distCell.district;

                    bean.targetProvinceId = c.provinceId;
                    bean.targetProvinceName = c.province;
                    bean.targetCityId = c.cityId;
                    bean.targetCityName = c.city;
                    bean.targetDistrictId = c.districtId;
                    bean.targetDistrictName = c.district;
                    companyEditRequest.routes.add(bean);
                }
            }
        } else {
            // Routes cannot be sent without an origin, so any main or extended route without a
            // delivery origin stops the save.
            if (mainLines != null && mainLines.size() > 0) {
                showToast("请选择发货地址");
                return false;
            }
            if (extendLines != null && extendLines.size() > 0) {
                showToast("请选择发货地址");
                return false;
            }
        }
        // Reached both after routes are built and when there is no origin and no routes, in which
        // case nothing about routes is sent.
        return true;
    }
}
