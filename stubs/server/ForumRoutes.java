/*
 * Maps the forum paths to handlers that read and change the store tables posts, replies, praises,
 * favorites and pushSettings, and answer through Reply. Every post in a list or detail is built by
 * post(), which adds the writer's name and head from users, counts praises, comments and
 * favourites, and flags whether the caller's userId has praised or favoured it. It also lists the
 * post's replies newest first by walking their stored order backwards. Before writing, publish,
 * reply and mark require a users row for userId, while upload and delete require the post to
 * belong to userId. Pictures come after publishing and are appended to the post's attachments
 * list, and delete also removes the post's replies, praises and favourites. A user's push settings
 * row is created with both switches set to "0" the first time it is looked up.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Forum: the new forum's calls (bbs/view, bbs/adapter through bbs/dao: index, post detail and comments,
 * publish with pictures, reply, praise, favourite, delete, my posts, about me) and the forum push switches of
 * my/setting/view/MsgInfoSettingActivity. Replies {"code":"200","msg":..,"data":..,"totalPage":..}; a refusal is
 * code "500" with the msg the app shows. The user is the forum user id sent as userId (users.forumUserId).
 * Tables (shared with the older forum's routes; seed/forum.json):
 *   posts (postsId, forumUserId, postContent, createTime ms, locationCity, locationName, posId, posName,
 *          attachments: list of {samllPhoto, bigPhoto} absolute URLs),
 *   replies (applyId, postsId, forumUserId, applyContent, applyTime ms, quoteApplyId: the comment answered, 0 for
 *          a comment on the post, quoteUserId: its writer, 0 for a comment),
 *   praises (postsId, forumUserId, createTime), favorites (postsId, forumUserId, createTime),
 *   pushSettings (userId, messageType, systemType: "0" on, "1" off).
 * Names and heads come from users (perName, imageUrl) by forumUserId.
 */
final class ForumRoutes {

    static void register(Routes routes) {
        routes.on("/index", call -> Reply.page(posts(call, call.store.table("posts")), call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        routes.on("/posts/detail", ForumRoutes::detail);
        routes.on("/posts/comment/list", ForumRoutes::comments);
        routes.on("/post/manage/publish", ForumRoutes::publish);
        routes.on("/upload", ForumRoutes::upload);
        routes.on("/post/manage/reply", ForumRoutes::reply);
        routes.on("/post/manage/praise", call -> mark(call, "praises", true, "您已经赞过了"));
        routes.on("/post/manage/cancelpraise", call -> mark(call, "praises", false, "您还没有赞过"));
        routes.on("/post/manage/favorite", call -> mark(call, "favorites", !"1".equals(call.param("type")),
                "0".equals(call.param("type")) ? "您已经收藏过了" : "您还没有收藏"));
        routes.on("/post/manage/delete", ForumRoutes::delete);
        routes.on("/posts/manage/list", call -> Reply.page(posts(call,
                call.store.findAll("posts", "forumUserId", call.param("userId"))), call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        routes.on("/posts/manage/favorite/list", ForumRoutes::favorites);
        routes.on("/posts/manage/dynamic/list", ForumRoutes::aboutMe);
        routes.on("/setting", ForumRoutes::setting);
        routes.on("/setting/message", call -> Reply.ok(pushSetting(call, "messageType")));
        routes.on("/setting/system/message", call -> Reply.ok(pushSetting(call, "systemType")));
    }

    /** The posts as the lists show them (BBSBean.DataBean), newest first. */
    static List<Object> posts(Call call, List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((Map<String, Object> row) -> num(row.get("postsId"))).reversed());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> post : sorted) {
            list.add(post(call, post));
        }
        return list;
    }

    static Map<String, Object> post(Call call, Map<String, Object> post) {
        Store store = call.store;
        Object postsId = post.get("postsId");
        Map<String, Object> user = store.find("users", "forumUserId", post.get("forumUserId"));
        Map<String, Object> row = Reply.map("postsId", postsId, "forumUserId", post.get("forumUserId"),
                "nickName", user == null ? "" : user.get("perName"), "headImage", user == null ? "" : user.get("imageUrl"),
                "postContent", post.get("postContent"), "createTime", post.get("createTime"),
                "locationCity", post.get("locationCity"), "locationName", post.get("locationName"),
                "posId", post.get("posId"), "posName", post.get("posName"), "attachments", post.get("attachments"));
        List<Map<String, Object>> replies = store.findAll("replies", "postsId", postsId);
        row.put("praiseCount", store.findAll("praises", "postsId", postsId).size());
        row.put("commentCount", replies.size());
        row.put("favoriteCount", store.findAll("favorites", "postsId", postsId).size());
        row.put("isPraise", mine(call, "praises", postsId) == null ? 0 : 1);
        row.put("isFavorite", mine(call, "favorites", postsId) == null ? 0 : 1);
        List<Object> replys = new ArrayList<>();
        for (int i = replies.size() - 1; i >= 0; i--) {
            replys.add(reply(store, replies.get(i)));
        }
        row.put("replys", replys);
        return row;
    }

    /** One comment or reply to a comment (ReplysBean). */
    static Map<String, Object> reply(Store store, Map<String, Object> reply) {
        Map<String, Object> quoted = store.find("users", "forumUserId", reply.get("quoteUserId"));
        return Reply.map("applyId", reply.get("applyId"), "postsId", reply.get("postsId"),
                "forumUserId", reply.get("forumUserId"), "applyUserName", name(store, reply.get("forumUserId")),
                "applyContent", reply.get("applyContent"), "applyTime", reply.get("applyTime"),
                "quoteApplyId", reply.get("quoteApplyId"), "quoteUserId", reply.get("quoteUserId"),
                "quoteUserName", quoted == null ? "" : quoted.get("perName"), "isContainImage", 0);
    }

    /** postsId, userId: the post with who praised and who favoured it. */
    static Object detail(Call call) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (post == null) {
            return Reply.fail("该动态已被删除");
        }
        Map<String, Object> data = post(call, post);
        data.put("praises", people(call.store, "praises", post.get("postsId")));
        data.put("favorites", people(call.store, "favorites", post.get("postsId")));
        return Reply.ok(data);
    }

    static List<Object> people(Store store, String table, Object postsId) {
        List<Object> people = new ArrayList<>();
        for (Map<String, Object> mark : store.findAll(table, "postsId", postsId)) {
            Map<String, Object> user = store.find("users", "forumUserId", mark.get("forumUserId"));
            people.add(Reply.map("userId", mark.get("forumUserId"), "nickName", user == null ? "" : user.get("perName"),
                    "headImage", user == null ? "" : user.get("imageUrl")));
        }
        return people;
    }

    /** postsId, pageNo, pageSize: the comments and replies of a post, newest first. */
    static Object comments(Call call) {
        List<Map<String, Object>> replies = call.store.findAll("replies", "postsId", call.param("postsId"));
        List<Object> rows = new ArrayList<>();
        for (int i = replies.size() - 1; i >= 0; i--) {
            rows.add(reply(call.store, replies.get(i)));
        }
        return Reply.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }

    /** userId, content, isContainImage, locationCity, locationName, posId, posName; the pictures follow by /upload. */
    static Object publish(Call call) {
        if (user(call) == null) {
            return Reply.fail("请先登录");
        }
        if (call.param("content").trim().isEmpty()) {
            return Reply.fail("发布内容不能为空!");
        }
        long postsId = call.store.nextId("posts", "postsId");
        Map<String, Object> post = call.store.insert("posts", Reply.map("postsId", postsId,
                "forumUserId", num(call.param("userId")), "postContent", call.param("content").trim(),
                "createTime", System.currentTimeMillis(), "locationCity", call.param("locationCity"),
                "locationName", call.param("locationName"), "posId", num(call.param("posId")),
                "posName", call.param("posName"), "attachments", new ArrayList<Object>()));
        Map<String, Object> reply = Reply.okMsg("发布成功");
        reply.put("postsId", postsId);
        reply.put("data", post(call, post));
        return reply;
    }

    /** userId, objectId (the post), type 1, file: one picture of the user's post; data is the list of it. */
    @SuppressWarnings("unchecked")
    static Object upload(Call call) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("objectId"));
        if (post == null || !call.param("userId").equals(String.valueOf(post.get("forumUserId")))) {
            return Reply.fail("该动态不存在");
        }
        List<Object> added = new ArrayList<>();
        for (Call.Upload file : call.files("file")) {
            String url = call.store.saveFile(file.fileName, file.contentType, file.bytes);
            added.add(Reply.map("samllPhoto", url, "bigPhoto", url));
        }
        if (added.isEmpty()) {
            return Reply.fail("图片上传失败");
        }
        ((List<Object>) post.get("attachments")).addAll(added);
        return Reply.ok(added);
    }

    /** postsId, userId, objectId (0: a comment on the post, else the comment answered), applyContent. */
    static Object reply(Call call) {
        if (user(call) == null) {
            return Reply.fail("请先登录");
        }
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (post == null) {
            return Reply.fail("该动态已被删除");
        }
        if (call.param("applyContent").trim().isEmpty()) {
            return Reply.fail("请输入评论内容!");
        }
        Object quoteUserId = 0L;
        long quoteApplyId = num(call.param("objectId"));
        if (quoteApplyId != 0) {
            Map<String, Object> quoted = call.store.find("replies", "applyId", quoteApplyId);
            if (quoted == null) {
                return Reply.fail("该评论已被删除");
            }
            quoteUserId = quoted.get("forumUserId");
        }
        Map<String, Object> reply = call.store.insert("replies", Reply.map("applyId", call.store.nextId("replies", "applyId"),
                "postsId", post.get("postsId"), "forumUserId", num(call.param("userId")), "applyContent", call.param("applyContent"),
                "applyTime", System.currentTimeMillis(), "quoteApplyId", quoteApplyId, "quoteUserId", quoteUserId));
        Map<String, Object> answer = Reply.okMsg("评论成功");
        answer.putAll(reply(call.store, reply));
        return answer;
    }

    /** userId, objectId (the post): sets (on) or takes back (off) the user's praise or favourite. */
    static Object mark(Call call, String table, boolean on, String refusal) {
        if (user(call) == null) {
            return Reply.fail("请先登录");
        }
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("objectId"));
        if (post == null) {
            return Reply.fail("该动态已被删除");
        }
        Map<String, Object> mark = mine(call, table, post.get("postsId"));
        if (on == (mark != null)) {
            return Reply.fail(refusal);
        }
        if (on) {
            call.store.insert(table, Reply.map("postsId", post.get("postsId"), "forumUserId", num(call.param("userId")),
                    "createTime", System.currentTimeMillis()));
        } else {
            call.store.table(table).remove(mark);
        }
        return Reply.ok();
    }

    /** userId, objectId: the user's own post goes, with its comments, praises and favourites. */
    static Object delete(Call call) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("objectId"));
        if (post == null || !call.param("userId").equals(String.valueOf(post.get("forumUserId")))) {
            return Reply.fail("只能删除自己的动态");
        }
        call.store.table("posts").remove(post);
        for (String table : new String[]{"replies", "praises", "favorites"}) {
            call.store.table(table).removeAll(call.store.findAll(table, "postsId", post.get("postsId")));
        }
        return Reply.okMsg("删除成功");
    }

    /** userId: the posts the user favoured, last favoured first. */
    static Object favorites(Call call) {
        List<Map<String, Object>> marks = call.store.findAll("favorites", "forumUserId", call.param("userId"));
        List<Object> rows = new ArrayList<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            Map<String, Object> post = call.store.find("posts", "postsId", marks.get(i).get("postsId"));
            if (post != null) {
                rows.add(post(call, post));
            }
        }
        return Reply.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }

    /**
     * userId: what others did to the user (BBSAboutMeBean): praised their post (type 0), commented on it (1),
     * answered their comment (2); newest first.
     */
    static Object aboutMe(Call call) {
        Store store = call.store;
        String me = call.param("userId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> mark : store.table("praises")) {
            Map<String, Object> post = store.find("posts", "postsId", mark.get("postsId"));
            if (post != null && me.equals(String.valueOf(post.get("forumUserId"))) && !me.equals(String.valueOf(mark.get("forumUserId")))) {
                rows.add(aboutMeRow(store, 0, post, mark.get("forumUserId"), mark.get("createTime")));
            }
        }
        for (Map<String, Object> reply : store.table("replies")) {
            if (me.equals(String.valueOf(reply.get("forumUserId")))) {
                continue;
            }
            Map<String, Object> post = store.find("posts", "postsId", reply.get("postsId"));
            Map<String, Object> quoted = store.find("replies", "applyId", reply.get("quoteApplyId"));
            Map<String, Object> row = null;
            if (quoted != null && me.equals(String.valueOf(quoted.get("forumUserId")))) {
                row = aboutMeRow(store, 2, post, reply.get("forumUserId"), reply.get("applyTime"));
                row.put("quoteNickName", name(store, quoted.get("forumUserId")));
                row.put("quoteApplyContent", quoted.get("applyContent"));
            } else if (num(reply.get("quoteApplyId")) == 0 && post != null && me.equals(String.valueOf(post.get("forumUserId")))) {
                row = aboutMeRow(store, 1, post, reply.get("forumUserId"), reply.get("applyTime"));
            }
            if (row != null && post != null) {
                row.put("applyId", reply.get("applyId"));
                row.put("applyContent", reply.get("applyContent"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> num(row.get("createTime"))).reversed());
        return Reply.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }

    static Map<String, Object> aboutMeRow(Store store, int type, Map<String, Object> post, Object who, Object time) {
        Map<String, Object> user = store.find("users", "forumUserId", who);
        Map<String, Object> writer = post == null ? null : store.find("users", "forumUserId", post.get("forumUserId"));
        return Reply.map("type", type, "postsId", post == null ? 0 : post.get("postsId"), "applyId", 0, "createTime", time,
                "applyNickName", user == null ? String.valueOf(who) : user.get("perName"),
                "applyHeadImage", user == null ? "" : user.get("imageUrl"),
                "postsNickName", writer == null ? "" : writer.get("perName"),
                "postsHeadImage", writer == null ? "" : writer.get("imageUrl"),
                "postContent", post == null ? "" : post.get("postContent"));
    }

    /** userId, device_tokens: the community (data) and interview (systemType) push switches. */
    static Object setting(Call call) {
        Map<String, Object> setting = pushSettings(call);
        Map<String, Object> reply = Reply.ok(setting.get("messageType"));
        reply.put("systemType", setting.get("systemType"));
        return reply;
    }

    /** Stores the switch sent under name (messageType or systemType) and gives it back. */
    static Object pushSetting(Call call, String name) {
        Map<String, Object> setting = pushSettings(call);
        setting.put(name, "1".equals(call.param(name)) ? "1" : "0");
        return setting.get(name);
    }

    static Map<String, Object> pushSettings(Call call) {
        Map<String, Object> setting = call.store.find("pushSettings", "userId", call.param("userId"));
        if (setting == null) {
            setting = call.store.insert("pushSettings", Reply.map("userId", call.param("userId"), "messageType", "0", "systemType", "0"));
        }
        return setting;
    }

    static Map<String, Object> user(Call call) {
        return call.param("userId").isEmpty() ? null : call.store.find("users", "forumUserId", call.param("userId"));
    }

    static Map<String, Object> mine(Call call, String table, Object postsId) {
        for (Map<String, Object> mark : call.store.findAll(table, "postsId", postsId)) {
            if (call.param("userId").equals(String.valueOf(mark.get("forumUserId")))) {
                return mark;
            }
        }
        return null;
    }

    static Object name(Store store, Object forumUserId) {
        Map<String, Object> user = store.find("users", "forumUserId", forumUserId);
        return user == null ? "" : user.get("perName");
    }

    static long num(Object value) {
        try {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
