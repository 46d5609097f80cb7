/*
 * Shows a paged list of companies in the category "专线", filtered by origin and target city,
 * keyword and sort order, and opens a company's page on tap. setLayoutView reads the intent extras
 * and initView sets up the list and the city labels. requestData sends the shared params map for
 * the current page, and responseCallBack fills or empties companyInfos depending on page. The city
 * popups, the sort popup and the refresh listener all change params and page and then call
 * requestData again. Filters therefore accumulate in params across requests. Tapping a company
 * either opens it directly or fetches its details first, sometimes after a confirmation dialog.
 */
package com.renlera.czx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.renlera.czx.R;
import com.renlera.czx.adapter.CompanyInfoAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.Company;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.NewCityPopWindowAddAllArea;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.czx.widget.SortPopWindow;
import com.renlera.greendao.entity.City;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专线查询
 */
public class SearchLinesActivity extends BaseActivity {
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_begin_iv)
    ImageView titleBeginIv;
    @BindView(R.id.title_order_iv)
    ImageView titleOrderIv;
    @BindView(R.id.title_begin)
    TextView titleBegin;
    @BindView(R.id.title_order)
    TextView titleOrder;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.condition)
    LinearLayout condition;
    @BindView(R.id.title_end)
    TextView titleEnd;
    @BindView(R.id.title_end_iv)
    ImageView titleEndIv;

    /**
     * Backed by companyInfos itself, so the list is changed in place and followed by
     * notifyDataSetChanged.
     */
    private CompanyInfoAdapter companyInfoAdapter;

    private List<Company> companyInfos = new ArrayList<>();

    /**
     * Query parameters reused by every list request. A key stays until it is overwritten or
     * removed, so a chosen city or sort survives refreshes and paging.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Zero-based page index. Page 0 replaces the list, higher pages append to it, and a failed
     * later page is stepped back.
     */
    private int page = 0;
    private SortPopWindow sortPopWindow;
    private String keyword;

    private NewCityPopWindowAddAllArea beginCityPopWindow;
    private NewCityPopWindowAddAllArea endCityPopWindow;
    /**
     * Last location stored in preferences; it is used only by the distance sort and may be null.
     */
    private BDLocation location;

    /**
     * Ids passed in the intent; 0 means the caller gave none.
     */
    private int originCityId;
    private int originProvinceId;
    private int targetCityId;
    private int targetProvinceId;
    private String originCityName;
    private String targetCityName;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);

        setContentView(R.layout.activity_searchlines);
        // Missing int extras read as 0 and missing names as null, which the nonzero checks below
        // rely on.
        originCityId = getIntent().getIntExtra("originCityId", 0);
        originCityName = getIntent().getStringExtra("originCityName");
        originProvinceId = getIntent().getIntExtra("originProvinceId", 0);
        targetCityId = getIntent().getIntExtra("targetCityId", 0);
        targetCityName = getIntent().getStringExtra("targetCityName");
        targetProvinceId = getIntent().getIntExtra("targetProvinceId", 0);
        keyword = getIntent().getStringExtra("intent_keyword");
    }

    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("专线查询");

        location = sharedPref.getJsonInfo("baidu_location",
                BDLocation.class);

        companyInfoAdapter = new CompanyInfoAdapter(this, companyInfos);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(companyInfoAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(
                SearchLinesActivity.this, 1,
                8.0f, 0));

        // The stored user city is the default origin. Only its city id goes into params, and an
        // origin passed in the intent later overrides both the label and the id.
        City dCity = sharedPref.getJsonInfo("user_city", City.class);
        if (dCity != null) {
            titleBegin.setText(dCity.getName());
            params.put("originCityId", "" + dCity.getCid());
        }

        if (originCityId != 0) {
            titleBegin.setText(originCityName);
        }

        if (targetCityId != 0) {
            titleEnd.setText(targetCityName);
        }
    }

    @Override
    protected void requestData() {
        super.requestData();

        // category and page are rewritten on every call, while the other keys carry over from
        // earlier requests.
        params.put("category", "专线");
        params.put("page", "" + page);

        // "q" is added only for a non-empty keyword, and nothing removes it afterwards.
        if (keyword != null && !keyword.equals(""))
            params.put("q", keyword);

        // Nonzero intent ids are written once and then cleared, so an origin or target chosen
        // in the city popups is kept.
        if (originCityId != 0) {
            params.put("originCityId", "" + originCityId);
            params.put("originProvinceId", "" + originProvinceId);
            originCityId = 0;
        }

        if (targetCityId != 0) {
            params.put("targetCityId", "" + targetCityId);
            params.put("targetProvinceId", "" + targetProvinceId);
            targetCityId = 0;
        }

        // Logs the assembled parameters as a query string before sending.
        LogInfo.error(getParamsToUrl(params));

        // The "list" action tag routes the reply to the list branches of responseCallBack.
        getAuthorData("https://api.zxapp.example/api/companies", params, new VolleyCallBack(
                "list", responseCallBack));
    }

    /**
     * Shared by the list request and the per-company "see" request; the action string passed to
     * VolleyCallBack selects the branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String action, JsonObject jsonObject,
                                      String code, String message) {
            switch (action) {
                case "list":
                    try {
                        // Only the first page clears old rows. For example, a successful page 2
                        // appends its rows after those already loaded from pages 0 and 1.
                        if (page == 0) {
                            companyInfos.clear();
                        }

                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);

                        // Parses the "content" array into Company objects. A null result adds
                        // nothing, and any exception is printed and the rest of this branch is
                        // skipped.
                        ArrayList<Company> companies = new Gson()
                                .fromJson(jsonObject.getAsJsonArray("content"),
                                        new TypeToken<ArrayList<Company>>() {
                                        }.getType());
                        if (companies != null) {
                            companyInfos.addAll(companies);
                        }
                        companyInfoAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // The fetched details replace Constants.company before CompanyHomeActivity is
                // opened.
                case "see":
                    Constants.company = new Gson().fromJson(jsonObject.getAsJsonObject("content"),
                            Company.class);
                    goToActivity(CompanyHomeActivity.class);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String action, String code, String message) {
            switch (action) {
                case "list":
                    try {
                        // An empty later page only marks the list as having no more data. An empty
                        // first page switches the loading view's state and clears the rows.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);

                            slipLoadLayout.onLoadingComplete(true);

                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // For the "see" request, an empty reply just shows the server message.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String action, String code, String message) {
            switch (action) {
                case "list":
                    try {
                        // A failed later page keeps the rows shown and steps the page back.
                        if (page > 0) {
                            // For example, a failed load of page 3 returns page to 2, so the next
                            // load-more asks for page 3 again.
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                            break;
                        }
                        slipLoadingView.setLoadingState(4);
                        slipLoadLayout.onLoadingComplete(false);

                        // A failed first-page request empties the list.
                        companyInfos.clear();
                        companyInfoAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String action, String code, String message) {
            // Any action that gets an overdue reply only shows the server message; the list is
            // left as it is.
            showToast(message);
        }
    };

    @Override
    protected void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh restarts at page 0 and clears the no-more-data flag, so load-more works
                // again after the end was reached.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // The page is advanced before the request; onResponseError undoes this if the
                // request fails.
                page++;
                requestData();
            }
        });

        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {
            @Override
            public void onItemClick(int i, final Company company) {
                // Set before either path; on the fetch path it is replaced by the full details
                // when the "see" reply succeeds.
                Constants.company = company;
                // Companies with ifFavorite open without any request or dialog.
                if (company.ifFavorite) {
                    goToActivity(CompanyHomeActivity.class);
                } else {
                    // When "not_notice" is set, the details are fetched straight away and the
                    // PaySeeDialog is skipped.
                    if (sharedPref.getBoolean("not_notice")) {
                        getAuthorData("https://api.zxapp.example/api/company/" + company.companyId, null,
                                new VolleyCallBack("see", responseCallBack));
                    } else {
                        new PaySeeDialog(mContext, R.string.pay_see_notice, new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean result, Object object) {
                                if (result) {
                                    // Stores the dialog's returned flag under "not_notice", so a
                                    // true value skips the dialog on later taps.
                                    sharedPref.setBoolean("not_notice", (Boolean) object);
                                    getAuthorData("https://api.zxapp.example/api/company/" + company.companyId, null,
                                            new VolleyCallBack("see", responseCallBack));
                                }
                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onItemOpera(String s, int i, Company company) {

            }
        });
    }

    @OnClick({R.id.right_search, R.id.right_share, R.id.begin_city, R.id.end_city, R.id.order_by})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_city:
                // Each popup is created once, on first tap, and reused; its listeners are attached
                // only at creation.
                if (beginCityPopWindow == null) {
                    beginCityPopWindow = new NewCityPopWindowAddAllArea(SearchLinesActivity.this);
                    beginCityPopWindow.setCityChoiceListener(new NewCityPopWindowAddAllArea.CityChoiceListener() {
                        @Override
                        public void onCityChoice(City city) {
                            titleBegin.setText(city.getName());
                            beginCityPopWindow.dismiss();

                            // An id of 0 is sent as an empty value instead of "0". For example, a
                            // choice with pid 5 and cid 0 sends originProvinceId=5 and
                            // originCityId empty.
                            if (city.getPid() == 0)
                                params.put("originProvinceId", "");
                            else
                                params.put("originProvinceId", "" + city.getPid());

                            if (city.getCid() == 0)
                                params.put("originCityId", "");
                            else
                                params.put("originCityId", "" + city.getCid());

                            // Resetting to page 0 makes the new filter replace the current rows
                            // instead of appending to them.
                            page = 0;
                            requestData();
                        }
                    });
                    // Runs however the popup closes, whether after a choice or by an outside tap.
                    // It restores the gray label and icon and hides the mask.
                    beginCityPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            titleBegin.setTextColor(Color.parseColor("#212121"));
                            titleBeginIv.setImageResource(R.mipmap.icon_spinner_gray);

                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                // Highlights the label and icon in blue while the popup is open, and shows the
                // mask view.
                titleBegin.setTextColor(Color.parseColor("#059CFF"));
                titleBeginIv.setImageResource(R.mipmap.icon_spinner_blue);
                beginCityPopWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.end_city:
                if (endCityPopWindow == null) {
                    endCityPopWindow = new NewCityPopWindowAddAllArea(SearchLinesActivity.this);
                    endCityPopWindow.setCityChoiceListener(new NewCityPopWindowAddAllArea.CityChoiceListener() {
                        @Override
                        public void onCityChoice(City city) {
                            titleEnd.setText(city.getName());
                            endCityPopWindow.dismiss();

                            // Same mapping as for the origin: an id of 0 is sent as an empty
                            // value.
                            if (city.getPid() == 0)
                                params.put("targetProvinceId", "");
                            else
                                params.put("targetProvinceId", "" + city.getPid());

                            if (city.getCid() == 0)
                                params.put("targetCityId", "");
                            else
                                params.put("targetCityId", "" + city.getCid());

                            page = 0;
                            requestData();
                        }
                    });
                    endCityPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            titleEnd.setTextColor(Color.parseColor("#212121"));
                            titleEndIv.setImageResource(R.mipmap.icon_spinner_gray);

                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                titleEnd.setTextColor(Color.parseColor("#059CFF"));
                titleEndIv.setImageResource(R.mipmap.icon_spinner_blue);
                endCityPopWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.order_by:
                // Built from the sort_array resource; the click handler below matches on the item
                // text, not on its position.
                if (sortPopWindow == null) {
                    sortPopWindow = new SortPopWindow(SearchLinesActivity.this,
                            getResources().getStringArray(R.array.sort_array));
                    sortPopWindow.setClickListener(new SortPopWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(String sortName, int position) {
                            titleOrder.setText(sortName);
                            sortPopWindow.dismiss();

                            // "人气" and "推荐" set a descending sort key and remove lat and lng. "距离"
                            // adds coordinates only when a location is known and leaves any
                            // earlier sort key in place. Any other name leaves params unchanged,
                            // but the list still reloads from page 0.
                            switch (sortName) {
                                case "人气":
                                    params.remove("lat");
                                    params.remove("lng");
                                    params.put("sort", "visitCount,desc");
                                    break;
                                case "推荐":
                                    params.remove("lat");
                                    params.remove("lng");
                                    params.put("sort", "topTime,desc");
                                    break;
                                case "距离":
                                    if (location != null) {
                                        params.put("lng", "" + location.getLongitude());
                                        params.put("lat", "" + location.getLatitude());
                                    }
                                    break;
                            }
                            page = 0;
                            requestData();
                        }
                    });
                    sortPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            titleOrder.setTextColor(Color.parseColor("#212121"));
                            titleOrderIv.setImageResource(R.mipmap.icon_spinner_gray);

                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                titleOrder.setTextColor(Color.parseColor("#059CFF"));
                titleOrderIv.setImageResource(R.mipmap.icon_spinner_blue);
                // The x offset is the screen width minus 120dp, which puts the popup's left edge
                // 120dp from the right edge. For example, at 1080px wide and density 3 the offset
                // is 1080 − 360 = 720px.
                sortPopWindow.showAsDropDown(condition, AppUtils.getDisplayMetrics
                        (SearchLinesActivity.this).widthPixels - AppUtils.dp2px(SearchLinesActivity.this, 120), 0);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.right_search:
                // Opens YbSearchLineActivity with no extras passed from this screen.
                goToActivity(YbSearchLineActivity.class);
                break;
        }
    }
}
