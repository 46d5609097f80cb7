/*
 * Shows the signed-in user's own truck with four verification badges and its routes, or an empty
 * state when there is no truck. initView fills the screen at once from the cached copy under
 * "user_trunk", and each onResume asks the server again. A successful answer updates the cache and
 * the screen and, when a truck exists, chains a second request for its routes. Both requests share
 * one callback and are told apart by the tags "trunk" and "route". showDetail is the single place
 * that switches between the empty and filled states, keyed on whether trunkInfo is null.
 */
package com.renlera.czx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.TrunkRouteAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.response.DriverItem;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

// 车辆设置: my own truck as the server has it, its badges and its routes. right_tv edits the
// verification, or starts the full verification when I have no truck.
public class DriverSettingActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from the layout set in setLayoutView; they are unset before that.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.driver_empty)
    ImageView driverEmpty;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.driver_info)
    ScrollView driverInfo;
    @BindView(R.id.driver_header)
    ImageView driverHeader;
    @BindView(R.id.driver_mobile)
    TextView driverMobile;
    @BindView(R.id.driver_address)
    TextView driverAddress;
    @BindView(R.id.driver_name)
    TextView driverName;
    @BindView(R.id.driver_car_no)
    TextView driverCarNo;
    @BindView(R.id.driver_car_info)
    TextView driverCarInfo;
    @BindView(R.id.checkbox_realname)
    CheckBox checkboxRealname;
    @BindView(R.id.flag_realname)
    TextView flagRealname;
    @BindView(R.id.checkbox_jsz)
    CheckBox checkboxJsz;
    @BindView(R.id.flag_jsz)
    TextView flagJsz;
    @BindView(R.id.checkbox_xsz)
    CheckBox checkboxXsz;
    @BindView(R.id.flag_xsz)
    TextView flagXsz;
    @BindView(R.id.checkbox_rche)
    CheckBox checkboxRche;
    @BindView(R.id.flag_rche)
    TextView flagRche;
    @BindView(R.id.driver_news_label)
    TextView driverNewsLabel;
    @BindView(R.id.driver_news_time)
    TextViewPlus driverNewsTime;
    @BindView(R.id.trunk_location)
    TextView trunkLocation;
    @BindView(R.id.driver_type)
    TextView driverType;
    @BindView(R.id.main_routes)
    UnScrollListView mainRoutes;
    @BindView(R.id.other_routes_label)
    TextView otherRoutesLabel;
    @BindView(R.id.other_routes)
    UnScrollListView otherRoutes;

    /**
     * Null means no truck: the empty state is shown and right_tv starts full verification.
     */
    private TrunkInfo trunkInfo;

    /**
     * Main routes (type 主营) and radiating routes (type 辐射); each list is handed to an adapter that
     * keeps showing this same object, so it is cleared and refilled in place, never replaced.
     */
    private ArrayList<RouteBean> routeBeans = new ArrayList<>();
    private ArrayList<RouteBean> otherBeans = new ArrayList<>();
    private TrunkRouteAdapter mainRouteAdapter, otherRouteAdapter;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_driversetting);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("车辆设置");

        // Adapters are created once with the two lists before any route data arrives, so they
        // start empty.
        mainRouteAdapter = new TrunkRouteAdapter(this, routeBeans);
        mainRoutes.setAdapter(mainRouteAdapter);
        otherRouteAdapter = new TrunkRouteAdapter(this, otherBeans);
        otherRoutes.setAdapter(otherRouteAdapter);

        // The cached truck gives an immediate screen before the network answer; it may be null on
        // first use.
        trunkInfo = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
        showDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The truck is read again on every return, so an edit made meanwhile shows up.
        getAuthorData("http://api.freight.example/api/user/driver", null, new VolleyCallBack("trunk", responseCallBack));
    }

    @OnClick(R.id.right_tv)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // With no truck, this opens the full verification flow; otherwise it opens the
                // screen for updating the truck.
                if (trunkInfo == null) {
                    goToActivity(DriverIdentifyActivity.class);
                } else {
                    goToActivity(DriverIdentifySingleUpdateActivity.class);
                }
                break;
        }
    }

    private void showDetail() {
        // Empty state: right_tv reads 认证 and only the placeholder image shows.
        if (trunkInfo == null) {
            rightTv.setText("认证");
            driverEmpty.setVisibility(View.VISIBLE);
            driverInfo.setVisibility(View.GONE);
            return;
        }
        rightTv.setText("修改");
        driverEmpty.setVisibility(View.GONE);
        driverInfo.setVisibility(View.VISIBLE);

        // Prefers the truck's own user and falls back to the cached "user_info" record when the
        // truck carries none.
        UserInfo user = trunkInfo.user != null ? trunkInfo.user : sharedPref.getJsonInfo("user_info", UserInfo.class);
        // Any exception from the image load is printed and skipped, so the texts below are still
        // filled.
        try {
            Glide.with(this).load(user.photo)
                    .apply(Constants.REQUEST_OPTIONS)
                    .into(driverHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTextValue(driverName, user.nickname);
        setTextValue(driverCarNo, trunkInfo.number);
        // For number X1 this reads X1的动态.
        setTextValue(driverNewsLabel, trunkInfo.number + "的动态");
        setTextValue(driverNewsTime, trunkInfo.updateTime);
        // Plain string joining: type 厢式, length 9.6 and weight 18 give "厢式 9.6米 18吨".
        setTextValue(driverCarInfo, trunkInfo.type + " " + trunkInfo.length + "米 " + trunkInfo.weight + "吨");
        setTextValue(driverMobile, user.mobile);
        setTextValue(driverAddress, trunkInfo.location);
        // Fixed text; the driver type is not read from the truck.
        setTextValue(driverType, "主驾驶");
        setTextValue(trunkLocation, trunkInfo.location);

        // Only the exact value "1" counts as real-name verified; any other value, null included,
        // becomes null and so leaves the badge unchecked.
        setFlag(checkboxRealname, flagRealname, "1".equals(trunkInfo.ifRealname) ? "1" : null);
        // The other three badges count as done when their image value is non-empty.
        setFlag(checkboxJsz, flagJsz, trunkInfo.drivingImg);
        setFlag(checkboxXsz, flagXsz, trunkInfo.vehicleImg);
        setFlag(checkboxRche, flagRche, trunkInfo.photoImg);
    }

    // Checked with a blue label when the value is there, unchecked and grey otherwise.
    private void setFlag(CheckBox checkBox, TextView flag, String value) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves the badge unchecked
        // and grey.
        if (TextUtils.isEmpty(value)) {
            checkBox.setChecked(false);
            flag.setTextColor(Color.parseColor("#757575"));
        } else {
            checkBox.setChecked(true);
            flag.setTextColor(Color.parseColor("#059CFF"));
        }
    }

    /**
     * One callback serves both requests; each handler switches on the tag given to its
     * VolleyCallBack.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // Only the truck request reacts to no data; for a route request with no data the old
            // routes stay on screen.
            switch (tag) {
                case "trunk":
                    // The screen drops to the empty state, while the "user_trunk" cache is not
                    // touched here, so the next start shows the cached truck again until a
                    // successful reply replaces it.
                    trunkInfo = null;
                    showDetail();
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String message) {
            switch (tag) {
                case "trunk":
                    // The truck lies under content.trunk, and content must be a JSON object.
                    DriverItem driverItem = new Gson().fromJson(json.get("content").getAsJsonObject(), DriverItem.class);
                    // Stored before display, including when trunk is null.
                    sharedPref.setJsonInfo("user_trunk", driverItem.trunk);
                    trunkInfo = driverItem.trunk;
                    showDetail();
                    // Routes are requested only when a truck came back, keyed by its trunkId, so
                    // every successful truck refresh is followed by a route refresh.
                    if (trunkInfo != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("trunkId", "" + trunkInfo.trunkId);
                        getAuthorData("http://api.freight.example/api/routes", params, new VolleyCallBack("route", responseCallBack));
                    }
                    break;
                case "route":
                    // Cleared first so repeated refreshes from onResume do not stack duplicate
                    // rows.
                    routeBeans.clear();
                    otherBeans.clear();
                    ArrayList<RouteBean> routeList = new Gson().fromJson(json.getAsJsonArray("content"),
                            new TypeToken<ArrayList<RouteBean>>() {
                            }.getType());
                    // Routes of any other type are dropped.
                    for (RouteBean routeBean : routeList) {
                        if ("主营".equals(routeBean.type)) {
                            routeBeans.add(routeBean);
                        } else if ("辐射".equals(routeBean.type)) {
                            otherBeans.add(routeBean);
                        }
                    }
                    // The radiating section and its label are hidden together when no radiating
                    // route exists.
                    if (otherBeans.size() > 0) {
                        otherRoutesLabel.setVisibility(View.VISIBLE);
                        otherRoutes.setVisibility(View.VISIBLE);
                    } else {
                        otherRoutesLabel.setVisibility(View.GONE);
                        otherRoutes.setVisibility(View.GONE);
                    }
                    // Both adapters are told to redraw, because both lists were cleared.
                    mainRouteAdapter.notifyDataSetChanged();
                    otherRouteAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
