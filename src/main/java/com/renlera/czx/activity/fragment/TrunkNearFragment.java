/*
 * Shows nearby trucks as markers on a Baidu map and lets the user filter them, call a driver or
 * open a truck's paid detail page. All list filters live in the shared params map: initView seeds
 * the origin from the stored location, and the three drop-down pickers in onViewClicked put or
 * remove keys before each call to requestData. Every network reply goes to responseCallBack, which
 * switches on the request tag: "list" redraws the markers through showMarKer, "sea" opens the
 * driver page and "del" reloads the list. Tapping a marker runs showTrunkInfo, whose two buttons
 * either dial the driver or fetch the truck detail under the "sea" tag.
 */
package com.renlera.czx.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.renlera.czx.R;
import com.renlera.czx.activity.DriverH5Activity;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.CommFact;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.TrunkBundle;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.utils.LocationManager;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.NewCityPopWindow;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.czx.widget.TrunkTypeWindow;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrunkNearFragment extends BaseFragment {
    @BindView(R.id.trunk_mapview)
    MapView trunkMapview;
    /**
     * Taken from trunkMapview in initView. Markers, the info window and all map listeners go
     * through it, so initView must run before addViewListener and before any reply arrives.
     */
    private BaiduMap mBaiduMap;
    @BindView(R.id.condition)
    LinearLayout condition;
    @BindView(R.id.title_from)
    TextView titleFrom;
    @BindView(R.id.from_lv)
    ImageView fromLv;
    @BindView(R.id.title_target)
    TextView titleTarget;
    @BindView(R.id.target_iv)
    ImageView targetIv;
    @BindView(R.id.title_trunk)
    TextView titleTrunk;
    @BindView(R.id.trunk_iv)
    ImageView trunkIv;
    @BindView(R.id.title_order)
    TextView titleOrder;
    @BindView(R.id.title_order_iv)
    ImageView titleOrderIv;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.frame)
    FrameLayout frame;
    /**
     * Cache of the latest "list" reply. The dial button in showTrunkInfo searches it by trunkId to
     * reach the driver's mobile number, so it must stay in step with the markers on the map.
     */
    private ArrayList<TrunkInfo> trunkInfos = new ArrayList<>();
    private NewCityPopWindow targetCityPopWindow;
    private NewCityPopWindow beginCityPopWindow;
    private TrunkTypeWindow trunkTypeWindow;
    /**
     * Read once in initView from shared preferences under "baidu_location". When null, the map
     * keeps its default position and requests carry no lng or lat.
     */
    private BDLocation bdLocation;
    /**
     * Query for every list request. Keys persist between requests, so filters add up: choosing an
     * origin city and then a target city sends both originCityId and targetCityId.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView outlives the fragment's view, so inflation and setup happen only on the first
        // call. On later calls the old view is detached from its previous parent first, since
        // Android throws when a view that already has a parent is added to another one.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_trunknear, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (null != group) {
                group.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void addViewListener() {
        // Tapping empty map closes any open truck info window.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Sends every current filter along with the saved location, if any, written as decimal strings
     * (e.g. 121.47 becomes "121.47"). The reply arrives under the "list" tag.
     */
    private void requestData() {
        if (null != bdLocation) {
            params.put("lng", bdLocation.getLongitude() + "");
            params.put("lat", bdLocation.getLatitude() + "");
        }
        getAuthorData("https://api.freight.example/api/trunks", params, new VolleyCallBack("list", responseCallBack));
    }

    /**
     * Order matters: mBaiduMap must be set before requestData, because the reply handler clears
     * and draws on it. The stored location centres the map at zoom level 14.
     */
    private void initView() {
        mBaiduMap = trunkMapview.getMap();
        bdLocation = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
        if (null != bdLocation) {
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                    .newLatLngZoom(new LatLng(bdLocation.getLatitude(),
                            bdLocation.getLongitude()), 14);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }
        // The current location's province and city ids become the default origin filter, and its
        // city name fills the origin title. With no location, the first request goes out with no
        // origin filter.
        LocationManager.Location location = LocationManager.INSTANCE.getLocationInfo(getContext());
        if (null != location) {
            params.put("originProvinceId", location.getProvinceId() + "");
            params.put("originCityId", location.getCityId() + "");
            titleFrom.setText(location.getCity());
        }
        requestData();
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String message) {
            switch (tag) {
                case "list":
                    // Cleared first so trunkInfos and the map hold only the latest list. Markers
                    // are drawn only when that list has at least one truck.
                    trunkInfos.clear();
                    mBaiduMap.clear();
                    // The trucks are read from the "content" array. The null check below covers a
                    // reply where parsing yields null, which then leaves the list and map empty.
                    ArrayList<TrunkInfo> trunks = new Gson().fromJson(jsonObject.getAsJsonArray("content"), new TypeToken<ArrayList<TrunkInfo>>() {
                    }.getType());
                    if (null != trunks) {
                        trunkInfos.addAll(trunks);
                    }
                    if (null != trunks && trunks.size() > 0) {
                        LogInfo.error("附近：" + trunks.size());
                        showMarKer(trunks);
                    }
                    break;
                case "sea":
                    // The detail object is kept in the static Constants.trunkInfo and goToActivity
                    // passes no extras, so this assignment has to come before the activity starts.
                    Constants.trunkInfo = new Gson().fromJson(jsonObject.getAsJsonObject("content"), TrunkInfo.class);
                    goToActivity(DriverH5Activity.class);
                    break;
                // After a successful delete the list is fetched again with the current params,
                // which redraws the map.
                case "del":
                    showToast("删除成功");
                    requestData();
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String errorNo, String msg) {
            showToast(msg);
        }

        @Override
        public void onResponseError(String tag, String errorNo, String msg) {
            // A failed list request clears the cached trucks and the map without a toast. Other
            // tags show the message.
            switch (tag) {
                case "list":
                    trunkInfos.clear();
                    mBaiduMap.clear();
                    break;
                default:
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String errorNo, String msg) {
            // An empty list reply clears the cached trucks and the map without a toast. Other
            // tags show the message.
            switch (tag) {
                case "list":
                    trunkInfos.clear();
                    mBaiduMap.clear();
                    break;
                default:
                    showToast(msg);
                    break;
            }
        }
    };

    /**
     * Trucks with a blank lat or lng are skipped, and a truck whose coordinate is not a number is
     * skipped by the catch while the rest are still drawn. For example, with three trucks where
     * one has lat "" and one has lat "abc", only one marker appears.
     */
    private void showMarKer(ArrayList<TrunkInfo> trunks) {
        List<OverlayOptions> options = new ArrayList<>();
        for (TrunkInfo info : trunks) {
            if (TextUtils.isEmpty(info.lat) || TextUtils.isEmpty(info.lng)) {
                continue;
            }
            try {
                TrunkBundle bundle = new TrunkBundle(info);
                LatLng llA = new LatLng(Double.parseDouble(info.lat), Double.parseDouble(info.lng));
                Bundle bundle1 = new Bundle();
                // The TrunkBundle is stored under "intent_object" in the marker's extra info. The
                // click listener below reads it back from the same key.
                bundle1.putParcelable("intent_object", bundle);
                options.add(new MarkerOptions().extraInfo(bundle1)
                        .position(llA).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_nearbytrucks)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        mBaiduMap.addOverlays(options);
        // Set again on each redraw, replacing the previous listener. Returning true marks the tap
        // as handled.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                TrunkBundle bundle = (TrunkBundle) marker.getExtraInfo().getParcelable("intent_object");
                showTrunkInfo(bundle);
                return true;
            }
        });
    }

    /**
     * Coordinates are parsed here without a guard. Only markers built by showMarKer call this
     * method, and showMarKer makes markers only for trucks whose lat and lng both parsed.
     */
    private void showTrunkInfo(final TrunkBundle trunkInfo) {
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newLatLng(new LatLng(Double.parseDouble(trunkInfo.lat),
                        Double.parseDouble(trunkInfo.lng)));
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_trunkinfo, null);
        ((TextView) view.findViewById(R.id.trunk_number)).setText(CommFact.getCarNumber(trunkInfo.number));
        ((TextView) view.findViewById(R.id.trunk_driver)).setText(trunkInfo.name);
        TextView trunkFlag = (TextView) view.findViewById(R.id.trunk_flag);
        // With no tags, the text set in the layout stays.
        if (!TextUtils.isEmpty(trunkInfo.tags)) {
            trunkFlag.setText(trunkInfo.tags);
        }
        ((TextView) view.findViewById(R.id.trunk_info)).setText(
                trunkInfo.type + " " + trunkInfo.length + "米 " + trunkInfo.weight + "吨");
        ((TextView) view.findViewById(R.id.trunk_address)).setText("常驻地址：" + trunkInfo.location);
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.confirm_cancel:
                    // dial the driver of the first matching truck
                    for (TrunkInfo info : trunkInfos) {
                        if (info.trunkId == trunkInfo.trunkId) {
                            Intent dial = new Intent(Intent.ACTION_DIAL);
                            dial.setData(Uri.parse("tel:" + info.user.mobile));
                            getContext().startActivity(dial);
                            return;
                        }
                    }
                    break;
                case R.id.confirm_ok:
                    // the paid-view notice is skipped once the user opted out of it
                    if (sharedPref.getBoolean("not_notice_trunk")) {
                        getAuthorData("https://api.freight.example/api/trunk/{id}".replace("{id}", trunkInfo.trunkId + ""),
                                null, new VolleyCallBack("sea", responseCallBack));
                    } else {
                        // On confirm, the dialog's second value is saved as the opt-out flag and
                        // the detail is fetched. On cancel nothing is sent, and the notice appears
                        // again on the next tap.
                        new PaySeeDialog(getContext(), R.string.pay_see_notice, (isOk, bool) -> {
                            if (isOk) {
                                sharedPref.setBoolean("not_notice_trunk", (Boolean) bool);
                                getAuthorData("https://api.freight.example/api/trunk/{id}".replace("{id}", trunkInfo.trunkId + ""),
                                        null, new VolleyCallBack("sea", responseCallBack));
                            }
                        }).show();
                    }
                    break;
            }
        };
        view.findViewById(R.id.confirm_cancel).setOnClickListener(onClickListener);
        view.findViewById(R.id.confirm_ok).setOnClickListener(onClickListener);
        LatLng ll = new LatLng(Double.parseDouble(trunkInfo.lat),
                Double.parseDouble(trunkInfo.lng));
        // The window is anchored at the truck's position and offset -100 pixels on the y axis.
        InfoWindow mInfoWindow = new InfoWindow(view, ll, -100);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view's lifecycle calls are forwarded only while it is bound, because unbind sets
        // trunkMapview to null.
        if (null != trunkMapview) {
            trunkMapview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != trunkMapview) {
            trunkMapview.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != trunkMapview) {
            trunkMapview.onDestroy();
        }
    }

    /**
     * Each picker is built on its first tap and reused after that. Opening one turns its title and
     * arrow blue and shows the mask, and its dismiss listener turns them grey and hides the mask
     * again.
     */
    @OnClick({R.id.from_city, R.id.target_city, R.id.trunk_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.from_city:
                if (null == beginCityPopWindow) {
                    beginCityPopWindow = new NewCityPopWindow(getContext());
                    beginCityPopWindow.setCityChoiceListener(cityInfos -> {
                        titleFrom.setText(cityInfos.getName());
                        beginCityPopWindow.dismiss();
                        // Only the city id changes. An originProvinceId set in initView stays in
                        // params.
                        params.put("originCityId", String.valueOf(cityInfos.getCid()));
                        requestData();
                    });
                    beginCityPopWindow.setOnDismissListener(() -> {
                        titleFrom.setTextColor(Color.parseColor("#212121"));
                        fromLv.setImageResource(R.mipmap.icon_spinner_gray);
                        maskView.setVisibility(View.GONE);
                    });
                }
                titleFrom.setTextColor(Color.parseColor("#059CFF"));
                fromLv.setImageResource(R.mipmap.icon_spinner_blue);
                beginCityPopWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.target_city:
                if (null == targetCityPopWindow) {
                    targetCityPopWindow = new NewCityPopWindow(getContext());
                    targetCityPopWindow.setCityChoiceListener(cityInfos -> {
                        titleTarget.setText(cityInfos.getName());
                        targetCityPopWindow.dismiss();
                        params.put("targetCityId", String.valueOf(cityInfos.getCid()));
                        requestData();
                    });
                    targetCityPopWindow.setOnDismissListener(() -> {
                        titleTarget.setTextColor(Color.parseColor("#212121"));
                        targetIv.setImageResource(R.mipmap.icon_spinner_gray);
                        maskView.setVisibility(View.GONE);
                    });
                }
                titleTarget.setTextColor(Color.parseColor("#059CFF"));
                targetIv.setImageResource(R.mipmap.icon_spinner_blue);
                targetCityPopWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.trunk_type:
                if (null == trunkTypeWindow) {
                    // The window is sized with frame's height as it is on the first tap, because
                    // it is created only once.
                    trunkTypeWindow = new TrunkTypeWindow(getContext(), frame.getHeight());
                    // Choices are read on every dismissal, so closing the window always sends a
                    // new request, even when nothing changed. An empty choice drops the key:
                    // clearing the length after choosing "9.6" removes "length" from params, so
                    // the next list has no length filter.
                    trunkTypeWindow.setOnDismissListener(() -> {
                        titleTrunk.setTextColor(Color.parseColor("#212121"));
                        trunkIv.setImageResource(R.mipmap.icon_spinner_gray);
                        maskView.setVisibility(View.GONE);
                        trunkTypeWindow.getChooseCell();
                        String chooseLength = trunkTypeWindow.getChooseLength();
                        String chooseType = trunkTypeWindow.getChooseType();
                        if (TextUtils.isEmpty(chooseLength)) {
                            params.remove("length");
                        } else {
                            params.put("length", chooseLength);
                        }
                        if (TextUtils.isEmpty(chooseType)) {
                            params.remove("type");
                        } else {
                            params.put("type", chooseType);
                        }
                        requestData();
                    });
                }
                titleTrunk.setTextColor(Color.parseColor("#059CFF"));
                trunkIv.setImageResource(R.mipmap.icon_spinner_blue);
                trunkTypeWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
