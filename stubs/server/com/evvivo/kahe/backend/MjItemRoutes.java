// Part of the backend stand-in: the MJ app's projects ("items") of a team, their members and manager,
// and the requests to join a project or a team.
package com.evvivo.kahe.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class MjItemRoutes {

    static final int PAGE = 10;

    static void register(Backend b) {
        b.route("item/item_name.do", call -> {
            JsonObject item = managed(call);
            if (item == null) {
                return Backend.fail(0, "无权修改该项目");
            }
            if (call.param("item_name").isEmpty()) {
                return Backend.fail(0, "请输入项目名称");
            }
            item.addProperty("item_name", call.param("item_name"));
            return Backend.ok();
        });
        // The user's projects in one state (0 not started, 1 in progress, 2 ended, 3 suspended):
        // those the user is in, or with is_mine "1" those the user manages.
        b.route("item/get_UseritemList.do", call -> {
            JsonObject user = call.user("mj_users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : b.where("mj_items", "team_id", str(user, "team_id"))) {
                if (status(item).equals(call.param("status")) && (call.param("is_mine").equals("1")
                        ? str(item, "manager_id").equals(str(user, "id")) : in(item, user))) {
                    rows.add(row(b, item));
                }
            }
            return page(call, rows, 81008);
        });
        // The team's projects the user is not in (nor manages), with is_examine "1" while a request waits.
        b.route("item/get_itemList.do", call -> {
            JsonObject user = call.user("mj_users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : b.where("mj_items", "team_id", str(user, "team_id"))) {
                if (!in(item, user)) {
                    JsonObject row = row(b, item);
                    row.addProperty("time_status", row.get("time_status").getAsString());
                    row.addProperty("is_examine", request(b, str(item, "id"), str(user, "id")) == null ? "0" : "1");
                    rows.add(row);
                }
            }
            return page(call, rows, 81008);
        });
        b.route("item/get_itemDetail.do", call -> {
            JsonObject item = item(call);
            if (item == null) {
                return Backend.fail(0, "项目不存在");
            }
            JsonObject info = row(b, item);
            info.addProperty("manager_id", str(item, "manager_id"));
            JsonArray users = new JsonArray();
            for (JsonElement id : members(item)) {
                users.add(person(b.find("mj_users", "id", id.getAsString())));
            }
            info.add("item_user", users);
            return Backend.ok(info);
        });
        b.route("item/creat.do", call -> {
            JsonObject user = call.user("mj_users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            String refused = period(call);
            if (call.param("item_name").isEmpty() || call.param("userids").isEmpty() || refused != null) {
                return Backend.fail(0, refused != null ? refused : "请填写项目名称和成员");
            }
            JsonObject item = new JsonObject();
            item.addProperty("team_id", str(user, "team_id"));
            item.addProperty("item_name", call.param("item_name"));
            item.addProperty("start_time", call.param("start_time"));
            item.addProperty("end_time", call.param("end_time"));
            item.addProperty("status", "1");
            item.addProperty("manager_id", str(user, "id"));
            JsonArray members = new JsonArray();
            for (String id : call.param("userids").split(",")) {
                JsonObject member = b.find("mj_users", "id", id);
                if (member == null || !str(member, "team_id").equals(str(user, "team_id"))) {
                    return Backend.fail(0, "成员不在本团队");
                }
                members.add(id);
            }
            item.add("members", members);
            b.insert("mj_items", item);
            return Backend.ok();
        });
        b.route("item/item_time.do", call -> {
            JsonObject item = managed(call);
            String refused = item == null ? "无权修改该项目" : period(call);
            if (refused != null) {
                return Backend.fail(0, refused);
            }
            item.addProperty("start_time", call.param("start_time"));
            item.addProperty("end_time", call.param("end_time"));
            return Backend.ok();
        });
        b.route("item/item_hang_up.do", call -> change(call, "01", "3"));
        b.route("item/cancel_hang_up.do", call -> change(call, "3", "1"));
        b.route("item/item_finish.do", call -> change(call, "13", "2"));
        b.route("item/item_delete.do", call -> {
            JsonObject item = managed(call);
            if (item == null || !status(item).equals("0")) {
                return Backend.fail(0, item == null ? "无权修改该项目" : "项目已开始，不能删除");
            }
            b.delete("mj_items", item);
            for (JsonObject request : b.where("mj_item_requests", "item_id", str(item, "id"))) {
                b.delete("mj_item_requests", request);
            }
            return Backend.ok();
        });
        // The team's members, with is_item "1" for those in the project item_id (when given).
        b.route("pro_user/userInfo_list.do", call -> {
            JsonObject user = call.user("mj_users");
            JsonObject item = call.params.containsKey("item_id") ? item(call) : null;
            if (user == null || (item == null && call.params.containsKey("item_id"))) {
                return Backend.fail(0, user == null ? "请先登录" : "项目不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject member : b.where("mj_users", "team_id", str(user, "team_id"))) {
                JsonObject row = person(member);
                row.addProperty("is_item", item != null && members(item).contains(member.get("id")) ? "1" : "0");
                rows.add(row);
            }
            return Backend.ok(rows);
        });
        b.route("item/manager_list.do", call -> {
            JsonObject item = managed(call);
            if (item == null) {
                return Backend.fail(81007, "无权修改管理员");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : members(item)) {
                JsonObject row = person(b.find("mj_users", "id", id.getAsString()));
                row.addProperty("is_manager", id.getAsString().equals(str(item, "manager_id")) ? "1" : "0");
                rows.add(row);
            }
            return Backend.ok(rows);
        });
        b.route("item/set_manager.do", call -> {
            JsonObject item = managed(call);
            if (item == null || !members(item).contains(new JsonPrimitive(call.param("manager_id")))) {
                return Backend.fail(0, item == null ? "无权修改管理员" : "管理员须是项目成员");
            }
            item.addProperty("manager_id", call.param("manager_id"));
            return Backend.ok();
        });
        b.route("item/item_join.do", call -> {
            JsonObject item = managed(call);
            JsonObject user = b.find("mj_users", "id", call.param("user_id"));
            if (item == null || user == null || !str(user, "team_id").equals(str(item, "team_id"))) {
                return Backend.fail(0, item == null ? "无权修改该项目" : "成员不在本团队");
            }
            if (!members(item).contains(user.get("id"))) {
                members(item).add(user.get("id"));
            }
            return Backend.ok();
        });
        b.route("item/item_remove.do", call -> {
            JsonObject item = managed(call);
            if (item == null || call.param("user_id").equals(str(item, "manager_id"))) {
                return Backend.fail(0, item == null ? "无权修改该项目" : "不能移出管理员");
            }
            members(item).remove(new JsonPrimitive(call.param("user_id")));
            return Backend.ok();
        });
        b.route("item/join.do", call -> {
            JsonObject item = item(call);
            if (item == null) {
                return Backend.fail(0, "项目不存在");
            }
            String userId = str(call.user("mj_users"), "id");
            if (members(item).contains(new JsonPrimitive(userId)) || request(b, str(item, "id"), userId) != null) {
                return Backend.fail(0, "已申请或已加入该项目");
            }
            JsonObject request = new JsonObject();
            request.addProperty("item_id", str(item, "id"));
            request.addProperty("user_id", userId);
            request.addProperty("add_time", String.valueOf(now()));
            b.insert("mj_item_requests", request);
            return Backend.ok();
        });
        // Requests to join the projects the user manages.
        b.route("item/petiton.do", call -> {
            JsonObject user = call.user("mj_users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("mj_item_requests")) {
                JsonObject request = e.getAsJsonObject();
                JsonObject item = b.find("mj_items", "id", str(request, "item_id"));
                if (str(item, "manager_id").equals(str(user, "id"))) {
                    JsonObject row = applicant(b, request);
                    row.addProperty("item_id", str(item, "id"));
                    row.addProperty("item_name", str(item, "item_name"));
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? Backend.fail(71002, "暂无申请") : Backend.ok(rows);
        });
        b.route("item/adopt.do", call -> answer(call, "mj_item_requests", true));
        b.route("item/reject.do", call -> answer(call, "mj_item_requests", false));
        // Requests to join the user's team.
        b.route("pro_team/petiton.do", call -> {
            JsonObject user = call.user("mj_users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            JsonObject team = b.find("mj_teams", "id", str(user, "team_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject request : b.where("mj_team_requests", "team_id", str(team, "id"))) {
                JsonObject row = applicant(b, request);
                row.addProperty("team_id", str(team, "id"));
                row.addProperty("team_name", str(team, "team_name"));
                rows.add(row);
            }
            return rows.isEmpty() ? Backend.fail(71002, "暂无申请") : Backend.ok(rows);
        });
        b.route("pro_team/adopt.do", call -> answer(call, "mj_team_requests", true));
        b.route("pro_team/reject.do", call -> answer(call, "mj_team_requests", false));
    }

    /** The project named by item_id, if the caller is signed in to its team. */
    static JsonObject item(Backend.Call call) {
        JsonObject user = call.user("mj_users");
        JsonObject item = call.backend.find("mj_items", "id", call.param("item_id"));
        if (user == null || item == null || !item.get("team_id").equals(user.get("team_id"))) {
            return null;
        }
        return item;
    }

    /** The project named by item_id, if the caller manages it. */
    static JsonObject managed(Backend.Call call) {
        JsonObject item = item(call);
        return item != null && str(item, "manager_id").equals(str(call.user("mj_users"), "id")) ? item : null;
    }

    /** Moves a managed project whose state is one of from to the state to. */
    static Object change(Backend.Call call, String from, String to) {
        JsonObject item = managed(call);
        if (item == null || !from.contains(status(item))) {
            return Backend.fail(0, item == null ? "无权修改该项目" : "项目状态不允许该操作");
        }
        item.addProperty("status", to);
        item.addProperty("finish_time", String.valueOf(now()));
        return Backend.ok();
    }

    /** Accepts (adds the applicant to the project or team) or rejects a request of the caller's. */
    static Object answer(Backend.Call call, String table, boolean adopt) {
        Backend b = call.backend;
        JsonObject user = call.user("mj_users");
        JsonObject request = b.find(table, "id", call.param("id"));
        JsonObject item = request == null ? null : b.find("mj_items", "id", str(request, "item_id"));
        boolean mine = user != null && request != null && (table.equals("mj_team_requests")
                ? str(request, "team_id").equals(str(user, "team_id"))
                : str(item, "manager_id").equals(str(user, "id")));
        if (!mine) {
            return Backend.fail(0, "申请不存在");
        }
        b.delete(table, request);
        if (adopt && item != null) {
            members(item).add(str(request, "user_id"));
        } else if (adopt) {
            b.find("mj_users", "id", str(request, "user_id")).addProperty("team_id", str(request, "team_id"));
        }
        return Backend.ok();
    }

    /** A start and end date (epoch seconds) in order, else the refusal. */
    static String period(Backend.Call call) {
        try {
            return Long.parseLong(call.param("end_time")) < Long.parseLong(call.param("start_time"))
                    ? "结束时间不能早于开始时间" : null;
        } catch (NumberFormatException e) {
            return "请选择项目周期";
        }
    }

    /** The state the lists ask for: ended and suspended as kept, else by the start date. */
    static String status(JsonObject item) {
        String status = str(item, "status");
        if (status.equals("2") || status.equals("3")) {
            return status;
        }
        return now() < time(item, "start_time") ? "0" : "1";
    }

    /** A project as the lists read it, with its badge: time_status and day. */
    static JsonObject row(Backend b, JsonObject item) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "item_name", "start_time", "end_time"}) {
            row.addProperty(key, str(item, key));
        }
        row.addProperty("manager", str(b.find("mj_users", "id", str(item, "manager_id")), "name"));
        String status = status(item);
        row.addProperty("status", status);
        long now = now(), end = time(item, "end_time");
        int timeStatus;
        long seconds;
        if (status.equals("3")) {
            timeStatus = 6;
            seconds = 0;
        } else if (status.equals("0")) {
            timeStatus = 3;
            seconds = time(item, "start_time") - now;
        } else if (status.equals("1")) {
            timeStatus = now <= end ? 0 : 1;
            seconds = Math.abs(end - now);
        } else {
            long early = (end - time(item, "finish_time")) / 86400;
            timeStatus = early > 0 ? 4 : early < 0 ? 5 : 2;
            seconds = Math.abs(early) * 86400;
        }
        row.addProperty("time_status", timeStatus);
        row.addProperty("day", (seconds + 86399) / 86400);
        return row;
    }

    static JsonObject person(JsonObject user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "img", "name", "position", "mobile"}) {
            row.addProperty(key, str(user, key));
        }
        return row;
    }

    /** A request as the request lists read it: its id, time and the applicant. */
    static JsonObject applicant(Backend b, JsonObject request) {
        JsonObject row = person(b.find("mj_users", "id", str(request, "user_id")));
        row.addProperty("id", str(request, "id"));
        row.addProperty("add_time", str(request, "add_time"));
        return row;
    }

    static JsonObject request(Backend b, String itemId, String userId) {
        for (JsonObject request : b.where("mj_item_requests", "item_id", itemId)) {
            if (str(request, "user_id").equals(userId)) {
                return request;
            }
        }
        return null;
    }

    /** The given page (page, from 1) of the rows; no rows at all is the code the lists show as empty. */
    static Object page(Backend.Call call, List<JsonObject> rows, int emptyCode) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        List<JsonObject> part = rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE));
        return part.isEmpty() ? Backend.fail(emptyCode, "暂无数据") : Backend.ok(part);
    }

    /** Whether the user is in the project: a member or its manager. */
    static boolean in(JsonObject item, JsonObject user) {
        return members(item).contains(user.get("id")) || str(item, "manager_id").equals(str(user, "id"));
    }

    static JsonArray members(JsonObject item) {
        return item.getAsJsonArray("members");
    }

    static long time(JsonObject item, String key) {
        return Long.parseLong(str(item, key));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String str(JsonObject row, String key) {
        return MyRoutes.s(row, key, "");
    }
}
