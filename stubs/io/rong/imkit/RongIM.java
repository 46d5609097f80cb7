// Stand-in for io.rong.imkit.RongIM (chat service, not served by any registry; not rebuilt): a plain
// in-process chat. connect() takes the token as the user id, because the backend stand-in issues each
// user's username as imToken, and answers success. The info providers and the caches they refresh are
// kept here; ConversationFragment asks them when a conversation opens. startPrivateChat/startGroupChat
// open the app's ConversationActivity through the rong://<package>/conversation/<type>?targetId=&title=
// address that the manifest declares. sendMessage only records the message in memory, per conversation (a
// private one is the pair of its users, a group's is the group), and reports success: no message leaves
// the process and nobody answers. The connected user's conversations are those he sent in and the private
// ones sent to him; startConversationList opens ConversationListActivity on them, and getUnreadCount
// counts the messages of others that he has not read in them (getMessages reads a whole conversation).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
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
    // per user and conversation, how many of its messages that user has read
    private final Map<String, Integer> read = new HashMap<>();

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

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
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
     * The messages recorded in one conversation of the connected user, oldest first; he has read them.
     */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = conversations.get(key(type, targetId));
        read.put(currentUserId + "|" + key(type, targetId), messages == null ? 0 : messages.size());
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    public void startConversationList(Context context) {
        context.startActivity(new Intent(context, ConversationListActivity.class));
    }

    /**
     * The messages of others that the connected user has not read in his conversations of the types.
     */
    public void getUnreadCount(RongIMClient.ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int count = 0;
        for (Message first : conversationList()) {
            if (!Arrays.asList(types).contains(first.getConversationType()))
                continue;
            String key = key(first.getConversationType(), targetOf(first));
            List<Message> messages = conversations.get(key);
            Integer seen = read.get(currentUserId + "|" + key);
            for (Message message : messages.subList(seen == null ? 0 : seen, messages.size())) {
                if (!message.getSenderUserId().equals(currentUserId))
                    count++;
            }
        }
        callback.onSuccess(count);
    }

    /**
     * The first message of each conversation of the connected user.
     */
    List<Message> conversationList() {
        List<Message> list = new ArrayList<>();
        for (List<Message> messages : conversations.values()) {
            for (Message message : messages) {
                if (message.getSenderUserId().equals(currentUserId) || message.getConversationType() == Conversation.ConversationType.PRIVATE
                        && message.getTargetId().equals(currentUserId)) {
                    list.add(message);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * The message's conversation as the connected user names it: the other user of a private one, or the group.
     */
    static String targetOf(Message message) {
        boolean toMe = message.getConversationType() == Conversation.ConversationType.PRIVATE && message.getTargetId().equals(currentUserId);
        return toMe ? message.getSenderUserId() : message.getTargetId();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP)
            return type.name() + ":" + targetId;
        String me = String.valueOf(currentUserId);
        return type.name() + ":" + (me.compareTo(targetId) < 0 ? me + ":" + targetId : targetId + ":" + me);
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
