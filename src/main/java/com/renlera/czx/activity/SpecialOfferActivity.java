/*
 * Keeps one shared list of SpecialFreight rows in step with paged requests to GET_SPECIALFREIGHTS.
 * A pull-down, and every return to the screen through onRestart, reset page to 0 and fetch again,
 * while load-more raises page before fetching. The single responseCallBack uses page to decide
 * between replacing and appending, and on failure rolls page back. The signed-in UserInfo read in
 * initView is used both by the adapter and to gate the red-envelope action.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.R;
import com.renlera.czx.adapter.SpecialOfferAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.SpecialFreight;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.widget.ShareDialog;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 特价揽货: the special offers on the market, a page at a time. A row opens the offer's page
 * (SpecialOfferH5Activity, through Constants.specialFreight); its buttons send a red envelope on
 * one's own offer, share it, chat with its owner or give the owner a cargo. 发布 opens
 * PublishSpecialOfferActivity, and the list is loaded again on the way back.
 */
public class SpecialOfferActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView rightTv;
    private RecyclerView slipRecyclerView;
    private SlipLoadLayout slipLoadLayout;
    private LoadingView slipLoadingView;

    private SpecialOfferAdapter specialOfferAdapter;
    /**
     * Owned here and shared with the adapter; always changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<SpecialFreight> specialFreights = new ArrayList<>();
    /**
     * Read from sharedPref under "user_info" in initView and dereferenced there at once, so it has
     * to be stored before this screen opens.
     */
    private UserInfo user;
    /**
     * Zero-based page. Page 0 replaces the list and later pages append to it.
     */
    private int page = 0;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_specialoffer);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        rightTv = (TextView) findViewById(R.id.right_tv);
        slipRecyclerView = (RecyclerView) findViewById(R.id.slip_recycler_view);
        slipLoadLayout = (SlipLoadLayout) findViewById(R.id.slip_load_layout);
        slipLoadingView = (LoadingView) findViewById(R.id.slip_loading_view);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText(R.string.findcargo_special_title);

        // The adapter hides 发消息 on the user's own offers.
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);
        specialOfferAdapter = new SpecialOfferAdapter(this, specialFreights, user.userId);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(specialOfferAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        // The publish screen returns here through onRestart, which reloads page 0.
        rightTv.setOnClickListener(v -> goToActivity(PublishSpecialOfferActivity.class));
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Resetting the no-more flag lets load-more run again after the last page had been
                // reached.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // Raised before the request; the error callback lowers it again, e.g. a failed
                // page 3 leaves page at 2.
                page++;
                requestData();
            }
        });
        specialOfferAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<SpecialFreight>() {
            @Override
            public void onItemClick(int position, SpecialFreight model) {
                // Both detail screens read the offer from this static field.
                Constants.specialFreight = model;
                goToActivity(SpecialOfferH5Activity.class);
            }

            @Override
            public void onItemOpera(String type, int position, SpecialFreight model) {
                Bundle bundle = new Bundle();
                // Built before the switch, but only the redbag and assign cases put anything in
                // it.
                switch (type) {
                    case "redbag":
                        // An envelope goes out on one's own offer, in the name of one's company.
                        if (model.user.userId == user.userId) {
                            // Passes the offer's id; other users' offers fall through the check
                            // and nothing happens.
                            bundle.putInt("intent_object", model.specialFreightId);
                            goToActivity(SendRedBagActivity.class, bundle);
                        }
                        break;
                    case "share":
                        // The share link is H5_SPECIAL_URL with the offer id appended, e.g. id 15
                        // gives H5_SPECIAL_URL + "15", and the text reads origin -> target cities.
                        new ShareDialog(SpecialOfferActivity.this)
                                .title("特价揽货")
                                .content(model.originAddress + "->" + model.targetCityNames)
                                .url(HttpConfig.H5_SPECIAL_URL + model.specialFreightId)
                                .show();
                        break;
                    case "message":
                        // The owner's username serves as both the chat target id and the chat
                        // title.
                        RongIM.getInstance().startPrivateChat(mContext, model.user.username, model.user.username);
                        break;
                    case "assign":
                        // 给他发货: my open cargo, to be dispatched to the offer's owner.
                        bundle.putInt("intent_object", model.user.userId);
                        goToActivity(MyPublishCargoActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * onRestart is not called on first creation, only when the activity comes back after being
     * stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from publishing or from an offer: the first page is loaded again.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    @Override
    protected void requestData() {
        super.requestData();
        HashMap<String, String> params = new HashMap<>();
        // Sent as text, e.g. page 0 becomes "0".
        params.put("page", page + "");
        getAuthorData(HttpConfig.GET_SPECIALFREIGHTS, params, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject result, String code, String msg) {
            switch (tag) {
                case "list":
                    // Only page 0 clears, so later pages append, and the old rows stay on screen
                    // until the first page's answer arrives.
                    if (page == 0) {
                        specialFreights.clear();
                    }
                    slipLoadingView.setLoadingState(3);
                    slipLoadLayout.onLoadingComplete(true);
                    // Rows come from the response's "content" array, each mapped by Gson to a
                    // SpecialFreight.
                    ArrayList<SpecialFreight> list = new Gson().fromJson(result.getAsJsonArray("content"),
                            new TypeToken<ArrayList<SpecialFreight>>() {
                            }.getType());
                    specialFreights.addAll(list);
                    specialOfferAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            switch (tag) {
                case "list":
                    // An empty later page only ends load-more. An empty first page clears the list.
                    if (page > 0) {
                        slipLoadLayout.onLoadingComplete(true);
                        slipLoadLayout.setNoMoreData(true);
                    } else {
                        slipLoadingView.setLoadingState(2);
                        slipLoadLayout.onLoadingComplete(true);
                        specialFreights.clear();
                        specialOfferAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            // The server message is shown for every failed request, whatever its tag.
            showToast(msg);
            switch (tag) {
                case "list":
                    // Rolling back the load-more increment makes the next attempt ask for the same
                    // page; page 0 is left at 0.
                    if (page > 0) {
                        page--;
                    }
                    slipLoadingView.setLoadingState(4);
                    slipLoadLayout.onLoadingComplete(false);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            // Only a toast; page and the list are left unchanged.
            showToast(msg);
        }
    };
}
