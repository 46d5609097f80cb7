/*
 * Shows a paged, pull-to-refresh list of topic posts in a RecyclerView and lets the user like,
 * unlike, comment on or share an item, or open its photos and author profiles. The "index"
 * argument from newInstance chooses the feed: 0 is the friend feed, which sends the stored user's
 * id, and any other value is the general feed. Every request goes through one shared
 * ResponseCallBack keyed by an opera tag ("list", "like", "unlike", "comment"). List replies fill
 * newsItems, which the adapter holds by reference, and successful actions reload from page 0. The
 * page field is shared by refresh, load-more and the callbacks, which adjust it on empty or failed
 * pages.
 */
package com.renlera.czx.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.activity.BusinessCardActivity;
import com.renlera.czx.adapter.FriendNewsAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.request.TopicCommentRequest;
import com.renlera.czx.response.TopicItem;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.widget.ShareDialog;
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
import java.util.Map;

/**
 * 好友动态
 */
public class FriendNewsFragment extends BaseFragment {

    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.comment_input)
    EditText commentInput;
    @BindView(R.id.comment_submit)
    Button commentSubmit;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;

    /**
     * This same list instance is handed to the adapter in initView, so it is changed in place with
     * clear and addAll, then notifyDataSetChanged, and never reassigned.
     */
    private List<TopicItem> newsItems = new ArrayList<>();
    private FriendNewsAdapter friendNewsAdapter;
    /**
     * Read from the arguments in initView; requestData uses 0 for the friend feed and any other
     * value for the general feed.
     */
    private int index;
    /**
     * Zero-based number of the last requested page. Page 0 replaces the list contents and higher
     * pages append to it.
     */
    private int page = 0;
    /**
     * Item chosen in showCommentLayout whose topicId is sent on submit; it stays null until a
     * comment action has been tapped.
     */
    private TopicItem topicItem;

    /**
     * Stores the index in the arguments so it survives re-creation of the fragment; initView reads
     * it back.
     */
    public static FriendNewsFragment newInstance(int index) {
        FriendNewsFragment friendNewsFragment = new FriendNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        friendNewsFragment.setArguments(bundle);
        return friendNewsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation so the list is reused, and only the first
        // inflation runs initView and the listener setup.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_friendnews,
                    container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // A cached view may still be attached to its previous container, and Android refuses
            // to add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again is needed because unbinding cleared the bound fields when the previous
            // view was destroyed.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void addViewListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A refresh restarts at page 0 and turns load-more back on if an earlier empty
                // page switched it off.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                // page is raised before the request; onResponseError steps it back on failure so
                // the next load-more asks for the same page again.
                page++;
                requestData();
            }
        });
        friendNewsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<TopicItem>() {
            @Override
            public void onItemClick(int position, TopicItem data) {

            }

            @Override
            public void onItemOpera(String opera, int position, TopicItem data) {
                // opera is the tag the adapter reports for the tapped part of the item; tags not
                // listed here do nothing.
                switch (opera) {
                    case "header":
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_object", data.user.username);
                        goToActivity(BusinessCardActivity.class, bundle);
                        break;
                    case "share":
                        new ShareDialog(getActivity()).title("好友动态").content("好友动态").url("https://www.baidu.com").show();
                        break;
                    case "photos":
                        // imgs holds comma-separated paths, so "a.jpg,b.jpg" becomes two gallery
                        // entries; an empty value opens nothing.
                        if (!TextUtils.isEmpty(data.imgs)) {
                            ArrayList<String> photoList = new ArrayList<String>();
                            photoList.addAll(Arrays.asList(data.imgs.split(",")));
                            Bundle bundleImg = new Bundle();
                            bundleImg.putStringArrayList("path", photoList);
                            bundleImg.putBoolean("show", true);
                            goToActivity(GalleryActivity.class, bundleImg);
                        }
                        break;
                    case "unlike":
                        // The topic id replaces the {id} placeholder in the path, so id 42 gives a
                        // path ending in /topic/42/unlike; the POST body is empty.
                        postAuthorData("http://api.topics.example/api/topic/{id}/unlike".replace("{id}", data.topicId + ""), "", new VolleyCallBack("unlike", responseCallBack));
                        break;
                    case "like":
                        postAuthorData("http://api.topics.example/api/topic/{id}/like".replace("{id}", data.topicId + ""), "", new VolleyCallBack("like", responseCallBack));
                        break;
                    case "good_click":
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("intent_object", data.favorites.get(position).user.username);
                        goToActivity(BusinessCardActivity.class, bundle1);
                        break;
                    case "comment":
                        showCommentLayout(data);
                        break;
                }
            }
        });
    }

    /**
     * Records the target item before showing the panel so the submit handler knows which topic to
     * post to; the input is cleared of earlier text and the keyboard opened.
     */
    private void showCommentLayout(TopicItem data) {
        topicItem = data;
        commentLayout.setVisibility(View.VISIBLE);
        commentInput.requestFocus();
        commentInput.setText("");
        AppUtils.showSoftInput(getContext(), commentInput);
    }

    @OnClick({R.id.comment_hide, R.id.comment_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_submit:
                // Empty input sends nothing and leaves the panel open; the request body is the
                // TopicCommentRequest's toString form.
                if (!TextUtils.isEmpty(commentInput.getText())) {
                    postAuthorData("http://api.topics.example/api/comment", new TopicCommentRequest(topicItem.topicId, commentInput.getText().toString()).toString(), new VolleyCallBack("comment", responseCallBack));
                }
                break;
            // Closes the panel without sending; any typed text is kept until showCommentLayout
            // clears it on the next open.
            case R.id.comment_hide:
                AppUtils.hideSoftInput(getContext(), commentInput);
                commentLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 each time the fragment resumes, which also resets any load-more
        // progress.
        refreshData();
    }

    private void refreshData() {
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    /**
     * Builds the query from the current page; both feeds use the "list" tag so one callback branch
     * handles either result.
     */
    private void requestData() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("page", page + "");
        if (index == 0) {
            // Reads the stored user info saved under "user_info", whose userId the friend feed
            // requires.
            paramMap.put("userId", sharedPref.getJsonInfo("user_info", UserInfo.class).userId + "");
            getAuthorData("http://api.topics.example/api/friend/topics", paramMap, new VolleyCallBack("list", responseCallBack));
        } else {
            getAuthorData("http://api.topics.example/api/topics", paramMap, new VolleyCallBack("list", responseCallBack));
        }
    }

    /**
     * Single handler for every request in this fragment, dispatching on the opera tag given to
     * each VolleyCallBack.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String opera, JsonObject data, String code, String message) {
            switch (opera) {
                case "list":
                    try {
                        // Page 0 means a refresh, so the old items are dropped before the new ones
                        // are added; later pages append.
                        if (page == 0) {
                            newsItems.clear();
                        }
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Parses the response's "content" array into TopicItems. A missing array
                        // or a parse failure goes to the catch, leaving the list as it stood after
                        // the clear.
                        List<TopicItem> topicItems = new Gson().fromJson(data.getAsJsonArray("content"), new TypeToken<ArrayList<TopicItem>>() {
                        }.getType());
                        newsItems.addAll(topicItems);
                        friendNewsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "like":
                    showToast("已赞");
                    // A successful like or unlike reloads from page 0 rather than updating the
                    // single item.
                    refreshData();
                    break;
                case "unlike":
                    showToast("取消赞");
                    refreshData();
                    break;
                case "comment":
                    showToast("提交成功");
                    AppUtils.hideSoftInput(getContext(), commentInput);
                    commentLayout.setVisibility(View.GONE);
                    refreshData();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String opera, String code, String message) {
            switch (opera) {
                case "list":
                    try {
                        // An empty later page marks the end of the feed, so load-more stays off
                        // until the next refresh; an empty first page empties the shown list.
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
                // Actions other than "list" that return no data only show the server's message.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String opera, String code, String message) {
            switch (opera) {
                case "list":
                    try {
                        // A failed later page undoes the increment from onLoadingMore, e.g. page 3
                        // returns to 2, so load-more retries page 3; a failed first page clears
                        // the list.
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

        @Override
        public void onResponseOverDue(String opera, String code, String message) {
            // An overdue reply only shows the message, whatever the opera tag.
            showToast(message);
        }
    };

    /**
     * Must run after binding, since it uses the bound views, and before addViewListener, which
     * needs friendNewsAdapter to exist.
     */
    private void initView() {
        index = getArguments().getInt("index");
        friendNewsAdapter = new FriendNewsAdapter(getContext(), newsItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(friendNewsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));
        // Enables the load-more gesture that calls onLoadingMore.
        slipLoadLayout.setLoadingMore(true);
    }
}
