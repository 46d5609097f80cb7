/*
 * Lets the user view and edit the cached trunk record's home address and two lists of route
 * destinations, then save them. initView reads the cached trunk and requests its routes; the
 * "routes" answer fills routes, and initData rebuilds the origin cell, the detail text and both
 * destination lists from it. Each edit row opens a picker activity with its own request code, and
 * onActivityResult stores what comes back. On save, checkParams validates and fills the shared
 * request object, which is sent as a PUT; the "edit" answer updates the cached trunk and closes
 * the screen.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.EdittextBundle;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.request.TrunkEditRequest;
import com.renlera.czx.response.RouteInfo;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.TextViewPlus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TrunkLinesActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.company_begin_address)
	TextViewPlus companyBeginAddress;
	@BindView(R.id.company_address_detail)
	TextViewPlus companyAddressDetail;
	@BindView(R.id.company_lines_dir)
	TextViewPlus companyLinesDir;
	@BindView(R.id.company_lines_sec)
	TextViewPlus companyLinesSec;
	/**
	 * Server route list from the "routes" answer; initData reads it once it arrives.
	 */
	public List<RouteInfo> routes;
	private TrunkInfo trunk;
	/**
	 * Destination cells for the two route types; a picker result (codes 10 and 11) replaces a list
	 * whole, while initData appends to it.
	 */
	private ArrayList<DistCell> mainLines = new ArrayList<>();
	private ArrayList<DistCell> extendLines = new ArrayList<>();
	/**
	 * Reused for every save: checkParams overwrites location and clears and refills routes, so its
	 * toString always reflects the latest fields when it becomes the PUT body.
	 */
	private TrunkEditRequest trunkEditRequest = new TrunkEditRequest();
	/**
	 * Origin cell, set by the picker result (code 7) or by initData from the first route;
	 * checkParams refuses to save while it is null.
	 */
	private DistCell distCell;
	@Override
	protected void setLayoutView(Bundle savedInstanceState) {
		super.setLayoutView(savedInstanceState);
		setContentView(R.layout.activity_trunklines);
	}

	@Override
	protected void initView() {
		super.initView();
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");
		title.setText("路线设置");
		// The trunk must already be cached under this key: its trunkId builds the routes URL and
		// its location later seeds the detail text.
		trunk = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
		// The answer arrives in responseCallBack under the tag "routes", which parses it and calls
		// initData.
		getAuthorData("http://api.example/api/routes/{id}".replace("{id}", trunk.trunkId + ""), null,
				new VolleyCallBack("routes",responseCallBack));
	}

	@Override
	protected void addViewListener() {}

	@Override
	protected void requestData() {
		super.requestData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves all state unchanged. Each request code matches the one used in
		// onViewClicked: 7 origin, 8 detail text, 10 first list, 11 second list.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 7:
				distCell = (DistCell) data.getParcelableExtra("intent_object");
				companyBeginAddress.setText(distCell.address);
				break;
			case 10:
				// The picker was started with the current list, so its result is the full edited
				// list rather than additions.
				mainLines = data.getParcelableArrayListExtra("intent_object");
				initMain();
				break;
			case 11:
				extendLines = data.getParcelableArrayListExtra("intent_object");
				initextend();
				break;
			case 8:
				String text = data.getStringExtra("intent_object");
				setTextValue(companyAddressDetail, text);
				break;
			default:
				break;
			}
		}
	}

	@OnClick({ R.id.save_confirm, R.id.edit_company_begin_address, R.id.edit_company_address_detail,
			R.id.edit_company_lines_dir, R.id.edit_company_lines_sec })
	public void onViewClicked(View view) {
		EdittextBundle edittextBundle = new EdittextBundle();
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.save_confirm:
			// checkParams both validates and fills trunkEditRequest, so it must run before
			// toString builds the body; on failure it shows a toast and nothing is sent.
			if(checkParams()){
				showLoading();
				putAuthorRequest("http://api.example/api/trunk/"+trunk.trunkId, trunkEditRequest.toString(), new VolleyCallBack("edit",responseCallBack));
			}
			break;
		case R.id.edit_company_begin_address:
			goToActivityForResult(ChoiceCityAreaActivity.class, bundle, 7);
			break;
		case R.id.edit_company_address_detail:
			edittextBundle.title = "详细地址";
			edittextBundle.value = companyAddressDetail.getText().toString();
			edittextBundle.hint = "请输入详细地址";
			bundle.putParcelable("intent_object", edittextBundle);
			goToActivityForResult(EdittextActivity.class, bundle, 8);
			break;
		case R.id.edit_company_lines_dir:
			Bundle bundle1 = new Bundle();
			bundle1.putInt("_type", 1);
			bundle1.putParcelableArrayList("intent_object", mainLines);
			goToActivityForResult(ChoiceEndCityActivity.class, bundle1, 10);
			break;
		case R.id.edit_company_lines_sec:
			Bundle bundle2 = new Bundle();
			bundle2.putInt("_type", 1);
			bundle2.putParcelableArrayList("intent_object", extendLines);
			goToActivityForResult(ChoiceEndCityActivity.class, bundle2, 11);
			break;
		default:
			break;
		}
	}
	/**
	 * The origin and at least one entry of the first list are required; the second list is
	 * optional. The routes list is cleared before rebuilding so repeated saves don't accumulate
	 * entries. Example: two first-list and one second-list destinations give three RouteBeans,
	 * each starting at distCell.
	 */
	private boolean checkParams(){
		if(distCell==null){
			showToast("请选择常驻地址");
			return false;
		}
		if(mainLines==null||mainLines.size()==0){
			showToast("请选择常跑线路");
			return false;
		}
		if(!TextUtils.isEmpty(companyAddressDetail.getText())){
			// The origin address and detail text are joined with no separator; initData depends on
			// this to split them apart again.
			trunkEditRequest.location = companyBeginAddress.getText().toString()+companyAddressDetail.getText().toString();
		}else{
			trunkEditRequest.location = companyBeginAddress.getText().toString();
		}
		trunkEditRequest.routes.clear();
		if (mainLines != null && mainLines.size() > 0) {
			for (DistCell info : mainLines) {
				RouteBean routeBean = new RouteBean();
				routeBean.type = "主营";
				routeBean.originProvinceId = distCell.provinceId;
				routeBean.originCityId = distCell.cityId;
				routeBean.originDistrictId = distCell.districtId;
				routeBean.originProvinceName = distCell.province;
				routeBean.originCityName = distCell.city;
				routeBean.originDistrictName = distCell.district;
				routeBean.originAddress = distCell.address;
				routeBean.targetProvinceId = info.provinceId;
				routeBean.targetCityId = info.cityId;
				routeBean.targetDistrictId = info.districtId;
				routeBean.targetProvinceName = info.province;
				routeBean.targetCityName = info.city;
				routeBean.targetDistrictName = info.district;
				routeBean.targetAddress = info.address;
				trunkEditRequest.routes.add(routeBean);
			}
		}
		if (extendLines != null && extendLines.size() > 0) {
			for (DistCell info : extendLines) {
				RouteBean routeBean = new RouteBean();
				// Same mapping as the first loop, differing only in the type label.
				routeBean.type = "辐射";
				routeBean.originProvinceId = distCell.provinceId;
				routeBean.originCityId = distCell.cityId;
				routeBean.originDistrictId = distCell.districtId;
				routeBean.originProvinceName = distCell.province;
				routeBean.originCityName = distCell.city;
				routeBean.originDistrictName = distCell.district;
				routeBean.originAddress = distCell.address;
				routeBean.targetProvinceId = info.provinceId;
				routeBean.targetCityId = info.cityId;
				routeBean.targetDistrictId = info.districtId;
				routeBean.targetProvinceName = info.province;
				routeBean.targetCityName = info.city;
				routeBean.targetDistrictName = info.district;
				routeBean.targetAddress = info.address;
				trunkEditRequest.routes.add(routeBean);
			}
		}
		trunkEditRequest.ifEmpty = false;
		// Both type labels are sent even when the second list is empty.
		trunkEditRequest.routeTypes = "主营,辐射";
		return true;
	}
	/**
	 * Example: addresses X and Y build ",X,Y", shown as "X,Y"; an empty list shows an empty field.
	 */
	public void initMain() {
		StringBuffer buffer = new StringBuffer();
		for (DistCell info : mainLines) {
			buffer.append(",");
			buffer.append(info.address);
		}
		// drop the leading separator, if any
		companyLinesDir.setText(buffer.length() > 0 ? buffer.substring(1) : "");
	}

	public void initextend() {
		StringBuffer buffer = new StringBuffer();
		for (DistCell info : extendLines) {
			buffer.append(",");
			buffer.append(info.address);
		}
		// drop the leading separator, if any
		companyLinesSec.setText(buffer.length() > 0 ? buffer.substring(1) : "");
	}

	/**
	 * Only success branches on the tag; the no-data, error and overdue outcomes all just toast the
	 * server's description and hide the loading indicator.
	 */
	private ResponseCallBack responseCallBack = new ResponseCallBack() {

		@Override
		public void onResponseSuccess(String tag, JsonObject obj, String statusCode, String statusDesc) {
			dismissLoading();
			switch (tag) {
			case "edit":
				// The cached truck gets the location just stored, which initData reads on the next open.
				trunk.location = trunkEditRequest.location;
				sharedPref.setJsonInfo("user_trunk", trunk);
				showToast("保存成功");
				// Leaves the screen once the save is stored.
				onBackPressed();
				break;
			case "routes":
				Gson gson = new Gson();
				// The route list is read from the "content" array of the answer.
				routes = gson.fromJson(obj.getAsJsonArray("content"), new TypeToken<ArrayList<RouteInfo>>() {
				}.getType());
				initData();
				break;
			default:
				break;
			}
		}

		@Override
		public void onResponseNoData(String tag, String statusCode, String statusDesc) {
			showToast(statusDesc);
			dismissLoading();
		}

		@Override
		public void onResponseError(String tag, String statusCode, String statusDesc) {
			showToast(statusDesc);
			dismissLoading();
		}

		@Override
		public void onResponseOverDue(String tag, String statusCode, String statusDesc) {
			showToast(statusDesc);
			dismissLoading();
		}
	};

	/**
	 * Does nothing when the server returned no routes, leaving the origin unset so save will ask
	 * for one. Only the address and ids of the first route's origin are copied into the origin
	 * cell.
	 */
	public void initData() {
		if (routes != null && routes.size() > 0) {
			distCell = new DistCell();
			RouteInfo routeInfo = routes.get(0);
			distCell.address = routeInfo.originAddress;
			distCell.provinceId = routeInfo.originProvinceId;
			distCell.cityId = routeInfo.originCityId;
			distCell.districtId = routeInfo.originDistrictId;
			companyBeginAddress.setText(distCell.address);
			if(distCell.address!=null){
				// Undoes the join in checkParams: with origin address "A" and stored location
				// "A12", the detail field shows "12".
				companyAddressDetail.setText(trunk.location.substring(distCell.address.length()));
			}
			for (int i = 0; i < routes.size(); i++) {
				RouteInfo route = routes.get(i);
				// This local shadows the field, so the field keeps the origin while each route's
				// target goes into a fresh cell.
				DistCell distCell = new DistCell();
				distCell.address = route.targetAddress;
				distCell.provinceId = route.targetProvinceId;
				distCell.cityId = route.targetCityId;
				distCell.districtId = route.targetDistrictId;
				// Routes with any other type value are skipped, and both lists are appended to
				// rather than cleared.
				if (route.type.equals("主营")) {
					mainLines.add(distCell);
				} else if (route.type.equals("辐射")) {
					extendLines.add(distCell);
				}
			}
			initMain();
			initextend();
		}
	}
}
