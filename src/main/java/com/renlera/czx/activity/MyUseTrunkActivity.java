/*
 * Shows a paged, pull-to-refresh list of the user's regular trucks and lets the user dial a
 * truck's owner or assign the cargo from the launch intent to that owner. setLayoutView reads the
 * cargo id, initView hands the shared trunkInfos list to the adapter, and addViewListener hooks up
 * refresh, load-more and row actions. Refresh and load-more both set page and then call
 * requestData, whose reply comes back through responseCallBack tagged "list"; assignments come
 * back tagged "assign". The callback reads page to decide whether to replace or append rows, so
 * page must be set before each request is sent.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.MyUseTrunkAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.request.AssignCargoRequest;
import com.renlera.czx.response.RegularItem;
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

public class MyUseTrunkActivity extends BaseActivity {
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
     * The adapter holds the same ArrayList as trunkInfos, so the callbacks change that list in
     * place and then notify the adapter rather than giving it a new list.
     */
    private MyUseTrunkAdapter trunkKnowAdapter;
    private ArrayList<RegularItem> trunkInfos = new ArrayList<>();
    /**
     * Zero-based page index sent with each list request; 0 makes the list callback replace the
     * rows instead of appending.
     */
    private int page = 0;
    /**
     * Id of the cargo to assign, read from the "intent_object" extra; it is 0 when the extra is
     * absent.
     */
    private int cargoId;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_slip_swipe_recycle);
        cargoId = getIntent().getIntExtra("intent_object", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("我的熟车");
        rightTv.setText("添加熟车");
        rightTv.setVisibility(View.VISIBLE);
        trunkKnowAdapter = new MyUseTrunkAdapter(this, trunkInfos);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(trunkKnowAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 8, 0));
        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh restarts from page 0 and clears the no-more-data flag that an earlier
                // empty load-more may have set, so paging can go on after the reload.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // Load-more increments page before requesting. If that request fails,
                // onResponseError steps page back: a failed page 2 returns page to 1, so the next
                // load-more asks for page 2 again.
                page++;
                requestData();
            }
        });
        trunkKnowAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<RegularItem>() {
            @Override
            public void onItemClick(int i, RegularItem configTrunkItem) {

            }

            @Override
            public void onItemOpera(String tag, int i, RegularItem lineItem) {
                // Rows report actions by string tag; tags other than "phone" and "give" are
                // ignored.
                switch (tag) {
                    case "phone"://拨打电话
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + lineItem.trunk.user.mobile));
                        mContext.startActivity(callIntent);
                        break;
                    case "give"://给他
                        // Assigns cargoId to the row owner's userId by replacing {id} in the path,
                        // so cargo 42 posts to .../cargo/42/assign; the reply arrives tagged
                        // "assign".
                        postAuthorData("https://server.example/api/cargo/{id}/assign".replace("{id}", cargoId + ""),
                                new AssignCargoRequest(lineItem.trunk.user.userId).toString(),
                                new VolleyCallBack("assign", responseCallBack));
                        break;
                }

            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        Map<String, String> maps = new HashMap<>();
        // The user id comes from the UserInfo JSON stored under "user_info"; user id and page are
        // sent as text parameters.
        maps.put("userId", sharedPref.getJsonInfo("user_info", UserInfo.class).userId + "");
        maps.put("page", page + "");
        getAuthorData("https://server.example/api/regulars",
                maps, new VolleyCallBack("list", responseCallBack));
    }

    /**
     * One handler serves every request made here; the tag given to each VolleyCallBack selects the
     * branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String msg) {
            switch (tag) {
                case "list":
                    try {
                        // Page 0 replaces the list; later pages append to it.
                        if (page == 0) {
                            trunkInfos.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Parses the reply's "content" array into RegularItem objects and appends
                        // them to the shared list; any exception in this block is printed and the
                        // adapter is not notified.
                        ArrayList<RegularItem> configTrunkItems = new Gson().fromJson(jsonObject.getAsJsonArray("content"), new TypeToken<ArrayList<RegularItem>>() {
                        }.getType());
                        trunkInfos.addAll(configTrunkItems);
                        trunkKnowAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "assign":
                    showToast("已派单给他");
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            showToast(msg);
            switch (tag) {//加载数据
                case "list":
                    try {
                        // No data past page 0 means the end was reached, so the loaded rows stay
                        // and the layout is marked as having no more data. No data on page 0
                        // empties the list instead.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            trunkInfos.clear();
                            trunkKnowAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
            switch (tag) {
                case "list":
                    try {
                        // An error past page 0 steps the page back and keeps the loaded rows. On
                        // page 0 it empties the list and marks loading as failed.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            slipLoadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            trunkInfos.clear();
                            trunkKnowAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }
    };

    /**
     * The right toolbar text opens FindTrunksActivity.
     */
    @OnClick(R.id.right_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                goToActivity(FindTrunksActivity.class);
                break;
        }
    }
}
