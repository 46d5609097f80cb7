/*
 * Shows a paged list of the user's favourites of the dedicated-line category, each row a company.
 * onCreateView inflates, builds the adapter and sends the first request only once, then reuses the
 * root view. The page field links the refresh and load-more listeners, which set it before
 * requestData, with the response callback, which uses it to choose between replacing and appending
 * rows. Tapping a row puts its company in a static field and opens the company home screen, and
 * row operations are ignored.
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

public class StarLineFragment extends BaseFragment {

    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    /**
     * Created in initView, which must run before addViewListener sets its listener.
     */
    private StarCompanyAdapter companyInfoAdapter;

    /**
     * Rows given to the adapter; the callbacks change this list and then call
     * notifyDataSetChanged.
     */
    private List<FavoriteItem> companyInfos = new ArrayList<>();
    /**
     * Zero-based index of the page last requested.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept between calls, so the setup and the request run only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_slip_recyclerview, container, false);

            unbinder = ButterKnife.bind(this, rootView);
            initView();
            requestData();
            addViewListener();
        } else {
            // The old parent is detached first, because a view that still has a parent cannot be
            // added to the new container.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binds the fields again to the kept view and replaces the Unbinder.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh goes back to page 0 and resets the no-more-data flag, so paging can
                // continue after the end was reached.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // Raised before the request; onResponseError lowers it again if the load-more
                // fails.
                page++;
                requestData();
            }
        });
        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FavoriteItem>() {
            @Override
            public void onItemClick(int position, FavoriteItem item) {
                // The company object is shared through Constants with the next screen; the
                // favourite flag is set on that same object because the row comes from the
                // favourites list.
                Constants.company = item.company;
                Constants.company.ifFavorite = true;
                goToActivity(CompanyHomeActivity.class);
            }

            @Override
            public void onItemOpera(String type, int position, FavoriteItem item) {

            }
        });

    }

    /**
     * 初始化recyclerView
     */
    private void initView() {
        companyInfoAdapter = new StarCompanyAdapter(getContext(), companyInfos);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        slipRecyclerView.setAdapter(companyInfoAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);
    }

    /**
     * Asks for the current page of favourites of this category for the stored user.
     */
    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "专线");
        map.put("page", page + "");
        map.put("userId", sharedPref.getJsonInfo("user_info", UserInfo.class).userId + "");
        getAuthorData("http://api.app.example/api/user/favorites", map, new VolleyCallBack("list", responseCallBack));
    }


    /**
     * Initialised with the fragment, so it exists before the first requestData; the request tag
     * selects the branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Page 0 replaces the rows and higher pages append, for example page 0
                        // with 10 rows and then page 1 with 10 more shows 20.
                        if (page == 0) {
                            companyInfos.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // A missing "content" member yields null through Gson, hence the check
                        // below; a malformed one throws and is caught.
                        List<FavoriteItem> list = new Gson().fromJson(json.getAsJsonArray("content"), new TypeToken<ArrayList<FavoriteItem>>() {
                        }.getType());
                        if (list != null) {
                            companyInfos.addAll(list);
                        }
                        companyInfoAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only "list" is handled on success; other tags do nothing.
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // An empty later page sets the no-more-data flag and keeps the rows; an
                        // empty first page clears them and sets state 2.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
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
                        // A failed load-more goes back one page so it can be retried; a failed
                        // first page clears the rows and sets state 4.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            loadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            companyInfos.clear();
                            companyInfoAdapter.notifyDataSetChanged();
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
            // Every tag only shows the message.
            showToast(message);
        }
    };

}
