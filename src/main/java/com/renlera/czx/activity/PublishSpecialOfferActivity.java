/*
 * Collects a special freight offer from a form and posts it to a server once the user confirms. At
 * startup it looks up either the driver's truck or the user's company, choosing by the stored user
 * type, to fill in the request's owner id. The origin and destination pickers report back through
 * onActivityResult, which updates the labels and the request's address fields, and rebuilds the
 * route list once both sides exist. Publishing runs checkParams, which copies the form into the
 * shared specialFreightRequest, and then a confirm dialog sends it. One responseCallBack handles
 * every reply by tag, and a successful post opens a success screen and closes this one.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.request.SpecialFreightRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.CompanyUser;
import com.renlera.czx.response.DriverItem;
import com.renlera.czx.response.SpecialFreight;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.utils.StringUtils;
import com.renlera.czx.widget.SortPopWindow;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.utils.DateFormatUtil;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.TextViewPlus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Every step fills one SpecialFreightRequest in place, so its values carry across picker returns
 * and repeated publish attempts.
 */
public class PublishSpecialOfferActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.special_offer_begin)
    TextViewPlus specialOfferBegin;
    @BindView(R.id.special_offer_end)
    TextViewPlus specialOfferEnd;
    @BindView(R.id.pao_goods)
    EditText paoGoods;
    @BindView(R.id.heavy_goods)
    EditText heavyGoods;
    @BindView(R.id.residue_parking)
    EditText residueParking;
    @BindView(R.id.residue_trucks)
    EditText residueTrucks;
    @BindView(R.id.special_time)
    TextViewPlus specialTime;
    @BindView(R.id.freight_discount)
    EditText freightDiscount;
    @BindView(R.id.no_in_fee)
    CheckBox noInFee;
    @BindView(R.id.no_load_fee)
    CheckBox noLoadFee;
    @BindView(R.id.no_deliver_fee)
    CheckBox noDeliverFee;
    @BindView(R.id.can_month_balance)
    CheckBox canMonthBalance;
    /**
     * Origin returned by the begin picker. It stays null until one comes back, and both
     * dealRouteList and the post-success branch read it.
     */
    public DistCell beginDist;
    /**
     * Destinations from the end picker. The whole list is replaced on each return and is handed
     * back to the picker when it is reopened.
     */
    public ArrayList<DistCell> endDists = new ArrayList<>();
    public final int REQUEST_BEGIN = 100;
    public final int REQUEST_END = 101;
    /**
     * initView, the network callbacks, the pickers and checkParams all fill this in place; its
     * toString output is the body that gets posted.
     */
    public SpecialFreightRequest specialFreightRequest = new SpecialFreightRequest();
    /**
     * Created on the first tap of the time drop-down and reused after that.
     */
    private SortPopWindow sortPopWindow;
    private Company company;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_publishspecialoffer);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("发布特价揽货");
        // Defaults the offer to end at 23:59:59 today, the same value as the drop-down's first
        // option, so publishing works without opening the drop-down.
        specialFreightRequest.endTime = DateFormatUtil.getCurrentTimeFormat("yyyy-MM-dd") + " 23:59:59";
        // company is read only here; requestData needs it for users who are not drivers.
        company = sharedPref.getJsonInfo("user_company", Company.class);
    }

    @Override
    protected void requestData() {
        super.requestData();
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        // Drivers get their truck id and every other user type gets the company id;
        // responseCallBack stores each one later under the tag "trunk" or "company".
        if ("司机".equals(userInfo.type)) {
            getAuthorData("http://api.example/api/user/driver", null, new VolleyCallBack("trunk", responseCallBack));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("companyId", company.companyId + "");
            getAuthorData("http://api.example/api/user/company", params, new VolleyCallBack("company", responseCallBack));
        }
    }

    @Override
    protected void addViewListener() {
    }

    @OnClick({R.id.publish_begin_city, R.id.publish_end_city, R.id.confirm_publish, R.id.special_time_drop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.special_time_drop:
                if (sortPopWindow == null) {
                    sortPopWindow = new SortPopWindow(this, getResources().getStringArray(R.array.special_show_time));
                    sortPopWindow.setClickListener(new SortPopWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(String sort, int position) {
                            // The options end the offer at 23:59:59 today, tomorrow or the day
                            // after, using offsets of 86,400,000 and 172,800,000 ms, both within
                            // int range. Any other position leaves endTime unchanged but still
                            // updates the label.
                            switch (position) {
                                case 0:
                                    specialFreightRequest.endTime = DateFormatUtil.getCurrentTimeFormat("yyyy-MM-dd") + " 23:59:59";
                                    break;
                                case 1:
                                    specialFreightRequest.endTime = DateFormatUtil.getDate2Str(new Date(System.currentTimeMillis() + 1000 * 60 * 60 * 24), "yyyy-MM-dd") + " 23:59:59";
                                    break;
                                case 2:
                                    specialFreightRequest.endTime = DateFormatUtil.getDate2Str(new Date(System.currentTimeMillis() + 1000 * 60 * 60 * 48), "yyyy-MM-dd") + " 23:59:59";
                                    break;
                            }
                            specialTime.setText(sort);
                            sortPopWindow.dismiss();
                        }
                    });
                }
                // The x offset is the screen width minus 120dp, so on a 1080px screen at 3x
                // density the popup starts at 1080 − 360 = 720px.
                sortPopWindow.showAsDropDown(specialTime, AppUtils.getDisplayMetrics(this).widthPixels - AppUtils.dp2px(this, 120.0F), 0);
                break;
            case R.id.publish_begin_city:
                goToActivityForResult(ChoiceBeginCityActivity.class, REQUEST_BEGIN);
                break;
            case R.id.publish_end_city:
                Bundle bundle = new Bundle();
                bundle.putInt("_type", 1);
                bundle.putParcelableArrayList("intent_object", endDists);
                goToActivityForResult(ChoiceEndCityActivity.class, bundle, REQUEST_END);
                break;
            case R.id.confirm_publish:
                // checkParams writes the form into the request before the dialog appears, so those
                // values stay in the request even if the user cancels.
                if (checkParams()) {
                    showExitDialog();
                }
                break;
        }
    }

    /**
     * Validates the form and also writes it into the request. Origin, destination and at least one
     * of the two prices are required, and the numeric fields must hold numbers; an empty one sends 0.
     * Discount is copied as raw text, even when empty, and the checkboxes are always copied.
     */
    private boolean checkParams() {
        if (TextUtils.isEmpty(specialOfferBegin.getText())) {
            showToast("请完善发货信息后再提交");
            return false;
        }
        if (TextUtils.isEmpty(specialOfferEnd.getText())) {
            showToast("请完善发货信息后再提交");
            return false;
        }
        if (TextUtils.isEmpty(paoGoods.getText()) && TextUtils.isEmpty(heavyGoods.getText())) {
            showToast("请输入泡货或重货价格");
            return false;
        }
        // A fresh request supplies the fallback for each empty field, so clearing a field resets
        // it instead of keeping the value from an earlier attempt.
        SpecialFreightRequest defaults = new SpecialFreightRequest();
        try {
            if (!TextUtils.isEmpty(paoGoods.getText())) {
                specialFreightRequest.volumeCargo = Double.parseDouble(paoGoods.getText().toString());
            } else {
                specialFreightRequest.volumeCargo = defaults.volumeCargo;
            }
            if (!TextUtils.isEmpty(heavyGoods.getText())) {
                specialFreightRequest.weightCargo = Double.parseDouble(heavyGoods.getText().toString());
            } else {
                specialFreightRequest.weightCargo = defaults.weightCargo;
            }
            if (!TextUtils.isEmpty(residueParking.getText())) {
                specialFreightRequest.trunkLength = Double.parseDouble(residueParking.getText().toString());
            } else {
                specialFreightRequest.trunkLength = defaults.trunkLength;
            }
            if (!TextUtils.isEmpty(residueTrucks.getText())) {
                // Integer.valueOf rejects decimals, so "2.5" trucks shows the number toast, while
                // the length field accepts "2.5".
                specialFreightRequest.trunkCount = Integer.valueOf(residueTrucks.getText().toString());
            } else {
                specialFreightRequest.trunkCount = defaults.trunkCount;
            }
        } catch (NumberFormatException e) {
            showToast("请输入正确的数字");
            return false;
        }
        specialFreightRequest.discount = freightDiscount.getText().toString();
        specialFreightRequest.ifSlottingFee = noInFee.isChecked();
        specialFreightRequest.ifPickUpFee = noLoadFee.isChecked();
        specialFreightRequest.ifDeliveryFee = noDeliverFee.isChecked();
        specialFreightRequest.ifMonthlyStatement = canMonthBalance.isChecked();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BEGIN:
                    beginDist = (DistCell) data.getParcelableExtra("intent_object");
                    // The label shows the most specific named level: city plus district when both
                    // ids are set, the city alone when only the city id is set, otherwise the
                    // province. For example, city "A" with district "B" shows "AB".
                    if (StringUtils.isNotEmpty(beginDist.cityId)) {
                        if (StringUtils.isNotEmpty(beginDist.districtId)) {
                            specialOfferBegin.setText(beginDist.city + beginDist.district);
                        } else {
                            specialOfferBegin.setText(beginDist.city);
                        }
                    } else {
                        specialOfferBegin.setText(beginDist.province);
                    }
                    // originAddress copies the label text, so it follows the same
                    // city/district/province choice.
                    specialFreightRequest.originAddress = specialOfferBegin.getText().toString();
                    specialFreightRequest.originCityId = beginDist.getAddressId();
                    // Routes are rebuilt only when destinations already exist; otherwise the end
                    // branch builds them once it has an origin.
                    if (endDists.size() > 0) {
                        dealRouteList();
                    }
                    break;
                case REQUEST_END:
                    // Clearing before addAll makes a new selection replace the old one instead of
                    // adding to it.
                    endDists.clear();
                    ArrayList<DistCell> tmpList = data.getParcelableArrayListExtra("intent_object");
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer ids = new StringBuffer();
                    // Each destination adds its id plus "," and its city (or its province when it
                    // has no city id) plus "、". The last separator of each string is cut off
                    // afterwards, so ids 5 and 7 give "5,7".
                    for (DistCell distCell : tmpList) {
                        ids.append(distCell.getAddressId()).append(",");
                        if (StringUtils.isNotEmpty(distCell.cityId)) {
                            buffer.append(distCell.city);
                        } else {
                            buffer.append(distCell.province);
                        }
                        buffer.append("、");
                    }
                    // The substring drops the final one-character "、".
                    specialOfferEnd.setText(buffer.substring(0, buffer.length() - 1));
                    endDists.addAll(tmpList);
                    specialFreightRequest.targetCityNames = specialOfferEnd.getText().toString();
                    specialFreightRequest.targetCityIds = ids.substring(0, ids.length() - 1);
                    if (beginDist != null) {
                        dealRouteList();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one RouteBean per destination, pairing the shared origin's province, city and
     * district ids with that destination's ids. Each caller first checks that the other side has
     * already been chosen.
     */
    public void dealRouteList() {
        // Rebuild the routes from the current origin and destinations
        specialFreightRequest.routes.clear();
        for (DistCell endDist : endDists) {
            RouteBean routeBean = new RouteBean();
            routeBean.originProvinceId = beginDist.provinceId;
            routeBean.originCityId = beginDist.cityId;
            routeBean.originDistrictId = beginDist.districtId;
            routeBean.targetProvinceId = endDist.provinceId;
            routeBean.targetCityId = endDist.cityId;
            routeBean.targetDistrictId = endDist.districtId;
            specialFreightRequest.routes.add(routeBean);
        }
    }

    /**
     * 确认发布
     */
    private void showExitDialog() {
        // Nothing is sent until the user confirms; the loading indicator shown here is dismissed
        // in the "post" branches of responseCallBack.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "确认发布？", new DialogConfirmListener() {
            @Override
            public void onDialogConfirm(boolean isConfirm, Object object) {
                if (isConfirm) {
                    LogInfo.error(specialFreightRequest.toString());
                    showLoading();
                    postAuthorData("http://api.example/api/specialFreight", specialFreightRequest.toString(), new VolleyCallBack("post", PublishSpecialOfferActivity.this.responseCallBack));
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Handles all three requests. The tag given to each VolleyCallBack picks the branch, and a tag
     * with no matching case does nothing.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject resultJson, String code, String replyMessage) {
            switch (tag) {
                case "company":
                    CompanyUser companyUser = new Gson().fromJson(resultJson.get("content").getAsJsonObject(), CompanyUser.class);
                    // Stores the company id in the request as a string.
                    specialFreightRequest.companyId = companyUser.company.companyId + "";
                    break;
                case "trunk":
                    DriverItem trunkUser = new Gson().fromJson(resultJson.get("content").getAsJsonObject(), DriverItem.class);
                    // A driver whose reply has no truck leaves trunkId unset.
                    if (trunkUser.trunk != null) {
                        specialFreightRequest.trunkId = trunkUser.trunk.trunkId + "";
                    }
                    break;
                case "post":
                    dismissLoading();
                    SpecialFreight specialFreight = new Gson().fromJson(resultJson.get("content").getAsJsonObject(), SpecialFreight.class);
                    Bundle bundle = new Bundle();
                    // The success screen receives the new offer id and a two-element list holding
                    // the origin and only the first destination.
                    bundle.putInt("intent_flag", specialFreight.specialFreightId);
                    ArrayList<DistCell> tmpList = new ArrayList<>();
                    tmpList.add(beginDist);
                    tmpList.add(endDists.get(0));
                    bundle.putParcelableArrayList("intent_object", tmpList);
                    goToActivity(PublishSoSuccessActivity.class, bundle);
                    // Closes this form after starting the success screen.
                    onBackPressed();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String replyMessage) {
            // Only the publish request reacts to an empty reply; the "company" and "trunk" lookups
            // fall through here.
            switch (tag) {
                case "post":
                    dismissLoading();
                    showToast(replyMessage);
                    break;
            }

        }

        @Override
        public void onResponseOverDue(String tag, String code, String replyMessage) {
            // Dismisses the loading indicator for any tag, including lookups that never showed it.
            dismissLoading();
        }

        @Override
        public void onResponseError(String tag, String code, String replyMessage) {
            switch (tag) {
                case "post":
                    dismissLoading();
                    showToast(replyMessage);
                    break;
            }
        }
    };

}
