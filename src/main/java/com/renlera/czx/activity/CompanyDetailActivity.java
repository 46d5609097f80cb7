/*
 * Shows the signed-in user's company. Each resume fetches the company's details and, unless the
 * stored user type is "厂家", its routes. Both replies reach responseCallBack, keyed by tag. Details
 * fill the name, description, contact and address views. Route target ids are turned into place
 * names through the local province, city and district tables and shown in the description only
 * when the company has no main business. The company field starts as the copy stored in
 * preferences and is replaced by the server's copy. Its companyId is passed on by the click
 * handlers.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.CompanyUser;
import com.renlera.czx.response.UserInfo;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.DistrictDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.District;
import com.renlera.greendao.entity.Province;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.TextViewPlus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CompanyDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_description)
    TextView companyDescription;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.contact_mobile)
    TextViewPlus contactMobile;
    @BindView(R.id.company_news_label)
    TextView companyNewsLabel;
    @BindView(R.id.company_news_time)
    TextViewPlus companyNewsTime;
    @BindView(R.id.company_address)
    TextView companyAddress;
    /**
     * These DAOs are opened in initView and used only by getAddress for local lookups.
     */
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    /**
     * Read from preferences in initView; showCompanyInfo later swaps in the server copy, which
     * showCompanyRoutes and onViewClicked then read.
     */
    private Company company;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_companydetail);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        this.title.setText("我的企业");
        this.rightTv.setText("形象设置");
        this.rightTv.setVisibility(View.VISIBLE);

        this.provinceDao = DbManager.getDaoSession(this).getProvinceDao();
        this.cityDao = DbManager.getDaoSession(this).getCityDao();
        this.districtDao = DbManager.getDaoSession(this).getDistrictDao();

        company = sharedPref.getJsonInfo("user_company", Company.class);

    }

    @Override
    protected void onResume() {
        super.onResume();

        HashMap<String, String> params = new HashMap<>();
        // company must already be set by initView, since this runs on every resume, including the
        // first.
        params.put("companyId", company.companyId + "");
        getAuthorData("https://api.shipping.example/api/user/company", params, new VolleyCallBack("company", responseCallBack));

        String companyType = sharedPref.getJsonInfo("user_info", UserInfo.class).type;
        if (!"厂家".equals(companyType)) {
            HashMap<String, String> params2 = new HashMap<>();
            try {
                // The stored company is read again here; if that throws, the routes request is
                // still sent, just without a companyId.
                params2.put("companyId", sharedPref.getJsonInfo("user_company", Company.class).companyId + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            getAuthorData("https://api.shipping.example/api/routes", params2, new VolleyCallBack("route", responseCallBack));
        }
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String tag, JsonObject result, String code, String msg) {
            switch (tag) {
                case "company":
                    try {
                        JsonObject content = result.getAsJsonObject("content");
                        final Gson gson = new Gson();
                        // The reply's "content" object holds a CompanyUser, and only its company
                        // part is shown.
                        CompanyUser company = gson.fromJson(content, CompanyUser.class);
                        showCompanyInfo(company.company);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "route":
                    Gson gson = new Gson();
                    ArrayList<RouteBean> routes = gson.fromJson(result.getAsJsonArray("content"),
                            new TypeToken<ArrayList<RouteBean>>() {
                            }.getType());
                    // Routes are drawn only when the array parses to a non-null list; otherwise
                    // the description is left alone.
                    if (routes != null) {
                        showCompanyRoutes(routes);
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {

        }
    };

    /**
     * 展示企业运输路线信息
     *
     * @param routes
     */
    private void showCompanyRoutes(ArrayList<RouteBean> routes) {
        // Each buffer gets a comma before every entry, and substring(1) drops the first one.
        // Example: main routes A and B build ",A,B" and show "主营线路：A,B". Routes of any other type
        // are skipped.
        StringBuffer carTypeBuf = new StringBuffer();
        StringBuffer lineBuf = new StringBuffer();
        for (RouteBean route : routes) {
            if ("主营".equals(route.type)) {
                carTypeBuf.append(",");
                carTypeBuf.append(getAddress(route));
            } else if ("辐射".equals(route.type)) {
                lineBuf.append(",");
                lineBuf.append(getAddress(route));
            }
        }
        String line = "";
        if (carTypeBuf.length() > 0) {
            line += "主营线路：" + carTypeBuf.substring(1);
        }
        if (lineBuf.length() > 0) {
            line += "；辐射线路：" + lineBuf.substring(1);
        }
        // Shown only where showCompanyInfo has no main products to show.
        if (!TextUtils.isEmpty(line) && TextUtils.isEmpty(company.mainBusiness)) {
            companyDescription.setText(line);
        }

    }

    /**
     * 转换地址
     *
     * @param route
     * @return
     */
    private String getAddress(RouteBean route) {
        // Concatenates the province, city and district names with no separator. Each part is added
        // only when its id is non-empty and exactly one row matches, so all ids missing gives "".
        String add = "";
        if (!TextUtils.isEmpty(route.targetProvinceId)) {
            QueryBuilder<Province> qb1 = provinceDao.queryBuilder();
            qb1.where(ProvinceDao.Properties.Pid.eq(route.targetProvinceId));
            List<Province> c1 = qb1.list();
            if (c1 != null && c1.size() == 1) {
                add += c1.get(0).getName();
            }
        }

        if (!TextUtils.isEmpty(route.targetCityId)) {
            QueryBuilder<City> qb2 = cityDao.queryBuilder();
            qb2.where(CityDao.Properties.Cid.eq(route.targetCityId));
            List<City> c2 = qb2.list();
            if (c2 != null && c2.size() == 1) {
                add += c2.get(0).getName();
            }
        }

        if (!TextUtils.isEmpty(route.targetDistrictId)) {
            QueryBuilder<District> qb3 = districtDao.queryBuilder();
            qb3.where(DistrictDao.Properties.Did.eq(route.targetDistrictId));
            List<District> c3 = qb3.list();
            if (c3 != null && c3.size() == 1) {
                add += c3.get(0).getName();
            }
        }
        return add;
    }

    /**
     * 展示企业信息
     *
     * @param company
     */
    private void showCompanyInfo(Company company) {
        // Replacing the field here makes later clicks and route rendering use the server's values,
        // not the stored ones.
        this.company = company;

        companyName.setText(company.name);
        // With no main business, the description keeps whatever showCompanyRoutes wrote, so the
        // two replies can arrive in either order.
        if (!TextUtils.isEmpty(company.mainBusiness)) {
            setTextValue(companyDescription, "主营产品：" + company.mainBusiness);
        }
        // Assumes the reply always includes a user for the company.
        contactName.setText("联系人：" + company.user.nickname);
        contactMobile.setText(company.user.mobile);
        companyAddress.setText("地址：" + company.businessLicenseAddress);
        companyNewsLabel.setText(company.name + "动态");
        companyNewsTime.setText("最后更新两天前");
    }

    @OnClick({R.id.right_tv, R.id.company_main, R.id.company_children, R.id.staff_manager})
    public void onViewClicked(View view) {
        // Every target except company_main gets a bundle with the current company's companyId;
        // company_main is opened with no extras.
        Bundle bundle = new Bundle();
        bundle.putInt("intent_object", company.companyId);
        switch (view.getId()) {
            case R.id.right_tv:
                goToActivity(CompanyAlbumActivity.class, bundle);
                break;
            case R.id.staff_manager:
                goToActivity(CompanyStaffActivity.class, bundle);
                break;
            case R.id.company_main:
                goToActivity(CompanyShowActivity.class);
                break;
            case R.id.company_children:
                goToActivity(CompanyBranchActivity.class, bundle);
                break;
        }
    }

}
