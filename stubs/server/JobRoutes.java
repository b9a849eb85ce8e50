/*
 * Maps the job seeker's paths to handlers over the store tables positions, companies, favourites,
 * applications and tipoffs, and leans on CompanyRoutes for expiry, views, numbers and times. Most
 * handlers call CompanyRoutes.expire before reading positions, and a position counts as open only
 * when its posState is 2. The search and a company's list also leave out positions of a company
 * whose memberType is 0. Search matches the keyword, the cities (widened with the cities under
 * each province given), the job categories (widened to every category below them) and the exact or
 * "any" filter values, then sorts by updateDate, newest first, before paging. Favourites and
 * applications belong to the users row found from myUserId and refuse duplicates. The application
 * records instead look the user up by resId and build a time line from the dated stages.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Jobs: the home feed and its ads (home/), job search, the position and company detail screens, apply,
 * collect (my/setting/view/CollectPost*), the delivery records (my/resume/view/DeliveryRecord*) and the
 * hot keywords of my/user/NewSearchJobActivity and SearchJobResultActivity. Filled by the jobs part.
 * The job seeker sees the positions of table positions (the seed's and what companies publish) that are
 * publishing: posState 2 and endValidDate not passed (CompanyRoutes.expire turns the others to 3). Its search
 * and lists leave out those of a newly registered company (memberType 0), which only that company sees.
 * Tables of its own: homeAds (seed/jobs.json: imageUrl, advertUrl, advertTitle, linkType "1" web / "2"
 * company, objectId), favourites (id, userId, posId, createTime ms), applications (id, userId, resId,
 * posId, memId, dataFrom, applyDate ms, applyStatus 1 applied / 2 viewed / 3 interested / 4 invited /
 * 5 refused, viewDate, interestDate, inviteDate, inviteContent, refuseDate, refuseContent), tipoffs.
 * The older site (LegacySiteRoutes) reads and writes favourites and applications in these same rows (its
 * applications: dataFrom "android", applyStatus 1) and narrows its job search by categories().
 */
final class JobRoutes {

    /** applyStatus: the stage names the records show. */
    private static final String[] APPLY_STATUS = {"", "已投递", "被查看", "有意向", "邀请面试", "不合适"};

    static void register(Routes routes) {
        routes.on("/app_advice_info2.jsp", call -> Reply.map("advertInfo", call.store.table("homeAds")));
        routes.on("/user/search/hotkeyword", JobRoutes::hotKeywords);
        routes.on("/search/position", JobRoutes::search);
        routes.on("/getposbyid/{posId}", JobRoutes::position);
        routes.on("/getmeminfobymemid/{memId}", JobRoutes::company);
        routes.on("/getposbymemid/{memId}", JobRoutes::companyPositions);
        routes.on("/position/tipoff", JobRoutes::tipoff);
        routes.on("/queryisfavouriated", JobRoutes::favouriteOf);
        routes.on("/favourite", JobRoutes::favourite);
        routes.on("/deletemyfavourite", JobRoutes::deleteFavourites);
        routes.on("/favouriatePostList", JobRoutes::favourites);
        routes.on("/applyPost", JobRoutes::apply);
        routes.on("/user/apply/list", JobRoutes::applications);
        routes.on("/applyHistory", JobRoutes::applyHistory);
    }

    /** data {hotKeyWord: [keyword ...]}. */
    static Object hotKeywords(Call call) {
        List<Object> words = new ArrayList<>();
        for (Map<String, Object> row : call.store.table("hotKeywords")) {
            words.add(row.get("keyword"));
        }
        return Reply.ok(Reply.map("hotKeyWord", words));
    }

    /** A position the job seeker may see, or null. */
    static Map<String, Object> open(Store store, Object posId) {
        CompanyRoutes.expire(store);
        Map<String, Object> row = store.find("positions", "posId", String.valueOf(posId).trim());
        return row != null && "2".equals(String.valueOf(row.get("posState"))) ? row : null;
    }

    /** A publishing position that the job seeker's search and lists show: not of a newly registered company. */
    static boolean listed(Store store, Map<String, Object> row) {
        Map<String, Object> company = store.find("companies", "memId", row.get("memId"));
        return "2".equals(String.valueOf(row.get("posState")))
                && (company == null || !"0".equals(String.valueOf(CompanyRoutes.memberType(company))));
    }

    /**
     * keyword (type 0 position name, 1 company name, 2 full text; none: position or company name),
     * jobLocation / jobLocation1-3 (a city, or a province and its cities), jobFunction / jobFunction1-3
     * (a category and the ones below it), workyear ("11" any), degreeId, salary, properity ("-1" any),
     * pageNo, pageSize: SearchBean, newest first.
     */
    static Object search(Call call) {
        CompanyRoutes.expire(call.store);
        String keyword = call.param("keyword").trim().toLowerCase();
        Set<String> cities = cities(call.store, values(call, "jobLocation"));
        Set<String> functions = categories(call.store, values(call, "jobFunction"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : call.store.table("positions")) {
            if (!listed(call.store, row)) {
                continue;
            }
            Map<String, Object> company = call.store.find("companies", "memId", row.get("memId"));
            String posName = String.valueOf(row.get("posName")).toLowerCase();
            String memName = company == null ? "" : String.valueOf(company.get("memName")).toLowerCase();
            String type = call.param("type").trim();
            boolean found = "0".equals(type) ? posName.contains(keyword)
                    : "1".equals(type) ? memName.contains(keyword)
                    : "2".equals(type) ? (posName + " " + memName + " " + row.get("posDescription")).toLowerCase().contains(keyword)
                    : posName.contains(keyword) || memName.contains(keyword);
            if (found && (cities == null || anyIn(String.valueOf(row.get("jobLocation")).split("\\|"), cities))
                    && (functions == null || anyIn(new String[]{String.valueOf(row.get("jobFunction1")),
                    String.valueOf(row.get("jobFunction2")), String.valueOf(row.get("jobFunction3"))}, functions))
                    && matches(call.param("workyear"), "11", row.get("reqWorkyear"))
                    && matches(call.param("degreeId"), "-1", row.get("reqDegreeId"))
                    && matches(call.param("salary"), "-1", row.get("salary"))
                    && matches(call.param("properity"), "-1", company == null ? null : company.get("properity"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.time(row.get("updateDate"))).reversed());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> view = CompanyRoutes.positionView(call.store, row);
            items.add(Reply.map("id", row.get("posId"), "posId", row.get("posId"), "posName", row.get("posName"),
                    "memName", view.get("memName"), "salaryLabel", view.get("salaryName"),
                    "jobLocationLabel", view.get("jobLocationName"), "degreeLabel", view.get("reqDegreeName"),
                    "reqWorkyearLabel", view.get("reqWorkyearName"), "postDateLable", String.valueOf(view.get("postDate")),
                    "updateDateLabel", String.valueOf(view.get("updateDate"))));
        }
        return Reply.page(items, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }

    /** The values of name, name1, name2 and name3 that the call sends. */
    static List<String> values(Call call, String name) {
        List<String> values = new ArrayList<>();
        for (String key : new String[]{name, name + "1", name + "2", name + "3"}) {
            if (!call.param(key).trim().isEmpty()) {
                values.add(call.param(key).trim());
            }
        }
        return values;
    }

    /** The cities asked for with the cities of the provinces asked for; null when none is asked for. */
    static Set<String> cities(Store store, List<String> ids) {
        if (ids.isEmpty()) {
            return null;
        }
        Set<String> found = new HashSet<>(ids);
        for (String id : ids) {
            for (Map<String, Object> city : store.findAll("cities", "supId", id)) {
                found.add(String.valueOf(city.get("cityId")));
            }
        }
        return found;
    }

    /** The categories asked for with every category below them; null when none is asked for. */
    static Set<String> categories(Store store, List<String> ids) {
        if (ids.isEmpty()) {
            return null;
        }
        Set<String> found = new HashSet<>();
        collect(store.table("jobCategories"), ids, false, found);
        found.addAll(ids);
        return found;
    }

    @SuppressWarnings("unchecked")
    static void collect(List<Map<String, Object>> level, List<String> ids, boolean below, Set<String> found) {
        for (Map<String, Object> category : level) {
            boolean in = below || ids.contains(String.valueOf(category.get("sortId")));
            if (in) {
                found.add(String.valueOf(category.get("sortId")));
            }
            for (String key : new String[]{"child", "grandson"}) {
                if (category.get(key) instanceof List) {
                    collect((List<Map<String, Object>>) category.get(key), ids, in, found);
                }
            }
        }
    }

    static boolean anyIn(String[] values, Set<String> set) {
        for (String value : values) {
            if (set.contains(value.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A filter value matches when it is empty or "any", or equals the row's value. */
    static boolean matches(String filter, String any, Object value) {
        filter = filter.trim();
        return filter.isEmpty() || any.equals(filter) || filter.equals(String.valueOf(CompanyRoutes.number(value)))
                || filter.equals(String.valueOf(value));
    }

    /** /getposbyid/{posId}: PostDetailBean; a position no longer published answers "500". */
    static Object position(Call call) {
        Map<String, Object> row = open(call.store, call.param("posId"));
        if (row == null) {
            return Reply.fail("该职位已过期");
        }
        row.put("hitCounter", CompanyRoutes.number(row.get("hitCounter")) + 1);
        Map<String, Object> view = CompanyRoutes.positionView(call.store, row);
        Map<String, Object> company = call.store.find("companies", "memId", row.get("memId"));
        if (company != null) {
            Map<String, Object> member = CompanyRoutes.companyView(call.store, company);
            for (String field : new String[]{"address", "address_P", "calling", "callingName", "properityName",
                    "employeeNumberName", "logoFileName"}) {
                view.put(field, member.get(field));
            }
        }
        // the salary as the low and high bound of its range ("3000-4499", "1500以下", "50000及以上", "面议")
        String range = String.valueOf(view.get("salaryName"));
        long low = 0;
        long high = 0;
        if (range.contains("-")) {
            low = CompanyRoutes.number(range.substring(0, range.indexOf('-')));
            high = CompanyRoutes.number(range.substring(range.indexOf('-') + 1));
        } else if (range.endsWith("以下")) {
            high = CompanyRoutes.number(range.replace("以下", ""));
        } else if (range.endsWith("及以上")) {
            low = CompanyRoutes.number(range.replace("及以上", ""));
        }
        view.put("salary", low);
        view.put("salary1", high);
        return Reply.ok(view);
    }

    /** /getmeminfobymemid/{memId}: CompanyDetailBean (memgm: the company's size). */
    static Object company(Call call) {
        Map<String, Object> company = call.store.find("companies", "memId", call.param("memId").trim());
        if (company == null) {
            return Reply.fail("该企业不存在");
        }
        Map<String, Object> view = CompanyRoutes.companyView(call.store, company);
        view.put("memgm", view.get("employeeNumberName"));
        return Reply.ok(view);
    }

    /** /getposbymemid/{memId}: CompanyPostListBean, the company's published positions, newest first. */
    static Object companyPositions(Call call) {
        CompanyRoutes.expire(call.store);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : call.store.findAll("positions", "memId", call.param("memId").trim())) {
            if (listed(call.store, row)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.time(row.get("updateDate"))).reversed());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            items.add(CompanyRoutes.positionView(call.store, row));
        }
        return Reply.page(items, 1, Math.max(1, items.size()));
    }

    /** posId, myUserId, tipType, tipName: the report is kept. */
    static Object tipoff(Call call) {
        call.store.insert("tipoffs", Reply.map("id", call.store.nextId("tipoffs", "id"), "posId", call.param("posId"),
                "userId", call.param("myUserId"), "tipType", call.param("tipType"), "tipName", call.param("tipName"),
                "time", System.currentTimeMillis()));
        return Reply.okMsg("举报成功，我们会尽快处理");
    }

    static Map<String, Object> user(Call call) {
        String id = call.param("myUserId").trim();
        return id.isEmpty() ? null : call.store.find("users", "userId", id);
    }

    static Map<String, Object> favouriteRow(Store store, Object userId, Object posId) {
        for (Map<String, Object> row : store.findAll("favourites", "posId", posId)) {
            if (String.valueOf(userId).equals(String.valueOf(row.get("userId")))) {
                return row;
            }
        }
        return null;
    }

    /** myUserId, posId: data = the favourite's id, 0 when the position is not kept. */
    static Object favouriteOf(Call call) {
        Map<String, Object> user = user(call);
        if (user == null) {
            return Reply.expired();
        }
        Map<String, Object> row = favouriteRow(call.store, user.get("userId"), call.param("posId").trim());
        return Reply.ok(row == null ? 0L : CompanyRoutes.number(row.get("id")));
    }

    /** myUserId, posId: data = the new favourite's id. */
    static Object favourite(Call call) {
        Map<String, Object> user = user(call);
        if (user == null) {
            return Reply.expired();
        }
        Map<String, Object> position = open(call.store, call.param("posId"));
        if (position == null) {
            return Reply.fail("该职位已过期");
        }
        if (favouriteRow(call.store, user.get("userId"), position.get("posId")) != null) {
            return Reply.fail("您已收藏过该职位");
        }
        long id = call.store.nextId("favourites", "id");
        call.store.insert("favourites", Reply.map("id", id, "userId", user.get("userId"), "posId", position.get("posId"),
                "createTime", System.currentTimeMillis()));
        Map<String, Object> reply = Reply.ok(id);
        reply.put("msg", "收藏成功");
        return reply;
    }

    /** myUserId, favIdStr (ids joined by ,): the user's favourites go. */
    static Object deleteFavourites(Call call) {
        Map<String, Object> user = user(call);
        if (user == null) {
            return Reply.expired();
        }
        int done = 0;
        for (String id : call.param("favIdStr").split(",")) {
            Map<String, Object> row = call.store.find("favourites", "id", id.trim());
            if (row != null && String.valueOf(user.get("userId")).equals(String.valueOf(row.get("userId")))) {
                call.store.table("favourites").remove(row);
                done++;
            }
        }
        return done == 0 ? Reply.fail("该收藏不存在") : Reply.okMsg("已取消收藏");
    }

    /** myUserId, pageNo, pageSize: CollectPostListBean, newest first. */
    static Object favourites(Call call) {
        Map<String, Object> user = user(call);
        if (user == null) {
            return Reply.expired();
        }
        CompanyRoutes.expire(call.store);
        List<Map<String, Object>> rows = new ArrayList<>(call.store.findAll("favourites", "userId", user.get("userId")));
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.time(row.get("createTime"))).reversed());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> position = call.store.find("positions", "posId", row.get("posId"));
            if (position == null) {
                continue;
            }
            Map<String, Object> view = CompanyRoutes.positionView(call.store, position);
            items.add(Reply.map("id", CompanyRoutes.number(row.get("id")), "posId", position.get("posId"),
                    "posName", position.get("posName"), "memName", view.get("memName"), "salaryName", view.get("salaryName"),
                    "reqLocationName", view.get("jobLocationName"), "reqWorkYearName", view.get("reqWorkyearName"),
                    "reqDegreeName", view.get("reqDegreeName"), "operateDate", CompanyRoutes.time(row.get("createTime")),
                    "endValidDate", "2".equals(String.valueOf(position.get("posState"))) ? view.get("endValidDate") : 0L));
        }
        return Reply.page(items, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }

    /**
     * myUserId, resId, posId, dataFrom: the resume goes to the position (table applications, applyStatus 1,
     * read by the company's resume screens); a second application to the same position is refused.
     */
    static Object apply(Call call) {
        Map<String, Object> user = user(call);
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId").trim());
        if (user == null || resume == null) {
            return Reply.expired();
        }
        Map<String, Object> position = open(call.store, call.param("posId"));
        if (position == null) {
            return Reply.fail("该职位已过期");
        }
        for (Map<String, Object> row : call.store.findAll("applications", "posId", position.get("posId"))) {
            if (String.valueOf(user.get("userId")).equals(String.valueOf(row.get("userId")))) {
                return Reply.fail("您已申请过该职位");
            }
        }
        call.store.insert("applications", Reply.map("id", call.store.nextId("applications", "id"), "userId", user.get("userId"),
                "resId", resume.get("resId"), "posId", position.get("posId"), "memId", position.get("memId"),
                "dataFrom", call.param("dataFrom"), "applyDate", System.currentTimeMillis(), "applyStatus", 1L));
        return Reply.okMsg("申请成功");
    }

    /** The user's applications, newest first, with the position of each. */
    static List<Map<String, Object>> applicationsOf(Call call) {
        Map<String, Object> user = call.store.find("users", "resId", call.param("resId").trim());
        List<Map<String, Object>> rows = new ArrayList<>();
        if (user != null) {
            rows.addAll(call.store.findAll("applications", "userId", user.get("userId")));
        }
        rows.removeIf(row -> call.store.find("positions", "posId", row.get("posId")) == null);
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.time(row.get("applyDate"))).reversed());
        return rows;
    }

    /** resId, type (1 all, 2-5 one applyStatus), pageNo, pageSize: Response<List<ApplyHistory>>. */
    static Object applications(Call call) {
        CompanyRoutes.expire(call.store);
        int type = call.intParam("type", 1);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : applicationsOf(call)) {
            int status = (int) Math.max(1, CompanyRoutes.number(row.get("applyStatus")));
            if (type > 1 && type != status) {
                continue;
            }
            Map<String, Object> position = call.store.find("positions", "posId", row.get("posId"));
            Map<String, Object> view = CompanyRoutes.positionView(call.store, position);
            List<Object> steps = new ArrayList<>();
            step(steps, "邀请面试", row.get("inviteDate"), row.get("inviteContent"));
            step(steps, "不合适", row.get("refuseDate"), row.get("refuseContent"));
            step(steps, "有意向", row.get("interestDate"), null);
            step(steps, "被查看", row.get("viewDate"), null);
            step(steps, "投递成功", row.get("applyDate"), null);
            items.add(Reply.map("resId", String.valueOf(row.get("resId")), "posId", String.valueOf(position.get("posId")),
                    "posName", position.get("posName"), "posStatus", CompanyRoutes.number(position.get("posState")),
                    "jobLocation", view.get("jobLocationName"), "memId", String.valueOf(position.get("memId")),
                    "memName", view.get("memName"), "salaryLabel", view.get("salaryName"), "applyStatus", status,
                    "applyStatusLabel", APPLY_STATUS[Math.min(status, APPLY_STATUS.length - 1)],
                    "applyDateLabel", label(row.get("applyDate")), "memViewDateLabel", label(row.get("viewDate")),
                    "memInterestDateLabel", label(row.get("interestDate")), "memInviteDateLabel", label(row.get("inviteDate")),
                    "memInviteContent", row.get("inviteContent"), "memRefuseDateLabel", label(row.get("refuseDate")),
                    "memRefuseContent", row.get("refuseContent"), "applyStatusTextList", steps));
        }
        return Reply.page(items, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }

    /** One step of the feedback time line, when it has happened. */
    static void step(List<Object> steps, String title, Object time, Object content) {
        if (CompanyRoutes.time(time) > 0) {
            steps.add(Reply.map("title", title, "dateLabel", label(time), "content", content));
        }
    }

    static String label(Object time) {
        long ms = CompanyRoutes.time(time);
        return ms > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)) : null;
    }

    /** resId, pageNo, pageSize (my/resume/ApplyResumeActivity): ad, the older form of the records. */
    static Object applyHistory(Call call) {
        CompanyRoutes.expire(call.store);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : applicationsOf(call)) {
            Map<String, Object> position = call.store.find("positions", "posId", row.get("posId"));
            Map<String, Object> view = CompanyRoutes.positionView(call.store, position);
            long viewDate = CompanyRoutes.time(row.get("viewDate"));
            long inviteDate = CompanyRoutes.time(row.get("inviteDate"));
            items.add(Reply.map("posId", position.get("posId"), "posName", position.get("posName"), "memName", view.get("memName"),
                    "salaryName", view.get("salaryName"), "posState", view.get("posState"), "endValidDate", view.get("endValidDate"),
                    "applyTradeInfo", Reply.map("status", Math.max(1, CompanyRoutes.number(row.get("applyStatus"))),
                            "applyDate", CompanyRoutes.time(row.get("applyDate")),
                            "viewDate", viewDate > 0 ? viewDate : null, "inviteDate", inviteDate > 0 ? inviteDate : null)));
        }
        return Reply.page(items, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }
}
