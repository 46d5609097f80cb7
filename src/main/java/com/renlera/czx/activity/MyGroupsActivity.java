/*
 * Shows the signed-in user's chat groups in a paged list with pull-to-refresh and load-more, and
 * opens a group chat when a row is tapped. onResume and the refresh listener reset page to 0
 * before calling getGroupList, while load-more increments page first. getGroupList sends an
 * authorized request tagged "list", and responseCallBack routes the reply by that tag: page 0
 * replaces the rows and later pages append. The page field is shared between the request and the
 * callbacks, which read it to choose between first-page and extra-page handling. groupList is
 * handed to MyGroupAdapter, so every change to it is followed by notifyDataSetChanged.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.MyGroupAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.GroupItem;
import com.renlera.czx.response.MyGroupItem;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;

public class MyGroupsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;

    /**
     * Created in initView; the callbacks and the click listener set in addViewListener all go
     * through this instance.
     */
    private MyGroupAdapter myGroupAdapter;
    /**
     * Rows shown by the adapter; changed in place with clear and addAll and never reassigned, so
     * the adapter's reference stays the one being filled.
     */
    private ArrayList<MyGroupItem> groupList = new ArrayList<>();
    /**
     * Zero-based page index sent as the "page" parameter. Load-more raises it before requesting
     * and a failed later page lowers it again, e.g. 2 becomes 3 on scroll and returns to 2 if that
     * request errors, so the next scroll asks for page 3 again.
     */
    private int page = 0;
    /**
     * Receives every reply from getGroupList and dispatches on the tag given to VolleyCallBack;
     * the branches read page at reply time to tell a refresh from a load-more.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject object, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Clearing waits for the reply, so old rows stay visible while a refresh
                        // is in flight; on later pages the parsed items are appended instead.
                        if (page == 0) {
                            groupList.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        Gson gson = new Gson();
                        // Converts the "content" array into MyGroupItem objects; any exception
                        // from parsing or adding is caught and printed, leaving groupList as it
                        // was after the page-0 clear.
                        ArrayList<MyGroupItem> groupItems = gson.fromJson(object.getAsJsonArray("content"), new TypeToken<ArrayList<MyGroupItem>>() {
                        }.getType());
                        groupList.addAll(groupItems);
                        myGroupAdapter.notifyDataSetChanged();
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
                        // An empty later page means the end was reached, so load-more is switched
                        // off; an empty first page shows loading state 2 and empties the list.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            groupList.clear();
                            myGroupAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Tags other than "list" only show the server message.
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
                        // Stepping page back lets the next load-more retry the page that failed; a
                        // failed first page shows loading state 4 and empties the list.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            slipLoadingView.setLoadingState(4);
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
                    break;
            }
        }

        // An expired-session reply shows the server message for every tag.
        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };


    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_mygroups);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's own title is left empty so the title TextView carries the visible text.
        getSupportActionBar().setTitle("");
        title.setText("我的群组");
        rightTv.setText("添加");
        rightTv.setVisibility(View.VISIBLE);

        myGroupAdapter = new MyGroupAdapter(this, groupList);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setAdapter(myGroupAdapter);

        // Enables the load-more gesture that triggers onLoadingMore.
        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh resets to the first page and clears the no-more flag that an empty later
                // page may have set.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                getGroupList();
            }

            @Override
            public void onLoadingMore() {
                // Incremented before the request so getGroupList sends the next page number.
                page++;
                getGroupList();
            }
        });
        myGroupAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<MyGroupItem>() {
            @Override
            public void onItemClick(int position, MyGroupItem item) {
                GroupItem group = item.chatGroup;
                // providerGroupId is turned into a string by concatenation because startGroupChat
                // takes the group ID as text.
                RongIM.getInstance().startGroupChat(mContext, group.providerGroupId + "", group.name);
            }

            @Override
            public void onItemOpera(String opera, int position, MyGroupItem item) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list reloads from page 0, e.g. after
        // coming back from ChoiceUserActivity.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        getGroupList();
    }

    protected void getGroupList() {
        HashMap<String, String> params = new HashMap<>();
        // The user record is read from shared preferences under "user_info" on each request.
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        params.put("userId", userInfo.userId + "");
        params.put("page", page + "");
        String url = "http://api.cargo.example/api/user/chat-groups";
        // The "list" tag routes the reply to the list branches of responseCallBack.
        getAuthorData(url, params, new VolleyCallBack("list", responseCallBack));
    }

    @OnClick(R.id.right_tv)
    public void onViewClicked(View view) {
        // Dispatching on the view ID lets further clickable views share this handler.
        switch (view.getId()) {
            case R.id.right_tv:
                goToActivity(ChoiceUserActivity.class);
                break;
        }
    }
}
