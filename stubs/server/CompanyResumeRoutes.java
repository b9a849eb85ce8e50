/*
 * Imitates the company-side resume endpoints by reading and writing the Store's tables; the
 * mail-forwarding and SMS routes in this stub send nothing and only record rows in forwardMails
 * and smsMessages, unlike a live service, which would deliver the message.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Company resumes: company/resume/ (resume lists, search, notifications) and
 * company/my/view/CompanySearchResumeActivity, plus the company side of my/resume/view/PreviewResumeActivity
 * (view, mark, remark, invite, SMS, e-mail). Filled by the company resumes part.
 *
 * Table memResumes, the company's inbox: id (the app's pubId), memId, resId, posId, direction (0 applied, 1
 * downloaded from the resume search), applicationId (the row of table applications it stands for), perTime ms,
 * viewed 0/1, memTime ms, classifyId, refuseId, refuseContent, inviteFlag 0/1. {@link #inbox} adds a row for
 * every application sent to one of the company's positions (jobs part: applications; opening one sets its
 * applyStatus 2, marking it 3 or 5, inviting 4, with their dates, which the job seeker's records read).
 * A download costs one of the company's resume downloads (its contract's and the paid packages', less those
 * done: CompanyMineRoutes.quota); resumeDownloads keeps when. Views and invitations go to the job seeker's
 * messages through MessageRoutes.viewed / invite. Written: resumeRemarks (memId, resId, notes, source,
 * createDate, updateDate), forwardMails (memId, resId, posId, email, time), smsMessages (memId, resId,
 * mobile, content, time). Seed (seed/company-resumes.json): resumeClassifies (id, classifyName, sortIndex,
 * applyStatus they set), replyTemplates (id, name, content), emailTemplates (id, modelName, modelMemo,
 * templateFlag 1 preselected), smsTemplates (id, tempName, tempContent, tempFlag), companyNotices (id, title,
 * url, jumpAddress, createTime ms, version).
 */
final class CompanyResumeRoutes {

    static void register(Routes routes) {
        routes.on("/mem/resume/list", CompanyResumeRoutes::list);
        routes.on("/search/resume", CompanyResumeRoutes::search);
        routes.on("/mem/resume/applyview", CompanyResumeRoutes::applyView);
        routes.on("/mem/resume/searchview", CompanyResumeRoutes::searchView);
        routes.on("/mem/position/getemail", CompanyResumeRoutes::email);
        routes.on("/mem/position/useable/list/{memId}", call -> {
            CompanyRoutes.expire(call.store);
            return Reply.ok(Reply.map("publish", positions(call.store, call.param("memId"), "2"),
                    "shield", positions(call.store, call.param("memId"), "1")));
        });
        routes.on("/mem/classify/get", CompanyResumeRoutes::classifyGet);
        routes.on("/mem/classify/save", CompanyResumeRoutes::classifySave);
        routes.on("/mem/remark/get", CompanyResumeRoutes::remarkGet);
        routes.on("/mem/remark/save", CompanyResumeRoutes::remarkSave);
        routes.on("/mem/center/reply/template/list", CompanyResumeRoutes::replyTemplates);
        routes.on("/mem/invite/model", call -> {
            if (company(call) == null) {
                return Reply.fail("企业账号不存在");
            }
            List<Object> posList = new ArrayList<>();
            for (Map<String, Object> position : positions(call.store, call.param("memId"), "2")) {
                posList.add(Reply.map("posId", position.get("posId"), "posName", position.get("posName")));
            }
            List<Object> models = new ArrayList<>();
            for (Map<String, Object> row : call.store.table("emailTemplates")) {
                Map<String, Object> model = Reply.map("memId", CompanyRoutes.number(call.param("memId")));
                model.putAll(row);
                models.add(model);
            }
            return Reply.ok(Reply.map("posList", posList, "modelList", models));
        });
        routes.on("/mem/invite/interview", call -> invite(call, call.param("posId"), call.param("modelMemo"), "请输入面试邀请内容"));
        routes.on("/mem/msg/template/get", call -> company(call) == null ? Reply.fail("企业账号不存在")
                : Reply.ok(call.store.table("smsTemplates")));
        routes.on("/mem/msg/send", CompanyResumeRoutes::sendSms);
        routes.on("/mem/email/send", CompanyResumeRoutes::forward);
        routes.on("/mem/msg/newmsg", call -> {
            List<Map<String, Object>> notices = notices(call.store);
            return Reply.ok(notices.isEmpty() ? null : notices.get(0));
        });
        routes.on("/mem/msg/list", call -> Reply.page(notices(call.store), call.intParam("pageNo", 1), 10));
    }

    static Map<String, Object> company(Call call) {
        return call.store.find("companies", "memId", call.param("memId").trim());
    }

    /** The resume downloads the company has left. */
    static long downloadsLeft(Call call) {
        return CompanyMineRoutes.quota(call.store, company(call), CompanyMineRoutes.contract(call.store, call.param("memId")))[3];
    }

    /** The company's positions in one state, as the company's screens read them. */
    static List<Map<String, Object>> positions(Store store, String memId, String posState) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("positions", "memId", memId.trim())) {
            if (posState.equals(String.valueOf(row.get("posState")))) {
                rows.add(CompanyRoutes.positionView(store, row));
            }
        }
        return rows;
    }

    /** The company's inbox, with a row for every application to one of its positions that has none yet. */
    static List<Map<String, Object>> inbox(Store store, String memId) {
        for (Map<String, Object> application : new ArrayList<>(store.table("applications"))) {
            Map<String, Object> position = store.find("positions", "posId", application.get("posId"));
            Object owner = application.get("memId") != null ? application.get("memId") : position == null ? null : position.get("memId");
            if (!memId.equals(String.valueOf(owner))) {
                continue;
            }
            if (application.get("id") == null) {
                application.put("id", store.nextId("applications", "id"));
            }
            if (store.find("memResumes", "applicationId", application.get("id")) != null) {
                continue;
            }
            Object resId = application.get("resId");
            if (resId == null) {
                Map<String, Object> user = store.find("users", "userId", application.get("userId"));
                resId = user == null ? null : user.get("resId");
            }
            long status = CompanyRoutes.number(application.get("applyStatus"));
            store.insert("memResumes", Reply.map("id", store.nextId("memResumes", "id"), "memId", memId, "resId", resId,
                    "posId", application.get("posId"), "direction", 0L, "applicationId", application.get("id"),
                    "perTime", CompanyRoutes.time(application.get("applyDate")), "viewed", status >= 2 ? 1L : 0L,
                    "classifyId", 0L, "inviteFlag", status == 4 ? 1L : 0L));
        }
        return store.findAll("memResumes", "memId", memId);
    }

    /** The inbox row pubId of company memId, or null. */
    static Map<String, Object> inboxRow(Call call) {
        String memId = call.param("memId").trim();
        inbox(call.store, memId);
        Map<String, Object> row = call.store.find("memResumes", "id", call.param("pubId").trim());
        return row != null && memId.equals(String.valueOf(row.get("memId"))) ? row : null;
    }

    static Map<String, Object> application(Store store, Map<String, Object> row) {
        return row.get("applicationId") == null ? null : store.find("applications", "id", row.get("applicationId"));
    }

    /**
     * memId, resumeType (1 new, 2 viewed, with direction 1 the downloads, 3 invited to interview), the tab's filters
     * and pageNum / pageSize: data.PageResult.list of ResumeModel and totalPage as text, as ResumeListDao reads them.
     */
    static Object list(Call call) {
        if (company(call) == null) {
            return Reply.fail("企业账号不存在");
        }
        String type = call.param("resumeType").trim();
        boolean downloads = "1".equals(call.param("direction").trim());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : inbox(call.store, call.param("memId").trim())) {
            long direction = CompanyRoutes.number(row.get("direction"));
            long viewed = CompanyRoutes.number(row.get("viewed"));
            boolean in = "1".equals(type) ? direction == 0 && viewed == 0
                    : "2".equals(type) ? (downloads ? direction == 1 : direction == 0 && viewed == 1)
                    : "3".equals(type) && CompanyRoutes.number(row.get("inviteFlag")) == 1;
            String posId = call.param("posId").trim().isEmpty() ? call.param("hidePos").trim() : call.param("posId").trim();
            Map<String, Object> resume = call.store.find("resumes", "resId", row.get("resId"));
            if (in && resume != null && (posId.isEmpty() || posId.equals(String.valueOf(row.get("posId"))))
                    && matches(call, ResumeRoutes.view(call.store, resume), "location", "reqSex", "reqDegreeID1", "engLevel",
                    "reqWorkYear1", "reqAge1", "reqAge2")) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.time(row.get("perTime"))).reversed());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            items.add(resumeModel(call.store, row));
        }
        int size = call.intParam("pageSize", 10);
        Map<String, Object> page = Reply.page(items, call.intParam("pageNum", 1), size);
        page.put("data", Reply.map("PageResult", Reply.map("list", page.get("data"))));
        page.put("totalPage", String.valueOf(page.get("totalPage")));
        return page;
    }

    /** One inbox row as ResumeModel: id is the pubId, memFunction / memFunctionName the position it came for. */
    static Map<String, Object> resumeModel(Store store, Map<String, Object> row) {
        Map<String, Object> view = ResumeRoutes.view(store, store.find("resumes", "resId", row.get("resId")));
        Map<String, Object> position = store.find("positions", "posId", row.get("posId"));
        Map<String, Object> classify = store.find("resumeClassifies", "id", row.get("classifyId"));
        return Reply.map("id", String.valueOf(row.get("id")), "resId", String.valueOf(row.get("resId")), "perName", view.get("perName"),
                "sex", String.valueOf(view.get("sex")), "sex_Name", view.get("sexName"), "age", String.valueOf(view.get("age")),
                "workedYear", view.get("workedYear"), "location", view.get("location"), "location_Name", view.get("locationName"),
                "degreeScript", view.get("degreeScript"), "salary", salary(view), "jobLocationName", view.get("jobLocationName"),
                "jobFunctionName", functions(store, view), "mobileNum", view.get("mobileNum"), "email", view.get("email"),
                "photoUrl", photo(store, view), "myUserID", String.valueOf(view.get("myUserId")), "memID", String.valueOf(row.get("memId")),
                "direction", String.valueOf(CompanyRoutes.number(row.get("direction"))), "posId", String.valueOf(row.get("posId")),
                "posName", position == null ? "" : position.get("posName"), "memFunction", String.valueOf(row.get("posId")),
                "memFunctionName", position == null ? "" : position.get("posName"), "perTime", label(row.get("perTime")),
                "inviteFlag", String.valueOf(CompanyRoutes.number(row.get("inviteFlag"))),
                "classifyName", classify == null ? "" : classify.get("classifyName"));
    }

    static String salary(Map<String, Object> view) {
        String salary = ResumeRoutes.text(view.get("salary"));
        return salary.isEmpty() ? "0" : salary;
    }

    static String functions(Store store, Map<String, Object> view) {
        List<String> names = new ArrayList<>();
        for (String field : new String[]{"jobFunction1", "jobFunction2", "jobFunction3"}) {
            String name = CompanyRoutes.categoryName(store.table("jobCategories"), String.valueOf(view.get(field)));
            if (name != null) {
                names.add(name);
            }
        }
        return String.join("+", names);
    }

    static String photo(Store store, Map<String, Object> view) {
        Map<String, Object> user = store.find("users", "resId", view.get("resId"));
        String photo = ResumeRoutes.text(view.get("photoName"));
        return photo.isEmpty() && user != null ? ResumeRoutes.text(user.get("imageUrl")) : photo;
    }

    static String label(Object time) {
        long ms = CompanyRoutes.time(time);
        return ms > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)) : "";
    }

    /**
     * The filters of the resume screens on a resume (ResumeRoutes.view): a city (or a province: its cities) where the
     * person lives or wants to work, sex ("1"/"2"), at least a degree, an English level and years of work, an age
     * range; "-1" / "11" / "0" / "3" are the screens' "any". Parameters not asked for are left out.
     */
    static boolean matches(Call call, Map<String, Object> view, String... names) {
        for (String name : names) {
            String value = call.param(name).trim();
            if (value.isEmpty()) {
                continue;
            }
            long number = CompanyRoutes.number(value);
            switch (name) {
                case "location":
                case "jobLocation":
                case "jobLocation2":
                case "jobLocation3":
                    List<String> ids = new ArrayList<>();
                    ids.add(value);
                    Set<String> cities = JobRoutes.cities(call.store, ids);
                    if (!cities.contains(ResumeRoutes.text(view.get("location"))) && !JobRoutes.anyIn(new String[]{
                            ResumeRoutes.text(view.get("jobLocation1")), ResumeRoutes.text(view.get("jobLocation2")),
                            ResumeRoutes.text(view.get("jobLocation3"))}, cities)) {
                        return false;
                    }
                    break;
                case "reqSex":
                    if (("1".equals(value) || "2".equals(value)) && number != CompanyRoutes.number(view.get("sex"))) {
                        return false;
                    }
                    break;
                case "reqDegreeID1":
                    if (number > 0 && CompanyRoutes.number(view.get("degreeId")) < number) {
                        return false;
                    }
                    break;
                case "engLevel":
                    if (number > 0 && CompanyRoutes.number(view.get("engLevel")) < number) {
                        return false;
                    }
                    break;
                case "reqWorkYear1":
                    if (number > 0 && number != 11 && CompanyRoutes.number(view.get("workedYear")) < number) {
                        return false;
                    }
                    break;
                case "reqAge1":
                    if (number > 0 && CompanyRoutes.number(view.get("age")) < number) {
                        return false;
                    }
                    break;
                case "reqAge2":
                    if (number > 0 && CompanyRoutes.number(view.get("age")) > number) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * The resume database: keyWord (name, self description, skills, wanted categories, work and schooling), up to
     * three cities and categories, the filters and resumeUpdatedate (days); resumes closed to companies stay out
     * (resumeStatus 1, or 2 and the company is not the one named). currentPage: Response<List<SearchResumeModel>>.
     */
    static Object search(Call call) {
        Map<String, Object> company = company(call);
        if (company == null) {
            return Reply.fail("企业账号不存在");
        }
        String keyword = call.param("keyWord").trim();
        Set<String> categories = JobRoutes.categories(call.store, JobRoutes.values(call, "jobFunction"));
        List<String> places = JobRoutes.values(call, "jobLocation");
        long days = CompanyRoutes.number(call.param("resumeUpdatedate"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> resume : call.store.table("resumes")) {
            Map<String, Object> view = ResumeRoutes.view(call.store, resume);
            long status = CompanyRoutes.number(resume.get("resumeStatus"));
            String only = ResumeRoutes.text(resume.get("partComName"));
            if (status == 1 || status == 2 && (only.isEmpty() || !String.valueOf(company.get("memName")).contains(only))) {
                continue;
            }
            if (categories != null && !JobRoutes.anyIn(new String[]{String.valueOf(view.get("jobFunction1")),
                    String.valueOf(view.get("jobFunction2")), String.valueOf(view.get("jobFunction3"))}, categories)) {
                continue;
            }
            if (!places.isEmpty() && !placeMatches(call, view, places)) {
                continue;
            }
            if (days > 0 && CompanyRoutes.number(view.get("updateDate")) < System.currentTimeMillis() - days * CompanyRoutes.DAY) {
                continue;
            }
            if (!keyword.isEmpty() && !text(call.store, view).contains(keyword)) {
                continue;
            }
            if (matches(call, view, "reqSex", "reqDegreeID1", "engLevel", "reqWorkYear1", "reqAge1", "reqAge2")) {
                rows.add(view);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> view) -> CompanyRoutes.number(view.get("updateDate"))).reversed());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> view : rows) {
            items.add(Reply.map("resID", String.valueOf(view.get("resId")), "myUserId", String.valueOf(view.get("myUserId")),
                    "perName", view.get("perName"), "reqSex", String.valueOf(view.get("sex")), "reqAge", String.valueOf(view.get("age")),
                    "reqWorkYear", view.get("workedYear"), "reqDegreeID", String.valueOf(view.get("degreeId")),
                    "updateDate", String.valueOf(view.get("updateDate")), "jobLocation1", view.get("jobLocation1"),
                    "jobLocationName", String.valueOf(view.get("jobLocationName")).replace("+", ","),
                    "jobFunction1", String.valueOf(view.get("jobFunction1")), "jobFunctionName", functions(call.store, view),
                    "salary", salary(view), "selfDescription", view.get("selfDescription"), "photoName", photo(call.store, view),
                    "location", view.get("location"), "hometown", view.get("hometown"), "engLevel", view.get("engLevel"),
                    "resumeStatus", String.valueOf(view.get("resumeStatus")), "otherSkills", view.get("otherSkills")));
        }
        return Reply.page(items, call.intParam("currentPage", 1), 10);
    }

    static boolean placeMatches(Call call, Map<String, Object> view, List<String> places) {
        Set<String> cities = JobRoutes.cities(call.store, places);
        return cities.contains(ResumeRoutes.text(view.get("location"))) || JobRoutes.anyIn(new String[]{
                ResumeRoutes.text(view.get("jobLocation1")), ResumeRoutes.text(view.get("jobLocation2")),
                ResumeRoutes.text(view.get("jobLocation3"))}, cities);
    }

    /** What a keyword is looked for in. */
    static String text(Store store, Map<String, Object> view) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"perName", "selfDescription", "otherSkills"}) {
            text.append(view.get(key)).append(' ');
        }
        text.append(functions(store, view)).append(' ');
        for (String list : new String[]{"workExpList", "educationList", "projectList"}) {
            for (Object item : (List<?>) view.get(list)) {
                text.append(((Map<?, ?>) item).values()).append(' ');
            }
        }
        return text.toString();
    }

    /** memId, pubId: the resume of an inbox row; opening a new one makes it viewed (and the job seeker sees who). */
    static Object applyView(Call call) {
        Map<String, Object> row = inboxRow(call);
        Map<String, Object> resume = row == null ? null : call.store.find("resumes", "resId", row.get("resId"));
        if (resume == null) {
            return Reply.fail("该简历不存在");
        }
        if (CompanyRoutes.number(row.get("viewed")) == 0) {
            row.put("viewed", 1L);
            row.put("memTime", System.currentTimeMillis());
            Map<String, Object> application = application(call.store, row);
            if (application != null && CompanyRoutes.number(application.get("applyStatus")) <= 1) {
                application.put("applyStatus", 2L);
                application.put("viewDate", System.currentTimeMillis());
            }
        }
        MessageRoutes.viewed(call.store, row.get("memId"), row.get("resId"));
        return resumeReply(call, resume, row, 1);
    }

    /** The resume with its inbox row: CompanyResumeBean. */
    static Object resumeReply(Call call, Map<String, Object> resume, Map<String, Object> row, long showContact) {
        Map<String, Object> view = ResumeRoutes.view(call.store, resume);
        if (row != null) {
            view.put("memResume", Reply.map("id", row.get("id"), "resid", row.get("resId"), "memId", CompanyRoutes.number(row.get("memId")),
                    "posId", CompanyRoutes.number(row.get("posId")), "direction", CompanyRoutes.number(row.get("direction")),
                    "classifyId", String.valueOf(row.get("classifyId")), "inviteFlag", CompanyRoutes.number(row.get("inviteFlag"))));
        }
        return Reply.ok(Reply.map("resume", view, "showContact", showContact, "viewResumeFlag", 0L,
                "canViewNum", downloadsLeft(call)));
    }

    /**
     * memId, resId, viewResumeFlag 1 with cancelAccount 1 and posId: download the resume (one of the company's
     * resume downloads, refused when none is left); otherwise view it, with the contact shown only when the
     * company has it (downloaded, or the person applied to it).
     */
    static Object searchView(Call call) {
        Map<String, Object> company = company(call);
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId").trim());
        if (company == null || resume == null) {
            return Reply.fail("该简历不存在");
        }
        String memId = call.param("memId").trim();
        Map<String, Object> owned = null;
        for (Map<String, Object> row : inbox(call.store, memId)) {
            if (String.valueOf(resume.get("resId")).equals(String.valueOf(row.get("resId")))) {
                owned = row;
            }
        }
        if ("1".equals(call.param("viewResumeFlag").trim()) && "1".equals(call.param("cancelAccount").trim()) && owned == null) {
            if (downloadsLeft(call) <= 0) {
                return Reply.fail("您的简历下载数已用完，请先购买简历下载数");
            }
            long now = System.currentTimeMillis();
            owned = call.store.insert("memResumes", Reply.map("id", call.store.nextId("memResumes", "id"), "memId", memId,
                    "resId", resume.get("resId"), "posId", call.param("posId").trim(), "direction", 1L, "perTime", now,
                    "viewed", 1L, "memTime", now, "classifyId", 0L, "inviteFlag", 0L));
            call.store.insert("resumeDownloads", Reply.map("memId", memId, "resId", resume.get("resId"),
                    "posId", call.param("posId").trim(), "time", now));
        }
        MessageRoutes.viewed(call.store, memId, resume.get("resId"));
        return resumeReply(call, resume, owned, owned == null ? 0 : 1);
    }

    /** memId, posId, resId: EmailModel, the address a forwarded resume goes to (the position's, else the company's). */
    static Object email(Call call) {
        Map<String, Object> company = company(call);
        if (company == null) {
            return Reply.fail("企业账号不存在");
        }
        List<Object> emails = new ArrayList<>();
        Map<String, Object> position = call.store.find("positions", "posId", call.param("posId").trim());
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId").trim());
        if (position != null && String.valueOf(company.get("memId")).equals(String.valueOf(position.get("memId")))
                && !ResumeRoutes.text(position.get("email")).isEmpty()) {
            emails.add(Reply.map("Email", position.get("email"), "MemEmail", company.get("email"), "posName", position.get("posName"),
                    "ResID", CompanyRoutes.number(call.param("resId")), "MyUserId", resume == null ? 0 : CompanyRoutes.number(resume.get("myUserId"))));
        }
        return Reply.ok(Reply.map("memEmail", company.get("email"), "emailListMap", emails));
    }

    /** memId, posId, resId: the resume is sent to the address EmailModel names (kept in forwardMails). */
    static Object forward(Call call) {
        Map<String, Object> company = company(call);
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId").trim());
        if (company == null || resume == null) {
            return Reply.fail("该简历不存在");
        }
        Map<String, Object> position = call.store.find("positions", "posId", call.param("posId").trim());
        String address = position != null && String.valueOf(company.get("memId")).equals(String.valueOf(position.get("memId")))
                && !ResumeRoutes.text(position.get("email")).isEmpty() ? ResumeRoutes.text(position.get("email"))
                : ResumeRoutes.text(company.get("email"));
        // Only a forwardMails row is written and "邮件发送成功" is returned, so no mail is delivered to
        // the chosen address in this stub; a live service would send the resume there.
        call.store.insert("forwardMails", Reply.map("memId", company.get("memId"), "resId", resume.get("resId"),
                "posId", call.param("posId").trim(), "email", address, "time", System.currentTimeMillis()));
        return Reply.okMsg("邮件发送成功");
    }

    /** memId, pubId: ResumeMarkModel, the inbox row and the marks a company can give. */
    static Object classifyGet(Call call) {
        Map<String, Object> row = inboxRow(call);
        if (row == null) {
            return Reply.fail("该简历不存在");
        }
        List<Object> classifies = new ArrayList<>();
        for (Map<String, Object> classify : call.store.table("resumeClassifies")) {
            Map<String, Object> item = Reply.map("memId", CompanyRoutes.number(row.get("memId")), "classifyFlag", 1L);
            item.putAll(classify);
            classifies.add(item);
        }
        Map<String, Object> position = call.store.find("positions", "posId", row.get("posId"));
        Map<String, Object> memResume = Reply.map("id", row.get("id"), "resId", row.get("resId"), "memId", CompanyRoutes.number(row.get("memId")),
                "posId", CompanyRoutes.number(row.get("posId")), "direction", CompanyRoutes.number(row.get("direction")),
                "classifyId", String.valueOf(CompanyRoutes.number(row.get("classifyId"))), "perTime", label(row.get("perTime")),
                "posName", position == null ? "" : position.get("posName"), "inviteFlag", CompanyRoutes.number(row.get("inviteFlag")));
        return Reply.ok(Reply.map("memResume", memResume, "classifyList", classifies));
    }

    /**
     * memId, pubId, classifyId (refuseId, refuseContent with the unqualified mark): the mark of an inbox row; a mark
     * that means interest or refusal moves the application on, with the refusal text the job seeker reads.
     */
    static Object classifySave(Call call) {
        Map<String, Object> row = inboxRow(call);
        Map<String, Object> classify = call.store.find("resumeClassifies", "id", call.param("classifyId").trim());
        if (row == null || classify == null) {
            return Reply.fail("标记失败");
        }
        row.put("classifyId", classify.get("id"));
        if (call.has("refuseId")) {
            row.put("refuseId", call.param("refuseId").trim());
            row.put("refuseContent", call.param("refuseContent").trim());
        }
        Map<String, Object> application = application(call.store, row);
        long status = CompanyRoutes.number(classify.get("applyStatus"));
        if (application != null && status > 0) {
            application.put("applyStatus", status);
            application.put(status == 5 ? "refuseDate" : "interestDate", System.currentTimeMillis());
            if (status == 5) {
                application.put("refuseContent", ResumeRoutes.text(row.get("refuseContent")));
            }
        }
        return Reply.okMsg("标记成功");
    }

    /** memId, pubId: BeizhuModel, the company's remark on the resume (data without remarkMessage when none). */
    static Object remarkGet(Call call) {
        Map<String, Object> row = inboxRow(call);
        if (row == null) {
            return Reply.fail("该简历不存在");
        }
        Map<String, Object> remark = remark(call.store, row.get("memId"), row.get("resId"));
        return Reply.ok(remark == null ? Reply.map() : Reply.map("remarkMessage", remark));
    }

    static Map<String, Object> remark(Store store, Object memId, Object resId) {
        for (Map<String, Object> row : store.findAll("resumeRemarks", "resId", resId)) {
            if (String.valueOf(memId).equals(String.valueOf(row.get("memId")))) {
                return row;
            }
        }
        return null;
    }

    /** memId, resId, notes, source, id: the company's remark on the resume (one a company and resume). */
    static Object remarkSave(Call call) {
        Map<String, Object> company = company(call);
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId").trim());
        String notes = call.param("notes").trim();
        if (company == null || resume == null) {
            return Reply.fail("该简历不存在");
        }
        if (notes.isEmpty()) {
            return Reply.fail("备注内容不能为空");
        }
        Map<String, Object> remark = remark(call.store, company.get("memId"), resume.get("resId"));
        long now = System.currentTimeMillis();
        if (remark == null) {
            remark = call.store.insert("resumeRemarks", Reply.map("id", call.store.nextId("resumeRemarks", "id"),
                    "memId", CompanyRoutes.number(company.get("memId")), "resId", CompanyRoutes.number(resume.get("resId")),
                    "myUserId", CompanyRoutes.number(resume.get("myUserId")), "createDate", now));
        }
        remark.put("notes", notes);
        remark.put("source", CompanyRoutes.number(call.param("source")));
        remark.put("updateDate", now);
        return Reply.okMsg("保存成功");
    }

    /** pubId: the reasons for an unqualified mark (SignResumeListBean), the row's own chosen one flagged with its text. */
    static Object replyTemplates(Call call) {
        Map<String, Object> row = call.store.find("memResumes", "id", call.param("pubId").trim());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> template : call.store.table("replyTemplates")) {
            boolean chosen = row != null && String.valueOf(template.get("id")).equals(ResumeRoutes.text(row.get("refuseId")));
            Map<String, Object> item = Reply.map();
            item.putAll(template);
            item.put("flag", chosen ? 1L : 0L);
            item.put("inputContent", chosen ? ResumeRoutes.text(row.get("refuseContent")) : "");
            items.add(item);
        }
        return Reply.ok(items);
    }

    /**
     * memId, resId, posId, the text: an interview invitation, kept for the job seeker's messages; the company's inbox
     * rows of the resume are marked invited and its application to the position (else to the company) moves on.
     */
    static Object invite(Call call, String posId, String content, String emptyMsg) {
        Map<String, Object> company = company(call);
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId").trim());
        if (company == null || resume == null) {
            return Reply.fail("该简历不存在");
        }
        if (content.trim().isEmpty()) {
            return Reply.fail(emptyMsg);
        }
        String memId = String.valueOf(company.get("memId"));
        Map<String, Object> application = null;
        for (Map<String, Object> row : inbox(call.store, memId)) {
            if (!String.valueOf(resume.get("resId")).equals(String.valueOf(row.get("resId")))) {
                continue;
            }
            row.put("inviteFlag", 1L);
            Map<String, Object> applied = application(call.store, row);
            if (applied != null && (application == null || posId.trim().equals(String.valueOf(applied.get("posId"))))) {
                application = applied;
            }
        }
        if (posId.trim().isEmpty() && application != null) {
            posId = String.valueOf(application.get("posId"));
        }
        if (application != null) {
            application.put("applyStatus", 4L);
            application.put("inviteDate", System.currentTimeMillis());
            application.put("inviteContent", content.trim());
        }
        MessageRoutes.invite(call.store, memId, posId.trim(), resume.get("resId"), content.trim());
        return Reply.okMsg("发送成功");
    }

    /** memId, resId, tempContent: the SMS goes to the person's mobile (kept in smsMessages) and is an invitation. */
    static Object sendSms(Call call) {
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId").trim());
        Object reply = invite(call, "", call.param("tempContent"), "请输入短信内容");
        if ("200".equals(((Map<?, ?>) reply).get("code"))) {
            // Nothing reaches the person's mobile in this stub: the SMS exists only as this
            // smsMessages row plus the invitation written by invite, whereas a live service would
            // send the text message.
            call.store.insert("smsMessages", Reply.map("memId", call.param("memId").trim(), "resId", resume.get("resId"),
                    "mobile", resume.get("mobileNum"), "content", call.param("tempContent").trim(), "time", System.currentTimeMillis()));
        }
        return reply;
    }

    /** The company notices (CompanyMsgModel), newest first; version is the time, so a newer one is a larger one. */
    static List<Map<String, Object>> notices(Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table("companyNotices")) {
            Map<String, Object> notice = Reply.map();
            notice.putAll(row);
            notice.put("id", String.valueOf(row.get("id")));
            notice.put("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(CompanyRoutes.time(row.get("createTime")))));
            notice.put("version", String.valueOf(CompanyRoutes.time(row.get("createTime"))));
            rows.add(notice);
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.number(row.get("version"))).reversed());
        return rows;
    }
}
