/*
 * Shows one tab of the company's shipping orders in a pull-to-refresh list that loads more pages
 * as you scroll, with the tab chosen by the index passed to newInstance. Every request carries a
 * tag, and the shared responseCallBack branches on that tag. The page field links each request to
 * its response: page 0 replaces the list and higher pages append to it. Row actions either confirm
 * and post a state change, after which the list reloads from page 0, or put the order in
 * Constants.shippingOrder and open another screen. A merge comes back through onActivityResult,
 * which calls mergeOrder.
 */
package com.renlera.czx.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.activity.AddShippingOrderActivity;
import com.renlera.czx.activity.BossOrderDetailActivity;
import com.renlera.czx.activity.CommentDriverActivity;
import com.renlera.czx.activity.PayShippingOrderActivity;
import com.renlera.czx.adapter.BossOrderAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.request.ShippingOrderRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.ShippingOrder;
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
import java.util.List;

public class BossOrderListFragment extends BaseFragment {

    /**
     * Request code for the merge screen; onActivityResult ignores results that carry any other
     * code.
     */
    public final int REQUEST_ADD_ORDER = 110;
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    /**
     * Reused for every merge: onActivityResult overwrites shippingOrderIds, and mergeOrder posts
     * toString() as the request body.
     */
    ShippingOrderRequest shippingOrderRequest = new ShippingOrderRequest();
    private BossOrderAdapter shippingOrderAdapter;
    /**
     * The adapter is built over this same list, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<ShippingOrder> shippingOrders = new ArrayList<>();
    /**
     * Tab index read from the arguments in initView; requestData uses it to pick the filter
     * parameters.
     */
    private int index;
    /**
     * Zero-based page of the latest list request; the callback reads it to decide between
     * replacing and appending.
     */
    private int page = 0;

    public BossOrderListFragment() {
    }

    /**
     * Stores the index in the arguments bundle, where initView reads it back with getInt.
     */
    public static BossOrderListFragment newInstance(int index) {
        BossOrderListFragment fragment = new BossOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root view outlives view recreation. On first creation, initView must run before
        // addViewListener, because the listeners are set on the adapter that initView creates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_slip_recyclerview, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // A reused view may still sit in its old container, and a view can have only one
            // parent, so it is detached before being returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the merge screen is handled. The ids come from the
        // "intent_flag" extra, and a null or empty string skips the merge.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_ORDER) {
            shippingOrderRequest.shippingOrderIds = data.getStringExtra("intent_flag");
            if (shippingOrderRequest.shippingOrderIds != null && !shippingOrderRequest.shippingOrderIds.equals("")) {
                mergeOrder();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from the first page, replacing what was shown.
        page = 0;
        requestData();
    }

    private void addViewListener()
    {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh goes back to page 0 and clears the no-more-data flag so that load-more
                // works again.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // The page is advanced before the request; if it fails, onResponseError steps it
                // back.
                page++;
                requestData();
            }
        });

        shippingOrderAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<ShippingOrder>() {
            @Override
            public void onItemClick(int position, ShippingOrder item) {
                // The chosen order is handed to the next screen through the static
                // Constants.shippingOrder, not through intent extras.
                Constants.shippingOrder = item;
                goToActivity(BossOrderDetailActivity.class);
            }

            @Override
            public void onItemOpera(String oper, int position, final ShippingOrder item) {
                // The three state changes ask for confirmation and then post an empty body; their
                // tags send success to a reload from page 0. An unknown oper does nothing.
                switch (oper) {
                    case "cancel":
                        new ConfirmDialog(getContext(), "确认取消运单？", new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean state, Object obj) {
                                if (state) {
                                    // The order's id replaces the {id} placeholder; e.g. id 57
                                    // gives a path ending in /57/cancel.
                                    postAuthorData("https://api.freight-app.example/api/shippingOrder/{id}/cancel".replace("{id}", item.shippingOrderId + ""), "", new VolleyCallBack("cancel", responseCallBack));
                                }
                            }
                        }).show();
                        break;
                    case "loading":
                        new ConfirmDialog(getContext(), "确认运单已装货？", new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean state, Object obj) {
                                if (state) {
                                    postAuthorData("https://api.freight-app.example/api/shippingOrder/{id}/loading".replace("{id}", item.shippingOrderId + ""), "", new VolleyCallBack("loading", responseCallBack));
                                }
                            }
                        }).show();
                        break;
                    case "receive":
                        new ConfirmDialog(getContext(), "确认运单已收货？", new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean state, Object obj) {
                                if (state) {
                                    // The "receive" action posts to the confirm path under the tag
                                    // "confirm", which is the tag the callback handles.
                                    postAuthorData("https://api.freight-app.example/api/shippingOrder/{id}/confirm".replace("{id}", item.shippingOrderId + ""), "", new VolleyCallBack("confirm", responseCallBack));
                                }
                            }
                        }).show();
                        break;
                    case "pay":
                        Constants.shippingOrder = item;
                        goToActivity(PayShippingOrderActivity.class);
                        break;
                    case "comment":
                        Constants.shippingOrder = item;
                        goToActivity(CommentDriverActivity.class);
                        break;
                    case "merge":
                        Constants.shippingOrder = item;
                        // mergeOrder later builds its URL from Constants.shippingOrder, so that
                        // field must still hold this order when the result arrives.
                        goToActivityForResult(AddShippingOrderActivity.class, REQUEST_ADD_ORDER);
                        break;
                }

            }
        });
    }

    private void initView() {
        index = getArguments().getInt("index");
        shippingOrderAdapter = new BossOrderAdapter(getContext(), shippingOrders);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        slipRecyclerView.setAdapter(shippingOrderAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));
        // Turns on load-more so that scrolling to the end triggers onLoadingMore.
        slipLoadLayout.setLoadingMore(true);
    }


    private void requestData() {
        // The company is read from shared preferences; if it is absent, the request is sent
        // without companyId.
        Company userCompany = sharedPref.getJsonInfo("user_company", Company.class);
        HashMap<String, String> params = new HashMap<String, String>();
        // The page goes out as a string, e.g. page 2 becomes "2".
        params.put("page", "" + page);
        if (userCompany != null) {
            params.put("companyId", userCompany.companyId + "");
        }
        // Each tab index filters the order list by its own state
        switch (index) {
            case 1:
                params.put("state", "3");
                params.put("deliveryState", "3");
                break;
            case 2:
                params.put("state", "2");
                params.put("deliveryState", "0");
                break;
            case 3:
                params.put("state", "2");
                break;
            // For example, index 4 sends state=4 with commentStateIn=0,2, while index 0 or any
            // other value sends only page and companyId.
            case 4:
                params.put("state", "4");
                params.put("commentStateIn", "0,2");
                break;
            default:
                break;
        }
        getAuthorData("https://api.freight-app.example/api/shippingOrders", params, new VolleyCallBack("list", responseCallBack));
    }

    /**
     * One callback serves every request from this fragment, so each branch checks the tag that the
     * request was sent with.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Page 0 replaces the list and later pages append to it. For example, 10
                        // orders on page 0 and 10 more on page 1 give 20 rows.
                        if (page == 0) {
                            shippingOrders.clear();
                            slipLoadLayout.setNoMoreData(false);
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        Gson gson = new Gson();
                        // The orders are read from the "content" array, and Gson maps each element
                        // to a ShippingOrder. Any exception is caught and printed, and no message
                        // is shown.
                        JsonArray orders = jsonObject.getAsJsonArray("content");
                        ArrayList<ShippingOrder> ordersTemp = gson.fromJson(orders, new TypeToken<ArrayList<ShippingOrder>>() {
                        }.getType());
                        shippingOrders.addAll(ordersTemp);
                        shippingOrderAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // After each successful state change, the list reloads from page 0 so the row
                // shows its new state.
                case "cancel":
                    showToast("取消成功");
                    page = 0;
                    requestData();
                    break;
                case "loading":
                    showToast("确认装货成功");
                    page = 0;
                    requestData();
                    break;
                case "confirm":
                    showToast("确认收货成功");
                    page = 0;
                    requestData();
                    break;
                case "merge":
                    showToast("合并运单成功");
                    page = 0;
                    requestData();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // An empty later page marks the end of the data. An empty first page
                        // clears the list and puts the loading view in state 2.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            shippingOrders.clear();
                            shippingOrderAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // For every tag other than "list", only the server's message is shown.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // An error on a later page keeps the orders shown and steps the page back,
                        // so the next load-more asks for the same page. A first-page error clears
                        // the list.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                            // This break leaves the switch, which skips the clearing below.
                            break;
                        }
                        loadingView.setLoadingState(4);
                        slipLoadLayout.onLoadingComplete(false);
                       shippingOrders.clear();
                        shippingOrderAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A failed action shows the server's message and leaves the list as it was.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // Shown for every tag; the list is neither reloaded nor changed.
            showToast(message);
        }
    };

    /**
     * Posts the stored ids as the body to the merge path of Constants.shippingOrder under the tag
     * "merge", whose success reloads page 0. It also prints markers and the body to standard
     * output.
     */
    public void mergeOrder() {
        System.out.println("1");
        System.out.println(shippingOrderRequest.toString());
        postAuthorData("https://api.freight-app.example/api/shippingOrder/{id}/merge".replace("{id}", Constants.shippingOrder.shippingOrderId + ""), shippingOrderRequest.toString(), new VolleyCallBack("merge", responseCallBack));
        System.out.println("2");
    }
}
