/*
 * Shows the user's friends of one type in a paged list with pull-to-refresh and load-more, and
 * lets one be added as a co-driver to the truck whose id arrived in the launching intent.
 * requestData asks for the current page. One shared callback, keyed by the tag given to each
 * request, updates the list for "list" replies and reports the result of "put" requests. The page
 * counter and the item list are shared by the callback, the refresh listener and the adapter.
 * addViewListener uses the adapter made in initView, so initView must run first.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.AddDriverAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.request.OtherDriverRequest;
import com.renlera.czx.response.UserFriendItem;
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
import java.util.Map;

public class AddOtherDriverActivity extends BaseActivity {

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
    private AddDriverAdapter addDriverAdapter;
    /**
     * The adapter is given this same list instance. The callback changes it in place and then
     * notifies the adapter, so the list must never be swapped for a new one.
     */
    private ArrayList<UserFriendItem> friendItems = new ArrayList<>();
    /**
     * Zero-based page index. Load-more raises it, refresh resets it, and a failed later page
     * lowers it again.
     */
    private int page = 0;
    private int trunkId;
    /**
     * Handles both request kinds. The tag string passed to each VolleyCallBack picks the branch,
     * so tags here and at the call sites must match.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String msg) {
            switch (tag) {
                case "list":
                    try {
                        // Page 0 replaces the rows, and any later page appends to them.
                        if (page == 0) {
                            friendItems.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Parses the "content" array of the reply. A null result adds nothing, but
                        // the adapter is still refreshed.
                        ArrayList<UserFriendItem> list = new Gson().fromJson(content.getAsJsonArray("content"), new TypeToken<ArrayList<UserFriendItem>>() {
                        }.getType());
                        if (list != null)
                            friendItems.addAll(list);
                        addDriverAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "put":
                    dismissLoading();
                    showToast("添加成功");
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            // Every no-data reply shows its message, whatever its tag.
            showToast(msg);
            switch (tag) {
                case "list":
                    try {
                        // For example, if load-more asks for page 2 and no rows come back, the
                        // rows already shown stay and further load-more is turned off until a
                        // refresh. Page 2 is not lowered, so a later refresh is what resets it.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            friendItems.clear();
                            addDriverAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            // A failed "put" only shows the message. Only "list" also changes the list state.
            showToast(msg);
            switch (tag) {
                case "list":
                    try {
                        // A failed later page steps the page back so it is asked for again and
                        // keeps the rows already shown. A failed first page clears the list.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            slipLoadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            friendItems.clear();
                            addDriverAdapter.notifyDataSetChanged();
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

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_addotherdriver);
        // The truck id the co-driver is added to. It is 0 if the intent has no such extra.
        trunkId = getIntent().getIntExtra("intent_object", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("添加副驾驶");

        addDriverAdapter = new AddDriverAdapter(mContext, friendItems);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(addDriverAdapter);

        // Turns on load-more, which drives onLoadingMore below.
        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void requestData() {
        super.requestData();
        Map<String, String> params = new HashMap<>();
        params.put("state", "1");
        params.put("type", "司机");
        // For example, the second page sends "1", because paging starts at "0".
        params.put("page", "" + page);
        getAuthorData("http://api.shipping.example/api/user/friends", params, new VolleyCallBack("list", responseCallBack));
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {

            @Override
            public void onRefreshing() {
                // Refresh starts over at page 0 and clears the no-more-data flag, so load-more
                // works again after the list had reached its end.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // The page is raised before asking for it. If that request fails, onResponseError
                // lowers it back, so the next attempt asks for the same page.
                page++;
                requestData();
            }
        });
        addDriverAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<UserFriendItem>() {
            @Override
            public void onItemOpera(String tag, final int position, final UserFriendItem item) {
                OtherDriverRequest otherDriverRequest = new OtherDriverRequest();
                otherDriverRequest.trunkId = trunkId;
                otherDriverRequest.userId = item.friendUser.userId;
                if (TextUtils.isEmpty(item.remark)) {
                    otherDriverRequest.name = item.friendUser.nickname;
                } else {
                    otherDriverRequest.name = item.remark;
                }
                otherDriverRequest.mobile = item.friendUser.mobile;
                // Sent with the "put" tag, so on success the callback dismisses the loading view
                // and shows a confirmation toast.
                postAuthorData("http://api.shipping.example/api/driver", otherDriverRequest.toString(), new VolleyCallBack("put", responseCallBack));
            }

            @Override
            public void onItemClick(int position, UserFriendItem item) {

            }
        });
    }
}
