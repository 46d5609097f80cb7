/*
 * Shows one tab of paged shipping orders and lets the user cancel an order, confirm its unloading,
 * comment on it or merge other orders into it. onResume, pull-to-refresh and every successful
 * action reset page to 0 and call requestData, while load-more first increments page. requestData
 * builds the query from the stored truck and company plus the tab's index filter. Every reply
 * comes back through the one responseCallBack, which branches on the action name given to each
 * VolleyCallBack. List replies replace or extend shippingOrders, the list the adapter draws from.
 * For a merge, the chosen order waits in Constants.shippingOrder while AddShippingOrderActivity
 * runs, and mergeOrder posts the ids it returns.
 */
package com.renlera.czx.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.activity.AddShippingOrderActivity;
import com.renlera.czx.activity.CommentBossActivity;
import com.renlera.czx.activity.OrderDetailActivity;
import com.renlera.czx.adapter.ShippingOrderAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.request.ShippingOrderRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.ShippingOrder;
import com.renlera.czx.response.TrunkInfo;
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
import java.util.List;

public class OrderListFragment extends BaseFragment {

    /**
     * Every request path is appended to this base, for example "shippingOrders" or
     * "shippingOrder/{id}/cancel" with {id} replaced before posting.
     */
    private static final String API_URL = "https://api.shipping.example/api/";

    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    private ShippingOrderAdapter shippingOrderAdapter;

    /**
     * The adapter is built on this exact list in initView, so the code changes it in place and
     * then calls notifyDataSetChanged; assigning a new list would leave the adapter drawing the
     * old one.
     */
    private List<ShippingOrder> shippingOrders = new ArrayList<>();
    /**
     * Zero-based page sent as the "page" parameter; a list reply at 0 replaces the rows and any
     * higher page appends to them.
     */
    private int page = 0;
    /**
     * Read once from the arguments in initView; requestData turns it into the state filter for
     * every list request.
     */
    private int index;

    /**
     * Request code for opening AddShippingOrderActivity; onActivityResult acts only on results
     * that carry it.
     */
    public final int REQUEST_ADD_ORDER = 110;
    /**
     * Reused body for merge requests: onActivityResult sets shippingOrderIds, and mergeOrder posts
     * its toString() form.
     */
    ShippingOrderRequest shippingOrderRequest = new ShippingOrderRequest();

    /**
     * The index travels in the arguments bundle rather than a field, so initView reads it from
     * getArguments().
     */
    public static OrderListFragment newInstance(int index) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);//int类型的值
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is cached, so initView and addViewListener run only on the first inflation; the
        // adapter and its listeners are set up once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_slip_recyclerview,
                    container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();

            addViewListener();
        } else {
            // A reused view may still be attached to its old container, and Android throws when a
            // view that already has a parent is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again gives a fresh unbinder for this view lifecycle, even though the same
            // views are found.
            unbinder = ButterKnife.bind(this, rootView);
        }


        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. An empty or missing "intent_flag" extra means no ids came
        // back, so no merge request is sent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_ORDER:
                    shippingOrderRequest.shippingOrderIds = data.getStringExtra("intent_flag");
                    if (null != shippingOrderRequest.shippingOrderIds && !shippingOrderRequest.shippingOrderIds.equals("")) {
                        mergeOrder();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen always reloads from the first page and re-enables load-more,
        // so changes made on other screens show up.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();

    }

    /**
     * One callback serves every request in this fragment; the action string passed to each
     * VolleyCallBack ("list", "cancel", "unloading" or "merge") selects the branch below.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String action, JsonObject res, String code, String desc) {
            switch (action) {
                case "list":
                    try {
                        // Page 0 replaces the rows and later pages append. For example, a refresh
                        // clears and then fills the list with the first reply, and a following
                        // load-more (page 1) adds its rows below them.
                        if (page == 0) {
                            shippingOrders.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);

                        Gson gson = new Gson();
                        TypeToken<ArrayList<ShippingOrder>> typeToken = new TypeToken<ArrayList<ShippingOrder>>() {
                        };
                        // Orders come from the reply's "content" array. If parsing throws, the
                        // catch only logs the error, so the list keeps whatever it held after the
                        // clear.
                        List<ShippingOrder> shippingOrderList = gson.fromJson(res.getAsJsonArray("content"), typeToken.getType());

                        shippingOrders.addAll(shippingOrderList);
                        shippingOrderAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Successful cancel, unloading and merge replies all reload from page 0, so the
                // changed order shows its new state instead of the stale row.
                case "unloading":
                    showToast("确认卸货成功");
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();

                    break;
                case "cancel":
                    showToast("取消成功");
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();

                    break;
                case "merge":
                    // A merge success shows a toast and reloads so the merged orders are shown.
                    showToast("合并运单成功");
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();

                    break;
            }
        }

        @Override
        public void onResponseNoData(String action, String code, String desc) {
            switch (action) {
                case "list":
                    try {
                        // An empty later page means the end of the data: load-more stops and stays
                        // off until a refresh or onResume clears the flag. An empty first page
                        // clears the rows.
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
                // For cancel, unloading and merge, an empty reply only shows the server's
                // description.
                default:
                    showToast(desc);
                    break;
            }
        }

        @Override
        public void onResponseError(String action, String code, String desc) {
            switch (action) {
                case "list":
                    try {
                        // A failed later page keeps the rows and steps the page back; a failed
                        // first page clears them. onLoadingComplete(false) reports the failure.
                        if (page > 0) {
                            // Example: load-more moved page from 1 to 2 and the request failed, so
                            // page goes back to 1 and the next load-more asks for page 2 again
                            // instead of skipping it.
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            loadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            shippingOrders.clear();

                            shippingOrderAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(desc);
                    break;
            }
        }

        // An overdue reply to any action only shows the description and changes no state.
        @Override
        public void onResponseOverDue(String action, String code, String desc) {
            showToast(desc);
        }
    };

    private void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A refresh starts again at page 0 and re-enables load-more. onLoadingMore
                // increments page before requesting, so requestData always asks for the next page.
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
        shippingOrderAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<ShippingOrder>() {
            @Override
            public void onItemClick(int position, final ShippingOrder data) {
                // The tapped order reaches the next screen through the static
                // Constants.shippingOrder, not through the intent.
                Constants.shippingOrder = data;
                goToActivity(OrderDetailActivity.class);
            }

            @Override
            public void onItemOpera(String opera, int position, final ShippingOrder data) {
                switch (opera) {
                    case "cancel":
                        // Cancel and unloading ask for confirmation first. On OK, the order's id
                        // replaces {id} in the path, an empty body is posted, and the reply
                        // returns under the same action name.
                        new ConfirmDialog(getContext(), "确认取消运单？", new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean isOk, Object data1) {
                                if (isOk) {
                                    String url = API_URL + "shippingOrder/{id}/cancel";
                                    url = url.replace("{id}", data.shippingOrderId + "");
                                    postAuthorData(url, "", new VolleyCallBack("cancel", responseCallBack));
                                }
                            }
                        }).show();
                        break;
                    case "unloading":
                        new ConfirmDialog(getContext(), "确认运单已卸货？", new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean isOk, Object data1) {
                                if (isOk) {
                                    String url = API_URL + "shippingOrder/{id}/unloading";
                                    url = url.replace("{id}", data.shippingOrderId + "");
                                    postAuthorData(url, "", new VolleyCallBack("unloading", responseCallBack));
                                }
                            }
                        }).show();
                        break;
                    case "comment":
                        Constants.shippingOrder = data;
                        goToActivity(CommentBossActivity.class);
                        break;
                    case "merge":
                        // mergeOrder later reads the same Constants.shippingOrder to build its
                        // path, so it must still hold this order when the activity result arrives.
                        Constants.shippingOrder = data;
                        goToActivityForResult(AddShippingOrderActivity.class, REQUEST_ADD_ORDER);
                        break;
                }
            }
        });
    }

    private void initView() {

        // requestData uses this value for every request, so the tab's filter is fixed for the
        // fragment's lifetime.
        index = getArguments().getInt("index");
        shippingOrderAdapter = new ShippingOrderAdapter(getContext(), shippingOrders);

        // The adapter is built on shippingOrders itself, so notifyDataSetChanged shows changes
        // made in place.
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        slipRecyclerView.setAdapter(shippingOrderAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));

        // Turns on the load-more gesture that triggers onLoadingMore.
        slipLoadLayout.setLoadingMore(true);
    }

    private void requestData() {
        // Truck and company are read from stored JSON. When either is missing, its id parameter is
        // left out and the query is sent without it.
        TrunkInfo trunkInfo = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
        Company company = sharedPref.getJsonInfo("user_company", Company.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");

        if (null != trunkInfo) {
            params.put("trunkId", trunkInfo.trunkId + "");
        }
        if (null != company) {
            params.put("shippingCompanyId", company.companyId + "");
        }
        // Tab filters: 1 sends state 2 and deliveryState 0; 2 sends state 2 and deliveryState 1; 3
        // sends state 3 and deliveryState 3; 4 sends state 4 and commentStateIn "0,3". Any other
        // index sends no state filter.
        switch (index) {
            case 1:
                params.put("state", "2");
                params.put("deliveryState", "0");
                break;
            case 2:
                params.put("state", "2");
                params.put("deliveryState", "1");
                break;
            case 3:
                params.put("state", "3");
                params.put("deliveryState", "3");
                break;
            case 4:
                params.put("state", "4");
                params.put("commentStateIn", "0,3");
                break;
            default:
                break;
        }


        getAuthorData(API_URL + "shippingOrders", params, new VolleyCallBack("list", responseCallBack));
    }

    /**
     * Posts the ids set in onActivityResult to the merge path of the order stored in
     * Constants.shippingOrder; the reply is handled under the "merge" action.
     */
    public void mergeOrder() {
        String url = API_URL + "shippingOrder/{id}/merge";

        url = url.replace("{id}", Constants.shippingOrder.shippingOrderId + "");
        postAuthorData(url, shippingOrderRequest.toString(), new VolleyCallBack("merge", responseCallBack));
    }

}
