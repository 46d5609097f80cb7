/*
 * Lists cargo published by the current company or user, paged by pull-to-refresh and load-more,
 * and hands an item's share data back to the caller. requestData builds the query from cached
 * company or user info and the current page. The shared responseCallBack handles the "list" tag
 * and uses page to replace rows, append them or step back. onItemOpera puts title, content, image
 * and link extras into a result intent and leaves the screen so the caller gets them.
 */
package com.renlera.czx.activity;

import android.content.Intent;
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

public class YbbMyPublishCargoActivity extends BaseActivity {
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

    private FindGoodsRecordAdapter findGoodsAdapter;
    /**
     * Rows shown by findGoodsAdapter; the callbacks clear and fill this same list and then notify
     * it.
     */
    private ArrayList<FindGoodsItem> goodsItems = new ArrayList<>();

    /**
     * Zero-based page index: 0 makes a success replace the rows, above 0 makes it append.
     */
    private int page = 0;
    /**
     * 0 when the intent has no "intent_object" extra; passed on to the adapter.
     */
    private int assignUserId;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);

        setContentView(R.layout.activity_slip_swipe_recycle);
        assignUserId = getIntent().getIntExtra("intent_object", 0);
    }


    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        title.setText("我的货源");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("新增货源");

        findGoodsAdapter = new FindGoodsRecordAdapter(this, goodsItems, 5, assignUserId);

        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(findGoodsAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 1.0F, 0));

        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();

        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh restarts from page 0 and clears the end-of-list flag so load-more works
                // again.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // Incremented before the request; onResponseError decrements it if the request
                // fails.
                page++;
                requestData();
            }
        });

        findGoodsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FindGoodsItem>() {
            @Override
            public void onItemClick(int position, FindGoodsItem item) {

            }

            @Override
            public void onItemOpera(String opera, int position, FindGoodsItem findGoodsItem) {
                // Content joins the origin and target address with a comma, and the url ends with
                // the item's cargoId.
                Intent intent = new Intent();
                intent.putExtra("title", "货源消息");
                intent.putExtra("content", findGoodsItem.originAddress + "," + findGoodsItem.targetAddress);
                intent.putExtra("imageUrl", "http://rongcloud.cn/images/logo.png");
                intent.putExtra("url", "http://h5.sample.example/cargo/" + findGoodsItem.cargoId);
                // -1 is Activity.RESULT_OK; onBackPressed then finishes the screen so the caller
                // receives this intent.
                setResult(-1, intent);
                onBackPressed();
            }
        });
    }


    @Override
    protected void requestData() {
        super.requestData();
        // A new map on each call, so companyId and userId never appear together.
        HashMap<String, String> params = new HashMap<>();
        // Both objects come from shared preferences; a cached company decides the scope before the
        // user does.
        UserInfo userCache = sharedPref.getJsonInfo("user_info", UserInfo.class);
        Company companyCache = sharedPref.getJsonInfo("user_company", Company.class);
        if (companyCache != null)           //已经有认证公司
            params.put("companyId", companyCache.companyId + "");
        else
            params.put("userId", userCache.userId + "");
        params.put("state", "0");
        params.put("page", page + "");
        getAuthorData("http://api.sample.example/api/cargoes", params, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String req, JsonObject json, String code, String msg) {
            switch (req) {
                case "list":
                    try {
                        // Clearing only on page 0 means refresh replaces the rows, while load-more
                        // appends.
                        if (page == 0) {
                            goodsItems.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        ArrayList<FindGoodsItem> findGoodsItem1 = new Gson().
                                fromJson(json.getAsJsonArray("content"), new TypeToken<ArrayList<FindGoodsItem>>() {
                                }.getType());
                        goodsItems.addAll(findGoodsItem1);
                        findGoodsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        findGoodsAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String req, String code, String msg) {
            // The message is shown for every no-data reply, including the end of a later page.
            showToast(msg);
            switch (req) {
                case "list":
                    try {
                        // A later page marks the end and stops load-more, with page left at its
                        // incremented value; page 0 shows state 2 and empties the list.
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
        public void onResponseError(String req, String code, String msg) {
            // Every error shows its message before any list handling.
            showToast(msg);
            switch (req) {
                case "list":
                    try {
                        // A failed later page keeps the loaded rows and steps the page back.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                            // Leaves the switch, skipping the first-page handling below; for
                            // example, a failed page 3 sets page to 2, so the next load-more asks
                            // for page 3 again.
                            break;
                        }
                        slipLoadingView.setLoadingState(4);
                        // Passes false here, whereas the success and no-data paths pass true. A
                        // failed first page clears the list.
                        slipLoadLayout.onLoadingComplete(false);
                        goodsItems.clear();
                        findGoodsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String req, String code, String msg) {
            // Only shows the message, whatever the tag.
            showToast(msg);
        }
    };
}
