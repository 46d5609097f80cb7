/*
 * Lists suggested users of one category, chosen by an index passed to newInstance, and lets the
 * user send any of them a friend request. initView reads the index and any saved map location,
 * builds the adapter and fires the first page request. Pull-to-refresh and load-more then reset or
 * advance page and request again. List and friend requests share responseCallBack and are told
 * apart by their tag, "list" or "apply", while the list, the page counter and the adapter are
 * shared between the listeners and the callback.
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

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.renlera.czx.R;
import com.renlera.czx.adapter.ExtendCircleAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.response.SuggestUserItem;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtendCircleFragment extends BaseFragment {

    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    /**
     * Read from the fragment arguments in initView; it must be 0 to 3, or types[index] in
     * requestData throws an out-of-bounds error.
     */
    private int index;
    /**
     * The entry at the fragment's index is sent as the type parameter of each list request.
     */
    private String[] types = new String[]{"", "老乡", "同行", "附近"};

    private ExtendCircleAdapter extendCircleAdapter;
    private List<SuggestUserItem> suggests = new ArrayList<>();

    private int page = 0;
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {

            switch (tag) {
                case "list":

                    try {
                        if (page == 0) {
                            suggests.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        ArrayList<SuggestUserItem> list = new Gson().fromJson(data.getAsJsonArray("content"), new TypeToken<ArrayList<SuggestUserItem>>() {
                        }.getType());
                        suggests.addAll(list);
                        extendCircleAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A friend request has no list to update, so its success only shows a toast.
                case "apply":
                    showToast("好友请求发送成功");
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            suggests.clear();
                            extendCircleAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Covers the "apply" request, whose failure message is shown to the user.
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
                        // On a failed later page the counter is stepped back, so a failed page 2
                        // leaves page at 1 and the next load-more requests 2 again; the break
                        // inside the try skips the first-page handling below.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                            break;
                        }
                        // A failed first page empties the list and, unlike the no-data case,
                        // reports completion with false.
                        loadingView.setLoadingState(4);
                        slipLoadLayout.onLoadingComplete(false);
                        suggests.clear();
                        extendCircleAdapter.notifyDataSetChanged();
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


    /**
     * The index travels in the arguments bundle rather than a field, so it is still there for
     * initView when the fragment is recreated from its arguments.
     */
    public static ExtendCircleFragment newInstance(int typeIndex) {
        ExtendCircleFragment fragment = new ExtendCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", typeIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first inflation binds the views, builds the adapter and requests data; a reused
        // rootView is only detached from its old parent and rebound, so that path makes no new
        // request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_extendcircle, container, false);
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
        // This call must run after initView, because initView creates the adapter the listener is
        // set on.
        extendCircleAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<SuggestUserItem>() {
            @Override
            public void onItemClick(int position, SuggestUserItem data) {
            }

            @Override
            public void onItemOpera(String operType, int position, SuggestUserItem data) {
                //好友申请
                applyFriend(data.suggestUser.userId);

            }
        });
    }


    private void applyFriend(int userId) {
        // The body is built by string concatenation with the id quoted, so user 42 gives
        // {"friendUserId":"42"}.
        String params = "{\"friendUserId\":\"" + userId + "\"}";
        postAuthorData("http://api.app.example/api/friend", params, new VolleyCallBack("apply", responseCallBack));
    }


    private void requestData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", types[index]);
        params.put("page", page + "");
        getAuthorData("http://api.app.example/api/suggests", params, new VolleyCallBack("list", responseCallBack));
    }

    private void initView() {
        index = getArguments().getInt("index");
        // With no stored location, latLng stays null and is passed to the adapter as null.
        BDLocation curLoc = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
        LatLng latLng = curLoc == null ? null : new LatLng(curLoc.getLatitude(), curLoc.getLongitude());

        extendCircleAdapter = new ExtendCircleAdapter(getContext(), index, latLng, suggests);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(extendCircleAdapter);
        slipLoadLayout.setLoadingMore(true);

        // Only the first inflation makes this request; returning to the fragment does not reload
        // the list.
        requestData();
    }

}
