/*
 * Lists cargo entries in state 0 as a paged pull-to-refresh list, for the stored company or, when
 * none is stored, for the user. Items can be closed after a confirm dialog, assigned through
 * MyUseTrunkActivity, or opened in MyGoodsDetailH5Activity. All requests share one
 * ResponseCallBack that branches on the key of each VolleyCallBack. The page field links the
 * refresh listener, the callbacks and requestData, so it must hold the wanted page before each
 * request.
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
import com.renlera.czx.activity.MyGoodsDetailH5Activity;
import com.renlera.czx.activity.MyUseTrunkActivity;
import com.renlera.czx.adapter.FindGoodsRecordAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DynamicCargoFragment extends BaseFragment {


    /**
     * Given goodsItems in initView; the callbacks edit that list in place and then notify the
     * adapter.
     */
    private FindGoodsRecordAdapter findGoodsAdapter;

    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;

    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    private ArrayList<FindGoodsItem> goodsItems = new ArrayList<>();

    /**
     * Zero-based page index; reset to 0 on refresh, resume and after a close, raised before a
     * load-more and lowered again if that load fails.
     */
    private int page = 0;

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String key, JsonObject data, String code, String message) {
            switch (key) {
                case "list":
                    try {
                        // A first page replaces the list, a later one is appended to it.
                        if (page == 0) {
                            goodsItems.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        JsonArray jsonArray = data.getAsJsonArray("content");
                        // This local list hides the field of the same name, so the outer instance
                        // is named explicitly when adding.
                        ArrayList<FindGoodsItem> goodsItems = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<FindGoodsItem>>() {
                        }.getType());
                        DynamicCargoFragment.this.goodsItems.addAll(goodsItems);
                        findGoodsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "close":
                    showToast("货源已关闭");
                    // Refetch from the first page so that the list reflects the state change.
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();
                    break;
            }

        }

        @Override
        public void onResponseNoData(String key, String code, String message) {
            switch (key) {
                case "list":
                    try {
                        // An empty later page stops further load-more; an empty first page empties
                        // the list and sets the loading view to state 2.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            goodsItems.clear();
                            findGoodsAdapter.notifyDataSetChanged();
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

        @Override
        public void onResponseError(String key, String code, String message) {
            switch (key) {
                case "list":
                    try {
                        // Undo the load-more increment so the same page is requested next time,
                        // e.g. a failed page 3 leaves page at 2.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            goodsItems.clear();
                            findGoodsAdapter.notifyDataSetChanged();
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

        @Override
        public void onResponseOverDue(String key, String code, String message) {
            // Any key only shows the message here.
            showToast(message);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives view recreation; the adapter and listeners are built only on the
        // first pass.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publishgoodsrecord, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // Detach from the old container before returning it, since a view can have only one
            // parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                page++;
                requestData();
            }
        });

        findGoodsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FindGoodsItem>() {
            @Override
            public void onItemOpera(String tag, int position, FindGoodsItem entity) {
                switch (tag) {
                    case "close":
                        new ConfirmDialog(getContext(), "确认关闭货源？", new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean isOk, Object model) {
                                // Only a confirmed dialog sends the request; the body sets the
                                // cargo's state to -1 and the reply comes back under "close".
                                if (isOk)
                                    postAuthorData("https://api.cargo.example/api/cargo/" + entity.cargoId + "/state", "{\"state\":-1}", new VolleyCallBack("close", responseCallBack));
                            }
                        }).show();
                        break;
                    case "assign":
                        Bundle bundle = new Bundle();
                        // The cargo id goes to MyUseTrunkActivity under "intent_object".
                        bundle.putInt("intent_object", entity.cargoId);
                        goToActivity(MyUseTrunkActivity.class, bundle);
                        break;
                }
            }

            @Override
            public void onItemClick(int position, FindGoodsItem entity) {
                // The item travels through the static Constants.findGoodsItem rather than a
                // bundle, so it is set before the activity starts.
                Constants.findGoodsItem = entity;
                goToActivity(MyGoodsDetailH5Activity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 0 and re-enables load-more.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        // Company members list the company's cargo, others their own
        Company company = sharedPref.getJsonInfo("user_company", Company.class);
        if (company != null)
            params.put("companyId", company.companyId + "");
        else
            params.put("userId", userInfo.userId + "");
        // State 0 is sent on every request, while a close sets the cargo to -1.
        params.put("state", "0");
        params.put("page", page + "");
        getAuthorData("https://api.cargo.example/api/cargoes", params, new VolleyCallBack("list", responseCallBack));
    }


    private void initView() {
        findGoodsAdapter = new FindGoodsRecordAdapter(getContext(), goodsItems, 1, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(findGoodsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);
    }


}
