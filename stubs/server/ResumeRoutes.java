package server;

import java.util.Map;

/**
 * Person resume: the calls of my/resume (MyResumeCenterPageFragment, NewPersonResumeActivity,
 * PersonalResumeActivity2, the item editors, tags, style photos, head photo upload) and of the sign-up
 * wizard my/user/RegisterTwoActivity and RegisterThreeActivity (base and career save). Filled by the
 * resume part.
 */
final class ResumeRoutes {

    static void register(Routes routes) {
        routes.on("/user/resume/base/save", ResumeRoutes::saveBase);
        routes.on("/user/resume/career/save", ResumeRoutes::saveCareer);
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
        return Reply.okMsg("保存成功");
    }
}
