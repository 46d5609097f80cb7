/*
 * Shows the details of one vehicle listing and lets the user favorite it, call the driver, share
 * it or open the owner's published cargo. The record is read once from shared static state when
 * the layout is set. initView wires the two route lists and fills the header views. Every onResume
 * requests the routes again. One callback object serves both the "route" and "store" requests and
 * picks its branch by tag: route results are split into main and secondary lists for the two
 * adapters, and a favorite result fills the star icon.
 */
package com.renlera.czx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.TrunkRouteAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.common.utils.DeviceHelper;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.request.FavoriteRequest;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.czx.widget.ShareDialog;
import com.renlera.lib.listener.DialogConfirmListener;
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

// 车源详情界面
public class DriverHomeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.home_star)
    ImageView homeStar;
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
     * The record shown on this screen, taken from Constants.trunkInfo. It must be set before this
     * screen opens, because showDetail and onResume dereference it without a null check.
     */
    private TrunkInfo trunkInfo;

    /**
     * Main routes (type "主营"). They are rebuilt on each route response and also read by the share
     * action, which uses only the first entry.
     */
    private ArrayList<RouteBean> routeBeans = new ArrayList<>();
    /**
     * Secondary routes (type "辐射"). Their section is hidden while this list is empty.
     */
    private ArrayList<RouteBean> otherBeans = new ArrayList<>();
    private TrunkRouteAdapter messageRouteAdapter, otherRouteAdapter;


    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_driverhome);
        // Read here, before initView and onResume run, so both can use trunkInfo.
        trunkInfo = Constants.trunkInfo;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("车源详情");

        // Each adapter is created once over its list object. The route handler later clears and
        // refills these same lists and notifies the adapters instead of making new ones.
        messageRouteAdapter = new TrunkRouteAdapter(this, routeBeans);
        mainRoutes.setAdapter(messageRouteAdapter);
        otherRouteAdapter = new TrunkRouteAdapter(this, otherBeans);
        otherRoutes.setAdapter(otherRouteAdapter);

        showDetail();
    }

    /**
     * Runs on every resume, so coming back to this screen refreshes the routes. The "route" tag
     * selects the route branch in onResponseSuccess.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> params = new HashMap<>();
        // The concatenation turns the numeric id into a string for the request parameters.
        params.put("trunkId", "" + trunkInfo.trunkId);
        getAuthorData("http://api.cargo.example/api/routes", params, new VolleyCallBack("route", responseCallBack));
    }

    /**
     * Fills the header views from trunkInfo once, during initView. The route lists are filled
     * separately by the network callback.
     */
    private void showDetail() {
        // A failure while loading the photo is only printed, so the text fields below are still
        // filled.
        try {
            Glide.with(this).load(trunkInfo.user.photo)
                    .apply(Constants.REQUEST_OPTIONS)
                    .into(driverHeader);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setTextValue(driverName, trunkInfo.user.nickname);
        setTextValue(driverCarNo, trunkInfo.number);
        setTextValue(driverNewsLabel, trunkInfo.number + "的动态");
        // Fixed text, not derived from the record.
        setTextValue(driverNewsTime, "最后更新2天前");
        // For example, type "厢式", length 9.6 and weight 20 give "厢式 9.6米 20吨".
        setTextValue(driverCarInfo, trunkInfo.type + " " + trunkInfo.length + "米 " + trunkInfo.weight + "吨");
        setTextValue(driverMobile, trunkInfo.user.mobile);
        setTextValue(driverAddress, trunkInfo.location);
        setTextValue(driverType, "主驾驶");
        setTextValue(trunkLocation, trunkInfo.location);

        // Each document flag follows the same rule: an empty or null image path leaves the box
        // unchecked with the first color, and any other value checks it with the second color. The
        // real-name pair is not touched here and keeps its layout state.
        if (TextUtils.isEmpty(trunkInfo.drivingImg)) {
            checkboxJsz.setChecked(false);
            flagJsz.setTextColor(Color.parseColor("#757575"));
        } else {
            checkboxJsz.setChecked(true);
            flagJsz.setTextColor(Color.parseColor("#059CFF"));
        }

        if (TextUtils.isEmpty(trunkInfo.vehicleImg)) {
            checkboxXsz.setChecked(false);
            flagXsz.setTextColor(Color.parseColor("#757575"));
        } else {
            checkboxXsz.setChecked(true);
            flagXsz.setTextColor(Color.parseColor("#059CFF"));
        }

        if (TextUtils.isEmpty(trunkInfo.photoImg)) {
            checkboxRche.setChecked(false);
            flagRche.setTextColor(Color.parseColor("#757575"));
        } else {
            checkboxRche.setChecked(true);
            flagRche.setTextColor(Color.parseColor("#059CFF"));
        }
    }

    /**
     * All four clickable views route here and are told apart by view id.
     */
    @OnClick({R.id.home_star, R.id.driver_mobile, R.id.home_share, R.id.give_goods_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_star:
                // 收藏
                final FavoriteRequest favoriteRequest = new FavoriteRequest(null, "" + trunkInfo.trunkId, "车辆");
                // With "not_notice_store" true the favorite is posted at once. Otherwise it is posted
                // only after the dialog is confirmed.
                if (sharedPref.getBoolean("not_notice_store")) {
                    postAuthorData("http://api.cargo.example/api/favorite", favoriteRequest.toString(), new VolleyCallBack("store", responseCallBack));
                } else {
                    // 提示框
                    new PaySeeDialog(mContext, R.string.pay_store_notice, new DialogConfirmListener() {
                        @Override
                        public void onDialogConfirm(boolean isConfirm, Object content) {
                            // Cancelling posts nothing and leaves the preference unchanged.
                            if (isConfirm) {
                                // The dialog's content is cast to Boolean and stored as the new
                                // "not_notice_store" value, so the dialog must deliver a Boolean.
                                sharedPref.setBoolean("not_notice_store", (Boolean) content);
                                postAuthorData("http://api.cargo.example/api/favorite", favoriteRequest.toString(), new VolleyCallBack("store", responseCallBack));
                            }
                        }
                    }).show();

                }
                break;
            case R.id.driver_mobile:
                // 拨打电话
                DeviceHelper.call(this, trunkInfo.user.mobile);
                break;
            case R.id.give_goods_to:
                // 货源列表
                Bundle bundle = new Bundle();
                // The owner's user id is passed under "intent_object" for the next screen to read.
                bundle.putInt("intent_object", trunkInfo.user.userId);
                goToActivity(MyPublishCargoActivity.class, bundle);
                break;
            case R.id.home_share:
                //分享
                StringBuffer buffer = new StringBuffer(trunkInfo.number);
                // Main routes arrive asynchronously, so a share made before the route response
                // contains only the number. With number "A1" and a first main route from 北京 to 上海,
                // the text is "A1,主营路线:北京->上海".
                if (routeBeans.size() > 0) {
                    buffer.append(",");
                    buffer.append("主营路线:");
                    buffer.append(routeBeans.get(0).originCityName);
                    buffer.append("->");
                    buffer.append(routeBeans.get(0).targetCityName);
                }

                new ShareDialog(this).title("车源详情")
                        .content(buffer.toString())
                        .url("http://h5.cargo.example/trunk/" + trunkInfo.trunkId)
                        .show();
                break;
        }
    }
    /**
     * Shared by every request this screen sends. The tag given to each VolleyCallBack chooses the
     * branch in onResponseSuccess.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }

        // A no-data response changes nothing, so lists from an earlier response stay on screen.
        @Override
        public void onResponseNoData(String tag, String code, String errorMessage) {

        }

        @Override
        public void onResponseError(String tag, String code, String errorMessage) {
            showToast(errorMessage);

        }

        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String message) {
            switch (tag) {
                case "route":
                    // 车辆路线
                    routeBeans.clear();
                    otherBeans.clear();
                    ArrayList<RouteBean> routeList = new Gson().fromJson(json.getAsJsonArray("content"),
                            new TypeToken<ArrayList<RouteBean>>() {
                            }.getType());
                    // Routes whose type matches neither value are dropped.
                    for (RouteBean routeBean : routeList) {
                        if ("主营".equals(routeBean.type)) {
                            routeBeans.add(routeBean);
                        } else if ("辐射".equals(routeBean.type)) {
                            otherBeans.add(routeBean);
                        }
                    }
                    // Only the secondary section is hidden when it is empty. The main list stays
                    // visible even with no rows.
                    if (otherBeans.size() > 0) {
                        otherRoutesLabel.setVisibility(View.VISIBLE);
                        otherRoutes.setVisibility(View.VISIBLE);
                    } else {
                        otherRoutesLabel.setVisibility(View.GONE);
                        otherRoutes.setVisibility(View.GONE);
                    }
                    messageRouteAdapter.notifyDataSetChanged();
                    otherRouteAdapter.notifyDataSetChanged();
                    break;
                case "store":
                    // 收藏成功
                    showToast("收藏成功");
                    // The icon is only ever set to filled here. Nothing on this screen sets it
                    // back.
                    homeStar.setImageResource(R.mipmap.icon_star_fill);
                    break;
            }
        }
    };
}
