/*
 * Shows the current user's route list, the empty-truck button, the assigned-cargo count and
 * notification-sound switches. Server requests go through getAuthorData, postAuthorData and
 * deleteAuthorRequest, each given a VolleyCallBack tagged with a key string. Every reply comes
 * back to the single responseCallBack field, which switches on that key, so a request and its
 * handling are paired only by the key. routeBeans backs the list adapter and is read by the
 * item-click listener, which also fills choiceDatas. Routes, truck state and the count are
 * refetched in onResume, and routes are refetched again once all pending deletes have answered.
 */
package com.renlera.czx.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.activity.AddLinesActivity;
import com.renlera.czx.activity.AssignCargoActivity;
import com.renlera.czx.activity.DriverIdentifySingleActivity;
import com.renlera.czx.activity.FindGoodsRecordActivity;
import com.renlera.czx.activity.PublishEmptyCarActivity;
import com.renlera.czx.activity.TrunkDetailH5Activity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.adapter.MessageRouteAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.request.TrunkEditRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.DriverItem;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.Province;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.UnScrollListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.route_list)
    UnScrollListView routeList;
    @BindView(R.id.publish_empty)
    Button publishEmpty;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.notice_message)
    TextView notice_message;
    @BindView(R.id.checkbox_logo)
    CheckBox checkbox_logo;
    @BindView(R.id.assign_count)
    TextView assign_count;
    @BindView(R.id.edit_delete)
    TextView editDelete;
    @BindView(R.id.edit_route)
    TextView editRoute;
    @BindView(R.id.message_driver)
    LinearLayout messageDriver;

    /**
     * Passed to MessageRouteAdapter in initView and read by the item-click listener by position.
     * It is only cleared and refilled, never reassigned, and each change is followed by
     * notifyDataSetChanged.
     */
    ArrayList<RouteBean> routeBeans = new ArrayList<>();

    private MessageRouteAdapter messageRouteAdapter;
    private TrunkInfo trunkInfo;
    /**
     * Loaded in initView; onResume reads user.type and user.userId, so initView must have run,
     * which onCreateView ensures before the fragment resumes.
     */
    UserInfo user;

    private ProvinceDao provinceDao;
    private CityDao cityDao;
    /**
     * Filled by the row click listener with an origin cell and a destination cell before they are
     * sent to FindGoodsActivity.
     */
    ArrayList<DistCell> choiceDatas = new ArrayList<>();
    private Company company;
    /**
     * Number of delete replies still pending. Success and error replies both decrement it, and the
     * list is refetched when it reaches zero; for example, three checked routes send three
     * requests, and the refresh runs after the third reply.
     */
    private int deleteCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation. It is inflated and set up only once; on later calls
        // it is detached from its old parent, because a view that still has a parent cannot be
        // added to the new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void addViewListener() {
        // The listener reads routeBeans and choiceDatas through this fragment reference.
        routeList.setOnItemClickListener(new MessageFragment$1(this));
    }

    private void initView() {
        title.setText("货源消息");
        rightTv.setText("找货记录");
        rightTv.setVisibility(View.VISIBLE);
        messageRouteAdapter = new MessageRouteAdapter(getContext(), routeBeans);
        routeList.setAdapter(messageRouteAdapter);
        // The user is read from shared preferences here; getRoutes reads it again on each call, so
        // later edits to the stored user reach getRoutes but not this field.
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);

        provinceDao = DbManager.getDaoSession(getContext()).getProvinceDao();
        cityDao = DbManager.getDaoSession(getContext()).getCityDao();

        // Only the value "0" means sound is off; any other value shows both switches on.
        if (MyApplication.openSound.equals("0")) {
            checkbox.setChecked(false);
            checkbox_logo.setChecked(false);
            notice_message.setText("提醒已关闭");
        } else {
            checkbox.setChecked(true);
            checkbox_logo.setChecked(true);
            notice_message.setText("提醒已打开");
        }
        // The stored setting is written only when the new state differs from
        // MyApplication.openSound. When the mirrored checkbox_logo calls back into this checkbox
        // with the same state, setChecked does not fire again, so each toggle writes once. For
        // example, checking the box while openSound is "0" stores "1".
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkbox_logo.setChecked(isChecked);
                if (isChecked && MyApplication.openSound.equals("0")) {
                    sharedPref.setString("notice_sound", "1");
                    MyApplication.openSound = "1";
                    notice_message.setText("提醒已打开");
                } else if (!isChecked && MyApplication.openSound.equals("1")) {
                    sharedPref.setString("notice_sound", "0");
                    MyApplication.openSound = "0";
                    notice_message.setText("提醒已关闭");
                }
            }
        });
        // This switch only forwards its state to checkbox, which owns the saved setting and the
        // label text.
        checkbox_logo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkbox.setChecked(isChecked);
            }
        });
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String key, JsonObject response, String code, String msg) {
            switch (key) {
                // The list is cleared and refilled in place, so the adapter keeps the same backing
                // list.
                case "route":
                    routeBeans.clear();
                    ArrayList<RouteBean> routes = new Gson().fromJson(response.getAsJsonArray("content"),
                            new TypeToken<ArrayList<RouteBean>>() {
                            }.getType());
                    routeBeans.addAll(routes);
                    messageRouteAdapter.notifyDataSetChanged();
                    break;
                case "delete":
                    // The success toast and refresh run only on the reply that brings the pending
                    // count to zero.
                    deleteCount--;
                    if (deleteCount == 0) {
                        showToast("删除成功");
                        messageRouteAdapter.setEdit(true);
                        getRoutes();
                    }
                    break;
                case "empty":
                    // After the empty state is cancelled, the driver info is fetched again under
                    // the "trunk" key so the button label follows the new truck state.
                    getAuthorData("http://api.freight.example/api/user/driver", null, new VolleyCallBack("trunk", responseCallBack));
                    showToast("取消空车成功");
                    break;
                case "trunk":
                    DriverItem driverItem = new Gson().fromJson(response.get("content").getAsJsonObject(), DriverItem.class);
                    // The truck is cached under "user_trunk", which getRoutes reads to choose its
                    // filter.
                    sharedPref.setJsonInfo("user_trunk", driverItem.trunk);
                    trunkInfo = driverItem.trunk;
                    // The button label records the current state; publish_empty later compares
                    // against this label to choose cancel or publish.
                    if (trunkInfo != null && trunkInfo.ifEmpty) {
                        publishEmpty.setText("取消空车");
                    } else {
                        publishEmpty.setText("发布空车");
                    }
                    break;
                case "assign_count":
                    assign_count.setText(response.get("content").getAsString());
            }
        }

        @Override
        public void onResponseNoData(String key, String code, String msg) {
            switch (key) {
                // An empty route reply clears the list; no-data replies for other keys are
                // ignored.
                case "route":
                    routeBeans.clear();
                    messageRouteAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseError(String key, String code, String msg) {
            showToast(msg);
            // Failed deletes also count down, so the refresh still happens. With two deletes, a
            // success brings the count to 1 and then an error brings it to 0 and triggers the
            // refresh, but the success toast is skipped.
            if ("delete".equals(key) && --deleteCount == 0) {
                getRoutes();
            }
        }

        @Override
        public void onResponseOverDue(String key, String code, String msg) {
            showToast(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        company = sharedPref.getJsonInfo("user_company", Company.class);
        // Routes load only for the user type checked here or for users with a stored company; the
        // truck and count requests below run in either case.
        if (!user.type.equals("司机") && company == null) {
            showToast("请先认证企业，然后再定制货源消息");
        } else {
            getRoutes();
        }
        getAuthorData("http://api.freight.example/api/user/driver", null, new VolleyCallBack("trunk", responseCallBack));

        HashMap<String, String> params = new HashMap<>();
        params.put("assignUserId", user.userId + "");
        params.put("state", 0 + "");
        getAuthorData("http://api.freight.example/api/cargoes-count", params, new VolleyCallBack("assign_count", responseCallBack));
    }

    /**
     * The user is reread from preferences on each call. The route filter is a trunkId for a driver
     * with a cached truck, otherwise a companyId if a company is stored, otherwise neither.
     */
    private void getRoutes() {
        HashMap<String, String> params = new HashMap<>();
        UserInfo user = sharedPref.getJsonInfo("user_info", UserInfo.class);
        if ("司机".equals(user.type)) {
            messageDriver.setVisibility(View.VISIBLE);
        } else {
            messageDriver.setVisibility(View.GONE);
        }
        company = sharedPref.getJsonInfo("user_company", Company.class);
        trunkInfo = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
        if ("司机".equals(user.type) && trunkInfo != null) {
            params.put("trunkId", trunkInfo.trunkId + "");
        } else if (company != null) {
            params.put("companyId", "" + company.companyId);
        }
        params.put("type", "货源消息");
        params.put("userType", user.type);
        getAuthorData("http://api.freight.example/api/special/routes", params, new VolleyCallBack("route", responseCallBack));
    }

    @OnClick({R.id.right_tv, R.id.publish_empty, R.id.assign_cargo, R.id.add_lines, R.id.edit_delete, R.id.edit_route, R.id.no_voice, R.id.show_state})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.add_lines:
                goToActivity(AddLinesActivity.class);
                break;
            case R.id.assign_cargo:
                goToActivity(AssignCargoActivity.class);
                break;
            case R.id.right_tv:
                goToActivity(FindGoodsRecordActivity.class);
                break;
            case R.id.show_state:
                // Without a truck, this opens identification instead of the truck settings page.
                if (trunkInfo == null) {
                    goToActivity(DriverIdentifySingleActivity.class);
                    showToast("请先进行司机认证");
                    break;
                }
                WebBundle bundle = new WebBundle();
                bundle.title = "车辆设置";
                bundle.url = "http://h5.freight.example/trunk/" + trunkInfo.trunkId;
                Bundle bb = new Bundle();
                bb.putParcelable("intent_object", bundle);
                goToActivity(TrunkDetailH5Activity.class, bb);
                break;
            case R.id.edit_delete:
                // deleteCount is set to the number of checked routes before any request is sent,
                // so early replies count down from the full total; with nothing checked, nothing
                // is sent.
                ArrayList<String> checkedTypes = messageRouteAdapter.getCheckedTypes();
                if (checkedTypes.size() > 0) {
                    deleteCount = checkedTypes.size();
                    for (String checkedType : checkedTypes) {
                        deleteAuthorRequest("http://api.freight.example/api/route/" + checkedType, null, new VolleyCallBack("delete", responseCallBack));
                    }
                }
                break;
            case R.id.edit_route:
                // The mode is chosen by comparing the label text with a literal, so edit mode is
                // entered only while the label shows exactly that text.
                if ("编辑".equals(editRoute.getText())) {
                    editDelete.setVisibility(View.VISIBLE);
                    editRoute.setText(R.string.done);
                    messageRouteAdapter.setEdit(true);
                } else {
                    editDelete.setVisibility(View.GONE);
                    editRoute.setText(R.string.edit);
                    messageRouteAdapter.setEdit(false);
                }
                break;
            case R.id.no_voice:
                WebBundle webBundle = new WebBundle();
                webBundle.title = "还没有声音？";
                webBundle.url = "http://h5.freight.example/message";
                Bundle intentBundle = new Bundle();
                intentBundle.putParcelable("intent_object", webBundle);
                goToActivity(WebActivity.class, intentBundle);
                break;
            case R.id.publish_empty:
                if (trunkInfo != null) {
                    // The label set by the "trunk" reply decides whether to confirm a cancel or to
                    // open the publish screen.
                    if (publishEmpty.getText().equals("取消空车")) {
                        new ConfirmDialog(getContext(), "提示", "确定取消空车？", new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean success, Object obj) {
                                if (success) {
                                    TrunkEditRequest trunkEditRequest = new TrunkEditRequest();
                                    trunkEditRequest.ifEmpty = false;
                                    trunkEditRequest.routeTypes = "空车";
                                    trunkEditRequest.tags = "无";
                                    // The {id} placeholder in the path is replaced with the cached
                                    // truck's id.
                                    String url = "http://api.freight.example/api/trunk/{id}/empty".replace("{id}", trunkInfo.trunkId + "");
                                    postAuthorData(url, trunkEditRequest.toString(),
                                            new VolleyCallBack("empty", responseCallBack));
                                }
                            }
                        }).show();
                    } else {
                        goToActivity(PublishEmptyCarActivity.class);
                    }
                } else {
                    goToActivity(DriverIdentifySingleActivity.class);
                    showToast("请先进行司机认证");
                }
                break;
        }
    }

    /**
     * Builds the address as the province name followed by the city name. Each part is appended
     * only when its id is non-empty and the query returns exactly one row; zero or several matches
     * add nothing. For example, a known province with an unknown city yields just the province
     * name, and two empty ids yield an empty string.
     */
    final String getCityName(String provinceId, String cityId) {
        String address = "";
        if (!TextUtils.isEmpty(provinceId)) {
            QueryBuilder<Province> builder = provinceDao.queryBuilder();
            builder.where(ProvinceDao.Properties.Pid.eq(provinceId));
            List<Province> provinces = builder.list();
            if (provinces != null && provinces.size() == 1) {
                address += provinces.get(0).getName();
            }
        }
        if (!TextUtils.isEmpty(cityId)) {
            QueryBuilder<City> builder = cityDao.queryBuilder();
            builder.where(CityDao.Properties.Cid.eq(cityId));
            List<City> cities = builder.list();
            if (cities != null && cities.size() == 1) {
                address += cities.get(0).getName();
            }
        }

        return address;
    }

}
