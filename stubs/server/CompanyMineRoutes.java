package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Company mine and pay: company/my/ (company info and logo, departments, consultant, account changes,
 * contract, reports, settings) and company/pay/ (packages, orders, Alipay and WeChat orders, which answer
 * unpaid). Filled by the company mine part.
 *
 * Tables (seed/company-mine.json): contracts (id, memId, memberType, beginValidDate, endValidDate ms, maxPosNum,
 * maxResumeNum, signDate, inputDate, cancelFlag, saler, salerTel, salerEmail: the membership terms and the
 * company's recruitment consultant), departments (id, memId, deptName, manager, email, deptContactTel_Z/-/_E,
 * deptContactFax_Z/-/_E; positions name them by deptId), quotaPackages (packageId, type 12 resume downloads /
 * 11 position postings, packageName, displayName, number, price, discount, discountPrice). Written: memOrders
 * (orderId, tradeNo, memId, type 1 positions / 2 resume downloads / 11 highlight / 12 top, packageId,
 * packageName, orderDesc, number, day, posId, posName, totalAmount, createDate ms, status "0" unpaid / "1" paid,
 * beginDate, endDate ms), pushConfigs (memId, deviceToken, platForm, isLogin, receiveMsgFlag).
 * An order is paid only by Alipay's notification (/mem/order/alipay/notify, the notify_url of its order string):
 * nothing in the app calls it, only a test. A paid resume package adds to the contract's maxResumeNum (the
 * downloads the company resumes part spends), a paid position package to its maxPosNum (quota); a paid
 * promotion sets the position's redFlag (highlight, 11) or upFlag (top, 12).
 * Company information: the contact e-mail of the information form is kept apart from the login e-mail
 * (memEmail; the login e-mail changes only through /mem/account/email/modify); infoView adds it and the
 * figures the app reads to CompanyRoutes.companyView.
 */
final class CompanyMineRoutes {

    /** Int fields of CompanyInfoModel the information form sends. */
    private static final String[] INT_FIELDS = {"calling", "emailShowFlag", "employeeNumber", "properity", "tELShowFlag",
            "faxShowFlag", "registerFund", "currency"};
    private static final String[] TEXT_FIELDS = {"licenceNum", "foundDate", "contactPerson", "contactTEL_Z", "contactTEL",
            "contactTEL_E", "contactFAX_Z", "contactFAX", "contactFAX_E", "address_P", "address", "homePage", "memIntroduction"};
    private static final String[] DEPT_FIELDS = {"deptName", "manager", "email", "deptContactTel_Z", "deptContactTel",
            "deptContactTel_E", "deptContactFax_Z", "deptContactFax", "deptContactFax_E"};
    /** Position states of the report filter (CommonArr.posState_value): 0 ended, 1 paused, 2 publishing, 3 all. */
    private static final String[] REPORT_STATES = {"发布结束", "暂停", "发布中"};
    /** Days of the report's publish-date filter (CommonArr.publish_value 1-6; 0 = any). */
    private static final int[] PUSH_DAYS = {0, 7, 30, 60, 90, 180, 365};

    static void register(Routes routes) {
        routes.on("/mem/info/update", CompanyMineRoutes::updateInfo);
        routes.on("/mem/info/logo/upload", CompanyMineRoutes::uploadLogo);
        routes.on("/mem/info/phone/check", CompanyMineRoutes::checkPhone);
        routes.on("/mem/info/getlinkman", call -> {
            Map<String, Object> company = company(call);
            if (company == null) {
                return Reply.fail("该企业不存在");
            }
            Map<String, Object> contract = contract(call.store, call.param("memId"));
            Map<String, Object> data = Reply.map("memID", company.get("memId"), "memName", company.get("memName"));
            if (contract != null) {
                data.putAll(contract);
            }
            return Reply.ok(data);
        });
        routes.on("/mem/account/accname/modify", call -> changeAccount(call, "accName", "oldAccName", "newAccName", "原会员名称不正确"));
        routes.on("/mem/account/email/modify", call -> changeAccount(call, "email", "oldEmail", "newEmail", "原登录邮箱不正确"));
        routes.on("/mem/account/pwd/modify", call -> changeAccount(call, "password", "oldPassword", "newPassword", "原登录密码不正确"));
        routes.on("/mem/department/list", call -> Reply.ok(call.store.findAll("departments", "memId", call.param("memId").trim())));
        routes.on("/mem/department/get/{deptId}", call -> {
            Map<String, Object> dept = call.store.find("departments", "id", call.param("deptId").trim());
            return dept == null ? Reply.fail("该部门不存在") : Reply.ok(dept);
        });
        routes.on("/mem/department/add", CompanyMineRoutes::saveDepartment);
        routes.on("/mem/department/update", CompanyMineRoutes::saveDepartment);
        routes.on("/mem/department/del", call -> {
            for (String id : call.param("deptId").split(",")) {
                call.store.table("departments").remove(call.store.find("departments", "id", id.trim()));
            }
            return Reply.okMsg("删除成功");
        });
        routes.on("/mem/pact/getstatus", CompanyMineRoutes::contractStatus);
        routes.on("/mem/pact/history", CompanyMineRoutes::contractHistory);
        routes.on("/mem/report/position", call -> report(call, false));
        routes.on("/mem/report/resume", call -> report(call, true));
        routes.on("/mem/push/config/get", CompanyMineRoutes::pushConfig);
        routes.on("/mem/push/config/set", CompanyMineRoutes::pushConfig);
        routes.on("/mem/position/resume/buy/package/list", CompanyMineRoutes::quotaPackages);
        routes.on("/mem/position/order/buy/ali/pay", call -> order(call, "11"));
        routes.on("/mem/resume/order/buy/ali/pay", call -> order(call, "12"));
        routes.on("/mem/order/ali/pay", call -> order(call, null));
        routes.on("/mem/position/order/lists", CompanyMineRoutes::orders);
        routes.on("/mem/order/alipay/notify", CompanyMineRoutes::alipayNotify);
    }

    static Map<String, Object> company(Call call) {
        return call.store.find("companies", "memId", call.param("memId").trim());
    }

    /** What CompanyRoutes.companyView adds for the app: contact e-mail, found date in ms, phone flag, resume counts. */
    static void infoView(Store store, Map<String, Object> company, Map<String, Object> view) {
        if (company.get("memEmail") != null) {
            view.put("email", company.get("memEmail"));
        }
        view.put("foundDateTime", CompanyRoutes.time(company.get("foundDate")));
        view.put("telshowFlag", CompanyRoutes.number(company.get("tELShowFlag")));
        long fresh = 0;
        List<Map<String, Object>> applications = store.findAll("applications", "memId", company.get("memId"));
        for (Map<String, Object> row : applications) {
            if (CompanyRoutes.number(row.get("applyStatus")) == 1) {
                fresh++;
            }
        }
        view.put("resumeCount", Reply.map("newAcceptCount", String.valueOf(fresh), "acceptTotalCount", String.valueOf(applications.size()),
                "downloadCount", String.valueOf(store.findAll("resumeDownloads", "memId", company.get("memId")).size()),
                "inviteCount", String.valueOf(store.findAll("invitations", "memId", company.get("memId")).size())));
    }

    /** The company information form (CompanyInfoActivity, not registering). */
    static Object updateInfo(Call call) {
        Map<String, Object> company = company(call);
        if (company == null) {
            return Reply.fail("该企业不存在");
        }
        for (String field : INT_FIELDS) {
            company.put(field, CompanyRoutes.number(call.param(field)));
        }
        for (String field : TEXT_FIELDS) {
            company.put(field, call.param(field).trim());
        }
        company.put("memEmail", call.param("email").trim());
        if (!call.param("phoneNumber").trim().isEmpty()) {
            company.put("phoneNumber", call.param("phoneNumber").trim());
        }
        company.put("updateDate", System.currentTimeMillis());
        return Reply.okMsg("保存成功");
    }

    /** ?memId= with the picture as uploadFile: CompanyHeadModel {code, msg, urlImge}. */
    static Object uploadLogo(Call call) {
        Map<String, Object> company = company(call);
        Call.Upload upload = call.file("uploadFile");
        if (company == null || upload == null) {
            return Reply.fail("上传失败");
        }
        String url = call.store.saveFile(upload.fileName, upload.contentType, upload.bytes);
        company.put("memLogo", url);
        company.put("logoUpdateDate", System.currentTimeMillis());
        Map<String, Object> reply = Reply.okMsg("上传成功");
        reply.put("urlImge", url);
        return reply;
    }

    /** memId, phoneNumber, verifyCode (the code /common/code sent there): the company's mobile. */
    static Object checkPhone(Call call) {
        Map<String, Object> company = company(call);
        if (company == null) {
            return Reply.fail("该企业不存在");
        }
        if (!AuthRoutes.takeSmsCode(call.store, call.param("phoneNumber").trim(), call.param("verifyCode").trim())) {
            return Reply.fail("验证码错误");
        }
        company.put("phoneNumber", call.param("phoneNumber").trim());
        return Reply.okMsg("验证成功");
    }

    /** memId, the old value and the new one of a login field (account name, e-mail, password). */
    static Object changeAccount(Call call, String field, String oldParam, String newParam, String wrongOld) {
        Map<String, Object> company = company(call);
        if (company == null) {
            return Reply.fail("该企业不存在");
        }
        String old = call.param(oldParam).trim();
        String value = call.param(newParam).trim();
        boolean same = "email".equals(field) ? old.equalsIgnoreCase(String.valueOf(company.get(field))) : old.equals(company.get(field));
        if (!same) {
            return Reply.fail(wrongOld);
        }
        Map<String, Object> other = call.store.find("companies", field, value);
        if (!"password".equals(field) && other != null && other != company) {
            return Reply.fail("accName".equals(field) ? "该登录帐号已被注册" : "该邮箱已被使用");
        }
        company.put(field, "email".equals(field) ? value.toLowerCase() : value);
        return Reply.okMsg("修改成功");
    }

    /** memId, the department fields, and id when updating. */
    static Object saveDepartment(Call call) {
        if (company(call) == null) {
            return Reply.fail("该企业不存在");
        }
        if (call.param("deptName").trim().isEmpty()) {
            return Reply.fail("部门名称不能为空");
        }
        Map<String, Object> dept;
        if (call.path.endsWith("/update")) {
            dept = call.store.find("departments", "id", call.param("id").trim());
            if (dept == null || !call.param("memId").trim().equals(String.valueOf(dept.get("memId")))) {
                return Reply.fail("该部门不存在");
            }
        } else {
            dept = call.store.insert("departments", Reply.map("id", call.store.nextId("departments", "id"),
                    "memId", CompanyRoutes.number(call.param("memId")), "deptFlag", 1L));
        }
        for (String field : DEPT_FIELDS) {
            dept.put(field, call.param(field).trim());
        }
        dept.put("updatedate", System.currentTimeMillis());
        return Reply.okMsg("保存成功");
    }

    /** The company's contract in force now, or null. */
    static Map<String, Object> contract(Store store, String memId) {
        long now = System.currentTimeMillis();
        for (Map<String, Object> row : store.findAll("contracts", "memId", memId.trim())) {
            if (CompanyRoutes.time(row.get("beginValidDate")) <= now && now <= CompanyRoutes.time(row.get("endValidDate"))) {
                return row;
            }
        }
        return null;
    }

    /** The paid, still valid orders of memId of a type (1 positions, 2 resume downloads). */
    static long bought(Store store, Object memId, int type) {
        long count = 0;
        long now = System.currentTimeMillis();
        for (Map<String, Object> order : store.findAll("memOrders", "memId", memId)) {
            if (CompanyRoutes.number(order.get("type")) == type && "1".equals(order.get("status"))
                    && CompanyRoutes.time(order.get("endDate")) >= now) {
                count += CompanyRoutes.number(order.get("number"));
            }
        }
        return count;
    }

    /** Position quota and resume downloads (done, left), each the contract's plus what was bought, of a company. */
    static long[] quota(Store store, Map<String, Object> company, Map<String, Object> contract) {
        long maxPos = (contract == null ? 0 : CompanyRoutes.number(contract.get("maxPosNum"))) + bought(store, company.get("memId"), 1);
        long usedPos = 0;
        for (Map<String, Object> row : store.findAll("positions", "memId", company.get("memId"))) {
            if ("2".equals(String.valueOf(row.get("posState")))) {
                usedPos++;
            }
        }
        long maxResume = (contract == null ? 0 : CompanyRoutes.number(contract.get("maxResumeNum"))) + bought(store, company.get("memId"), 2);
        long viewed = store.findAll("resumeDownloads", "memId", company.get("memId")).size();
        return new long[]{maxPos, usedPos, viewed, Math.max(0, maxResume - viewed)};
    }

    static String percent(long part, long whole) {
        return String.valueOf(whole <= 0 ? 0 : Math.min(100, part * 100 / whole));
    }

    /** ?memId=: ContractModel, the contract in force and what of it is used. */
    static Object contractStatus(Call call) {
        Map<String, Object> company = company(call);
        Map<String, Object> contract = company == null ? null : contract(call.store, call.param("memId"));
        if (contract == null) {
            return Reply.okMsg("暂无合同");
        }
        CompanyRoutes.expire(call.store);
        long[] quota = quota(call.store, company, contract);
        long begin = CompanyRoutes.time(contract.get("beginValidDate"));
        long end = CompanyRoutes.time(contract.get("endValidDate"));
        long now = System.currentTimeMillis();
        long totalDays = Math.max(1, (end - begin) / CompanyRoutes.DAY);
        long remainDays = Math.max(0, (end - now) / CompanyRoutes.DAY);
        return Reply.ok(Reply.map("memId", company.get("memId"), "totalPos", quota[0], "remainPos", Math.max(0, quota[0] - quota[1]),
                "percentPos", percent(quota[1], quota[0]), "storeResume", quota[2] + quota[3], "remainView", quota[3],
                "percentView", percent(quota[2], quota[2] + quota[3]), "remainDays", remainDays,
                "percentDays", percent(totalDays - remainDays, totalDays), "saler", contract.get("saler"),
                "salerTel", contract.get("salerTel"), "salerEmail", contract.get("salerEmail")));
    }

    /** memId, pageNo, pageSize: ContractHistoryModel data {list, totalPages ...}, newest first. */
    static Object contractHistory(Call call) {
        List<Map<String, Object>> rows = new ArrayList<>(call.store.findAll("contracts", "memId", call.param("memId").trim()));
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.time(row.get("beginValidDate"))).reversed());
        int size = Math.max(1, call.intParam("pageSize", 10));
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) {
            Map<String, Object> row = rows.get(i);
            long end = CompanyRoutes.time(row.get("endValidDate"));
            Map<String, Object> item = Reply.map("memID", row.get("memId"), "maxPosNum_Name", row.get("maxPosNum") + " 个",
                    "maxResumeNum_Name", row.get("maxResumeNum") + " 份");
            item.putAll(row);
            item.put("beginValidDate", String.valueOf(CompanyRoutes.time(row.get("beginValidDate"))));
            item.put("endValidDate", String.valueOf(end));
            item.put("memberType", end < System.currentTimeMillis() ? -1L : row.get("memberType"));
            list.add(item);
        }
        return Reply.ok(Reply.map("list", list, "totalPages", (rows.size() + size - 1) / size, "pageNo", pageNo,
                "pageSize", size, "totalSize", rows.size()));
    }

    /**
     * memId, pageNo, pageSize, pushDate, deptId (and posState for positions): one MemPosCountModel a position
     * of the company, from what happened on the server: its views (hitCounter), the applications it received
     * (sendNumber = receiveNumber), those the company opened (viewedNumber) and its invitations. The position
     * report filters positions by publish date, the resume report applications by their date.
     */
    static Object report(Call call, boolean resumes) {
        CompanyRoutes.expire(call.store);
        int days = PUSH_DAYS[Math.max(0, Math.min(PUSH_DAYS.length - 1, call.intParam("pushDate", 0)))];
        long since = days == 0 ? 0 : System.currentTimeMillis() - days * CompanyRoutes.DAY;
        String state = call.param("posState").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> position : call.store.findAll("positions", "memId", call.param("memId").trim())) {
            int code = reportState(position.get("posState"));
            boolean stateOk = state.isEmpty() || "3".equals(state) || state.equals(String.valueOf(code));
            boolean deptOk = call.param("deptId").trim().isEmpty() || call.param("deptId").trim().equals(String.valueOf(position.get("deptId")));
            if (!stateOk || !deptOk || (!resumes && CompanyRoutes.time(position.get("postDate")) < since)) {
                continue;
            }
            long received = 0;
            long viewed = 0;
            for (Map<String, Object> application : call.store.findAll("applications", "posId", position.get("posId"))) {
                if (CompanyRoutes.time(application.get("applyDate")) >= (resumes ? since : 0)) {
                    received++;
                    if (CompanyRoutes.number(application.get("applyStatus")) >= 2) {
                        viewed++;
                    }
                }
            }
            Map<String, Object> view = CompanyRoutes.positionView(call.store, position);
            rows.add(Reply.map("memId", String.valueOf(position.get("memId")), "posId", String.valueOf(position.get("posId")),
                    "posName", position.get("posName"), "posState", String.valueOf(code), "posStateName", REPORT_STATES[code],
                    "deptId", String.valueOf(position.get("deptId")), "deptName", view.get("deptName"),
                    "jobLocation", String.valueOf(position.get("jobLocation")), "jobLocationName", view.get("jobLocationName"),
                    "hitCounter", String.valueOf(CompanyRoutes.number(position.get("hitCounter"))),
                    "sendNumber", String.valueOf(received), "receiveNumber", String.valueOf(received),
                    "viewedNumber", String.valueOf(viewed),
                    "inviteNumber", String.valueOf(call.store.findAll("invitations", "posId", position.get("posId")).size()),
                    "beginDate", String.valueOf(CompanyRoutes.time(position.get("postDate"))),
                    "endDate", String.valueOf(CompanyRoutes.time(position.get("endValidDate")))));
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> Long.parseLong((String) row.get("beginDate"))).reversed());
        return Reply.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }

    /** A position's state as the report names it: 2 publishing, 1 paused (shielded), 0 ended (out of date, deleted). */
    static int reportState(Object posState) {
        String state = String.valueOf(posState);
        return "2".equals(state) ? 2 : "1".equals(state) ? 1 : 0;
    }

    /** memId, deviceToken, platForm (receiveMsgFlag, isLogin when setting): CompanyMsgInfoModel. */
    static Object pushConfig(Call call) {
        if (company(call) == null) {
            return Reply.fail("该企业不存在");
        }
        Map<String, Object> config = call.store.find("pushConfigs", "memId", call.param("memId").trim());
        if (config == null) {
            config = call.store.insert("pushConfigs", Reply.map("memId", CompanyRoutes.number(call.param("memId")),
                    "receiveMsgFlag", 1L, "systemMsgFlag", 1L, "isLogin", 0L));
        }
        config.put("deviceToken", call.param("deviceToken"));
        config.put("platForm", (long) call.intParam("platForm", 1));
        if (call.path.endsWith("/set")) {
            config.put("receiveMsgFlag", (long) call.intParam("receiveMsgFlag", 1));
            config.put("isLogin", (long) call.intParam("isLogin", 0));
        }
        return Reply.ok(config);
    }

    /** memId, type (11 positions, 12 resume downloads): PackageBean, the quota and the packages. */
    static Object quotaPackages(Call call) {
        Map<String, Object> company = company(call);
        if (company == null) {
            return Reply.fail("该企业不存在");
        }
        long[] quota = quota(call.store, company, contract(call.store, call.param("memId")));
        String remark = "12".equals(call.param("type").trim()) ? "简历下载数购买后立即生效，有效期一年" : "职位发布数购买后立即生效，有效期一年";
        return Reply.ok(Reply.map("maxPosNum", quota[0], "usedNum", quota[1], "canUseNum", Math.max(0, quota[0] - quota[1]),
                "maxResumeNum", quota[2] + quota[3], "viewedResumeNum", quota[2], "canViewResumeNum", quota[3],
                "remark", remark, "packageList", call.store.findAll("quotaPackages", "type", call.param("type").trim())));
    }

    /**
     * memId, packageId (posId for a promotion): a new unpaid order, answered with the Alipay order string.
     * quotaType 11/12: a position or resume quota package; null: a promotion package of positionPackages.
     */
    static Object order(Call call, String quotaType) {
        Map<String, Object> company = company(call);
        if (company == null) {
            return Reply.expired();
        }
        Map<String, Object> pack = null;
        for (Map<String, Object> row : call.store.table(quotaType == null ? "positionPackages" : "quotaPackages")) {
            if (call.param("packageId").trim().equals(String.valueOf(row.get("packageId")))
                    && (quotaType == null || quotaType.equals(String.valueOf(row.get("type"))))) {
                pack = row;
            }
        }
        if (pack == null) {
            return Reply.fail("该套餐不存在");
        }
        Map<String, Object> position = null;
        if (quotaType == null) {
            position = call.store.find("positions", "posId", call.param("posId").trim());
            if (position == null || !String.valueOf(position.get("memId")).equals(String.valueOf(company.get("memId")))) {
                return Reply.fail("该职位不存在");
            }
        }
        long now = System.currentTimeMillis();
        long id = call.store.nextId("memOrders", "orderId");
        Map<String, Object> order = call.store.insert("memOrders", Reply.map("orderId", id, "tradeNo", "M" + now + id,
                "memId", company.get("memId"), "memName", company.get("memName"),
                "type", quotaType == null ? CompanyRoutes.number(pack.get("type")) : "11".equals(quotaType) ? 1L : 2L,
                "packageId", pack.get("packageId"), "packageName", pack.get("packageName"),
                "orderDesc", pack.get("packageName"), "number", CompanyRoutes.number(pack.get("number")),
                "day", quotaType == null ? CompanyRoutes.number(pack.get("day")) : 365L,
                "posId", position == null ? null : position.get("posId"), "posName", position == null ? null : position.get("posName"),
                "totalAmount", String.valueOf(pack.get(quotaType == null ? "price" : "discountPrice")), "payType", "alipay",
                "createDate", now, "status", "0", "beginDate", now, "endDate", 0L));
        return Reply.ok("partner=\"standin\"&seller_id=\"standin\"&out_trade_no=\"" + order.get("tradeNo") + "\"&subject=\""
                + order.get("packageName") + "\"&body=\"" + order.get("packageName") + "\"&total_fee=\"" + order.get("totalAmount")
                + "\"&notify_url=\"https://app.jobsite.example/mem/order/alipay/notify\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign=\"standin\"&sign_type=\"RSA\"");
    }

    /** memId, pageNo, pageSize, type: BuyRecordBean rows, newest first; validFlag 1 only for a paid order in its term. */
    static Object orders(Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map<String, Object> order : call.store.findAll("memOrders", "memId", call.param("memId").trim())) {
            if (call.param("type").trim().isEmpty() || call.param("type").trim().equals(String.valueOf(order.get("type")))) {
                Map<String, Object> row = new LinkedHashMap<>(order);
                row.put("validFlag", "1".equals(order.get("status")) && CompanyRoutes.time(order.get("endDate")) >= now ? 1L : 0L);
                row.put("buyNum", String.valueOf(order.get("number")));
                row.put("createDate", String.valueOf(order.get("createDate")));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.number(row.get("orderId"))).reversed());
        return Reply.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }

    /** Alipay's notification (out_trade_no, trade_status): TRADE_SUCCESS pays the order; its term starts now. */
    static Object alipayNotify(Call call) {
        Map<String, Object> order = call.store.find("memOrders", "tradeNo", call.param("out_trade_no").trim());
        if (order == null || !"TRADE_SUCCESS".equals(call.param("trade_status"))) {
            return "fail";
        }
        if (!"1".equals(order.get("status"))) {
            long now = System.currentTimeMillis();
            order.put("status", "1");
            order.put("beginDate", now);
            order.put("endDate", now + CompanyRoutes.number(order.get("day")) * CompanyRoutes.DAY);
            long type = CompanyRoutes.number(order.get("type"));
            if (type == 11 || type == 12) {
                Map<String, Object> position = call.store.find("positions", "posId", order.get("posId"));
                position.put(type == 11 ? "redFlag" : "upFlag", 1L);
            }
        }
        return "success";
    }
}
