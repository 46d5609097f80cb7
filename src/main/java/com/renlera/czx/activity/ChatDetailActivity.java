/*
 * requestData looks up the friend by the user name in "intent_object", and the "friend" reply
 * fills the friend field and the views. Save sends the remark and the accept flag with a PUT to
 * the friend's id. Delete asks for confirmation, then sends a DELETE. Both buttons do nothing
 * until friend has loaded. After a deletion every screen in the application's stack is finished
 * and MainActivity is opened.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.request.ChatInfoRequest;
import com.renlera.czx.response.UserFriendItem;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;

import java.util.HashMap;

/**
 * 聊天设置 of a friend ("intent_object" = the friend's user name): the remark, 消息免打扰, and
 * deleting the friend.
 */
public class ChatDetailActivity extends BaseActivity {

    private ImageView chatHeader;
    private TextView chatName;
    private EditText chatRemark;
    private CheckBox chatAccept;
    /**
     * Stays null until the "friend" reply arrives; both button handlers return early while it is
     * null.
     */
    private UserFriendItem friend;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_chatdetail);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) findViewById(R.id.title)).setText("聊天设置");
        chatHeader = findViewById(R.id.chat_header);
        chatName = findViewById(R.id.chat_name);
        chatRemark = findViewById(R.id.chat_remark);
        chatAccept = findViewById(R.id.chat_accept);
    }

    @Override
    protected void addViewListener() {
        findViewById(R.id.chat_save).setOnClickListener(v -> {
            if (friend == null) {
                return;
            }
            ChatInfoRequest request = new ChatInfoRequest();
            request.remark = chatRemark.getText().toString();
            request.ifAccept = chatAccept.isChecked();
            // The {id} placeholder in the URL template is replaced with the friend's id as text;
            // for friendId 42 it becomes "42".
            putAuthorRequest(HttpConfig.PUT_FRIEND_INFO.replace("{id}", "" + friend.friendId), request.toString(),
                    new VolleyCallBack("save", responseCallBack));
        });
        findViewById(R.id.chat_delete).setOnClickListener(v -> {
            if (friend == null) {
                return;
            }
            new ConfirmDialog(this, "确定删除该好友吗？", (confirm, obj) -> {
                if (confirm) {
                    // The DELETE carries no body; the id in the path is enough to name the friend.
                    deleteAuthorRequest(HttpConfig.DELETE_FRIEND_INFO.replace("{id}", "" + friend.friendId), null,
                            new VolleyCallBack("delete", responseCallBack));
                }
            }).show();
        });
    }

    @Override
    protected void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", getIntent().getStringExtra("intent_object"));
        getAuthorData(HttpConfig.REQUEST_FIND_USER, params, new VolleyCallBack("friend", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            switch (tag) {
                case "friend":
                    // When friendUser is null the name and photo views are left as they are, but
                    // the remark and the accept box are still filled.
                    friend = new Gson().fromJson(data.getAsJsonObject("content"), UserFriendItem.class);
                    if (friend.friendUser != null) {
                        chatName.setText(friend.friendUser.nickname);
                        Glide.with(mContext).load(friend.friendUser.photo).apply(Constants.REQUEST_OPTIONS).into(chatHeader);
                    }
                    setTextValue(chatRemark, friend.remark);
                    chatAccept.setChecked(friend.ifAccept);
                    break;
                // Success replies for "save" and "delete" are passed on to onResponseNoData, so
                // both kinds of reply give the same toast.
                default:
                    onResponseNoData(tag, code, message);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // Only "save" and "delete" are handled here. A no-data reply to "friend" does nothing,
            // so friend stays null and both buttons stay inactive.
            switch (tag) {
                case "save":
                    showToast("保存成功");
                    break;
                case "delete":
                    showToast("删除成功");
                    // Finishes every screen registered in MyApplication's activity stack before
                    // opening MainActivity, so back navigation cannot reach the deleted friend's
                    // screens among them.
                    MyApplication.getInstance().clearStackActivity();
                    goToActivity(MainActivity.class);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };
}
