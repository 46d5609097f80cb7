/*
 * Shows one of three paged record lists for the signed-in user (quotations, calls or visitors),
 * chosen by the integer passed to newInstance. onCreateView inflates once, and on that first pass
 * initView builds only the adapter for that index before addViewListener wires the refresh and
 * load-more callbacks and the row listener for whichever adapter exists, so that order must hold.
 * requestData and responseCallBack share the page field: the request sends it, and the callback
 * uses it to decide whether to replace or append rows, mark the end of data, or step back after a
 * failure. Each request carries an action string that picks the matching callback branch.
 */
package com.renlera.czx.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.activity.GoodsDetailH5Activity;
import com.renlera.czx.adapter.GoodsCallAdapter;
import com.renlera.czx.adapter.GoodsVisitAdapter;
import com.renlera.czx.adapter.QuotationAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.CallItem;
import com.renlera.czx.response.QuotationItem;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.response.VisitorItem;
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

public class FindGoodsRecordFragment extends BaseFragment {

    /**
     * 0:获取报价 1:致电车商 2:访问我的
     */
    private int index;

    /**
     * Stores index under the "index" key that initView reads back through getArguments(), so the
     * fragment must be created through this method for initView to find its arguments.
     */
    public static FindGoodsRecordFragment newInstance(int index){
        FindGoodsRecordFragment findGoodsRecordFragment = new FindGoodsRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        findGoodsRecordFragment.setArguments(bundle);
        return findGoodsRecordFragment;
    }

    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    private QuotationAdapter quotationAdapter;
    private GoodsCallAdapter callAdapter;
    private GoodsVisitAdapter visitAdapter;

    private ArrayList<QuotationItem> goodsItems = new ArrayList<>();
    private ArrayList<CallItem> callItems = new ArrayList<>();
    private ArrayList<VisitorItem> visitors = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When rootView is already set it is reused, so only the first call inflates, builds the
        // adapter and attaches listeners; those steps therefore run once per fragment instance.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_findgoodsrecord, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            initView();
            addViewListener();
        }else{
            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Rebinding is needed on reuse because the binding's unbind sets the three view fields
            // to null.
            unbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    private void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh restarts at page 0 and clears the end-of-data flag so load-more works
                // again; the success handler clears the old rows only when page is 0.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // The page is advanced before the request; if that request fails, onResponseError
                // steps it back so the next attempt asks for the same page.
                page++;
                requestData();
            }
        });

        // Only the adapter built for this index is non-null, so at most one of these three blocks
        // attaches a listener.
        if (quotationAdapter != null) {
            quotationAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<QuotationItem>() {
                @Override
                public void onItemClick(int position, QuotationItem model) {
                    // The tapped cargo goes into the static Constants.findGoodsItem for the detail
                    // screen, its cargoId into the bundle under "modelVal", and the price, turned
                    // into a string, under "quotation".
                    Constants.findGoodsItem = model.cargo;
                    Bundle bundle = new Bundle();
                    bundle.putInt("modelVal", model.cargo.cargoId);
                    bundle.putString("quotation", "" + model.price);
                    goToActivity(GoodsDetailH5Activity.class, bundle);
                }
                @Override
                public void onItemOpera(String flag, int position, QuotationItem model) {
                    switch (flag){
                        // Only the "phone" flag is handled and other flags do nothing; ACTION_DIAL
                        // opens the dialer with the number filled in rather than placing the call.
                        case "phone":
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + model.user.mobile);
                            intent.setData(data);
                            getContext().startActivity(intent);
                            break;
                    }
                }
            });
        }

        if (callAdapter != null) {
            callAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<CallItem>() {
                @Override
                public void onItemClick(int position, CallItem model) {}
                @Override
                public void onItemOpera(String flag, int position, CallItem model) {
                    switch (flag){
                        case "phone":
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + model.getUser().mobile);
                            intent.setData(data);
                            getContext().startActivity(intent);
                            break;
                    }
                }
            });
        }

        if (visitAdapter != null) {
            visitAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<VisitorItem>() {
                @Override
                public void onItemClick(int position, VisitorItem model) {
                    // Same detail navigation as the quotation rows, but no price is passed.
                    Constants.findGoodsItem = model.cargo;
                    Bundle bundle = new Bundle();
                    bundle.putInt("modelVal", model.cargo.cargoId);
                    goToActivity(GoodsDetailH5Activity.class, bundle);
                }
                @Override
                public void onItemOpera(String flag, int position, VisitorItem model) {
                    switch (flag){
                        case "phone":
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // The number comes from the visitor record in model.visit, not from a
                            // user field.
                            Uri data = Uri.parse("tel:" + model.visit.mobile);
                            intent.setData(data);
                            getContext().startActivity(intent);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 on every resume, so the list is replaced rather than appended.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    /**
     * Zero-based page number. Refresh and onResume set it to 0, load-more increments it, and
     * onResponseError decrements it after a later page fails.
     */
    private int page = 0;

    private void requestData(){
        HashMap<String, String> params = new HashMap<>();
        // The page is sent as a string, so page 2 goes out as "2".
        params.put("page", page + "");

        // Each case reads the user id from the stored "user_info" JSON and tags the callback with
        // "list", "call" or "visit", which selects the matching branch in responseCallBack. Cases
        // 0 and 1 send the id as userId; case 2 sends it as visitId along with type "cargo".
        switch (index){
            case 0:
                params.put("userId", "" + sharedPref.getJsonInfo("user_info", UserInfo.class).userId);
                getAuthorData("https://api.freight.example/api/quotations", params, new VolleyCallBack("list", responseCallBack));
                break;
            case 1:
                params.put("userId", "" + sharedPref.getJsonInfo("user_info", UserInfo.class).userId);
                params.put("cargoIdNull", "true");
                getAuthorData("https://api.freight.example/api/calls", params, new VolleyCallBack("call", responseCallBack));
                break;
            case 2:
                params.put("visitId", "" + sharedPref.getJsonInfo("user_info", UserInfo.class).userId);
                params.put("type", "cargo");
                getAuthorData("https://api.freight.example/api/visitors", params, new VolleyCallBack("visit", responseCallBack));
                break;
            default:
                // An index outside 0 to 2 makes no request. It sets the same loading state used
                // for an empty first page and stops the slip indicator, so a refresh does not stay
                // pending.
                loadingView.setLoadingState(2);
                slipLoadLayout.onLoadingComplete(true);
                break;
        }

    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String action, JsonObject result, String code, String msg) {
            switch (action){
                case "list":
                    // 获取报价列表
                    try {
                        // Clearing only on page 0 makes a refresh replace the rows while later
                        // pages append to them; for example, a page 1 with 10 items after a page 0
                        // with 10 items gives 20 rows.
                        if(page == 0) goodsItems.clear();
                        // The state and the indicator are set before parsing, so a failure caught
                        // below still stops the indicator.
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // The rows come from the "content" array of the result. The TypeToken
                        // gives Gson the element type, which a plain ArrayList class does not
                        // carry at runtime.
                        ArrayList<QuotationItem> quotationItems = new Gson().fromJson(result.getAsJsonArray("content"), new TypeToken<ArrayList<QuotationItem>>(){}.getType());
                        goodsItems.addAll(quotationItems);
                        quotationAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "call":
                    // 致电车商列表
                    try {
                        // Same replace-or-append rule as the quotation branch.
                        if(page == 0) callItems.clear();
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        ArrayList<CallItem> callItemArrayList = new Gson().fromJson(result.getAsJsonArray("content"), new TypeToken<ArrayList<CallItem>>(){}.getType());
                        callItems.addAll(callItemArrayList);
                        callAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "visit":
                    // 访问我的
                    try {
                        // Same replace-or-append rule as the quotation branch.
                        if(page == 0) visitors.clear();
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        ArrayList<VisitorItem> visitorItems = new Gson().fromJson(result.getAsJsonArray("content"), new TypeToken<ArrayList<VisitorItem>>(){}.getType());
                        visitors.addAll(visitorItems);
                        visitAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String action, String code, String msg) {
            switch (action) {
                case "list":
                    // 获取报价列表
                    try {
                        // An empty later page marks the end: the indicator stops,
                        // setNoMoreData(true) turns off further loading, and the rows stay. An
                        // empty page 0 instead clears the list and sets loading state 2.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            goodsItems.clear();
                            quotationAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "call":
                    // 致电车商列表
                    try {
                        // Same end-of-data rule as the quotation branch.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            callItems.clear();
                            callAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "visit":
                    // 访问我的
                    try {
                        // Same end-of-data rule as the quotation branch.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            visitors.clear();
                            visitAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Actions other than the three list tags only show the server message.
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseError(String action, String code, String msg) {
            switch (action){
                case "list":
                    // 获取报价列表
                    try {
                        // A failed later page steps page back so that the next load-more requests
                        // it again. For example, if page 3 fails, page returns to 2 and the next
                        // pull asks for 3 once more. A failed first page clears the rows instead.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            goodsItems.clear();
                            quotationAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only "list" resets its view on error. "call" and "visit" errors show the
                // message and stop the indicators, leaving rows as they were.
                default:
                    if (page > 0) page--;
                    else loadingView.setLoadingState(2);
                    slipLoadLayout.onLoadingComplete(true);
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String action, String code, String msg) {
            // Only the message is shown here; page, the lists and the loading indicators are left
            // as they are.
            showToast(msg);
        }
    };

    private void initView(){
        // index is read here, so it is set only on the first view creation, and a reused rootView
        // keeps that value.
        this.index = getArguments().getInt("index");

        // Each case gives the adapter the list field that the callbacks later clear and fill
        // before they call notifyDataSetChanged.
        switch (index){
            case 0:
                quotationAdapter = new QuotationAdapter(getContext(), goodsItems);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(quotationAdapter);
                break;
            case 1:
                callAdapter = new GoodsCallAdapter(getContext(), callItems);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(callAdapter);
                break;
            case 2:
                visitAdapter = new GoodsVisitAdapter(getContext(), visitors);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(visitAdapter);
                break;
        }
        // The divider is added once because initView runs only on the first inflation; adding it
        // again would stack another divider on the list.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 8f, 0));

        slipLoadLayout.setLoadingMore(true);
    }

}
