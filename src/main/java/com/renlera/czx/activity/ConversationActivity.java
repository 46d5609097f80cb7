/*
 * Shows a chat screen opened from a data URI whose query holds the title and target id and whose
 * last path segment names the conversation type. initView reads that URI before onResume runs,
 * setting targetId and mConversationType. onResume then requests either the group member list or
 * the friend's profile, and the shared responseCallBack routes each reply by its tag. A friend
 * remark replaces the title, while group members are turned into RongIM UserInfo objects and
 * registered as the group members provider. The right toolbar button opens a group or chat detail
 * screen, and an OK result from the group screen closes this one.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.GroupMember;
import com.renlera.czx.response.UserFriendItem;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ConversationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_iv)
    ImageButton rightIv;
    /**
     * Read from the "targetId" query parameter. It is sent as chatGroupId for group chats and as
     * username otherwise, and it is passed to the detail screens.
     */
    private String targetId;
    /**
     * Set once in initView. It decides which request onResume sends and which detail screen the
     * right button opens.
     */
    private Conversation.ConversationType mConversationType;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_conversation);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText(getIntent().getData().getQueryParameter("title"));
        targetId = getIntent().getData().getQueryParameter("targetId");
        rightIv.setVisibility(View.VISIBLE);
        // The segment is upper-cased with Locale.US so that, for example, "group" becomes "GROUP"
        // whatever the device locale. valueOf throws IllegalArgumentException when the segment
        // matches no constant.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        if(mConversationType == Conversation.ConversationType.GROUP)
            rightIv.setImageResource(R.mipmap.ic_contacts_groupd);
        else
            rightIv.setImageResource(R.mipmap.ic_connection);
    }

    /**
     * Handles both requests sent from onResume; the tag given to each VolleyCallBack picks the
     * branch. Overdue, error and no-data replies change nothing.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String description) {
            switch (tag){
                case "rim":
                    UserFriendItem userInfo = new Gson().fromJson(content, UserFriendItem.class);
                    // Only a non-empty remark overrides the title taken from the URI.
                    if(!TextUtils.isEmpty(userInfo.remark))
                        title.setText(userInfo.remark);
                    break;
                case "members":
                    // The member array sits under the reply's "content" field.
                    ArrayList<GroupMember> groupMembers = new Gson().fromJson(content.getAsJsonArray("content"), new TypeToken<ArrayList<GroupMember>>() {
                    }.getType());
                    // A null or empty list leaves whatever provider was registered before in
                    // place.
                    if(groupMembers != null && groupMembers.size() > 0){
                        List<UserInfo> memberInfos = new ArrayList<>();
                        for (GroupMember userInfoItem:groupMembers) {
                            // Each member becomes a UserInfo keyed by username and shown with the
                            // group nickname. An empty photo gives a null portrait instead of
                            // parsing an empty string.
                            memberInfos.add(new UserInfo(userInfoItem.user.username,userInfoItem.nickname,TextUtils.isEmpty(userInfoItem.user.photo) ? null : Uri.parse(userInfoItem.user.photo)) );
                        }
                        setGroupMembersProvider(memberInfos);
                    }
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String description) {

        }

        @Override
        public void onResponseError(String tag, String code, String description) {

        }

        @Override
        public void onResponseNoData(String tag, String code, String description) {

        }
    };

    private void setGroupMembersProvider(final List<UserInfo> users){

        // The provider is set on the shared RongIM instance, replacing any earlier one, so the
        // most recently loaded member list is the one served.
        RongIM.getInstance().setGroupMembersProvider(createGroupMembersProvider(users));
    }

    /**
     * Because this method is static, the anonymous provider captures only the list and not the
     * activity.
     */
    private static RongIM.IGroupMembersProvider createGroupMembersProvider(final List<UserInfo> users){
        return new RongIM.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String s, RongIM.IGroupMemberCallback iGroupMemberCallback) {
                // Every group id passed in as s is answered with the same list.
                iGroupMemberCallback.onGetGroupMembersResult(users);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so coming back from a detail screen refreshes the title or
        // the member list.
        if(mConversationType == Conversation.ConversationType.GROUP){
            //获取群组用户列表

            HashMap<String, String> params = new HashMap<>();
            params.put("chatGroupId", targetId);
            getAuthorData("http://api.app.example/api/chat-group/members", params, new VolleyCallBack("members", responseCallBack));
        }
        else {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", targetId);
            getAuthorData("http://api.app.example/api/friend/user", params, new VolleyCallBack("rim", responseCallBack));
        }

    }



    @OnClick(R.id.right_iv)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.right_iv){
            Bundle bundle = new Bundle();
            bundle.putString("intent_object", targetId);
            if(mConversationType == Conversation.ConversationType.GROUP)
                goToActivityForResult(GroupDetailActivity.class, bundle, 10);
            else
                goToActivity(ChatDetailActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == RESULT_OK){
            // The value 10 matches the request code used for GroupDetailActivity in onViewClicked.
            if(requestCode == 10){
                onBackPressed();
            }
        }
    }


}
