/*
 * Lists shipping orders for the user's stored company, page by page with pull-to-refresh and
 * load-more, and lets several be checked and returned to the calling screen. requestData asks for
 * the current page with fixed filters. One callback handles the "list" replies and keeps the
 * shared order list, which the adapter also reads. Pressing the right-hand text view collects the
 * adapter's checked indexes into this list, puts the order numbers and ids into the result intent
 * and closes the screen.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.AddShippingOrderAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.ShippingOrder;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddShippingOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.slip_recycler_view)
    SwipeMenuRecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;
    private AddShippingOrderAdapter shippingOrderAdapter;
    /**
     * The same list instance the adapter shows. The checked indexes returned by the adapter point
     * into it.
     */
    private List<ShippingOrder> shippingOrders = new ArrayList<>();
    /**
     * Zero-based page index. Load-more raises it, refresh resets it, and a failed later page
     * lowers it again.
     */
    private int page = 0;
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String msg) {
            switch (tag) {
                case "list":
                    try {
                        // Page 0 replaces the rows, and any later page appends to them.
                        if (page == 0) {
                            shippingOrders.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        ArrayList<ShippingOrder> list = new Gson().fromJson(content.getAsJsonArray("content"), new TypeToken<ArrayList<ShippingOrder>>() {
                        }.getType());
                        shippingOrders.addAll(list);
                        shippingOrderAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            switch (tag) {
                case "list":
                    try {
                        // For example, an empty reply for page 3 keeps the rows already shown and
                        // stops further load-more until the next refresh.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            shippingOrders.clear();
                            shippingOrderAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
            switch (tag) {
                case "list":
                    try {
                        // A failed later page steps the page back so it is asked for again and
                        // keeps the rows already shown. A failed first page clears the list.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            slipLoadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            shippingOrders.clear();
                            shippingOrderAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }
    };

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_slip_swipe_recycle);

    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("添加运单");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);

        shippingOrderAdapter = new AddShippingOrderAdapter(AddShippingOrderActivity.this, shippingOrders);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(AddShippingOrderActivity.this));
        slipRecyclerView.setAdapter(shippingOrderAdapter);
        // The divider is added once here, since initView runs once for each created activity.
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(
                AddShippingOrderActivity.this, 1, 8, 0));
        slipLoadLayout.setLoadingMore(true);
    }

    @OnClick(R.id.right_tv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.right_tv) {
            // Indexes of the checked rows in shippingOrders. They stay valid only as long as the
            // list has not been reloaded since they were checked.
            HashSet<Integer> integers = shippingOrderAdapter.getCheckedIndex();
            // With nothing checked the press does nothing, and the screen stays open.
            if (integers.size() > 0) {
                StringBuffer ids = new StringBuffer();
                List<String> nos = new ArrayList<>();
                // A HashSet gives no fixed order, so the numbers and ids follow the set's
                // iteration order, not row order. Both are filled in the same loop, so they stay
                // paired with each other.
                Iterator it = integers.iterator();
                while (it.hasNext()) {
                    int index = (int) it.next();
                    nos.add(shippingOrders.get(index).no);
                    // Each id is written after a comma, and substring(1) drops the leading one.
                    // For example, checked rows with ids 11 and 15 build ",11,15" and return
                    // "11,15".
                    ids.append(",");
                    ids.append(shippingOrders.get(index).shippingOrderId);
                }
                Intent intent = new Intent();
                // The cast makes putExtra take the Serializable overload. The list is an
                // ArrayList, which is Serializable.
                intent.putExtra("intent_object", (Serializable) nos);
                intent.putExtra("intent_flag", ids.substring(1));
                // The result is set before leaving, so the caller receives RESULT_OK together with
                // both extras.
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        }
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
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
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Without a stored company, the company filter is left out and the request is sent without
        // it.
        Company company = sharedPref.getJsonInfo("user_company", Company.class);
        Map<String, String> params = new HashMap<>();
        if (company != null)
            params.put("shippingCompanyId", company.companyId + "");
        params.put("state", "2");
        params.put("deliveryState", "0");
        params.put("page", page + "");
        params.put("isOriginalIdNull", "true");
        // Uses the "list" tag, so replies are handled by the "list" branch of the callback.
        getAuthorData("http://api.shipping.example/api/shippingOrders", params, new VolleyCallBack("list", responseCallBack));
    }
}
