/*
 * Lists cargo entries in a paged list with pull-to-refresh and load-more, requested for the stored
 * company or, without one, for the signed-in user. A row action posts an assignment of that cargo
 * to the user ID passed in the intent. requestData sends a request tagged "list" and the row
 * action one tagged "assign"; responseCallBack dispatches on the tag, and a successful assign
 * resets page to 0 and calls requestData so the list reloads. The page field is shared between the
 * requests and the callbacks, and goodsItems is the adapter's list, so every change to it is
 * followed by notifyDataSetChanged.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.FindGoodsRecordAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.request.AssignCargoRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyPublishCargoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.slip_recycler_view)
    SwipeMenuRecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;

    /**
     * Created in initView with goodsItems and assignUserId; addViewListener attaches the
     * row-action listener to it.
     */
    private FindGoodsRecordAdapter findGoodsAdapter;

    private ArrayList<FindGoodsItem> goodsItems = new ArrayList<>();
    /**
     * Zero-based page index sent as the "page" parameter; a failed later page steps it back so
     * load-more retries that page.
     */
    private int page = 0;
    /**
     * Read from the intent extra "intent_object", 0 when absent; given to both the adapter and
     * each AssignCargoRequest.
     */
    private int assignUserId;

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject object, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Only a first-page reply replaces the rows; later pages are appended.
                        if (page == 0) {
                            goodsItems.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        Gson gson = new Gson();
                        // Converts the "content" array into FindGoodsItem objects; any exception
                        // from parsing or adding is caught and printed.
                        ArrayList<FindGoodsItem> itemArrayList = gson.fromJson(object.getAsJsonArray("content"), new TypeToken<ArrayList<FindGoodsItem>>() {
                        }.getType());
                        goodsItems.addAll(itemArrayList);
                        findGoodsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // After a successful assignment the list reloads from the first page with the
                // no-more flag cleared.
                case "assign":
                    showToast("已派单给他");
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // The server message is shown for every tag before the "list" branch runs.
            showToast(message);
            switch (tag) {
                case "list":
                    try {
                        // An empty later page switches load-more off; an empty first page shows
                        // loading state 2 and empties the list.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            goodsItems.clear();
                            findGoodsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
            switch (tag) {
                case "list":
                    try {
                        // Ends the loading indicator as failed in both branches before deciding
                        // what else to undo.
                        slipLoadLayout.onLoadingComplete(false);
                        if (page > 0) {
                            // Stepping page back makes the next load-more request the same page
                            // again, e.g. 3 returns to 2 and the next scroll asks for 3.
                            page--;
                        } else {
                            slipLoadingView.setLoadingState(4);
                            goodsItems.clear();
                            findGoodsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_slip_swipe_recycle);
        // Defaults to 0 when the intent has no "intent_object" extra.
        assignUserId = getIntent().getIntExtra("intent_object", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("我的货源");
        // The toolbar's own title is emptied above so the title TextView carries the visible text.
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("新增货源");

        findGoodsAdapter = new FindGoodsRecordAdapter(this, goodsItems, 5, assignUserId);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(findGoodsAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 1.0F, 0));
        // Enables the load-more gesture that triggers onLoadingMore.
        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh resets to the first page and clears the no-more flag that an empty later
                // page may have set.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // Incremented before requestData so the request carries the next page number.
                page++;
                requestData();
            }
        });
        findGoodsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FindGoodsItem>() {
            @Override
            public void onItemOpera(String opera, int position, FindGoodsItem item) {
                // The {id} placeholder is replaced by the row's cargoId, e.g. cargoId 42 gives a
                // path ending in /cargo/42/assign.
                String assignUrl = "http://api.cargo.example/api/cargo/{id}/assign".replace("{id}", item.cargoId + "");
                AssignCargoRequest assignCargo = new AssignCargoRequest(assignUserId);
                // The opera value is not checked, so every row action posts an assignment; the
                // body is the request object's string form and the "assign" tag routes the reply.
                postAuthorData(assignUrl, assignCargo.toString(), new VolleyCallBack("assign", responseCallBack));
            }

            @Override
            public void onItemClick(int position, FindGoodsItem item) {

            }
        });

    }

    @Override
    protected void requestData() {
        // The base implementation runs first, then the list request is built.
        super.requestData();
        HashMap<String, String> params = new HashMap<>();
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        Company company = sharedPref.getJsonInfo("user_company", Company.class);
        //公司信息不为空时按公司请求数据，否则按用户请求
        if (company != null) {
            params.put("companyId", company.companyId + "");
        } else {
            params.put("userId", userInfo.userId + "");
        }
        // The state filter is always "0", and page is the current zero-based index.
        params.put("state", "0");
        params.put("page", page + "");
        String url = "http://api.cargo.example/api/cargoes";
        // The "list" tag routes the reply to the list branches of responseCallBack.
        getAuthorData(url, params, new VolleyCallBack("list", responseCallBack));
    }
}
