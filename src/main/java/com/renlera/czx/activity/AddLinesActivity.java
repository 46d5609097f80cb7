/*
 * Lets the user pick one start and one or more destinations and saves each start–destination pair
 * as a followed route. The city pickers are started for a result with REQUEST_BEGIN or
 * REQUEST_END, and onActivityResult stores the picks in beginDist and endDists and shows them.
 * Pressing add checks that both are set, then sets routeCount to the number of destinations before
 * dealRouteList posts one route per destination. Each success counts routeCount down, and the
 * screen closes when it reaches zero. The swap icon exchanges the start with the first
 * destination.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 添加关注线路
 */
public class AddLinesActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.begin_city)
    TextView beginCity;
    @BindView(R.id.end_city)
    TextView endCity;

    public DistCell beginDist;
    public ArrayList<DistCell> endDists = new ArrayList<>();

    /**
     * Request codes that onActivityResult matches to decide which picker answered.
     */
    public final int REQUEST_BEGIN = 100;
    public final int REQUEST_END = 101;
    /**
     * Number of route posts still awaiting success; it is set only when add is pressed and
     * decremented only in the "route" success branch.
     */
    public int routeCount;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_addlines);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("添加关注线路");
    }

    @OnClick({R.id.add_lines, R.id.begin_city, R.id.end_city, R.id.icon_lines})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.add_lines:
                // Each check breaks out of the switch after its toast, so nothing is posted until
                // both ends are chosen.
                if (beginDist == null) {
                    showToast("请选择出发地");
                    break;
                }
                if (endDists.size() == 0) {
                    showToast("请选择目的地");
                    break;
                }
                // routeCount must be set before dealRouteList sends anything, since the success
                // branch counts down from it. Example: three destinations give routeCount 3, and
                // the third success brings it to 0.
                routeCount = endDists.size();
                showLoading();
                dealRouteList();
                break;
            case R.id.begin_city:
                bundle = new Bundle();
                // Both pickers get the same _type value 1.
                bundle.putInt("_type", 1);
                goToActivityForResult(ChoiceBeginCityNoAllActivity.class, bundle, REQUEST_BEGIN);
                break;
            case R.id.end_city:
                bundle = new Bundle();
                bundle.putInt("_type", 1);
                goToActivityForResult(ChoiceEndCityNoAllActivity.class, bundle, REQUEST_END);
                break;
            case R.id.icon_lines:
                // swapping needs both a start and a destination
                if (beginDist == null || endDists.size() == 0) {
                    break;
                }
                // The start's fields are copied into a new DistCell because beginDist itself is
                // overwritten in place with the first destination's fields below.
                DistCell distCell = new DistCell();
                distCell.cityId = beginDist.cityId;
                distCell.districtId = beginDist.districtId;
                distCell.provinceId = beginDist.provinceId;
                distCell.address = beginDist.address;
                distCell.city = beginDist.city;
                distCell.district = beginDist.district;
                distCell.province = beginDist.province;
                beginDist.cityId = endDists.get(0).cityId;
                beginDist.districtId = endDists.get(0).districtId;
                beginDist.provinceId = endDists.get(0).provinceId;
                beginDist.address = endDists.get(0).address;
                beginDist.city = endDists.get(0).city;
                beginDist.district = endDists.get(0).district;
                beginDist.province = endDists.get(0).province;
                // The old start takes the last place, not the first. Example: start A with
                // destinations [B, C] becomes start B with [C, A], and the end text then shows C;
                // with the single destination [B] it becomes start B with [A].
                endDists.remove(0);
                endDists.add(distCell);
                beginCity.setText(beginDist.address);
                endCity.setText(endDists.get(0).address);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the current selection untouched; super still runs for every
        // result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BEGIN:
                    beginDist = data.getParcelableExtra("intent_object");
                    beginCity.setText(beginDist.address);
                    break;
                case REQUEST_END:
                    // A new destination pick replaces all previous ones rather than adding to
                    // them.
                    endDists.clear();
                    ArrayList<DistCell> _endDists = data.getParcelableArrayListExtra("intent_object");
                    // More than one destination shows the first address with the count appended,
                    // e.g. three picks show the first address followed by 等3个地区; an empty pick
                    // leaves the text unchanged although endDists is now empty.
                    if (_endDists.size() > 1) {
                        endCity.setText(_endDists.get(0).address + "等" + _endDists.size() + "个地区");
                    } else if (_endDists.size() == 1) {
                        endCity.setText(_endDists.get(0).address);
                    }
                    endDists.addAll(_endDists);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理线路数据并提交
     */
    public void dealRouteList() {
        String companyId = null;
        String trunkId = null;
        // A user whose stored type equals "司机" sends a trunkId and a null companyId. Every other
        // type sends a companyId and a null trunkId. Either value stays null if its stored info is
        // missing.
        if ("司机".equals(sharedPref.getJsonInfo("user_info", UserInfo.class).type)) {
            TrunkInfo trunkInfo = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
            if (trunkInfo != null) {
                trunkId = trunkInfo.trunkId + "";
            }
        } else {
            Company company = sharedPref.getJsonInfo("user_company", Company.class);
            if (company != null) {
                companyId = company.companyId + "";
            }
        }
        // The posts are sent one after another, one per destination, without waiting for earlier
        // replies.
        for (DistCell distCell : endDists) {
            RouteBean routeBean = new RouteBean();
            routeBean.originProvinceId = beginDist.provinceId;
            routeBean.originCityId = beginDist.cityId;
            routeBean.originDistrictId = beginDist.districtId;
            routeBean.originProvinceName = beginDist.province;
            routeBean.originCityName = beginDist.city;
            routeBean.originDistrictName = beginDist.district;
            routeBean.targetProvinceId = distCell.provinceId;
            routeBean.targetCityId = distCell.cityId;
            routeBean.targetDistrictId = distCell.districtId;
            routeBean.targetProvinceName = distCell.province;
            routeBean.targetCityName = distCell.city;
            routeBean.targetDistrictName = distCell.district;
            routeBean.type = "货源消息";
            routeBean.trunkId = trunkId;
            routeBean.companyId = companyId;
            // target is captured on each loop pass so each reply removes its own destination.
            final DistCell target = distCell;
            postAuthorData("https://api.freight.example/api/route", routeBean.toString() ,new VolleyCallBack("route", new ResponseCallBack() {
                @Override
                public void onResponseSuccess(String tag, JsonObject response, String code, String msg) {
                    // A destination that was added is not posted again on the next submit.
                    endDists.remove(target);
                    // Success is forwarded to the shared callback, which does the counting.
                    responseCallBack.onResponseSuccess(tag, response, code, msg);
                }

                @Override
                public void onResponseNoData(String tag, String code, String msg) {
                    responseCallBack.onResponseNoData(tag, code, msg);
                }

                @Override
                public void onResponseError(String tag, String code, String msg) {
                    responseCallBack.onResponseError(tag, code, msg);
                }

                @Override
                public void onResponseOverDue(String tag, String code, String msg) {
                    responseCallBack.onResponseOverDue(tag, code, msg);
                }
            }));
        }
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String msg) {
            switch (tag) {
                case "route":
                    // The screen closes only after the last outstanding route succeeds; earlier
                    // successes just count down.
                    routeCount--;
                    if (routeCount == 0) {
                        dismissLoading();
                        showToast("添加路线成功");
                        onBackPressed();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            // A no-data, error or overdue reply hides the loading dialog without touching
            // routeCount, so the screen stays open. Pressing add again resets routeCount to the
            // destinations left.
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
}
