/*
 * Shows a paged list of the user's friends and lets one be added as staff of the company whose id
 * arrives in the intent. requestData asks for the page held in page, tagged "list".
 * Pull-to-refresh resets page to 0, and load-more increments it before calling requestData again.
 * The shared responseCallBack merges each page into friendItems, which the adapter displays, and
 * steps page back after a failed load-more. An item operation from the adapter posts an
 * AddStaffRequest tagged "add" to the same callback.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.AddDriverAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.request.AddStaffRequest;
import com.renlera.czx.response.UserFriendItem;
import com.renlera.czx.response.UserInfo;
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

public class AddCompanyStaffActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    private AddDriverAdapter addDriverAdapter;
    /**
     * The adapter receives this list once, so it is cleared and appended in place; replacing the
     * object would leave the adapter showing the old list.
     */
    private ArrayList<UserFriendItem> friendItems = new ArrayList<>();
    /**
     * Zero-based page index sent with each list request; the callbacks read it to tell a first
     * page from a load-more.
     */
    private int page = 0;
    /**
     * Stays 0 when the intent carries no "intent_object" int extra.
     */
    private int companyId;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_slip_recycleview);
        companyId = getIntent().getIntExtra("intent_object", 0);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("添加员工");

        addDriverAdapter = new AddDriverAdapter(mContext, friendItems);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(addDriverAdapter);
        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void requestData() {
        super.requestData();
        Map<String, String> params = new HashMap<>();
        params.put("state", "1");
        params.put("page", page + "");
        // The user's type is read from the stored "user_info" JSON on each request, so it follows
        // whatever user is saved at that moment.
        params.put("type", sharedPref.getJsonInfo("user_info", UserInfo.class).type);
        String url = "https://api.freight.example/api/user/friends";
        // The "list" tag routes the reply to the list branch of responseCallBack; the add-staff
        // post uses "add" on the same callback.
        getAuthorData(url, params, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String msg) {
            switch (tag) {
                case "list":
                    try {
                        // A reply for page 0 replaces the list, as on refresh; any later page is
                        // appended after the items already shown.
                        if (page == 0) {
                            friendItems.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        Gson gson = new Gson();
                        // A missing "content" array parses to null and adds nothing; a parse
                        // failure is caught below, after page 0 has already cleared the list.
                        ArrayList<UserFriendItem> userFriendItems = gson.fromJson(response.getAsJsonArray("content"), new TypeToken<ArrayList<UserFriendItem>>() {}.getType());
                        if (userFriendItems != null) {
                            friendItems.addAll(userFriendItems);
                        }
                        addDriverAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "add":
                    dismissLoading();
                    showToast("添加成功");
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            showToast(msg);
            switch (tag) {
                case "list":
                    try {
                        if (page > 0) { //全部加载完成提示内容
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            // An empty first page clears the list and switches the loading view to
                            // state 2 instead of marking no more data.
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
            showToast(msg);
            switch (tag) {
                case "list":
                    try {
                        // A failed load-more keeps the pages already shown and steps page back
                        // so the same page is asked for again; an error on page 0 clears the list.
                        slipLoadLayout.onLoadingComplete(false);
                        if (page > 0) {
                            page--;
                        } else {
                            slipLoadingView.setLoadingState(4);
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
            // An overdue reply only shows its message; list and page stay unchanged.
            showToast(msg);
        }
    };

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh starts again from the first page and switches load-more back on after an
                // earlier empty page turned it off.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // page is advanced before the request and stepped back by onResponseError if it
                // fails. Example: page 2 fails, page returns to 1, and the next load-more asks for
                // 2 again.
                page ++;
                requestData();
            }
        });
        // Relies on initView having already created addDriverAdapter.
        addDriverAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<UserFriendItem>()
        {
            @Override
            public void onItemClick(int position, UserFriendItem bean)
            {

            }

            @Override
            public void onItemOpera(String tag, int position, UserFriendItem userFriendItem) {
                // The request copies the friend's user id, nickname and mobile; the nickname is
                // sent as the staff name.
                AddStaffRequest request = new AddStaffRequest();
                request.userId = userFriendItem.friendUser.userId;
                request.name = userFriendItem.friendUser.nickname;
                request.mobile = userFriendItem.friendUser.mobile;
                // The {id} placeholder in the path is replaced with companyId, so companyId 12
                // gives a path ending in company/12/user; the reply reaches responseCallBack under
                // "add".
                postAuthorData("https://api.freight.example/api/company/{id}/user".replace("{id}", companyId + ""), request.toString(), new VolleyCallBack("add", responseCallBack));
            }
        });
    }
}
