/*
 * Collects a driver's vehicle details and up to six document photos, uploads each photo to Qiniu
 * storage and posts the resulting URLs with the form to the truck endpoint. Photos come from the
 * camera or a picker screen; photoType records which of the six slots a result fills, and the
 * local path is kept in verifyImage. The truck type and length come back from a separate screen
 * through onActivityResult. On submit, checkParams gates the chain. getQiniuKey and the "upkey"
 * callback then call each other, one image per round, with uploadSize as the shared cursor, until
 * the final post.
 */
package com.renlera.czx.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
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
 * Plate text is entered only through popup windows: province picker and character keyboard, one
 * pair for the vehicle and one for the trailer. A mask view dims the screen while a popup is open.
 */
public class DriverIdentifySingleActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar   toolbar;
	@BindView(R.id.title)
	TextView  title;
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
	@BindView(R.id.car_province_et)
	EditText  carProvinceEt;
	@BindView(R.id.car_car_num_et)
	EditText  carCarNumEt;
	@BindView(R.id.track_type)
	TextViewPlus  trackType;
	@BindView(R.id.driver_car_weight)
	EditText  driverCarWeight;
	@BindView(R.id.mask_view)
	View      maskView;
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
	@BindView(R.id.transport_certficate_img2)
	ImageView transportCertficateImg2;
	@BindView(R.id.transport_certficate_img2_demo)
	ImageView transportCertficateImg2Demo;
	@BindView(R.id.gua_province_et)
	EditText  guaProvinceEt;
	@BindView(R.id.gua_car_num_et)
	EditText  guaCarNumEt;


	/**
	 * One dialog built in initView; showPickHeaderMenu replaces its items each time it is shown.
	 */
	private MenuDialog menuDialog;
	/**
	 * Slot code set by the click handlers before the source menu opens: 1001 through 6001, one per
	 * image view. onActivityResult reads it, so it must be set before takePhoto or pickPhotos
	 * runs.
	 */
	private int        photoType;
	/**
	 * Target file of the current camera capture; onActivityResult reads its path when the camera
	 * returns.
	 */
	private File cameraFile;

	/**
	 * Request codes routed by onActivityResult; together with REQUEST_TRUNK_MODEL they must stay
	 * distinct.
	 */
	final int REQUEST_PHOTO = 0x1;
	final int REQUEST_CAMERA = 0x3;
	/**
	 * Permission request codes; onRequestPermissionsResult uses them to resume the action that
	 * asked for the permission.
	 */
	final int PERMISSIONS_REQUEST_STORAGE = 0x3E9;
	final int PERMISSIONS_REQUEST_CAMERA = 0x3EA;


	@Override
	protected void setLayoutView(Bundle savedInstanceState){
		super.setLayoutView(savedInstanceState);
		setContentView(R.layout.activity_driveridentifysingle);
	}

	@Override
	protected void initView(){
		super.initView();
		// The activity title is blanked so only the custom title TextView shows text.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");
		title.setText("司机认证");
		menuDialog = new MenuDialog(this);
		// Text for these four fields is filled from the popup windows in onViewClicked, not typed.
		ViewUtils.setEditTextReadOnly(carProvinceEt);
		ViewUtils.setEditTextReadOnly(carCarNumEt);
		ViewUtils.setEditTextReadOnly(guaProvinceEt);
		ViewUtils.setEditTextReadOnly(guaCarNumEt);


		// Fills the lists shared by both province popups and both keyboard popups; it runs once,
		// and a second call would duplicate every entry.
		initList();
	}

	@Override
	protected void requestData(){
		super.requestData();

		// Fetches the upload token early so upToken is already stored by the "uptoken" branch when
		// the first image upload starts.
		getData("https://api.example/api/qiniu/upToken", null, new VolleyCallBack("uptoken", responseCallBack));

		// Sample thumbnails shown next to each slot; tapping one opens the larger version in
		// onViewClicked.
		Glide.with(mContext).load("https://static.example/%E8%BD%A6%E8%BE%86%E8%A1%8C%E9%A9%B6%E8%AF%81-%E5%B0%8F%402x.png")
		     .into(driverRunningFaceDemo);
		Glide.with(mContext).load("https://static.example/%E8%BD%A6%E8%BE%86%E8%A1%8C%E9%A9%B6%E8%AF%81-%E5%B0%8F%402x.png")
		     .into(driverHangFaceDemo);
		Glide.with(mContext).load("https://static.example/%E9%A9%BE%E9%A9%B6%E8%AF%81-%E5%B0%8F%402x.png")
		     .into(driverCardFaceDemo);
		Glide.with(mContext).load("https://static.example/%E4%BA%BA%E8%BD%A6%E5%90%88%E7%85%A7-%E5%B0%8F%402x.png")
		     .into(driverCarPersonDemo);
		Glide.with(mContext).load("https://static.example/%E4%BB%8E%E4%B8%9A%E8%B5%84%E6%A0%BC%E8%AF%81-%E5%B0%8F%402x.png")
		     .into(transportCertficateImg2Demo);
	}

	/**
	 * Result code for the truck type and length picker opened from publish_track_type.
	 */
	public final int REQUEST_TRUNK_MODEL = 102;

	/**
	 * Raw strings returned by the truck picker; checkParams requires both, and getQiniuKey copies
	 * them into the request.
	 */
	String trunkLengths;
	String trunkTypes;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){

		// A cancelled camera or picker leaves the slot's previous image and path unchanged.
		if(resultCode == RESULT_OK){
			switch(requestCode){
				case REQUEST_PHOTO:    //相册
					// The picker returns a local path under "photo"; it is stored for upload and
					// displayed at once.
					String photo = data.getExtras().getString("photo");
					switch(photoType){
						case 1001:
							verifyImage.driverRunningFace = photo;
							Glide.with(mContext).load(photo).into(driverRunningFace);
							break;
						case 2001:
							verifyImage.driverHangFace = photo;
							Glide.with(mContext).load(photo).into(driverHangFace);
							break;
						case 3001:
							verifyImage.driverCardFace = photo;
							Glide.with(mContext).load(photo).into(driverCardFace);
							break;
						case 4001:
							verifyImage.driverCarPerson = photo;
							Glide.with(mContext).load(photo).into(driverCarPerson);
							break;
						case 5001:
							verifyImage.transportCertficateImg = photo;
							Glide.with(mContext).load(photo).into(transportCertficateImg);
							break;
						case 6001:
							verifyImage.transportCertficateImg2 = photo;
							Glide.with(mContext).load(photo).into(transportCertficateImg2);
							break;
					}
					break;
				// The camera wrote into cameraFile, so its absolute path becomes the slot's upload
				// source.
				case REQUEST_CAMERA:    //拍照
					switch(photoType){
						case 1001:
							verifyImage.driverRunningFace = cameraFile.getAbsolutePath();
							Glide.with(mContext).load(cameraFile).into(driverRunningFace);
							break;
						case 2001:
							verifyImage.driverHangFace = cameraFile.getAbsolutePath();
							Glide.with(mContext).load(cameraFile).into(driverHangFace);
							break;
						case 3001:
							verifyImage.driverCardFace = cameraFile.getAbsolutePath();
							Glide.with(mContext).load(cameraFile).into(driverCardFace);
							break;
						case 4001:
							verifyImage.driverCarPerson = cameraFile.getAbsolutePath();
							Glide.with(mContext).load(cameraFile).into(driverCarPerson);
							break;
						case 5001:
							verifyImage.transportCertficateImg = cameraFile.getAbsolutePath();
							Glide.with(mContext).load(cameraFile).into(transportCertficateImg);
							break;
						case 6001:
							verifyImage.transportCertficateImg2 = cameraFile.getAbsolutePath();
							Glide.with(mContext).load(cameraFile).into(transportCertficateImg2);
							break;
					}
					break;
				case REQUEST_TRUNK_MODEL:
					// The picker returns the same GoodsBundle type under the key that createBundle
					// uses when opening it.
					GoodsBundle bundle = data.getParcelableExtra("intent_object");
					trunkLengths = bundle.trunkLengths;
					trunkTypes = bundle.trunkTypes;
					// Display text is the lengths, then, only when types are present, a newline,
					// the types and another newline. For lengths "9.6" and an empty type the label
					// shows just "9.6".
					StringBuffer buffer = new StringBuffer();
					buffer.append(FieldUtils.noEmpty(bundle.trunkLengths, ""));
					if(!FieldUtils.isEmpty(bundle.trunkTypes)){
						buffer.append("\n");
						buffer.append(FieldUtils.noEmpty(bundle.trunkTypes, ""));
						buffer.append("\n");
					}
					trackType.setText(buffer.toString());
					break;
			}
		}
	}

	/**
	 * Reused across submissions; each completed upload writes one URL field, and the final step
	 * writes the form fields.
	 */
	private DriverVerifyRequest verifyRequest = new DriverVerifyRequest();
	/**
	 * Holds the six local image paths, indexed 0 to 5 through getFacePath for the upload chain.
	 */
	private DriverVerifyImage   verifyImage   = new DriverVerifyImage();
	/**
	 * Index of the image currently being uploaded; the submit click resets it to 0, and each
	 * successful upload advances it by one.
	 */
	private int                 uploadSize    = 0;


	// Uploads the six images one after another, then submits the verification request
	private void getQiniuKey(){

		// uploadSize is both the loop counter and the index passed to getFacePath, so each round
		// fetches a fresh key for the image at that index. Once all six are stored, the form
		// fields are read and the request is posted. Images that checkParams lets stay empty (the
		// trailer licence, the second permit) are skipped.
		while(uploadSize < 6 && TextUtils.isEmpty(verifyImage.getFacePath(uploadSize))){
			uploadSize++;
		}
		// When an image remains, a fresh key is requested; the "upkey" callback uploads the image
		// at uploadSize and calls back into this method.
		if(uploadSize < 6){
			getData("https://api.example/api/qiniu/key", null, new VolleyCallBack("upkey", responseCallBack));
		}else{
			// A plate is the province character followed by the keyboard text, so "京" and "A12345"
			// give "京A12345"; empty fields give an empty string.
			verifyRequest.number = carProvinceEt.getText().toString() + carCarNumEt.getText().toString();
			verifyRequest.trailerNumber = guaProvinceEt.getText().toString() + guaCarNumEt.getText().toString();
			verifyRequest.type = trunkTypes;
			// Both parses share one try, so a bad length skips the weight parse too; the exception
			// is only printed and the post still goes ahead.
			try{
				verifyRequest.length = Double.parseDouble(trunkLengths);
				verifyRequest.weight = Double.parseDouble(driverCarWeight.getText().toString());
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			postAuthorData("https://api.example/api/trunk", verifyRequest.toString(), new VolleyCallBack("verify", responseCallBack));
		}
	}

	/**
	 * Each handler is routed by the tag given to its VolleyCallBack: "uptoken", "upkey" or
	 * "verify". Any non-success outcome shows the server message and hides the loading indicator,
	 * which ends an upload chain until the user submits again.
	 */
	private ResponseCallBack responseCallBack = new ResponseCallBack() {
		@Override
		public void onResponseSuccess(final String tag, JsonObject object, String code, String message){
			switch(tag){
				case "uptoken":
					// The token is kept for every later upload in this screen.
					JsonObject content = object.getAsJsonObject("content");
					upToken = content.get("upToken").getAsString();
					break;
				case "upkey":
					JsonObject contentKey = object.getAsJsonObject("content");
					String key = contentKey.get("key").getAsString();
					// The file path is read at uploadSize when the key arrives, and the completion
					// handler reads uploadSize again. The cursor must not change between the key
					// request and the upload's completion.
					QiniuUpload.getInstance().UploadImage(verifyImage.getFacePath(uploadSize), key, upToken, new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info, JSONObject response){
							if(info.isOK()){
								String imgUrl = "http://files.example/" + key;
								// Index order here must match getFacePath's order, so that each
								// uploaded URL lands in the request field for the same image.
								switch(uploadSize){
									case 0:
										verifyRequest.vehicleImg = imgUrl;
										break;
									case 1:
										verifyRequest.trailerVehicleImg = imgUrl;
										break;
									case 2:
										verifyRequest.drivingImg = imgUrl;
										break;
									case 3:
										verifyRequest.photoImg = imgUrl;
										break;
									case 4:
										verifyRequest.roadTransportNumber = imgUrl;
										break;
									case 5:
										verifyRequest.roadTransportNumberImg = imgUrl;
										break;
								}
								// Advancing before the recursive call moves the chain to the next
								// slot; getQiniuKey then skips empty slots or posts the form after
								// index 5.
								uploadSize++;
								getQiniuKey();
							}else{
								// A failed upload stops the chain; uploadSize stays where it
								// failed, and the next submit restarts from 0.
								dismissLoading();
								showToast("上传图片失败");
								LogInfo.error(key + ",\r\n " + info + ",\r\n " + response);
							}
						}
					});
					break;
				// On a successful post the screen closes through onBackPressed.
				case "verify":
					dismissLoading();
					showToast("提交成功");
					onBackPressed();
					break;
			}
		}

		@Override
		public void onResponseNoData(String tag, String code, String message){
			showToast(message);
			dismissLoading();
		}

		@Override
		public void onResponseError(String tag, String code, String message){
			showToast(message);
			dismissLoading();
		}

		@Override
		public void onResponseOverDue(String tag, String code, String message){
			showToast(message);
			dismissLoading();
		}
	};


	/**
	 * Checks run in a fixed order: vehicle plate, truck type, length, weight, then images. The
	 * first failure shows its toast and returns false, so only one message appears per tap. The
	 * trailer plate is not checked here.
	 */
	private boolean checkParams(){

		if(TextUtils.isEmpty(carProvinceEt.getText()) || TextUtils.isEmpty(carCarNumEt.getText())){
			showToast("请输入车牌号码");
			return false;
		}
		if(trunkTypes == null || trunkTypes.equals("")){
			showToast("请输入车型");
			return false;
		}
		if(trunkLengths == null || trunkLengths.equals("")){
			showToast("请输入车长");
			return false;
		}
		if(TextUtils.isEmpty(driverCarWeight.getText())){
			showToast("请输入车辆载重");
			return false;
		}
		// A non-empty message from verifyImage blocks submission and is shown as the toast.
		String s = verifyImage.isFaceEmptyNotice();
		if(!TextUtils.isEmpty(s)){
			showToast(s);
			return false;
		}
		return true;
	}

	//选择图片来源的底部菜单
	private void showPickHeaderMenu(){
		// Position 0 opens the camera and position 1 opens the picker; both write into the slot
		// chosen earlier by photoType.
		menuDialog.setMenuItems(new String[]{"拍照", "图库选择"}, new MenuDialog.OnMenuItemClickedListener() {
			                        @Override
			                        public void
			                        MenuItemClicked(String text, int position){
				                        switch(position){
					                        case 0:
						                        takePhoto();
						                        break;
					                        case 1:
						                        pickPhotos();
						                        break;
				                        }
			                        }
		                        }
		).show();
	}

	private void takePhoto(){
		// Without camera permission this returns, and onRequestPermissionsResult calls takePhoto
		// again once the permission is granted.
		if(!checkPermission(Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA))
			return;
		// The file is created in the cache directory chosen by getDiskCacheDir and shared with the
		// camera app through the FileProvider authority.
		cameraFile = new File(getDiskCacheDir(this), CameraUtil.getPhotoFileName());
		startActivityForResult(CameraUtil.getTakePickIntent(FileProvider.getUriForFile(this, "com.renlera.czx.FileProvider", cameraFile)), REQUEST_CAMERA);
	}

	private void pickPhotos(){
		Bundle bundle = new Bundle();
		// Asks the picker for a single image, matching the single "photo" extra read in
		// onActivityResult.
		bundle.putBoolean("single", true);
		goToActivityForResult(PhotosActivity.class, bundle, REQUEST_PHOTO);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, since each request asks for one permission. A grant
		// resumes the pending action; a denial or empty result only shows a toast.
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
			switch(requestCode){
				case PERMISSIONS_REQUEST_CAMERA:
					takePhoto();
					break;

				case PERMISSIONS_REQUEST_STORAGE:
					showPickHeaderMenu();
					break;
			}
		}else{
			showToast("获取相关权限失败");
		}
	}

	public String getDiskCacheDir(Context context){
		String cachePath;
		// External cache is used when storage is mounted or built-in; otherwise the app's internal
		// cache directory is used.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()){
			cachePath = context.getExternalCacheDir().getPath();
		}else{
			cachePath = context.getCacheDir().getPath();
		}
		return cachePath;
	}

	/**
	 * Shared by the vehicle and trailer popups and filled once by initList.
	 */
	private ArrayList<String> listProvince  = new ArrayList<>();
	private ArrayList<String> listCarNumber = new ArrayList<>();
	/**
	 * The four popups are created lazily on first tap and then reused, so their listeners are
	 * attached only once.
	 */
	private CarNumberWindow   numberWindowCar;
	private ProvinceWindow    provinceWindowCar;
	private CarNumberWindow   numberWindowGua;
	private ProvinceWindow    provinceWindowGua;
	/**
	 * Set by the "uptoken" response and passed to every image upload.
	 */
	private String            upToken;

	/**
	 * Wraps the current truck selection for the picker screen, along with an int flag "sjrz" set
	 * to 1.
	 */
	private Bundle createBundle(Parcelable obj){
		Bundle bundle = new Bundle();
		bundle.putParcelable("intent_object", obj);
		bundle.putInt("sjrz", 1);
		return bundle;
	}

	@OnClick({
			R.id.car_car_num_et,
			R.id.car_province_et,
			R.id.driver_car_person,
			R.id.driver_car_person_demo,
			R.id.driver_card_face,
			R.id.driver_card_face_demo,
			R.id.driver_hang_face,
			R.id.driver_hang_face_demo,
			R.id.driver_running_face,
			R.id.driver_running_face_demo,
			R.id.gua_car_num_et,
			R.id.gua_province_et,
			R.id.publish_track_type,
			R.id.submit_confirm,
			R.id.transport_certficate_img,
			R.id.transport_certficate_img2,
			R.id.transport_certficate_img2_demo,
			R.id.transport_certficate_img_demo
	})
	public void onViewClicked(View view){
		switch(view.getId()){

			case R.id.car_car_num_et:
				// On the first tap the keyboard is built and wired: "submit" closes it, "delete"
				// drops the last character, and any other key is appended to the vehicle plate
				// field.
				if(numberWindowCar == null){
					numberWindowCar = new CarNumberWindow(this, listCarNumber);
					numberWindowCar.setClickListener(new CarNumberWindow.SortItemClickListener() {
						@Override
						public void onSortItemClick(String buttonStr, int clickPosition){
							if(buttonStr.equals("submit")){
								numberWindowCar.dismiss();
							}else if(buttonStr.equals("delete")){
								if(carCarNumEt.getText().toString().length() > 0){
									// Deleting from "A123" gives "A12"; the length check prevents
									// a substring call on empty text.
									carCarNumEt.setText(carCarNumEt.getText().toString().substring(0, carCarNumEt.getText().toString().length() - 1));
								}
							}else{
								carCarNumEt.setText(carCarNumEt.getText().toString() + buttonStr);
							}
						}
					});
					// The mask is hidden on every dismissal path, whether from "submit" or from
					// the window being closed some other way.
					numberWindowCar.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss(){
							maskView.setVisibility(View.GONE);
						}
					});
				}
				numberWindowCar.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				// The mask is shown after the window opens and hidden only by the dismiss
				// listener.
				maskView.setVisibility(View.VISIBLE);
				break;
			case R.id.car_province_et:
				if(provinceWindowCar == null){
					provinceWindowCar = new ProvinceWindow(this, listProvince);
					provinceWindowCar.setClickListener(new ProvinceWindow.SortItemClickListener() {
						@Override
						public void onSortItemClick(String buttonStr, int clickPosition){
							// Picking a province replaces the field's text and closes the picker.
							carProvinceEt.setText(buttonStr);
							provinceWindowCar.dismiss();
						}
					});
					provinceWindowCar.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss(){
							maskView.setVisibility(View.GONE);
						}
					});
				}
				provinceWindowCar.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				maskView.setVisibility(View.VISIBLE);
				break;

			case R.id.driver_car_person:
				// The slot code is set before the permission check, so the menu that opens after a
				// later grant still targets this slot.
				photoType = 4001;
				// Storage permission is required before the source menu opens; if it is missing,
				// the flow resumes from onRequestPermissionsResult.
				if(!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
					return;
				showPickHeaderMenu();
				break;
			case R.id.driver_car_person_demo: {
				// Each sample view opens the gallery screen with one URL under "path" and the
				// "show" flag set.
				ArrayList<String> stringList = new ArrayList<>();
				stringList.add("https://static.example/%E4%BA%BA%E8%BD%A6%E5%90%88%E7%85%A7-%E5%A4%A7%402x.png");

				Bundle bundle = new Bundle();
				bundle.putStringArrayList("path", stringList);
				bundle.putBoolean("show", true);
				goToActivity(GalleryActivity.class, bundle);
			}
			break;
			case R.id.driver_card_face:
				photoType = 3001;
				if(!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
					return;
				showPickHeaderMenu();
				break;
			case R.id.driver_card_face_demo: {
				ArrayList<String> stringList = new ArrayList<>();
				stringList.add("https://static.example/%E9%A9%BE%E9%A9%B6%E8%AF%81-%E5%A4%A7%402x.png");

				Bundle bundle = new Bundle();
				bundle.putStringArrayList("path", stringList);
				bundle.putBoolean("show", true);
				goToActivity(GalleryActivity.class, bundle);
			}
			break;
			case R.id.driver_hang_face:
				photoType = 2001;
				if(!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
					return;
				showPickHeaderMenu();
				break;
			// Both sample views fall through to this same branch and open the same image.
			case R.id.driver_hang_face_demo:
			case R.id.driver_running_face_demo: {
				ArrayList<String> stringList = new ArrayList<>();
				stringList.add("https://static.example/%E8%BD%A6%E8%BE%86%E8%A1%8C%E9%A9%B6%E8%AF%81-%E5%A4%A7%402x.png");
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("path", stringList);
				bundle.putBoolean("show", true);
				goToActivity(GalleryActivity.class, bundle);
			}
			break;
			case R.id.driver_running_face:
				photoType = 1001;
				if(!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
					return;
				showPickHeaderMenu();
				break;

			// Same keyboard behaviour as the vehicle plate, but it writes to the trailer field and
			// uses its own window instance.
			case R.id.gua_car_num_et:
				if(numberWindowGua == null){
					numberWindowGua = new CarNumberWindow(this, listCarNumber);
					numberWindowGua.setClickListener(new CarNumberWindow.SortItemClickListener() {
						@Override
						public void onSortItemClick(String buttonStr, int clickPosition){
							if(buttonStr.equals("submit")){
								numberWindowGua.dismiss();
							}else if(buttonStr.equals("delete")){
								if(guaCarNumEt.getText().toString().length() > 0){
									guaCarNumEt.setText(guaCarNumEt.getText().toString().substring(0, guaCarNumEt.getText().toString().length() - 1));
								}
							}else{
								guaCarNumEt.setText(guaCarNumEt.getText().toString() + buttonStr);
							}
						}
					});
					numberWindowGua.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss(){
							maskView.setVisibility(View.GONE);
						}
					});
				}
				numberWindowGua.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				maskView.setVisibility(View.VISIBLE);
				break;
			case R.id.gua_province_et:
				if(provinceWindowGua == null){
					provinceWindowGua = new ProvinceWindow(this, listProvince);
					provinceWindowGua.setClickListener(new ProvinceWindow.SortItemClickListener() {
						@Override
						public void onSortItemClick(String buttonStr, int clickPosition){
							guaProvinceEt.setText(buttonStr);
							provinceWindowGua.dismiss();
						}
					});
					provinceWindowGua.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss(){
							maskView.setVisibility(View.GONE);
						}
					});
				}
				provinceWindowGua.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				maskView.setVisibility(View.VISIBLE);
				break;

			case R.id.submit_confirm:
				if(checkParams()){
					// The cursor is reset because an earlier run leaves it at 6 after success or
					// at the failed index after an error.
					uploadSize = 0;
					showLoading();
					getQiniuKey();
				}
				break;
			case R.id.transport_certficate_img:
				photoType = 5001;
				if(!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
					return;
				showPickHeaderMenu();
				break;
			case R.id.transport_certficate_img_demo: {
				ArrayList<String> stringList = new ArrayList<>();
				stringList.add("https://static.example/%E4%BA%BA%E8%BD%A6%E5%90%88%E7%85%A7-%E5%A4%A7%402x.png");
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("path", stringList);
				bundle.putBoolean("show", true);
				goToActivity(GalleryActivity.class, bundle);
			}
			break;
			case R.id.transport_certficate_img2:
				photoType = 6001;
				if(!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_STORAGE))
					return;
				showPickHeaderMenu();
				break;
			case R.id.transport_certficate_img2_demo: {
				ArrayList<String> stringList = new ArrayList<>();
				stringList.add(
						"https://static.example/%E4%BB%8E%E4%B8%9A%E8%B5%84%E6%A0%BC%E8%AF%81-%E5%A4%A7%402x.png");

				Bundle bundle = new Bundle();
				bundle.putStringArrayList("path", stringList);
				bundle.putBoolean("show", true);
				goToActivity(GalleryActivity.class, bundle);
			}
			break;
			// Current selections are passed in so the picker can start from them; its result
			// returns through REQUEST_TRUNK_MODEL.
			case R.id.publish_track_type:
				GoodsBundle goodsBundle = new GoodsBundle();
				goodsBundle.trunkLengths = trunkLengths;
				goodsBundle.trunkTypes = trunkTypes;
				goToActivityForResult(TrunkTypeModelSjrzActivity.class, createBundle(goodsBundle), REQUEST_TRUNK_MODEL);
				break;
		}
	}

	/**
	 * Fills the popup contents: 31 province characters for the province pickers, and 37 keys for
	 * the plate keyboards.
	 */
	void initList(){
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

		// Keyboard order is "挂", the digits 1 to 9 and 0, then the 26 letters in keyboard row
		// order.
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
