package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Person messages and pay: message/ (interview invitations, who viewed my resume, system notices and their
 * unread marks), my/setting/ (feedback), update/ (the version check and the file it names) and my/pay/
 * (value-added packages, orders). Filled by the messages part.
 * Tables: invitations (id, memId, posId, resId, inviteDate ms, content: the company's text with time, place
 * and contact, readFlag 0 unread / 1 read) and resumeViews (id, memId, resId, viewDate ms, readFlag): what
 * companies did, written through invite() / viewed() by the company's routes; notices (title, imgPath,
 * createDate ms); feedbacks (id, myUserId, voteEmail, voteMessage, createTime ms); appVersion (one row:
 * versionCode, updateLog, forceUpdate "1"/"0", apkUrl; a test raises versionCode); resumePackages (id, packageId,
 * packageName, displayName, price, day, type: the id the app orders it by, payGroup 11 highlight / 12 top /
 * 13 both); orders (outTradeNo, myUserId or memId, packageId, packageName, price, day, payGroup, createDate
 * ms, state 0 unpaid / 1 paid, beginDate, endDate ms). An order is paid only when Alipay's notification
 * (/pay/alipay/notify, the notify_url of the order string) says so: no part of the app calls it, only a test.
 * The job seeker's message screens send the resume id as myUserId, the pay screens the user id.
 */
final class MessageRoutes {

    static void register(Routes routes) {
        routes.on("/resumeapplylist", call -> Reply.page(invitations(call), call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        routes.on("/resumeapplyunreadcount", call -> Reply.ok(unread(invitations(call))));
        routes.on("/updateResumeApplyUnreadStatusById", call -> markRead(call, "invitations", "pubId"));
        routes.on("/resumeviewlist", call -> Reply.page(views(call), call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        routes.on("/resumeviewunreadcount", call -> Reply.ok(unread(views(call))));
        routes.on("/updateResumeViewUnreadStatusById", call -> markRead(call, "resumeViews", "viewId"));
        routes.on("/getappnotice", call -> Reply.page(call.store.table("notices"), call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        routes.on("/helpRecord", MessageRoutes::feedback);
        routes.on("/app_version.jsp", call -> {
            Map<String, Object> reply = Reply.ok();
            reply.putAll(call.store.table("appVersion").get(0));
            return reply;
        });
        routes.on("/user/order/package", MessageRoutes::packages);
        routes.on("/user/order/info", call -> {
            Map<String, Object> order = order(call, call.param("myUserId"), call.param("typeId"));
            return order == null ? Reply.expired() : Reply.ok(alipayOrder(order));
        });
        routes.on("/user/order/weixin/pay", call -> {
            Map<String, Object> order = order(call, call.param("userId"), call.param("packageId"));
            return order == null ? Reply.expired() : Reply.ok(Reply.map("appid", "standin-appid", "partnerid", "standin-partner",
                    "prepayid", "prepay" + order.get("outTradeNo"), "noncestr", "standin", "timestamp",
                    String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "standin",
                    "out_trade_no", order.get("outTradeNo")));
        });
        routes.on("/user/order/list", MessageRoutes::orders);
        routes.on("/pay/orderquery", call -> {
            Map<String, Object> order = call.store.find("orders", "outTradeNo", call.param("out_trade_no").trim());
            if (order == null || CompanyRoutes.number(order.get("state")) != 1) {
                return Reply.fail("订单未支付");
            }
            return Reply.ok(Reply.map("attach", order.get("packageName"), "out_trade_no", order.get("outTradeNo"),
                    "total_fee", String.valueOf(order.get("price"))));
        });
        routes.on("/pay/alipay/notify", MessageRoutes::alipayNotify);
    }

    /** A company invites resume resId to an interview for position posId (the company's invite route calls it). */
    static Map<String, Object> invite(Store store, Object memId, Object posId, Object resId, String content) {
        return store.insert("invitations", Reply.map("id", store.nextId("invitations", "id"), "memId", memId, "posId", posId,
                "resId", resId, "inviteDate", System.currentTimeMillis(), "content", content, "readFlag", 0L));
    }

    /** A company opened resume resId (the company's resume view routes call it): one row a company, the last view. */
    static Map<String, Object> viewed(Store store, Object memId, Object resId) {
        for (Map<String, Object> row : store.findAll("resumeViews", "resId", resId)) {
            if (String.valueOf(memId).equals(String.valueOf(row.get("memId")))) {
                row.put("viewDate", System.currentTimeMillis());
                row.put("readFlag", 0L);
                return row;
            }
        }
        return store.insert("resumeViews", Reply.map("id", store.nextId("resumeViews", "id"), "memId", memId, "resId", resId,
                "viewDate", System.currentTimeMillis(), "readFlag", 0L));
    }

    /** The rows of table for resume myUserId, newest (dateField) first. */
    static List<Map<String, Object>> ofResume(Call call, String table, String dateField) {
        List<Map<String, Object>> rows = new ArrayList<>(call.store.findAll(table, "resId", call.param("myUserId").trim()));
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.time(row.get(dateField))).reversed());
        return rows;
    }

    /** AnAuditionRequestListBean rows: id, posName, memId, memName, operateDate ms, memMemo, unread (0 unread, 1 read). */
    static List<Object> invitations(Call call) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : ofResume(call, "invitations", "inviteDate")) {
            Map<String, Object> position = call.store.find("positions", "posId", row.get("posId"));
            Map<String, Object> company = call.store.find("companies", "memId", row.get("memId"));
            items.add(Reply.map("id", row.get("id"), "posName", position == null ? "" : position.get("posName"),
                    "memId", row.get("memId"), "memName", company == null ? "" : company.get("memName"),
                    "operateDate", CompanyRoutes.time(row.get("inviteDate")), "memMemo", row.get("content"),
                    "unread", CompanyRoutes.number(row.get("readFlag"))));
        }
        return items;
    }

    /** ReadMyListBean rows: id, memId, memName, operateDate (ms as text), unread. */
    static List<Object> views(Call call) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : ofResume(call, "resumeViews", "viewDate")) {
            Map<String, Object> company = call.store.find("companies", "memId", row.get("memId"));
            items.add(Reply.map("id", row.get("id"), "memId", String.valueOf(row.get("memId")),
                    "memName", company == null ? "" : company.get("memName"),
                    "operateDate", String.valueOf(CompanyRoutes.time(row.get("viewDate"))),
                    "unread", CompanyRoutes.number(row.get("readFlag"))));
        }
        return items;
    }

    static int unread(List<Object> items) {
        int count = 0;
        for (Object item : items) {
            if (CompanyRoutes.number(((Map<?, ?>) item).get("unread")) == 0) {
                count++;
            }
        }
        return count;
    }

    /** Marks row idParam of table read, when it belongs to resume myUserId. */
    static Object markRead(Call call, String table, String idParam) {
        Map<String, Object> row = call.store.find(table, "id", call.param(idParam).trim());
        if (row == null || !String.valueOf(row.get("resId")).equals(call.param("myUserId").trim())) {
            return Reply.fail("该消息不存在");
        }
        row.put("readFlag", 1L);
        return Reply.ok();
    }

    /** myUserId, voteEmail, voteMessage (my/setting/view/AdviceActivity). */
    static Object feedback(Call call) {
        String message = call.param("voteMessage").trim();
        if (message.isEmpty()) {
            return Reply.fail("请输入您的意见或建议");
        }
        call.store.insert("feedbacks", Reply.map("id", call.store.nextId("feedbacks", "id"), "myUserId", call.param("myUserId"),
                "voteEmail", call.param("voteEmail").trim(), "voteMessage", message, "createTime", System.currentTimeMillis()));
        return Reply.okMsg("提交成功，感谢您的反馈");
    }

    /** PackageBean: data.payPackageList11 / 12 / 13, the packages of each group. */
    static Object packages(Call call) {
        Map<String, Object> data = Reply.map();
        for (String group : new String[]{"11", "12", "13"}) {
            data.put("payPackageList" + group, call.store.findAll("resumePackages", "payGroup", group));
        }
        return Reply.ok(data);
    }

    /** A new unpaid order of user userId for the package whose type is typeId; null for an unknown user. */
    static Map<String, Object> order(Call call, String userId, String typeId) {
        if (call.store.find("users", "userId", userId.trim()) == null) {
            return null;
        }
        Map<String, Object> pack = call.store.find("resumePackages", "type", typeId.trim());
        if (pack == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        return call.store.insert("orders", Reply.map("outTradeNo", "U" + now + call.store.nextId("orders", "id"),
                "id", call.store.nextId("orders", "id"), "myUserId", userId.trim(), "packageId", pack.get("packageId"),
                "packageName", pack.get("packageName"), "price", pack.get("price"), "day", pack.get("day"),
                "payGroup", pack.get("payGroup"), "createDate", now, "state", 0L));
    }

    /** The order string the Alipay SDK takes (its signature is the stand-in's). */
    static String alipayOrder(Map<String, Object> order) {
        return "partner=\"standin\"&seller_id=\"standin\"&out_trade_no=\"" + order.get("outTradeNo") + "\"&subject=\""
                + order.get("packageName") + "\"&body=\"" + order.get("packageName") + "\"&total_fee=\"" + order.get("price")
                + "\"&notify_url=\"https://www.service.example/pay/alipay/notify\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign=\"standin\"&sign_type=\"RSA\"";
    }

    /**
     * Alipay's notification (out_trade_no, trade_status): TRADE_SUCCESS pays the order; its term begins when it
     * was ordered, or when the user's last paid term of the same group ends.
     */
    static Object alipayNotify(Call call) {
        Map<String, Object> order = call.store.find("orders", "outTradeNo", call.param("out_trade_no").trim());
        if (order == null || !"TRADE_SUCCESS".equals(call.param("trade_status"))) {
            return "fail";
        }
        if (CompanyRoutes.number(order.get("state")) != 1) {
            long begin = CompanyRoutes.time(order.get("createDate"));
            for (Map<String, Object> row : call.store.table("orders")) {
                if (row != order && CompanyRoutes.number(row.get("state")) == 1 && String.valueOf(order.get("myUserId")).equals(String.valueOf(row.get("myUserId")))
                        && String.valueOf(order.get("payGroup")).equals(String.valueOf(row.get("payGroup")))) {
                    begin = Math.max(begin, CompanyRoutes.time(row.get("endDate")));
                }
            }
            order.put("state", 1L);
            order.put("beginDate", begin);
            order.put("endDate", begin + CompanyRoutes.number(order.get("day")) * 24L * 3600 * 1000);
        }
        return "success";
    }

    /** PayHistoryListBean: data.resumeOrderList, the paid orders of myUserId (dates "yyyy-MM-dd HH:mm:ss"). */
    static Object orders(Call call) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : call.store.findAll("orders", "myUserId", call.param("myUserId").trim())) {
            if (CompanyRoutes.number(row.get("state")) == 1) {
                items.add(Reply.map("createDate", date(row.get("createDate")), "beginDate", date(row.get("beginDate")),
                        "endDate", date(row.get("endDate")), "payPackage", Reply.map("packageName", row.get("packageName"))));
            }
        }
        return Reply.ok(Reply.map("resumeOrderList", items));
    }

    static String date(Object time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(CompanyRoutes.time(time)));
    }
}
