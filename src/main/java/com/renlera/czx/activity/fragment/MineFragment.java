/*
 * Shows the signed-in user's profile screen and sends each entry tap to another screen. The screen
 * includes the avatar, name, role, verification state and role-specific entries. The cached user
 * is drawn when the view is first created. Each onResume requests the account, and a successful
 * "user" response redraws through showUserInfo. showUserInfo also sends company, order-count and
 * business-card requests, and all their responses arrive at the one responseCallBack, keyed by
 * tag. Those responses set hasCompany, buyCard, hasCard and businessCard, which onViewClicked
 * reads later to pick a destination, so what a tap does depends on which responses have already
 * arrived.
 */
package com.renlera.czx.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyDetailH5Activity;
import com.renlera.czx.activity.CompanyIdentifyActivity;
import com.renlera.czx.activity.CreateBCardActivity;
import com.renlera.czx.activity.DriverIdentifySingleActivity;
import com.renlera.czx.activity.DriverOrderActivity;
import com.renlera.czx.activity.MessageCenterActivity;
import com.renlera.czx.activity.MineDynamicActivity;
import com.renlera.czx.activity.MineStarActivity;
import com.renlera.czx.activity.MineWalletActivity;
import com.renlera.czx.activity.ServiceCenterActivity;
import com.renlera.czx.activity.SettingActivity;
import com.renlera.czx.activity.TrunkDetailH5Activity;
import com.renlera.czx.activity.UserInfoActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.activity.WebBusinessCardActivity;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.response.BusinessCard;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.CompanyUser;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LogInfo;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.RoundImageView;
import com.renlera.lib.widget.TextViewPlus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_header)
    RoundImageView mineHeader;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_type)
    TextView mineType;
    @BindView(R.id.mine_auth)
    TextView mineAuth;
    @BindView(R.id.mine_flag)
    TextView mineFlag;
    @BindView(R.id.boss_order)
    LinearLayout bossOrder;
    @BindView(R.id.driver_order)
    LinearLayout driverOrder;
    @BindView(R.id.both_order)
    CardView bothOrder;
    @BindView(R.id.mine_car_set)
    TextViewPlus mineCarSet;
    @BindView(R.id.mine_company_set)
    TextViewPlus mineCompanySet;
    @BindView(R.id.cyd_tv)
    TextView cydTv;
    @BindView(R.id.fhd_tv)
    TextView fhdTv;
    UserInfo userInfo;
    Company company;
    TrunkInfo trunk;
    private boolean hasCompany = false;
    private boolean buyCard = false;
    private boolean hasCard = false;
    private BusinessCard businessCard;

    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls; only the first call inflates it, binds it and
        // runs initView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // A reused view can still be attached to the container from the last time, and Android
            // refuses to add a view that already has a parent, so it is detached before being
            // returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // The fields are bound again to the kept view, but initView is not rerun, so the
            // screen shows its last state until a response redraws it.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account is fetched again on every resume; the "user" tag sends the result to
        // showUserInfo.
        getAuthorData("https://api.service.example/api/account", null, new VolleyCallBack("user", responseCallBack));
    }

    /**
     * Every request in this class shares this callback; the tag given to each VolleyCallBack
     * selects the switch branch, and an unknown tag is ignored.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            switch (tag) {
                case "user":
                    userInfo = new Gson().fromJson(data.get("user").getAsJsonObject(), UserInfo.class);
                    showUserInfo(userInfo);
                    break;
                case "company":
                    // Nothing in this class sets hasCompany back to false. The company stored
                    // below is read back into company only on the next showUserInfo call.
                    hasCompany = true;
                    CompanyUser companyUser = new Gson().fromJson(data.getAsJsonObject("content"), CompanyUser.class);
                    sharedPref.setJsonInfo("user_company", companyUser.company);
                    break;
                case "order":
                    // Both counts are shown exactly as the server sends them.
                    cydTv.setText(data.get("shippingOrderNumber").getAsString());
                    fhdTv.setText(data.get("companyOrderNumber").getAsString());
                    break;
                case "cardorder":
                    // Only a successful card-order response sets this flag, and nothing here
                    // clears it.
                    buyCard = true;
                    break;
                case "cardinfo":
                    businessCard = new Gson().fromJson(data.get("content").getAsJsonObject(), BusinessCard.class);
                    hasCard = true;
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            // A no-data reply only logs for the two card tags and leaves every flag unchanged;
            // other tags are ignored.
            switch (tag) {
                case "cardorder":
                    LogInfo.error("无名片订单信息");
                    break;
                case "cardinfo":
                    LogInfo.error("无名片信息");
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            // Errors and expired replies only show the server message; no flag or field changes.
            showToast(msg);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }
    };

    private void initView() {
        // Cached data from preferences is shown at once, before any network reply; showUserInfo
        // handles a null cache.
        userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        showUserInfo(userInfo);
    }

    private void addViewListener() {
    }

    /**
     * One handler serves every listed view. The mine_extend and dealer_extend ids fall into an
     * empty case and do nothing.
     */
    @OnClick({R.id.user_info, R.id.mine_setting, R.id.mine_wallet, R.id.mine_extend, R.id.mine_dynamic,
            R.id.mine_star, R.id.mine_business_card, R.id.mine_car_set, R.id.mine_company_set, R.id.dealer_extend, R.id.mine_message,
            R.id.boss_order, R.id.driver_order, R.id.both_order, R.id.mine_service, 2131297063})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info:
                goToActivity(UserInfoActivity.class);
                break;
            case R.id.mine_message:
                goToActivity(MessageCenterActivity.class);
                break;
            case R.id.mine_wallet:
                goToActivity(MineWalletActivity.class);
                break;
            case R.id.mine_setting:
                goToActivity(SettingActivity.class);
                break;
            case R.id.mine_extend:
            case R.id.dealer_extend:
                break;
            case R.id.mine_star:
                goToActivity(MineStarActivity.class);
                break;
            case R.id.mine_dynamic:
                goToActivity(MineDynamicActivity.class);
                break;
            case R.id.mine_business_card:
                // Order of choice: an existing card opens by its id. Otherwise, a card order opens
                // card creation. Otherwise, if the user is known, the purchase page opens with
                // userId appended, e.g. userId 42 gives ".../payCard/42". With no user, the tap
                // does nothing.
                if (hasCard && businessCard != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_object", businessCard.businessCardId);
                    goToActivity(WebBusinessCardActivity.class, bundle);
                } else {
                    if (buyCard) {
                        goToActivity(CreateBCardActivity.class);
                    } else if (userInfo != null) {
                        WebBundle webBundle = new WebBundle();
                        webBundle.title = "购买名片";
                        webBundle.url = "http://h5.service.example/payCard/" + userInfo.userId;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("intent_object", webBundle);
                        goToActivity(WebActivity.class, bundle);
                    }
                }
                break;
            case R.id.mine_car_set:
                // trunk is only loaded for driver-role users in showUserInfo, so while it is null
                // the tap opens driver identification.
                if (trunk == null) {
                    goToActivity(DriverIdentifySingleActivity.class);
                } else {
                    WebBundle webBundle = new WebBundle();
                    webBundle.title = "车辆设置";
                    webBundle.url = "http://h5.service.example/trunk/" + trunk.trunkId;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent_object", webBundle);
                    goToActivity(TrunkDetailH5Activity.class, bundle);
                }
                break;
            case R.id.mine_company_set:
                // hasCompany comes from a successful "company" response. The URL joins the company
                // id and user id, e.g. companyId 7 and userId 42 give ".../company/7?userId=42".
                if (hasCompany) {
                    WebBundle webBundle = new WebBundle();
                    webBundle.title = "我的企业";
                    webBundle.url = "http://h5.service.example/company/" + company.companyId + "?userId=" + userInfo.userId;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent_object", webBundle);
                    goToActivity(CompanyDetailH5Activity.class, bundle);
                } else {
                    goToActivity(CompanyIdentifyActivity.class);
                }
                break;
            // The three order entries open the same screen; showUserInfo makes only one of them
            // visible for a given role.
            case R.id.both_order:
            case R.id.boss_order:
            case R.id.driver_order:
                goToActivity(DriverOrderActivity.class);
                break;
            case R.id.mine_service:
                goToActivity(ServiceCenterActivity.class);
                break;
        }
    }

    private void showUserInfo(UserInfo user) {
        // The company is re-read before the null check, so a call with a null user still refreshes
        // company.
        company = sharedPref.getJsonInfo("user_company", Company.class);
        if (user == null) {
            return;
        }
        // The user is written back to preferences so the next initView starts from the latest
        // account.
        sharedPref.setJsonInfo("user_info", user);
        if (!TextUtils.isEmpty(user.photo)) {
            try {
                // The default header image shows while loading and when loading fails; any
                // exception thrown here is printed rather than passed on.
                Glide.with(this).load(user.photo).apply(new RequestOptions().placeholder(R.mipmap.default_header)
                        .error(R.mipmap.default_header)).into(mineHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The nickname is used if it is non-empty; otherwise username is shown.
        mineName.setText(TextUtils.isEmpty(user.nickname) ? user.username : user.nickname);
        mineType.setText(user.type);
        // For a verified user the flag is hidden; for an unverified one it is shown next to the
        // "未认证" label.
        if (user.verify) {
            mineFlag.setVisibility(View.GONE);
            mineAuth.setText("已认证");
        } else {
            mineFlag.setVisibility(View.VISIBLE);
            mineAuth.setText("未认证");
        }

        // The role string picks the layout. "司机" shows car settings and driver orders and loads
        // trunk. "厂家" shows boss orders. Any other value, including null, shows both_order, and
        // every non-"司机" role gets company settings.
        if (user.type != null && user.type.equals("司机")) {
            mineCarSet.setVisibility(View.VISIBLE);
            mineCompanySet.setVisibility(View.GONE);
            driverOrder.setVisibility(View.VISIBLE);
            bossOrder.setVisibility(View.GONE);
            bothOrder.setVisibility(View.GONE);
            trunk = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
        } else {
            if ("厂家".equals(user.type)) {
                driverOrder.setVisibility(View.GONE);
                bossOrder.setVisibility(View.VISIBLE);
                bothOrder.setVisibility(View.GONE);
            } else {
                driverOrder.setVisibility(View.GONE);
                bossOrder.setVisibility(View.GONE);
                bothOrder.setVisibility(View.VISIBLE);
            }
            mineCarSet.setVisibility(View.GONE);
            mineCompanySet.setVisibility(View.VISIBLE);
            // Company and order-count requests go out only when a stored company exists; both send
            // the same params map, with companyId as a string.
            if (company != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("companyId", "" + company.companyId);
                getAuthorData("https://api.service.example/api/user/company", params, new VolleyCallBack("company", responseCallBack));
                getAuthorData("https://api.service.example/api/order-number", params, new VolleyCallBack("order", responseCallBack));
            }
        }
        // Both card requests go out for every role on every showUserInfo call with a non-null
        // user, including the call from initView.
        getAuthorData("https://api.service.example/api/user/business-card-order", null, new VolleyCallBack("cardorder", responseCallBack));
        getAuthorData("https://api.service.example/api/user/business-card", null, new VolleyCallBack("cardinfo", responseCallBack));
    }
}
