/*
 * Shows a paged list of visitor records for the stored company or trunk. onResume and
 * pull-to-refresh reset page to 0 and call requestData, while load-more increments page first.
 * Every request is tagged "list" so that responseCallBack can route its outcome. The callback and
 * the listeners share the page counter and the visitors list, which the adapter renders directly,
 * so each change to the list is followed by notifyDataSetChanged. Views must be bound and initView
 * must have created the adapter before any response arrives.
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
import com.renlera.czx.adapter.MyGoodsVisitAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.response.VisitorItem;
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

public class DynamicVisitFragment extends BaseFragment {

    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    private MyGoodsVisitAdapter visitTabAdapter;

    /**
     * This list is owned here and handed to the adapter by reference in initView, so rows change
     * by mutating it and then notifying the adapter.
     */
    private List<VisitorItem> visitors = new ArrayList<>();

    /**
     * Zero-based index of the page last requested; the success, no-data and error handlers all
     * read it to decide whether to replace or append.
     */
    private int page = 0;
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            switch (tag) {
                case "list":

                    try {
                        // A refresh (page 0) replaces the list, while a later page, such as page 2
                        // after scrolling, is appended to the rows already shown.
                        if (page == 0) {
                            visitors.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Any failure to parse the content array lands in the catch below and is
                        // only logged.
                        ArrayList<VisitorItem> list = new Gson().fromJson(data.getAsJsonArray("content"), new TypeToken<ArrayList<VisitorItem>>() {
                        }.getType());
                        visitors.addAll(list);
                        visitTabAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // No data past the first page means the end was reached, so the layout is
                        // marked as having no more data; on the first page the list is emptied
                        // instead.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            visitors.clear();
                            visitTabAdapter.notifyDataSetChanged();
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
        public void onResponseError(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Stepping page back undoes the increment from onLoadingMore, so the next
                        // load-more asks for the same page again: a failed page 3 sets the counter
                        // to 2, and the retry requests 3.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            visitors.clear();
                            visitTabAdapter.notifyDataSetChanged();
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
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused on later calls, so initView and
        // listener setup run only on the first inflation; later calls just detach it from any old
        // parent and rebind the fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publishgoodsrecord, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // 缓存的rootView需要判断是否已经被加过parent,
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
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
                // A refresh restarts at page 0 and clears the no-more-data mark, which a no-data
                // response on a later page may have set.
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
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, so returning to the fragment replaces the list
        // rather than appending to it.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        Company company = sharedPref.getJsonInfo("user_company", Company.class);
        TrunkInfo trunkInfo = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
        // The company id wins when both are stored; with neither stored, only state and page are
        // sent.
        if (company != null) {
            params.put("companyId", company.companyId + "");
        } else if (trunkInfo != null) {
            params.put("trunkId", trunkInfo.trunkId + "");
        }
        params.put("state", "0");
        params.put("page", page + "");
        getAuthorData("http://api.app.example/api/visitors", params, new VolleyCallBack("list", responseCallBack));
    }

    private void initView() {
        visitTabAdapter = new MyGoodsVisitAdapter(getContext(), visitors);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(visitTabAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);

    }

}
