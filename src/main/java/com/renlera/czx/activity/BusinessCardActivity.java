/*
 * Shows a friend's business card. The friend's username arrives as the "intent_object" extra.
 * requestData fetches the friend record with tag "rim", and when that reply carries a friend user
 * it sends a second request for the card with tag "card". Both replies go to one shared callback
 * that switches on the tag and fills userFriend, friendUser and cardInfo. The three click targets
 * then read those fields, so taps made before the replies arrive only show a toast or do nothing.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.response.BusinessCard;
import com.renlera.czx.response.UserFriendItem;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.StringUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;

import java.util.HashMap;

public class BusinessCardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.card_photo)
    ImageView cardPhoto;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_company)
    TextView cardCompany;
    @BindView(R.id.card_position)
    TextView cardPosition;

    /**
     * Username of the friend, read in setLayoutView; it is used as the request key and as the chat
     * target id.
     */
    String targetId;

    UserFriendItem userFriend;
    UserInfo friendUser;
    BusinessCard cardInfo;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_businesscard);
        targetId = getIntent().getStringExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        title.setText("名片详情");
    }


    @OnClick({R.id.card_info, R.id.friend_news, R.id.send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_info:
                // Until the "card" reply has parsed a card, this tap is ignored without any
                // message.
                if (cardInfo != null) {
                    WebBundle webBundle = new WebBundle();
                    webBundle.title = "名片详情";
                    webBundle.url = "http://h5.app.example/businessCard/" + cardInfo.businessCardId;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent_object", webBundle);
                    goToActivity(WebActivity.class, bundle);
                }
                break;
            case R.id.friend_news:
                if (friendUser != null) {
                    WebBundle webBundle = new WebBundle();
                    webBundle.title = "我的动态";
                    webBundle.url = "http://h5.app.example/cardDynamic/" + friendUser.userId;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent_object", webBundle);
                    goToActivity(WebActivity.class, bundle);
                } else {
                    showToast("该好友信息有误");
                }
                break;
            case R.id.send_message:
                // An empty target id makes this tap do nothing; a missing friend record only shows
                // a toast.
                if (!TextUtils.isEmpty(targetId)) {
                    if (userFriend != null) {
                        // The chat title falls back in order: a non-empty remark, then the friend
                        // user's username, then the raw target id. For example, an empty remark
                        // with a friend user named "abc" gives "abc".
                        RongIM.getInstance().startPrivateChat(mContext, targetId,
                                StringUtils.isNotEmpty(userFriend.remark) ? userFriend.remark
                                        : userFriend.friendUser != null ? userFriend.friendUser.username : targetId);
                    } else {
                        showToast("请稍等，系统暂时未获取到该好友信息");
                    }
                }
                break;

        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        HashMap<String, String> body = new HashMap<>();
        body.put("username", targetId);
        // The "rim" tag routes the reply into the first switch branch of responseCallBack.
        getAuthorData("http://api.app.example/api/friend/user", body, new VolleyCallBack("rim", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String message) {
            switch (tag) {
                case "rim":
                    userFriend = new Gson().fromJson(content, UserFriendItem.class);
                    // friendUser is copied out so the friend_news tap can check it; if it is null,
                    // no card request is made.
                    friendUser = userFriend.friendUser;
                    if (userFriend.friendUser != null) {
                        getBusinessCard(userFriend.friendUser.userId);
                    }
                    // The name is set from the friend record first; a later card reply overwrites
                    // it with the card's own name.
                    if (!TextUtils.isEmpty(userFriend.remark)) {
                        setTextValue(cardName, userFriend.remark);
                    } else if (userFriend.friendUser != null) {
                        setTextValue(cardName, userFriend.friendUser.username);
                    }
                    break;
                case "card":
                    // In a "card" reply the card object sits under the reply's "content" member.
                    cardInfo = new Gson().fromJson(content.get("content").getAsJsonObject(), BusinessCard.class);
                    if (cardInfo != null) {
                        setTextValue(cardName, cardInfo.name);
                        setTextValue(cardCompany, cardInfo.companyName);
                        setTextValue(cardPosition, cardInfo.position);
                        // Image loading errors are printed and swallowed, so the text fields still
                        // show.
                        try {
                            Glide.with(mContext).load(cardInfo.photo).apply(Constants.REQUEST_OPTIONS_NORMAL).into(cardPhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null card leaves the company and photo as they were and only marks the
                        // position.
                        setTextValue(cardPosition, "未开通名片");
                    }
                    break;
            }

        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // This runs for a no-data reply to either request, so an empty friend lookup also
            // hides the company line.
            cardCompany.setVisibility(View.GONE);
            setTextValue(cardPosition, "未开通名片");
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

    private void getBusinessCard(int userId) {
        HashMap<String, String> body = new HashMap<>();
        // The int id is sent as its decimal string.
        body.put("userId", "" + userId);
        getAuthorData("http://api.app.example/api/user/business-card", body, new VolleyCallBack("card", responseCallBack));
    }
}
