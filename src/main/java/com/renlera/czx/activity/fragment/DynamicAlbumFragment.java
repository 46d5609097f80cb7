/*
 * Shows a paged feed of topic items in a pull-to-refresh list and lets the user like, unlike or
 * comment on a topic, or open its photos. Every request goes through one ResponseCallBack, which
 * branches on the key each VolleyCallBack was created with. The "list" key fills or extends
 * newsItems, while "like", "unlike" and "comment" reset to page 0 and reload. The page field is
 * shared by the refresh listener, the callbacks and requestData, so it must hold the wanted page
 * before requestData runs. The comment panel depends on showCommentLayout storing the chosen topic
 * before the submit button is pressed.
 */
package com.renlera.czx.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.FriendNewsAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.request.TopicCommentRequest;
import com.renlera.czx.response.TopicItem;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.renlera.photos.GalleryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicAlbumFragment extends BaseFragment {


    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.comment_input)
    EditText commentInput;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;

    /**
     * Given newsItems in initView; the callbacks change newsItems in place and then call
     * notifyDataSetChanged, so the list field is never reassigned.
     */
    private FriendNewsAdapter friendNewsAdapter;
    private List<TopicItem> newsItems = new ArrayList<>();

    /**
     * Zero-based page index sent as the "page" parameter; refresh, resume and every like, unlike
     * or comment set it to 0, load-more raises it before requesting, and a failed load-more lowers
     * it again.
     */
    private int page = 0;
    /**
     * Topic the open comment panel belongs to, set in showCommentLayout and read when the comment
     * is submitted.
     */
    private TopicItem topicItem;

    /**
     * Single handler for all requests of this fragment; the key string passed to each
     * VolleyCallBack picks the branch in every method.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String key, JsonObject data, String code, String message) {
            switch (key) {
                case "list":
                    try {
                        // On page 0 the old items are dropped so a refresh replaces the list;
                        // later pages are appended, e.g. 10 items from page 0 plus 10 from page 1
                        // give 20 rows.
                        if (page == 0) {
                            newsItems.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        JsonArray jsonArray = data.getAsJsonArray("content");
                        ArrayList<TopicItem> topics = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<TopicItem>>() {
                        }.getType());
                        newsItems.addAll(topics);
                        friendNewsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "like":
                    showToast("已赞");
                    // Reload from the first page, with load-more enabled again, so the list shows
                    // the changed like state.
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();
                    break;
                case "unlike":
                    showToast("取消赞");
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();
                    break;
                case "comment":
                    showToast("提交成功");
                    // Keyboard and panel are closed before the reload so the new comment appears
                    // in a fresh first page.
                    AppUtils.hideSoftInput(getContext(), commentInput);
                    commentLayout.setVisibility(View.GONE);
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    requestData();
                    break;
            }

        }

        @Override
        public void onResponseNoData(String key, String code, String message) {
            switch (key) {
                case "list":
                    try {
                        // An empty later page means the feed is exhausted, so load-more is
                        // switched off; an empty first page clears the list and sets the loading
                        // view to state 2.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            newsItems.clear();
                            friendNewsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Requests other than the list only report the server message.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String key, String code, String message) {
            switch (key) {
                case "list":
                    try {
                        // Step page back so the next load-more asks for the same page again, e.g.
                        // a failed page 2 leaves page at 1 and the next scroll requests 2 once
                        // more.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            newsItems.clear();
                            friendNewsAdapter.notifyDataSetChanged();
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

        // Same for every key: only the message is shown, no list state is reset.
        @Override
        public void onResponseOverDue(String key, String code, String message) {
            showToast(message);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreations; only the first pass builds the
        // adapter and listeners, so they are set up once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dynamic, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // A reused root may still be attached to its old container, and Android refuses to add
            // a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again points the @BindView fields at this root's views.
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
                // page is raised before requestData reads it; onResponseError undoes the step if
                // the request fails.
                page++;
                requestData();
            }
        });

        friendNewsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<TopicItem>() {
            @Override
            public void onItemOpera(String tag, int position, TopicItem entity) {
                switch (tag) {
                    case "like":
                        // The topic id is put into the path and the body is empty; the result
                        // comes back under the "like" key.
                        postAuthorData("https://api.cargo.example/api/topic/{id}/like".replace("{id}", entity.topicId + ""), "", new VolleyCallBack("like", responseCallBack));
                        break;
                    case "unlike":
                        postAuthorData("https://api.cargo.example/api/topic/{id}/unlike".replace("{id}", entity.topicId + ""), "", new VolleyCallBack("unlike", responseCallBack));
                        break;
                    case "comment":
                        showCommentLayout(entity);
                        break;
                    case "photos":
                        // imgs holds image paths separated by commas; they go to GalleryActivity
                        // as the "path" list with "show" set, and a topic without images opens
                        // nothing.
                        if (!TextUtils.isEmpty(entity.imgs)) {
                            ArrayList<String> stringArrayList = new ArrayList<>();
                            stringArrayList.addAll(Arrays.asList(entity.imgs.split(",")));
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("path", stringArrayList);
                            bundle.putBoolean("show", true);
                            goToActivity(GalleryActivity.class, bundle);
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(int position, TopicItem entity) {

            }
        });
    }

    private void showCommentLayout(TopicItem entity) {
        // Submit reads this topic's id, so the panel works only after this has run.
        topicItem = entity;
        commentLayout.setVisibility(View.VISIBLE);
        commentInput.requestFocus();
        // Clearing the text drops any draft left from a comment on another topic.
        commentInput.setText("");
        AppUtils.showSoftInput(getContext(), commentInput);
    }

    @OnClick({R.id.comment_hide, R.id.comment_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_hide:
                AppUtils.hideSoftInput(getContext(), commentInput);
                commentLayout.setVisibility(View.GONE);
                break;
            case R.id.comment_submit:
                // Empty text sends nothing and leaves the panel open.
                if (!TextUtils.isEmpty(commentInput.getText()))
                    postAuthorData("https://api.cargo.example/api/comment", new TopicCommentRequest(topicItem.topicId, commentInput.getText().toString()).toString(), new VolleyCallBack("comment", responseCallBack));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 0, clearing the no-more-data flag first
        // so load-more works again.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the stored "user_info" JSON.
        params.put("userId", sharedPref.getJsonInfo("user_info", UserInfo.class).userId + "");
        params.put("page", page + "");
        getAuthorData("https://api.cargo.example/api/topics", params, new VolleyCallBack("list", responseCallBack));
    }


    private void initView() {
        friendNewsAdapter = new FriendNewsAdapter(getContext(), newsItems);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(friendNewsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);
    }


}
