/*
 * Drives the home screen: a grid of eight feature menu entries, a grid of recommended companies
 * fetched on every resume, a scrolling article ticker fed by an injected presenter, and a city
 * label. The view is inflated once and bound with ButterKnife; the presenter is injected in
 * onViewCreated before it is given this view and asked to load. Location fixes, city-picker
 * results and network replies all come back through callbacks that update the label, persist the
 * chosen City in sharedPref and refresh the recommendation list shared with the grid adapter.
 */
package com.renlera.czx.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.renlera.czx.PageRouter;
import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyHomeActivity;
import com.renlera.czx.activity.FindGoodsActivity;
import com.renlera.czx.activity.FindTrunksActivity;
import com.renlera.czx.activity.HomeMenuMoreActivity;
import com.renlera.czx.activity.PublishGoodsActivity;
import com.renlera.czx.activity.SearchActivity;
import com.renlera.czx.activity.SearchCompanyActivity;
import com.renlera.czx.activity.SearchLinesActivity;
import com.renlera.czx.activity.SearchLogisticsActivity;
import com.renlera.czx.activity.SpecialOfferActivity;
import com.renlera.czx.activity.SwitchCityNewActivity;
import com.renlera.czx.adapter.HomeGridAdapter;
import com.renlera.czx.adapter.HomeMenuAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.dagger.components.DaggerArticleComponent;
import com.renlera.czx.domain.model.Listable;
import com.renlera.czx.presentation.bean.article.Article;
import com.renlera.czx.presentation.bean.article.ArticleList;
import com.renlera.czx.presentation.presenter.article.ArticleArticleListListPresenterImpl;
import com.renlera.czx.presentation.view.article.IArticleListView;
import com.renlera.czx.request.LatlngRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.RecommendItem;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.BaiduLocManager;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.lib.listener.SingleClick;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.UnScrollGridView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzx.autoverticallibrary.bean.AutoVerticalViewData;
import com.lzx.autoverticallibrary.utils.AutoVerticalView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

public class HomeFragment extends BaseFragment implements
        IArticleListView {
    @BindView(R.id.home_city)
    TextView homeCity;
    @BindView(R.id.home_grid)
    UnScrollGridView homeGrid;
    @BindView(R.id.home_menu)
    UnScrollGridView homeMenu;
    @BindView(R.id.home_news_auto)
    AutoVerticalView homeNewsAuto;

    HomeMenuAdapter homeMenuAdapter;
    /**
     * Request code for the city picker, matched again in onActivityResult.
     */
    private final int GET_SWITCH_CITY = 1;
    /**
     * Labels and icons are parallel arrays read by HomeMenuAdapter at the same index; the click
     * listener switches on these exact label strings, so a renamed label must be renamed in its
     * case too, or its tap does nothing.
     */
    private String[] menuNames = new String[]{"专线查询", "厂家查询", "三方物流查询", "特价揽货", "我要发货", "我要找货", "我要找车", "更多"};
    private int[] menuIcons = new int[]{R.mipmap.search_line, R.mipmap.search_company, R.mipmap.search_third, R.mipmap.sale_product, R.mipmap.menu_deliver, R.mipmap.search_product, R.mipmap.search_car, R.mipmap.menu_more};

    /**
     * Login snapshots read from sharedPref; company is filled only by the menu click handler, so a
     * location fix that arrives before any menu tap is posted without companyId.
     */
    UserInfo user;
    Company company;
    TrunkInfo trunkInfo;
    private CityDao cityDao;

    @Inject
    ArticleArticleListListPresenterImpl mArticlesPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so inflation, adapters and listeners
        // are set up only the first time.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // A reused view may still be attached to its previous container; removing it first
            // lets the caller add it again, since Android refuses to add a view that already has a
            // parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
            // Binding again refreshes the view fields and the unbinder for this view lifetime.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run before the presenter is used below; until then mArticlesPresenter
        // is null.
        DaggerArticleComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        // The view is set before initialize so that loaded articles can reach onGet.
        mArticlesPresenter.setView(this);
        Listable listable = new Listable();
        listable.setId("13");
        mArticlesPresenter.initialize(listable);
    }


    private void addViewListener() {

        homeMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SingleClick
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped label, not the position, picks the destination.
                String item = homeMenuAdapter.getItem(position);
                // Login data is reread on every tap so the role checks below use whatever was
                // saved last.
                user = sharedPref.getJsonInfo("user_info", UserInfo.class);
                company = sharedPref.getJsonInfo("user_company", Company.class);
                trunkInfo = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
                switch (item) {
                    case "专线查询":
                        goToActivity(SearchLinesActivity.class);
                        break;
                    case "厂家查询":
                        // Return rather than break leaves after the toast without navigating; a
                        // null user passes every role check.
                        if (user != null && "司机".equals(user.type)) {
                            showToast("司机无法查询厂家");
                            return;
                        }
                        goToActivity(SearchCompanyActivity.class);
                        break;
                    case "三方物流查询":
                        goToActivity(SearchLogisticsActivity.class);
                        break;
                    case "我要发货":
                        if (user != null && "司机".equals(user.type)) {
                            showToast("司机无法发货");
                            return;
                        }
                        goToActivity(PublishGoodsActivity.class);
                        break;
                    case "我要找货":
                        goToActivity(FindGoodsActivity.class);
                        break;
                    case "我要找车":
                        if (user != null && "厂家".equals(user.type)) {
                            showToast("厂家无法查询车辆");
                            return;
                        }
                        goToActivity(FindTrunksActivity.class);
                        break;
                    case "更多":
                        goToActivity(HomeMenuMoreActivity.class);
                        break;
                    case "特价揽货":
                        goToActivity(SpecialOfferActivity.class);
                        break;
                }

            }
        });
        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The company is handed over through a static field, which must be set before the
                // activity starts; position indexes recommendItems, the list the grid adapter was
                // built with.
                Constants.company = recommendItems.get(position).company;
                goToActivity(CompanyHomeActivity.class);
            }
        });
    }

    private HomeGridAdapter homeGridAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Recommendations are refetched on every resume; the reply reaches responseCallBack under
        // the tag recommend.
        getAuthorData("http://api.service.example/api/recommends", null, new VolleyCallBack("recommend", responseCallBack));
    }

    private void initView() {

        homeGridAdapter = new HomeGridAdapter(getContext(), recommendItems);
        homeGrid.setAdapter(homeGridAdapter);
        homeMenuAdapter = new HomeMenuAdapter(getContext(), menuNames, menuIcons);
        homeMenu.setAdapter(homeMenuAdapter);
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);
        cityDao = DbManager.getDaoSession(getContext()).getCityDao();
        // With a saved city its name is shown and location still runs but leaves the label alone;
        // without one, the fix supplies both the label and the saved city.
        City city = sharedPref.getJsonInfo("user_city", City.class);
        if (city != null) {
            initLocationCity(false);
            homeCity.setText(city.getName());
        } else {
            initLocationCity(true);
        }
    }


    /**
     * home says whether a fix should set the label and the saved city; any successful fix is
     * stored and posted to the server either way.
     */
    private void initLocationCity(final boolean home) {

        BaiduLocManager.getInstance(getContext().getApplicationContext()).startLocation(new BaiduLocManager.OnLocationComplete() {

            @Override
            public void onLocationComplete(BDLocation location) {
                // only location types 61 and 161 are treated as a successful fix
                switch (location.getLocType()) {
                    case 61:
                    case 161:
                        sharedPref.setJsonInfo("baidu_location", location);
                        if (home) {
                            // The city name loses its 市 character before display and lookup, so
                            // 杭州市 becomes 杭州, which is then searched in the City table.
                            homeCity.setText(location.getCity().replace("市", ""));
                            searchCity(homeCity.getText().toString());
                        }
                        LatlngRequest request = new LatlngRequest(location.getLatitude(), location.getLongitude());

                        // Only a company snapshot taken on an earlier menu tap adds companyId.
                        if (company != null)
                            request.companyId = company.companyId;
                        postAuthorData("http://api.service.example/api/account/change-location", request.toString(), new VolleyCallBack("location", responseCallBack));
                        break;
                    default:
                        // Any other location type only shows a toast; nothing is saved or posted.
                        showToast("定位失败");
                }
            }
        });
    }

    /**
     * Refreshes only the cached user; the menu labels themselves are not changed.
     */
    public void initMenu() {
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);
    }

    @OnClick({R.id.home_city, R.id.right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_city:
                // The picked city comes back in onActivityResult under GET_SWITCH_CITY.
                goToActivityForResult(SwitchCityNewActivity.class, GET_SWITCH_CITY);
                break;
            case R.id.right_iv:
                goToActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * like is given the name with no wildcards, so only names matching that pattern as written are
     * found, and several matches resolve to the lowest pinyin. With no match nothing is saved and
     * any earlier user_city stays.
     */
    private void searchCity(String name) {

        QueryBuilder<City> qb = cityDao.queryBuilder();
        qb.where(CityDao.Properties.Name.like(name));
        qb.orderAsc(CityDao.Properties.Pinyin);
        List<City> list = qb.list();
        if (list != null && list.size() > 0) {
            City c = list.get(0);
            sharedPref.setJsonInfo("user_city", c);
        }
    }

    /**
     * Shared by the grid adapter, the grid click handler and the response callback; it is cleared
     * and refilled in place, never reassigned.
     */
    private ArrayList<RecommendItem> recommendItems = new ArrayList<>();

    /**
     * Replies are routed by tag: recommend updates the grid, while location replies only surface
     * as toasts in the failure cases.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String message) {
            switch (tag) {
                case "recommend":
                    recommendItems.clear();
                    Gson gson = new Gson();
                    JsonArray content = json.getAsJsonArray("content");
                    // A null parse result leaves the list empty, and the grid is still redrawn.
                    ArrayList<RecommendItem> items = gson.fromJson(content, new TypeToken<ArrayList<RecommendItem>>() {
                    }.getType());
                    if (items != null)
                        recommendItems.addAll(items);
                    homeGridAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // No data and errors both show the message and empty the grid, so stale
            // recommendations are not left on screen.
            showToast(message);
            switch (tag) {
                case "recommend":
                    recommendItems.clear();
                    homeGridAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
            switch (tag) {
                case "recommend":
                    recommendItems.clear();
                    homeGridAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // An expired reply only shows the message; the list is left as it was.
            showToast(message);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the city picker is handled; the name shown is also looked
        // up so the matching City is saved.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GET_SWITCH_CITY:
                    String object = data.getStringExtra("intent_object");
                    homeCity.setText(object);
                    searchCity(object);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGet(ArticleList articles) {
        // An empty list leaves the ticker unchanged.
        if (!articles.isEmpty()) {
            List<AutoVerticalViewData> viewDatas = new ArrayList<>();
            for (Article article : articles.getItems()) {
                // Each item is tagged 最新 and links to the article's detail page by its id.
                AutoVerticalViewData viewData = new AutoVerticalViewData("最新", article.getTitle(), "http://h5.service.example/article-detail/" + article.getId());
                viewDatas.add(viewData);
            }
            homeNewsAuto.setViews(viewDatas);
            // The click position indexes the same article list the items were built from, so both
            // keep the same order.
            homeNewsAuto.setOnItemClickListener(position -> PageRouter.Companion.openWeb(getContext(), articles.getItems().get(position).getTitle(), "http://h5.service.example/article-detail/" + articles.getItems().get(position).getId()));
        }
    }

    /**
     * Further pages are ignored; only the first load fills the ticker.
     */
    @Override
    public void onMore(ArticleList articles) {

    }
}
