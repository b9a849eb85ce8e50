package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Person messages and pay: message/ (interview invitations and their unread marks), my/setting/ (privacy,
 * feedback, push settings, about pages), update/ (the version check) and my/pay/ (value-added packages,
 * orders). Filled by the messages part.
 * The messages tab (written by the start part while the messages part had not begun): "who viewed me"
 * and the interview invitations are the job seeker's applications (JobRoutes' table applications) that
 * a company viewed (viewDate) or invited to an interview (inviteDate, inviteContent); a tap marks one
 * read (viewRead / inviteRead = 1). The job seeker's screens send the resume id as myUserId. System
 * notices (table notices: title, imgPath, createDate ms) serve both sides' notice lists.
 */
final class MessageRoutes {

    static void register(Routes routes) {
        routes.on("/resumeapplylist", call -> Reply.page(invitations(call), call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        routes.on("/resumeapplyunreadcount", call -> Reply.ok(unread(invitations(call))));
        routes.on("/updateResumeApplyUnreadStatusById", call -> markRead(call, "pubId", "inviteRead"));
        routes.on("/resumeviewlist", call -> Reply.page(views(call), call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        routes.on("/resumeviewunreadcount", call -> Reply.ok(unread(views(call))));
        routes.on("/updateResumeViewUnreadStatusById", call -> markRead(call, "viewId", "viewRead"));
        routes.on("/getappnotice", call -> Reply.page(call.store.table("notices"), call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
    }

    /** The applications of resume myUserId that have the given date, newest first. */
    static List<Map<String, Object>> applications(Call call, String dateField) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : call.store.findAll("applications", "resId", call.param("myUserId").trim())) {
            if (CompanyRoutes.time(row.get(dateField)) > 0) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> CompanyRoutes.time(row.get(dateField))).reversed());
        return rows;
    }

    /** AnAuditionRequestListBean rows: id, posName, memId, memName, operateDate, memMemo, unread. */
    static List<Object> invitations(Call call) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : applications(call, "inviteDate")) {
            Map<String, Object> position = call.store.find("positions", "posId", row.get("posId"));
            Map<String, Object> company = call.store.find("companies", "memId", row.get("memId"));
            items.add(Reply.map("id", row.get("id"), "posName", position == null ? "" : position.get("posName"),
                    "memId", row.get("memId"), "memName", company == null ? "" : company.get("memName"),
                    "operateDate", CompanyRoutes.time(row.get("inviteDate")), "memMemo", row.get("inviteContent"),
                    "unread", CompanyRoutes.number(row.get("inviteRead"))));
        }
        return items;
    }

    /** ReadMyListBean rows: id, memId, memName, operateDate (ms text), unread. */
    static List<Object> views(Call call) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : applications(call, "viewDate")) {
            Map<String, Object> company = call.store.find("companies", "memId", row.get("memId"));
            items.add(Reply.map("id", row.get("id"), "memId", String.valueOf(row.get("memId")),
                    "memName", company == null ? "" : company.get("memName"),
                    "operateDate", String.valueOf(CompanyRoutes.time(row.get("viewDate"))),
                    "unread", CompanyRoutes.number(row.get("viewRead"))));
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

    /** Marks application idParam of resume myUserId read. */
    static Object markRead(Call call, String idParam, String readField) {
        Map<String, Object> row = call.store.find("applications", "id", call.param(idParam).trim());
        if (row == null || !String.valueOf(row.get("resId")).equals(call.param("myUserId").trim())) {
            return Reply.fail("该消息不存在");
        }
        row.put(readField, 1L);
        return Reply.ok();
    }
}
