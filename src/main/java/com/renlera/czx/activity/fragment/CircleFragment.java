package com.renlera.czx.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.R;
import com.renlera.czx.activity.BusinessCardActivity;
import com.renlera.czx.activity.ExtendCircleActivity;
import com.renlera.czx.activity.FriendApplyActivity;
import com.renlera.czx.activity.FriendNewsActivity;
import com.renlera.czx.activity.MyGroupsActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.adapter.ContactsAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.model.CircleHeader;
import com.renlera.czx.model.ContactItem;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.response.UserFriendItem;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Circle tab: a header of shortcuts (chats with the chat service's unread counts, friend news, new
 * friends with the count of requests waiting, my groups, my circle, the business card ranking) above
 * my friends sorted by the pinyin of their names. A friend opens his business card.
 */
public class CircleFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.slip_recycler_view)
    RecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;

    private ContactsAdapter contactsAdapter;
    private CircleHeader circleHeader = new CircleHeader();
    /**
     * What the adapter shows. Element 0 stands behind the header row and is never shown.
     */
    private List<ContactItem> contacts = new ArrayList<>();
    /**
     * Every friend loaded so far, over all pages.
     */
    private List<ContactItem> friends = new ArrayList<>();
    private int page = 0;

    public CircleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_circle, container, false);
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

    private void initView() {
        title.setText("圈子");
        contacts.add(new ContactItem());
        contactsAdapter = new ContactsAdapter(getContext(), contacts);
        contactsAdapter.setCircleHeader(circleHeader);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        slipRecyclerView.setAdapter(contactsAdapter);
        slipLoadLayout.setLoadingMore(true);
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
                page++;
                getFriends();
            }
        });
        contactsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<ContactItem>() {
            @Override
            public void onItemClick(int position, ContactItem data) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_object", data.username);
                goToActivity(BusinessCardActivity.class, bundle);
            }

            @Override
            public void onItemOpera(String type, int position, ContactItem data) {
                switch (type) {
                    case "chat":
                        RongIM.getInstance().startConversationList(getContext());
                        break;
                    case "news":
                        goToActivity(FriendNewsActivity.class);
                        break;
                    case "friend":
                        goToActivity(FriendApplyActivity.class);
                        break;
                    case "group":
                        goToActivity(MyGroupsActivity.class);
                        break;
                    case "circle":
                        goToActivity(ExtendCircleActivity.class);
                        break;
                    case "cardphb":
                        WebBundle webBundle = new WebBundle();
                        webBundle.title = "名片排行榜";
                        webBundle.url = HttpConfig.H5_BUSINESSCARDRANK_URL;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("intent_object", webBundle);
                        goToActivity(WebActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    private void requestData() {
        getAuthorData(HttpConfig.GET_FRIEND_COUNT, null, new VolleyCallBack("count", responseCallBack));
        getFriends();
        getUnreadCount(Conversation.ConversationType.PRIVATE);
        getUnreadCount(Conversation.ConversationType.GROUP);
    }

    /**
     * The chat service's count of unread private or group messages, for the badges of 聊天.
     */
    private void getUnreadCount(final Conversation.ConversationType type) {
        RongIM.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (type == Conversation.ConversationType.PRIVATE) {
                    circleHeader.chatCount = count;
                } else {
                    circleHeader.chatGroupCount = count;
                }
                contactsAdapter.notifyItemChanged(0);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, type);
    }

    private void getFriends() {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "1");
        params.put("page", "" + page);
        getAuthorData(HttpConfig.REQUEST_USER_FRIENDS, params, new VolleyCallBack("list", responseCallBack));
    }

    /**
     * Sorts the friends by pinyin, so that rows with the same index letter follow each other, and
     * puts them behind the header placeholder.
     */
    private void showContacts() {
        Collections.sort(friends);
        ContactItem header = contacts.get(0);
        contacts.clear();
        contacts.add(header);
        contacts.addAll(friends);
        contactsAdapter.notifyDataSetChanged();
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            switch (tag) {
                case "count":
                    circleHeader.friendsCount = data.get("content").getAsInt();
                    contactsAdapter.notifyItemChanged(0);
                    break;
                case "list":
                    if (page == 0) {
                        friends.clear();
                    }
                    slipLoadLayout.onLoadingComplete(true);
                    ArrayList<UserFriendItem> list = new Gson().fromJson(data.getAsJsonArray("content"), new TypeToken<ArrayList<UserFriendItem>>() {
                    }.getType());
                    for (UserFriendItem item : list) {
                        ContactItem contact = new ContactItem();
                        contact.userId = item.friendUser.userId;
                        contact.username = item.friendUser.username;
                        // The remark the user gave the friend comes before the friend's own name.
                        contact.name = TextUtils.isEmpty(item.remark) ? item.friendUser.nickname : item.remark;
                        if (TextUtils.isEmpty(contact.name)) {
                            contact.name = item.friendUser.username;
                        }
                        contact.description = item.friendUser.type;
                        contact.header = item.friendUser.photo;
                        contact.setPinyin(contact.name);
                        friends.add(contact);
                    }
                    showContacts();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "count":
                    circleHeader.friendsCount = 0;
                    contactsAdapter.notifyItemChanged(0);
                    break;
                case "list":
                    slipLoadLayout.onLoadingComplete(true);
                    if (page > 0) {
                        slipLoadLayout.setNoMoreData(true);
                    } else {
                        friends.clear();
                        showContacts();
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            if ("list".equals(tag)) {
                if (page > 0) {
                    page--;
                }
                slipLoadLayout.onLoadingComplete(false);
            }
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };
}
