/*
 * Lists third-party logistics companies in pages from the companies endpoint and lets the user
 * filter them by origin city, target city and sort order. Every filter writes into the shared
 * params map, resets page to zero and calls requestData again, so each request carries all filters
 * chosen so far. Responses come back through one callback object and are routed by tag: "list"
 * fills or extends the adapter's list, and "see" loads one company's details. A clicked company is
 * put in Constants.company before CompanyHomeActivity is opened, and that screen reads it from
 * there. Refresh and load-more move the page counter, and the callbacks undo or keep that change
 * depending on the result.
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

public class SearchLogisticsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;
    @BindView(R.id.title_begin)
    TextView titleBegin;
    @BindView(R.id.title_end)
    TextView titleEnd;
    @BindView(R.id.title_order)
    TextView titleOrder;
    @BindView(R.id.condition)
    LinearLayout condition;
    @BindView(R.id.title_begin_iv)
    ImageView titleBeginIv;
    @BindView(R.id.title_end_iv)
    ImageView titleEndIv;
    @BindView(R.id.title_order_iv)
    ImageView titleOrderIv;
    @BindView(R.id.mask_view)
    View maskView;
    /**
     * Search text taken from the intent. It is sent as "q" only when it is neither null nor empty.
     */
    private String keyword;
    /**
     * Read from preferences in initView and may be null, in which case the distance sort adds no
     * coordinates.
     */
    private BDLocation location;
    private CompanyInfoAdapter companyInfoAdapter;
    private List<Company> companyInfos = new ArrayList<>();
    private SortPopWindow sortPopWindow;
    private NewCityPopWindowAddAllArea beginCityPopWindow, endCityPopWindow;
    /**
     * Keys are never cleared between requests, so a filter stays in effect until it is
     * overwritten. Only lat and lng are ever removed.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Zero-based page index. Page 0 means the list is replaced, and any higher page means rows are
     * appended.
     */
    private int page = 0;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        // The layout is set here, before the views are used in initView.
        setContentView(R.layout.activity_searchlogistics);
        keyword = getIntent().getStringExtra("intent_keyword");
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar must be installed as the action bar first, or getSupportActionBar returns
        // null on the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("三方物流查询");
        location = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
        companyInfoAdapter = new CompanyInfoAdapter(this, companyInfos);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(companyInfoAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);
        // A saved user city fills in the origin filter, so the first request is already limited to
        // that city.
        City city = sharedPref.getJsonInfo("user_city", City.class);
        if (city != null) {
            titleBegin.setText(city.getName());
            params.put("originProvinceId", "" + city.getPid());
            params.put("originCityId", "" + city.getCid());
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // category and page are written on every call, so a new page number always replaces the
        // previous one.
        params.put("category", "三方物流");
        params.put("page", "" + page);
        if (keyword != null && !keyword.equals("")) {
            params.put("q", keyword);
        }
        // The "list" tag sends the response to the list branches of responseCallBack.
        getAuthorData("https://api.sample-host.example/api/companies", params, new VolleyCallBack("list", responseCallBack));
    }

    @Override
    protected void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A refresh starts again from page 0 and clears the no-more-data flag, so
                // load-more works again after the end was reached.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // The page is advanced before the request. A failed request steps it back; an empty
                // result does not.
                page++;
                requestData();
            }
        });
        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {

            @Override
            public void onItemClick(int pos, final Company obj) {
                // The clicked company is stored before either path, so CompanyHomeActivity has it
                // even when the detail request replaces it later.
                Constants.company = obj;
                if (obj.ifFavorite) {
                    goToActivity(CompanyHomeActivity.class);
                } else {
                    if (sharedPref.getBoolean("not_notice")) {
                        // When the user has chosen not to be asked again, details are requested at
                        // once. Otherwise the dialog runs first.
                        getAuthorData("https://api.sample-host.example/api/company/" + obj.companyId, null, new VolleyCallBack("see", responseCallBack));
                    } else {
                        new PaySeeDialog(mContext, R.string.pay_see_notice, new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean isAgree, Object value) {
                                if (isAgree) {
                                    // The dialog's value is cast to Boolean and saved as
                                    // not_notice, so a checked option skips the dialog on later
                                    // clicks. A declined dialog sends nothing.
                                    sharedPref.setBoolean("not_notice", (Boolean) value);
                                    getAuthorData("https://api.sample-host.example/api/company/" + obj.companyId, null, new VolleyCallBack("see", responseCallBack));
                                }
                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onItemOpera(String type, int pos, Company obj) {

            }
        });
    }

    /**
     * One instance serves both the list and detail requests, and the tag passed with each request
     * selects the branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Only the first page clears the list. For example, page 0 returning 10
                        // rows and then page 1 returning 10 more leaves 20 rows.
                        if (page == 0) {
                            companyInfos.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        ArrayList<Company> temp = new Gson().fromJson(content.getAsJsonArray("content"), new TypeToken<ArrayList<Company>>() {
                        }.getType());
                        // A null parse result adds nothing, but the adapter is still notified. Any
                        // exception is only printed.
                        if (temp != null) {
                            companyInfos.addAll(temp);
                        }
                        companyInfoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "see":
                    // The detail object replaces the company stored at click time before the next
                    // screen opens.
                    Constants.company = new Gson().fromJson(content.getAsJsonObject("content"), Company.class);
                    goToActivity(CompanyHomeActivity.class);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // An empty later page marks the end of the data and keeps the rows already
                        // shown. An empty first page clears the list.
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
                // Other tags, such as "see", show the server's message.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // A first-page error empties the list. A failed load-more keeps the loaded rows
                        // and steps the page back.
                        slipLoadLayout.onLoadingComplete(false);
                        if (page == 0) {
                            slipLoadingView.setLoadingState(4);
                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
                        } else {
                            // For example, if page 2 fails, page goes back to 1, so the next
                            // load-more asks for page 2 again.
                            page--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // Handled the same way for every tag: only the message is shown, and the list and
            // loading views are left as they are.
            showToast(message);
        }
    };

    @OnClick({R.id.right_search, R.id.right_share, R.id.begin_city, R.id.end_city, R.id.order_by})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_city:
                if (beginCityPopWindow == null) {
                    beginCityPopWindow = new NewCityPopWindowAddAllArea(this);
                    beginCityPopWindow.setCityChoiceListener(new NewCityPopWindowAddAllArea.CityChoiceListener() {
                        @Override
                        public void onCityChoice(City city) {
                            titleBegin.setText(city.getName());
                            beginCityPopWindow.dismiss();
                            // An id of 0 is sent as an empty string rather than removing the key.
                            // For example, pid 5 with cid 0 gives originProvinceId "5" and
                            // originCityId "".
                            if (city.getPid() == 0) {
                                params.put("originProvinceId", "");
                            } else {
                                params.put("originProvinceId", "" + city.getPid());
                            }
                            if (city.getCid() == 0) {
                                params.put("originCityId", "");
                            } else {
                                params.put("originCityId", "" + city.getCid());
                            }
                            // A new filter restarts from page 0 and clears the end-of-data flag,
                            // so the list is replaced and not appended.
                            page = 0;
                            slipLoadLayout.setNoMoreData(false);
                            requestData();
                        }
                    });
                    beginCityPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            titleBegin.setTextColor(Color.parseColor("#212121"));
                            titleBeginIv.setImageResource(R.mipmap.icon_spinner_gray);
                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                titleBegin.setTextColor(Color.parseColor("#059CFF"));
                titleBeginIv.setImageResource(R.mipmap.icon_spinner_blue);
                beginCityPopWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.end_city:
                if (endCityPopWindow == null) {
                    endCityPopWindow = new NewCityPopWindowAddAllArea(this);
                    endCityPopWindow.setCityChoiceListener(new NewCityPopWindowAddAllArea.CityChoiceListener() {
                        @Override
                        public void onCityChoice(City city) {
                            titleEnd.setText(city.getName());
                            endCityPopWindow.dismiss();
                            // The target filter follows the same rules as the origin filter, with
                            // 0 sent as an empty string.
                            if (city.getPid() == 0) {
                                params.put("targetProvinceId", "");
                            } else {
                                params.put("targetProvinceId", "" + city.getPid());
                            }
                            if (city.getCid() == 0) {
                                params.put("targetCityId", "");
                            } else {
                                params.put("targetCityId", "" + city.getCid());
                            }
                            page = 0;
                            slipLoadLayout.setNoMoreData(false);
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
                if (sortPopWindow == null) {
                    // The options come from a string array, and the switch below matches on the
                    // chosen text.
                    sortPopWindow = new SortPopWindow(this, this.getResources().getStringArray(R.array.sort_array));
                    sortPopWindow.setClickListener(new SortPopWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(String title, int pos) {
                            titleOrder.setText(title);
                            sortPopWindow.dismiss();
                            switch (title) {
                                case "推荐":
                                    // The recommended and popularity sorts drop the coordinates so
                                    // that distance no longer affects the query.
                                    params.remove("lat");
                                    params.remove("lng");
                                    params.put("sort", "topTime,desc");
                                    break;
                                case "距离":
                                    // The distance choice only adds coordinates and leaves any
                                    // earlier sort key as it was. Without a location, nothing
                                    // changes except the page reset.
                                    if (location != null) {
                                        params.put("lng", "" + location.getLongitude());
                                        params.put("lat", "" + location.getLatitude());
                                    }
                                    break;
                                case "人气":
                                    params.remove("lat");
                                    params.remove("lng");
                                    params.put("sort", "visitCount,desc");
                                    break;
                            }
                            page = 0;
                            slipLoadLayout.setNoMoreData(false);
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
                // The x offset of screen width minus 120dp moves the popup to the right edge. For
                // example, a 1080px-wide screen at 3 pixels per dp gives 1080 - 360 = 720.
                sortPopWindow.showAsDropDown(condition, AppUtils.getDisplayMetrics(this).widthPixels - AppUtils.dp2px(this, 120.0F), 0);
                maskView.setVisibility(View.VISIBLE);
                break;
            // right_share has no case here, so clicking it does nothing.
            case R.id.right_search:
                goToActivity(YbSearchLogisticsActivity.class);
                break;
        }
    }
}
