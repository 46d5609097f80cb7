/*
 * Shows the signed-in user's favorites of type 厂家 (manufacturer) as a paged RecyclerView list
 * inside a SlipLoadLayout that handles pull-to-refresh and load-more. Both gestures only change
 * page and call requestData. One shared responseCallBack then fills, extends or empties
 * companyInfos, and drives the loading view and the layout depending on whether page is 0. Tapping
 * a row stores that company in Constants and opens CompanyHomeActivity.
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

public class StarCompanyFragment extends BaseFragment{

    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    /**
     * Backs the adapter directly; the callbacks change it in place and then notify the adapter.
     */
    private List<FavoriteItem> companyInfos = new ArrayList<>();
    private StarCompanyAdapter companyInfoAdapter;
    /**
     * Zero-based page number sent with each request; at 0 the list is replaced rather than
     * extended.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.layout_slip_recyclerview, container, false);
            //将framgent和butterknife绑定
            unbinder = ButterKnife.bind(this, rootView);
            // initView must run before requestData and addViewListener, because the callback and
            // the item listener both use the adapter it creates. This happens only on the first
            // call, so the first page is requested once per fragment instance.
            initView();
            requestData();
            addViewListener();
        } else {
            // A reused rootView is detached from its former parent, because Android refuses to add
            // a view that already has one.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            //将framgent和butterknife绑定
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A refresh starts again from page 0 and clears the no-more-data flag, so
                // load-more works again after the end was reached.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // The page is advanced before the request, and the error branch steps it back if
                // the request fails.
                page = page + 1;
                requestData();
            }
        });

        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FavoriteItem>() {
            @Override
            public void onItemClick(int position, FavoriteItem companyInfo) {
                // The tapped company goes into the shared static Constants.company and is marked
                // as a favorite, since every row here comes from the favorites request.
                Constants.company = companyInfo.company;
                Constants.company.ifFavorite = true;
                goToActivity(CompanyHomeActivity.class);
            }

            @Override
            public void onItemOpera(String action, int position, FavoriteItem companyInfo) {

            }
        });
    }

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
        params.put("type", "厂家");
        params.put("page", "" + page);
        // userId is read from the user_info JSON in sharedPref on every request, so each page uses
        // the currently stored user.
        params.put("userId", "" + sharedPref.getJsonInfo("user_info", UserInfo.class).userId);
        // getAuthorData sends the request, and the "list" tag routes the reply to
        // responseCallBack.
        getAuthorData("https://api.service.example/api/user/favorites", params, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String msg) {
            switch (tag) {
                case "list":
                    try{
                        // Page 0 replaces the list and later pages append; a null parse adds
                        // nothing. The layout is told loading succeeded before parsing, and any
                        // exception is only logged.
                        if (page == 0) companyInfos.clear();
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        ArrayList<FavoriteItem> companyItems = new Gson().fromJson(response.getAsJsonArray("content"), new TypeToken<ArrayList<FavoriteItem>>() {}.getType());
                        if (companyItems != null)
                            companyInfos.addAll(companyItems);
                        companyInfoAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            switch (tag) {
                case "list":
                    try{
                        // An empty later page marks the end of the data and keeps the shown items.
                        // An empty first page clears the list and sets loading state 2.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Only the "list" tag is sent from this fragment; any other tag just shows its
                // message.
                default:
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            switch (tag) {
                case "list":
                    try{
                        // An error on a later page steps the page back and keeps the shown items;
                        // on page 0 it empties the list. Failure is reported to the layout.
                        if (page > 0) {
                            page = page - 1;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            loadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                default:
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            // An overdue response of any tag only shows its message, and the paging state is left
            // unchanged.
            showToast(msg);
        }
    };

}
