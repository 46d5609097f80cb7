/*
 * Shows the "more" menu: three fixed grids built from local name and icon arrays, and a fourth
 * grid of service items fetched from the server. initView reads the stored user, company and trunk
 * records, sets the grid adapters and starts the service request, whose reply refills menuList
 * through responseCallBack. addViewListener gives the three fixed grids one shared click handler.
 * It picks a destination by the tapped item's name and checks the stored user type or company
 * before some destinations.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.MoreMenuAdapter;
import com.renlera.czx.adapter.ServiceMenuAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.MenuItem;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.UnScrollGridView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页菜单--更多
 */
public class HomeMenuMoreActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menu_enterprise)
    UnScrollGridView menuEnterprise;
    @BindView(R.id.menu_forgoods)
    UnScrollGridView menuForgoods;
    @BindView(R.id.menu_track)
    UnScrollGridView menuTrack;
    @BindView(R.id.menu_services)
    UnScrollGridView menuServices;

    /**
     * Null when no profile was stored; the click handler then lets the user through the type
     * checks.
     */
    private UserInfo user;

    /**
     * Each name array pairs by index with the icon array that follows it. The click handler
     * matches on these exact strings, so renaming an entry here needs the same change in the
     * switch.
     */
    private String[] enterpriseNames = new String[]{"专线查询", "厂家查询", "三方物流查询"};
    private int[] enterpriseIcons = new int[]{R.mipmap.search_line, R.mipmap.search_company, R.mipmap.search_third};

    private String[] forgoodsNames = new String[]{"我要找货", "特价揽货", "我要发货"};
    private int[] forgoodsIcons = new int[]{R.mipmap.search_product, R.mipmap.sale_product,
            R.mipmap.menu_deliver};

    private String[] trackNames = new String[]{"我要找车"};
    private int[] trackIcons = new int[]{R.mipmap.search_car};
    /**
     * Adapter over menuList, notified after each refill.
     */
    private ServiceMenuAdapter serviceMenuAdapter;

    /**
     * The "我要发货" entry opens only when this record is present.
     */
    private Company company;
    private TrunkInfo trunkInfo;
    /**
     * Refilled in place from the "menu" reply, so the adapter built over this list sees the new
     * items.
     */
    private List<MenuItem> menuList = new ArrayList<>();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_homemenumore);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("更多");
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);
        company = sharedPref.getJsonInfo("user_company", Company.class);
        trunkInfo = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);

        // Each fixed grid gets its own adapter over its pair of name and icon arrays.
        menuEnterprise.setAdapter(new MoreMenuAdapter(HomeMenuMoreActivity.this, enterpriseNames, enterpriseIcons));
        menuForgoods.setAdapter(new MoreMenuAdapter(HomeMenuMoreActivity.this, forgoodsNames, forgoodsIcons));
        menuTrack.setAdapter(new MoreMenuAdapter(HomeMenuMoreActivity.this, trackNames, trackIcons));

        serviceMenuAdapter = new ServiceMenuAdapter(getContext(), menuList);
        menuServices.setAdapter(serviceMenuAdapter);
        menuServices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The reply is handled by responseCallBack under the tag "menu".
        getData("http://api.app.example/page/services ", null, new VolleyCallBack("menu", responseCallBack));
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is cast to String, so the switch works
                // on the displayed name.
                String name = (String) parent.getAdapter().getItem(position);
                switch (name) {
                    case "专线查询":
                        goToActivity(SearchLinesActivity.class);
                        break;

                    case "厂家查询": {
                        // A missing user, or any user type other than "司机", opens the search; only
                        // that type gets a toast.
                        if (user == null || !"司机".equals(user.type))
                            goToActivity(SearchCompanyActivity.class);
                        else showToast("司机无法查询厂家");
                        break;
                    }

                    case "三方物流查询": {
                        goToActivity(SearchLogisticsActivity.class);
                        break;
                    }

                    case "特价揽货": {
                        goToActivity(SpecialOfferActivity.class);
                        break;
                    }

                    case "我要发货": {
                        // Publishing needs a stored company record; without one a toast is shown.
                        if (company != null) goToActivity(PublishGoodsActivity.class);
                        else showToast("企业未认证");
                        break;
                    }

                    case "我要找货": {
                        goToActivity(FindGoodsActivity.class);
                        break;
                    }
                    case "我要找车": {
                        // Same rule as the factory search, but here the type "厂家" is the one
                        // blocked.
                        if (user == null || !"厂家".equals(user.type))
                            goToActivity(FindTrunksActivity.class);
                        else showToast("厂家无法查询车辆");
                        break;
                    }
                    case "更多": {
                        goToActivity(HomeMenuMoreActivity.class);
                        break;
                    }
                }
            }
        };
        // All three grids can share the handler because it switches on the name, not on which grid
        // was tapped.
        menuEnterprise.setOnItemClickListener(itemClickListener);
        menuForgoods.setOnItemClickListener(itemClickListener);
        menuTrack.setOnItemClickListener(itemClickListener);
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String msg) {
            switch (tag) {
                case "menu": {
                    // Cleared before parsing, so a reply whose content parses to null leaves the
                    // service grid empty.
                    menuList.clear();
                    Gson gson = new Gson();
                    TypeToken<ArrayList<MenuItem>> typeToken = new TypeToken<ArrayList<MenuItem>>() {
                    };
                    // Gson turns the "content" element into MenuItem objects, using the TypeToken
                    // to keep the generic element type.
                    ArrayList<MenuItem> items = gson.fromJson(jsonObject.get("content"), typeToken.getType());
                    if (items != null) menuList.addAll(items);
                    serviceMenuAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        // No-data replies leave the service grid as it was.
        @Override
        public void onResponseNoData(String tag, String code, String msg) {

        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            // Error and onResponseOverDue replies show the server message whatever the tag.
            showToast(msg);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }
    };
}
