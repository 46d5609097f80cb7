/*
 * Searches users by a typed keyword and pages through the results in a pull-to-refresh list. A
 * search key on the keyboard or a pull-down resets page to 0 and requests again, while load-more
 * raises page first. Every list request carries the "list" tag and goes to the one
 * responseCallBack, which replaces users on page 0, appends on later pages, and on error steps
 * page back. Tapping a row opens BusinessCardActivity; the row's action posts a friend request
 * tagged "apply" to the same callback.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renlera.czx.R;
import com.renlera.czx.adapter.ExtendCircleSearchAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.response.SearchUserDTO;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索人脉: users whose name or mobile holds the keyword ("intent_keyword" to start with), page by
 * page, each with 加好友 unless already a friend.
 */
public class SearchUserActivity extends BaseActivity {

    private EditText searchInput;
    private SlipLoadLayout slipLoadLayout;
    private LoadingView loadingView;
    /**
     * Shared with the adapter, which renders this same list; it is changed only in place and
     * followed by notifyDataSetChanged.
     */
    private final List<SearchUserDTO> users = new ArrayList<>();
    private ExtendCircleSearchAdapter adapter;
    /**
     * Zero-based page of the latest list request; requestData sends it and the callbacks read it
     * to choose between replacing and appending.
     */
    private int page = 0;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_searchuserlist);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) findViewById(R.id.title)).setText("搜索人脉");
        searchInput = findViewById(R.id.search_input);
        slipLoadLayout = findViewById(R.id.slip_load_layout);
        loadingView = findViewById(R.id.slip_loading_view);
        RecyclerView recyclerView = findViewById(R.id.slip_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExtendCircleSearchAdapter(this, users);
        recyclerView.setAdapter(adapter);
        // Only fills the box, no request is sent here; getStringExtra gives null when the extra is
        // absent, which the EditText shows as empty.
        searchInput.setText(getIntent().getStringExtra("intent_keyword"));
        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void addViewListener() {
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is consumed; returning false for other actions leaves
            // them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideSoftInput(this, searchInput);
                page = 0;
                // Clearing the no-more flag lets load-more work again after an earlier keyword ran
                // out of pages.
                slipLoadLayout.setNoMoreData(false);
                requestData();
                return true;
            }
            return false;
        });
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // page is raised before the request so requestData sends the next page; the error
                // callback lowers it again if that page fails.
                page++;
                requestData();
            }
        });
        adapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<SearchUserDTO>() {
            @Override
            public void onItemClick(int position, SearchUserDTO model) {
                Bundle bundle = new Bundle();
                // The row's username is what BusinessCardActivity receives under intent_object.
                bundle.putString("intent_object", model.username);
                goToActivity(BusinessCardActivity.class, bundle);
            }

            @Override
            public void onItemOpera(String flag, int position, SearchUserDTO model) {
                // The JSON body is built by concatenation, e.g. userId 42 gives
                // {"friendUserId":"42"}.
                postAuthorData(HttpConfig.REQUEST_FRIEND_APPLY, "{\"friendUserId\":\"" + model.userId + "\"}",
                        new VolleyCallBack("apply", responseCallBack));
            }
        });
    }

    @Override
    protected void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // The keyword is read from the box on every request, so load-more pages follow whatever is
        // typed now, even if it changed after page 0.
        params.put("keyword", searchInput.getText().toString());
        // Sent as text, e.g. page 2 becomes "2".
        params.put("page", "" + page);
        getAuthorData(HttpConfig.REQUEST_SEARCH_USER, params, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            switch (tag) {
                case "list":
                    // Clearing only here, for page 0, keeps the previous results on screen until
                    // the new first page arrives.
                    if (page == 0) {
                        users.clear();
                    }
                    // Rows come from the response's "content" array, each element mapped by Gson
                    // to a SearchUserDTO.
                    List<SearchUserDTO> found = new Gson().fromJson(data.getAsJsonArray("content"),
                            new TypeToken<List<SearchUserDTO>>() {
                            }.getType());
                    users.addAll(found);
                    adapter.notifyDataSetChanged();
                    loadingView.setLoadingState(3);
                    slipLoadLayout.onLoadingComplete(true);
                    break;
                case "apply":
                    showToast("好友请求发送成功");
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // An empty page 0 empties the list; an empty later page only marks that no more pages
            // exist and keeps the rows already shown.
            if ("list".equals(tag)) {
                slipLoadLayout.onLoadingComplete(true);
                if (page == 0) {
                    users.clear();
                    adapter.notifyDataSetChanged();
                    loadingView.setLoadingState(2);
                } else {
                    slipLoadLayout.setNoMoreData(true);
                }
            } else {
                showToast("好友请求发送成功");
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            if ("list".equals(tag)) {
                // Undoing the load-more increment makes the next attempt ask for the page that
                // failed; page 0 stays 0.
                if (page > 0) {
                    page--;
                }
                slipLoadLayout.onLoadingComplete(false);
                loadingView.setLoadingState(4);
            }
            // The server message is shown for every failed request, list or friend apply.
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // Only a toast; page and the list are left as they were.
            showToast(message);
        }
    };
}
