package com.renlera.czx.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.R;
import com.renlera.czx.adapter.GoodsCallAdapter;
import com.renlera.czx.adapter.MyGoodsTabAdapter;
import com.renlera.czx.adapter.MyGoodsVisitAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.CallItem;
import com.renlera.czx.response.QuotationItem;
import com.renlera.czx.response.VisitorItem;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of my cargo's detail, told apart by position: 0 who quoted (GET /api/quotations), 1 who
 * called (GET /api/calls), 2 who viewed it (GET /api/visitors), each for the cargo in
 * Constants.findGoodsItem, page by page.
 */
public class MyGoodsTabFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private SlipLoadLayout slipLoadLayout;

    private int position;
    private int cargoId;
    private int page = 0;

    private List<QuotationItem> quotations = new ArrayList<>();
    private List<CallItem> calls = new ArrayList<>();
    private List<VisitorItem> visitors = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    public static MyGoodsTabFragment newInstance(int position) {
        MyGoodsTabFragment fragment = new MyGoodsTabFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publishgoodsrecord, container, false);
            initView();
            addViewListener();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initView() {
        position = getArguments().getInt("position");
        cargoId = Constants.findGoodsItem.cargoId;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.slip_recycler_view);
        loadingView = (LoadingView) rootView.findViewById(R.id.slip_loading_view);
        slipLoadLayout = (SlipLoadLayout) rootView.findViewById(R.id.slip_load_layout);

        switch (position) {
            case 0:
                adapter = new MyGoodsTabAdapter(getContext(), quotations);
                break;
            case 1:
                GoodsCallAdapter callAdapter = new GoodsCallAdapter(getContext(), calls);
                callAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<CallItem>() {
                    @Override
                    public void onItemClick(int position, CallItem model) {
                    }

                    @Override
                    public void onItemOpera(String flag, int position, CallItem model) {
                        if ("phone".equals(flag)) {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getUser().mobile)));
                        }
                    }
                });
                adapter = callAdapter;
                break;
            default:
                adapter = new MyGoodsVisitAdapter(getContext(), visitors);
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);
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
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cargoId", cargoId + "");
        params.put("page", page + "");
        switch (position) {
            case 0:
                getAuthorData(HttpConfig.GET_GIVE_PRICES, params, new VolleyCallBack("list", responseCallBack));
                break;
            case 1:
                getAuthorData(HttpConfig.GET_API_CALL, params, new VolleyCallBack("list", responseCallBack));
                break;
            default:
                params.put("type", "cargo");
                getAuthorData(HttpConfig.GET_API_VISITORS, params, new VolleyCallBack("list", responseCallBack));
                break;
        }
    }

    /**
     * The rows of this tab's list, the one its adapter shows.
     */
    private List rows() {
        return position == 0 ? quotations : position == 1 ? calls : visitors;
    }

    @SuppressWarnings("unchecked")
    private void addRows(JsonArray content) {
        Gson gson = new Gson();
        switch (position) {
            case 0:
                quotations.addAll((List<QuotationItem>) gson.fromJson(content, new TypeToken<ArrayList<QuotationItem>>() {
                }.getType()));
                break;
            case 1:
                calls.addAll((List<CallItem>) gson.fromJson(content, new TypeToken<ArrayList<CallItem>>() {
                }.getType()));
                break;
            default:
                visitors.addAll((List<VisitorItem>) gson.fromJson(content, new TypeToken<ArrayList<VisitorItem>>() {
                }.getType()));
                break;
        }
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String msg) {
            try {
                // Only page 0 replaces the rows; later pages are appended.
                if (page == 0) {
                    rows().clear();
                }
                loadingView.setLoadingState(3);
                slipLoadLayout.onLoadingComplete(true);
                addRows(json.getAsJsonArray("content"));
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            try {
                if (page > 0) {
                    slipLoadLayout.onLoadingComplete(true);
                    slipLoadLayout.setNoMoreData(true);
                } else {
                    loadingView.setLoadingState(2);
                    slipLoadLayout.onLoadingComplete(true);
                    rows().clear();
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
            try {
                if (page > 0) {
                    page--;
                    slipLoadLayout.onLoadingComplete(true);
                } else {
                    loadingView.setLoadingState(2);
                    slipLoadLayout.onLoadingComplete(true);
                    rows().clear();
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }
    };
}
