/*
 * Collects details for a new branch under the company whose id comes in the intent, attaches
 * photos, uploads them to Qiniu one at a time and then posts the branch. Text fields are edited in
 * other screens, and onActivityResult writes each returned value back to its view by request code.
 * The photos list is kept in step with the shared ImageSelect.mSelectedImage used by the photo
 * screens. Saving runs a chain: getQiniuKey requests a key, the upkey reply uploads the current
 * photo, and the upload callback advances photoIndex and calls getQiniuKey again until the post.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.PhotosChoiceAdapter;
import com.renlera.czx.base.BaseActivity;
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

import org.json.JSONObject;

public class AddCompanyBranchActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.branch_name)
    TextViewPlus branchName;
    @BindView(R.id.contact_person)
    TextViewPlus contactPerson;
    @BindView(R.id.company_telephone)
    TextViewPlus companyTelephone;
    @BindView(R.id.company_mobile)
    TextViewPlus companyMobile;
    @BindView(R.id.company_collect_address)
    TextViewPlus companyCollectAddress;
    @BindView(R.id.company_address_detail)
    TextViewPlus companyAddressDetail;
    @BindView(R.id.publish_photos)
    UnScrollGridView publishPhotos;
    /**
     * Area chosen in ChoiceCityAreaActivity; null until one is picked, after which it supplies the
     * delivery province, city and district.
     */
    private DistCell distCell;

    /**
     * One request object is reused across save attempts, so a field set on an earlier attempt
     * stays unless overwritten.
     */
    private CompanyEditRequest addBranchRequest = new CompanyEditRequest();
    private int companyId;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_addcompanybranch);
        // Defaults to 0 when the extra is missing.
        companyId = getIntent().getIntExtra("intent_object", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("添加分公司");
        // Sent as a string, e.g. id 42 becomes "42".
        addBranchRequest.parentId = "" + companyId;

        // The adapter is built on photos; each change to that list below is followed by
        // notifyDataSetChanged.
        photosChoiceAdapter = new PhotosChoiceAdapter(this, photos);
        publishPhotos.setAdapter(photosChoiceAdapter);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Fetched once when the screen loads; the upkey handler reads upToken for every upload.
        getData("http://api.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));//获取七牛uptoken
    }


    private void getQiniuKey() {
        // photoIndex counts photos already uploaded; with two photos this method runs three times,
        // two key requests and then the post.
        if (photoIndex < photos.size()) {
            getData("http://api.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));//获取七牛key
        } else {//图片都提交完, 发布内容

            // With no photos imageUrls stays empty and imgs keeps whatever value it had.
            if (imageUrls.length() > 0) {
                // E.g. ",u1,u2" becomes "u1,u2".
                addBranchRequest.imgs = imageUrls.substring(1);//去掉第一个逗号
            }
            LogInfo.error(addBranchRequest.toString());
            // The "add" tag routes the reply to the success branch that closes the screen.
            postAuthorData("http://api.example/api/company", addBranchRequest.toString(), new VolleyCallBack("add", responseCallBack));
        }
    }

    private PhotosChoiceAdapter photosChoiceAdapter;
    /**
     * Used for both the multi-picker and the gallery viewer, since both results are read from
     * ImageSelect.mSelectedImage.
     */
    final int REQUEST_PHOTO = 1111;
    final int REQUEST_CAMERA = 3111;

    final int PERMISSIONS_REQUEST_STORAGE = 1001;
    final int PERMISSIONS_REQUEST_CAMERA = 1002;
    private ArrayList<String> photos = new ArrayList<>();

    @Override
    protected void addViewListener() {
        super.addViewListener();
        //编辑或查看照片
        publishPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The position just past the last photo is the add tile; the menu opens only when
                // checkPermission for storage returns true.
                if (pos == photos.size()) {//添加图片
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE)) {
                        showMenuDialog();//选择拍照或图库
                    }
                } else {//查看图片
                    Intent in = new Intent(mContext, GalleryActivity.class);
                    // The gallery gets a copy of the shared selection and starts at the tapped
                    // index.
                    in.putStringArrayListExtra("path", new ArrayList<String>(ImageSelect.mSelectedImage));
                    in.putExtra("index", pos);
                    startActivityForResult(in, REQUEST_PHOTO);
                }
            }
        });

    }

    private MenuDialog menuDialog;

    private void showMenuDialog() {
        // The dialog is built on first use and reused on later taps.
        if (menuDialog != null) {
            menuDialog.show();
        } else {
            menuDialog = new MenuDialog(this);
            menuDialog.setMenuItems(new String[]{"拍照", "图库选择"}, new MenuDialog.OnMenuItemClickedListener() {
                @Override
                public void MenuItemClicked(String menuItem, int which) {
                    // 0 is the camera entry and 1 the gallery entry, matching the array order.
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

    private File cameraFile;

    private void takePhoto() {
        if (checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA)) {
            // The file is kept in cameraFile because onActivityResult reads the new photo's path
            // from this field.
            cameraFile = new File(AppUtils.getDiskCacheDir(this), CameraUtil.getPhotoFileName());
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile);
            Intent takePictureIntent = CameraUtil.getTakePickIntent(imageUri);
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
    }

    private void pickPhotos() {
        // Seeds the shared selection with the current photos; the REQUEST_PHOTO result then copies
        // the selection back into photos.
        ImageSelect.mSelectedImage.clear();
        ImageSelect.mSelectedImage.addAll(photos);
        Bundle bundle = new Bundle();
        bundle.putBoolean("single", false);
        goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
    }


    /**
     * Each edit row opens an editor with its own request code (1 to 4, 6, 7), and onActivityResult
     * maps that code back to the same view.
     */
    @OnClick({R.id.edit_branch_name, R.id.edit_contact_person, R.id.edit_company_telephone, R.id.edit_company_mobile,
            R.id.edit_company_collect_address, R.id.edit_company_address_detail, R.id.save_confirm})
    public void onViewClicked(View view) {
        EdittextBundle pBundle = new EdittextBundle();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.edit_branch_name:
                pBundle.title = "分公司名称";
                pBundle.value = branchName.getText().toString();
                pBundle.hint = "请输入分公司名称";
                bundle.putParcelable("intent_object", pBundle);
                goToActivityForResult(EdittextActivity.class, bundle, 1);
                break;
            case R.id.edit_contact_person:
                pBundle.title = "联系人";
                pBundle.value = contactPerson.getText().toString();
                pBundle.hint = "请输入联系人";
                bundle.putParcelable("intent_object", pBundle);
                goToActivityForResult(EdittextActivity.class, bundle, 2);
                break;
            case R.id.edit_company_mobile:
                pBundle.title = "手机号";
                pBundle.value = companyMobile.getText().toString();
                pBundle.hint = "请输入手机号";
                // The mobile and landline entries also pass an inputType and an 11-character limit
                // to the editor.
                pBundle.inputType = 2;
                pBundle.maxLength = 11;
                bundle.putParcelable("intent_object", pBundle);
                goToActivityForResult(EdittextActivity.class, bundle, 3);
                break;
            case R.id.edit_company_telephone:
                pBundle.title = "座机号";
                pBundle.value = companyTelephone.getText().toString();
                pBundle.hint = "请输入座机号";
                pBundle.inputType = 3;
                pBundle.maxLength = 11;
                bundle.putParcelable("intent_object", pBundle);
                goToActivityForResult(EdittextActivity.class, bundle, 4);
                break;
            case R.id.edit_company_collect_address:
                // This screen returns a DistCell under request code 7 instead of a plain string.
                goToActivityForResult(ChoiceCityAreaActivity.class, 7);
                break;
            case R.id.edit_company_address_detail:
                pBundle.title = "详细地址";
                pBundle.value = companyAddressDetail.getText().toString();
                pBundle.hint = "请输入详细地址";
                bundle.putParcelable("intent_object", pBundle);
                goToActivityForResult(EdittextActivity.class, bundle, 6);
                break;

            case R.id.save_confirm:
                // Resets the upload state so a retry starts from the first photo and the logo is
                // taken again from the first uploaded image.
                if (checkParams()) {
                    photoIndex = 0;
                    imageUrls = "";
                    addBranchRequest.logo = null;
                    showLoading();
                    getQiniuKey();
                }
                break;
        }
    }

    //检查参数
    private boolean checkParams() {
        // Only non-empty fields are copied, so an empty field leaves what the request already
        // held; the method returns true in every case, so save goes ahead with whatever was
        // entered.
        if (!TextUtils.isEmpty(branchName.getText())) {
            addBranchRequest.name = branchName.getText().toString();
        }
        if (!TextUtils.isEmpty(contactPerson.getText())) {
            addBranchRequest.linkman = contactPerson.getText().toString();
        }
        if (!TextUtils.isEmpty(companyMobile.getText())) {
            addBranchRequest.mobile = companyMobile.getText().toString();
        }
        if (!TextUtils.isEmpty(companyTelephone.getText())) {
            addBranchRequest.phone = companyTelephone.getText().toString();
        }


        if (!TextUtils.isEmpty(companyCollectAddress.getText())) {
            addBranchRequest.deliveryAddress = companyCollectAddress.getText().toString();
        }

        if (!TextUtils.isEmpty(companyAddressDetail.getText())) {
            addBranchRequest.address = companyAddressDetail.getText().toString();
        }

        // Delivery area ids and names are copied only once an area has been picked.
        if (distCell != null) {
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
        // A cancelled result changes nothing; every branch below needs RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTO:
                    // Replaces the list with the selection the photo screen left in
                    // ImageSelect.mSelectedImage, which may have added or removed photos.
                    photos.clear();
                    photos.addAll(ImageSelect.mSelectedImage);
                    photosChoiceAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CAMERA:
                    // Rebuilds the shared selection from photos, appends the camera file and
                    // copies it back, so both lists end with the same paths; e.g. [a, b] becomes
                    // [a, b, new].
                    ImageSelect.mSelectedImage.clear();
                    ImageSelect.mSelectedImage.addAll(photos);
                    photos.clear();
                    ImageSelect.mSelectedImage.add(cameraFile.getPath());
                    photos.addAll(ImageSelect.mSelectedImage);
                    photosChoiceAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // The editor returns the text under the same intent_object key used to send
                    // it.
                    setTextValue(branchName, data.getStringExtra("intent_object"));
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
                    setTextValue(companyCollectAddress, data.getStringExtra("intent_object"));
                    break;
                case 6:
                    setTextValue(companyAddressDetail, data.getStringExtra("intent_object"));
                    break;
                case 7:
                    // The DistCell is kept for checkParams, and its address text is shown.
                    distCell = data.getParcelableExtra("intent_object");
                    companyCollectAddress.setText(distCell.address);
                    break;
            }
        }
    }


    /**
     * 七牛上传需要的参数
     */
    private String upToken;
    /**
     * photoIndex is the next photo to upload, and imageUrls gains ",url" for each uploaded photo.
     * Both are reset each time save starts the upload chain.
     */
    private int photoIndex;
    private String imageUrls = "";

    /**
     * Handles every network reply by switching on the tag given to each VolleyCallBack.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String message) {
            switch (tag) {
                //分公司提交完成
                case "add": {
                    // Reached only after all photos are uploaded and the branch is posted, so the
                    // loading indicator started by save is dismissed here.
                    dismissLoading();
                    showToast("添加成功");
                    onBackPressed();
                }
                break;
                case "uptoken": {
                    JsonObject content = jsonObject.getAsJsonObject("content");
                    // Kept for all later uploads on this screen.
                    upToken = content.get("upToken").getAsString();
                }
                break;
                //获取一个图片的key
                case "upkey": {
                    JsonObject content = jsonObject.getAsJsonObject("content");
                    String imageKey = content.get("key")
                            .getAsString();
                    // Uploads the photo at photoIndex; the index advances only in the completion
                    // handler, so uploads run one after another.
                    QiniuUpload.getInstance().UploadImage(photos.get(photoIndex), imageKey, upToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                // The public URL is the image host followed by the key the server
                                // issued.
                                String imgUrl = "http://images.example/" + key;
                                // The first successful upload becomes the logo, since save cleared
                                // logo beforehand.
                                if (TextUtils.isEmpty(addBranchRequest.logo)) {
                                    addBranchRequest.logo = imgUrl;
                                }
                                imageUrls += "," + imgUrl;
                                photoIndex++;
                                // Continues the chain with the next photo, or posts the request
                                // after the last one.
                                getQiniuKey();
                            } else {
                                // A failed upload ends the chain; photoIndex stays where it
                                // stopped until the next save resets it.
                                dismissLoading();
                                showToast("上传图片失败");
                                LogInfo.error(key + ",\r\n " + info + ",\r\n " + res);
                            }
                        }
                    });
                }
                break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // A failed reply of any tag shows the server message and dismisses loading; the upload
            // chain stops, because getQiniuKey is not called again.
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
            dismissLoading();
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
            dismissLoading();
        }
    };
}
