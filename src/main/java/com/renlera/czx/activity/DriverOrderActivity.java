/*
 * Shows the order summary screen. On start it reads the stored user, company and truck records,
 * chooses which order panels to show from the user's type, and requests per-status order counts
 * from the server under the tag "orderNumber". responseCallBack writes those counts into the
 * number labels. onViewClicked turns a tap on a panel entry into a status index, which
 * gotoDriverOrder or gotoBossOrder passes to DriverOrderListActivity or BossOrderListActivity. The
 * user type decides both which panels are visible and which list screen the two headers open.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.TextViewPlus;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class DriverOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.driver_order)
    LinearLayout driverOrder;
    @BindView(R.id.wait_back)
    TextViewPlus waitBack;
    @BindView(R.id.done_back)
    TextViewPlus doneBack;
    @BindView(R.id.boss_order)
    LinearLayout bossOrder;
    @BindView(R.id.my_bossorderlist)
    TextView deliverOrder;
    @BindView(R.id.my_orderlist)
    TextView takeOrder;
    @BindView(R.id.wait_loading_number)
    TextView wait_loading_number;
    @BindView(R.id.wait_unloading_number)
    TextView wait_unloading_number;
    @BindView(R.id.wait_pay_number)
    TextView wait_pay_number;
    @BindView(R.id.wait_comment_number)
    TextView wait_comment_number;
    @BindView(R.id.boss_loading_number)
    TextView boss_loading_number;
    @BindView(R.id.boss_tansport_number)
    TextView boss_tansport_number;
    @BindView(R.id.boss_pay_number)
    TextView boss_pay_number;
    @BindView(R.id.boss_comment_number)
    TextView boss_comment_number;
    /**
     * Loaded from sharedPref in initView and read again by the response callback and the click
     * handler; userInfo.type selects both the panels and the list targets.
     */
    UserInfo userInfo;
    Company company;
    TrunkInfo trunkInfo;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_driverorder);
    }

    @Override
    protected void initView() {
        super.initView();
        // The action bar title is blanked, and the title is shown in the layout's own title view
        // instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("我的运单");
        // The three records are read as JSON saved under these keys; company and trunkInfo may be
        // absent, and they are checked only where they are used.
        userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        company = sharedPref.getJsonInfo("user_company", Company.class);
        trunkInfo = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
        HashMap<String, String> params = new HashMap<>();
        // Driver users ("司机") see only the driver panel and its list header, and waitBack and
        // doneBack get the give_bill strings. A driver with a stored truck sends trunkId as the
        // filter; without one the params stay empty.
        if (userInfo.type != null && userInfo.type.equals("司机")) {
            takeOrder.setVisibility(View.VISIBLE);
            driverOrder.setVisibility(View.VISIBLE);
            deliverOrder.setVisibility(View.GONE);
            bossOrder.setVisibility(View.GONE);
            waitBack.setText(R.string.wait_give_bill);
            doneBack.setText(R.string.done_give_bill);
            if (trunkInfo != null) {
                params.put("trunkId", trunkInfo.trunkId + "");
            }
        } else {
            // Every non-driver user filters by companyId when a company is stored. "厂家" sees only
            // the boss panel, while any other type sees both panels with the list headers
            // relabelled "我的承运单" and "我的发货单".
            if (company != null) {
                params.put("companyId", company.companyId + "");
            }
            if ("厂家".equals(userInfo.type)) {
                takeOrder.setVisibility(View.GONE);
                driverOrder.setVisibility(View.GONE);
                deliverOrder.setVisibility(View.VISIBLE);
                bossOrder.setVisibility(View.VISIBLE);
            } else {
                takeOrder.setText("我的承运单");
                deliverOrder.setText("我的发货单");
                takeOrder.setVisibility(View.VISIBLE);
                driverOrder.setVisibility(View.VISIBLE);
                deliverOrder.setVisibility(View.VISIBLE);
                bossOrder.setVisibility(View.VISIBLE);
            }
            waitBack.setText(R.string.wait_get_bill);
            doneBack.setText(R.string.done_get_bill);
        }
        // The "orderNumber" tag passed here is what the callback's switch matches, so the two must
        // change together.
        getAuthorData("http://api.freight-app.example/api/order-number", params, new VolleyCallBack("orderNumber", responseCallBack));
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
    }

    /**
     * Set up as a field initializer, so it already exists when initView passes it to
     * VolleyCallBack.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            // Only the "orderNumber" tag is handled; any other tag is ignored.
            switch (tag) {
                case "orderNumber":
                    // The four shipping counts are always filled. Each key must be present in
                    // data, because get returns null for a missing key and getAsString on that
                    // null would throw.
                    wait_loading_number.setText(data.get("shippingOrderDaiZhangHuoNumber").getAsString());
                    wait_unloading_number.setText(data.get("shippingOrderDaiXieHuoNumber").getAsString());
                    wait_pay_number.setText(data.get("shippingOrderDaiShouKuanNumber").getAsString());
                    wait_comment_number.setText(data.get("shippingOrderDaiPingJiaNumber").getAsString());
                    // Company counts are written only for non-driver users, the same condition
                    // under which initView left the boss panel visible.
                    if (userInfo.type == null || !userInfo.type.equals("司机")) {
                        boss_pay_number.setText(data.get("companyOrderDaiFuKuanNumber").getAsString());
                        boss_loading_number.setText(data.get("companyOrderDaiZhuangHuoNumber").getAsString());
                        boss_tansport_number.setText(data.get("companyOrderYunShuZhongNumber").getAsString());
                        boss_comment_number.setText(data.get("companyOrderDaiPingJiaNumber").getAsString());
                    }
                    break;
            }

        }

        @Override
        public void onResponseNoData(String tag, String errorCode, String message) {
            showToast(message);
        }

        @Override
        public void onResponseError(String tag, String errorCode, String message) {
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String errorCode, String message) {
            showToast(message);
        }
    };

    /**
     * Maps each tapped entry to a status index for the list screen. Boss entries use 1 for pay, 2
     * for loading, 3 for transport and 4 for comment; driver entries use 1 for loading, 2 for
     * unloading, 3 for pay and 4 for comment. Index 0 opens the full list.
     */
    @OnClick({R.id.boss_comment, R.id.boss_loading, R.id.boss_pay, R.id.boss_tansport, R.id.my_bossorderlist, R.id.my_orderlist, R.id.wait_comment, R.id.wait_loading, R.id.wait_pay, R.id.wait_unloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boss_comment:
                gotoBossOrder(4);
                break;
            case R.id.boss_loading:
                gotoBossOrder(2);
                break;
            case R.id.boss_pay:
                gotoBossOrder(1);
                break;
            case R.id.boss_tansport:
                gotoBossOrder(3);
                break;
            // Both list headers route by user type: drivers get the driver list and "厂家" the boss
            // list, each with index 0. Any other type gets the list that matches the header, with
            // the header's text passed as intent_flag. For example, such a user tapping
            // my_bossorderlist opens BossOrderListActivity with 0 and "我的发货单".
            case R.id.my_bossorderlist:
                if ("司机".equals(userInfo.type))
                    gotoDriverOrder(0);
                else if ("厂家".equals(userInfo.type)) {
                    gotoBossOrder(0);
                } else
                    gotoBossOrder(0, "我的发货单");
                break;
            case R.id.my_orderlist:
                if ("司机".equals(userInfo.type))
                    gotoDriverOrder(0);
                else if ("厂家".equals(userInfo.type)) {
                    gotoBossOrder(0);
                } else
                    gotoDriverOrder(0, "我的承运单");
                break;
            case R.id.wait_comment:
                gotoDriverOrder(4);
                break;
            case R.id.wait_loading:
                gotoDriverOrder(1);
                break;
            case R.id.wait_pay:
                gotoDriverOrder(3);
                break;
            case R.id.wait_unloading:
                gotoDriverOrder(2);
                break;
        }
    }

    /**
     * Each overload puts the status under "intent_object"; the two-argument forms also add
     * "intent_flag", which only the mixed-role header taps send.
     */
    private void gotoDriverOrder(int intent_object) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_object", intent_object);
        goToActivity(DriverOrderListActivity.class, bundle);
    }

    private void gotoBossOrder(int intent_object) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_object", intent_object);
        goToActivity(BossOrderListActivity.class, bundle);
    }

    private void gotoDriverOrder(int intent_object, String intent_flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_object", intent_object);
        bundle.putString("intent_flag", intent_flag);
        goToActivity(DriverOrderListActivity.class, bundle);
    }

    private void gotoBossOrder(int intent_object, String intent_flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_object", intent_object);
        bundle.putString("intent_flag", intent_flag);
        goToActivity(BossOrderListActivity.class, bundle);
    }
}
