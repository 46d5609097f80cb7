/*
 * Shows a searchable, paged list of trunk records. A search runs from an intent keyword, from the
 * keyboard search action or from pull-to-refresh; the keyboard search and pull-to-refresh both
 * reset page to 0, while load-more increments it. searchData sends the page and the input text,
 * and the shared responseCallBack dispatches on the request tag: "list" replaces or appends rows,
 * "star" confirms the regular request, and "sea" opens DriverH5Activity. Tapping a row stores it
 * in Constants.trunkInfo, and openDriverDesc then fetches that record's detail, sometimes after a
 * confirmation dialog.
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
import com.renlera.czx.adapter.TrunkResourceAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.request.RegularTrunkRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class YbSearchCarActivity extends BaseActivity {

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

    /**
     * Backs the adapter: it is cleared by a first-page result and appended to by later pages, so
     * the adapter must keep this same list instance.
     */
    private ArrayList<TrunkInfo> trunkInfos = new ArrayList<>();
    private TrunkResourceAdapter trunkResourceAdapter;
    /**
     * Reused across requests; each searchData call overwrites its page and q entries.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Zero-based index of the most recently requested page; load-more increments it before
     * sending, and a failed later page steps it back.
     */
    private int page = 0;

    /**
     * Optional search text from the intent; when it is non-empty, a search runs as soon as the
     * views are set up.
     */
    private String keyword;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_search_car_yb);
        // Null when the intent carries no such extra; initView checks for both null and empty.
        keyword = getIntent().getStringExtra("intent_keyword");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        trunkResourceAdapter = new TrunkResourceAdapter(getContext(), trunkInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(trunkResourceAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, 8.0F, 0));

        slipLoadLayout.setLoadingMore(true);

        // page is still 0 at this point, so the result of this first search replaces the list.
        if (keyword != null && !keyword.equals("")) {
            switchcityInput.setText(keyword);
            searchData();
        }
    }

    @Override
    protected void addViewListener() {
        switchcityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action sends a query; returning false leaves the event
                // unconsumed, so the keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    // Clears any no-more-data flag set by an earlier query, so paging works again
                    // for the new one.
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
                // Incremented before the request; onResponseError steps it back when that page
                // fails, while onResponseNoData keeps it and marks the end of the results instead.
                page++;
                searchData();
            }
        });
        trunkResourceAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<TrunkInfo>() {
            @Override
            public void onItemClick(int position, TrunkInfo item) {
                // Stored in a static field because openDriverDesc and its dialog callback read the
                // item from there rather than from a parameter.
                Constants.trunkInfo = item;
                openDriverDesc();
            }

            @Override
            public void onItemOpera(String tag, int position, TrunkInfo item) {
                switch (tag) {
                    case "give":
                        Constants.trunkInfo = item;
                        openDriverDesc();
                        break;
                    case "star":
                        RegularTrunkRequest regularTrunkRequest = new RegularTrunkRequest();
                        // The user id comes from the stored user info, and a company id is added
                        // only when a company is also stored.
                        regularTrunkRequest.userId = sharedPref.getJsonInfo("user_info", UserInfo.class).userId;
                        regularTrunkRequest.trunkId = item.trunkId;
                        if (sharedPref.getJsonInfo("user_company", Company.class) != null)
                            regularTrunkRequest.companyId = sharedPref.getJsonInfo("user_company", Company.class).companyId;
                        // The "star" tag makes a successful reply show a toast and any other
                        // outcome show the server message.
                        postAuthorData("http://api.app.example/api/regular", regularTrunkRequest.toString(), new VolleyCallBack("star", responseCallBack));
                        break;
                }
            }
        });
    }

    private void openDriverDesc() {
        // Once the user has opted out of the notice, the detail is fetched at once; otherwise
        // PaySeeDialog asks first and, on confirmation, saves its returned flag as the opt-out
        // choice before fetching.
        if (sharedPref.getBoolean("not_notice_trunk")) {
            // The record id fills the {id} placeholder, so a trunkId of 42 makes the path end in
            // /trunk/42; the "sea" tag makes success open DriverH5Activity.
            getAuthorData("http://api.app.example/api/trunk/{id}".replace("{id}", "" + Constants.trunkInfo.trunkId), null, new VolleyCallBack("sea", responseCallBack));
        } else
            new PaySeeDialog(getContext(), R.string.pay_see_notice, (isOk, o) -> {
                if (isOk) {
                    sharedPref.setBoolean("not_notice_trunk", (Boolean) o);
                    getAuthorData("http://api.app.example/api/trunk/{id}".replace("{id}", "" + Constants.trunkInfo.trunkId), null, new VolleyCallBack("sea", responseCallBack));
                }
            }).show();
    }

    protected void searchData() {
        loadingView.setLoadingState(1);
        // Both values are written on every call, so each request carries the current page and the
        // text now in the field rather than the original keyword.
        params.put("page", page + "");
        params.put("q", switchcityInput.getText().toString());
        getAuthorData("http://api.app.example/api/trunks", params, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String msg) {
            switch (tag) {
                case "list":
                    try {
                        // A first-page result replaces the list and any later page appends to it;
                        // for example, page 2 adds its rows after those of pages 0 and 1.
                        if (page == 0) {
                            trunkInfos.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);

                        // The TypeToken keeps the generic element type, which erasure would
                        // otherwise lose, so Gson maps each element of the content array to a
                        // TrunkInfo.
                        Type resultType = new TypeToken<ArrayList<TrunkInfo>>() {
                        }.getType();
                        ArrayList<TrunkInfo> arr = new Gson().fromJson(jsonObject.getAsJsonArray("content"), resultType);
                        trunkInfos.addAll(arr);
                        trunkResourceAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "star":
                    showToast("添加成功");
                    break;
                case "sea":
                    goToActivity(DriverH5Activity.class);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            switch (tag) {
                case "list":
                    try {
                        // Receiving no data on a later page means the results have ended, so the
                        // rows stay and further load-more is blocked; on the first page, the list
                        // is emptied instead.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true); //无更多数据
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            trunkInfos.clear();
                            trunkResourceAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // For any tag other than "list", only the server message is shown.
                default:
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            switch (tag) {
                case "list":
                    try {
                        // A failed later page keeps the loaded rows and steps the page back; a
                        // failed first page clears the list.
                        if (page > 0) {
                            // Stepping back makes the next load-more request the same page again;
                            // for example, a failed page 3 leaves page at 2, so the retry asks for
                            // page 3.
                            page--;
                            loadingView.setLoadingState(3);
                            slipLoadLayout.onLoadingComplete(true);
                        } else {
                            loadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(true);
                            trunkInfos.clear();
                            trunkResourceAdapter.notifyDataSetChanged();
                        }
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
        public void onResponseOverDue(String tag, String code, String msg) {
            // For every tag, an overdue response only shows the message.
            showToast(msg);
        }
    };

    @OnClick(R.id.cancel_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_search:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
