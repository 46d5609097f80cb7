/*
 * Lets a driver publish an empty-truck listing. The origin and destinations are chosen in separate
 * city-picker screens and come back through onActivityResult into beginDist and endDists. The
 * start and end dates come from a date picker. The return-trip and leave-now checkboxes become
 * tags. On confirm, checkParams validates, then dealRouteList builds a TrunkEditRequest with one
 * route per destination and sends it with putAuthorRequest to the trunk URL for the trunk id
 * stored in preferences. Replies arrive in responseCallBack under the tag "edit"; on success the
 * screen closes.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.request.TrunkEditRequest;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.lib.utils.DateFormatUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * @desc: 发布空车
 */
public class PublishEmptyCarActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.begin_city)
    TextView beginCity;
    @BindView(R.id.end_city)
    TextView endCity;
    @BindView(R.id.trunk_back)
    CheckBox trunkBack;
    @BindView(R.id.go_immediately)
    CheckBox goImmediately;
    @BindView(R.id.empty_start)
    TextView emptyStart;
    @BindView(R.id.empty_end)
    TextView emptyEnd;
    /**
     * Loaded from preferences under "user_trunk" in initView; its trunkId completes the request
     * URL in dealRouteList.
     */
    private TrunkInfo trunk;
    /**
     * Origin returned by the REQUEST_BEGIN picker; it stays null until one is chosen, and
     * checkParams refuses to publish while it is null.
     */
    public DistCell beginDist;
    /**
     * Destinations from the REQUEST_END picker; each new result replaces the whole list rather
     * than appending to it.
     */
    public ArrayList<DistCell> endDists = new ArrayList<DistCell>();
    /**
     * Request codes that tell the two city pickers apart in onActivityResult.
     */
    public final int REQUEST_BEGIN = 100;
    public final int REQUEST_END = 101;
    public int routeCount;

    @Override
    protected void setLayoutView(Bundle bundle) {
        super.setLayoutView(bundle);
        setContentView(R.layout.activity_publishemptycar);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("发布空车");
        trunk = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
    }

    @OnClick({R.id.confirm_publish, R.id.begin_city, R.id.empty_start, R.id.empty_end, R.id.end_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_city:
                goToActivityForResult(ChoiceBeginCityActivity.class, REQUEST_BEGIN);
                break;
            case R.id.end_city:
                goToActivityForResult(ChoiceEndCityActivity.class, REQUEST_END);
                break;
            case R.id.empty_start:
                showPickDate(emptyStart);
                break;
            case R.id.empty_end:
                showPickDate(emptyEnd);
                break;
            case R.id.confirm_publish:
                // Validation runs first, so no loading dialog or request starts while a required
                // field is missing.
                if (checkParams()) {
                    // The loading dialog is dismissed by the success, no-data, error and overdue callbacks.
                    showLoading();
                    dealRouteList();
                }
                break;
        }
    }

    /**
     * 验证发布空车必填参数
     */
    private boolean checkParams() {
        // Checks run in order: start date, end date, origin, then destination. The first missing
        // one shows its toast and stops the check.
        if (TextUtils.isEmpty(emptyStart.getText())) {
            showToast("请选择空车开始时间");
            return false;
        } else if (TextUtils.isEmpty(emptyEnd.getText())) {
            showToast("请选择空车结束时间");
            return false;
        }
        if (beginDist == null) {
            showToast("请选择出发地");
            return false;
        }
        if (endDists.size() == 0) {
            showToast("请选择目的地");
            return false;
        }
        return true;
    }

    /**
     * 选择日期
     */
    private void showPickDate(final TextView timeView) {
        // Defaults to today; if the field already has a date, it is parsed back so the picker
        // opens on the earlier choice.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(timeView.getText())) {
            calendar.setTime(DateFormatUtil.getString2Date(timeView.getText().toString(), "yyyy-MM-dd"));
        }
        TimePickerView pvTime = new TimePickerView.Builder(PublishEmptyCarActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Written in the same yyyy-MM-dd pattern that showPickDate parses, so reopening
                // the picker round-trips the value.
                String time = DateFormatUtil.getDate2Str(date, "yyyy-MM-dd");
                timeView.setText(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored, so the previous origin and destinations stay selected.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BEGIN:
                    // The "intent_object" key must match the one the picker screens put their
                    // results under.
                    beginDist = data.getParcelableExtra("intent_object");
                    beginCity.setText(beginDist.address);
                    break;
                case REQUEST_END:
                    // Cleared first so that the new selection replaces the old one instead of
                    // adding to it.
                    endDists.clear();
                    ArrayList<DistCell> tempList = data.getParcelableArrayListExtra("intent_object");
                    // Several destinations are summarized, e.g. three whose first is "杭州" show
                    // "杭州等3个地区"; an empty result leaves endDists empty, so checkParams then blocks
                    // publishing.
                    if (tempList.size() > 1) {
                        endCity.setText(tempList.get(0).address + "等" + tempList.size() + "个地区");
                    } else if (tempList.size() == 1) {
                        endCity.setText(tempList.get(0).address);
                    }
                    endDists.addAll(tempList);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理发布路线列表
     */
    public void dealRouteList() {
        TrunkEditRequest editReq = new TrunkEditRequest();
        editReq.ifEmpty = true;
        editReq.routeTypes = "空车";
        // Padding the dates to 00:00:00 and 23:59:59 makes the window cover both the first and the
        // last chosen day in full.
        editReq.startTime = emptyStart.getText().toString() + " 00:00:00";
        editReq.endTime = emptyEnd.getText().toString() + " 23:59:59";
        String tag = "";
        // Tags are joined with a full-width comma. Both ticked gives "返程车，急走", only leave-now
        // gives "急走", and neither gives an empty string.
        if (trunkBack.isChecked()) {
            tag = "返程车";
        }
        if (goImmediately.isChecked()) {
            if (tag.length() > 0) {
                tag += "，急走";
            } else {
                tag = "急走";
            }
        }
        editReq.tags = tag;
        //目的地
        if (endDists != null && endDists.size() > 0) {
            // Builds one RouteBean per destination, each with the same origin from beginDist;
            // three destinations give three routes. checkParams has already ensured beginDist is
            // not null.
            for (int j = 0; j < endDists.size(); j++) {
                DistCell distCell = endDists.get(j);
                RouteBean route = new RouteBean();
                route.type = "空车";
                route.originProvinceId = beginDist.provinceId;
                route.originCityId = beginDist.cityId;
                route.originDistrictId = beginDist.districtId;
                route.originProvinceName = beginDist.province;
                route.originCityName = beginDist.city;
                route.originDistrictName = beginDist.district;
                route.targetProvinceId = distCell.provinceId;
                route.targetCityId = distCell.cityId;
                route.targetDistrictId = distCell.districtId;
                route.targetProvinceName = distCell.province;
                route.targetCityName = distCell.city;
                route.targetDistrictName = distCell.district;
                editReq.routes.add(route);
            }
        }
        // The request body is editReq.toString(), and the "edit" tag picks the branch in
        // responseCallBack.onResponseSuccess.
        putAuthorRequest("https://api.freight.example/api/trunk/" + trunk.trunkId, editReq.toString(), new VolleyCallBack("edit", responseCallBack));
    }

    /**
     * Each of the four outcomes calls dismissLoading, which closes the dialog opened before
     * dealRouteList.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            dismissLoading();
            switch (tag) {
                case "edit":
                    showToast("发布成功");
                    // Closes this screen after a successful publish; the other outcomes only show
                    // the server message and keep the form.
                    onBackPressed();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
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
