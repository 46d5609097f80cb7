/*
 * Shows one chat group's details for the group id passed in the launching intent, and lets the
 * user add members, open the edit or member-list screens, and leave or dissolve the group. Each
 * resume calls getGroupInfo, which sends two authorised GET requests tagged "info" and "members".
 * The single responseCallBack picks its branch by that tag and fills the header or the member
 * grid. Picking users in ChoiceUserActivity under request code 100 leads to a "join" POST, and its
 * success reloads both requests. The exit button's label, set by the owner check in the "info"
 * branch, later decides whether confirming exits or deletes the group.
 */
package com.renlera.czx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.MemberGridAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.request.GroupCreateRequest;
import com.renlera.czx.response.GroupItem;
import com.renlera.czx.response.GroupMember;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.RoundImageView;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.group_logo)
    RoundImageView groupLogo;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_intro)
    TextView groupIntro;
    @BindView(R.id.group_persons)
    TextViewPlus groupPersons;
    @BindView(R.id.group_members)
    UnScrollGridView groupMembers;
    @BindView(R.id.group_edit)
    RelativeLayout groupEdit;
    @BindView(R.id.group_exit)
    Button groupExit;
    /**
     * Read once in setLayoutView and substituted into every group endpoint; the same value is
     * handed on to the edit and member screens.
     */
    private String groupId;
    private MemberGridAdapter memberGridAdapter;
    /**
     * Filled in place by clear and addAll, with notifyDataSetChanged called after each change, so
     * this list instance is never reassigned.
     */
    private ArrayList<GroupMember> memberInfos = new ArrayList<>();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_groupdetail);
        // "intent_object" is the same key this activity uses for the bundles it sends in
        // onViewClicked and reads back in onActivityResult.
        groupId = getIntent().getStringExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("群组详情");
        memberGridAdapter = new MemberGridAdapter(this, memberInfos);
        groupMembers.setAdapter(memberGridAdapter);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        groupMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell opens the user picker, and every other cell does nothing:
                // with a count of 6, only position 5 responds.
                if (position == memberGridAdapter.getCount() - 1) {
                    //添加成员
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",2);
                    // Request code 100 must match the check in onActivityResult, or the chosen
                    // users are never posted.
                    goToActivityForResult(ChoiceUserActivity.class,bundle,100);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions are needed, so a cancelled picker or another request code sends nothing;
        // on this path data is read without a null check.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            String str_ids = data.getStringExtra("intent_object");
            GroupCreateRequest groupCreateRequest = new GroupCreateRequest();
            // The picked ids string is sent as memberUserIds in the body built by
            // GroupCreateRequest.toString, and the response returns under the "join" tag.
            groupCreateRequest.memberUserIds = str_ids;
            postAuthorData("http://api.service.example/api/chat-group/{id}".replace("{id}", groupId), groupCreateRequest.toString(), new VolleyCallBack("join", responseCallBack));
        }
        // Runs for every result, including the ones ignored above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by all five request kinds; the action string given to each VolleyCallBack selects the
     * branch, and an unknown action on success does nothing.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String action, JsonObject json, String code, String message) {
            switch (action) {
                case "info":
                    GroupItem item = new Gson().fromJson(json, GroupItem.class);
                    // An exception from the image load is caught and printed, so the name, intro
                    // and member count below are still filled in.
                    try {
                        Glide.with(mContext).load(item.img).apply(Constants.REQUEST_OPTIONS).into(groupLogo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    groupName.setText(item.name);
                    groupIntro.setText(item.description);
                    // For example, a number of 12 is shown as "共12人".
                    groupPersons.setText("共" + item.number + "人");
                    UserInfo user = sharedPref.getJsonInfo("user_info", UserInfo.class);
                    // When the stored user's id equals the group owner's id, the edit row is shown
                    // and the button gets the delete label; otherwise it gets the exit label,
                    // which onViewClicked tests for later.
                    if (user.userId == item.user.userId) {
                        groupEdit.setVisibility(View.VISIBLE);
                        groupExit.setText(R.string.group_delete);
                    } else {
                        groupExit.setText(R.string.group_exit);
                    }
                    break;
                case "members":
                    // Clearing first makes each response replace the grid contents rather than
                    // append to them.
                    memberInfos.clear();
                    ArrayList<GroupMember> groupMembers = new Gson().fromJson(json.getAsJsonArray("content"), new TypeToken<ArrayList<GroupMember>>() {
                    }.getType());
                    memberInfos.addAll(groupMembers);
                    memberGridAdapter.notifyDataSetChanged();
                    break;
                case "exit":
                    showToast("退出群组");
                    // The OK result is set before leaving, so the calling screen can tell that the
                    // group was left or removed.
                    setResult(Activity.RESULT_OK);
                    onBackPressed();
                    break;
                case "delete":
                    showToast("解散群组");
                    setResult(Activity.RESULT_OK);
                    onBackPressed();
                    break;
                case "join":
                    showToast("添加成功");
                    // Reloads both info and members so the count and the grid show the new
                    // members.
                    getGroupInfo();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String action, String code, String message) {
            switch (action) {
                // A members request that returns no data or fails empties the grid instead of
                // leaving old members; other actions only show the server message.
                case "members":
                    memberInfos.clear();
                    memberGridAdapter.notifyDataSetChanged();
                    break;
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String action, String code, String message) {
            switch (action) {
                case "members":
                    memberInfos.clear();
                    memberGridAdapter.notifyDataSetChanged();
                    break;
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String action, String code, String message) {
            showToast(message);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading happens here, returning from the edit, member-list or picker screens
        // refreshes the page.
        getGroupInfo();
    }

    protected void getGroupInfo() {
        // The two requests are independent and asynchronous, so their responses can arrive in
        // either order; each one updates only its own views.
        String url = "http://api.service.example/api/chat-group/{id}".replace("{id}", groupId + "");
        getAuthorData(url, null, new VolleyCallBack("info", responseCallBack));
        HashMap<String, String> map = new HashMap<>();
        map.put("chatGroupId", groupId + "");
        getAuthorData("http://api.service.example/api/chat-group/members", map, new VolleyCallBack("members", responseCallBack));
    }

    @OnClick({R.id.group_edit, R.id.group_memberlist, R.id.group_exit})
    public void onViewClicked(View view) {
        Bundle basket = new Bundle();
        basket.putString("intent_object", groupId);
        switch (view.getId()) {
            case R.id.group_edit:
                goToActivity(GroupEditActivity.class, basket);
                break;
            case R.id.group_memberlist:
                goToActivity(GroupMembersActivity.class, basket);
                break;
            case R.id.group_exit:
                // The mode comes from the button's current text, which the "info" branch sets;
                // before that response arrives, the text comes from the layout.
                showExitConfirm("退出群组".equals(groupExit.getText().toString()));
                break;
        }
    }

    public void showExitConfirm(final boolean isExit) {
        // isExit true posts an empty body to the group's exit endpoint under "exit"; false sends a
        // DELETE to the group endpoint under "delete".
        String str = isExit ? "是否退出该群组？" : "是否解散该群组？";
        new ConfirmDialog(this, str, new DialogConfirmListener() {
            @Override
            public void onDialogConfirm(boolean isConfirm, Object object) {
                // A declined dialog sends no request.
                if (isConfirm) {
                    if (isExit) {
                        String url_exit = "http://api.service.example/api/chat-group/{id}/exit".replace("{id}", groupId);
                        postAuthorData(url_exit, "", new VolleyCallBack("exit", responseCallBack));
                    } else {
                        String url_exit = "http://api.service.example/api/chat-group/{id}".replace("{id}", groupId + "");
                        deleteAuthorRequest(url_exit, null, new VolleyCallBack("delete", responseCallBack));
                    }
                }
            }
        }).show();
    }
}
