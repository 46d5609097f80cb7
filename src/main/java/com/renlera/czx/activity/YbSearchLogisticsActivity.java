/*
 * Searches companies in one fixed category by the text in switchcityInput and pages the results
 * into a RecyclerView. setLayoutView reads an optional keyword, initView prefills the input and
 * runs the first search, and addViewListener hooks the keyboard search action, pull-to-refresh and
 * load-more, each of which sets page and calls searchData. Every request reports to the shared
 * responseCallBack, which branches on the tag "list" or "see" and reads page to decide whether to
 * replace rows, append them or step back. Tapping a company opens CompanyHomeActivity, either at
 * once or after fetching its detail, sometimes behind a confirmation dialog.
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

public class YbSearchLogisticsActivity extends BaseActivity {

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

    /**
     * Built over companyInfos, so the callbacks clear and fill that same list and then notify the
     * adapter.
     */
    private CompanyInfoAdapter companyInfoAdapter;

    /**
     * Reused by every search; each call overwrites the same three keys, so no key from an earlier
     * search is left behind.
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * Rows on screen, shared by the adapter and all "list" callbacks.
     */
    private List<Company> companyInfos = new ArrayList<>();

    /**
     * Zero-based page index: 0 makes a success replace the rows, above 0 makes it append; two
     * load-mores give 2, and a failed third request steps back to 2.
     */
    private int page = 0;

    /**
     * Null when the intent has no "intent_keyword" extra.
     */
    private String keyword;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_search_car_yb);
        // Read here, before initView runs, so initView can prefill the input.
        keyword = getIntent().getStringExtra("intent_keyword");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        markTv.setText("三方物流");

        companyInfoAdapter = new CompanyInfoAdapter(getContext(), companyInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(companyInfoAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));

        slipLoadLayout.setLoadingMore(true);
        // A null or empty keyword leaves the field as it is, so the first search sends the field's
        // current text as q.
        if (keyword != null && !keyword.equals("")) {
            switchcityInput.setText(keyword);
        }
        // First request, with page still 0.
        searchData();
    }

    @Override
    protected void addViewListener() {
        switchcityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action restarts from page 0; returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    // Clears an end-of-list flag left by an earlier search so load-more works
                    // again.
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
                // Incremented before the request; onResponseError decrements it if the request
                // fails.
                page++;
                searchData();
            }
        });

        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {
            @Override
            public void onItemClick(int position, final Company company) {
                // Set before either branch so CompanyHomeActivity has a company; the "see"
                // response later overwrites it with the fetched detail.
                Constants.company = company;
                if (company.ifFavorite) {
                    goToActivity(CompanyHomeActivity.class);
                } else {
                    // A stored true for "not_notice" skips the dialog and fetches the detail at
                    // once.
                    if (sharedPref.getBoolean("not_notice")) {
                        getAuthorData("http://api.sample.example/api/company/" + company.companyId,
                                null, new VolleyCallBack("see", responseCallBack));
                    } else {
                        PaySeeDialog paySeeDialog = new PaySeeDialog(mContext, R.string.pay_see_notice, new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean isOk, Object obj) {
                                if (isOk) {
                                    // The dialog's Boolean is saved as "not_notice", so when it is
                                    // true later taps skip the dialog.
                                    sharedPref.setBoolean("not_notice", (Boolean) obj);
                                    getAuthorData("http://api.sample.example/api/company/" + company.companyId,
                                            null, new VolleyCallBack("see", responseCallBack));
                                }
                            }
                        });
                        paySeeDialog.show();
                    }
                }
            }

            @Override
            public void onItemOpera(String opera, int position, Company company) {

            }
        });
    }

    protected void searchData() {
        // Loading state 1 is set before the request; each "list" callback then sets 3, 2 or 4.
        loadingView.setLoadingState(1);
        params.put("category", "三方物流");
        params.put("page", page + "");
        params.put("q", switchcityInput.getText().toString());
        getAuthorData("http://api.sample.example/api/companies", params, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String req, JsonObject json, String code, String msg) {
            // req is the tag given to VolleyCallBack: "list" from searchData, "see" from an item
            // tap.
            switch (req) {
                case "list":
                    try {
                        // Clearing only on page 0 means refresh and new searches replace the rows,
                        // while load-more appends.
                        if (page == 0) {
                            companyInfos.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        List<Company> companyInfos1 = new Gson().fromJson(json.getAsJsonArray("content"),
                                new TypeToken<ArrayList<Company>>() {
                                }.getType());
                        // A missing "content" member gives null here, so nothing is added and the
                        // earlier rows stay.
                        if (companyInfos1 != null) {
                            companyInfos.addAll(companyInfos1);
                        }
                        companyInfoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "see":
                    // The fetched detail replaces the company set at tap time before the screen
                    // opens.
                    Constants.company = new Gson().fromJson(json.getAsJsonObject("content"), Company.class);
                    goToActivity(CompanyHomeActivity.class);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String req, String code, String msg) {
            switch (req) {
                case "list":
                    try {
                        // No data on a later page marks the end and stops load-more, with page
                        // left at its incremented value; no data on page 0 shows state 2 and
                        // empties the list.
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
                default:
                    // Covers "see", whose empty result is only shown as a message.
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseError(String req, String code, String msg) {
            switch (req) {
                case "list":
                    try {
                        // A failed later page steps the page back and keeps the loaded rows. A
                        // failed first page clears the list.
                        slipLoadLayout.onLoadingComplete(true);
                        if (page > 0) {
                            // Example: page 2 fails, page drops back to 1, and the next load-more
                            // asks for page 2 again.
                            page--;
                            loadingView.setLoadingState(3);
                        } else {
                            loadingView.setLoadingState(4);
                            companyInfos.clear();
                        }
                        companyInfoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String req, String code, String msg) {
            // Any tag just shows the message here.
            showToast(msg);
        }
    };

    @OnClick({R.id.cancel_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_search:
                break;
        }
    }
}
