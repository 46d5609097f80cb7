/*
 * Shows a paged list of one chat group's members, paged by pull-to-refresh and load-more gestures.
 * setLayoutView reads the group id from the launching intent, initView loads the stored user, and
 * requestData fetches the first page. Every member request goes through getMemberList with the
 * shared page counter, and every reply comes back to responseCallBack, which branches on the tag
 * "members" or "delete". The adapter and the gesture and item listeners are created only when the
 * first member reply arrives, and rows get a delete action only when the stored user is the
 * group's owner.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.renlera.czx.R;
import com.renlera.czx.adapter.GroupMemberAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.GroupMember;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 群成员
 */
public class GroupMembersActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;

    /**
     * Created in the first "members" success; it is null until then.
     */
    private GroupMemberAdapter myGroupAdapter;
    /**
     * Backing list handed to the adapter; replies clear it or append to it in place, and
     * notifyDataSetChanged then shows the change.
     */
    private ArrayList<GroupMember> memberInfos = new ArrayList<>();
    /**
     * Zero-based page index sent with each member request. Refresh and a successful delete reset
     * it to 0, load-more increments it, and a failed later page steps it back.
     */
    private int page = 0;
    /**
     * Group id passed by the caller under the key "intent_object"; getMemberList sends it as
     * "chatGroupId".
     */
    private String groupId;
    /**
     * Stored user profile; its id is compared with the owner's to decide whether rows can be
     * deleted.
     */
    UserInfo user;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_groupmembers);
        // Read here, before any request, because requestData reaches getMemberList, which sends
        // this id.
        groupId = getIntent().getStringExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("群组成员");
        // Read from shared preferences; the owner check in the first member reply depends on it.
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);
    }

    /**
     * Registers the gesture and row listeners. It is called from the first member success, once
     * the adapter exists, because the row listener is set on the adapter.
     */
    void addListener() {
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Refresh restarts at page 0 and re-enables load-more, so a list that had reached
                // its end can page again; the page-0 reply then replaces the old rows.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                getMemberList();
            }

            @Override
            public void onLoadingMore() {
                // Incremented before the request so the reply is handled with page > 0 and
                // appended. For example, after pages 0 and 1 have loaded, load-more asks for page
                // 2.
                page++;
                getMemberList();
            }
        });

        myGroupAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<GroupMember>() {
            @Override
            public void onItemOpera(String operator, int position, GroupMember item) {
                switch (operator) {
                    case "delete":
                        // The member's record id goes in the path; the reply is routed back under
                        // the "delete" tag.
                        deleteAuthorRequest("http://api.app.example/api/delete-group-member/" + item.chatGroupMemberId, null, new VolleyCallBack("delete", responseCallBack));
                        break;
                }
            }

            @Override
            public void onItemClick(int position, GroupMember item) {

            }
        });
    }

    /**
     * One handler serves every request on this screen; the tag given to each VolleyCallBack picks
     * the branch.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String msg) {
            switch (tag) {
                case "members":
                    try {
                        // Only page 0 replaces the list; later pages add to what is already shown.
                        if (page == 0) memberInfos.clear();
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);

                        JsonArray array = jsonObject.getAsJsonArray("content");
                        Gson gson = new Gson();
                        TypeToken<ArrayList<GroupMember>> typeToken = new TypeToken<ArrayList<GroupMember>>() {
                        };
                        // Gson reads the "content" array into GroupMember objects, using the
                        // TypeToken to keep the generic element type.
                        ArrayList<GroupMember> members = gson.fromJson(array, typeToken.getType());
                        memberInfos.addAll(members);
                        // Runs once. The owner is looked up among the rows loaded so far, and the
                        // adapter's flag is true only when that owner's user id equals the stored
                        // user's id.
                        if (myGroupAdapter == null) {
                            // the group owner (type 1) may remove members
                            GroupMember member = Stream.of(memberInfos)
                                    .filter(value -> value.type == 1)
                                    .findFirst()
                                    .get();
                            if(member.user.userId == user.userId)myGroupAdapter = new GroupMemberAdapter(GroupMembersActivity.this, memberInfos, true);
                            else myGroupAdapter = new GroupMemberAdapter(GroupMembersActivity.this, memberInfos, false);
                            slipRecyclerView.setLayoutManager(new LinearLayoutManager(GroupMembersActivity.this));
                            slipRecyclerView.setAdapter(myGroupAdapter);
                            addListener();
                        }
                        myGroupAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "delete":
                    showMessage("删除成功");
                    // After a delete the list reloads from page 0, which clears and refills it, so
                    // the removed member drops out.
                    page = 0;
                    getMemberList();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            switch (tag) {
                case "members":
                    try {
                        // No data on a later page means the end was reached, so load-more is
                        // turned off until a refresh turns it back on. No data on page 0 empties
                        // the list.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            memberInfos.clear();
                            myGroupAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Replies under any other tag, such as "delete", only show the server message.
                default:
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            switch (tag) {
                case "members":
                    try {
                        // A failed first page clears every row. A failed later page keeps the rows
                        // and steps back, so the next load-more asks for the same page again.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            slipLoadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            memberInfos.clear();
                            myGroupAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            // The message is shown whatever the tag.
            showToast(msg);
        }
    };

    @Override
    protected void requestData() {
        super.requestData();
        try {
            // The loading view is set before the first request; an exception from it is printed
            // and the request still goes out.
            slipLoadingView.setLoadingState(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getMemberList();
    }

    /**
     * Builds the member request from groupId and the current page, both sent as strings; the reply
     * arrives in responseCallBack under "members".
     */
    private void getMemberList() {
        Map<String, String> params = new HashMap<>();
        params.put("chatGroupId", "" + groupId);
        params.put("page", "" + page);
        getAuthorData("http://api.app.example/api/chat-group/members", params, new VolleyCallBack("members", responseCallBack));
    }
}
