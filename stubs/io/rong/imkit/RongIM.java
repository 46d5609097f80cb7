// Stand-in for io.rong.imkit.RongIM (chat service, not served by any registry; not rebuilt): a plain
// in-process chat. connect() takes the token as the user id, because the backend stand-in issues each
// user's username as imToken, and answers success. The info providers and the caches they refresh are
// kept here; ConversationFragment asks them when a conversation opens. startPrivateChat/startGroupChat
// open the app's ConversationActivity through the rong://<package>/conversation/<type>?targetId=&title=
// address that the manifest declares. sendMessage only records the message in memory, per conversation
// type and target id, and reports success: no message leaves the process and nobody answers.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM instance = new RongIM();

    private static String currentUserId;
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Group> groupInfoCache = new HashMap<>();
    // ids whose provider was asked already; the provider answers later through refresh*Cache
    private final Set<String> askedUsers = new HashSet<>();
    private final Set<String> askedGroups = new HashSet<>();
    private final Map<String, List<Message>> conversations = new HashMap<>();

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * The token is the user id (see the top comment); success is reported on the main looper.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        currentUserId = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        groupInfoCache.put(group.getId(), group);
    }

    /**
     * The cached info, or else the provider's answer (asked once per id; an answer of null means the
     * provider refreshes the cache later).
     */
    public UserInfo getUserInfo(String userId) {
        if (!userInfoCache.containsKey(userId) && userInfoProvider != null && askedUsers.add(userId)) {
            UserInfo info = userInfoProvider.getUserInfo(userId);
            if (info != null)
                refreshUserInfoCache(info);
        }
        return userInfoCache.get(userId);
    }

    public Group getGroupInfo(String groupId) {
        if (!groupInfoCache.containsKey(groupId) && groupInfoProvider != null && askedGroups.add(groupId)) {
            Group group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null)
                refreshGroupInfoCache(group);
        }
        return groupInfoCache.get(groupId);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Records the message in its conversation as sent by the connected user, then reports it
     * attached and sent.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(currentUserId);
        List<Message> messages = conversations.get(key(message.getConversationType(), message.getTargetId()));
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(key(message.getConversationType(), message.getTargetId()), messages);
        }
        messages.add(message);
        callback.onAttached(message);
        callback.onSuccess(message);
    }

    /**
     * The messages recorded in one conversation, oldest first.
     */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = conversations.get(key(type, targetId));
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }
}
