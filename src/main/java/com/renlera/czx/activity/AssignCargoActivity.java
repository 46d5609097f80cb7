/*
 * Lists cargo assigned to the logged-in user in a pull-to-refresh list with load-more, and opens a
 * detail page for a tapped item. Refresh and load-more set the page counter and call requestData.
 * requestData sends the user id, state 0 and the page to the cargo endpoint under the tag "list".
 * The response callback adds a page to goodsItems, which the adapter shows, or adjusts the list
 * and page for empty and failed replies. page is state shared by both sides: the callback reads it
 * to tell a first page from a later one.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.FindGoodsAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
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
import java.util.Map;

public class AssignCargoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;
    @BindView(R.id.slip_recycler_view)
    SwipeMenuRecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;


    /**
     * Backing list handed to FindGoodsAdapter. It is changed in place, and each change is followed
     * by notifyDataSetChanged.
     */
    private ArrayList<FindGoodsItem> goodsItems = new ArrayList<>();
    private FindGoodsAdapter findGoodsAdapter;
    /**
     * Zero-based page last requested. At 0 the next reply replaces the list; above 0 it appends.
     */
    private int page = 0;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_slip_swipe_recycle);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        //获取actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        title.setText("派单货源");

        findGoodsAdapter = new FindGoodsAdapter(this, goodsItems);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(findGoodsAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                8.0F, 0));
        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A refresh restarts at page 0 and turns loading more back on, which an earlier
                // empty page may have switched off.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // The page is raised before the request. An error reply steps it back, so the same
                // page is asked for again.
                page++;
                requestData();
            }
        });
        findGoodsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FindGoodsItem>() {
            @Override
            public void onItemClick(int position, FindGoodsItem findGoodsItem) {
                // The tapped item is stored in the static Constants.findGoodsItem for the detail
                // screen. Only its cargoId goes in the bundle, with charge set to true.
                Constants.findGoodsItem = findGoodsItem;
                Bundle bundle = new Bundle();
                bundle.putInt("modelVal", findGoodsItem.cargoId);
                bundle.putBoolean("charge", true);
                goToActivity(GoodsDetailH5Activity.class, bundle);
            }

            @Override
            public void onItemOpera(String type, int position, FindGoodsItem findGoodsItem) {

            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Reads user_info from sharedPref. Its userId selects the cargo assigned to this user.
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        Map<String, String> params = new HashMap<>();
        params.put("assignUserId", userInfo.userId + "");
        params.put("state", "0");
        params.put("page", page + "");
        // The "list" tag routes the reply to the matching case in each responseCallBack method.
        getAuthorData("https://api.freight.example/api/cargoes", params, new VolleyCallBack("list", responseCallBack));
    }

    /**
     * 请求回调
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String requestTag, JsonObject jsonObject, String code, String message) {

            switch (requestTag) {
                case "list":
                    try {
                        // Page 0 clears the list first, so a refresh replaces it rather than
                        // appending.
                        if (page == 0)
                            goodsItems.clear();
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Parses the content array into FindGoodsItem objects. A parse exception
                        // is caught below, after the list has already been cleared for page 0 and
                        // loading marked complete.
                        ArrayList<FindGoodsItem> list = new Gson().fromJson(jsonObject.getAsJsonArray("content"),
                                new TypeToken<ArrayList<FindGoodsItem>>() {
                                }.getType());
                        goodsItems.addAll(list);
                        findGoodsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }


        @Override
        public void onResponseNoData(String requestTag, String code, String message) {
            switch (requestTag) {
                case "list":
                    try {
                        // No data on a later page means the end was reached: the shown items stay
                        // and load-more is switched off. No data on the first page empties the
                        // list.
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
        public void onResponseError(String requestTag, String code, String message) {
            // Every error shows the server message before the list handling below.
            showToast(message);
            switch (requestTag) {
                case "list":
                    try {
                        // An error on a later page steps the page back and keeps what is shown.
                        // An error on the first page clears the list.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            slipLoadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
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
        public void onResponseOverDue(String requestTag, String code, String message) {
            // An overdue reply only shows its message. The list and the page counter stay as they
            // are.
            showToast(message);
        }
    };


}
