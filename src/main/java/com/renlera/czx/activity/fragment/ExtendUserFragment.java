/*
 * Shows a paged list of users fetched from the server and lets the user send a friend request to
 * any of them. The index argument picks the search filter: for 1 it sends the first six characters
 * of the stored user's idCard, for 2 the stored user's type, and for any other value only the
 * page. Pull-to-refresh resets to page 0, and load-more moves to the next page. Every response
 * comes back through one shared callback keyed by the tag "search" or "apply". Page 0 results
 * replace the list and later pages are appended to it.
 */
package com.renlera.czx.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.renlera.czx.R;
import com.renlera.czx.adapter.UserInfoAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.response.UserInfo;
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
import java.util.Map;

public class ExtendUserFragment extends BaseFragment {

    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    /**
     * The adapter is built over this list instance, and each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<UserInfo> groupList = new ArrayList<>();

    /**
     * Zero-based page number; 0 means the results replace the list rather than extend it.
     */
    private int page = 0;
    /**
     * Search filter selector, read from the arguments in initView and switched on in requestData.
     */
    private int index;

    private UserInfoAdapter myGroupAdapter;

    /**
     * Storing index in the arguments Bundle lets the platform restore it when it recreates the
     * fragment.
     */
    public static ExtendUserFragment newInstance(int index) {

        ExtendUserFragment newInstance = new ExtendUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        newInstance.setArguments(bundle);

        return newInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // The inflated view is kept across calls, so setup and the first request happen only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_extendcircle, parent, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // A View that still has a parent cannot be added to another, so it is detached before
            // being returned again.
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Clearing the no-more flag lets load-more work again after an earlier page
                // reached the end.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // The page is raised before the request, so the response handlers see the new
                // value and onResponseError can undo it.
                page++;
                requestData();
            }
        });
        myGroupAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<UserInfo>() {
            @Override
            public void onItemClick(int position, UserInfo data) {

            }

            @Override
            public void onItemOpera(String action, int position, UserInfo data) {
                // Any action on an item sends a friend request for that item's user, whatever the
                // action string is.
                applyFriend(data.userId);
            }
        });
    }

    /**
     * A single callback serves both requests; the request tag passed to VolleyCallBack selects the
     * branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String request, JsonObject data, String code, String message) {
            switch (request) {
                case "search":
                    try {
                        if (page == 0) {
                            groupList.clear();
                        }
                        // 3: loading complete
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Parses the "content" array into UserInfo objects and appends them after
                        // any clearing above.
                        List<UserInfo> auditList = new Gson().fromJson(data.getAsJsonArray("content"), new TypeToken<ArrayList<UserInfo>>() {
                        }.getType());
                        groupList.addAll(auditList);
                        //更新适配器
                        myGroupAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "apply":
                    // Shows a toast saying the friend request was sent.
                    showToast("好友请求发送成功");
                    break;
            }
        }

        @Override
        public void onResponseNoData(String request, String code, String message) {
            switch (request) {
                case "search":
                    try {
                        // An empty later page means the end of the list, so load-more is switched
                        // off; an empty first page shows the no-data state instead.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            // 2: no data
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            groupList.clear();
                            myGroupAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // For the "apply" request or any other tag, the server message is shown.
                    showToast(message);
            }
        }

        @Override
        public void onResponseError(String request, String code, String message) {
            switch (request) {
                case "search":
                    try {
                        // A failed load-more steps the page back, so the next load-more asks for
                        // the same page again; for example, if page 2 fails, page returns to 1 and
                        // the retry requests 2.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            // 4: load error
                            loadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            groupList.clear();
                            myGroupAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(message);
            }
        }

        @Override
        public void onResponseOverDue(String request, String code, String message) {
            // An overdue response shows its message, whatever the request was.
            showToast(message);
        }
    };

    private void applyFriend(int userId) {
        String url = "http://api.example/api/friend";
        // Builds the JSON by hand with the id as a quoted string; userId 42 gives
        // {"friendUserId":"42"}.
        String content = "{\"friendUserId\":" + '"' + userId + '"' + "}";
        postAuthorData(url, content, new VolleyCallBack("apply", responseCallBack));
    }

    private void requestData() {
        // The stored user is read again on every request, so the filter follows the current stored
        // values.
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        String url = "http://api.example/api/users";
        Map<String, String> map = new HashMap<>();
        switch (index) {
            case 1:
                // the first six digits of the id card are needed for the search
                if (TextUtils.isEmpty(userInfo.idCard) || userInfo.idCard.length() < 6) {
                    // Without a usable idCard, the no-data state is shown and no request is sent.
                    loadingView.setLoadingState(2);
                    slipLoadLayout.onLoadingComplete(true);
                    groupList.clear();
                    myGroupAdapter.notifyDataSetChanged();
                    return;
                }
                map.put("idCard", userInfo.idCard.substring(0, 6));
                break;
            case 2:
                map.put("type", userInfo.type);
                break;
        }
        // The page goes out as a string, so page 0 becomes "0".
        map.put("page", "" + page);
        getAuthorData(url, map, new VolleyCallBack("search", responseCallBack));
    }

    private void initView() {
        // Must be read before requestData below, because it picks the filter.
        index = getArguments().getInt("index");

        BDLocation location = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
        final LatLng ptCenter = location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());

        // The adapter has to exist before addViewListener, which attaches the item listener to it.
        myGroupAdapter = new UserInfoAdapter(getContext(), groupList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myGroupAdapter);

        slipLoadLayout.setLoadingMore(true);

        // Loads the first page, because page starts at 0.
        requestData();
    }

}
