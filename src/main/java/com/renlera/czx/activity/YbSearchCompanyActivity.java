/*
 * Searches companies in one fixed category by the typed text and shows the results as a paged list
 * that can be refreshed, searched again or extended by scrolling. Every list request goes through
 * searchData, which sends the shared page counter and the current input text. The reply handlers
 * in responseCallBack then clear, append or roll back rows based on that same counter, so page
 * must already hold the requested page when a reply arrives. Tapping a row either opens the
 * company home screen at once or first fetches the company's details, sometimes after a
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

public class YbSearchCompanyActivity extends BaseActivity {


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
     * Reused for every list request; each searchData call overwrites all three keys, so nothing
     * from an earlier search carries over.
     */
    private HashMap<String, String> params = new HashMap<>();
    private List<Company> companyInfos = new ArrayList<>();
    /**
     * Optional starting query from the launching intent; null or empty leaves the input field as
     * it is.
     */
    private String keyword;
    /**
     * Zero-based page index sent with each list request. Refresh and a new search set it to 0,
     * load-more raises it before the request, and a failed later page lowers it again.
     */
    private int page = 0;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_search_car_yb);
        // Read here so that initView can copy it into the input before the first search runs.
        keyword = getIntent().getStringExtra("intent_keyword");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // The same category string is sent as the "category" parameter in searchData.
        markTv.setText("厂家");

        companyInfoAdapter = new CompanyInfoAdapter(getContext(), companyInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(companyInfoAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);

        // searchData sends the input text, not keyword, so the keyword must be in the field before
        // the search below. Without a keyword the first search still runs, with an empty query.
        if (keyword != null && !keyword.equals("")) {
            switchcityInput.setText(keyword);
        }

        searchData();
    }

    @Override
    protected void addViewListener() {
        switchcityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action restarts from page 0 and clears the
                // no-more-data mark. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    searchData();
                }
                return false;
            }
        });

        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                searchData();
            }

            @Override
            public void onLoadingMore() {
                // The counter goes up before the request so the reply handlers see the page being
                // loaded; onResponseError lowers it again if the request fails.
                page++;
                searchData();
            }
        });

        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {
            @Override
            public void onItemClick(int position, final Company company) {
                // Set before branching so the home screen has the tapped company even when no
                // detail request is made. A successful "see" reply later replaces it with the
                // fetched details.
                Constants.company = company;

                // Favourited companies open directly; any other company needs the detail request
                // first.
                if (company.ifFavorite) {
                    goToActivity(CompanyHomeActivity.class);
                } else {
                    // A stored true "not_notice" flag skips the dialog. The flag is written from
                    // the dialog's confirm value below.
                    if (sharedPref.getBoolean("not_notice")) {
                        getAuthorData("http://api.demo.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                    } else {
                        new PaySeeDialog(mContext, R.string.pay_see_notice, new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean isConfirm, Object obj) {
                                if (isConfirm) {
                                    // Cancelling stores nothing and sends no request. Confirming
                                    // stores the value the dialog passes back, which must be a
                                    // Boolean for this cast.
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

    protected void searchData() {
        loadingView.setLoadingState(1);
        params.put("category", "厂家");
        params.put("page", page + "");
        params.put("q", switchcityInput.getText().toString());
        // The "list" tag sends the reply to the list branches of responseCallBack.
        getAuthorData("http://api.demo.example/api/companies", params, new VolleyCallBack("list", responseCallBack));
    }

    @OnClick(R.id.cancel_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


    /**
     * Handles both list and detail requests; the tag given to VolleyCallBack picks the branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Old rows are dropped only when a first-page reply arrives, so they stay
                        // on screen while the request is pending. Example: after page 2 loads and
                        // the user refreshes, page is 0 and this reply replaces the whole list.
                        if (page == 0) {
                            companyInfos.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        ArrayList<Company> list = new Gson().fromJson(data.getAsJsonArray("content"), new TypeToken<ArrayList<Company>>() {
                        }.getType());
                        // A missing "content" array gives null here, so nothing is added, but the
                        // adapter is still notified.
                        if (null != list) {
                            companyInfos.addAll(list);
                        }
                        companyInfoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "see":
                    // The fetched details replace the company stored on tap before the home screen
                    // opens.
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
                    try {
                        // An empty later page marks the end of the data and keeps the rows already
                        // shown, with page left at the empty page's value. An empty first page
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
                        e.printStackTrace();
                    }
                    break;

                // The only other tag here is "see", so a detail request with no data just shows
                // the server message.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            // For "list", an error on a later page keeps the rows and steps the page back; an
            // error on the first page empties the list.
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
            // Handles every tag the same way and leaves the list, the page counter and the loading
            // view as they are.
            showToast(message);
        }
    };
}
