package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Older-version site (www.jobsite.example *.do and *.action; api.weixin.qq.com): the calls of loading/,
 * fragment/, search/ top level, myresume/, more/, tab/, qq/, auth/, newversion/ and the older util/ helpers.
 * Its conventions: a bare "0" body is a failure, otherwise JSON with flag / result / message / resultFlag
 * and a named array for lists. Filled by the older-version part.
 *
 * It answers from the store the current screens use, in the current rows' shape (the current routes are
 * the reference): users, resumes (the current field names perName, hometown, degreeId, location,
 * jobFunction1, jobLocation1, salary, otherSkills (tags joined by spaces), resumeStatus, relationFlag,
 * photoName (URL), updateDate ms ...; the older form's own fields are kept beside them under their older
 * names), the items of ResumeRoutes (educations, workExps, projects, stylePhotos: id, myUserId and the
 * current fields; older-only fields beside them), applications and favourites (JobRoutes), invitations
 * and resumeViews (MessageRoutes: by resId, readFlag 0 unread), feedbacks, resumeMails and orders
 * (MessageRoutes, ResumeRoutes), positions, companies, cities, jobCategories and thirdAccounts (uid,
 * weiboType "0" Weibo / "3" QQ, userId). Each route translates at its edge: the older parameters to the
 * current fields on write, the current fields to the older reply keys on read.
 * Each person is found by whichever id the call sends (userID, myUserID, userId ..., or resId where the
 * older client sends the resume id as param1.userID).
 */
final class LegacySiteRoutes {

    /** The three resume-promotion products of the older value-added page, cards per product. */
    private static final String[][] SPREAD_CARDS = {
            {"0", "1", "一月求职 7天", "30", "7"}, {"0", "2", "一月求职 30天", "98", "30"},
            {"1", "3", "求职帮 30天", "68", "30"}, {"2", "4", "推荐求职 30天", "128", "30"},
    };

    /** The degrees and marital states of the older resume pages (ids as they send them). */
    private static final String[][] DEGREES = {{"10", "初中"}, {"20", "高中"}, {"25", "中技"}, {"30", "中专"},
            {"40", "大专"}, {"50", "本科"}, {"60", "硕士"}, {"70", "博士"}, {"80", "其他"}};
    private static final String[] MARITAL = {"未婚", "已婚", "离异", "保密"};

    /** The current fields of each resume item and the older name each is sent and read under (null: not sent). */
    private static final String[][] EDUCATION = {{"schoolName", "schoolName"}, {"speciality", "speciality"},
            {"degreeId", "degreeID"}, {"beginDate", "beginDate"}, {"endDate", "endDate"}, {"certificate", "certificate"}};
    private static final String[][] WORK = {{"memName", "memName"}, {"otherPosition", "otherPosition"},
            {"beginDate", "beginDate"}, {"endDate", "endDate"}, {"description", "description"}, {"memType", "memType"},
            {"memCalling", "memCalling"}, {"jobFunctionID", "jobFunctionID"}, {"leftReason", "leftReason"}};
    /** Projects: sent as description (the project) and summary (the work), read back the other way round. */
    private static final String[][] PROJECT = {{"projectName", "projectname"}, {"beginDate", null}, {"endDate", null},
            {"description", "description"}, {"workSummary", "summary"}};
    private static final String[][] PROJECT_READ = {{"projectName", "projectname"}, {"description", "summary"},
            {"workSummary", "description"}};

    static void register(Routes routes) {
        // start, account
        routes.on("/getJoborCitySort.do", LegacySiteRoutes::sorts);
        routes.on("/mobileUserLogin.do", LegacySiteRoutes::login);
        routes.on("/mobile/userLogin.do", LegacySiteRoutes::login);
        routes.on("/mobile/userRegister.do", LegacySiteRoutes::register);
        routes.on("/mobile/userEmailValidate.do", call -> Reply.map("flag",
                call.store.find("users", "email", call.param("param.email").trim().toLowerCase()) == null ? "0" : "1"));
        routes.on("/getUserPasswordMobile.do", LegacySiteRoutes::findPassword);
        routes.on("/editPoassword.do", LegacySiteRoutes::editAccount);
        routes.on("/mobile/getUserConfigByUserId.do", LegacySiteRoutes::userConfig);
        routes.on("/weiboValidate.do", LegacySiteRoutes::weiboValidate);
        routes.on("/weiboBound.do", LegacySiteRoutes::weiboBound);
        routes.on("/mobileWeiboRegisterBound.do", LegacySiteRoutes::weiboRegister);
        routes.on("/unboundWeibo.do", LegacySiteRoutes::unbind);
        // positions
        routes.on("/mobile/getjobs.do", LegacySiteRoutes::jobs);
        routes.on("/mobile/getPosById.do", LegacySiteRoutes::position);
        routes.on("/mobile/getPosByMemId.do", LegacySiteRoutes::memberPositions);
        routes.on("/mobile/getMemByMemId.do", LegacySiteRoutes::member);
        routes.on("/selectPostOrMem.do", LegacySiteRoutes::nearby);
        routes.on("/mobile/applyPost.do", LegacySiteRoutes::apply);
        routes.on("/mobile/favourite.do", LegacySiteRoutes::favourite);
        routes.on("/mobile/getApplyPostList.do", call -> rowsOf(call, "applications", "userPostList", "param1.userID", "applyDate"));
        routes.on("/mobile/favouriatePostList.do", call -> rowsOf(call, "favourites", "usrePostList", "param.userID", "createTime"));
        routes.on("/mobile/invitePostList.do", call -> messages(call, "invitations", "inviteDate", "usrePostList"));
        routes.on("/mobile/resumeViewList.do", call -> messages(call, "resumeViews", "viewDate", "resumeList"));
        routes.on("/mobile/updateUnread.do", LegacySiteRoutes::markRead);
        // resume
        routes.on("/mobile/getInfoResumeByUserId.do", LegacySiteRoutes::resume);
        routes.on("/mobile/createPerInfo.do", LegacySiteRoutes::saveBasic);
        routes.on("/mobile/createJob.do", LegacySiteRoutes::saveIntention);
        routes.on("/mobile/createEducation.do", call -> saveItem(call, "educations", "eduParam.", "eduInfo", EDUCATION));
        routes.on("/mobile/updateEducation.do", call -> saveItem(call, "educations", "eduParam.", "eduInfo", EDUCATION));
        routes.on("/mobile/delEducation.do", call -> Reply.map("flag", delete(call, "educations", call.param("eduParams"))));
        routes.on("/mobile/createWorkExp.do", call -> saveItem(call, "workExps", "workParam.", "workInfo", WORK));
        routes.on("/mobile/updateWorkExp.do", call -> saveItem(call, "workExps", "workParam.", "workInfo", WORK));
        routes.on("/deleteBatchWorkExperience.do", call -> Reply.map("flag",
                delete(call, "workExps", call.param("workParams")) > 0 ? 1 : 0));
        routes.on("/mobileUpdateWorkYear.do", LegacySiteRoutes::workYear);
        routes.on("/mobile/mobileShowProjectExpInfo.do", call -> {
            List<Object> projects = new ArrayList<>();
            for (Map<String, Object> row : mine(call, "projects")) {
                projects.add(older(row, PROJECT_READ));
            }
            return Reply.map("projectList", projects);
        });
        routes.on("/mobile/mobileEditPorjectExpInfo.do", call -> saveItem(call, "projects", "project.", null, PROJECT));
        routes.on("/mobile/mobileDelPorjectExpInfo.do", call -> Reply.map("resultFlag", delete(call, "projects", call.param("ids")) > 0 ? 1 : 0));
        routes.on("/mobile/mobileBrightSpot.do", LegacySiteRoutes::brightSpots);
        routes.on("/mobile/refreshResume.do", LegacySiteRoutes::refresh);
        routes.on("/resumeSecrecySetting.do", LegacySiteRoutes::secrecy);
        routes.on("/editsecurityformobile.do", LegacySiteRoutes::saveSecrecy);
        routes.on("/mobile/getMyStylePhotoList.do", call -> {
            List<Object> photos = new ArrayList<>();
            for (Map<String, Object> row : mine(call, "stylePhotos")) {
                photos.add(Reply.map("id", text(row.get("id")), "photoMin", text(row.get("photoMin")),
                        "photoMax", text(row.get("photoMax")), "createDate", date(row.get("createDate")), "description", ""));
            }
            return Reply.map("code", "0", "data", photos);
        });
        routes.on("/mobile/uploadMyStyle.do", LegacySiteRoutes::uploadStyle);
        routes.on("/mobile/deleteMyStyle.do", call -> Reply.map("code", delete(call, "stylePhotos", call.param("delId")) > 0 ? "0" : "1"));
        routes.on("/editPhoto.do", LegacySiteRoutes::editPhoto);
        routes.on("/my_photo/{name}", call -> StartRoutes.file(call.store, call.param("name")));
        routes.on("/mobileUpdatePhotoFlag.do", LegacySiteRoutes::photoFlag);
        routes.on("/sendResumeMobile.do", LegacySiteRoutes::sendResume);
        // more, value-added
        routes.on("/helpRecord.do", call -> {
            call.store.insert("feedbacks", Reply.map("id", call.store.nextId("feedbacks", "id"), "myUserId", "",
                    "voteEmail", call.param("VoteEmail").trim(), "voteMessage", call.param("VoteMessage").trim(),
                    "createTime", System.currentTimeMillis(), "voteTitle", call.param("VoteTitle"), "voteName", call.param("VoteName")));
            return "1";
        });
        routes.on("/mobile/getValueAddedCard.do", LegacySiteRoutes::spreadCards);
        routes.on("/mobile/payValueAddedCard.do", LegacySiteRoutes::spreadOrder);
        routes.on("/mobile/getValueAddedRecord.do", LegacySiteRoutes::spreadRecords);
        routes.on("/imgs.jsp", call -> Reply.map("flag", 0, "imgs", list(Store.fileUrl("ad.png")),
                "imgsurl", list("http://www.jobsite.example/mobile/aboutus.html")));
        // Any non-empty access_token gets errcode 0 here, and openid is never read; WeChat's
        // sns/auth instead checks that the token is valid for the given openid, and its errors
        // carry their own errmsg rather than "ok".
        routes.on("/sns/auth", call -> Reply.map("errcode", call.param("access_token").isEmpty() ? 40001 : 0, "errmsg", "ok"));
    }

    // ---------------------------------------------------------------- people

    /** The user named by the first of the given parameters that the call sends. */
    static Map<String, Object> user(Call call, String... keys) {
        for (String key : keys) {
            if (!call.param(key).isEmpty()) {
                return call.store.find("users", "userId", call.param(key));
            }
        }
        return null;
    }

    static Map<String, Object> userOf(Call call) {
        return user(call, "perParam.myUserID", "eduParam.myUserID", "workParam.myUserID", "project.myuserid",
                "perInfo.myUserID", "param.userID", "myUserID", "userID", "userId", "userIds");
    }

    static Map<String, Object> resumeOf(Store store, Map<String, Object> user) {
        Map<String, Object> resume = store.find("resumes", "myUserId", user.get("userId"));
        if (resume == null) {
            resume = store.insert("resumes", Reply.map("resId", user.get("resId"), "myUserId", user.get("userId"),
                    "mobileNum", text(user.get("mobile")), "email", text(user.get("email"))));
        }
        return resume;
    }

    static Object login(Call call) {
        String name = call.param("param.userName").trim();
        Map<String, Object> user = call.store.find("users", "email", name.toLowerCase());
        if (user == null) {
            user = call.store.find("users", "mobile", name);
        }
        if (user == null) {
            return "{\"user\":null}";
        }
        if (!call.param("param.password").equals(user.get("password"))) {
            return Reply.map("user", Reply.map("result", -1));
        }
        return Reply.map("user", userJson(user, 0), "perInfo", perInfo(call.store, user),
                "forumUserId", text(user.get("forumUserId")));
    }

    static Map<String, Object> userJson(Map<String, Object> user, int result) {
        return Reply.map("result", result, "userID", text(user.get("userId")), "resID", text(user.get("resId")),
                "email", text(user.get("email")), "perName", text(user.get("perName")),
                "password", text(user.get("password")));
    }

    static Object register(Call call) {
        String email = call.param("param.email").trim().toLowerCase();
        if (email.isEmpty() || call.store.find("users", "email", email) != null) {
            return "{\"user\":null}";
        }
        Map<String, Object> user = AuthRoutes.newUser(call.store, null, email, call.param("param.password"));
        return Reply.map("user", userJson(user, 0));
    }

    static Object findPassword(Call call) {
        String email = call.param("user.email").trim().toLowerCase();
        if (call.store.find("users", "email", email) == null) {
            return Reply.map("resultMsg", "该邮箱尚未注册");
        }
        call.store.insert("passwordMails", Reply.map("email", email, "time", System.currentTimeMillis()));
        return Reply.map("resultMsg", "密码已发送到您的邮箱");
    }

    /** userId with pword and / or email: the account's new password and sign-in email. */
    static Object editAccount(Call call) {
        Map<String, Object> user = user(call, "userId");
        if (user == null) {
            return "0";
        }
        String email = call.param("email").trim().toLowerCase();
        if (!email.isEmpty()) {
            Map<String, Object> other = call.store.find("users", "email", email);
            if (other != null && other != user) {
                return Reply.map("message", "该邮箱已被使用");
            }
            user.put("email", email);
        }
        if (!call.param("pword").isEmpty()) {
            user.put("password", call.param("pword"));
        }
        return Reply.map("message", "修改成功");
    }

    static Object userConfig(Call call) {
        Map<String, Object> user = userOf(call);
        if (user == null) {
            return "0";
        }
        Map<String, Object> resume = resumeOf(call.store, user);
        Map<String, Object> config = new LinkedHashMap<>();
        Map<String, Object> account = userJson(user, 0);
        account.put("resumeStatus", number(resume.get("resumeStatus")));
        account.put("relationFlag", ResumeRoutes.relationFlag(resume));
        account.put("partComName", text(resume.get("partComName")));
        config.put("user", account);
        for (String key : new String[]{"jobFunction1", "jobFunction2", "jobFunction3"}) {
            config.put(key, text(resume.get(key)));
        }
        List<Map<String, Object>> invitations = call.store.findAll("invitations", "resId", user.get("resId"));
        List<Map<String, Object>> views = call.store.findAll("resumeViews", "resId", user.get("resId"));
        config.put("invite_me_count", String.valueOf(invitations.size()));
        config.put("beseen_count", String.valueOf(views.size()));
        config.put("apply_count", String.valueOf(call.store.findAll("applications", "userId", user.get("userId")).size()));
        config.put("favouriate_count", String.valueOf(call.store.findAll("favourites", "userId", user.get("userId")).size()));
        config.put("invite_new", String.valueOf(unread(invitations)));
        config.put("beenSeen_new", String.valueOf(unread(views)));
        String photo = text(resume.get("photoName"));
        config.put("photoName", photo.substring(photo.lastIndexOf('/') + 1));
        config.put("photoFlag", resume.get("photoFlag") == null ? "0" : text(resume.get("photoFlag")));
        config.put("mobileNum", text(resume.get("mobileNum")));
        config.put("relationPhone", text(resume.get("relationPhone")));
        config.put("imNum", text(resume.get("imNum")));
        config.put("updateDate", date(resume.get("updateDate")));
        config.put("resumeIntegrity", String.valueOf(integrity(call.store, resume)));
        return Reply.map("userConfig", config);
    }

    /** The invitations or views not read yet (readFlag 0). */
    static int unread(List<Map<String, Object>> rows) {
        int count = 0;
        for (Map<String, Object> row : rows) {
            count += number(row.get("readFlag")) == 0 ? 1 : 0;
        }
        return count;
    }

    /** WeiboId, WeiboType (sina / qq): message "1" with the bound account, else message "0". */
    static Object weiboValidate(Call call) {
        Map<String, Object> user = boundUser(call);
        if (user == null) {
            return Reply.map("message", "0", "userId", 0);
        }
        return Reply.map("message", "1", "userId", number(user.get("userId")), "forumUserId", text(user.get("forumUserId")));
    }

    static Map<String, Object> boundUser(Call call) {
        for (Map<String, Object> bound : call.store.findAll("thirdAccounts", "uid", call.param("WeiboId"))) {
            if (weiboType(call).equals(bound.get("weiboType"))) {
                return call.store.find("users", "userId", bound.get("userId"));
            }
        }
        return null;
    }

    static String weiboType(Call call) {
        return "qq".equals(call.param("WeiboType")) ? "3" : "0";
    }

    static void bind(Call call, Map<String, Object> user) {
        Map<String, Object> old = null;
        for (Map<String, Object> bound : call.store.findAll("thirdAccounts", "uid", call.param("WeiboId"))) {
            if (weiboType(call).equals(bound.get("weiboType"))) {
                old = bound;
            }
        }
        call.store.table("thirdAccounts").remove(old);
        call.store.insert("thirdAccounts", Reply.map("uid", call.param("WeiboId"), "weiboType", weiboType(call),
                "token", "", "userId", user.get("userId")));
    }

    /** WeiboId, WeiboType, email, passWord: binds the sign-in to an existing account. */
    static Object weiboBound(Call call) {
        Map<String, Object> user = call.store.find("users", "email", call.param("email").trim().toLowerCase());
        if (user == null || !call.param("passWord").equals(user.get("password"))) {
            return Reply.map("message", "0", "userId", 0);
        }
        bind(call, user);
        return Reply.map("message", "1", "userId", number(user.get("userId")), "forumUserId", text(user.get("forumUserId")));
    }

    /** WeiboId, WeiboType: a new account bound to the sign-in. */
    static Object weiboRegister(Call call) {
        Map<String, Object> user = AuthRoutes.newUser(call.store, null, null, "");
        bind(call, user);
        return Reply.map("userId", number(user.get("userId")), "resID", number(user.get("resId")),
                "forumUserId", text(user.get("forumUserId")));
    }

    static Object unbind(Call call) {
        List<Map<String, Object>> rows = call.store.findAll("thirdAccounts", "uid", call.param("WeiboId"));
        call.store.table("thirdAccounts").removeAll(rows);
        return Reply.map("message", rows.isEmpty() ? "0" : "1");
    }

    // ---------------------------------------------------------------- positions

    static List<Map<String, Object>> openPositions(Store store) {
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> row : store.table("positions")) {
            if (JobRoutes.listed(store, row)) {
                open.add(row);
            }
        }
        return open;
    }

    /** One row of the older lists (ps): posId, posName, cusName, cityId, updatetime, website, redPos, upPos. */
    static Map<String, Object> listRow(Store store, Map<String, Object> position) {
        Map<String, Object> company = store.find("companies", "memId", position.get("memId"));
        return Reply.map("posId", text(position.get("posId")), "posName", text(position.get("posName")),
                "cusName", company == null ? "" : text(company.get("memName")),
                "memId", text(position.get("memId")), "cityId", text(position.get("jobLocation")),
                "updatetime", date(position.get("updateDate")), "website", "pjob", "redPos", "", "upPos", "");
    }

    /**
     * param.keyword, param.jobid, param.cityid, param.pageCode: newest first, 20 rows a page, {"ps":null} when none.
     * param.jobid ("-1" / "0" any) is a category of any level, found with every category below it
     * (JobRoutes.categories): the older category list sends the upper levels, positions hold the lowest.
     */
    static Object jobs(Call call) {
        String keyword = call.param("param.keyword").trim();
        String jobId = call.param("param.jobid").trim();
        String cityId = call.param("param.cityid").trim();
        Set<String> functions = jobId.isEmpty() || "-1".equals(jobId) || "0".equals(jobId) ? null
                : JobRoutes.categories(call.store, Collections.singletonList(jobId));
        List<Map<String, Object>> open = openPositions(call.store);
        open.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.time(row.get("updateDate"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> position : open) {
            Map<String, Object> row = listRow(call.store, position);
            if (!keyword.isEmpty() && !(text(row.get("posName")) + text(row.get("cusName"))).contains(keyword)) {
                continue;
            }
            if (functions != null && !JobRoutes.anyIn(new String[]{text(position.get("jobFunction1")),
                    text(position.get("jobFunction2")), text(position.get("jobFunction3"))}, functions)) {
                continue;
            }
            if (!cityId.isEmpty() && !"-1".equals(cityId) && !cityId.equals(text(position.get("jobLocation")))) {
                continue;
            }
            rows.add(row);
        }
        List<Map<String, Object>> page = page(rows, call.intParam("param.pageCode", 1), 20);
        return page.isEmpty() ? "{\"ps\":null}" : Reply.map("ps", page);
    }

    /** posId: posInfo in the older detail form (CompanyDetail). */
    static Object position(Call call) {
        Map<String, Object> position = call.store.find("positions", "posId", call.param("posId"));
        if (position == null) {
            return "0";
        }
        Map<String, Object> company = call.store.find("companies", "memId", position.get("memId"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("posId", number(position.get("posId")));
        info.put("posName", text(position.get("posName")));
        info.put("memId", number(position.get("memId")));
        info.put("memName", company == null ? "" : text(company.get("memName")));
        info.put("webstite", company == null ? "" : text(company.get("homePage")));
        info.put("updateDate", date(position.get("updateDate")));
        info.put("postDate", date(position.get("postDate")));
        info.put("endValidDate", date(position.get("endValidDate")));
        info.put("jobLocation", cityName(call.store, text(position.get("jobLocation"))));
        info.put("candidatesNum", 1);
        info.put("reqDegreeIDName", CompanyRoutes.name(CompanyRoutes.DEGREES, position.get("reqDegreeId")));
        info.put("reqWorkYear", number(position.get("reqWorkyear")));
        info.put("salary", number(position.get("salary")));
        info.put("salaryNeed", "");
        info.put("posDescription", text(position.get("posDescription")));
        info.put("examNotice", "");
        info.put("contactPerson", text(position.get("contactPerson")));
        info.put("email", text(position.get("email")));
        info.put("contactTelZ", text(position.get("contactTel_Z")));
        info.put("contactTel", text(position.get("contactTel")));
        info.put("reqAge1", text(position.get("reqAge1")));
        info.put("reqAge2", text(position.get("reqAge2")));
        info.put("emailShowFlag", number(position.get("emailShowFlag")));
        info.put("telShowFlag", number(position.get("telShowFlag")));
        info.put("jobfunction1", text(position.get("jobFunction1")));
        info.put("jobfunction2", text(position.get("jobFunction2")));
        info.put("jobfunction3", text(position.get("jobFunction3")));
        return Reply.map("posInfo", info);
    }

    static Object memberPositions(Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> position : openPositions(call.store)) {
            if (call.param("memId").equals(text(position.get("memId")))) {
                Map<String, Object> row = listRow(call.store, position);
                row.put("updateDate", date(position.get("updateDate")) + " 00:00:00");
                rows.add(row);
            }
        }
        return Reply.map("memPostList", rows);
    }

    static Object member(Call call) {
        Map<String, Object> company = call.store.find("companies", "memId", call.param("memId"));
        if (company == null) {
            return "0";
        }
        Map<String, Object> view = CompanyRoutes.companyView(call.store, company);
        return Reply.map("memInfo", Reply.map("memId", text(company.get("memId")), "memName", text(company.get("memName")),
                "properityName", text(view.get("properityName")), "memgm", text(view.get("employeeNumberName")),
                "callingName", text(view.get("callingName")),
                "address", text(company.get("address")), "memIntroduction", text(company.get("memIntroduction")),
                "latitude", 0.0, "longitude", 0.0));
    }

    /** latA, lonA, distance, pageSize, skipToPage: every open position, at no distance. */
    static Object nearby(Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> position : openPositions(call.store)) {
            Map<String, Object> row = listRow(call.store, position);
            rows.add(Reply.map("PosID", row.get("posId"), "PosName", row.get("posName"), "MemID", row.get("memId"),
                    "memName", row.get("cusName"), "PostDate", row.get("updatetime"), "distance", "0",
                    "upFlag", "", "redFlag", ""));
        }
        List<Map<String, Object>> page = page(rows, call.intParam("skipToPage", 1), call.intParam("pageSize", 10));
        return page.isEmpty() ? "{\"memberPostList\":null}" : Reply.map("list", page);
    }

    /** param.userID (the resume id), param.posIdStr: userPost.passCount 0 newly applied, 3 applied before. */
    static Object apply(Call call) {
        Map<String, Object> user = call.store.find("users", "resId", call.param("param.userID"));
        if (user == null) {
            user = user(call, "param.userID");
        }
        Map<String, Object> position = call.store.find("positions", "posId", call.param("param.posIdStr"));
        if (user == null || position == null) {
            return "0";
        }
        boolean applied = false;
        for (Map<String, Object> row : call.store.findAll("applications", "posId", call.param("param.posIdStr"))) {
            applied |= text(user.get("userId")).equals(text(row.get("userId")));
        }
        if (!applied) {
            call.store.insert("applications", Reply.map("id", call.store.nextId("applications", "id"), "userId", user.get("userId"),
                    "resId", user.get("resId"), "posId", position.get("posId"), "memId", position.get("memId"),
                    "dataFrom", "android", "applyDate", System.currentTimeMillis(), "applyStatus", 1L));
        }
        return Reply.map("userPost", Reply.map("passCount", applied ? 3 : 0, "posId", call.param("param.posIdStr")));
    }

    /** param.userID, param.posId: flag 0 newly kept, 1 kept before. */
    static Object favourite(Call call) {
        Map<String, Object> user = user(call, "param.userID");
        Map<String, Object> position = call.store.find("positions", "posId", call.param("param.posId"));
        if (user == null || position == null) {
            return "0";
        }
        for (Map<String, Object> row : call.store.findAll("favourites", "posId", call.param("param.posId"))) {
            if (text(user.get("userId")).equals(text(row.get("userId")))) {
                return Reply.map("flag", 1);
            }
        }
        call.store.insert("favourites", Reply.map("id", call.store.nextId("favourites", "id"), "userId", user.get("userId"),
                "posId", position.get("posId"), "createTime", System.currentTimeMillis()));
        return Reply.map("flag", 0);
    }

    /** The user's applications or favourites as position rows (with the row's own id and date). */
    static Object rowsOf(Call call, String table, String listName, String userKey, String dateField) {
        Map<String, Object> user = user(call, userKey);
        if (user == null && "param1.userID".equals(userKey)) {
            user = call.store.find("users", "resId", call.param(userKey));
        }
        if (user == null) {
            return "0";
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : call.store.findAll(table, "userId", user.get("userId"))) {
            Map<String, Object> position = call.store.find("positions", "posId", row.get("posId"));
            if (position == null) {
                continue;
            }
            Map<String, Object> item = listRow(call.store, position);
            item.put("id", text(row.get("id") == null ? row.get("posId") : row.get("id")));
            item.put("memName", item.get("cusName"));
            item.put("jobLocation", cityName(call.store, text(position.get("jobLocation"))));
            item.put("postDate", date(row.get(dateField)));
            item.put("createDate", item.get("postDate"));
            item.put("operateDate", item.get("postDate"));
            rows.add(item);
        }
        List<Map<String, Object>> page = page(rows, call.intParam("skipToPage", 1), call.intParam("pageSize", 20));
        return page.isEmpty() ? "{\"" + listName + "\":null}" : Reply.map(listName, page);
    }

    /**
     * What companies did with the user's resume (MessageRoutes' invitations or resumeViews, by resId), newest
     * first, as the older lists read them (ResumeCenterPosBean; unread "1" = not read yet).
     */
    static Object messages(Call call, String table, String dateField, String listName) {
        Map<String, Object> user = user(call, "param.userID");
        if (user == null) {
            return "0";
        }
        List<Map<String, Object>> found = new ArrayList<>(call.store.findAll(table, "resId", user.get("resId")));
        found.sort((a, b) -> Long.compare(CompanyRoutes.time(b.get(dateField)), CompanyRoutes.time(a.get(dateField))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : found) {
            Map<String, Object> company = call.store.find("companies", "memId", row.get("memId"));
            Map<String, Object> position = row.get("posId") == null ? null : call.store.find("positions", "posId", row.get("posId"));
            String date = date(CompanyRoutes.time(row.get(dateField)));
            rows.add(Reply.map("id", text(row.get("id")), "memId", text(row.get("memId")),
                    "memName", company == null ? "" : text(company.get("memName")), "calling", company == null ? 0 : number(company.get("calling")),
                    "posId", text(row.get("posId")), "posName", position == null ? "" : text(position.get("posName")),
                    "jobLocation", position == null ? "" : cityName(call.store, text(position.get("jobLocation"))),
                    "createDate", date, "operateDate", date, "memMemo", text(row.get("content")),
                    "unread", number(row.get("readFlag")) == 0 ? "1" : "0"));
        }
        List<Map<String, Object>> page = page(rows, call.intParam("skipToPage", 1), call.intParam("pageSize", 20));
        return page.isEmpty() ? "{\"" + listName + "\":null}" : Reply.map(listName, page);
    }

    /** ids, requestType (invite / view), userIds: the user's invitations or views are read (readFlag 1). */
    static Object markRead(Call call) {
        String table = "invite".equals(call.param("requestType")) ? "invitations" : "resumeViews";
        Map<String, Object> user = user(call, "userIds");
        int done = 0;
        for (String id : call.param("ids").split(",")) {
            for (Map<String, Object> row : call.store.findAll(table, "id", id.trim())) {
                if (user != null && text(user.get("resId")).equals(text(row.get("resId")))) {
                    row.put("readFlag", 1L);
                    done++;
                }
            }
        }
        return Reply.map("flag", done > 0 ? "1" : "0");
    }

    // ---------------------------------------------------------------- resume

    static Object resume(Call call) {
        Map<String, Object> user = userOf(call);
        if (user == null) {
            return "{\"perInfo\":null}";
        }
        return Reply.map("perInfo", perInfo(call.store, user));
    }

    /**
     * The resume in the older form: every field the older pages read, "" when not filled in; sex and
     * birthday not set are the site's 0 and 1900-01-01, which the pages parse.
     */
    static Map<String, Object> perInfo(Store store, Map<String, Object> user) {
        Map<String, Object> r = resumeOf(store, user);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("resID", text(r.get("resId")));
        p.put("userName", text(r.get("perName")));
        for (String key : new String[]{"sex", "birthday", "nationality", "height", "location", "mobileNum",
                "relationPhone", "email", "imNum", "selfDescription", "cardNum", "cardType", "degreeScript", "careerDirection",
                "checkinDate", "otherSkills", "jobSeeking1", "jobSeeking2", "jobSeeking3", "workedMonth", "workedComNumber"}) {
            p.put(key, text(r.get(key)));
        }
        p.put("workedYear", r.get("workedYear") == null ? "0" : text(r.get("workedYear")));
        p.put("sex", text(r.get("sex")).isEmpty() ? "0" : text(r.get("sex")));
        p.put("birthday", text(r.get("birthday")).isEmpty() ? "1900-01-01" : text(r.get("birthday")));
        p.put("domicile", text(r.get("hometown")));
        p.put("degreeID", text(r.get("degreeId")));
        p.put("domicile_Name", cityName(store, text(r.get("hometown"))));
        p.put("location_Name", cityName(store, text(r.get("location"))));
        String marital = text(r.get("maritalStatus")).matches("[0-3]") ? text(r.get("maritalStatus")) : "3";
        p.put("maritalStatus", marital);
        p.put("maritalStatus_Name", MARITAL[Integer.parseInt(marital)]);
        for (String[] degree : DEGREES) {
            if (degree[0].equals(text(r.get("degreeId")))) {
                p.put("degreeScript", degree[1]);
            }
        }
        for (int i = 1; i <= 3; i++) {
            String job = text(r.get("jobFunction" + i));
            p.put("jobFunction" + i, job.isEmpty() ? "0" : job);
            p.put("jobFunction" + i + "_Name", categoryName(store, job));
            String place = text(r.get("jobLocation" + i));
            p.put("jobLocation" + i, place);
            p.put("jobLocation" + i + "_Name", cityName(store, place));
        }
        p.put("salary", r.get("salary") == null ? "0" : text(r.get("salary")));
        p.put("salaryNegotiable", r.get("salaryNegotiable") == null ? "0" : text(r.get("salaryNegotiable")));
        p.put("houseNeeded", r.get("houseNeeded") == null ? "0" : text(r.get("houseNeeded")));
        List<Map<String, Object>> educations = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("educations", "myUserId", user.get("userId"))) {
            Map<String, Object> item = older(row, EDUCATION);
            item.put("degreeName", CompanyRoutes.name(CompanyRoutes.DEGREES, row.get("degreeId")));
            educations.add(item);
        }
        p.put("educationList", educations);
        List<Map<String, Object>> works = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("workExps", "myUserId", user.get("userId"))) {
            Map<String, Object> item = older(row, WORK);
            String job = categoryName(store, text(row.get("jobFunctionID")));
            item.put("jobFunctionID_Name", job.isEmpty() ? text(row.get("otherPosition")) : job);
            item.put("memType", text(row.get("memType")).isEmpty() ? "-1" : text(row.get("memType")));
            Map<String, Object> calling = store.find("industries", "id", row.get("memCalling"));
            item.put("memCalling_Name", calling == null ? "" : text(calling.get("name")));
            item.put("memType_Name", CompanyRoutes.name(CompanyRoutes.PROPERITIES, row.get("memType")));
            works.add(item);
        }
        p.put("workExpList", works);
        p.put("resumeIntegrity", String.valueOf(integrity(store, r)));
        return p;
    }

    /** Per cent of the resume parts filled in: basic, intention, education, work (25 each). */
    static int integrity(Store store, Map<String, Object> r) {
        int parts = (text(r.get("perName")).isEmpty() ? 0 : 1) + (text(r.get("jobFunction1")).isEmpty() ? 0 : 1)
                + (store.findAll("educations", "myUserId", r.get("myUserId")).isEmpty() ? 0 : 1)
                + (store.findAll("workExps", "myUserId", r.get("myUserId")).isEmpty() ? 0 : 1);
        return parts * 25;
    }

    /** perParam.*: the basic part of the resume, the birthday kept as a date (yyyy-MM-dd); flag "0" saved. */
    static Object saveBasic(Call call) {
        Map<String, Object> user = userOf(call);
        if (user == null) {
            return "0";
        }
        Map<String, Object> r = resumeOf(call.store, user);
        copy(call, "perParam.", r, "sex", "birthday", "nationality", "height", "maritalStatus", "location", "mobileNum",
                "relationPhone", "email", "imNum", "selfDescription", "cardNum", "cardType", "degreeScript", "workedYear");
        r.put("birthday", date(CompanyRoutes.time(r.get("birthday"))));
        r.put("perName", call.param("perParam.userName"));
        r.put("hometown", call.param("perParam.domicile"));
        r.put("degreeId", call.param("perParam.degreeID"));
        r.put("updateDate", System.currentTimeMillis());
        user.put("perName", call.param("perParam.userName"));
        return Reply.map("flag", "0");
    }

    /** perParam.*: the job intention; flag "0" saved. */
    static Object saveIntention(Call call) {
        Map<String, Object> user = userOf(call);
        if (user == null) {
            return "0";
        }
        Map<String, Object> r = resumeOf(call.store, user);
        copy(call, "perParam.", r, "jobFunction1", "jobFunction2", "jobFunction3", "jobLocation1", "jobLocation2",
                "jobLocation3", "salary", "salaryNegotiable", "checkinDate", "houseNeeded", "careerDirection");
        r.put("updateDate", System.currentTimeMillis());
        return Reply.map("flag", "0");
    }

    /**
     * One education, work or project row of the user in the current shape (each current field from its
     * older parameter prefix + name, "" when never sent; prefix.id for an update): flag "0" and the row in
     * the older form under infoName; projects answer resultFlag 1.
     */
    static Object saveItem(Call call, String table, String prefix, String infoName, String[][] fields) {
        Map<String, Object> user = userOf(call);
        if (user == null) {
            return "0";
        }
        String id = call.param(prefix + "id");
        Map<String, Object> row = id.isEmpty() ? null : call.store.find(table, "id", id);
        if (row == null) {
            row = call.store.insert(table, Reply.map("id", call.store.nextId(table, "id"), "myUserId", user.get("userId")));
        }
        for (String[] field : fields) {
            if (field[1] != null && call.has(prefix + field[1])) {
                row.put(field[0], call.param(prefix + field[1]));
            } else if (!row.containsKey(field[0])) {
                row.put(field[0], "");
            }
        }
        resumeOf(call.store, user);
        ResumeRoutes.touch(call.store, user.get("userId"));
        if (infoName == null) {
            return Reply.map("resultFlag", "1");
        }
        return Reply.map("flag", "0", infoName, older(row, fields));
    }

    /** A current row under the older names of its fields (and its id as text). */
    static Map<String, Object> older(Map<String, Object> row, String[][] fields) {
        Map<String, Object> item = Reply.map("id", text(row.get("id")));
        for (String[] field : fields) {
            if (field[1] != null) {
                item.put(field[1], text(row.get(field[0])));
            }
        }
        return item;
    }

    /** Drops the user's rows whose ids the comma-separated list names; the number dropped. */
    static int delete(Call call, String table, String ids) {
        Map<String, Object> user = userOf(call);
        int dropped = 0;
        for (String id : ids.split(",")) {
            for (Map<String, Object> row : call.store.findAll(table, "id", id.trim())) {
                if (user != null && text(user.get("userId")).equals(text(row.get("myUserId")))) {
                    call.store.table(table).remove(row);
                    dropped++;
                }
            }
        }
        return dropped;
    }

    static List<Map<String, Object>> mine(Call call, String table) {
        Map<String, Object> user = userOf(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (user != null) {
            rows.addAll(call.store.findAll(table, "myUserId", user.get("userId")));
        }
        return rows;
    }

    static Object workYear(Call call) {
        Map<String, Object> user = userOf(call);
        if (user == null) {
            return "0";
        }
        copy(call, "perInfo.", resumeOf(call.store, user), "workedYear", "workedMonth", "workedComNumber");
        return "\"1\"";
    }

    /** myUserID, flag 1 with brightSpot (comma-separated) saves the tags (otherSkills, space-joined); else they come back. */
    static Object brightSpots(Call call) {
        Map<String, Object> user = userOf(call);
        if (user == null) {
            return "0";
        }
        Map<String, Object> r = resumeOf(call.store, user);
        if ("1".equals(call.param("flag"))) {
            r.put("otherSkills", String.join(" ", call.param("brightSpot").trim().split("\\s*,\\s*")).trim());
            ResumeRoutes.touch(call.store, user.get("userId"));
            return Reply.map("resultFlag", "1");
        }
        List<String> spots = new ArrayList<>();
        for (String spot : text(r.get("otherSkills")).split(" ")) {
            if (!spot.trim().isEmpty()) {
                spots.add(spot.trim());
            }
        }
        return Reply.map("resultFlag", "1", "pubBrightSpot", spots);
    }

    static Object refresh(Call call) {
        Map<String, Object> user = userOf(call);
        if (user == null) {
            user = call.store.find("users", "userId", call.param("perParam.myUserID"));
        }
        if (user == null) {
            return Reply.map("flag", "1");
        }
        resumeOf(call.store, user).put("updateDate", System.currentTimeMillis());
        return Reply.map("flag", "0");
    }

    /** userID, resumeID: the privacy settings (resumeStatus 0 public, 1 hidden, 2 partly; relationFlag). */
    static Object secrecy(Call call) {
        Map<String, Object> user = user(call, "userID");
        if (user == null) {
            return "{\"user\":null}";
        }
        Map<String, Object> r = resumeOf(call.store, user);
        return Reply.map("resumeStatus", number(r.get("resumeStatus")), "relationFlag", ResumeRoutes.relationFlag(r),
                "partComName", text(r.get("partComName")));
    }

    static Object saveSecrecy(Call call) {
        Map<String, Object> r = call.store.find("resumes", "resId", call.param("user.resID"));
        if (r == null) {
            return "0";
        }
        copy(call, "user.", r, "resumeStatus", "relationFlag", "partComName");
        return "true";
    }

    static Object uploadStyle(Call call) {
        Map<String, Object> user = userOf(call);
        Call.Upload file = call.file("uploadFile") != null ? call.file("uploadFile") : call.file("file");
        if (user == null || file == null) {
            return Reply.map("code", "1");
        }
        String url = call.store.saveFile(file.fileName, file.contentType, file.bytes);
        long id = call.store.nextId("stylePhotos", "id");
        call.store.insert("stylePhotos", Reply.map("id", id, "myUserId", user.get("userId"), "photo", url, "photoMax", url,
                "photoMin", url, "createDate", System.currentTimeMillis()));
        return Reply.map("code", "0", "picId", String.valueOf(id));
    }

    static Object editPhoto(Call call) {
        Call.Upload file = call.file("file") != null ? call.file("file") : call.file("uploadFile");
        Map<String, Object> user = userOf(call);
        if (file == null || user == null) {
            return "0";
        }
        String url = call.store.saveFile(file.fileName, file.contentType, file.bytes);
        user.put("imageUrl", url);
        resumeOf(call.store, user).put("photoName", url);
        return url;
    }

    static Object photoFlag(Call call) {
        Map<String, Object> r = call.store.find("resumes", "resId", call.param("resumeID"));
        if (r == null) {
            return "0";
        }
        r.put("photoFlag", call.param("photoflag"));
        return "1";
    }

    /** resid, email, posname, otherexplain: the resume mailed (kept in resumeMails, posName and note beside). */
    static Object sendResume(Call call) {
        if (call.param("email").trim().isEmpty()) {
            return Reply.map("message", "邮箱不能为空");
        }
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resid"));
        call.store.insert("resumeMails", Reply.map("resId", resume == null ? call.param("resid") : resume.get("resId"),
                "email", call.param("email"), "time", System.currentTimeMillis(), "posName", call.param("posname"),
                "note", call.param("otherexplain")));
        return Reply.map("message", "简历已发送");
    }

    // ---------------------------------------------------------------- value-added, dictionaries

    static Object spreadCards(Call call) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (String[] card : SPREAD_CARDS) {
            if (card[0].equals(call.param("packageId"))) {
                cards.add(Reply.map("packageId", card[0], "type", card[1], "packageName", card[2], "price", card[3],
                        "day", card[4]));
            }
        }
        return cards;
    }

    /**
     * myUserID, typeId: a new unpaid order of the card in MessageRoutes' table orders (packageId the card,
     * payGroup its product); code 0, orderId its outTradeNo and data the order text handed to Alipay. Only
     * Alipay's notification (MessageRoutes) pays it.
     */
    static Object spreadOrder(Call call) {
        Map<String, Object> user = userOf(call);
        String[] card = null;
        for (String[] c : SPREAD_CARDS) {
            card = c[1].equals(call.param("typeId")) ? c : card;
        }
        if (user == null || card == null) {
            return Reply.map("code", 1);
        }
        long now = System.currentTimeMillis();
        Map<String, Object> order = call.store.insert("orders", Reply.map("outTradeNo", "S" + now + call.store.nextId("orders", "id"),
                "id", call.store.nextId("orders", "id"), "myUserId", text(user.get("userId")), "packageId", card[1],
                "packageName", card[2], "price", card[3], "day", card[4], "payGroup", card[0], "createDate", now, "state", 0L));
        return Reply.map("code", 0, "orderId", order.get("outTradeNo"), "data", MessageRoutes.alipayOrder(order));
    }

    /** The user's paid orders (PayRecord rows) with the day totals (only paid orders count). */
    static Object spreadRecords(Call call) {
        Map<String, Object> user = userOf(call);
        if (user == null) {
            return "0";
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        long days = 0;
        long now = System.currentTimeMillis();
        for (Map<String, Object> order : call.store.findAll("orders", "myUserId", user.get("userId"))) {
            if (number(order.get("state")) == 1) {
                long begin = CompanyRoutes.time(order.get("beginDate"));
                long end = CompanyRoutes.time(order.get("endDate"));
                rows.add(Reply.map("typeId", text(order.get("packageId")), "orderType", text(order.get("packageName")),
                        "payAmount", text(order.get("price")), "orderTime", MessageRoutes.date(order.get("createDate")),
                        "payPackageState", now < begin ? "待生效" : now < end ? "进行中" : "已过期",
                        "beginDate", date(begin), "endDate", date(end)));
                days += number(order.get("day"));
            }
        }
        return Reply.map("totalUpDay", String.valueOf(days), "usableUpDay", String.valueOf(days), "totalRedDay", "0",
                "usableRedDay", "0", "myOrderList", page(rows, call.intParam("skipToPage", 1), call.intParam("pageSize", 12)));
    }

    /** handle 3: the versions of the sorts; 2: the cities, 1: the job categories (rows of basic.db). */
    static Object sorts(Call call) {
        String handle = call.param("handle");
        if ("3".equals(handle)) {
            return Reply.map("code", "0", "data", Reply.map("cityVersion", 1, "jobVersion", 1));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("2".equals(handle)) {
            for (Map<String, Object> city : call.store.table("cities")) {
                String parent = text(city.get("supId"));
                rows.add(sortRow("", text(city.get("iGrade")), parent.isEmpty() ? "0" : parent, text(city.get("cityId")),
                        text(city.get("cityName"))));
            }
        } else if ("1".equals(handle)) {
            for (Map<String, Object> top : call.store.table("jobCategories")) {
                rows.add(sortRow("pjob", "1", "0", text(top.get("sortId")), text(top.get("sortName"))));
                for (Object child : children(top.get("child"))) {
                    Map<?, ?> c = (Map<?, ?>) child;
                    rows.add(sortRow("pjob", "2", text(top.get("sortId")), text(c.get("sortId")), text(c.get("sortName"))));
                }
            }
        } else {
            return "0";
        }
        return Reply.map("code", "0", "data", rows);
    }

    static Map<String, Object> sortRow(String expand, String level, String parentId, String selfId, String selfName) {
        return Reply.map("expand", expand, "level", level, "parentId", parentId, "selfId", selfId, "selfName", selfName);
    }

    // ---------------------------------------------------------------- helpers

    static String cityName(Store store, String cityId) {
        Map<String, Object> city = cityId.isEmpty() ? null : store.find("cities", "cityId", cityId);
        return city == null ? "" : text(city.get("cityName"));
    }

    /** The name of a job category at any level of the jobCategories tree, "" when unknown. */
    static String categoryName(Store store, String id) {
        if (id.isEmpty()) {
            return "";
        }
        for (Map<String, Object> top : store.table("jobCategories")) {
            if (id.equals(text(top.get("sortId")))) {
                return text(top.get("sortName"));
            }
            for (Object child : children(top.get("child"))) {
                Map<?, ?> c = (Map<?, ?>) child;
                if (id.equals(text(c.get("sortId")))) {
                    return text(c.get("sortName"));
                }
                for (Object grandson : children(c.get("grandson"))) {
                    Map<?, ?> g = (Map<?, ?>) grandson;
                    if (id.equals(text(g.get("sortId")))) {
                        return text(g.get("sortName"));
                    }
                }
            }
        }
        return "";
    }

    static List<?> children(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }

    static void copy(Call call, String prefix, Map<String, Object> row, String... keys) {
        for (String key : keys) {
            if (call.has(prefix + key)) {
                row.put(key, call.param(prefix + key));
            }
        }
    }

    static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int size = pageSize > 0 ? pageSize : 20;
        int from = Math.min(rows.size(), Math.max(0, pageNo - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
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

    /** A date as yyyy-MM-dd, from text or milliseconds. */
    static String date(Object value) {
        if (value instanceof Number) {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Number) value).longValue()));
        }
        String text = text(value);
        return text.length() > 10 ? text.substring(0, 10) : text;
    }
}
