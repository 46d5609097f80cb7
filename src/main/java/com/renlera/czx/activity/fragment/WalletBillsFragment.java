/*
 * Shows a paged list of wallet bills for one of two categories, picked by the "index" argument
 * that newInstance stores. initView reads that index, puts the adapter over the shared walletBills
 * list and asks for page 0. Pull-to-refresh sets page back to 0 and load-more raises it, and both
 * then call requestData. Every reply comes back through responseCallBack under the tag "list".
 * That callback checks the current page to choose between replacing the rows, appending to them or
 * keeping them, and it ends the refresh or load-more gesture. Tapping a row opens a web page built
 * from that bill's id.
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
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.adapter.WalletBillsAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.response.WalletBill;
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

public class WalletBillsFragment extends BaseFragment {

    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    /**
     * Position in types, read from the arguments in initView. Only 0 and 1 are valid, because
     * requestData indexes types with it.
     */
    private int index;

    private WalletBillsAdapter billsAdapter;

    /**
     * The list the adapter shows. The callbacks change it in place and then notify the adapter, so
     * it must stay the same object.
     */
    private List<WalletBill> walletBills = new ArrayList<>();

    private String[] types = new String[]{"账户余额", "专用余额"};

    /**
     * Zero-based page sent with each request. Page 0 means the reply replaces the list, and any
     * later page means it is appended.
     */
    private int page = 0;

    /**
     * Puts the position under "index", the key initView reads back. A position of 2 or more fails
     * later, in requestData.
     */
    public static WalletBillsFragment newInstance(int position) {
        WalletBillsFragment mFragment = new WalletBillsFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("index", position);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives when the view is recreated. Reading the index, setting up listeners
        // and the first request happen only on first inflation, so reuse does not fetch again. The
        // reuse path detaches rootView from its old parent, because a view can have only one
        // parent, and binds again so the fields point at the kept views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_extendcircle, container, false);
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
                // Refresh starts again at page 0 and clears the no-more-data flag, so load-more
                // works again after an earlier end of data.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // page is raised before the request. If the request fails, onResponseError lowers
                // it again.
                page++;
                requestData();
            }
        });

        billsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<WalletBill>() {
            @Override
            public void onItemClick(int position, WalletBill bill) {
                WebBundle webBundle = new WebBundle();
                webBundle.title = "账单详情";
                // The detail page address ends with the tapped bill's billId.
                webBundle.url = "http://h5.freight-app.example/billDetail/" + bill.billId;
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("intent_object", webBundle);
                goToActivity(WebActivity.class, mBundle);
            }

            @Override
            public void onItemOpera(String key, int position, WalletBill bill) {

            }
        });
    }

    /**
     * Handles replies to requests tagged "list". It reads the page field when the reply arrives,
     * so refresh and load-more share one counter.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Page 0 replaces the rows and later pages append to them. For example, a
                        // reply for page 2 is added after the rows of pages 0 and 1.
                        if (page == 0)
                            walletBills.clear();
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Parses the "content" array into bills. If it is missing or malformed,
                        // the exception is caught below and the list is left as it was, but the
                        // loading state and the completion call above have already run.
                        List<WalletBill> bills = new Gson().fromJson(response.getAsJsonArray("content"),
                                new TypeToken<ArrayList<WalletBill>>() {
                                }.getType());
                        walletBills.addAll(bills);
                        System.out.println("content----->" + response.getAsJsonArray("content").toString());
                        System.out.println("bills---->" + new Gson().toJson(bills));
                        billsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String errorCode, String errorMsg) {
            switch (tag) {
                case "list":
                    try {
                        // An empty later page ends load-more and sets no-more-data while keeping
                        // the loaded rows. An empty first page clears the rows and puts the
                        // loading view in its no-data state.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            walletBills.clear();
                            billsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(errorMsg);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String errorCode, String errorMsg) {
            switch (tag) {
                case "list":
                    try {
                        // A failed later page keeps loaded rows and steps the page back so it is
                        // asked for again. A failed first page empties the list.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            loadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            walletBills.clear();
                            billsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(errorMsg);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String errorCode, String errorMsg) {
            showToast(errorMsg);
        }
    };

    /**
     * Sends the category label types[index], the page as a decimal string and the userId from the
     * stored "user_info" JSON. That stored info is dereferenced, so it must exist.
     */
    private void requestData() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("category", types[index]);
        maps.put("page", page + "");
        maps.put("userId", sharedPref.getJsonInfo("user_info", UserInfo.class).userId + "");

        getAuthorData("https://api.freight-service.example/api/user/bills", maps, new VolleyCallBack("list", responseCallBack));
    }

    private void initView() {
        // The index is read before requestData, which needs it.
        index = getArguments().getInt("index");
        billsAdapter = new WalletBillsAdapter(getContext(), walletBills);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(billsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 1.0F, 0));
        // Turns on load-more for the layout, so onLoadingMore can fire.
        slipLoadLayout.setLoadingMore(true);
        requestData();
    }
}
