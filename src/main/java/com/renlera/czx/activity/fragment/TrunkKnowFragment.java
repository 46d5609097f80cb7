/*
 * Shows regular trucks from the regulars endpoint, either as a list where rows swipe to delete or
 * as markers on a map, depending on whether the toggle button is selected. requestData fills the
 * shared params map with the user, the optional company, the search text and, in map mode, the
 * cached location, and sends it tagged "list". The single responseCallBack switches on that tag to
 * refill the adapter or place markers. Row clicks, row operations and marker popups lead to the
 * driver detail page through the static Constants.trunkInfo, to the dialer, or to a location
 * request, with a PaySeeDialog shown first unless a stored preference flag says to skip it.
 * initView must run before addViewListener, because it creates the adapter that addViewListener
 * attaches to.
 */
package com.renlera.czx.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.renlera.czx.R;
import com.renlera.czx.activity.DriverH5Activity;
import com.renlera.czx.activity.MyPublishCargoActivity;
import com.renlera.czx.adapter.TrunkKnowAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.CommFact;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.common.utils.DeviceHelper;
import com.renlera.czx.model.TrunkBundle;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.RegularItem;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrunkKnowFragment extends BaseFragment {
    @BindView(R.id.slip_recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.trunk_mapview)
    MapView trunkMapview;
    @BindView(R.id.btnToggle)
    View mBtnToggle;
    @BindView(R.id.textToggle)
    TextView mTextToggle;
    @BindView(R.id.inputSearch)
    EditText mInput;

    /**
     * Last cached location, read from shared preferences in initView. It centers the map at start
     * and adds lat/lng to map-mode requests, and it may be null.
     */
    private BDLocation bdLocation;
    /**
     * Request parameters reused by every requestData call, which overwrites the keys it sets.
     * onViewClicked clears the map, so lat/lng added in map mode are not sent once the list is
     * shown.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * The same instance is handed to the adapter, so the list is changed in place and then
     * notifyDataSetChanged is called rather than being replaced.
     */
    private ArrayList<RegularItem> trunkInfos = new ArrayList<>();
    /**
     * Items the current markers were built from. The info window's dial button looks up the phone
     * number here by trunkId.
     */
    private ArrayList<RegularItem> mapTrunkInfos = new ArrayList<>();
    private TrunkKnowAdapter trunkKnowAdapter;
    private BaiduMap mBaiduMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreations, so the layout is inflated and initView and
        // addViewListener run only the first time.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_trunk_know, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // A kept root view may still be attached to its old container, and a view can have
            // only one parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void addViewListener() {
        // Pull-to-refresh reloads using the current mode and search text.
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                requestData();
            }

            @Override
            public void onLoadingMore() {

            }
        });
        trunkKnowAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<RegularItem>() {
            @Override
            public void onItemClick(int position, RegularItem regularItem) {
                // The detail activity reads the trunk from the static Constants.trunkInfo, so the
                // field is set before navigating.
                Constants.trunkInfo = regularItem.trunk;
                goToActivity(DriverH5Activity.class);
            }

            @Override
            public void onItemOpera(String operator, int position, RegularItem regularItem) {
                switch (operator) {
                    // Opens the driver's published cargo, passing the driver's userId under
                    // "intent_object".
                    case "give":
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_object", regularItem.user.userId);
                        goToActivity(MyPublishCargoActivity.class, bundle);
                        break;
                    case "location":
                        // The flag is set from the dialog's Boolean result the first time the user
                        // confirms. Once it is true, later location requests skip the dialog.
                        if (sharedPref.getBoolean("not_notice_location")) {
                            getAuthorData("https://api.freight.example/api/location/{id}/get-driver-location"
                                            .replace("{id}", regularItem.user.userId + ""), null
                                    , new VolleyCallBack("location", responseCallBack));
                        } else {
                            PaySeeDialog paySeeDialog = new PaySeeDialog(getContext(), R.string.pay_store_location, (isOk, object) -> {
                                if (isOk) {
                                    sharedPref.setBoolean("not_notice_location", (Boolean) object);
                                    getAuthorData("https://api.freight.example/api/location/{id}/get-driver-location"
                                                    .replace("{id}", regularItem.user.userId + ""), null
                                            , new VolleyCallBack("location", responseCallBack));
                                }
                            });
                            paySeeDialog.show();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // These null checks matter because unbind nulls the bound view fields, so onDestroy can
        // run after trunkMapview has been cleared.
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
        // Data is reloaded every time the fragment resumes, including the first time it is shown.
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != trunkMapview) {
            trunkMapview.onDestroy();
        }
    }

    private void requestData() {
        // Expects stored user info, since the result is dereferenced directly. Company is optional
        // and is only added when present.
        params.put("userId", sharedPref.getJsonInfo("user_info", UserInfo.class).userId + "");
        Company company = sharedPref.getJsonInfo("user_company", Company.class);
        if (company != null) {
            params.put("companyId", company.companyId + "");
        }
        // In map mode, old markers and the info window are cleared before the request so that the
        // results replace them instead of piling up.
        if (mBtnToggle.isSelected()) {
            mBaiduMap.clear();
            if (bdLocation != null) {
                params.put("lng", bdLocation.getLongitude() + "");
                params.put("lat", bdLocation.getLatitude() + "");
            }
        }
        // q is always sent, as an empty string when the search box is empty.
        params.put("q", mInput.getText().toString());
        getAuthorData("https://api.freight.example/api/regulars", params, new VolleyCallBack("list", responseCallBack));
    }

    private void initView() {
        // The adapter is created here, before addViewListener sets its click listener.
        trunkKnowAdapter = new TrunkKnowAdapter(getContext(), trunkInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(trunkKnowAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8, 0));
        mBaiduMap = trunkMapview.getMap();
        bdLocation = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
        if (bdLocation != null) {
            // Centers the map on the cached location, when one exists, before any markers are
            // loaded.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 5));
        }
        // The keyboard's search action reloads with the typed text and hides the keyboard.
        // Returning true consumes the action, and any other action is left to the default
        // handling.
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requestData();
                DeviceHelper.toggleInput(mInput, false);
                return true;
            }
            return false;
        });
    }

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // The right-side menu has one delete item, 90dp wide and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_90);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the delete request, so the row does not stay open while
            // the list reloads.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // Position 0 is the only item swipeMenuCreator adds on the right, the delete item.
                // adapterPosition indexes trunkInfos because the adapter is backed by that list.
                if (position == 0) {
                    String url = "https://api.freight.example/api/regular/" + trunkInfos.get(adapterPosition).regularId;
                    deleteAuthorRequest(url, null, new VolleyCallBack("del", responseCallBack));
                }
            }
        }
    };
    /**
     * Each request passes a tag to VolleyCallBack, and that tag arrives here as what, so one
     * instance handles "list", "del", "sea" and "location".
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String what, JsonObject jsonObject, String code, String msg) {
            switch (what) {
                case "list":
                    try {
                        // The "content" array is parsed into RegularItem objects. A parse failure
                        // is caught and printed, leaving the list and markers unchanged.
                        ArrayList<RegularItem> regularItems = new Gson().fromJson(jsonObject.getAsJsonArray("content"), new TypeToken<ArrayList<RegularItem>>() {
                        }.getType());
                        // The branch uses the toggle state when the response arrives. For example,
                        // if the user switches to map mode while a list request is pending, its
                        // results become markers.
                        if (mBtnToggle.isSelected()) {
                            showMarKer(regularItems);
                        } else {
                            loadingView.setLoadingState(3);
                            slipLoadLayout.onLoadingComplete(true);
                            trunkInfos.clear();
                            trunkInfos.addAll(regularItems);
                            trunkKnowAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "del":
                    showToast("删除成功");
                    // Reloads so that the deleted row disappears, using the same params as the
                    // last request.
                    requestData();
                    break;
                case "sea":
                    // "sea" responses come from the info window's confirm button and carry a
                    // single trunk object, which the detail page then shows.
                    Constants.trunkInfo = new Gson().fromJson(jsonObject.getAsJsonObject("content"), TrunkInfo.class);
                    goToActivity(DriverH5Activity.class);
                    break;
                case "location":
                    showMessage("请求定位成功");
                    break;
            }
        }

        @Override
        public void onResponseNoData(String what, String code, String msg) {
            switch (what) {
                case "list":
                    try {
                        // In map mode nothing is done here, since requestData already cleared the
                        // map before sending.
                        if (!mBtnToggle.isSelected()) {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            trunkInfos.clear();
                            trunkKnowAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // For the other tags, the server message is shown as it is.
                    showToast(msg);
                    break;
            }

        }

        @Override
        public void onResponseError(String what, String code, String msg) {
            switch (what) {
                case "list":
                    try {
                        if (!mBtnToggle.isSelected()) {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            trunkInfos.clear();
                            trunkKnowAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String what, String code, String msg) {
            // Any tag that reports an overdue state just shows the server message.
            showToast(msg);
        }

    };

    /**
     * Builds one marker for each item whose trunk has non-empty lat and lng that both parse as
     * doubles, and skips the rest. For example, three items where one has an empty lat give two
     * markers. Each marker carries a TrunkBundle under "intent_object" so that a click can rebuild
     * the popup without searching the list.
     */
    private void showMarKer(ArrayList<RegularItem> regularItems) {
        // Keeps the same list, so the popup's dial lookup sees exactly the items these markers
        // came from.
        mapTrunkInfos = regularItems;
        List<OverlayOptions> list = new ArrayList<>();
        for (RegularItem item : regularItems) {
            if ((!TextUtils.isEmpty(item.trunk.lat)) && (!TextUtils.isEmpty(item.trunk.lng))) {
                try {
                    TrunkBundle trunkBundle = new TrunkBundle(item.trunk);
                    LatLng latLng = new LatLng(Double.parseDouble(item.trunk.lat), Double.parseDouble(item.trunk.lng));
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent_object", trunkBundle);
                    MarkerOptions options = new MarkerOptions().extraInfo(bundle).position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_nearbytrucks));
                    list.add(options);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }
        mBaiduMap.addOverlays(list);
        // The listener is set again on every call, and each call replaces the previous one.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                TrunkBundle trunkBundle = marker.getExtraInfo().getParcelable("intent_object");
                showTrunkInfo(trunkBundle);
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    private void showTrunkInfo(TrunkBundle info) {
        // Centers the map on the clicked trunk. The parse succeeds here because markers exist only
        // for coordinates that parsed in showMarKer.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(info.lat), Double.parseDouble(info.lng))));
        View popMenu = LayoutInflater.from(getContext()).inflate(R.layout.layout_trunkinfo, null);
        TextView number = (TextView) popMenu.findViewById(R.id.trunk_number);
        number.setText(CommFact.getCarNumber(info.number));
        TextView trunk_driver = (TextView) popMenu.findViewById(R.id.trunk_driver);
        trunk_driver.setText(info.name);
        // With empty tags, the flag view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(info.tags)) {
            TextView trunk_flag = (TextView) popMenu.findViewById(R.id.trunk_flag);
            trunk_flag.setText(info.tags);
        }
        TextView trunk_info = (TextView) popMenu.findViewById(R.id.trunk_info);
        // Joins type, length and weight, separated by spaces and each number followed by a unit
        // suffix.
        trunk_info.setText(info.type + " " + info.length + "米 " + info.weight + "吨");
        TextView trunk_address = (TextView) popMenu.findViewById(R.id.trunk_address);
        trunk_address.setText("常驻地址：" + info.location);
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.confirm_cancel:
                    // The phone number is looked up by trunkId in mapTrunkInfos, the items the
                    // markers were made from.
                    for (RegularItem regularItem : mapTrunkInfos) {
                        // The first matching trunkId wins. ACTION_DIAL opens the dialer with the
                        // number filled in and places no call itself.
                        if (regularItem.trunk.trunkId == info.trunkId) {
                            Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.DIAL");
                            intent2.setData(Uri.parse("tel:" + regularItem.trunk.user.mobile));
                            getContext().startActivity(intent2);
                            break;
                        }
                    }
                    break;
                case R.id.confirm_ok:
                    // Uses a separate flag from the location request, so skipping one confirmation
                    // does not skip the other. A confirmed dialog stores its Boolean result and
                    // then loads the trunk tagged "sea".
                    if(sharedPref.getBoolean("not_notice_trunk")){
                        String url = "https://api.freight.example/api/trunk/{id}".replace("{id}", info.trunkId + "");
                        getAuthorData(url, null, new VolleyCallBack("sea", responseCallBack));
                    }else{
                        PaySeeDialog alertDialog = new PaySeeDialog(getContext(), R.string.pay_see_notice, (isOk, object) -> {
                            if (isOk) {
                                sharedPref.setBoolean("not_notice_trunk",(Boolean) object);
                                String url = "https://api.freight.example/api/trunk/{id}".replace("{id}", info.trunkId + "");
                                getAuthorData(url, null, new VolleyCallBack("sea", responseCallBack));
                            }
                        });
                        alertDialog.show();
                    }

            }
        };
        popMenu.findViewById(R.id.confirm_cancel).setOnClickListener(onClickListener);
        popMenu.findViewById(R.id.confirm_ok).setOnClickListener(onClickListener);
        // The popup is anchored at the trunk's own coordinates, shifted vertically by the given
        // offset from that point.
        LatLng ll = new LatLng(Double.parseDouble(info.lat), Double.parseDouble(info.lng));
        InfoWindow mInfoWindow = new InfoWindow(popMenu, ll, -100);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * A selected button means map mode. The views are switched by the state before the flip, then
     * the state is flipped. For example, starting unselected in list mode, a click shows the map,
     * selects the button, and the following request sends the location.
     */
    @OnClick({R.id.btnToggle})
    public void onViewClicked(View view) {
        params.clear();
        if (view.isSelected()) {
            recyclerView.setVisibility(View.VISIBLE);
            trunkMapview.setVisibility(View.GONE);
            mTextToggle.setText("地图模式");
        } else {
            recyclerView.setVisibility(View.GONE);
            trunkMapview.setVisibility(View.VISIBLE);
            mTextToggle.setText("列表模式");
        }
        view.setSelected(!view.isSelected());
        requestData();
    }
}
