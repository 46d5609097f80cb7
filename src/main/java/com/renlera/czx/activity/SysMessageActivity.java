/*
 * Shows a paged list of notification messages for one category, which is passed in the launching
 * intent. Pull-to-refresh reloads the list and load-more extends it. Both gestures adjust the
 * shared page counter and then call requestData, which sends the page and category as parameters.
 * responseCallBack handles the "list" tag and merges the result into messageData, the same list
 * the adapter was built on, so notifyDataSetChanged is enough to redraw. Page 0 replaces the list
 * while later pages append to it. Error or empty replies on later pages leave the items already
 * shown in place.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.MessageAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.MessageData;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SysMessageActivity extends BaseActivity {

    /**
     * Read from the intent extra "category" in initView; it is sent with every request and shown
     * as the title.
     */
    public String category;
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
    private MessageAdapter messageAdapter;
    /**
     * Zero-based index of the last page requested. onRefreshing resets it to 0, onLoadingMore
     * increments it before asking, and an error on a later page decrements it again.
     */
    private int page = 0;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<MessageData> messageData = new ArrayList<>();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_slip_recycleview);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        category = getIntent().getStringExtra("category");
        title.setText(category);
        slipLoadLayout.setLoadingMore(true);

        messageAdapter = new MessageAdapter(this, messageData);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(messageAdapter);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                page = 0;
                // Clearing the no-more-data flag lets load-more work again after an earlier empty
                // later page set it.
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // Incremented before the request so the request carries the next page; for
                // example, after the first page (0) the next load-more asks for page 1.
                page++;
                requestData();
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        HashMap<String, String> params = new HashMap<>();
        // The page number is sent as its decimal string, for example "0" for the first page.
        params.put("page", page + "");
        params.put("category", category);
        getAuthorData("http://api.sample-host.example/api/mine-notifications", params,
                new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String messageCode, String message) {
            switch (tag) {
                case "list":
                    try {
                        // On the first page old items are dropped before adding, so a refresh
                        // replaces the list instead of appending to it.
                        if (page == 0)
                            messageData.clear();
                        // 3: loading finished with data
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Parses the array under "content" into MessageData objects. An exception
                        // here is caught and printed below, and the adapter is then not notified.
                        // A null result adds nothing.
                        List<MessageData> tmps = new Gson().fromJson(content.getAsJsonArray("content"),
                                new TypeToken<ArrayList<MessageData>>() {
                                }.getType());
                        if (tmps != null)
                            messageData.addAll(tmps);
                        messageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String messageCode, String message) {
            switch (tag) {
                case "list":
                    try {
                        // An empty later page means the end was reached, so load-more is switched
                        // off while the items already shown stay.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            // 2: empty state
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            // An empty first page clears the list so stale items from an earlier
                            // load do not remain on screen.
                            messageData.clear();
                            messageAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Any other tag shows the server message; this class only requests the "list" tag.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String messageCode, String message) {
            switch (tag) {
                case "list":
                    try {
                        // An error on a later page keeps the shown items and steps the page back
                        // so the next load-more asks for the same page again.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            // 4: error state
                            slipLoadingView.setLoadingState(4);
                            // An error on the first page clears all loaded items and shows the
                            // error state.
                            slipLoadLayout.onLoadingComplete(false);
                            messageData.clear();
                            messageAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(message);
                    break;
            }
        }

        // Shows the server message whatever the tag, without changing the list or the loading
        // state.
        @Override
        public void onResponseOverDue(String tag, String messageCode, String message) {
            showToast(message);
        }
    };
}
