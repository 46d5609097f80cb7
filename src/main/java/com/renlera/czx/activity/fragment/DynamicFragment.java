/*
 * Shows a paged list of topic items for the current user and lets the user like, unlike or comment
 * on each item or open its photos. Every network reply comes back through responseCallBack, which
 * switches on the VolleyCallBack key: list, like, unlike or comment. requestData always sends the
 * shared page counter. Resume and each successful like, unlike or comment only set that counter to
 * 0. The no-more-data flag is cleared by pull-to-refresh and by a successful page-0 reply. The
 * comment panel keeps the chosen item in topicItem until submit posts the comment for it.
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DynamicFragment extends BaseFragment {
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
    private FriendNewsAdapter mAdapter;
    /**
     * Given to mAdapter in initView and afterwards only cleared or appended to, with
     * notifyDataSetChanged after each change.
     */
    private List<TopicItem> newsItems = new ArrayList<>();
    /**
     * Zero-based page sent with each list request. Load-more raises it before requesting, and a
     * failed later page lowers it again, so page 3 failing leaves it at 2.
     */
    private int page = 0;
    /**
     * Set when the comment panel opens and read when the comment is submitted.
     */
    private TopicItem topicItem;
    /**
     * One callback serves every request, told apart by key. like, unlike and comment only trigger
     * a toast and a reload.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String key, JsonObject jsonObject, String status, String message) {
            switch (key) {
                case "list":
                    try {
                        if (page == 0) {
                            // The no-more-data flag is cleared here when a first page arrives.
                            // This is what re-enables load-more after a resume or an action
                            // reload, since those paths only reset the page.
                            slipLoadLayout.setNoMoreData(false);
                            newsItems.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Parses the content array. Any exception from parsing or adding is only
                        // logged, after the spinner and loading view were already updated.
                        ArrayList<TopicItem> subNewsItems = new Gson().fromJson(jsonObject.getAsJsonArray("content")
                                , new TypeToken<ArrayList<TopicItem>>() {
                                }.getType());
                        newsItems.addAll(subNewsItems);
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "like":
                    showToast("已赞");
                    // Reloads from page 0 so the changed item appears; load-more is re-enabled
                    // once that reply succeeds.
                    page = 0;
                    requestData();
                    break;
                case "unlike":
                    showToast("取消赞");
                    page = 0;
                    requestData();
                    break;
                case "comment":
                    showToast("提交成功");
                    // Panel and keyboard close only on success. A failed post only shows the
                    // message and keeps the typed text.
                    AppUtils.hideSoftInput(getContext(), commentInput);
                    commentLayout.setVisibility(View.GONE);
                    page = 0;
                    requestData();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String key, String status, String message) {
            switch (key) {
                case "list":
                    try {
                        // Empty later page: stop the spinner and block more loading. Empty first
                        // page: clear the list and set loading state 2.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            newsItems.clear();
                            mAdapter.notifyDataSetChanged();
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
        public void onResponseError(String key, String status, String message) {
            switch (key) {
                case "list":
                    try {
                        // Undoing the increment makes the next load-more retry the same page. A
                        // first-page failure empties the list instead.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            newsItems.clear();
                            mAdapter.notifyDataSetChanged();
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
        public void onResponseOverDue(String key, String status, String message) {
            // Shows only the message, whatever the key, and leaves list state untouched.
            showToast(message);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter and listeners are set up only when rootView is first inflated. A kept
        // rootView is removed from its previous parent before reuse, and the bindings are renewed.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dynamic, container,
                    false);
            unbinder = ButterKnife.bind(this, rootView);

            initView();
            addViewListener();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void addViewListener() {

        // Refresh goes back to page 0 and clears the end flag. Load-more moves to the next page.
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

        mAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<TopicItem>() {
            @Override
            public void onItemOpera(String key, int position, TopicItem myData) {
                switch (key) {
                    case "like":
                        // Puts the item's topicId into the path and posts an empty body. The reply
                        // returns under key like.
                        postAuthorData("http://api.app.example/api/topic/{id}/like".replace("{id}", myData.topicId + ""), "", new VolleyCallBack("like", responseCallBack));
                        break;
                    case "unlike":
                        postAuthorData("http://api.app.example/api/topic/{id}/unlike".replace("{id}", myData.topicId + ""), "", new VolleyCallBack("unlike", responseCallBack));
                        break;
                    case "comment":
                        showCommentLayout(myData);
                        break;
                    case "photos":
                        // Splits the comma-separated imgs into gallery paths. Nothing happens when
                        // imgs is empty or null.
                        if (!TextUtils.isEmpty(myData.imgs)) {
                            ArrayList<String> paths = new ArrayList<>();
                            paths.addAll(Arrays.asList(myData.imgs.split(",")));
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("path", paths);
                            bundle.putBoolean("show", true);
                            goToActivity(GalleryActivity.class, bundle);
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(int position, TopicItem myData) {

            }
        });
    }

    /**
     * Remembers the item, empties the input and shows the keyboard on it.
     */
    private void showCommentLayout(TopicItem myData) {
        this.topicItem = myData;
        commentLayout.setVisibility(View.VISIBLE);
        commentInput.requestFocus();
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
                // Only non-blank text is posted, as the string form of a TopicCommentRequest for
                // the remembered topicId.
                if (!TextUtils.isEmpty(commentInput.getText())) {
                    postAuthorData("http://api.app.example/api/comment", new TopicCommentRequest(topicItem.topicId, commentInput.getText().toString()).toString(), new VolleyCallBack("comment", responseCallBack));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page is reset here. Load-more stays blocked if it was marked finished, until a
        // page-0 reply succeeds.
        page = 0;
        requestData();
    }

    /**
     * Sends the stored user_info user id and the current page. The reply is handled under key
     * list.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + sharedPref.getJsonInfo("user_info", UserInfo.class).userId);
        params.put("page", page + "");
        getAuthorData("http://api.app.example/api/topics", params, new VolleyCallBack("list", responseCallBack));
    }

    private void initView() {
        // Creates the adapter before addViewListener uses it, then sets a vertical list with
        // dividers and enables load-more.
        mAdapter = new FriendNewsAdapter(getContext(), newsItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 8.0F, 0));

        slipLoadLayout.setLoadingMore(true);
    }
}
