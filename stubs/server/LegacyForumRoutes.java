/*
 * Serves the older forum's .do endpoints from one shared store. register maps each path to a
 * handler. Each handler reads request parameters from Call, finds or changes rows in the posts,
 * replies, praises, favorites, users and follow tables, and returns a map in the form its caller
 * reads. Lists copy the posts and sort them by descending postsId, then cut a page either by page
 * number (page) or by the last postsId seen (after). post, postHead, floors and reply turn stored
 * rows into client fields. viewer gives "" when forumUserId names no stored user, and most changes
 * are refused on that "". Several answers are fixed here: setTok.do and userExit.do always return
 * result "1", and bbs_new, isNew and todayCount are always "0".
 */
package server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Older-version forum (bbs.* hosts and HttpUrls.cmdN on forum.example, *.do): bbs/ top level,
 * fragment/BlockPost*, push/ and the forum files of newversion/. Its conventions: JSON with result "1"
 * (done), "0" or "2", or a bare "0" body. Filled by the older-version forum part.
 *
 * It answers from the posts store the current forum uses (shape in ForumRoutes): posts (postsId, forumUserId,
 * postContent, createTime ms, locationCity, locationName, posId (0 = none), posName, attachments [samllPhoto,
 * bigPhoto]; older posts add forumId, isTop/isBest/isRecommend and other), replies (applyId, postsId,
 * forumUserId, applyContent, applyTime ms, quoteApplyId: 0 for a floor, else the reply answered, quoteUserId;
 * older replies add isShield and attachments), praises and favorites (postsId, forumUserId, createTime), users
 * (names and heads by forumUserId). The older forum's own tables: legacyBlockFollows (forumUserId, forumId)
 * and legacyPersonFollows (forumUserId, personId); its blocks are the fixed BLOCKS below. A post with no
 * forumId belongs to block 1.
 *
 * Most calls answer {"result":"1"} / "0" / "2" (already done) / "-2" (not signed in). Exceptions, each
 * in its caller's form: replyPosts.do answers a bare "1" or "-1"; the detail screen of bbs/
 * (getPostsReplyList.do, praisePosts.do, collectPost.do) reads result as a boolean with errorMessage;
 * the forum tab's reply calls (replyPost.do, replyReplies.do) answer responseCode "200" / "999".
 */
final class LegacyForumRoutes {

    private static final String[][] BLOCKS = {
            {"1", "求职交流", "找工作、面试、跳槽经验的交流", "版主小智"},
            {"2", "职场生活", "职场里的酸甜苦辣", "版主小游"},
    };

    static void register(Routes routes) {
        // lists of posts
        routes.on("/postsIndex.do", LegacyForumRoutes::postsIndex);
        routes.on("/showAllContent.do", LegacyForumRoutes::blockPosts);
        routes.on("/queryPosts.do", LegacyForumRoutes::searchPosts);
        routes.on("/queryRecomHotPost.do", call -> postsList(call, sorted(call, true)));
        routes.on("/queryLatestTopicPost.do", call -> postsList(call, sorted(call, false)));
        routes.on("/queryMyAllPosts.do", call -> postsList(call, after(newestFirst(call.store.findAll("posts", "forumUserId",
                viewer(call))), call.param("postsId"), call.intParam("pageSize", 12))));
        routes.on("/queryAllMyReplyPosts.do", LegacyForumRoutes::myReplyPosts);
        routes.on("/allCollection.do", LegacyForumRoutes::collections);
        routes.on("/getPostsByUserId.do", LegacyForumRoutes::postsByUser);
        routes.on("/queryIndexDynamic.do", call -> Reply.map("bbs_new", "0", "bbs_total_new",
                String.valueOf(call.store.table("posts").size())));
        // one post
        routes.on("/getPostsReplyList.do", LegacyForumRoutes::postReplyList);
        routes.on("/showApplyByPostsIdNew.do", LegacyForumRoutes::postApplyList);
        routes.on("/showReplyPersonMore.do", LegacyForumRoutes::moreReplies);
        routes.on("/showPraisePerson", LegacyForumRoutes::praisePersons);
        routes.on("/publishPost.do", LegacyForumRoutes::publish);
        routes.on("/upload.do", LegacyForumRoutes::upload);
        routes.on("/replyPosts.do", LegacyForumRoutes::reply);
        routes.on("/replyPost.do", call -> indexReply(call, false));
        routes.on("/replyReplies.do", call -> indexReply(call, true));
        // praise, favourite, delete, manage
        routes.on("/PraiseOrTread.do", call -> praise(call, true));
        routes.on("/cancelPraise.do", call -> praise(call, false));
        routes.on("/praisePosts.do", call -> toggle(call, "praises", "praiseNo"));
        routes.on("/collectForumPost.do", LegacyForumRoutes::collect);
        routes.on("/collectPost.do", call -> toggle(call, "favorites", "collectNo"));
        routes.on("/removeForumPost.do", LegacyForumRoutes::removeFavorites);
        routes.on("/operatePosts.do", LegacyForumRoutes::operateReply);
        routes.on("/setPostsTop.do", call -> flag(call, "isTop", "1"));
        routes.on("/setPostsCancleTop.do", call -> flag(call, "isTop", "0"));
        routes.on("/setPostsBoutique.do", call -> flag(call, "isBest", "1"));
        routes.on("/setPostsCancleBoutique.do", call -> flag(call, "isBest", "0"));
        routes.on("/setPostsRecommend.do", call -> flag(call, "isRecommend", "1"));
        routes.on("/setPostsCancleRecommend.do", call -> flag(call, "isRecommend", "0"));
        routes.on("/setPostsDelete.do", LegacyForumRoutes::deletePost);
        // blocks and people
        routes.on("/showModules.do", LegacyForumRoutes::modules);
        routes.on("/operateMyModules.do", LegacyForumRoutes::operateModule);
        routes.on("/showPersonAttentionBlock.do", LegacyForumRoutes::personBlocks);
        routes.on("/showFans.do", call -> people(call, "personId", "forumUserId"));
        routes.on("/showAttentionPerson.do", call -> people(call, "forumUserId", "personId"));
        routes.on("/payAttention.do", LegacyForumRoutes::payAttention);
        routes.on("/rankInfo.do", LegacyForumRoutes::rank);
        // push device token (bbs.UploadDeviceTokenTask)
        routes.on("/setTok.do", call -> result("1"));
        routes.on("/userExit.do", call -> result("1"));
    }

    // ------------------------------------------------------------------ lists of posts

    /** The forum tab: every post, newest first, with its praisers (showPraise.list) and replies (applys). */
    static Object postsIndex(Call call) {
        List<Object> posts = new ArrayList<>();
        for (Map<String, Object> post : page(newestFirst(call.store.table("posts")), call.intParam("pageNo", 1),
                call.intParam("pageSize", 10))) {
            Map<String, Object> item = post(call, post);
            item.put("showPraise", Reply.map("list", praisers(call, post)));
            item.put("applys", replies(call, post));
            posts.add(item);
        }
        return Reply.map("posts", posts);
    }

    /** A block's posts (queryType 1 all, 2 the best), its counts and whether the user follows it. */
    static Object blockPosts(Call call) {
        String forumId = call.param("forumId");
        List<Map<String, Object>> inBlock = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(call.store.table("posts"))) {
            if (forumId.equals(blockOf(post)) && (!"2".equals(call.param("queryType")) || "1".equals(text(post.get("isBest"))))) {
                inBlock.add(post);
            }
        }
        List<Object> top = new ArrayList<>();
        int replies = 0;
        for (Map<String, Object> post : inBlock) {
            if ("1".equals(text(post.get("isTop")))) {
                top.add(post(call, post));
            }
            replies += call.store.findAll("replies", "postsId", post.get("postsId")).size();
        }
        int pageSize = call.intParam("pageSize", 20);
        return Reply.map("topPosts", top, "posts", items(call, after(inBlock, call.param("postsId"), pageSize)),
                "dynamicCount", String.valueOf(inBlock.size() + replies),
                "peopleCount", String.valueOf(call.store.findAll("legacyBlockFollows", "forumId", forumId).size()),
                "totalPage", (inBlock.size() + pageSize - 1) / pageSize,
                "is_attentioned", follows(call, viewer(call), forumId) ? "1" : "0");
    }

    /** Posts of a block whose text holds the keywords. */
    static Object searchPosts(Call call) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(call.store.table("posts"))) {
            if (call.param("forumId").equals(blockOf(post)) && text(post.get("postContent")).contains(call.param("keywords"))) {
                found.add(post);
            }
        }
        return postsList(call, after(found, call.param("postsId"), call.intParam("pageSize", 20)));
    }

    static List<Map<String, Object>> sorted(Call call, boolean byPraise) {
        List<Map<String, Object>> posts = newestFirst(call.store.table("posts"));
        if (byPraise) {
            Collections.sort(posts, (a, b) -> count(call, "praises", b) - count(call, "praises", a));
        }
        return page(posts, call.intParam("pageNo", 1), call.intParam("pageSize", 12));
    }

    /** The posts the user replied to. */
    static Object myReplyPosts(Call call) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(call.store.table("posts"))) {
            if (marked(call, "replies", post, viewer(call))) {
                posts.add(post);
            }
        }
        return postsList(call, after(posts, call.param("postsId"), call.intParam("pageSize", 12)));
    }

    static Object collections(Call call) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(call.store.table("posts"))) {
            if (marked(call, "favorites", post, viewer(call))) {
                posts.add(post);
            }
        }
        return Reply.map("result", "1", "collections", items(call, after(posts, call.param("postsId"), call.intParam("pageSize", 12))));
    }

    /**
     * A person's posts: the user page (userId) groups them by day ("posts": isToday, day, month, date),
     * the topic page (personId) lists them ("postsList", each with its praiseList and replyList).
     */
    static Object postsByUser(Call call) {
        String person = call.has("userId") ? call.param("userId") : call.param("personId");
        List<Map<String, Object>> theirs = newestFirst(call.store.findAll("posts", "forumUserId", person));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        for (Map<String, Object> post : page(theirs, call.intParam("pageNo", 1), call.intParam("pageSize", 12))) {
            String day = time(post.get("createTime")).substring(0, 10);
            Map<String, Object> group = days.get(day);
            if (group == null) {
                group = Reply.map("isToday", today.equals(day) ? 1 : 0, "day", day.substring(8), "month",
                        String.valueOf(Integer.parseInt(day.substring(5, 7))), "date", new ArrayList<Object>());
                days.put(day, group);
            }
            ((List<Object>) group.get("date")).add(post(call, post));
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> post : after(theirs, call.param("postsId"), call.intParam("pageSize", 12))) {
            Map<String, Object> item = post(call, post);
            item.put("praiseList", praisers(call, post));
            item.put("replyList", replies(call, post));
            list.add(item);
        }
        return Reply.map("posts", new ArrayList<Object>(days.values()), "postsList", list);
    }

    static Object postsList(Call call, List<Map<String, Object>> rows) {
        return Reply.map("result", "1", "postsList", items(call, rows));
    }

    // ------------------------------------------------------------------ one post

    /** The bbs/ detail screen: the post (placement) and its floors, each with its replies. */
    static Object postReplyList(Call call) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (post == null) {
            return Reply.map("result", false, "errorMessage", "帖子不存在");
        }
        Map<String, Object> head = postHead(call, post);
        Map<String, Object> details = new LinkedHashMap<>(head);
        details.put("placement", head);
        details.put("replyList", page(floors(call, post), call.intParam("pageNo", 1), call.intParam("pageSize", 12)));
        details.put("praiseCount", head.get("postsPraiseCount"));
        details.put("commentCount", head.get("dynamicCount"));
        details.put("topic", "帖子详情");
        return Reply.map("result", true, "purchaseDetails", details);
    }

    /** The newversion/ detail screen: the post (postsInfo, as text) and a page of its floors (applyInfo). */
    static Object postApplyList(Call call) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (post == null) {
            return "0";
        }
        int pageSize = call.intParam("pageSize", 12);
        List<Object> floors = floors(call, post);
        return Reply.map("result", "1", "postsInfo", new Gson().toJson(postHead(call, post)),
                "applyInfo", page(floors, call.intParam("pageNo", 1), pageSize), "totalPage", (floors.size() + pageSize - 1) / pageSize);
    }

    /** The replies under a floor (quoteApplyId) or, without one, every reply of the post. */
    static Object moreReplies(Call call) {
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> reply : call.store.findAll("replies", "postsId", call.param("postsId"))) {
            if (!call.has("quoteApplyId") || (!isFloor(reply) && isUnder(call, reply, call.param("quoteApplyId")))) {
                replies.add(reply(call, reply));
            }
        }
        return Reply.map("result", "1", "replyList", page(replies, call.intParam("pageNo", 1), call.intParam("pageSize", 50)));
    }

    /** Who praised the post (postId), a page at a time, under rankInfo.list. */
    static Object praisePersons(Call call) {
        List<Object> people = new ArrayList<>();
        for (Map<String, Object> praise : call.store.findAll("praises", "postsId", call.param("postId"))) {
            people.add(person(call, praise.get("forumUserId")));
        }
        List<Object> rows = page(people, call.intParam("pageNo", 1), call.intParam("pageSize", 12));
        return Reply.map("result", "1", "list", rows, "rankInfo", Reply.map("list", rows, "count", people.size()));
    }

    /** A new post in forumId (0: the forum tab, block 1); a shared position carries posId and other. */
    static Object publish(Call call) {
        String user = viewer(call);
        if (user.isEmpty()) {
            return result("-2");
        }
        long id = call.store.nextId("posts", "postsId");
        Map<String, Object> position = number(call.param("posId")) == 0 ? null : call.store.find("positions", "posId", call.param("posId"));
        Map<String, Object> post = Reply.map("postsId", id, "forumUserId", number(user), "postContent", call.param("content"),
                "createTime", System.currentTimeMillis(), "locationCity", call.param("locationCity"),
                "locationName", call.param("locationName"), "posId", number(call.param("posId")),
                "posName", position == null ? "" : text(position.get("posName")),
                "attachments", new ArrayList<Object>(),
                "forumId", "0".equals(call.param("forumId")) || call.param("forumId").isEmpty() ? "1" : call.param("forumId"));
        if (call.has("other")) {
            post.put("other", call.param("other"));
        }
        call.store.insert("posts", post);
        return Reply.map("result", "1", "postsID", String.valueOf(id));
    }

    /**
     * A picture (multipart part "file") for a post (orginType 1) or a reply (orginType 0) named by
     * orginId; a reply with no orginId takes the user's latest reply.
     */
    static Object upload(Call call) {
        Call.Upload file = call.file("file");
        Map<String, Object> target;
        if ("1".equals(call.param("orginType"))) {
            target = call.store.find("posts", "postsId", call.param("orginId"));
        } else if (!call.param("orginId").isEmpty()) {
            target = call.store.find("replies", "applyId", call.param("orginId"));
        } else {
            List<Map<String, Object>> mine = call.store.findAll("replies", "forumUserId", call.param("forumUserId"));
            target = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        }
        if (file == null || target == null) {
            return result("0");
        }
        String url = call.store.saveFile(file.fileName, file.contentType, file.bytes);
        List<Object> attachments = new ArrayList<>();
        if (target.get("attachments") instanceof List) {
            attachments.addAll((List<?>) target.get("attachments"));
        }
        attachments.add(Reply.map("samllPhoto", url, "bigPhoto", url));
        target.put("attachments", attachments);
        return result("1");
    }

    /** A reply to the post (quoteApplyId "0"), to a floor or to a reply: a bare "1", or "-1" without a user. */
    static Object reply(Call call) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (viewer(call).isEmpty()) {
            return "-1";
        }
        if (post == null || call.param("applyContent").trim().isEmpty()) {
            return "0";
        }
        addReply(call, post, call.param("applyContent"), call.param("quoteApplyId"));
        return "1";
    }

    /** The forum tab's reply bar: to the post (postId) or to a reply (applyId). */
    static Object indexReply(Call call, boolean toReply) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postId"));
        if (viewer(call).isEmpty() || post == null) {
            return Reply.map("responseCode", "999", "msg", "用户不存在", "rspCompanyId", 0);
        }
        addReply(call, post, call.param("content"), toReply ? call.param("applyId") : "0");
        return Reply.map("responseCode", "200", "msg", "回复成功", "rspCompanyId", 0);
    }

    // ------------------------------------------------------------------ praise, favourite, manage

    /** objectId is the post; "2" when it was already praised (or, cancelling, not praised). */
    static Object praise(Call call, boolean add) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("objectId"));
        if (viewer(call).isEmpty() || post == null) {
            return result("0");
        }
        boolean done = setMark(call, "praises", post, add);
        return Reply.map("result", done ? "1" : "2", "forumUserId", viewer(call));
    }

    /** The bbs/ detail screen praises and collects, and takes both back, with one call each. */
    static Object toggle(Call call, String table, String countKey) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (viewer(call).isEmpty() || post == null) {
            return Reply.map("result", false, "errorMessage", "操作失败");
        }
        setMark(call, table, post, !marked(call, table, post, viewer(call)));
        return Reply.map("result", true, countKey, String.valueOf(count(call, table, post)));
    }

    static Object collect(Call call) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("posts_id"));
        if (viewer(call).isEmpty() || post == null) {
            return result("0");
        }
        return result(setMark(call, "favorites", post, true) ? "1" : "2");
    }

    /** posts_ids: the user's favourites to drop. */
    static Object removeFavorites(Call call) {
        if (viewer(call).isEmpty()) {
            return result("0");
        }
        for (String id : call.param("posts_ids").split(",")) {
            Map<String, Object> post = call.store.find("posts", "postsId", id.trim());
            if (post != null) {
                setMark(call, "favorites", post, false);
            }
        }
        return result("1");
    }

    /** Shields (type 8) or deletes a reply (id). */
    static Object operateReply(Call call) {
        Map<String, Object> reply = call.store.find("replies", "applyId", call.param("id"));
        if (reply == null) {
            return result("0");
        }
        if ("8".equals(call.param("type"))) {
            reply.put("isShield", "1");
        } else {
            call.store.table("replies").remove(reply);
        }
        return result("1");
    }

    static Object flag(Call call, String field, String value) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (post == null) {
            return Reply.map("result", false, "errorMessage", "帖子不存在");
        }
        post.put(field, value);
        return Reply.map("result", true);
    }

    static Object deletePost(Call call) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (post == null) {
            return Reply.map("result", false, "errorMessage", "帖子不存在");
        }
        call.store.table("posts").remove(post);
        for (String table : new String[]{"replies", "praises", "favorites"}) {
            call.store.table(table).removeAll(call.store.findAll(table, "postsId", post.get("postsId")));
        }
        return Reply.map("result", true);
    }

    // ------------------------------------------------------------------ blocks and people

    static Object modules(Call call) {
        List<Object> list = new ArrayList<>();
        for (String[] block : BLOCKS) {
            list.add(block(call, block));
        }
        return Reply.map("result", "1", "count", list.size(), "list", page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 20)));
    }

    /** actionType 0 follows the block, 1 stops following; "-2" without a signed-in user. */
    static Object operateModule(Call call) {
        String user = viewer(call);
        if (user.isEmpty()) {
            return result("-2");
        }
        String forumId = call.param("forumId");
        boolean following = follows(call, user, forumId);
        if ("0".equals(call.param("actionType"))) {
            if (following) {
                return result("2");
            }
            call.store.insert("legacyBlockFollows", Reply.map("forumUserId", user, "forumId", forumId));
            return result("1");
        }
        if (!following) {
            return result("0");
        }
        for (Map<String, Object> row : call.store.findAll("legacyBlockFollows", "forumUserId", user)) {
            if (forumId.equals(text(row.get("forumId")))) {
                call.store.table("legacyBlockFollows").remove(row);
            }
        }
        return result("1");
    }

    static Object personBlocks(Call call) {
        List<Object> list = new ArrayList<>();
        for (String[] block : BLOCKS) {
            if (follows(call, call.param("personId"), block[0])) {
                list.add(block(call, block));
            }
        }
        return Reply.map("result", "1", "list", page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 12)));
    }

    /** Fans of personId (who follows them) or the people personId follows, from legacyPersonFollows. */
    static Object people(Call call, String matchField, String listField) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> row : call.store.findAll("legacyPersonFollows", matchField, call.param("personId"))) {
            list.add(person(call, row.get(listField)));
        }
        return Reply.map("result", "1", "list", page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 12)));
    }

    /** forumUserId follows personId. */
    static Object payAttention(Call call) {
        String user = viewer(call);
        if (user.isEmpty()) {
            return result("-2");
        }
        for (Map<String, Object> row : call.store.findAll("legacyPersonFollows", "forumUserId", user)) {
            if (call.param("personId").equals(text(row.get("personId")))) {
                return result("2");
            }
        }
        call.store.insert("legacyPersonFollows", Reply.map("forumUserId", user, "personId", call.param("personId")));
        return result("1");
    }

    /** People ranked by their posts and replies; myInfo is the asking user's own line. */
    static Object rank(Call call) {
        List<Map<String, Object>> ranked = new ArrayList<>();
        for (Map<String, Object> user : call.store.table("users")) {
            Object id = user.get("forumUserId");
            int posts = call.store.findAll("posts", "forumUserId", id).size();
            int replies = call.store.findAll("replies", "forumUserId", id).size();
            ranked.add(Reply.map("personId", text(id), "nickName", text(user.get("perName")), "attachPath", text(user.get("imageUrl")),
                    "postsCount", String.valueOf(posts), "replyCount", String.valueOf(replies),
                    "userIntegral", String.valueOf(posts * 5 + replies * 2), "rankName", posts > 0 ? "活跃达人" : "新人"));
        }
        Collections.sort(ranked, (a, b) -> Long.compare(number(b.get("userIntegral")), number(a.get("userIntegral"))));
        Map<String, Object> mine = Reply.map("myRank", "0", "myIntegral", "0", "myPostsCount", "0", "myReplyCount", "0");
        for (int i = 0; i < ranked.size(); i++) {
            Map<String, Object> row = ranked.get(i);
            row.put("RowNumber", String.valueOf(i + 1));
            if (text(row.get("personId")).equals(viewer(call))) {
                mine = Reply.map("myRank", String.valueOf(i + 1), "myIntegral", row.get("userIntegral"),
                        "myPostsCount", row.get("postsCount"), "myReplyCount", row.get("replyCount"),
                        "userNickName", row.get("nickName"), "userAttachPath", row.get("attachPath"), "userPermitLevel", "1");
            }
        }
        int pageSize = call.intParam("pageSize", 12);
        return Reply.map("result", "1", "myInfo", mine, "rankInfo", Reply.map("count", (ranked.size() + pageSize - 1) / pageSize,
                "list", page(ranked, call.intParam("pageNo", 1), pageSize)));
    }

    // ------------------------------------------------------------------ shapes

    static List<Object> items(Call call, List<Map<String, Object>> rows) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> post : rows) {
            items.add(post(call, post));
        }
        return items;
    }

    /** A post the way every older list reads it (both ZhiyouPostBean classes). */
    static Map<String, Object> post(Call call, Map<String, Object> post) {
        Map<String, Object> author = user(call, post.get("forumUserId"));
        String content = text(post.get("postContent"));
        List<Object> images = photos(post);
        Map<String, Object> item = Reply.map("postsId", text(post.get("postsId")), "forumId", blockOf(post),
                "forumUserId", text(post.get("forumUserId")), "userId", text(post.get("forumUserId")));
        for (String key : new String[]{"username", "nickName", "nickname", "personName"}) {
            item.put(key, name(author));
        }
        item.put("headImage", head(author));
        item.put("personHead", head(author));
        item.put("postTitle", content.length() > 20 ? content.substring(0, 20) : content);
        item.put("postContent", content);
        item.put("lastUpdateDate", time(post.get("createTime")));
        item.put("lastUpdateDateStr", time(post.get("createTime")));
        item.put("collectCount", String.valueOf(count(call, "favorites", post)));
        item.put("praiseCount", count(call, "praises", post));
        item.put("commentCount", String.valueOf(count(call, "replies", post)));
        item.put("locationName", text(post.get("locationName")));
        item.put("locationCity", text(post.get("locationCity")));
        item.put("images", images);
        item.put("isContainsAttach", images.isEmpty() ? "0" : "1");
        item.put("isBest", flagOf(post, "isBest"));
        item.put("isTop", flagOf(post, "isTop"));
        item.put("isRecommend", flagOf(post, "isRecommend"));
        item.put("isHot", count(call, "praises", post) > 5 ? "1" : "0");
        item.put("isNewPosts", "0");
        item.put("isNew", "0");
        item.put("hasDynamic", 0);
        item.put("postsIsPraised", marked(call, "praises", post, viewer(call)) ? "1" : "0");
        return item;
    }

    /** Who praised the post, as the post lists carry them. */
    static List<Object> praisers(Call call, Map<String, Object> post) {
        List<Object> praisers = new ArrayList<>();
        for (Map<String, Object> praise : call.store.findAll("praises", "postsId", post.get("postsId"))) {
            praisers.add(person(call, praise.get("forumUserId")));
        }
        return praisers;
    }

    /** Every reply of the post, as the post lists carry them. */
    static List<Object> replies(Call call, Map<String, Object> post) {
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> reply : call.store.findAll("replies", "postsId", post.get("postsId"))) {
            replies.add(reply(call, reply));
        }
        return replies;
    }

    /** The post as the detail screens' header reads it (ZhiyouPostDetail). */
    static Map<String, Object> postHead(Call call, Map<String, Object> post) {
        Map<String, Object> author = user(call, post.get("forumUserId"));
        List<Map<String, Object>> praises = call.store.findAll("praises", "postsId", post.get("postsId"));
        List<Object> images = photos(post);
        Map<String, Object> head = Reply.map("postsId", text(post.get("postsId")), "personId", text(post.get("forumUserId")),
                "postsNickName", name(author), "postsHeadImage", head(author), "userPermitLevel", "1",
                "createTime", time(post.get("createTime")), "postContent", text(post.get("postContent")), "images", images,
                "isContainsAttach", images.isEmpty() ? "0" : "1", "dynamicCount", count(call, "replies", post),
                "postsPraiseCount", praises.size(), "collectCount", count(call, "favorites", post),
                "postsIsPraised", marked(call, "praises", post, viewer(call)) ? "1" : "0",
                "postsIsCollected", marked(call, "favorites", post, viewer(call)) ? "1" : "0",
                "praisePersonName", praises.isEmpty() ? "" : name(user(call, praises.get(0).get("forumUserId"))),
                "posId", number(post.get("posId")) == 0 ? "" : text(post.get("posId")), "isAdmin", "0",
                "isBest", flagOf(post, "isBest"), "isTop", flagOf(post, "isTop"), "isRecommend", flagOf(post, "isRecommend"));
        if (number(post.get("posId")) != 0) {
            Map<String, Object> position = call.store.find("positions", "posId", post.get("posId"));
            String other = text(post.get("other"));
            if (other.isEmpty() && position != null) {
                other = new Gson().toJson(Reply.map("postName", text(position.get("posName")), "salary", text(position.get("salary")),
                        "corpora", ""));
            }
            head.put("other", other);
        }
        return head;
    }

    /** The post's floors (replies to the post itself), each with the replies under it. */
    static List<Object> floors(Call call, Map<String, Object> post) {
        List<Map<String, Object>> replies = call.store.findAll("replies", "postsId", post.get("postsId"));
        List<Object> floors = new ArrayList<>();
        for (Map<String, Object> reply : replies) {
            if (!isFloor(reply)) {
                continue;
            }
            Map<String, Object> writer = user(call, reply.get("forumUserId"));
            List<Object> under = new ArrayList<>();
            for (Map<String, Object> other : replies) {
                if (!isFloor(other) && isUnder(call, other, text(reply.get("applyId")))) {
                    under.add(reply(call, other));
                }
            }
            List<Object> images = photos(reply);
            floors.add(Reply.map("applyId", text(reply.get("applyId")), "personId", text(reply.get("forumUserId")),
                    "personName", name(writer), "personHead", head(writer), "floor", String.valueOf(floors.size() + 1),
                    "personTime", time(reply.get("applyTime")), "personContent", text(reply.get("applyContent")),
                    "userPermitLevel", "1", "isShield", flagOf(reply, "isShield"),
                    "isContainImage", images.isEmpty() ? "0" : "1", "images", images,
                    "replyList", under.size() > 3 ? under.subList(0, 3) : under, "replyListCount", under.size()));
        }
        return floors;
    }

    /** A reply the way both ZhiyouPostReply classes read it. */
    static Map<String, Object> reply(Call call, Map<String, Object> reply) {
        Map<String, Object> from = user(call, reply.get("forumUserId"));
        Map<String, Object> to = isFloor(reply) ? null : user(call, reply.get("quoteUserId"));
        return Reply.map("applyId", text(reply.get("applyId")), "replyFromName", name(from),
                "replyFromId", text(reply.get("forumUserId")), "replyFromHeadImage", head(from),
                "replyToName", name(to), "replyToId", to == null ? "" : text(reply.get("quoteUserId")),
                "replyContent", text(reply.get("applyContent")), "replyTime", time(reply.get("applyTime")),
                "applyContent", text(reply.get("applyContent")), "applyTime", time(reply.get("applyTime")));
    }

    static Map<String, Object> block(Call call, String[] block) {
        int posts = 0;
        for (Map<String, Object> post : call.store.table("posts")) {
            if (block[0].equals(blockOf(post))) {
                posts++;
            }
        }
        return Reply.map("forumId", block[0], "forumName", block[1], "blockName", block[1], "description", block[2],
                "hostName", block[3], "attachPath", "", "postCount", String.valueOf(posts), "todayCount", "0",
                "attentCount", String.valueOf(call.store.findAll("legacyBlockFollows", "forumId", block[0]).size()),
                "is_attentioned", follows(call, viewer(call), block[0]) ? "1" : "0");
    }

    static Map<String, Object> person(Call call, Object forumUserId) {
        Map<String, Object> user = user(call, forumUserId);
        return Reply.map("personId", text(forumUserId), "personName", name(user), "personHead", head(user), "gender", "");
    }

    static List<Object> photos(Map<String, Object> row) {
        List<Object> photos = new ArrayList<>();
        if (row.get("attachments") instanceof List) {
            for (Object attachment : (List<?>) row.get("attachments")) {
                Map<?, ?> a = (Map<?, ?>) attachment;
                photos.add(Reply.map("samllPhoto", text(a.get("samllPhoto")), "bigPhoto", text(a.get("bigPhoto")), "size", ""));
            }
        }
        return photos;
    }

    // ------------------------------------------------------------------ store helpers

    /** quote: "0" (or none) for a reply to the post, else the reply answered (its writer becomes quoteUserId). */
    static void addReply(Call call, Map<String, Object> post, String content, String quote) {
        Map<String, Object> quoted = call.store.find("replies", "applyId", quote);
        call.store.insert("replies", Reply.map("applyId", call.store.nextId("replies", "applyId"), "postsId", post.get("postsId"),
                "forumUserId", number(viewer(call)), "applyContent", content, "applyTime", System.currentTimeMillis(),
                "quoteApplyId", quoted == null ? 0L : quoted.get("applyId"),
                "quoteUserId", quoted == null ? 0L : quoted.get("forumUserId")));
    }

    /** Adds or removes the user's mark (praise, favourite) on the post; false when nothing changed. */
    static boolean setMark(Call call, String table, Map<String, Object> post, boolean on) {
        String user = viewer(call);
        if (on == marked(call, table, post, user)) {
            return false;
        }
        if (on) {
            call.store.insert(table, Reply.map("postsId", post.get("postsId"), "forumUserId", number(user),
                    "createTime", System.currentTimeMillis()));
        } else {
            for (Map<String, Object> row : call.store.findAll(table, "postsId", post.get("postsId"))) {
                if (user.equals(text(row.get("forumUserId")))) {
                    call.store.table(table).remove(row);
                }
            }
        }
        return true;
    }

    static boolean marked(Call call, String table, Map<String, Object> post, String forumUserId) {
        for (Map<String, Object> row : call.store.findAll(table, "postsId", post.get("postsId"))) {
            if (forumUserId.equals(text(row.get("forumUserId")))) {
                return true;
            }
        }
        return false;
    }

    static int count(Call call, String table, Map<String, Object> post) {
        return call.store.findAll(table, "postsId", post.get("postsId")).size();
    }

    static boolean follows(Call call, String forumUserId, String forumId) {
        for (Map<String, Object> row : call.store.findAll("legacyBlockFollows", "forumUserId", forumUserId)) {
            if (forumId.equals(text(row.get("forumId")))) {
                return true;
            }
        }
        return false;
    }

    static boolean isFloor(Map<String, Object> reply) {
        return number(reply.get("quoteApplyId")) == 0;
    }

    /** Whether the reply answers the floor directly or through other replies. */
    static boolean isUnder(Call call, Map<String, Object> reply, String floorId) {
        Map<String, Object> at = reply;
        for (int depth = 0; at != null && depth < 50; depth++) {
            if (floorId.equals(text(at.get("quoteApplyId")))) {
                return true;
            }
            at = isFloor(at) ? null : call.store.find("replies", "applyId", at.get("quoteApplyId"));
        }
        return false;
    }

    /** The signed-in forum user of the call (forumUserId of a known user), or "". */
    static String viewer(Call call) {
        Map<String, Object> user = call.store.find("users", "forumUserId", call.param("forumUserId"));
        return user == null ? "" : text(user.get("forumUserId"));
    }

    static Map<String, Object> user(Call call, Object forumUserId) {
        return call.store.find("users", "forumUserId", forumUserId);
    }

    static String name(Map<String, Object> user) {
        return user == null ? "" : text(user.get("perName"));
    }

    static String head(Map<String, Object> user) {
        return user == null ? "" : text(user.get("imageUrl"));
    }

    static String blockOf(Map<String, Object> post) {
        String forumId = text(post.get("forumId"));
        return forumId.isEmpty() ? "1" : forumId;
    }

    static String flagOf(Map<String, Object> row, String field) {
        return "1".equals(text(row.get(field))) ? "1" : "0";
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copy;
        synchronized (rows) {
            copy = new ArrayList<>(rows);
        }
        Collections.sort(copy, (a, b) -> Long.compare(number(b.get("postsId")), number(a.get("postsId"))));
        return copy;
    }

    /** The rows after the one whose postsId is given (the older lists page by the last id seen). */
    static List<Map<String, Object>> after(List<Map<String, Object>> rows, String lastId, int pageSize) {
        int from = 0;
        for (int i = 0; i < rows.size() && !lastId.isEmpty(); i++) {
            if (lastId.equals(text(rows.get(i).get("postsId")))) {
                from = i + 1;
            }
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Math.max(1, pageSize))));
    }

    static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = (int) Math.min(rows.size(), (long) Math.max(0, pageNo - 1) * size);
        return new ArrayList<>(rows.subList(from, (int) Math.min(rows.size(), (long) from + size)));
    }

    static Map<String, Object> result(String value) {
        return Reply.map("result", value);
    }

    /** A time in milliseconds as the older screens show it. */
    static String time(Object millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(number(millis)));
    }

    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    static long number(Object value) {
        try {
            return Long.parseLong(text(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
