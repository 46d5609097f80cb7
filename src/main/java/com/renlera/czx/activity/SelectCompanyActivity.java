/*
 * Shows the companies of the signed-in user in a single list with no paging and lets the user pick
 * one. requestData fetches them from GET_USER_COMPANIES with the "list" tag. The callback replaces
 * companies in place and refreshes the adapter that shares that list. Picking a row stores the
 * chosen company as JSON under "user_company" in sharedPref and closes the screen.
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

import com.renlera.czx.R;
import com.renlera.czx.adapter.SelectCompanyAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.response.CompanyUser;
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
 * 选择当前企业：列出用户所属的企业，选中的企业存为 user_company 后返回
 */
public class SelectCompanyActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife from the layout; initView and the callbacks use them directly, so
     * they must be bound before initView runs.
     */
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

    private SelectCompanyAdapter selectCompanyAdapter;
    /**
     * Shared with SelectCompanyAdapter; it is cleared and refilled in place so the adapter keeps
     * reading the same list.
     */
    private List<CompanyUser> companies = new ArrayList<>();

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
        title.setText("选择企业");
        slipLoadingView.setLoadingState(1);

        selectCompanyAdapter = new SelectCompanyAdapter(this, companies);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(selectCompanyAdapter);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                requestData();
            }

            // Load-more can still fire from the layout; finishing it at once as a success ends
            // that gesture without sending any request.
            @Override
            public void onLoadingMore() {
                //企业列表不分页
                slipLoadLayout.onLoadingComplete(true);
            }
        });
        selectCompanyAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<CompanyUser>() {
            @Override
            public void onItemClick(int position, CompanyUser companyUser) {
                // Stores the company object held by the CompanyUser, not the CompanyUser itself;
                // the toast reads its name from the same object.
                sharedPref.setJsonInfo("user_company", companyUser.company);
                showToast("当前企业：" + companyUser.company.name);
                finish();
            }

            @Override
            public void onItemOpera(String flag, int position, CompanyUser companyUser) {

            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Sent with no parameters because there is no page to ask for.
        getAuthorData(HttpConfig.GET_USER_COMPANIES, null, new VolleyCallBack("list", responseCallBack));
    }

    @OnClick
    public void onViewClicked(View view) {
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message) {
            // Every success replaces the whole list, matching the single unpaged request.
            companies.clear();
            // Rows come from the response's "content" array, each mapped by Gson to a CompanyUser.
            List<CompanyUser> list = new Gson().fromJson(response.getAsJsonArray("content"),
                    new TypeToken<ArrayList<CompanyUser>>() {
                    }.getType());
            companies.addAll(list);
            slipLoadingView.setLoadingState(3);
            slipLoadLayout.onLoadingComplete(true);
            selectCompanyAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // An empty answer clears the list so no company from an earlier load stays selectable.
            companies.clear();
            slipLoadingView.setLoadingState(2);
            slipLoadLayout.onLoadingComplete(true);
            selectCompanyAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            // On failure the earlier rows stay shown; only the loading view and the refresh state
            // change.
            slipLoadingView.setLoadingState(4);
            slipLoadLayout.onLoadingComplete(false);
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };
}
