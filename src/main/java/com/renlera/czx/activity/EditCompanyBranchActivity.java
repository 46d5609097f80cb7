/*
 * Edits an existing company branch: the screen fills its text views and photo grid from a
 * BranchParcel passed in the starting intent, lets the user change each field in separate editor
 * screens, and sends the result as a PUT request. Field edits come back through onActivityResult
 * keyed by request code, and photo picks pass through the shared ImageSelect.mSelectedImage list.
 * On save, checkParams copies the views into addBranchRequest, and getQiniuKey then walks the
 * photos one at a time, uploading local files and collecting their URLs, before it issues the PUT.
 * All network replies arrive in responseCallBack, which routes them by tag.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.PhotosChoiceAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.BranchParcel;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.EdittextBundle;
import com.renlera.czx.request.CompanyEditRequest;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.QiniuUpload;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.utils.CameraUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.MenuDialog;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;
import com.renlera.photos.GalleryActivity;
import com.renlera.photos.PhotosActivity;
import com.renlera.photos.util.ImageSelect;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class EditCompanyBranchActivity extends BaseActivity {
    @BindView(R.id.branch_name)
    TextViewPlus branchName;

    //联系人
    @BindView(R.id.contact_person)
    TextViewPlus contactPerson;
    //手机号
    @BindView(R.id.company_mobile)
    TextViewPlus companyMobile;
    //座机号
    @BindView(R.id.company_telephone)
    TextViewPlus companyTelephone;
    //收货地址
    @BindView(R.id.company_collect_address)
    TextViewPlus companyCollectAddress;
    //详细地址
    @BindView(R.id.company_address_detail)
    TextViewPlus companyAddressDetail;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.save_confirm)
    Button saveConfirm;
    @BindView(R.id.publish_photos)
    UnScrollGridView publishPhotos;

    /**
     * The branch being edited, read from the intent extra "intent_object"; initView and the save
     * path dereference it, so the starting intent must carry it.
     */
    BranchParcel request;

    /**
     * Body of the PUT request; initView seeds its delivery area and logo from request, and
     * checkParams and the upload chain fill in the rest just before sending.
     */
    private CompanyEditRequest addBranchRequest = new CompanyEditRequest();
    /**
     * Request code shared by the photo picker and the full-size gallery; both report back through
     * ImageSelect.mSelectedImage rather than through the result intent.
     */
    final int REQUEST_PHOTO = 1111;
    final int REQUEST_CAMERA = 3111;

    final int PERMISSIONS_REQUEST_STORAGE = 1001;
    final int PERMISSIONS_REQUEST_CAMERA = 1002;

    private PhotosChoiceAdapter photosChoiceAdapter;

    /**
     * Target of the latest camera capture, kept so that onActivityResult can add its path once the
     * camera returns.
     */
    private File cameraFile;

    /**
     * Photo entries in grid order; each is either an address starting with "http", which is sent
     * as is, or a local file path that must be uploaded first.
     */
    private ArrayList<String> photos = new ArrayList<>();

    private MenuDialog menuDialog;

    /**
     * Set only when the area chooser returns; while it is null, the delivery area copied from
     * request in initView is sent unchanged.
     */
    private DistCell distCell;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_addcompanybranch);
        request = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        //显示返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("编辑分公司");

        saveConfirm.setText("保存");

        // Only the views are filled here; name, linkman, mobile, phone and the addresses are
        // copied into addBranchRequest by checkParams at save time.
        setTextValue(branchName, request.name);
        setTextValue(contactPerson, request.linkman);
        setTextValue(companyMobile, request.mobile);
        setTextValue(companyTelephone, request.phone);

        setTextValue(companyCollectAddress, request.deliveryAddress);
        setTextValue(companyAddressDetail, request.address);

        addBranchRequest.deliveryProvinceId = request.deliveryProvinceId;
        addBranchRequest.deliveryProvinceName = request.deliveryProvinceName;
        addBranchRequest.deliveryCityId = request.deliveryCityId;
        addBranchRequest.deliveryCityName = request.deliveryCityName;
        addBranchRequest.deliveryDistrictId = request.deliveryDistrictId;
        addBranchRequest.deliveryDistrictName = request.deliveryDistrictName;

        // imgs is a comma-separated list, so "A,B" becomes two grid entries, A and B; an empty or
        // null value leaves the grid with no photos.
        if (!TextUtils.isEmpty(request.imgs)) {
            photos.addAll(Arrays.asList(request.imgs.split(",")));
        }

        // Save resets the logo to this value before uploading, so an uploaded photo can fill it
        // only when the branch had none.
        addBranchRequest.logo = request.logo;

        //set photo datas
        photosChoiceAdapter = new PhotosChoiceAdapter(this, photos);
        publishPhotos.setAdapter(photosChoiceAdapter);

    }

    @Override
    protected void requestData() {
        super.requestData();
        // Fetches the upload token once, when the screen loads; the "uptoken" reply stores it in
        // upToken, and every upload in a later save reuses it.
        getData("https://api.freight.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));
    }

    private String upToken;

    /**
     * Index of the next photo in the save chain; each save resets it to 0, and it advances only
     * after that photo's URL has been added to imageUrls.
     */
    private int photoIndex;

    /**
     * URLs collected during a save, each with a comma in front, so the string starts with a comma
     * that is stripped when imgs is set.
     */
    private String imageUrls = "";

    /**
     * Handles one photo per call and calls itself again until every photo is done, then sends the
     * PUT. A remote entry is appended and the method recurses at once; a local entry asks the
     * server for a storage key instead, and the chain resumes from the upload completion handler
     * in responseCallBack.
     */
    private void getQiniuKey() {
        if (photoIndex < photos.size()) {
            String photo = photos.get(photoIndex);
            // Example: with photos [A, P], where A starts with "http" and P is a local path, A is
            // appended to give ",A", photoIndex becomes 1, and the next call requests a key for P.
            if (photo.startsWith("http")) {
                imageUrls += "," + photo;
                photoIndex++;
                getQiniuKey();
            } else
                getData("https://api.freight.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));
        } else {
            // With no photos imageUrls stays empty and imgs is left as it was; otherwise the
            // leading comma is dropped, so ",A,B" becomes "A,B".
            if (imageUrls.length() > 0)
                addBranchRequest.imgs = imageUrls.substring(1);
            LogInfo.error(addBranchRequest.toString());
            // The branch id from the parcel goes into the path, the request's toString() is the
            // body, and the reply comes back tagged "add".
            putAuthorRequest("https://api.freight.example/api/company/" + request.companyBranchId, addBranchRequest.toString(), new VolleyCallBack("add", responseCallBack));
        }
    }

    /**
     * A single callback serves every request on this screen; the tag given to each VolleyCallBack
     * decides which branch runs.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String message) {
            switch (tag) {
                case "add":
                    dismissLoading();
                    showToast("修改成功");
                    onBackPressed();
                    break;
                case "uptoken":
                    // Only stores the token for later uploads; this branch starts no upload
                    // itself.
                    upToken = jsonObject.getAsJsonObject("content").get("upToken").getAsString();
                    break;
                case "upkey":
                    // The upload takes the local path at photoIndex, which still points at the
                    // photo whose key request produced this reply.
                    String key = jsonObject.getAsJsonObject("content").get("key").getAsString();

                    QiniuUpload.getInstance().UploadImage(photos.get(photoIndex), key, upToken, new UpCompletionHandler() {

                        @Override
                        public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {
                            if (respInfo.isOK()) {
                                String url = "http://images.freight.example/" + key;
                                // The first photo uploaded in a save becomes the logo only when
                                // none is set; an existing logo is kept.
                                if (TextUtils.isEmpty(addBranchRequest.logo))
                                    addBranchRequest.logo = url;
                                imageUrls += "," + url;
                                // Advancing and recursing from inside the upload callback is what
                                // keeps the uploads strictly one after another.
                                photoIndex++;
                                getQiniuKey();
                            } else {
                                // On failure the chain stops here and no PUT is sent; the next
                                // save starts again from the first photo, because it resets
                                // photoIndex and imageUrls.
                                dismissLoading();
                                showToast("上传图片失败");
                                LogInfo.error(key + ",\r\n " + respInfo + ",\r\n " + jsonData);
                            }
                        }
                    });
                    break;
            }
        }

        // No-data, error and overdue replies are handled alike: show the server message and hide
        // the loading indicator. Since the chain only moves forward on success, such a reply also
        // ends any save in progress.
        @Override
        public void onResponseNoData(String tag, String resultCode, String message) {
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseError(String tag, String resultCode, String message) {
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseOverDue(String tag, String resultCode, String message) {
            showToast(message);
            dismissLoading();
        }
    };

    @Override
    protected void addViewListener() {
        super.addViewListener();


        publishPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to photos.size() is one past the last photo and is treated as
                // the add cell; a lower position opens that photo at full size.
                if (position == photos.size()) {
                    //添加图片
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
                        showMenuDialog();
                } else {
                    //查看大图
                    ImageSelect.mSelectedImage.clear();
                    // Loading the shared selection with the current photos matters because the
                    // REQUEST_PHOTO result replaces photos with this list.
                    ImageSelect.mSelectedImage.addAll(photos);
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    intent.putStringArrayListExtra("path", new ArrayList<String>(ImageSelect.mSelectedImage));
                    intent.putExtra("index", position);
                    startActivityForResult(intent, REQUEST_PHOTO);
                }
            }
        });

    }

    /**
     * The dialog is built once and reused; menu index 0 takes a photo and index 1 opens the
     * picker.
     */
    private void showMenuDialog() {
        if (menuDialog != null) {
            menuDialog.show();
        } else {
            menuDialog = new MenuDialog(this);
            menuDialog.setMenuItems(new String[]{"拍照", "图库选择"}, new MenuDialog.OnMenuItemClickedListener() {
                @Override
                public void MenuItemClicked(String itemText, int which) {
                    switch (which) {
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
            // The file goes in the app's disk cache directory and is exposed to the camera app
            // through the FileProvider authority, which has to match a provider declared for the
            // app.
            cameraFile = new File(AppUtils.getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            Uri uri = FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile);
            startActivityForResult(CameraUtil.getTakePickIntent(uri), REQUEST_CAMERA);
        }
    }

    private void pickPhotos() {
        // Seeded with the current photos because the REQUEST_PHOTO result replaces photos
        // wholesale with this list.
        ImageSelect.mSelectedImage.clear();
        ImageSelect.mSelectedImage.addAll(photos);

        Bundle bundle = new Bundle();
        bundle.putBoolean("single", false);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
    }

    @OnClick({R.id.edit_branch_name, R.id.edit_contact_person, R.id.edit_company_mobile,
            R.id.edit_company_telephone, R.id.edit_company_collect_address,
            R.id.edit_company_address_detail, R.id.save_confirm})
    public void onViewClicked(View v) {
        Bundle bundle;
        // This local request shadows the branch field, which is why the save branch writes
        // this.request.
        EdittextBundle request = new EdittextBundle();
        bundle = new Bundle();
        // Each text field opens EdittextActivity with its own request code (1, 2, 3, 4 or 6), and
        // onActivityResult maps that code back to the matching view; the collect address opens the
        // area chooser with code 7 instead.
        switch (v.getId()) {
            case R.id.edit_branch_name: //名称
                request.title = "分公司名称";
                request.value = branchName.getText().toString();
                request.hint = "请输入分公司名称";
                bundle.putParcelable("intent_object", request);
                goToActivityForResult(EdittextActivity.class, bundle, 1);
                break;
            case R.id.edit_contact_person:
                request.title = "联系人";
                request.value = contactPerson.getText().toString();
                request.hint = "请输入联系人";
                bundle.putParcelable("intent_object", request);
                goToActivityForResult(EdittextActivity.class, bundle, 2);
                break;
            case R.id.edit_company_mobile:
                request.title = "手机号";
                request.value = companyMobile.getText().toString();
                request.hint = "请输入手机号";
                request.inputType = 2;
                request.maxLength = 11;
                bundle.putParcelable("intent_object", request);
                goToActivityForResult(EdittextActivity.class, bundle, 3);
                break;
            case R.id.edit_company_telephone:
                request.title = "座机号";
                request.value = companyTelephone.getText().toString();
                request.hint = "请输入座机号";
                request.inputType = 3;
                bundle.putParcelable("intent_object", request);
                goToActivityForResult(EdittextActivity.class, bundle, 4);
                break;
            case R.id.edit_company_collect_address:
                goToActivityForResult(ChoiceCityAreaActivity.class, 7);
                break;
            case R.id.edit_company_address_detail:
                request.title = "详细地址";
                request.value = companyAddressDetail.getText().toString();
                request.hint = "请输入详细地址";
                bundle.putParcelable("intent_object", request);
                goToActivityForResult(EdittextActivity.class, bundle, 6);
                break;
            case R.id.save_confirm:
                // checkParams always returns true, so here it only gathers the field values; the
                // save then resets the chain state and the logo before starting the photo walk.
                if (checkParams()) {
                    showLoading();
                    photoIndex = 0;
                    imageUrls = "";
                    addBranchRequest.logo = this.request.logo;
                    getQiniuKey();
                }
                break;
        }
    }

    /**
     * Copies each non-empty view into addBranchRequest, while an empty view leaves that field as
     * it already was; a chosen area overrides the delivery ids and names seeded in initView.
     */
    private boolean checkParams() {
        if (!TextUtils.isEmpty(branchName.getText()))
            addBranchRequest.name = branchName.getText().toString();

        if (!TextUtils.isEmpty(contactPerson.getText()))
            addBranchRequest.linkman = contactPerson.getText().toString();

        if (!TextUtils.isEmpty(companyMobile.getText()))
            addBranchRequest.mobile = companyMobile.getText().toString();

        if (!TextUtils.isEmpty(companyTelephone.getText()))
            addBranchRequest.phone = companyTelephone.getText().toString();

        if (!TextUtils.isEmpty(companyCollectAddress.getText()))
            addBranchRequest.deliveryAddress = companyCollectAddress.getText().toString();

        if (!TextUtils.isEmpty(companyAddressDetail.getText()))
            addBranchRequest.address = companyAddressDetail.getText().toString();

        if(distCell!=null ){
            addBranchRequest.deliveryProvinceId = distCell.provinceId;
            addBranchRequest.deliveryProvinceName = distCell.province;
            addBranchRequest.deliveryCityId = distCell.cityId;
            addBranchRequest.deliveryCityName = distCell.city;
            addBranchRequest.deliveryDistrictId = distCell.districtId;
            addBranchRequest.deliveryDistrictName = distCell.district;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled camera shot leaves photos
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String result;
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // Appends the new camera file to photos and makes the shared selection
                    // mirror photos.
                    photos.add(cameraFile.getPath());
                    ImageSelect.mSelectedImage.clear();
                    ImageSelect.mSelectedImage.addAll(photos);
                    photosChoiceAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_PHOTO:
                    // The shared selection holds the result of both the picker and the gallery, so
                    // photos is replaced rather than appended to.
                    photos.clear();
                    photos.addAll(ImageSelect.mSelectedImage);
                    photosChoiceAdapter.notifyDataSetChanged();
                    break;
                // Codes 1 to 6 carry the edited text back in the "intent_object" extra.
                case 1:
                    result = data.getStringExtra("intent_object");
                    setTextValue(branchName, result);
                    break;
                case 2:
                    result = data.getStringExtra("intent_object");
                    setTextValue(contactPerson, result);
                    break;
                case 3:
                    result = data.getStringExtra("intent_object");
                    setTextValue(companyMobile, result);
                    break;
                case 4:
                    result = data.getStringExtra("intent_object");
                    setTextValue(companyTelephone, result);
                    break;
                case 5:
                    result = data.getStringExtra("intent_object");
                    setTextValue(companyCollectAddress, result);
                    break;
                case 6:
                    result = data.getStringExtra("intent_object");
                    setTextValue(companyAddressDetail, result);
                    break;
                case 7:
                    // The chosen area is kept for checkParams and only its address text is shown;
                    // its ids and names are copied into the request at save time.
                    distCell = data.getParcelableExtra("intent_object");
                    companyCollectAddress.setText(distCell.address);
                    break;
            }
        }
    }

}
