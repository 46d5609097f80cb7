/*
 * Shows the message categories in a pull-to-refresh list and opens a category's notifications when
 * a row is tapped. initView builds the adapter over the reminds list, addViewListener wires the
 * pull and the tap, and requestData fetches the categories through getAuthorData under the tag
 * "list". responseCallBack clears and refills that same list and then notifies the adapter, so the
 * adapter and the callback must keep sharing one list object. The list is reloaded on every
 * onRestart as well as on each pull. The loading view is set to 1 at start, 3 on data, 2 on no
 * data and 4 on error.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.R;
import com.renlera.czx.adapter.RemindAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.Remind;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: one row per message category with its latest news. A row opens SysMessageActivity,
 * which lists that category's notifications.
 */
public class MessageCenterActivity extends BaseActivity {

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

    private RemindAdapter remindAdapter;
    /**
     * Shared with remindAdapter. It is cleared and refilled in place rather than replaced, so the
     * adapter always sees the current rows.
     */
    private List<Remind> reminds = new ArrayList<>();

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
        title.setText("消息中心");
        // The first loading state, shown before any response arrives. responseCallBack later moves
        // it to 3, 2 or 4.
        slipLoadingView.setLoadingState(1);

        // RemindAdapter leaves its rows untagged, and an untagged row reports no tap. Tagging each
        // row with its position lets a tap open that category.
        remindAdapter = new RemindAdapter(this, reminds) {
            @Override
            protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.bindingViewHolder(holder, position);
                holder.itemView.setTag(position);
            }
        };
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(remindAdapter);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        // The categories fit on one page, so a pull only reloads them.
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                requestData();
            }

            @Override
            public void onLoadingMore() {
            }
        });
        remindAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Remind>() {
            @Override
            public void onItemClick(int position, Remind data) {
                Bundle bundle = new Bundle();
                // The category string is the only value passed on, under the key "category".
                bundle.putString("category", data.category);
                goToActivity(SysMessageActivity.class, bundle);
            }

            @Override
            public void onItemOpera(String type, int position, Remind data) {
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a category: its unread count has changed.
        requestData();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The tag "list" routes the reply to the matching case in responseCallBack. No parameters
        // are sent with the request.
        getAuthorData(HttpConfig.GET_MINE_REMINDS, null, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String message) {
            switch (tag) {
                case "list":
                    // Clearing first makes a refresh replace the rows instead of appending to
                    // them.
                    reminds.clear();
                    slipLoadingView.setLoadingState(3);
                    // The layout is completed with true on data and on no data, and with false on
                    // error.
                    slipLoadLayout.onLoadingComplete(true);
                    // The rows are parsed from the array held in the response's "content" member.
                    List<Remind> tmps = new Gson().fromJson(content.getAsJsonArray("content"),
                            new TypeToken<ArrayList<Remind>>() {
                            }.getType());
                    reminds.addAll(tmps);
                    remindAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    slipLoadingView.setLoadingState(2);
                    slipLoadLayout.onLoadingComplete(true);
                    // With no data the list is emptied, so categories from an earlier load do not
                    // stay on screen.
                    reminds.clear();
                    remindAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    slipLoadingView.setLoadingState(4);
                    // On error the current rows are kept. Only the loading views change.
                    slipLoadLayout.onLoadingComplete(false);
                    break;
            }
            // The message is shown for any tag, not only "list".
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // An overdue reply only shows its message. The loading view and the pull state are
            // left as they are.
            showToast(message);
        }
    };
}
