package server;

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
 * It answers from the posts store the current forum uses: posts (postsId, userId, nickName, headImage,
 * postContent, createTime, locationCity, locationName, posId, posName, praiseCount, commentCount,
 * favoriteCount, attachments [samllPhoto, filePathAndName]; older posts add forumId), postComments
 * (applyId, postsId, userId, nickName, applyContent, createTime; older replies add quoteApplyId: "0" or
 * none for a floor, else the floor or reply they answer, and attachments), postPraises and
 * postFavorites (postsId, userId), users (forumUserId is the forum identity). The older forum's own
 * tables: legacyBlockFollows (userId, forumId) and legacyPersonFollows (userId, personId); its blocks
 * are the fixed BLOCKS below. A post with no forumId belongs to block 1.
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
        routes.on("/queryMyAllPosts.do", call -> postsList(call, call.store.findAll("posts", "userId", userId(call, "forumUserId"))));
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
        routes.on("/praisePosts.do", LegacyForumRoutes::togglePraise);
        routes.on("/collectForumPost.do", LegacyForumRoutes::collect);
        routes.on("/collectPost.do", LegacyForumRoutes::toggleCollect);
        routes.on("/removeForumPost.do", LegacyForumRoutes::removePosts);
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
        routes.on("/showFans.do", call -> people(call, "personId", "userId"));
        routes.on("/showAttentionPerson.do", call -> people(call, "userId", "personId"));
        routes.on("/payAttention.do", LegacyForumRoutes::payAttention);
        routes.on("/rankInfo.do", LegacyForumRoutes::rank);
        // push device token (bbs.UploadDeviceTokenTask)
        routes.on("/setTok.do", call -> result("1"));
        routes.on("/userExit.do", call -> result("1"));
    }

    // ------------------------------------------------------------------ lists of posts

    /** The forum tab: every post, newest first, with its praisers (showPraise.list) and replies (applys). */
    static Object postsIndex(Call call) {
        String viewer = userId(call, "forumUserId");
        List<Map<String, Object>> rows = page(newestFirst(call.store.table("posts")), call.intParam("pageNo", 1),
                call.intParam("pageSize", 10));
        List<Object> posts = new ArrayList<>();
        for (Map<String, Object> post : rows) {
            Map<String, Object> item = post(call, post, viewer);
            List<Object> praisers = new ArrayList<>();
            for (Map<String, Object> praise : call.store.findAll("postPraises", "postsId", post.get("postsId"))) {
                Map<String, Object> user = user(call, praise.get("userId"));
                praisers.add(Reply.map("personId", forumId(user, praise.get("userId")), "personName", name(user),
                        "personHead", head(user)));
            }
            item.put("showPraise", Reply.map("list", praisers));
            List<Object> applys = new ArrayList<>();
            for (Map<String, Object> comment : call.store.findAll("postComments", "postsId", post.get("postsId"))) {
                applys.add(reply(call, comment));
            }
            item.put("applys", applys);
            posts.add(item);
        }
        return Reply.map("posts", posts);
    }

    /** A block's posts (queryType 1 all, 2 the best), its counts and whether the user follows it. */
    static Object blockPosts(Call call) {
        String forumId = call.param("forumId");
        String viewer = userId(call, "forumUserId");
        List<Map<String, Object>> inBlock = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(call.store.table("posts"))) {
            if (forumId.equals(blockOf(post)) && (!"2".equals(call.param("queryType")) || "1".equals(text(post.get("isBest"))))) {
                inBlock.add(post);
            }
        }
        List<Object> top = new ArrayList<>();
        for (Map<String, Object> post : inBlock) {
            if ("1".equals(text(post.get("isTop")))) {
                top.add(post(call, post, viewer));
            }
        }
        int pageSize = call.intParam("pageSize", 20);
        List<Object> posts = new ArrayList<>();
        for (Map<String, Object> post : after(inBlock, call.param("postsId"), pageSize)) {
            posts.add(post(call, post, viewer));
        }
        int comments = 0;
        for (Map<String, Object> post : inBlock) {
            comments += call.store.findAll("postComments", "postsId", post.get("postsId")).size();
        }
        Map<String, Object> reply = Reply.map("topPosts", top, "posts", posts,
                "dynamicCount", String.valueOf(inBlock.size() + comments),
                "peopleCount", String.valueOf(call.store.findAll("legacyBlockFollows", "forumId", forumId).size()),
                "totalPage", (inBlock.size() + pageSize - 1) / pageSize,
                "is_attentioned", follows(call, viewer, forumId) ? "1" : "0");
        return reply;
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
            Collections.sort(posts, (a, b) -> Long.compare(number(b.get("praiseCount")), number(a.get("praiseCount"))));
        }
        return page(posts, call.intParam("pageNo", 1), call.intParam("pageSize", 12));
    }

    /** The posts the user replied to. */
    static Object myReplyPosts(Call call) {
        String userId = userId(call, "forumUserId");
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(call.store.table("posts"))) {
            for (Map<String, Object> comment : call.store.findAll("postComments", "postsId", post.get("postsId"))) {
                if (userId.equals(text(comment.get("userId")))) {
                    posts.add(post);
                    break;
                }
            }
        }
        return postsList(call, after(posts, call.param("postsId"), call.intParam("pageSize", 12)));
    }

    static Object collections(Call call) {
        String userId = userId(call, "forumUserId");
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> favorite : call.store.findAll("postFavorites", "userId", userId)) {
            Map<String, Object> post = call.store.find("posts", "postsId", favorite.get("postsId"));
            if (post != null) {
                posts.add(post);
            }
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> post : after(posts, call.param("postsId"), call.intParam("pageSize", 12))) {
            items.add(post(call, post, userId));
        }
        return Reply.map("result", "1", "collections", items);
    }

    /**
     * A person's posts: the user page (userId) groups them by day ("posts": isToday, day, month, date),
     * the topic page (personId) lists them ("postsList").
     */
    static Object postsByUser(Call call) {
        String person = call.has("userId") ? userId(call, "userId") : userId(call, "personId");
        String viewer = userId(call, "forumUserId");
        List<Map<String, Object>> mine = newestFirst(call.store.findAll("posts", "userId", person));
        List<Object> flat = new ArrayList<>();
        for (Map<String, Object> post : after(mine, call.param("postsId"), call.intParam("pageSize", 12))) {
            flat.add(post(call, post, viewer));
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        for (Map<String, Object> post : page(mine, call.intParam("pageNo", 1), call.intParam("pageSize", 12))) {
            String day = text(post.get("createTime")).length() >= 10 ? text(post.get("createTime")).substring(0, 10) : today;
            Map<String, Object> group = days.get(day);
            if (group == null) {
                group = Reply.map("isToday", today.equals(day) ? 1 : 0, "day", day.substring(8), "month",
                        String.valueOf(Integer.parseInt(day.substring(5, 7))), "date", new ArrayList<Object>());
                days.put(day, group);
            }
            ((List<Object>) group.get("date")).add(post(call, post, viewer));
        }
        return Reply.map("posts", new ArrayList<Object>(days.values()), "postsList", flat);
    }

    static Object postsList(Call call, List<Map<String, Object>> rows) {
        String viewer = userId(call, "forumUserId");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> post : rows) {
            items.add(post(call, post, viewer));
        }
        return Reply.map("result", "1", "postsList", items);
    }

    // ------------------------------------------------------------------ one post

    /** The bbs/ detail screen: the post (placement) and its floors, each with its replies. */
    static Object postReplyList(Call call) {
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (post == null) {
            return Reply.map("result", false, "errorMessage", "帖子不存在");
        }
        String viewer = userId(call, "forumUserId");
        Map<String, Object> head = postHead(call, post, viewer);
        Map<String, Object> details = new LinkedHashMap<>(head);
        details.put("placement", head);
        details.put("replyList", floors(call, post, call.intParam("pageNo", 1), call.intParam("pageSize", 12)));
        details.put("praiseCount", head.get("postsPraiseCount"));
        details.put("commentCount", call.store.findAll("postComments", "postsId", post.get("postsId")).size());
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
        List<Object> floors = floors(call, post, call.intParam("pageNo", 1), pageSize);
        int all = floors(call, post, 1, Integer.MAX_VALUE).size();
        return Reply.map("result", "1", "postsInfo", new com.google.gson.Gson().toJson(postHead(call, post, userId(call, "forumUserId"))),
                "applyInfo", floors, "totalPage", (all + pageSize - 1) / pageSize);
    }

    /** The replies under a floor (quoteApplyId) or, without one, every reply of the post. */
    static Object moreReplies(Call call) {
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> comment : call.store.findAll("postComments", "postsId", call.param("postsId"))) {
            if (!call.has("quoteApplyId") || isUnder(call, comment, call.param("quoteApplyId"))) {
                if (!isFloor(comment) || !call.has("quoteApplyId")) {
                    replies.add(reply(call, comment));
                }
            }
        }
        return Reply.map("result", "1", "replyList", page(replies, call.intParam("pageNo", 1), call.intParam("pageSize", 50)));
    }

    /** Who praised the post (postId), a page at a time, under rankInfo.list. */
    static Object praisePersons(Call call) {
        List<Object> people = new ArrayList<>();
        for (Map<String, Object> praise : call.store.findAll("postPraises", "postsId", call.param("postId"))) {
            people.add(person(call, praise.get("userId")));
        }
        List<Object> rows = page(people, call.intParam("pageNo", 1), call.intParam("pageSize", 12));
        return Reply.map("result", "1", "list", rows, "rankInfo", Reply.map("list", rows, "count", people.size()));
    }

    /** A new post in forumId (0: the forum tab, block 1); a shared position carries posId and other. */
    static Object publish(Call call) {
        Map<String, Object> user = forumUser(call);
        if (user == null) {
            return result("-2");
        }
        Map<String, Object> post = new LinkedHashMap<>();
        long id = call.store.nextId("posts", "postsId");
        post.put("postsId", id);
        post.put("userId", user.get("userId"));
        post.put("nickName", name(user));
        post.put("headImage", head(user));
        post.put("postContent", call.param("content"));
        post.put("createTime", now());
        post.put("locationCity", call.param("locationCity"));
        post.put("locationName", call.param("locationName"));
        post.put("posId", call.param("posId"));
        post.put("posName", "");
        post.put("praiseCount", 0);
        post.put("commentCount", 0);
        post.put("favoriteCount", 0);
        post.put("attachments", new ArrayList<Object>());
        post.put("forumId", "0".equals(call.param("forumId")) || call.param("forumId").isEmpty() ? "1" : call.param("forumId"));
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
        if (file == null) {
            return result("0");
        }
        Map<String, Object> target;
        if ("1".equals(call.param("orginType"))) {
            target = call.store.find("posts", "postsId", call.param("orginId"));
        } else if (!call.param("orginId").isEmpty()) {
            target = call.store.find("postComments", "applyId", call.param("orginId"));
        } else {
            List<Map<String, Object>> mine = call.store.findAll("postComments", "userId", userId(call, "forumUserId"));
            target = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        }
        if (target == null) {
            return result("0");
        }
        String url = call.store.saveFile(file.fileName, file.contentType, file.bytes);
        List<Object> attachments = target.get("attachments") instanceof List ? (List<Object>) target.get("attachments") : new ArrayList<>();
        attachments.add(Reply.map("samllPhoto", url, "filePathAndName", url));
        target.put("attachments", attachments);
        return result("1");
    }

    /** A reply to the post (quoteApplyId "0"), to a floor or to a reply: a bare "1", or "-1" without a user. */
    static Object reply(Call call) {
        Map<String, Object> user = forumUser(call);
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (user == null) {
            return "-1";
        }
        if (post == null || call.param("applyContent").trim().isEmpty()) {
            return "0";
        }
        String quote = call.param("quoteApplyId");
        addComment(call, post, user, call.param("applyContent"), quote.isEmpty() || "null".equals(quote) ? "0" : quote);
        return "1";
    }

    /** The forum tab's reply bar: to the post (postId) or to a reply (applyId). */
    static Object indexReply(Call call, boolean toReply) {
        Map<String, Object> user = forumUser(call);
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postId"));
        if (user == null || post == null) {
            return Reply.map("responseCode", "999", "msg", "用户不存在", "rspCompanyId", 0);
        }
        addComment(call, post, user, call.param("content"), toReply ? call.param("applyId") : "0");
        return Reply.map("responseCode", "200", "msg", "回复成功", "rspCompanyId", 0);
    }

    // ------------------------------------------------------------------ praise, favourite, manage

    /** objectId is the post; "2" when it was already praised (or, cancelling, not praised). */
    static Object praise(Call call, boolean add) {
        Map<String, Object> user = forumUser(call);
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("objectId"));
        if (user == null || post == null) {
            return result("0");
        }
        boolean done = setMark(call, "postPraises", post, user.get("userId"), "praiseCount", add);
        return Reply.map("result", done ? "1" : "2", "forumUserId", text(user.get("forumUserId")));
    }

    /** The bbs/ detail screen praises and takes back with the same call. */
    static Object togglePraise(Call call) {
        Map<String, Object> user = forumUser(call);
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (user == null || post == null) {
            return Reply.map("result", false, "errorMessage", "操作失败");
        }
        boolean praised = marked(call, "postPraises", post, user.get("userId"));
        setMark(call, "postPraises", post, user.get("userId"), "praiseCount", !praised);
        return Reply.map("result", true, "praiseNo", String.valueOf(number(post.get("praiseCount"))));
    }

    static Object collect(Call call) {
        Map<String, Object> user = forumUser(call);
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("posts_id"));
        if (user == null || post == null) {
            return result("0");
        }
        return result(setMark(call, "postFavorites", post, user.get("userId"), "favoriteCount", true) ? "1" : "2");
    }

    /** The bbs/ detail screen collects and takes back with the same call. */
    static Object toggleCollect(Call call) {
        Map<String, Object> user = forumUser(call);
        Map<String, Object> post = call.store.find("posts", "postsId", call.param("postsId"));
        if (user == null || post == null) {
            return Reply.map("result", false, "errorMessage", "操作失败");
        }
        boolean collected = marked(call, "postFavorites", post, user.get("userId"));
        setMark(call, "postFavorites", post, user.get("userId"), "favoriteCount", !collected);
        return Reply.map("result", true, "collectNo", String.valueOf(number(post.get("favoriteCount"))));
    }

    /** posts_ids: the user's favourites to drop. */
    static Object removePosts(Call call) {
        Map<String, Object> user = forumUser(call);
        if (user == null) {
            return result("0");
        }
        for (String id : call.param("posts_ids").split(",")) {
            Map<String, Object> post = call.store.find("posts", "postsId", id.trim());
            if (post != null) {
                setMark(call, "postFavorites", post, user.get("userId"), "favoriteCount", false);
            }
        }
        return result("1");
    }

    /** Shields (type 8) or deletes a reply (id); only the post's author or the reply's author may. */
    static Object operateReply(Call call) {
        Map<String, Object> comment = call.store.find("postComments", "applyId", call.param("id"));
        if (comment == null) {
            return result("0");
        }
        if ("8".equals(call.param("type"))) {
            comment.put("isShield", "1");
        } else {
            call.store.table("postComments").remove(comment);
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
        return Reply.map("result", true);
    }

    // ------------------------------------------------------------------ blocks and people

    static Object modules(Call call) {
        String viewer = userId(call, "forumUserId");
        List<Object> list = new ArrayList<>();
        for (String[] block : BLOCKS) {
            list.add(block(call, block, viewer));
        }
        return Reply.map("result", "1", "count", list.size(), "list", page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 20)));
    }

    /** actionType 0 follows the block, 1 stops following; "-2" without a signed-in user. */
    static Object operateModule(Call call) {
        Map<String, Object> user = forumUser(call);
        if (user == null) {
            return result("-2");
        }
        String userId = text(user.get("userId"));
        String forumId = call.param("forumId");
        boolean following = follows(call, userId, forumId);
        if ("0".equals(call.param("actionType"))) {
            if (following) {
                return result("2");
            }
            call.store.insert("legacyBlockFollows", Reply.map("userId", userId, "forumId", forumId));
        } else {
            if (!following) {
                return result("0");
            }
            for (Map<String, Object> row : call.store.findAll("legacyBlockFollows", "userId", userId)) {
                if (forumId.equals(text(row.get("forumId")))) {
                    call.store.table("legacyBlockFollows").remove(row);
                }
            }
        }
        return result("1");
    }

    static Object personBlocks(Call call) {
        String person = userId(call, "personId");
        String viewer = userId(call, "forumUserId");
        List<Object> list = new ArrayList<>();
        for (String[] block : BLOCKS) {
            if (follows(call, person, block[0])) {
                list.add(block(call, block, viewer));
            }
        }
        return Reply.map("result", "1", "list", page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 12)));
    }

    /** Fans of personId (who follows them) or the people personId follows, from legacyPersonFollows. */
    static Object people(Call call, String matchField, String listField) {
        String person = userId(call, "personId");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> row : call.store.findAll("legacyPersonFollows", matchField, person)) {
            list.add(person(call, row.get(listField)));
        }
        return Reply.map("result", "1", "list", page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 12)));
    }

    /** forumUserId follows personId. */
    static Object payAttention(Call call) {
        Map<String, Object> user = forumUser(call);
        if (user == null) {
            return result("-2");
        }
        String person = userId(call, "personId");
        for (Map<String, Object> row : call.store.findAll("legacyPersonFollows", "userId", user.get("userId"))) {
            if (person.equals(text(row.get("personId")))) {
                return result("2");
            }
        }
        call.store.insert("legacyPersonFollows", Reply.map("userId", text(user.get("userId")), "personId", person));
        return result("1");
    }

    /** People ranked by their posts and replies; myInfo is the asking user's own line. */
    static Object rank(Call call) {
        List<Map<String, Object>> ranked = new ArrayList<>();
        for (Map<String, Object> user : call.store.table("users")) {
            Object id = user.get("userId");
            int posts = call.store.findAll("posts", "userId", id).size();
            int replies = call.store.findAll("postComments", "userId", id).size();
            ranked.add(Reply.map("personId", forumId(user, id), "nickName", name(user), "attachPath", head(user),
                    "postsCount", String.valueOf(posts), "replyCount", String.valueOf(replies),
                    "userIntegral", String.valueOf(posts * 5 + replies * 2), "rankName", posts > 0 ? "活跃达人" : "新人"));
        }
        Collections.sort(ranked, (a, b) -> Long.compare(number(b.get("userIntegral")), number(a.get("userIntegral"))));
        Map<String, Object> mine = Reply.map("myRank", "0", "myIntegral", "0", "myPostsCount", "0", "myReplyCount", "0");
        String viewer = userId(call, "forumUserId");
        for (int i = 0; i < ranked.size(); i++) {
            Map<String, Object> row = ranked.get(i);
            row.put("RowNumber", String.valueOf(i + 1));
            Map<String, Object> user = user(call, viewer);
            if (user != null && text(row.get("personId")).equals(forumId(user, viewer))) {
                mine = Reply.map("myRank", String.valueOf(i + 1), "myIntegral", row.get("userIntegral"),
                        "myPostsCount", row.get("postsCount"), "myReplyCount", row.get("replyCount"),
                        "userNickName", name(user), "userAttachPath", head(user), "userPermitLevel", "1");
            }
        }
        int pageSize = call.intParam("pageSize", 12);
        return Reply.map("result", "1", "myInfo", mine, "rankInfo", Reply.map("count", (ranked.size() + pageSize - 1) / pageSize,
                "list", page(ranked, call.intParam("pageNo", 1), pageSize)));
    }

    // ------------------------------------------------------------------ shapes

    /** A post the way every older list reads it (both ZhiyouPostBean classes). */
    static Map<String, Object> post(Call call, Map<String, Object> post, String viewer) {
        Map<String, Object> user = user(call, post.get("userId"));
        Map<String, Object> item = new LinkedHashMap<>();
        String content = text(post.get("postContent"));
        item.put("postsId", text(post.get("postsId")));
        item.put("forumId", blockOf(post));
        item.put("forumUserId", forumId(user, post.get("userId")));
        item.put("userId", forumId(user, post.get("userId")));
        item.put("username", text(post.get("nickName")));
        item.put("nickName", text(post.get("nickName")));
        item.put("nickname", text(post.get("nickName")));
        item.put("personName", text(post.get("nickName")));
        item.put("headImage", text(post.get("headImage")));
        item.put("personHead", text(post.get("headImage")));
        item.put("postTitle", content.length() > 20 ? content.substring(0, 20) : content);
        item.put("postContent", content);
        item.put("lastUpdateDate", text(post.get("createTime")));
        item.put("lastUpdateDateStr", text(post.get("createTime")));
        item.put("collectCount", String.valueOf(number(post.get("favoriteCount"))));
        item.put("praiseCount", number(post.get("praiseCount")));
        item.put("commentCount", String.valueOf(call.store.findAll("postComments", "postsId", post.get("postsId")).size()));
        item.put("locationName", text(post.get("locationName")));
        item.put("locationCity", text(post.get("locationCity")));
        List<Object> images = photos(post);
        item.put("images", images);
        item.put("isContainsAttach", images.isEmpty() ? "0" : "1");
        item.put("isBest", flagOf(post, "isBest"));
        item.put("isTop", flagOf(post, "isTop"));
        item.put("isRecommend", flagOf(post, "isRecommend"));
        item.put("isHot", number(post.get("praiseCount")) > 5 ? "1" : "0");
        item.put("isNewPosts", "0");
        item.put("isNew", "0");
        item.put("hasDynamic", 0);
        item.put("postsIsPraised", marked(call, "postPraises", post, viewer) ? "1" : "0");
        return item;
    }

    /** The post as the detail screens' header reads it (ZhiyouPostDetail). */
    static Map<String, Object> postHead(Call call, Map<String, Object> post, String viewer) {
        Map<String, Object> user = user(call, post.get("userId"));
        List<Map<String, Object>> praises = call.store.findAll("postPraises", "postsId", post.get("postsId"));
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("postsId", text(post.get("postsId")));
        head.put("personId", forumId(user, post.get("userId")));
        head.put("postsNickName", text(post.get("nickName")));
        head.put("postsHeadImage", text(post.get("headImage")));
        head.put("userPermitLevel", "1");
        head.put("createTime", text(post.get("createTime")));
        head.put("postContent", text(post.get("postContent")));
        List<Object> images = photos(post);
        head.put("images", images);
        head.put("isContainsAttach", images.isEmpty() ? "0" : "1");
        head.put("dynamicCount", call.store.findAll("postComments", "postsId", post.get("postsId")).size());
        head.put("postsPraiseCount", (int) number(post.get("praiseCount")));
        head.put("collectCount", (int) number(post.get("favoriteCount")));
        head.put("postsIsPraised", marked(call, "postPraises", post, viewer) ? "1" : "0");
        head.put("postsIsCollected", marked(call, "postFavorites", post, viewer) ? "1" : "0");
        head.put("praisePersonName", praises.isEmpty() ? "" : name(user(call, praises.get(0).get("userId"))));
        head.put("posId", text(post.get("posId")));
        head.put("isAdmin", "0");
        head.put("isBest", flagOf(post, "isBest"));
        head.put("isTop", flagOf(post, "isTop"));
        head.put("isRecommend", flagOf(post, "isRecommend"));
        if (!text(post.get("posId")).isEmpty()) {
            Map<String, Object> position = call.store.find("positions", "posId", post.get("posId"));
            String other = text(post.get("other"));
            if (other.isEmpty() && position != null) {
                other = new com.google.gson.Gson().toJson(Reply.map("postName", text(position.get("posName")),
                        "salary", text(position.get("salary")), "corpora", ""));
            }
            head.put("other", other);
        }
        return head;
    }

    /** The post's floors (replies to the post itself), each with the replies under it. */
    static List<Object> floors(Call call, Map<String, Object> post, int pageNo, int pageSize) {
        List<Map<String, Object>> comments = call.store.findAll("postComments", "postsId", post.get("postsId"));
        List<Object> floors = new ArrayList<>();
        int number = 0;
        for (Map<String, Object> comment : comments) {
            if (!isFloor(comment)) {
                continue;
            }
            number++;
            Map<String, Object> user = user(call, comment.get("userId"));
            List<Object> replies = new ArrayList<>();
            for (Map<String, Object> other : comments) {
                if (!isFloor(other) && isUnder(call, other, text(comment.get("applyId")))) {
                    replies.add(reply(call, other));
                }
            }
            List<Object> images = photos(comment);
            floors.add(Reply.map("applyId", text(comment.get("applyId")), "personId", forumId(user, comment.get("userId")),
                    "personName", text(comment.get("nickName")), "personHead", head(user), "floor", String.valueOf(number),
                    "personTime", text(comment.get("createTime")), "personContent", text(comment.get("applyContent")),
                    "userPermitLevel", "1", "isShield", "1".equals(text(comment.get("isShield"))) ? "1" : "0",
                    "isContainImage", images.isEmpty() ? "0" : "1", "images", images,
                    "replyList", replies.size() > 3 ? replies.subList(0, 3) : replies, "replyListCount", replies.size()));
        }
        return page(floors, pageNo, pageSize);
    }

    /** A reply the way both ZhiyouPostReply classes read it. */
    static Map<String, Object> reply(Call call, Map<String, Object> comment) {
        Map<String, Object> from = user(call, comment.get("userId"));
        String toName = "";
        String toId = "";
        Map<String, Object> quoted = call.store.find("postComments", "applyId", comment.get("quoteApplyId"));
        if (quoted != null && !isFloor(comment)) {
            toName = text(quoted.get("nickName"));
            toId = forumId(user(call, quoted.get("userId")), quoted.get("userId"));
        }
        return Reply.map("applyId", text(comment.get("applyId")), "replyFromName", text(comment.get("nickName")),
                "replyFromId", forumId(from, comment.get("userId")), "replyFromHeadImage", head(from),
                "replyToName", toName, "replyToId", toId, "replyContent", text(comment.get("applyContent")),
                "replyTime", text(comment.get("createTime")), "applyContent", text(comment.get("applyContent")),
                "applyTime", text(comment.get("createTime")));
    }

    static Map<String, Object> block(Call call, String[] block, String viewer) {
        int posts = 0;
        for (Map<String, Object> post : call.store.table("posts")) {
            if (block[0].equals(blockOf(post))) {
                posts++;
            }
        }
        return Reply.map("forumId", block[0], "forumName", block[1], "blockName", block[1], "description", block[2],
                "hostName", block[3], "attachPath", "", "postCount", String.valueOf(posts), "todayCount", "0",
                "attentCount", String.valueOf(call.store.findAll("legacyBlockFollows", "forumId", block[0]).size()),
                "is_attentioned", follows(call, viewer, block[0]) ? "1" : "0");
    }

    static Map<String, Object> person(Call call, Object userId) {
        Map<String, Object> user = user(call, userId);
        return Reply.map("personId", forumId(user, userId), "personName", name(user), "personHead", head(user), "gender", "");
    }

    static List<Object> photos(Map<String, Object> row) {
        List<Object> photos = new ArrayList<>();
        if (row.get("attachments") instanceof List) {
            for (Object attachment : (List<?>) row.get("attachments")) {
                Map<?, ?> a = (Map<?, ?>) attachment;
                photos.add(Reply.map("samllPhoto", text(a.get("samllPhoto")), "bigPhoto", text(a.get("filePathAndName")), "size", ""));
            }
        }
        return photos;
    }

    // ------------------------------------------------------------------ store helpers

    static void addComment(Call call, Map<String, Object> post, Map<String, Object> user, String content, String quote) {
        call.store.insert("postComments", Reply.map("applyId", call.store.nextId("postComments", "applyId"),
                "postsId", post.get("postsId"), "userId", user.get("userId"), "nickName", name(user),
                "applyContent", content, "createTime", now(), "quoteApplyId", quote));
        post.put("commentCount", call.store.findAll("postComments", "postsId", post.get("postsId")).size());
    }

    /** Adds or removes the user's mark (praise, favourite) on the post; false when nothing changed. */
    static boolean setMark(Call call, String table, Map<String, Object> post, Object userId, String counter, boolean on) {
        boolean marked = marked(call, table, post, userId);
        if (on == marked) {
            return false;
        }
        if (on) {
            call.store.insert(table, Reply.map("postsId", post.get("postsId"), "userId", userId));
        } else {
            for (Map<String, Object> row : call.store.findAll(table, "postsId", post.get("postsId"))) {
                if (text(userId).equals(text(row.get("userId")))) {
                    call.store.table(table).remove(row);
                }
            }
        }
        post.put(counter, Math.max(0, number(post.get(counter)) + (on ? 1 : -1)));
        return true;
    }

    static boolean marked(Call call, String table, Map<String, Object> post, Object userId) {
        for (Map<String, Object> row : call.store.findAll(table, "postsId", post.get("postsId"))) {
            if (text(userId).equals(text(row.get("userId")))) {
                return true;
            }
        }
        return false;
    }

    static boolean follows(Call call, String userId, String forumId) {
        for (Map<String, Object> row : call.store.findAll("legacyBlockFollows", "userId", userId)) {
            if (forumId.equals(text(row.get("forumId")))) {
                return true;
            }
        }
        return false;
    }

    static boolean isFloor(Map<String, Object> comment) {
        String quote = text(comment.get("quoteApplyId"));
        return quote.isEmpty() || "0".equals(quote);
    }

    /** Whether the reply answers the floor directly or through other replies. */
    static boolean isUnder(Call call, Map<String, Object> comment, String floorId) {
        Map<String, Object> at = comment;
        for (int depth = 0; at != null && depth < 50; depth++) {
            String quote = text(at.get("quoteApplyId"));
            if (floorId.equals(quote)) {
                return true;
            }
            at = isFloor(at) ? null : call.store.find("postComments", "applyId", quote);
        }
        return false;
    }

    /** The signed-in user of the call (forumUserId), or null. */
    static Map<String, Object> forumUser(Call call) {
        String id = call.param("forumUserId");
        return id.isEmpty() || "0".equals(id) ? null : call.store.find("users", "forumUserId", id);
    }

    /** The users.userId behind a forum user id parameter; "" for none. */
    static String userId(Call call, String param) {
        Map<String, Object> user = call.store.find("users", "forumUserId", call.param(param));
        return user == null ? "" : text(user.get("userId"));
    }

    static Map<String, Object> user(Call call, Object userId) {
        return call.store.find("users", "userId", userId);
    }

    static String forumId(Map<String, Object> user, Object userId) {
        return user == null ? text(userId) : text(user.get("forumUserId"));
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

    static String flagOf(Map<String, Object> post, String field) {
        return "1".equals(text(post.get(field))) ? "1" : "0";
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

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
