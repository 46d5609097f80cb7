/*
 * Backend stand-in: the circle paths: friends, posts, chat groups and business cards.
 * State lives in tables:
 * - "friend" (friendId; userId the owner of the link, friendUserId, state 0 asked / 1 friends /
 *   -1 refused, remark and ifAccept (消息免打扰) the owner sets, type the asker's role, addTime):
 *   POST /api/friend asks, the asked one agrees or refuses with POST /api/friend/{id}/manage, which
 *   on agreement makes the link back; PUT /api/friend/{id} sets the owner's remark and ifAccept,
 *   DELETE removes both links. GET /api/user/friends (UserFriendItem; with a type, the friends of
 *   that role), /api/user/friends/audit (UserApplyItem, with the count of friends in common) and
 *   /audit-count.
 * - GET /api/friend/user?username= answers the link to that user as UserFriendItem (friendId 0
 *   when they are no friend), at the top level of the reply as well as under "content", because
 *   MainActivity, ConversationActivity and BusinessCardActivity read it from the top level.
 * - GET /api/users: other users by keyword, idCard prefix or role; without a keyword friends are
 *   left out (people to meet); each with ifMyFriend.
 * - "topic" (topicId; CreateTopicRequest's fields, userId, addTime), "topicFavorite" (favoriteId;
 *   topicId, userId) and "topicComment" (commentId; topicId, userId, content): POST /api/topic,
 *   GET /api/topics (everyone's, or one user's), GET /api/friend/topics (the user's and friends'),
 *   like, unlike and POST /api/comment with a topicId (ratings of orders are the orders area's),
 *   answered as TopicItem for the viewer (ifFavorite).
 * - "chatGroup" (chatGroupId; name, description, img, open, userId the owner, providerGroupId the
 *   id as text, which the chat service and the screens use) and "chatGroupMember"
 *   (chatGroupMemberId; chatGroupId, userId, type 1 owner / 2 member, nickname): create, info (at
 *   the top level too, as the screens read GroupItem from there), edit, dissolve, exit, members
 *   (the owner first), add members (POST /api/chat-group/{id}; a member may invite only where the
 *   group is open), delete a member, a user's groups (MyGroupItem). memberUserIds must each be a
 *   user's id. Only the owner edits, dissolves and deletes members; the owner cannot leave.
 * - "businessCard" (businessCardId; AddBusinessCardRequest's fields, userId, visitCount): made once
 *   a card is bought (the wallet area's "businessCardOrder" row), edited by its owner, shown to
 *   anyone; someone else's look at a card is a "visitor" row (type "card", visitId the viewer,
 *   userId the owner, the card's companyId and the owner's trunkId), which GET /api/visitors of the
 *   find-cargo area lists on the owner's dynamics page. The H5 pages /businessCard/{id},
 *   /cardDynamic/{userId}, /payCard/{userId} and /businessCardRank.
 * Lists are Call.PAGE_SIZE rows a page, newest first but for friends and members (oldest first).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static backend.AccountRoutes.withUser;
import static backend.Backend.notEmpty;
import static backend.Backend.now;
import static backend.Backend.text;
import static backend.Reply.escape;

class CircleRoutes {

    static final int OWNER = 1;
    static final int MEMBER = 2;

    static void register(Backend backend) {
        Table users = backend.table("user", "userId");
        Table friends = backend.table("friend", "friendId");
        Table topics = backend.table("topic", "topicId");
        Table likes = backend.table("topicFavorite", "favoriteId");
        Table comments = backend.table("topicComment", "commentId");
        Table groups = backend.table("chatGroup", "chatGroupId");
        Table members = backend.table("chatGroupMember", "chatGroupMemberId");
        Table cards = backend.table("businessCard", "businessCardId");

        // friends

        backend.route("POST", "/api/friend", call -> {
            JsonObject target = users.get(Integer.parseInt(text(call.json(), "friendUserId")));
            if (target == null) {
                return Reply.fail("用户不存在");
            }
            int me = call.userId();
            int other = id(target, "userId");
            if (me == other) {
                return Reply.fail("不能添加自己为好友");
            }
            JsonObject row = link(friends, me, other);
            if (row != null && id(row, "state") == 1) {
                return Reply.fail("对方已经是您的好友");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", me);
                row.addProperty("friendUserId", other);
                row.addProperty("addTime", now());
            }
            row.addProperty("state", 0);
            row.addProperty("type", text(call.user, "type"));
            row.addProperty("description", "请求添加你为好友");
            row.addProperty("updateTime", now());
            return Reply.ok(friends.insert(row), "好友请求发送成功");
        });

        backend.route("GET", "/api/user/friends/audit", call -> {
            int me = call.userId();
            List<JsonObject> asked = friends.where(row -> id(row, "friendUserId") == me && id(row, "state") == 0);
            Collections.reverse(asked);
            JsonArray list = new JsonArray();
            for (JsonObject row : call.page(asked)) {
                JsonObject item = withUser(users, row);
                item.addProperty("sameFriendCount", common(friends, me, id(row, "userId")));
                list.add(item);
            }
            return Reply.ok(list);
        });

        backend.route("GET", "/api/user/friends/audit-count", call -> Reply.ok(
                friends.where(row -> id(row, "friendUserId") == call.userId() && id(row, "state") == 0).size()));

        backend.route("POST", "/api/friend/{id}/manage", call -> {
            JsonObject row = friends.get(call.pathInt("id"));
            if (row == null || id(row, "friendUserId") != call.userId()) {
                return Reply.fail("好友请求不存在");
            }
            if (id(row, "state") != 0) {
                return Reply.fail("该请求已处理");
            }
            int state = call.json().get("state").getAsInt();
            row.addProperty("state", state);
            row.addProperty("updateTime", now());
            if (state != 1) {
                return Reply.ok(row, "已拒绝");
            }
            JsonObject back = link(friends, id(row, "friendUserId"), id(row, "userId"));
            if (back == null) {
                back = new JsonObject();
                back.addProperty("userId", id(row, "friendUserId"));
                back.addProperty("friendUserId", id(row, "userId"));
                back.addProperty("addTime", now());
            }
            back.addProperty("state", 1);
            back.addProperty("type", text(call.user, "type"));
            back.addProperty("updateTime", now());
            friends.insert(back);
            return Reply.ok(row, "已添加好友");
        });

        backend.route("GET", "/api/user/friends", call -> {
            int me = call.userId();
            int state = notEmpty(call.param("state")) ? Integer.parseInt(call.param("state")) : 1;
            String name = call.param("friendUserNiceName");
            String type = call.param("type");
            JsonArray list = new JsonArray();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : friends.where(r -> id(r, "userId") == me && id(r, "state") == state)) {
                JsonObject friend = users.get(id(row, "friendUserId"));
                if ((!notEmpty(type) || type.equals(text(friend, "type")))
                        && (!notEmpty(name) || contains(friend, "nickname", name) || contains(row, "remark", name))) {
                    found.add(friendItem(row, friend));
                }
            }
            for (JsonObject item : call.page(found)) {
                list.add(item);
            }
            return Reply.ok(list);
        });

        backend.route("GET", "/api/friend/user", call -> {
            JsonObject target = users.first("username", call.param("username"));
            if (target == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject row = link(friends, call.userId(), id(target, "userId"));
            if (row == null || id(row, "state") != 1) {
                row = new JsonObject();
                row.addProperty("friendId", 0);
            }
            JsonObject item = friendItem(row, target);
            return Reply.topLevel(item, "成功", item);
        });

        backend.route("PUT", "/api/friend/{id}", call -> {
            JsonObject row = friends.get(call.pathInt("id"));
            if (row == null || id(row, "userId") != call.userId()) {
                return Reply.fail("好友不存在");
            }
            JsonObject body = call.json();
            row.addProperty("remark", text(body, "remark"));
            row.addProperty("ifAccept", body.get("ifAccept").getAsBoolean());
            row.addProperty("updateTime", now());
            return Reply.ok(friendItem(row, users.get(id(row, "friendUserId"))), "保存成功");
        });

        backend.route("DELETE", "/api/friend/{id}", call -> {
            JsonObject row = friends.get(call.pathInt("id"));
            if (row == null || id(row, "userId") != call.userId()) {
                return Reply.fail("好友不存在");
            }
            friends.remove(id(row, "friendId"));
            JsonObject back = link(friends, id(row, "friendUserId"), id(row, "userId"));
            if (back != null) {
                friends.remove(id(back, "friendId"));
            }
            return Reply.ok(row, "删除成功");
        });

        backend.route("GET", "/api/users", call -> {
            int me = call.userId();
            String keyword = call.param("keyword");
            String idCard = call.param("idCard");
            String type = call.param("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject user : users.all()) {
                int other = id(user, "userId");
                JsonObject row = link(friends, me, other);
                boolean friend = row != null && id(row, "state") == 1;
                if (other == me || (!notEmpty(keyword) && friend)
                        || notEmpty(keyword) && !(contains(user, "username", keyword) || contains(user, "nickname", keyword)
                        || contains(user, "realname", keyword))
                        || notEmpty(idCard) && !(notEmpty(text(user, "idCard")) && text(user, "idCard").startsWith(idCard))
                        || notEmpty(type) && !type.equals(text(user, "type"))) {
                    continue;
                }
                JsonObject item = AccountRoutes.userInfo(user);
                item.addProperty("ifMyFriend", friend);
                found.add(item);
            }
            JsonArray list = new JsonArray();
            for (JsonObject item : call.page(found)) {
                list.add(item);
            }
            return Reply.ok(list);
        });

        // posts

        backend.route("POST", "/api/topic", call -> {
            JsonObject row = call.json();
            if (!notEmpty(text(row, "content"))) {
                return Reply.fail("请输入动态内容");
            }
            row.addProperty("userId", call.userId());
            row.addProperty("visitCount", 0);
            row.addProperty("addTime", now());
            row.addProperty("updateTime", now());
            topics.insert(row);
            return Reply.ok(topicItem(backend, row, call), "发布成功");
        });

        backend.route("GET", "/api/topics", call -> {
            String userId = call.param("userId");
            return topicList(backend, topics.where(row -> !notEmpty(userId) || userId.equals(text(row, "userId"))), call);
        });

        backend.route("GET", "/api/friend/topics", call -> {
            int me = notEmpty(call.param("userId")) ? Integer.parseInt(call.param("userId")) : call.userId();
            return topicList(backend, topics.where(row -> id(row, "userId") == me
                    || isFriend(friends, me, id(row, "userId"))), call);
        });

        backend.route("POST", "/api/topic/{id}/like", call -> {
            JsonObject topic = topics.get(call.pathInt("id"));
            if (topic == null) {
                return Reply.fail("动态不存在");
            }
            if (like(likes, topic, call) != null) {
                return Reply.fail("已经赞过了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("topicId", id(topic, "topicId"));
            row.addProperty("userId", call.userId());
            row.addProperty("type", "动态");
            row.addProperty("addTime", now());
            likes.insert(row);
            return Reply.ok(topicItem(backend, topic, call), "已赞");
        });

        backend.route("POST", "/api/topic/{id}/unlike", call -> {
            JsonObject topic = topics.get(call.pathInt("id"));
            JsonObject row = topic == null ? null : like(likes, topic, call);
            if (row == null) {
                return Reply.fail("还没有赞过");
            }
            likes.remove(id(row, "favoriteId"));
            return Reply.ok(topicItem(backend, topic, call), "取消赞");
        });

        backend.route("POST", "/api/comment", call -> {
            JsonObject body = call.json();
            JsonObject topic = notEmpty(text(body, "topicId")) ? topics.get(id(body, "topicId")) : null;
            if (topic == null) {
                return Reply.fail("动态不存在");
            }
            if (!notEmpty(text(body, "content"))) {
                return Reply.fail("请输入评论内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("topicId", id(topic, "topicId"));
            row.addProperty("userId", call.userId());
            row.addProperty("content", text(body, "content"));
            row.addProperty("anonymous", "false");
            row.addProperty("addTime", now());
            comments.insert(row);
            return Reply.ok(withUser(users, row), "提交成功");
        });

        // chat groups

        backend.route("POST", "/api/chat-group", call -> {
            JsonObject body = call.json();
            if (!notEmpty(text(body, "name"))) {
                return Reply.fail("请输入群组名称");
            }
            List<JsonObject> people = users(backend, text(body, "memberUserIds"));
            if (people == null) {
                return Reply.fail("群组成员有误");
            }
            JsonObject group = new JsonObject();
            for (String field : new String[]{"name", "description", "img"}) {
                group.addProperty(field, text(body, field));
            }
            group.addProperty("open", body.has("open") && body.get("open").getAsBoolean());
            group.addProperty("userId", call.userId());
            group.addProperty("maxNumber", 500);
            group.addProperty("addTime", now());
            group.addProperty("updateTime", now());
            groups.insert(group);
            group.addProperty("providerGroupId", text(group, "chatGroupId"));
            join(members, group, call.user, OWNER);
            addMembers(backend, group, people);
            return Reply.ok(groupItem(backend, group), "创建成功");
        });

        // before /api/chat-group/{id}, which the path would match too
        backend.route("GET", "/api/chat-group/members", call -> {
            int groupId = Integer.parseInt(call.param("chatGroupId"));
            List<JsonObject> found = members.where(row -> id(row, "chatGroupId") == groupId);
            found.sort((a, b) -> Integer.compare(id(a, "type"), id(b, "type")));
            JsonArray list = new JsonArray();
            for (JsonObject row : call.page(found)) {
                list.add(withUser(users, row));
            }
            return Reply.ok(list);
        });

        backend.route("GET", "/api/chat-group/{id}", call -> {
            JsonObject group = groups.get(call.pathInt("id"));
            if (group == null) {
                return Reply.fail("群组不存在");
            }
            JsonObject item = groupItem(backend, group);
            return Reply.topLevel(item, "成功", item);
        });

        // Adding members: a member may invite only where the owner allows it (open).
        backend.route("POST", "/api/chat-group/{id}", call -> {
            JsonObject group = groups.get(call.pathInt("id"));
            if (group == null) {
                return Reply.fail("群组不存在");
            }
            JsonObject mine = member(members, group, call.userId());
            if (mine == null || id(mine, "type") != OWNER && !group.get("open").getAsBoolean()) {
                return Reply.fail("群主未允许成员邀请");
            }
            List<JsonObject> people = users(backend, text(call.json(), "memberUserIds"));
            if (people == null) {
                return Reply.fail("群组成员有误");
            }
            addMembers(backend, group, people);
            return Reply.ok(groupItem(backend, group), "添加成功");
        });

        backend.route("PUT", "/api/chat-group/{id}", call -> {
            JsonObject group = groups.get(call.pathInt("id"));
            if (group == null || id(group, "userId") != call.userId()) {
                return Reply.fail("只有群主可以编辑群资料");
            }
            JsonObject body = call.json();
            for (String field : new String[]{"name", "description", "img"}) {
                group.addProperty(field, text(body, field));
            }
            group.addProperty("open", body.get("open").getAsBoolean());
            group.addProperty("updateTime", now());
            return Reply.ok(groupItem(backend, group), "更新成功");
        });

        backend.route("DELETE", "/api/chat-group/{id}", call -> {
            JsonObject group = groups.get(call.pathInt("id"));
            if (group == null || id(group, "userId") != call.userId()) {
                return Reply.fail("只有群主可以解散群组");
            }
            JsonObject item = groupItem(backend, group);
            for (JsonObject row : members.where(row -> id(row, "chatGroupId") == id(group, "chatGroupId"))) {
                members.remove(id(row, "chatGroupMemberId"));
            }
            groups.remove(id(group, "chatGroupId"));
            return Reply.ok(item, "解散成功");
        });

        backend.route("POST", "/api/chat-group/{id}/exit", call -> {
            JsonObject group = groups.get(call.pathInt("id"));
            JsonObject mine = group == null ? null : member(members, group, call.userId());
            if (mine == null) {
                return Reply.fail("您不在该群组中");
            }
            if (id(mine, "type") == OWNER) {
                return Reply.fail("群主不能退出群组");
            }
            members.remove(id(mine, "chatGroupMemberId"));
            return Reply.ok(mine, "已退出群组");
        });

        backend.route("DELETE", "/api/delete-group-member/{id}", call -> {
            JsonObject row = members.get(call.pathInt("id"));
            JsonObject group = row == null ? null : groups.get(id(row, "chatGroupId"));
            if (group == null || id(group, "userId") != call.userId()) {
                return Reply.fail("只有群主可以删除成员");
            }
            if (id(row, "type") == OWNER) {
                return Reply.fail("不能删除群主");
            }
            members.remove(id(row, "chatGroupMemberId"));
            return Reply.ok(withUser(users, row), "删除成功");
        });

        backend.route("GET", "/api/user/chat-groups", call -> {
            String userId = notEmpty(call.param("userId")) ? call.param("userId") : text(call.user, "userId");
            List<JsonObject> found = members.where(row -> userId.equals(text(row, "userId")));
            Collections.reverse(found);
            JsonArray list = new JsonArray();
            for (JsonObject row : call.page(found)) {
                JsonObject item = withUser(users, row);
                item.add("chatGroup", groupItem(backend, groups.get(id(row, "chatGroupId"))));
                list.add(item);
            }
            return Reply.ok(list);
        });

        // business cards

        backend.route("POST", "/api/business-card", call -> {
            int me = call.userId();
            if (backend.table("businessCardOrder", "businessCardOrderId").first("userId", me) == null) {
                return Reply.fail("请先购买名片");
            }
            if (cards.first("userId", me) != null) {
                return Reply.fail("您已创建名片");
            }
            JsonObject card = call.json();
            card.addProperty("userId", me);
            card.addProperty("visitCount", 0);
            card.addProperty("shareCount", 0);
            card.addProperty("favoriteCount", 0);
            card.addProperty("addTime", now());
            card.addProperty("updateTime", now());
            return Reply.ok(cards.insert(card), "创建成功");
        });

        backend.route("PUT", "/api/business-card/{id}", call -> {
            JsonObject card = cards.get(call.pathInt("id"));
            if (card == null || id(card, "userId") != call.userId()) {
                return Reply.fail("名片不存在");
            }
            JsonObject body = call.json();
            for (String field : body.keySet()) {
                card.add(field, body.get(field));
            }
            card.addProperty("updateTime", now());
            return Reply.ok(card, "编辑成功");
        });

        backend.open("GET", "/api/business-card/{id}", call -> {
            JsonObject card = cards.get(call.pathInt("id"));
            return card == null ? Reply.fail("名片不存在") : Reply.ok(card);
        });

        backend.route("GET", "/api/user/business-card", call -> {
            int me = call.userId();
            int owner = notEmpty(call.param("userId")) ? Integer.parseInt(call.param("userId")) : me;
            JsonObject card = cards.first("userId", owner);
            if (card == null) {
                return Reply.noData("未开通名片");
            }
            if (owner != me) {
                visited(backend, card, me);
            }
            return Reply.ok(card);
        });

        backend.open("GET", "/businessCard/{id}", call -> {
            JsonObject card = cards.get(call.pathInt("id"));
            if (card == null) {
                return Reply.html("名片详情", "<p>名片不存在</p>");
            }
            StringBuilder body = new StringBuilder("<h3>").append(escape(text(card, "name"))).append("</h3>");
            for (String field : new String[]{"position", "companyName", "mobile", "email", "city", "address"}) {
                body.append("<p>").append(escape(text(card, field))).append("</p>");
            }
            return Reply.html("名片详情", body.append("<p>访问量：").append(text(card, "visitCount")).append("</p>").toString());
        });

        backend.open("GET", "/cardDynamic/{userId}", call -> {
            StringBuilder body = new StringBuilder();
            List<JsonObject> posts = topics.where(row -> id(row, "userId") == call.pathInt("userId"));
            Collections.reverse(posts);
            for (JsonObject post : posts) {
                body.append("<p>").append(escape(text(post, "content"))).append("<br>").append(text(post, "addTime")).append("</p>");
            }
            return Reply.html("动态", body.length() == 0 ? "<p>暂无动态</p>" : body.toString());
        });

        backend.open("GET", "/payCard/{userId}", call -> Reply.html("购买名片",
                "<h3>电子名片</h3><p>¥108.00 / 年</p><p>购买后即可创建名片，展示给好友和客户</p>"));

        backend.open("GET", "/businessCardRank", call -> {
            List<JsonObject> ranked = cards.all();
            ranked.sort((a, b) -> Integer.compare(id(b, "visitCount"), id(a, "visitCount")));
            StringBuilder body = new StringBuilder("<ol>");
            for (JsonObject card : ranked) {
                body.append("<li>").append(escape(text(card, "name"))).append(" ").append(escape(text(card, "companyName")))
                        .append("：").append(text(card, "visitCount")).append("</li>");
            }
            return Reply.html("名片排行榜", body.append("</ol>").toString());
        });
    }

    /** The link from one user to another, or null. */
    private static JsonObject link(Table friends, int userId, int friendUserId) {
        return first(friends.where(row -> id(row, "userId") == userId && id(row, "friendUserId") == friendUserId));
    }

    static boolean isFriend(Table friends, int userId, int friendUserId) {
        JsonObject row = link(friends, userId, friendUserId);
        return row != null && id(row, "state") == 1;
    }

    /** How many friends two users have in common. */
    private static int common(Table friends, int one, int other) {
        Set<Integer> mine = new TreeSet<>();
        for (JsonObject row : friends.where(r -> id(r, "userId") == one && id(r, "state") == 1)) {
            mine.add(id(row, "friendUserId"));
        }
        return friends.where(r -> id(r, "userId") == other && id(r, "state") == 1 && mine.contains(id(r, "friendUserId"))).size();
    }

    private static JsonObject friendItem(JsonObject row, JsonObject friend) {
        JsonObject item = row.deepCopy();
        item.add("friendUser", AccountRoutes.userInfo(friend));
        return item;
    }

    private static JsonObject like(Table likes, JsonObject topic, Call call) {
        return first(likes.where(row -> id(row, "topicId") == id(topic, "topicId")
                && id(row, "userId") == call.userId()));
    }

    private static Reply topicList(Backend backend, List<JsonObject> found, Call call) {
        Collections.reverse(found);
        JsonArray list = new JsonArray();
        for (JsonObject row : call.page(found)) {
            list.add(topicItem(backend, row, call));
        }
        return Reply.ok(list);
    }

    /** A post as the viewer sees it: its author, likes (with ifFavorite) and comments. */
    private static JsonObject topicItem(Backend backend, JsonObject topic, Call call) {
        Table users = backend.table("user", "userId");
        int topicId = id(topic, "topicId");
        JsonObject item = withUser(users, topic);
        JsonArray favorites = new JsonArray();
        boolean mine = false;
        for (JsonObject like : backend.table("topicFavorite", "favoriteId").where(row -> id(row, "topicId") == topicId)) {
            favorites.add(withUser(users, like));
            mine |= id(like, "userId") == call.userId();
        }
        item.add("favorites", favorites);
        item.addProperty("favoriteCount", favorites.size());
        item.addProperty("ifFavorite", mine);
        JsonArray list = new JsonArray();
        for (JsonObject comment : backend.table("topicComment", "commentId").where(row -> id(row, "topicId") == topicId)) {
            list.add(withUser(users, comment));
        }
        item.add("comments", list);
        item.addProperty("commentCount", list.size());
        return item;
    }

    private static JsonObject member(Table members, JsonObject group, int userId) {
        return first(members.where(row -> id(row, "chatGroupId") == id(group, "chatGroupId") && id(row, "userId") == userId));
    }

    private static void join(Table members, JsonObject group, JsonObject user, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("chatGroupId", id(group, "chatGroupId"));
        row.addProperty("userId", id(user, "userId"));
        row.addProperty("type", type);
        row.addProperty("nickname", notEmpty(text(user, "nickname")) ? text(user, "nickname") : text(user, "username"));
        row.addProperty("ifDisturb", false);
        row.addProperty("ifTop", false);
        row.addProperty("addTime", now());
        row.addProperty("updateTime", now());
        members.insert(row);
    }

    /** The users of the comma-separated ids, or null when one of them is no user. */
    private static List<JsonObject> users(Backend backend, String ids) {
        List<JsonObject> found = new ArrayList<>();
        for (String userId : notEmpty(ids) ? ids.split(",") : new String[0]) {
            JsonObject user = userId.matches("\\d+") ? backend.table("user", "userId").get(Integer.parseInt(userId)) : null;
            if (user == null) {
                return null;
            }
            found.add(user);
        }
        return found;
    }

    /** Those who are not members yet join as members. */
    private static void addMembers(Backend backend, JsonObject group, List<JsonObject> people) {
        Table members = backend.table("chatGroupMember", "chatGroupMemberId");
        for (JsonObject user : people) {
            if (member(members, group, id(user, "userId")) == null) {
                join(members, group, user, MEMBER);
            }
        }
    }

    private static JsonObject groupItem(Backend backend, JsonObject group) {
        JsonObject item = withUser(backend.table("user", "userId"), group);
        item.addProperty("number", backend.table("chatGroupMember", "chatGroupMemberId")
                .where(row -> id(row, "chatGroupId") == id(group, "chatGroupId")).size());
        return item;
    }

    private static JsonObject first(List<JsonObject> found) {
        return found.isEmpty() ? null : found.get(0);
    }

    /** A look at someone's card: one visitor row per viewer, and the card's count of viewers. */
    private static void visited(Backend backend, JsonObject card, int viewer) {
        Backend.visited(backend.table("visitor", "visitorId"), "card", "businessCardId", card, viewer, row -> {
            row.addProperty("userId", id(card, "userId"));
            if (notEmpty(text(card, "companyId"))) {
                row.addProperty("companyId", id(card, "companyId"));
            }
            JsonObject trunk = backend.table("trunk", "trunkId").first("userId", id(card, "userId"));
            if (trunk != null) {
                row.addProperty("trunkId", id(trunk, "trunkId"));
            }
        });
    }

    static boolean contains(JsonObject row, String field, String keyword) {
        return row != null && notEmpty(text(row, field)) && text(row, field).contains(keyword);
    }

    private static int id(JsonObject row, String field) {
        return row.get(field).getAsInt();
    }
}
