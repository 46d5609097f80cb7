/*
 * Shows a paged, filterable list of companies fetched from the companies API, with drop-down
 * pickers for origin city, profession and sort order. Every filter is written into the params map,
 * and requestData sends that map with the current page and a fixed category, so choices persist
 * across later requests until they are overwritten. Pull-to-refresh and each filter change reset
 * page to 0, and load-more increments it. The single responseCallBack dispatches on the call name
 * to append to, replace or clear companyInfos. Tapping a company either opens its home page
 * directly or first fetches its details, sometimes after a confirmation dialog.
 */
package com.renlera.czx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.renlera.czx.response.Profession;
import com.renlera.czx.widget.NewCityPopWindowAddAllArea;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.czx.widget.ProfessionWindowYbb;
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

public class SearchCompanyActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;
    @BindView(R.id.condition)
    LinearLayout condition;
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.title_begin)
    TextView titleBegin;
    @BindView(R.id.title_begin_iv)
    ImageView titleBeginIv;
    @BindView(R.id.title_end)
    TextView titleEnd;
    @BindView(R.id.title_end_iv)
    ImageView titleEndIv;
    @BindView(R.id.title_order)
    TextView titleOrder;
    @BindView(R.id.title_order_iv)
    ImageView titleOrderIv;
    @BindView(R.id.mask_view)
    View maskView;
    /**
     * Backing list handed to companyInfoAdapter; the callback changes this same list in place and
     * then notifies the adapter.
     */
    private List<Company> companyInfos = new ArrayList<>();
    private CompanyInfoAdapter companyInfoAdapter;
    private String keyword;
    private NewCityPopWindowAddAllArea beginCityPopWindow;
    private ProfessionWindowYbb professionWindow;
    private SortPopWindow sortPopWindow;
    /**
     * Request filters kept between calls: origin ids, profession ids, sort and coordinates, plus
     * the page, category and q entries that requestData adds.
     */
    private HashMap<String, String> params = new HashMap<>();
    private BDLocation location;
    private ArrayList<Profession> professionList;
    /**
     * Zero-based page index; while it is 0 the next list response replaces the rows, and higher
     * values append to them.
     */
    private int page = 0;
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String methodName, JsonObject content, String status, String message) {
            switch (methodName) {
                case "list":
                    try {
                        // Rows are cleared first only on page 0, so a refresh or a filter change
                        // replaces the list instead of adding to it.
                        if (page == 0) {
                            companyInfos.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // The JSON array under content is parsed into Company objects; a null
                        // result adds nothing, but the adapter is still notified.
                        ArrayList<Company> temp = new Gson().fromJson(content.getAsJsonArray("content"), new TypeToken<ArrayList<Company>>() {
                        }.getType());
                        if (temp != null) {
                            companyInfos.addAll(temp);
                        }
                        companyInfoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "see":
                    // Replaces the company stored by the item click with the object returned for
                    // it, then opens the home page.
                    Constants.company = new Gson().fromJson(content.getAsJsonObject("content"), Company.class);
                    goToActivity(CompanyHomeActivity.class);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String methodName, String status, String message) {
            switch (methodName) {
                case "list":
                    try {
                        // An empty later page marks the end of the data so load-more stops; an
                        // empty first page clears the list and shows loading state 2.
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
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String methodName, String status, String message) {
            switch (methodName) {
                case "list":
                    try {
                        // Stepping page back makes the next load-more ask for the same page again:
                        // a failure on page 3 leaves page at 2, and the next load-more requests
                        // page 3 once more.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            // A failed first page clears the list and shows loading state 4.
                            slipLoadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Calls other than list, such as money and see, only show the server message.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String methodName, String status, String message) {
            // Applies to every call name alike: only the message is shown.
            showToast(message);
        }
    };

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_searchcompany);
        // Keyword from the launching intent; when it is null or empty, requests carry no q filter.
        keyword = getIntent().getStringExtra("intent_keyword");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("厂家查询");
        // Location saved earlier under baidu_location; if none was saved it stays null, and
        // choosing distance sorting then adds no coordinates.
        location = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
        companyInfoAdapter = new CompanyInfoAdapter(SearchCompanyActivity.this, companyInfos);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(companyInfoAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);

        // The profession list is cached as JSON; an absent or empty string falls back to an empty
        // list for the profession window.
        String professionsStr = sharedPref.getString("professions");
        if (!TextUtils.isEmpty(professionsStr)) {
            professionList = new Gson().fromJson(professionsStr, new TypeToken<ArrayList<Profession>>() {
            }.getType());
        } else {
            professionList = new ArrayList<>();
        }
        // A saved user city fills the label and the origin filters, so later requests include it
        // until another city is picked.
        City city = sharedPref.getJsonInfo("user_city", City.class);
        if (city != null) {
            titleBegin.setText(city.getName());
            params.put("originProvinceId", city.getPid() + "");
            params.put("originCityId", city.getCid() + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; onResponseSuccess has no money case, so only a no-data, error or
        // overdue reply shows anything, as a toast.
        getAuthorData("https://api.sample-app.example/api/user/money", null, new VolleyCallBack("money", responseCallBack));
    }

    @Override
    protected void requestData() {
        super.requestData();
        // category is fixed and page is rewritten on each call, so the map always carries the
        // current page with the stored filters.
        params.put("category", "厂家");
        params.put("page", page + "");
        // q is added only for a non-empty keyword; with a null keyword the request sends category,
        // page and whatever filters are stored.
        if (keyword != null && !keyword.equals("")) {
            params.put("q", keyword);
        }
        getAuthorData("https://api.sample-app.example/api/companies", params, new VolleyCallBack("list", responseCallBack));
    }

    @Override
    protected void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh restarts from page 0 and clears the no-more-data flag, so load-more
                // works again after an earlier end of the data.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // Page is incremented before the request; the error handler undoes this if the
                // request fails.
                page++;
                requestData();
            }
        });
        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {
            @Override
            public void onItemClick(int position, final Company company) {
                // The tapped item is stored before branching, so CompanyHomeActivity has it when
                // opened directly; a see response may replace it later.
                Constants.company = company;
                // Companies with ifFavorite set open at once, without a detail request.
                if (company.ifFavorite) {
                    goToActivity(CompanyHomeActivity.class);
                } else {
                    // When not_notice is stored as true, the dialog is skipped and the detail
                    // request runs immediately.
                    if (sharedPref.getBoolean("not_notice")) {
                        getAuthorData("https://api.sample-app.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                    } else {
                        new PaySeeDialog(mContext, R.string.pay_see_notice, new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean ok, Object content) {
                                if (ok) {
                                    // The Boolean the dialog returns becomes the not_notice flag
                                    // checked above, so a true value skips the dialog on later
                                    // taps; cancelling sends no request.
                                    sharedPref.setBoolean("not_notice", (Boolean) content);
                                    getAuthorData("https://api.sample-app.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                                }
                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onItemOpera(String operaName, int position, Company obj) {

            }
        });
    }

    @OnClick({2131297438, 2131297439, R.id.begin_city, R.id.end_city, R.id.order_by})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_city:
                if (beginCityPopWindow == null) {
                    beginCityPopWindow = new NewCityPopWindowAddAllArea(SearchCompanyActivity.this);
                    beginCityPopWindow.setCityChoiceListener(new NewCityPopWindowAddAllArea.CityChoiceListener() {
                        @Override
                        public void onCityChoice(City city) {
                            titleBegin.setText(city.getName());
                            beginCityPopWindow.dismiss();
                            // A zero id is sent as an empty string instead of "0": pid 0 and cid 0
                            // leave both params empty, while pid 5 and cid 12 send "5" and "12".
                            if (city.getPid() == 0) {
                                params.put("originProvinceId", "");
                            } else {
                                params.put("originProvinceId", city.getPid() + "");
                            }
                            if (city.getCid() == 0) {
                                params.put("originCityId", "");
                            } else {
                                params.put("originCityId", city.getCid() + "");
                            }
                            // A new origin invalidates the loaded pages, so the list reloads from
                            // page 0 with the end-of-data flag cleared.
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
                if (professionWindow == null) {
                    professionWindow = new ProfessionWindowYbb(SearchCompanyActivity.this, professionList);
                    professionWindow.setClickListener(new ProfessionWindowYbb.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(Profession content, int pos) {
                            // Picking a single item only sets professionId and closes the window;
                            // no request is sent until onOkClick.
                            titleEnd.setText(content.name);
                            params.put("professionId", content.professionId + "");
                            professionWindow.dismiss();
                        }

                        @Override
                        public void onOkClick(String s) {
                            // onOkClick stores the string passed by the window as professionIdStrs
                            // and reloads from page 0.
                            params.put("professionIdStrs", s);
                            page = 0;
                            slipLoadLayout.setNoMoreData(false);
                            requestData();
                            professionWindow.dismiss();
                        }
                    });
                    professionWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
                // The window starts 60 dp left of mid-screen: on a 1080-pixel-wide screen where
                // dp2px gives 180 for 60, the offset is 540 - 180 = 360 pixels.
                professionWindow.showAsDropDown(condition, AppUtils.getDisplayMetrics(this).widthPixels / 2 - AppUtils.dp2px(this, 60), 0);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.order_by:
                if (sortPopWindow == null) {
                    // The labels come from sort_array, and the switch below matches their text
                    // literally.
                    sortPopWindow = new SortPopWindow(SearchCompanyActivity.this, getResources().getStringArray(R.array.sort_array));
                    sortPopWindow.setClickListener(new SortPopWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(String sort, int pos) {
                            titleOrder.setText(sort);
                            sortPopWindow.dismiss();
                            switch (sort) {
                                // 推荐 and 人气 drop the coordinates and set a sort field; 距离 only
                                // adds coordinates when a location is known and leaves any sort
                                // entry already in params.
                                case "推荐":
                                    params.remove("lat");
                                    params.remove("lng");
                                    params.put("sort", "topTime,desc");
                                    break;
                                case "距离":
                                    if (location != null) {
                                        params.put("lng", location.getLongitude() + "");
                                        params.put("lat", location.getLatitude() + "");
                                    }
                                    break;
                                case "人气":
                                    params.remove("lat");
                                    params.remove("lng");
                                    params.put("sort", "visitCount,desc");
                                    break;
                                // Any other label changes no params but still reloads from page 0.
                                default:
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
                // The offset is the screen width minus 120 dp: with a width of 1080 and dp2px
                // giving 360, the window starts at 720 pixels.
                sortPopWindow.showAsDropDown(condition, AppUtils.getDisplayMetrics(this).widthPixels - AppUtils.dp2px(this, 120), 0);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.right_search:
                // Opens YbSearchCompanyActivity without passing the keyword or the current
                // filters.
                goToActivity(YbSearchCompanyActivity.class);
                break;
            default:
                break;
        }
    }
}
