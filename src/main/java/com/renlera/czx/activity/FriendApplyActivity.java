/*
 * Lists incoming friend requests in a paged, pull-to-refresh list and lets the user accept or
 * reject each one. Refresh and load-more set the shared page counter and call requestData. The
 * single responseCallBack tells replies apart by the tags list and deal. It fills or empties
 * friendItems, sets the state of the loading view and the slip layout, and steps page back when a
 * later page fails. Accepting or rejecting posts to the server and then reloads from page 0. The
 * right_tv button opens GroupCreateActivity.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.renlera.czx.R;
import com.renlera.czx.adapter.UserFriendAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.UserApplyItem;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：请求添加好友
 */

public class FriendApplyActivity extends BaseActivity {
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

    /**
     * Created in initView over friendItems; the callbacks change friendItems and then call
     * notifyDataSetChanged on this adapter.
     */
    private UserFriendAdapter userFriendAdapter;
    private ArrayList<UserApplyItem> friendItems = new ArrayList<>();

    /**
     * Zero-based page index sent as the page parameter. Refresh resets it to 0, load-more adds 1,
     * and a failed later page takes it back by 1.
     */
    private int page = 0;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_friendapply);
    }

    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("新的朋友");

        // The saved location may be missing, in which case the adapter gets a null LatLng.
        BDLocation bdLocation = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
        LatLng latLng = bdLocation == null ? null : new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        userFriendAdapter = new UserFriendAdapter(this, latLng, friendItems);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(userFriendAdapter);

        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A refresh starts over at page 0 and clears the no-more-data mark set when a
                // later page came back empty.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // Page goes up before the request; if the request fails, onResponseError steps it
                // back so the next attempt asks for the same page.
                ++page;
                requestData();
            }
        });

        userFriendAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<UserApplyItem>() {
            @Override
            public void onItemClick(int pos, UserApplyItem data) {
            }

            @Override
            public void onItemOpera(String flag, int pos, UserApplyItem data) {
                // The adapter's flag passes through to dealApply, with the request's friendId as
                // the path id.
                dealApply(flag,""+data.friendId);
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        // The tag list routes the reply to the list branches of responseCallBack.
        getAuthorData("http://api.example/api/user/friends/audit", params, new VolleyCallBack("list", responseCallBack));
    }

    /**
     * 同意或拒绝好友
     * @param flag
     * @param id
     */
    protected void dealApply(String flag,String id){
        // Any flag other than agree posts state -1, and agree posts state 1. For example, flag
        // reject with id 42 posts {"state":-1} to friend/42/manage.
        String postData = "{\"state\":-1}";
        if("agree".equals(flag)){
            postData = "{\"state\":1}";
        }
        String url = "http://api.example/api/friend/{id}/manage".replace("{id}",id);
        // Tagged deal so that the success branch reloads the list.
        postAuthorData(url,postData,new VolleyCallBack("deal",responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String from, JsonObject j, String code, String msg) {
            switch (from) {
                case "list":
                    try {
                        // On page 0 the old items are removed before the new ones are added, so a
                        // refresh replaces the list; later pages append.
                        if (page == 0) {
                            friendItems.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);

                        // Parses the content array of the reply. A parse failure lands in the
                        // catch after the loading states have already been set.
                        ArrayList<UserApplyItem> items = new Gson().fromJson(j.getAsJsonArray("content"), new TypeToken<ArrayList<UserApplyItem>>() {
                        }.getType());
                        friendItems.addAll(items);
                        userFriendAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "deal":
                    // After accepting or rejecting, the list is requested again from page 0.
                    String message = j.get("message").getAsString();
                    showToast(message);
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String from, String code, String msg) {
            switch (from) {
                case "list":
                    try {
                        // An empty reply for a later page marks no more data and keeps the items;
                        // for page 0 it sets loading state 2 and clears the list.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            friendItems.clear();
                            userFriendAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A no-data reply to a deal request only shows the server message.
                default:
                    showToast(msg);
            }
        }

        @Override
        public void onResponseOverDue(String from, String code, String msg) {
            // Only the message is shown, with no change to the list or the page.
            showToast(msg);
        }

        @Override
        public void onResponseError(String from, String code, String msg) {
            switch (from) {
                case "list":
                    try {
                        // A later page error keeps the items shown and steps the page back. A first
                        // page error empties the list.
                        if (page > 0) {
                            --page;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            slipLoadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            friendItems.clear();
                            userFriendAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // For deal the failure only shows its message; the list is not reloaded.
                default:
                    showToast(msg);
            }
        }
    };


    @OnClick({R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv://新的群组
                goToActivity(GroupCreateActivity.class);
                break;
        }
    }
}
