/*
 * Searches companies in one fixed category by the typed text and lists the results page by page,
 * with pull-to-refresh, keyboard search and load-more. Every list request passes through
 * searchLine, which sends the shared page counter, the category and the input text.
 * responseCallBack then clears, appends or rolls back rows based on that counter, so page must
 * name the requested page by the time a reply arrives. Tapping a row opens the company home screen
 * directly for favourites. For other companies it first fetches the details, sometimes after a
 * confirmation dialog, and passes the company on through the static Constants.company.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.CompanyInfoAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.Company;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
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

public class YbSearchLineActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchcity_input)
    EditText switchcityInput;
    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.mark_tv)
    TextView markTv;

    private CompanyInfoAdapter companyInfoAdapter;
    /**
     * One map shared by all list requests; searchLine overwrites its three keys every time, so
     * older values never leak into a new search.
     */
    private HashMap<String, String> params = new HashMap<>();
    private List<Company> companyInfos = new ArrayList<>();
    /**
     * Optional starting query taken from the launching intent; null or empty leaves the input
     * field untouched.
     */
    private String keyword;
    /**
     * Zero-based page index. Refresh and keyboard search set it to 0, load-more increments it
     * before requesting, and a failed later page decrements it again.
     */
    private int page = 0;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_search_car_yb);
        // Stored now so that initView can fill the input before the first search.
        keyword = getIntent().getStringExtra("intent_keyword");

    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // This label text is also the "category" value that searchLine sends.
        markTv.setText("专线");

        companyInfoAdapter = new CompanyInfoAdapter(getContext(), companyInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(companyInfoAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                8.0F, 0));
        slipLoadLayout.setLoadingMore(true);

        // The request reads the input field rather than keyword, so the field is filled first.
        // With no keyword the first search still goes out with an empty query.
        if (keyword != null && !keyword.equals("")) {
            switchcityInput.setText(keyword);
        }
        searchLine();

    }

    @Override
    protected void addViewListener() {
        switchcityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action restarts at page 0 and clears the no-more-data
                // mark; returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    searchLine();
                }
                return false;
            }
        });

        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                searchLine();
            }

            @Override
            public void onLoadingMore() {
                // Raised before the request so the handlers see the page being fetched;
                // onResponseError reverses it when the request fails.
                page++;
                searchLine();
            }
        });

        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {
            @Override
            public void onItemClick(int position, final Company company) {
                // Stored before branching so the home screen has a company even when no detail
                // request is sent. A successful "see" reply overwrites it with the fetched
                // details.
                Constants.company = company;

                // A favourited company skips both the dialog and the detail request.
                if (company.ifFavorite) {
                    goToActivity(CompanyHomeActivity.class);
                } else {
                    // When the stored "not_notice" flag is true the dialog is skipped. The
                    // dialog's confirm value below sets that flag.
                    if (sharedPref.getBoolean("not_notice")) {
                        getAuthorData("http://api.demo.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                    } else {
                        new PaySeeDialog(mContext, R.string.pay_see_notice, new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean isConfirm, Object obj) {
                                if (isConfirm) {
                                    // Nothing is stored or sent on cancel. On confirm, the
                                    // dialog's value is saved as the flag and must be a Boolean
                                    // for this cast.
                                    sharedPref.setBoolean("not_notice", (Boolean) obj);
                                    getAuthorData("http://api.demo.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                                }
                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onItemOpera(String type, int position, Company company) {
            }
        });
    }

    protected void searchLine() {
        loadingView.setLoadingState(1);
        // Written on every call, so the first search and each later page use the current counter.
        // Example: two load-mores after a search send "2".
        params.put("page", page + "");
        params.put("category", "专线");
        params.put("q", switchcityInput.getText().toString());
        // The "list" tag routes the reply to the list branches of responseCallBack.
        getAuthorData("http://api.demo.example/api/companies", params, new VolleyCallBack("list", responseCallBack));
    }

    @OnClick(R.id.cancel_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


    /**
     * One handler for both list and detail requests; the tag given to VolleyCallBack selects the
     * branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            switch (tag) {
                case "list":
                    System.out.println("list--》有数据");

                    try {
                        // Old rows are cleared only when a first-page reply arrives, so they stay
                        // visible while a refresh is pending. Later pages are appended to what is
                        // already shown.
                        if (page == 0) {
                            companyInfos.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        ArrayList<Company> list = new Gson().fromJson(data.getAsJsonArray("content"), new TypeToken<ArrayList<Company>>() {
                        }.getType());
                        // A missing "content" array deserialises to null and adds nothing; the
                        // adapter is notified either way.
                        if (null != list) {
                            companyInfos.addAll(list);
                        }
                        companyInfoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("专线查询没数据1" + e.getMessage());

                    }
                    break;

                case "see":
                    // The fetched details replace the tapped company before the home screen is
                    // opened.
                    Company company = new Gson().fromJson(data.getAsJsonObject("content"), Company.class);
                    Constants.company = company;
                    goToActivity(CompanyHomeActivity.class);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    System.out.println("专线查询没数据");
                    try {
                        // An empty later page marks the end of the data and keeps the existing
                        // rows, with page left at the empty page's number. An empty first page
                        // clears the list and sets loading state 2.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        System.out.println("专线查询没数据" + e.getMessage());
                        e.printStackTrace();
                    }
                    break;

                // The only other tag is "see", so a detail request that returns no data just shows
                // the server message.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            // A failed later page keeps the loaded rows and steps the page back; a failed first
            // page empties the list.
            switch (tag) {
                case "list":
                    try {
                        if (page > 0) {
                            page--;
                            loadingView.setLoadingState(3);
                            slipLoadLayout.onLoadingComplete(true);
                        } else {
                            loadingView.setLoadingState(4);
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
        public void onResponseOverDue(String tag, String code, String message) {
            // Same for every tag: only a message is shown, and the page counter and list stay as
            // they were.
            showToast(message);
        }
    };
}
