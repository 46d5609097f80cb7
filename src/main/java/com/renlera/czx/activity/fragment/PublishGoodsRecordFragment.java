/*
 * Shows a paged list of the user's cargo records for one of three tabs, picked by the "index"
 * argument, and lets each row be opened, closed, assigned, republished or shared. onCreateView
 * inflates and binds the layout once; initView then reads the tab index and wires the adapter to
 * goodsItems, and addViewListener attaches the refresh and row handlers. requestData sends the tab
 * filter and current page, and responseCallBack, switching on the key "list" or "close", fills or
 * clears goodsItems and updates the loading widgets. The page field is shared by the refresh
 * listener, onResume and the callbacks, so each response is handled against whatever page is
 * current when it arrives.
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
import com.renlera.czx.widget.ShareDialog;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class PublishGoodsRecordFragment extends BaseFragment {

    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    /**
     * The adapter is given goodsItems itself, so every change to that list is shown after
     * notifyDataSetChanged.
     */
    private FindGoodsRecordAdapter findGoodsAdapter;
    private ArrayList<FindGoodsItem> goodsItems = new ArrayList<>();
    /**
     * Zero-based page to request next: set to 0 on refresh, resume and after a close, raised on
     * load-more, and lowered again when a later page fails.
     */
    private int page = 0;
    /**
     * Tab filter read from the arguments: 0 sends ifOften=true, 1 sends state 0, 2 sends state -1,
     * and any other value sends no filter.
     */
    private int index;

    /**
     * The index travels in the arguments Bundle, which initView reads back when the view is first
     * built.
     */
    public static PublishGoodsRecordFragment newInstance(int index) {
        PublishGoodsRecordFragment publishGoodsRecordFragment = new PublishGoodsRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        publishGoodsRecordFragment.setArguments(bundle);
        return publishGoodsRecordFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreations; on later calls it is detached from its
        // old parent so it can be attached again, and only the view fields are rebound, while
        // initView and the listeners are not run again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publishgoodsrecord, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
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
                // A refresh restarts at the first page and clears the no-more-data flag so
                // load-more works again; the old items stay until the page-0 response clears them.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // The page is raised before the request, and onResponseError lowers it again if
                // this page fails.
                page++;
                requestData();
            }
        });
        findGoodsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FindGoodsItem>() {
            @Override
            public void onItemClick(int position, FindGoodsItem data) {
                // The tapped item is handed over through the static field Constants.findGoodsItem,
                // not through a Bundle.
                Constants.findGoodsItem = data;
                goToActivity(MyGoodsDetailH5Activity.class);
            }

            @Override
            public void onItemOpera(String opera, int position, FindGoodsItem data) {
                switch (opera) {
                    case "close":
                        // Closing needs confirmation; only a confirmed dialog posts state -1 under
                        // the key "close", whose success reloads the list from page 0.
                        new ConfirmDialog(getContext(),
                                "确认关闭货源？",
                                new DialogConfirmListener() {
                                    @Override
                                    public void onDialogConfirm(boolean isOK, Object o) {
                                        if (isOK) {
                                            postAuthorData("https://api.shipper.example/api/cargo/" + data.cargoId + "/state", "{\"state\":-1}", new VolleyCallBack("close", responseCallBack));
                                        }
                                    }
                                }).show();
                        break;
                    case "assign":
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_object", data.cargoId);
                        goToActivity(MyUseTrunkActivity.class, bundle);
                        break;
                    case "again":
                        // Republishing needs all four origin and target province and city ids to
                        // be non-zero; if any is 0 a toast is shown and nothing is stored.
                        if (data.originProvinceId == 0 ||
                                data.originCityId == 0 ||
                                data.targetProvinceId == 0 ||
                                data.targetCityId == 0) {
                            showToast("该数据中没有始发地或者目的地的省市ID，历史脏数据，请重新选择");
                            return;
                        }
                        // The item and the repeat flag are left in static Constants fields before
                        // the fragment backs out of its activity.
                        Constants.findGoodsItem = data;
                        Constants.isRepeat = true;
                        getActivity().onBackPressed();
                        break;
                    case "share":
                        new ShareDialog(getActivity())
                                .title("货源详情")
                                .content("货源详情")
                                .url("http://h5.shipper.example/myCargo/" + data.cargoId)
                                .show();
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 0, so the list is fetched again whenever the fragment
        // comes back into view.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String key, JsonObject json, String code, String message) {
            switch (key) {
                case "close":
                    showToast("货源已关闭");
                    // The list is reloaded from its first page, so the closed cargo leaves it.
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();
                    break;
                case "list":
                    try {
                        // Only a first-page response empties the list; later pages append, so a
                        // page 2 reply of 10 items adds to the items already shown.
                        if (page == 0) {
                            goodsItems.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // The "content" array is parsed into items; if parsing throws, the
                        // exception is printed after the loading widgets have already been marked
                        // complete.
                        ArrayList<FindGoodsItem> datas = new Gson().fromJson(json.getAsJsonArray("content"), new TypeToken<ArrayList<FindGoodsItem>>() {
                        }.getType());
                        goodsItems.addAll(datas);
                        findGoodsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String key, String errcode, String err) {
            switch (key) {
                case "list":
                    try {
                        // Empty data on a later page marks the end of the list; unlike an error,
                        // the page number is not stepped back here.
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
                // For other keys, such as "close", the server message is shown as a toast.
                default:
                    showToast(err);
                    break;
            }
        }

        @Override
        public void onResponseError(String key, String errcode, String err) {
            switch (key) {
                case "list":
                    try {
                        // A failed later page keeps the items and steps the page back; a failed
                        // first page empties the list.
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
                    showToast(err);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String key, String errcode, String err) {
            // Any overdue response, whatever its key, only shows the server message.
            showToast(err);
        }
    };

    /**
     * Builds the query from the saved account: a stored company sends companyId, otherwise userId
     * is taken from user_info, which must then be present.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        Company company = sharedPref.getJsonInfo("user_company", Company.class);
        if (company != null) {
            params.put("companyId", company.companyId + "");
        } else {
            params.put("userId", userInfo.userId + "");
        }
        switch (index) {
            case 0:
                params.put("ifOften", "true");
                break;
            case 1:
                params.put("state", "0");
                break;
            case 2:
                params.put("state", "-1");
                break;
        }
        params.put("page", page + "");
        // The response comes back under the key "list", which selects the list branches in
        // responseCallBack.
        getAuthorData("https://api.shipper.example/api/cargoes", params, new VolleyCallBack("list", responseCallBack));
    }

    private void initView() {
        Bundle arg = getArguments();
        index = arg.getInt("index");
        findGoodsAdapter = new FindGoodsRecordAdapter(getContext(), goodsItems, index, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider decoration is added only here, in the first-build path, so a reused root
        // view does not receive a second one.
        recyclerView.setAdapter(findGoodsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, 8.0F, 0));
        // Turns on load-more, so scrolling to the end calls onLoadingMore.
        slipLoadLayout.setLoadingMore(true);
    }
}
