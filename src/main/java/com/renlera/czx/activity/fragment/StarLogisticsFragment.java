/*
 * Shows the signed-in user's favorited items of one type in a list with pull-to-refresh and
 * load-more, fetched one zero-based page at a time. onCreateView builds the view once, and then
 * calls initView, requestData and addViewListener in that order. requestData sends the current
 * page, and responseCallBack merges the answer into companyInfos, which the adapter displays. Page
 * 0 replaces the list and later pages are appended. Tapping an item puts its company into
 * Constants.company and opens CompanyHomeActivity.
 */
package com.renlera.czx.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.activity.CompanyHomeActivity;
import com.renlera.czx.adapter.StarCompanyAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.FavoriteItem;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StarLogisticsFragment extends BaseFragment {
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    private StarCompanyAdapter companyInfoAdapter;
    /**
     * Changed only in place and never reassigned, so each change is followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<FavoriteItem> companyInfos = new ArrayList<>();
    /**
     * Refresh sets this to 0, load-more adds one, and a failed load-more takes one back off.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives the view hierarchy, so it is inflated and loaded only the first time.
        // initView must run before addViewListener, because it creates companyInfoAdapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_slip_recyclerview, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            requestData();
            addViewListener();
        } else {
            // A reused view may still be attached to its old parent, and a View with a parent
            // cannot be added to another one.
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (group != null) {
                group.removeView(rootView);
            }
            // Binding again refills the view fields on the reused root and gives a new unbinder.
            unbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    private void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Resetting before the request makes the success handler clear the old items.
                // Clearing no-more-data lets load-more work again after an earlier end.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // For example, page 2 becomes 3 and asks for page 3; if that fails, the error
                // handler puts it back to 2, so the next load-more asks for 3 again.
                page++;
                requestData();
            }
        });

        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FavoriteItem>() {
            @Override
            public void onItemClick(int position, FavoriteItem item) {
                // The next activity reads the company from this static field. Setting ifFavorite
                // changes the same object that item.company refers to.
                Constants.company = item.company;
                Constants.company.ifFavorite = true;
                goToActivity(CompanyHomeActivity.class);
            }

            @Override
            public void onItemOpera(String type, int position, FavoriteItem item) {

            }
        });
    }

    /**
     * Tag passed with the request and switched on in every callback, so that responses reach the
     * list handling.
     */
    private final static String CNST_LIST = "list";
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String requestTag, JsonObject result, String code, String msg) {
            switch (requestTag) {
                case CNST_LIST:
                    try {
                        // Page 0 replaces the list and later pages append to it: 10 items on page
                        // 0 and 10 on page 1 give 20 rows.
                        if (page == 0) {
                            companyInfos.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // If "content" is missing, getAsJsonArray gives null, Gson turns a null
                        // element into null, and the check below skips it. A parse exception is
                        // only printed, after the loading state has already changed.
                        List<FavoriteItem> temItems = new Gson().fromJson(result.getAsJsonArray("content"), new TypeToken<ArrayList<FavoriteItem>>() {
                        }.getType());
                        if (temItems != null) {
                            companyInfos.addAll(temItems);
                        }
                        companyInfoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }


        @Override
        public void onResponseNoData(String requestTag, String code, String msg) {
            switch (requestTag) {
                case CNST_LIST:
                    try {
                        // An empty later page keeps the items shown and marks the end, so
                        // load-more stops. An empty first page shows loading state 2 with an empty
                        // list.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    // Only CNST_LIST is sent from here, so other tags just show the message.
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseError(String requestTag, String code, String msg) {
            switch (requestTag) {
                case CNST_LIST:
                    try {
                        // A failed load-more keeps the shown items and steps the page back.
                        // A failure on page 0 clears the list.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            loadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String requestTag, String code, String msg) {
            // For every tag this only shows the message and leaves the list and loading state
            // unchanged.
            showToast(msg);
        }
    };

    private void initView() {
        companyInfoAdapter = new StarCompanyAdapter(getContext(), companyInfos);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        slipRecyclerView.setAdapter(companyInfoAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));
        // Turns on the load-more gesture that calls onLoadingMore.
        slipLoadLayout.setLoadingMore(true);
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "三方物流");
        params.put("page", page + "");
        // Reads the stored user info again on every request, so the current userId is sent each
        // time.
        params.put("userId", sharedPref.getJsonInfo("user_info", UserInfo.class).userId + "");
        // VolleyCallBack carries CNST_LIST, which routes every response to the list cases above.
        getAuthorData("http://api.app.example/api/user/favorites", params, new VolleyCallBack(CNST_LIST, responseCallBack));
    }
}
