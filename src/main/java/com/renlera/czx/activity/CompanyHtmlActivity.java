/*
 * Shows a company profile with native views: its name, description, contact, address and a list of
 * branches. The company comes from the static Constants.company, and its fields are written to the
 * views once in initView. Each onResume fetches the company's routes and branches again. Branch
 * results replace the shared branches list that BranchCAdapter displays. Each route's province,
 * city and district ids are turned into names through the local greenDAO tables, and the result is
 * shown as a route summary only when the company has no main business text.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.BranchCAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.RouteBean;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.CompanyBranch;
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
import com.renlera.lib.widget.UnScrollListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CompanyHtmlActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_description)
    TextView companyDescription;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.contact_mobile)
    TextViewPlus contactMobile;
    @BindView(R.id.company_address)
    TextView companyAddress;
    @BindView(R.id.company_news_label)
    TextView companyNewsLabel;
    @BindView(R.id.company_news_time)
    TextViewPlus companyNewsTime;
    @BindView(R.id.company_children)
    UnScrollListView branchList;

    private Company company;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<CompanyBranch> branches = new ArrayList<>();
    private BranchCAdapter branchAdapter;
    /**
     * These three DAOs are set in initView and used only by getAddress to turn route target ids
     * into region names.
     */
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_companyhtml);
        company = Constants.company;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Each DAO comes from the same DbManager session source for this activity.
        provinceDao = DbManager.getDaoSession(CompanyHtmlActivity.this).getProvinceDao();
        cityDao = DbManager.getDaoSession(CompanyHtmlActivity.this).getCityDao();
        districtDao = DbManager.getDaoSession(CompanyHtmlActivity.this).getDistrictDao();
        showCompanyInfo(company);
        branchAdapter = new BranchCAdapter(this, branches);
        branchList.setAdapter(branchAdapter);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground, so routes and branches are
        // re-fetched every time; both replies come back through responseCallBack, keyed by "route"
        // or "list".
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", "" + company.companyId);
        getAuthorData("http://api.portal.example/api/routes", map, new VolleyCallBack("route", responseCallBack));
        // The {id} placeholder is replaced in the path, so companyId 42 gives /company/42/branches
        // with no query parameters.
        getAuthorData("http://api.portal.example/api/company/{id}/branches".replace("{id}", "" + company.companyId), null, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String action, JsonObject jsonObject, String code, String msg) {
            Gson gson;
            switch (action) {
                case "route":
                    gson = new Gson();
                    // The "content" array is parsed into route beans; a null result is skipped, so
                    // the description is left as it was.
                    ArrayList<RouteBean> routeBeans = gson.fromJson(jsonObject.getAsJsonArray("content"), new TypeToken<ArrayList<RouteBean>>() {
                    }.getType());
                    if (routeBeans != null) showCompanyRoutes(routeBeans);
                    break;
                case "list":
                    // Clearing before parsing means a reply whose content parses to null leaves
                    // the list empty instead of holding stale rows.
                    branches.clear();
                    gson = new Gson();
                    ArrayList<CompanyBranch> list = gson.fromJson(jsonObject.getAsJsonArray("content"), new TypeToken<ArrayList<CompanyBranch>>() {
                    }.getType());
                    if (list != null) branches.addAll(list);
                    // The refresh runs even when nothing was added, so an emptied list is also
                    // shown.
                    branchAdapter.notifyDataSetChanged();
                    break;
            }
        }

        // A no-data reply changes nothing, so branches and description keep their previous values.
        @Override
        public void onResponseNoData(String action, String code, String msg) {
        }

        @Override
        public void onResponseError(String action, String code, String msg) {
            showToast(msg);
        }

        @Override
        public void onResponseOverDue(String action, String code, String msg) {
            showToast(msg);
        }
    };

    /**
     * Builds comma-joined name lists for main ("主营") and radiating ("辐射") routes, ignoring any
     * other type; each name is added after a leading comma, which substring(1) removes. For main
     * routes A and B and radiating route C the text becomes "主营线路：A,B；辐射线路：C".
     */
    private void showCompanyRoutes(ArrayList<RouteBean> lines) {
        StringBuffer main = new StringBuffer(), sp = new StringBuffer();
        for (RouteBean routeBean : lines) {
            if ("主营".equals(routeBean.type)) {
                main.append(",");
                main.append(getAddress(routeBean));
            } else if ("辐射".equals(routeBean.type)) {
                sp.append(",");
                sp.append(getAddress(routeBean));
            }
        }
        String line = "";
        if (main.length() > 0) line += "主营线路：" + main.substring(1);
        if (sp.length() > 0)
            line += ("；辐射线路：" + sp.substring(1));
        // The route summary is written only when mainBusiness is empty, so the main-products text
        // set in showCompanyInfo takes priority.
        if (!TextUtils.isEmpty(line) && TextUtils.isEmpty(company.mainBusiness))
            companyDescription.setText(line);
    }

    /**
     * Joins the province, city and district names with no separator, so province X and city Y give
     * "XY". A level is queried only when its id is non-empty and added only when exactly one row
     * matches, so zero or duplicate matches skip it; the result is "" if nothing resolves.
     */
    private String getAddress(RouteBean routeBean) {
        String address = "";
        if (!TextUtils.isEmpty(routeBean.targetProvinceId)) {
            QueryBuilder<Province> queryBuilder = provinceDao.queryBuilder();
            queryBuilder.where(ProvinceDao.Properties.Pid.eq(routeBean.targetProvinceId));
            List<Province> list = queryBuilder.list();
            if (list != null && list.size() == 1) address += list.get(0).getName();
        }
        if (!TextUtils.isEmpty(routeBean.targetCityId)) {
            QueryBuilder<City> queryBuilder = cityDao.queryBuilder();
            queryBuilder.where(CityDao.Properties.Cid.eq(routeBean.targetCityId));
            List<City> list = queryBuilder.list();
            if (list != null && list.size() == 1) address += list.get(0).getName();
        }
        if (!TextUtils.isEmpty(routeBean.targetDistrictId)) {
            QueryBuilder<District> queryBuilder = districtDao.queryBuilder();
            queryBuilder.where(DistrictDao.Properties.Did.eq(routeBean.targetDistrictId));
            List<District> list = queryBuilder.list();
            if (list != null && list.size() == 1) address += list.get(0).getName();
        }
        return address;
    }

    private void showCompanyInfo(Company company) {
        // When called from initView this sets the same object the field already holds.
        this.company = company;
        companyName.setText(company.name);
        if (!TextUtils.isEmpty(company.mainBusiness))
            setTextValue(companyDescription, "主营产品：" + company.mainBusiness);
        // Without a user, the contact name and mobile views keep their text from the layout.
        if (company.user != null) {
            contactName.setText("联系人：" + company.user.nickname);
            contactMobile.setText(company.user.mobile);
        }
        // String concatenation turns a null businessLicenseAddress into the text "null" after the
        // label.
        companyAddress.setText("地址：" + company.businessLicenseAddress);
        companyNewsLabel.setText(company.name + "动态");
        // A fixed text, not computed from any company data.
        companyNewsTime.setText("最后更新两天前");
    }
}
