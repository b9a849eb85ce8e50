package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Company account and positions: company/CompanyLoginActivity and the company auto-login of
 * common/view/SplashActivity (login), company/CompanyRegister1Activity (register check) and
 * company/my/view/CompanyInfoActivity in its "register" way (register), then the position screens of
 * company/position/ through company/dao and company/position/dao, which the company positions part adds.
 * Table companies: memId, accId, accName, password, email, memName, memberType, endValidDate (ms; 0 for
 * none), memLogo and the company information fields of CompanyInfoModel. A membership whose
 * endValidDate has passed logs in with memberType -1, which the app shows as expired.
 *
 * Positions (company positions part): company/CompanyFindPwActivity (findpwd), the company information
 * that company/position/view/CompanyPositionEditActivity fills a new position from (info/view), and the
 * position screens: publish and edit (save, update, detail), the four state lists of the position tab and
 * the copy list (list), the state operations (manage/{op}/{ids joined by _}), the share count and the
 * promotion packages of PopularizePostActivity (order/package).
 * Table positions (the rows the seed and the job seeker's search share): posId, memId, posName,
 * jobFunction1..3 (category ids, "" for none), jobLocation (city ids joined by |), salary (the code of the
 * salary table below) and salary1, reqDegreeId, reqWorkyear, reqAge1, reqAge2, posDescription, deptId,
 * benefits (ids joined by ,), contactPerson, contactTel_Z, contactTel, contactTel_E, email, telShowFlag,
 * emailShowFlag, posState, postDate, updateDate, endValidDate (ms), hitCounter, shareCount.
 * posState is the app's: 0 recycle bin, 1 shielded, 2 publishing, 3 out of date (a publishing position
 * whose endValidDate has passed turns 3 when the positions are read); the lists take 4 for every state but
 * the recycle bin. A position is published or republished for VALID_DAYS days.
 * Tables read: companies, cities, jobCategories, benefits, departments (company mine part), favourites
 * (jobs part: posId), positionPackages (seed/company-packages.json); written: findPwdRequests.
 */
final class CompanyRoutes {

    /** Company fields the app reads as numbers. */
    private static final String[] INT_FIELDS = {"calling", "emailShowFlag", "employeeNumber", "faxShowFlag", "logoShowFlag",
            "mailCode", "newsLetter", "properity", "tELShowFlag", "registerFund", "currency"};

    static void register(Routes routes) {
        routes.on("/mem/account/login", CompanyRoutes::login);
        routes.on("/mem/account/regist/check", CompanyRoutes::registerCheck);
        routes.on("/mem/account/regist", CompanyRoutes::register);
        routes.on("/mem/account/findpwd", CompanyRoutes::findPassword);
        routes.on("/mem/info/view", CompanyRoutes::companyInfo);
        routes.on("/mem/position/list", CompanyRoutes::positionList);
        routes.on("/mem/position/detail/{posId}", CompanyRoutes::positionDetail);
        routes.on("/mem/position/save", CompanyRoutes::savePosition);
        routes.on("/mem/position/update", CompanyRoutes::savePosition);
        routes.on("/mem/position/manage/{op}/{ids}", CompanyRoutes::managePositions);
        routes.on("/mem/position/sharelog/save", CompanyRoutes::shareLog);
        routes.on("/mem/order/package", call -> Reply.ok(call.store.table("positionPackages")));
    }

    /** username (the account name), email, password: CompanyLoginModel. */
    static Object login(Call call) {
        Map<String, Object> company = call.store.find("companies", "accName", call.param("username").trim());
        if (company == null || !call.param("email").trim().equalsIgnoreCase(String.valueOf(company.get("email")))
                || !call.param("password").equals(company.get("password"))) {
            return Reply.fail("帐号、邮箱或密码错误");
        }
        company.put("lastLoginDate", String.valueOf(System.currentTimeMillis()));
        return Reply.ok(Reply.map("accId", company.get("accId"), "accName", company.get("accName"),
                "username", company.get("accName"), "email", company.get("email"), "memId", company.get("memId"),
                "memName", company.get("memName"), "memLogo", company.get("memLogo"), "memberType", memberType(company),
                "lastLoginDate", company.get("lastLoginDate")));
    }

    /** The stored membership, or -1 once its end date has passed. */
    static Object memberType(Map<String, Object> company) {
        long end = company.get("endValidDate") instanceof Number ? ((Number) company.get("endValidDate")).longValue() : 0;
        return end > 0 && end < System.currentTimeMillis() ? -1L : company.get("memberType");
    }

    /** memName, email, accName: refused when the account name or the company is taken. */
    static Object registerCheck(Call call) {
        if (call.store.find("companies", "accName", call.param("accName").trim()) != null) {
            return Reply.fail("该登录帐号已被注册");
        }
        if (call.store.find("companies", "memName", call.param("memName").trim()) != null) {
            return Reply.fail("该公司名称已被注册");
        }
        return Reply.okMsg("可以注册");
    }

    /** The company information form with accName and accPwd: CompanyInfoModel of the new company. */
    static Object register(Call call) {
        Object refused = registerCheck(call);
        if (!"200".equals(((Map<?, ?>) refused).get("code"))) {
            return refused;
        }
        Map<String, Object> company = Reply.map();
        company.putAll(call.params());
        company.remove("accPwd");
        for (String field : INT_FIELDS) {
            company.put(field, (long) call.intParam(field, 0));
        }
        company.put("memId", call.store.nextId("companies", "memId"));
        company.put("accId", call.store.nextId("companies", "accId"));
        company.put("password", call.param("accPwd"));
        company.put("memberType", 0L);
        company.put("endValidDate", 0L);
        company.put("registerDate", System.currentTimeMillis());
        company.put("memLogo", "");
        call.store.insert("companies", company);
        Map<String, Object> data = Reply.map();
        data.putAll(company);
        data.remove("password");
        return Reply.map("code", "200", "msg", "注册成功", "data", data);
    }

    static final long DAY = 24L * 60 * 60 * 1000;
    /** How long a published or republished position stays open. */
    static final long VALID_DAYS = 30;

    /** Salary codes as CommonArr.getCompanySalary names them; the edit screen sends the range. */
    static final String[] SALARIES = {"面议", "1500以下", "2000-2999", "3000-4499", "4500-5999", "6000-7999",
            "8000-9999", "10000-14999", "15000-19999", "20000-29999", "30000-49999", "50000及以上"};
    static final String[][] DEGREES = {{"-1", "不限"}, {"10", "初中"}, {"20", "高中"}, {"25", "中技"}, {"30", "中专"},
            {"40", "大专"}, {"50", "本科"}, {"60", "硕士"}, {"70", "博士"}, {"80", "其他"}};
    static final String[][] WORK_YEARS = {{"11", "不限"}, {"0", "应届生"}, {"3", "1-3年"}, {"5", "3-5年"},
            {"8", "5-8年"}, {"9", "8-10年"}, {"10", "10年以上"}};
    static final String[][] PROPERITIES = {{"1", "国有企业"}, {"2", "外资企业"}, {"3", "合资企业"}, {"4", "私营企业"},
            {"5", "民营企业"}, {"6", "股份制企业"}, {"7", "集体企业"}, {"8", "集体事业"}, {"9", "乡镇企业"}, {"10", "行政机关"},
            {"11", "社会团体"}, {"12", "事业单位"}, {"13", "跨国公司(集团)"}, {"14", "其他"}};
    static final String[][] EMPLOYEES = {{"0", "小于50人"}, {"1", "50-200人"}, {"2", "200-500人"}, {"3", "500-1000人"},
            {"4", "1000人以上"}};

    /** memName, linkMan, email, memPhoen1-3: a request the staff answers by phone. */
    static Object findPassword(Call call) {
        Map<String, Object> company = call.store.find("companies", "memName", call.param("memName").trim());
        if (company == null) {
            return Reply.fail("该公司名称不存在");
        }
        Map<String, Object> request = Reply.map();
        request.putAll(call.params());
        request.put("memId", company.get("memId"));
        request.put("time", System.currentTimeMillis());
        call.store.insert("findPwdRequests", request);
        return Reply.okMsg("申请成功");
    }

    /** ?memId=: CompanyInfoModel. */
    static Object companyInfo(Call call) {
        Map<String, Object> company = call.store.find("companies", "memId", call.param("memId").trim());
        return company == null ? Reply.fail("该企业不存在") : Reply.ok(companyView(call.store, company));
    }

    /** A company as the app reads it: no password, with the names of its codes. */
    static Map<String, Object> companyView(Store store, Map<String, Object> company) {
        Map<String, Object> view = Reply.map();
        view.putAll(company);
        view.remove("password");
        view.put("properityName", name(PROPERITIES, company.get("properity")));
        view.put("employeeNumberName", name(EMPLOYEES, company.get("employeeNumber")));
        Map<String, Object> calling = store.find("industries", "id", company.get("calling"));
        view.put("callingName", calling == null ? "" : calling.get("name"));
        view.put("logoFileName", company.get("memLogo"));
        view.put("benefitNameList", benefitNames(store, company.get("benefits")));
        CompanyMineRoutes.infoView(store, company, view);
        return view;
    }

    /** memberId, posState, pageNo, pageSize: data {list, totalPages, pageNo, pageSize, totalSize}. */
    static Object positionList(Call call) {
        expire(call.store);
        String state = call.param("posState").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : call.store.findAll("positions", "memId", call.param("memberId").trim())) {
            String rowState = String.valueOf(row.get("posState"));
            if ("4".equals(state) ? !"0".equals(rowState) : state.equals(rowState)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> time(row.get("updateDate"))).reversed());
        int size = Math.max(1, call.intParam("pageSize", 10));
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) {
            list.add(positionView(call.store, rows.get(i)));
        }
        Map<String, Object> reply = Reply.ok(Reply.map("list", list, "totalPages", (rows.size() + size - 1) / size,
                "pageNo", pageNo, "pageSize", size, "totalSize", rows.size()));
        reply.put("msg", "");
        return reply;
    }

    /** data {position, member, shareCount, favouriateCount, otherPosition (the company's other open ones)}. */
    static Object positionDetail(Call call) {
        expire(call.store);
        Map<String, Object> row = call.store.find("positions", "posId", call.param("posId").trim());
        if (row == null) {
            return Reply.fail("该职位不存在");
        }
        Map<String, Object> company = call.store.find("companies", "memId", row.get("memId"));
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> other : call.store.findAll("positions", "memId", row.get("memId"))) {
            if (other != row && "2".equals(String.valueOf(other.get("posState")))) {
                others.add(positionView(call.store, other));
            }
        }
        return Reply.ok(Reply.map("position", positionView(call.store, row),
                "member", company == null ? Reply.map() : companyView(call.store, company),
                "shareCount", number(row.get("shareCount")),
                "favouriateCount", call.store.findAll("favourites", "posId", row.get("posId")).size(),
                "otherPosition", others));
    }

    /** The position form (posId too for update): data {posId, posName, memName}; msg empty on success. */
    static Object savePosition(Call call) {
        Map<String, Object> company = call.store.find("companies", "memId", call.param("memId").trim());
        if (company == null) {
            return Reply.fail("该企业不存在");
        }
        long now = System.currentTimeMillis();
        Map<String, Object> row;
        if (call.path.endsWith("/update")) {
            row = call.store.find("positions", "posId", call.param("posId").trim());
            if (row == null || !String.valueOf(row.get("memId")).equals(String.valueOf(company.get("memId")))) {
                return Reply.fail("该职位不存在");
            }
        } else {
            row = Reply.map("posId", call.store.nextId("positions", "posId"), "memId", company.get("memId"),
                    "posState", 2L, "postDate", now, "endValidDate", now + VALID_DAYS * DAY, "hitCounter", 0L,
                    "shareCount", 0L);
            call.store.insert("positions", row);
        }
        for (String field : new String[]{"posName", "jobFunction1", "jobFunction2", "jobFunction3", "jobLocation",
                "reqDegreeId", "reqWorkyear", "reqAge1", "reqAge2", "posDescription", "deptId", "benefits",
                "contactPerson", "contactTel_Z", "contactTel", "contactTel_E", "email"}) {
            row.put(field, call.param(field).trim());
        }
        row.put("telShowFlag", (long) call.intParam("telShowFlag", 0));
        row.put("emailShowFlag", (long) call.intParam("emailShowFlag", 0));
        row.put("salary", salaryCode(call.param("salary").trim(), call.param("salary1").trim()));
        row.put("salary1", call.param("salary1").trim());
        row.put("updateDate", now);
        Map<String, Object> reply = Reply.ok(Reply.map("posId", row.get("posId"), "posName", row.get("posName"),
                "memName", company.get("memName")));
        reply.put("msg", "");
        return reply;
    }

    /** The code of a salary range: 0/0 negotiable, 0/1500 below 1500, 50000/0 and above, a range of the table, or a code sent back unchanged. */
    static String salaryCode(String low, String high) {
        if ("0".equals(low) && "0".equals(high)) {
            return "0";
        }
        if ("0".equals(low) && "1500".equals(high)) {
            return "1";
        }
        if ("50000".equals(low)) {
            return "11";
        }
        int code = Arrays.asList(SALARIES).indexOf(low + "-" + high);
        return code >= 0 ? String.valueOf(code) : low;
    }

    /** shield 2->1, refresh (update time), delete ->0, activate 1->2, republish ->2 for VALID_DAYS more. */
    static Object managePositions(Call call) {
        String op = call.param("op");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : call.param("ids").split("_")) {
            Map<String, Object> row = call.store.find("positions", "posId", id.trim());
            if (row != null) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("请选择需要操作的职位");
        }
        long now = System.currentTimeMillis();
        for (Map<String, Object> row : rows) {
            switch (op) {
                case "shield":
                    row.put("posState", 1L);
                    break;
                case "refresh":
                    row.put("updateDate", now);
                    break;
                case "delete":
                    row.put("posState", 0L);
                    break;
                case "activate":
                    row.put("posState", 2L);
                    break;
                case "republish":
                    row.put("posState", 2L);
                    row.put("postDate", now);
                    row.put("updateDate", now);
                    row.put("endValidDate", now + VALID_DAYS * DAY);
                    break;
                default:
                    return Reply.fail("不支持的操作");
            }
        }
        expire(call.store);
        return Reply.ok();
    }

    /** posId (memId, posName, userType, fromSite): one more share of the position. */
    static Object shareLog(Call call) {
        Map<String, Object> row = call.store.find("positions", "posId", call.param("posId").trim());
        if (row != null) {
            row.put("shareCount", number(row.get("shareCount")) + 1);
        }
        return Reply.ok();
    }

    /** Publishing positions whose endValidDate has passed are out of date (state 3). */
    static void expire(Store store) {
        long now = System.currentTimeMillis();
        synchronized (store.table("positions")) {
            for (Map<String, Object> row : store.table("positions")) {
                long end = time(row.get("endValidDate"));
                if ("2".equals(String.valueOf(row.get("posState"))) && end > 0 && end < now) {
                    row.put("posState", 3L);
                }
            }
        }
    }

    /** A position as the company's screens read it (PositionModel, PositionListModel, PositionInfoModel). */
    static Map<String, Object> positionView(Store store, Map<String, Object> row) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        view.put("id", row.get("posId"));
        view.put("posState", String.valueOf(row.get("posState")));
        for (String field : new String[]{"jobFunction1", "jobFunction2", "jobFunction3", "reqDegreeId", "salary",
                "salary1", "deptId"}) {
            view.put(field, number(row.get(field)));
        }
        for (String field : new String[]{"postDate", "updateDate", "endValidDate"}) {
            view.put(field, time(row.get(field)));
        }
        view.put("updateDateTime", time(row.get("updateDate")));
        view.put("hitCounter", number(row.get("hitCounter")));
        List<String> functions = new ArrayList<>();
        for (String field : new String[]{"jobFunction1", "jobFunction2", "jobFunction3"}) {
            String name = categoryName(store.table("jobCategories"), String.valueOf(row.get(field)));
            if (name != null) {
                functions.add(name);
            }
        }
        view.put("jobFunctionName", String.join("+", functions));
        List<String> cities = new ArrayList<>();
        List<String> parents = new ArrayList<>();
        for (String id : String.valueOf(row.get("jobLocation")).split("\\|")) {
            Map<String, Object> city = store.find("cities", "cityId", id.trim());
            if (city != null) {
                cities.add(String.valueOf(city.get("cityName")));
                parents.add(String.valueOf(city.get("supId")));
            }
        }
        view.put("jobLocationName", String.join("+", cities));
        view.put("jobLocationParentId", String.join("|", parents));
        long salary = number(row.get("salary"));
        view.put("salaryName", salary >= 0 && salary < SALARIES.length ? SALARIES[(int) salary] : "");
        view.put("reqDegreeName", name(DEGREES, row.get("reqDegreeId")));
        view.put("reqWorkyearName", name(WORK_YEARS, row.get("reqWorkyear")));
        Map<String, Object> dept = store.find("departments", "id", row.get("deptId"));
        view.put("deptName", dept == null ? null : dept.get("deptName"));
        view.put("benefitNameList", benefitNames(store, row.get("benefits")));
        Map<String, Object> company = store.find("companies", "memId", row.get("memId"));
        view.put("memName", company == null ? "" : company.get("memName"));
        view.put("redFlag", number(row.get("redFlag")));
        view.put("upFlag", number(row.get("upFlag")));
        return view;
    }

    static List<Object> benefitNames(Store store, Object ids) {
        List<Object> names = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            Map<String, Object> benefit = store.find("benefits", "id", id.trim());
            if (benefit != null) {
                names.add(benefit.get("name"));
            }
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    static String categoryName(List<Map<String, Object>> level, String id) {
        for (Map<String, Object> category : level) {
            if (id.equals(String.valueOf(category.get("sortId")))) {
                return String.valueOf(category.get("sortName"));
            }
            for (String key : new String[]{"child", "grandson"}) {
                if (category.get(key) instanceof List) {
                    String name = categoryName((List<Map<String, Object>>) category.get(key), id);
                    if (name != null) {
                        return name;
                    }
                }
            }
        }
        return null;
    }

    static String name(String[][] table, Object code) {
        for (String[] entry : table) {
            if (entry[0].equals(String.valueOf(code))) {
                return entry[1];
            }
        }
        return "";
    }

    /** A stored number or numeric text as a long; 0 for none. */
    static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A time in ms from ms or from "yyyy-MM-dd[ HH:mm:ss]" text (the seed's); 0 for none. */
    static long time(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = String.valueOf(value).trim();
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException e) {
                // the next pattern
            }
        }
        return number(value);
    }
}
