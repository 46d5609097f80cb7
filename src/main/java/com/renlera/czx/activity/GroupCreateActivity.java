/*
 * Collects a name, a description and an invite flag for a new chat group and posts them to the
 * chat-group endpoint. The member ids come from the "intent_object" string extra read in
 * setLayoutView, and the name must be non-empty before createChatGroup runs. On success it shows a
 * message, calls finishStream on the application and leaves the screen; each failure callback
 * shows the server's message.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.request.GroupCreateRequest;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LogInfo;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.JsonObject;

public class GroupCreateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.group_name)
    EditText groupName;
    @BindView(R.id.alow_member_invite)
    CheckBox alowMemberInvite;
    @BindView(R.id.group_describe)
    EditText groupDescribe;
    private String memberIds;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);

        setContentView(R.layout.activity_groupcreate);
        // Comma-separated member ids passed by the caller; the request handles a missing or empty
        // value.
        memberIds = getIntent().getStringExtra("intent_object");  //成员id

    }

    @Override
    protected void initView() {
        super.initView();

        //工具栏
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("创建群组");
    }

    @OnClick(R.id.create_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_next: //创建
                // Only the name is required; the description may be blank.
                if (TextUtils.isEmpty(groupName.getText())) {
                    showToast("请输入群组名称");
                    return;
                }

                createChatGroup();
                break;
        }
    }

    private void createChatGroup() {
        GroupCreateRequest request = new GroupCreateRequest();
        request.name = groupName.getText().toString();
        request.description = groupDescribe.getText().toString();
        // The checkbox value is sent as the request's open flag.
        request.open = alowMemberInvite.isChecked();
        // The current user's id goes first, then the chosen members. For example, user u1 with
        // memberIds "u2,u3" gives "u1,u2,u3", and with no member ids the result is just "u1".
        request.memberUserIds = sharedPref.getJsonInfo("user_info", UserInfo.class).userId + (TextUtils.isEmpty(memberIds) ? "" : "," + memberIds);
        LogInfo.error(request.toString());

        // The body is request.toString(), the same text logged just above. The "create" tag is the
        // value onResponseSuccess switches on.
        postAuthorData("http://api.app.example/api/chat-group", request.toString(), new VolleyCallBack("create", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String type, JsonObject jsonObject, String code, String message) {
            switch (type) {
                case "create" :
                    showToast("创建成功");

                    MyApplication.getInstance().finishStream();

                    onBackPressed();

                    break;
            }
        }

        @Override
        public void onResponseNoData(String type, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseError(String type, String errorNo, String errorMessage) {
            showToast(errorMessage);
        }

        @Override
        public void onResponseOverDue(String type, String code, String message) {
            showToast(message);
        }
    };



}
