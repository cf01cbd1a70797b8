// Stand-in backend (stands in for the app's message service, bus/compApp/v1/*): the signed-in
// user's notifications (notifyType 1 order reminders, 2 system announcements, 3 appeals), their
// read/deleted state (state 0 unread, 1 read, 2 deleted), counts and appeal ratings.
package com.company.transport.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageRoutes {
    static final int REMIND = 1;
    static final int ANNOUNCE = 2;
    static final int APPEAL = 3;

    private MessageRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.get("/bus/compApp/v1/remind/orderNotifications", "order reminders of the user, newest first, paged → [OrderNotifications]", c -> {
            long user = c.userId();
            return Reply.ok(Paging.slice(c.store().table("messages").whereNewestFirst(m -> Json.lng(m, "userId") == user
                    && Json.integer(m, "notifyType") == REMIND && Json.integer(m, "state") != 2), c));
        });

        r.get("/bus/compApp/v1/all/notifications", "the message centre: all notifications of the user (not deleted), newest first, paged → {records:[Message]}", c -> {
            long user = c.userId();
            return Reply.ok(Paging.records(c.store().table("messages").whereNewestFirst(m -> Json.lng(m, "userId") == user
                    && Json.integer(m, "state") != 2), c));
        });

        r.get("/bus/compApp/v1/remind/notification/{id}", "one order reminder (Message)", c -> Reply.ok(one(c, REMIND)));
        r.get("/bus/compApp/v1/announce/notification/{id}", "one system announcement (MessageSystem)", c -> Reply.ok(one(c, ANNOUNCE)));
        r.get("/bus/compApp/v1/appeal/notification/{id}", "one appeal with replies, appealState, canReply, score", c -> {
            JsonObject m = one(c, APPEAL);
            if (!m.has("replies")) m.add("replies", new com.google.gson.JsonArray());
            if (!m.has("canReply")) m.addProperty("canReply", false);
            return Reply.ok(m);
        });

        r.get("/bus/compApp/v1/all/notificationCount", "unread counts {remindCount, announceCount, appealCount, total}", c -> {
            long user = c.userId();
            int[] n = new int[4];
            for (JsonObject m : c.store().table("messages").where(m -> Json.lng(m, "userId") == user && Json.integer(m, "state") == 0)) {
                int t = Json.integer(m, "notifyType");
                if (t >= 1 && t <= 3) n[t]++;
            }
            return Reply.ok(Json.obj("remindCount", n[REMIND], "announceCount", n[ANNOUNCE], "appealCount", n[APPEAL],
                    "total", n[REMIND] + n[ANNOUNCE] + n[APPEAL]));
        });

        r.post("/bus/compApp/v1/all/changeState", "marks messages read (changeState 1, of notifyType) or deletes the user's messages named (2, of any type) {notifyIds:\"1,2\", changeState, notifyType}", c -> {
            long user = c.userId();
            int state = c.intParam("changeState", 1);
            if (state != 1 && state != 2) throw Reply.bad("状态参数错误");
            String type = c.param("notifyType");
            List<Long> ids = new ArrayList<>();
            for (String s : c.param("notifyIds").split(",")) {
                if (s.isBlank()) continue;
                try {
                    ids.add(Long.parseLong(s.trim()));
                } catch (NumberFormatException e) {
                    throw Reply.bad("消息编号错误");
                }
            }
            if (ids.isEmpty()) throw Reply.bad("请选择消息");
            List<JsonObject> found = new ArrayList<>();
            for (long id : ids) {
                JsonObject m = c.store().table("messages").get(id).filter(o -> Json.lng(o, "userId") == user && Json.integer(o, "state") != 2
                        && (state == 2 || type.isEmpty() || Json.str(o, "notifyType").equals(type))).orElseThrow(() -> Reply.bad("消息不存在"));
                found.add(m);
            }
            for (JsonObject m : found) c.store().table("messages").update(Json.lng(m, "id"), Json.obj("state", state));
            return Reply.ok(state == 2 ? "删除成功" : "操作成功", null);
        });

        // appeals: the user's appeal from the service dialog becomes an appeal notification of his
        r.post("/bus/compApp/v1/appeal/add", "a new appeal {orderId, content, uploadPicUrl:\"id1,id2\"}, kept with the files' addresses", c -> {
            String content = c.param("content").trim();
            if (content.isEmpty()) throw Reply.bad("请输入申诉内容");
            String now = Store.now();
            JsonObject m = c.store().table("messages").insert(Json.obj("userId", c.userId(), "notifyType", APPEAL, "state", 0,
                    "title", "申诉", "content", content, "orderId", c.param("orderId").trim(), "uploadPicUrl", OssRoutes.urlsOf(c, c.param("uploadPicUrl")),
                    "createTime", now, "receiveTime", now, "appealState", "001", "canReply", true, "score", 0, "appraise", "",
                    "replies", new com.google.gson.JsonArray()));
            return Reply.ok("提交成功", Json.obj("id", Json.lng(m, "id")));
        });

        r.post("/bus/compApp/v1/appeal/reply", "the user's reply to an open appeal {notifyId, content, uploadPicUrl}", c -> {
            JsonObject m = openAppeal(c);
            String content = c.param("content").trim();
            if (content.isEmpty()) throw Reply.bad("请输入回复内容");
            com.google.gson.JsonArray replies = Json.array(m, "replies");
            replies.add(Json.obj("isAnswer", false, "createTime", Store.now(), "content", content, "uploadPicUrl", OssRoutes.urlsOf(c, c.param("uploadPicUrl"))));
            c.store().table("messages").update(Json.lng(m, "id"), Json.obj("replies", replies));
            return Reply.ok("回复成功", null);
        });

        r.post("/bus/compApp/v1/appeal/complete", "the user closes an open appeal as resolved {notifyId}: appealState 005", c -> {
            JsonObject m = openAppeal(c);
            c.store().table("messages").update(Json.lng(m, "id"), Json.obj("appealState", "005", "canReply", false));
            return Reply.ok("申诉已完成", null);
        });

        r.post("/bus/compApp/v1/appeal/appraise", "rates the handling of a resolved appeal {notifyId, score 1-5, appraise}", c -> {
            long user = c.userId();
            long id = c.longParam("notifyId", 0);
            JsonObject m = c.store().table("messages").get(id).filter(o -> Json.lng(o, "userId") == user && Json.integer(o, "notifyType") == APPEAL)
                    .orElseThrow(() -> Reply.bad("申诉不存在"));
            int score = c.intParam("score", 0);
            if (score < 1 || score > 5) throw Reply.bad("请选择评分");
            if (Json.integer(m, "score") > 0) throw Reply.bad("该申诉已评价");
            if (!Json.str(m, "appealState").equals("005")) throw Reply.bad("申诉处理完成后才能评价");
            c.store().table("messages").update(id, Json.obj("score", score, "appraise", c.param("appraise"), "appealState", "006", "canReply", false));
            return Reply.ok("评价成功", null);
        });
    }

    /** The user's appeal {notifyId} that still takes replies, or 400. */
    private static JsonObject openAppeal(Call c) {
        long user = c.userId();
        JsonObject m = c.store().table("messages").get(c.longParam("notifyId", 0))
                .filter(o -> Json.lng(o, "userId") == user && Json.integer(o, "notifyType") == APPEAL)
                .orElseThrow(() -> Reply.bad("申诉不存在"));
        if (!Json.bool(m, "canReply")) throw Reply.bad("该申诉已结束");
        return m;
    }

    /** One message of this type belonging to the user (not deleted). */
    private static JsonObject one(Call c, int type) {
        long user = c.userId();
        return c.store().table("messages").get(c.varLong("id"))
                .filter(m -> Json.lng(m, "userId") == user && Json.integer(m, "notifyType") == type && Json.integer(m, "state") != 2)
                .orElseThrow(() -> Reply.bad("消息不存在"));
    }
}
