package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Person resume: the calls of my/resume (MyResumeCenterPageFragment, NewPersonResumeActivity,
 * PersonalResumeActivity2, the item editors, tags, style photos, head photo upload), the privacy
 * settings (my/setting/view/SecretSettingActivity) and of the sign-up wizard my/user/RegisterTwoActivity
 * and RegisterThreeActivity (base and career save). Filled by the resume part.
 *
 * Store: the base fields, job intention, engLevel, selfDescription, otherSkills (tags joined by spaces),
 * resumeStatus / relationFlag / partComName (privacy), photoName (head photo) and updateDate stand in the
 * resumes row; the items stand in their own tables, each row with the owner's myUserId: workExps (memName,
 * otherPosition, beginDate, endDate, description), educations (schoolName, speciality, degreeId, beginDate,
 * endDate), projects (projectName, beginDate, endDate, description), trainings (organization, course,
 * beginDate, endDate), stylePhotos (photo, photoMax, photoMin, createDate). {@link #view} makes of them the
 * resume as the app reads it (ResumeBean.DataBean, also the company side's CompanyResumeBean resume).
 * A call whose ids name no account answers "520" (session ended) where the screen handles it, else "500".
 */
final class ResumeRoutes {

    static final String[][] SEXES = {{"1", "男"}, {"2", "女"}};
    static final String[][] SALARIES = {{"0", "保密"}, {"1", "1500以下"}, {"2", "2000-2999"}, {"3", "3000-4499"},
            {"4", "4500-5999"}, {"5", "6000-7999"}, {"6", "8000-9999"}, {"7", "10000-14999"}, {"8", "15000-19999"},
            {"9", "20000-29999"}, {"10", "30000-49999"}, {"11", "50000及以上"}};
    static final String[][] ENGLISH = {{"2", "三级"}, {"4", "四级"}, {"6", "六级"}, {"8", "八级"}, {"9", "专业四级"},
            {"10", "专业八级"}};
    static final String[][] STATUSES = {{"1", "随时到岗"}, {"2", "在职，看新机会"}, {"3", "在职，急换工作"}, {"4", "暂不跳槽"}};

    static void register(Routes routes) {
        routes.on("/user/resume/base/save", ResumeRoutes::saveBase);
        routes.on("/user/resume/career/save", ResumeRoutes::saveCareer);
        routes.on("/user/resume/{resId}", call -> {
            Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId"));
            return resume == null ? Reply.fail("简历不存在") : Reply.ok(view(call.store, resume));
        });
        routes.on("/user/resume/percentage/{myUserId}", ResumeRoutes::percentage);
        routes.on("/user/resume/refresh/{resId}", call -> resumeSave(call, true, "resId"));
        routes.on("/user/send/email", call -> {
            Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId"));
            if (resume == null || !call.param("email").contains("@")) {
                return Reply.fail("请输入正确的邮箱");
            }
            call.store.insert("resumeMails", Reply.map("resId", resume.get("resId"), "email", call.param("email"),
                    "time", System.currentTimeMillis()));
            return Reply.okMsg("邮件发送成功");
        });
        routes.on("/user/resume/language/save", call -> resumeSave(call, false, "engLevel"));
        routes.on("/user/resume/personality/save", call -> resumeSave(call, false, "SelfDescription"));
        routes.on("/user/resume/otherskills/save", call -> resumeSave(call, true, "otherSkills"));
        item(routes, "/user/resume/workexp", "workExps", "memName", "otherPosition", "beginDate", "endDate", "description");
        item(routes, "/user/resume/edu", "educations", "schoolName", "speciality", "degreeId", "beginDate", "endDate");
        item(routes, "/user/resume/project", "projects", "projectName", "beginDate", "endDate", "description");
        item(routes, "/user/resume/training", "trainings", "organization", "course", "beginDate", "endDate");
        routes.on("/personal/center/mobileUploadPhoto.do", call -> "newUploadMystyle".equals(call.param("method"))
                ? uploadStyle(call) : uploadHead(call));
        routes.on("/personal/center/mobileUploadMyStyle.do", ResumeRoutes::uploadStyle);
        routes.on("/user/resume/photo/new/del", call -> {
            for (String id : call.param("ids").split(",")) {
                call.store.table("stylePhotos").remove(call.store.find("stylePhotos", "id", id.trim()));
            }
            return Reply.ok();
        });
        routes.on("/getsecurityformobile", call -> {
            Map<String, Object> resume = call.store.find("resumes", "myUserId", call.param("myUserId"));
            return resume == null ? Reply.expired() : Reply.ok(Reply.map("resumeStatus", CompanyRoutes.number(resume.get("resumeStatus")),
                    "relationFlag", relationFlag(resume), "partComName", text(resume.get("partComName"))));
        });
        routes.on("/editsecurityformobile", call -> {
            Map<String, Object> resume = call.store.find("resumes", "myUserId", call.param("myUserId"));
            if (resume == null) {
                return Reply.expired();
            }
            resume.put("resumeStatus", call.param("resumeStatus"));
            resume.put("relationFlag", call.param("relationFlag"));
            resume.put("partComName", call.param("partComName"));
            return Reply.okMsg("保存成功");
        });
    }

    /**
     * resId and the base fields (perName, sex, birthday, degreeId, workedYear, location, hometown, jobStatus,
     * mobileNum, email, imNum) into the resume row, under the names the resume reply uses; the name is
     * also the account's. (Written by the account part for the sign-up wizard.)
     */
    static Object saveBase(Call call) {
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId"));
        if (resume == null) {
            return Reply.expired();
        }
        for (String key : new String[]{"perName", "sex", "birthday", "degreeId", "workedYear", "location", "hometown",
                "jobStatus", "mobileNum", "email", "imNum"}) {
            if (call.has(key)) {
                resume.put(key, call.param(key));
            }
        }
        Map<String, Object> user = call.store.find("users", "resId", call.param("resId"));
        if (user != null && call.has("perName")) {
            user.put("perName", call.param("perName"));
        }
        resume.put("updateDate", System.currentTimeMillis());
        return Reply.okMsg("保存成功");
    }

    /** resId, jobSeeking1-3, jobFunction1-3, jobLocation1-3, salary, currentSalary into the resume row. */
    static Object saveCareer(Call call) {
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId"));
        if (resume == null) {
            return Reply.expired();
        }
        for (String key : new String[]{"jobSeeking1", "jobSeeking2", "jobSeeking3", "jobFunction1", "jobFunction2",
                "jobFunction3", "jobLocation1", "jobLocation2", "jobLocation3", "salary", "currentSalary"}) {
            if (call.has(key)) {
                resume.put(key, call.param(key));
            }
        }
        resume.put("updateDate", System.currentTimeMillis());
        return Reply.okMsg("保存成功");
    }

    /**
     * One field (sent under the name given, kept under the resume's name for it) of the resume of resId,
     * or a refresh (the field "resId" itself): updateDate becomes now. No resume: 520 or 500 (expiredHandled).
     */
    static Object resumeSave(Call call, boolean expiredHandled, String field) {
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId"));
        if (resume == null) {
            return expiredHandled ? Reply.expired() : Reply.fail(Reply.expired().get("msg").toString());
        }
        if (!"resId".equals(field)) {
            resume.put("SelfDescription".equals(field) ? "selfDescription" : field, call.param(field));
        }
        resume.put("updateDate", System.currentTimeMillis());
        return Reply.okMsg("保存成功");
    }

    /**
     * base/save, base/update and base/del of one kind of resume item: save and update take myUserId and the
     * fields and answer data {id}; del takes id (520 when its owner's account is gone, as the editors expect).
     */
    static void item(Routes routes, String base, String table, String... fields) {
        routes.on(base + "/save", call -> saveItem(call, table, null, fields));
        routes.on(base + "/update", call -> saveItem(call, table, call.store.find(table, "id", call.param("id")), fields));
        routes.on(base + "/del", call -> {
            Map<String, Object> row = call.store.find(table, "id", call.param("id"));
            if (row == null) {
                return Reply.fail("该记录不存在");
            }
            if (call.store.find("users", "userId", row.get("myUserId")) == null) {
                return Reply.expired();
            }
            call.store.table(table).remove(row);
            touch(call.store, row.get("myUserId"));
            return Reply.okMsg("删除成功");
        });
    }

    static Object saveItem(Call call, String table, Map<String, Object> row, String... fields) {
        String userId = call.param("myUserId");
        if (call.store.find("users", "userId", userId) == null) {
            return Reply.fail(Reply.expired().get("msg").toString());
        }
        if (row == null) {
            if (call.has("id") && !call.param("id").isEmpty()) {
                return Reply.fail("该记录不存在");
            }
            row = call.store.insert(table, Reply.map("id", call.store.nextId(table, "id"), "myUserId", userId));
        }
        for (String field : fields) {
            row.put(field, call.param(field));
        }
        touch(call.store, userId);
        return Reply.ok(Reply.map("id", row.get("id")));
    }

    static void touch(Store store, Object myUserId) {
        Map<String, Object> resume = store.find("resumes", "myUserId", myUserId);
        if (resume != null) {
            resume.put("updateDate", System.currentTimeMillis());
        }
    }

    /** The head photo (file part uploadFile) of userId: users.imageUrl and the resume's photoName; HeadBean. */
    static Object uploadHead(Call call) {
        Map<String, Object> user = call.store.find("users", "userId", call.param("userId"));
        Call.Upload upload = call.file("uploadFile");
        if (user == null || upload == null) {
            return Reply.fail("上传失败");
        }
        String url = call.store.saveFile(upload.fileName, upload.contentType, upload.bytes);
        user.put("imageUrl", url);
        Map<String, Object> resume = call.store.find("resumes", "myUserId", user.get("userId"));
        if (resume != null) {
            resume.put("photoName", url);
        }
        return Reply.ok(Reply.map("urlImge", url, "absolutePath", url));
    }

    /** Style photos (file parts uploadFile, uploadFile0 ...) of userId, at most 8 kept; StyleImgBean (date[]). */
    static Object uploadStyle(Call call) {
        String userId = call.param("userId");
        if (call.store.find("users", "userId", userId) == null) {
            return Reply.fail(Reply.expired().get("msg").toString());
        }
        List<Call.Upload> uploads = new ArrayList<>(call.files("uploadFile"));
        for (int i = 0; i < 8; i++) {
            uploads.addAll(call.files("uploadFile" + i));
        }
        if (uploads.isEmpty() || call.store.findAll("stylePhotos", "myUserId", userId).size() + uploads.size() > 8) {
            return Reply.fail("个人风采最多上传8张图片");
        }
        List<Object> saved = new ArrayList<>();
        for (Call.Upload upload : uploads) {
            String url = call.store.saveFile(upload.fileName, upload.contentType, upload.bytes);
            saved.add(call.store.insert("stylePhotos", Reply.map("id", call.store.nextId("stylePhotos", "id"),
                    "myUserId", userId, "photo", url, "photoMax", url, "photoMin", url, "createDate", System.currentTimeMillis())));
        }
        Map<String, Object> reply = Reply.okMsg("上传成功");
        reply.put("date", saved);
        return reply;
    }

    /** PerResumeBean: data {percentageCh, resumeStatus, beingConsumed[] (paid packages in force: payPackage.packageName)}. */
    static Object percentage(Call call) {
        Map<String, Object> resume = call.store.find("resumes", "myUserId", call.param("myUserId"));
        if (resume == null) {
            return Reply.expired();
        }
        List<Object> consumed = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map<String, Object> order : call.store.findAll("orders", "myUserId", resume.get("myUserId"))) {
            if (CompanyRoutes.number(order.get("state")) == 1 && CompanyRoutes.time(order.get("beginDate")) <= now
                    && now < CompanyRoutes.time(order.get("endDate"))) {
                consumed.add(Reply.map("payPackage", Reply.map("packageName", order.get("packageName"))));
            }
        }
        return Reply.ok(Reply.map("percentageCh", percent(call.store, resume),
                "resumeStatus", String.valueOf(CompanyRoutes.number(resume.get("resumeStatus"))), "beingConsumed", consumed));
    }

    /**
     * Completeness in %: base info 20, job intention 15, work 15, education 15, self-description 10, then
     * 5 each for projects, training, language, tags and style photos.
     */
    static int percent(Store store, Map<String, Object> resume) {
        Object userId = resume.get("myUserId");
        int percent = 0;
        percent += filled(resume, "perName", "mobileNum", "email", "birthday") ? 20 : 0;
        percent += filled(resume, "jobLocation1", "jobSeeking1") ? 15 : 0;
        percent += store.findAll("workExps", "myUserId", userId).isEmpty() ? 0 : 15;
        percent += store.findAll("educations", "myUserId", userId).isEmpty() ? 0 : 15;
        percent += filled(resume, "selfDescription") ? 10 : 0;
        percent += store.findAll("projects", "myUserId", userId).isEmpty() ? 0 : 5;
        percent += store.findAll("trainings", "myUserId", userId).isEmpty() ? 0 : 5;
        percent += filled(resume, "engLevel") ? 5 : 0;
        percent += filled(resume, "otherSkills") ? 5 : 0;
        percent += store.findAll("stylePhotos", "myUserId", userId).isEmpty() ? 0 : 5;
        return percent;
    }

    /** Whether companies may see the phone number: 0 yes, 1 no (also when never set). */
    static long relationFlag(Map<String, Object> resume) {
        return text(resume.get("relationFlag")).isEmpty() ? 1 : CompanyRoutes.number(resume.get("relationFlag"));
    }

    static boolean filled(Map<String, Object> row, String... fields) {
        for (String field : fields) {
            if (text(row.get(field)).isEmpty() || "0".equals(text(row.get(field)))) {
                return false;
            }
        }
        return true;
    }

    static String text(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }

    static String city(Store store, Object cityId) {
        Map<String, Object> city = text(cityId).isEmpty() ? null : store.find("cities", "cityId", cityId);
        return city == null ? "" : text(city.get("cityName"));
    }

    /**
     * The resume as ResumeBean.DataBean (and the company side's resume) reads it: the row's fields with
     * numbers as numbers, the names of its codes (sexName, degreeScript, currentSalaryName, engLevelName,
     * jobLocationName "a+b", locationName, hometownName), age, pointList and the item lists.
     */
    static Map<String, Object> view(Store store, Map<String, Object> resume) {
        Object userId = resume.get("myUserId");
        Map<String, Object> view = Reply.map();
        for (String key : new String[]{"perName", "birthday", "workedYear", "location", "hometown", "mobileNum", "email",
                "imNum", "jobSeeking1", "jobSeeking2", "jobSeeking3", "jobLocation1", "jobLocation2", "jobLocation3",
                "salary", "engLevel", "selfDescription", "otherSkills", "photoName"}) {
            view.put(key, text(resume.get(key)));
        }
        for (String key : new String[]{"resId", "myUserId", "sex", "degreeId", "currentSalary", "jobFunction1",
                "jobFunction2", "jobFunction3", "resumeStatus"}) {
            view.put(key, CompanyRoutes.number(resume.get(key)));
        }
        view.put("relationFlag", relationFlag(resume));
        String status = text(resume.get("jobStatus"));
        view.put("jobStatus", CompanyRoutes.name(STATUSES, status).isEmpty() ? status : CompanyRoutes.name(STATUSES, status));
        view.put("sexName", CompanyRoutes.name(SEXES, view.get("sex")));
        view.put("degreeScript", CompanyRoutes.name(CompanyRoutes.DEGREES, view.get("degreeId")));
        view.put("currentSalaryName", CompanyRoutes.name(SALARIES, view.get("currentSalary")));
        view.put("engLevelName", CompanyRoutes.name(ENGLISH, view.get("engLevel")));
        view.put("locationName", city(store, resume.get("location")));
        view.put("hometownName", city(store, resume.get("hometown")));
        List<String> places = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> city = text(resume.get("jobLocation" + i)).isEmpty() ? null
                    : store.find("cities", "cityId", resume.get("jobLocation" + i));
            if (city != null) {
                places.add(text(city.get("cityName")));
                view.put("jobLocationParent" + i, text(city.get("supId")));
            }
        }
        view.put("jobLocationName", String.join("+", places));
        int age = 0;
        if (text(resume.get("birthday")).length() >= 4) {
            age = Calendar.getInstance().get(Calendar.YEAR) - (int) CompanyRoutes.number(text(resume.get("birthday")).substring(0, 4));
        }
        view.put("age", age);
        view.put("updateDate", CompanyRoutes.time(resume.get("updateDate")));
        List<Object> points = new ArrayList<>();
        for (String point : text(resume.get("otherSkills")).split(" ")) {
            if (!point.isEmpty()) {
                points.add(point);
            }
        }
        view.put("pointList", points);
        List<Object> works = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("workExps", "myUserId", userId)) {
            Map<String, Object> work = Reply.map();
            work.putAll(row);
            work.put("jobFunctionIdName", row.get("otherPosition"));
            works.add(work);
        }
        view.put("workExpList", works);
        List<Object> educations = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("educations", "myUserId", userId)) {
            Map<String, Object> education = Reply.map();
            education.putAll(row);
            education.put("degreeId", CompanyRoutes.number(row.get("degreeId")));
            education.put("degreeName", CompanyRoutes.name(CompanyRoutes.DEGREES, row.get("degreeId")));
            educations.add(education);
        }
        view.put("educationList", educations);
        view.put("projectList", new ArrayList<Object>(store.findAll("projects", "myUserId", userId)));
        view.put("trainingList", new ArrayList<Object>(store.findAll("trainings", "myUserId", userId)));
        view.put("stylePhotoList", new ArrayList<Object>(store.findAll("stylePhotos", "myUserId", userId)));
        return view;
    }
}
