// Part of the backend stand-in: articles, videos, the interest page and messages.
package com.evvivo.kahe.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ContentRoutes {

    static final int ARTICLES_PAGE = 6, VIDEOS_PAGE = 4, MESSAGES_PAGE = 5;
    /** Message types: 3 reward, 2 system, 1 notice. */
    static final String[] TYPES = {"3", "2", "1"};

    static void register(Backend b) {
        b.route("card_course/typeList.do", call -> {
            if (call.user("users") == null) return loggedOut();
            Map<String, Object> data = new HashMap<>();
            data.put("type_list", b.table("video_types"));
            data.put("desc", b.table("course_info").get(0).getAsJsonObject().get("desc"));
            return Backend.ok(data);
        });
        b.route("card_course/videoList.do", call -> {
            if (call.user("users") == null) return loggedOut();
            List<JsonObject> videos = b.where("videos", "type", call.param("type"));
            if (videos.isEmpty()) return Backend.fail(40001, "暂无数据");
            return Backend.ok(one("video_list", page(videos, call, VIDEOS_PAGE)));
        });
        b.route("card_course/articleList.do", call -> {
            if (call.user("users") == null) return loggedOut();
            return Backend.ok(one("article_list", page(rows(b.table("articles")), call, ARTICLES_PAGE)));
        });
        // A relay (share) of an article counts once more on it.
        b.route("card_course/relay.do", call -> {
            if (call.user("users") == null) return loggedOut();
            JsonObject article = b.find("articles", "id", call.param("article_id"));
            if (article == null) return Backend.fail(0, "文章不存在");
            article.addProperty("relay", String.valueOf(article.get("relay").getAsInt() + 1));
            return Backend.ok();
        });
        b.route("index/menu.do", call -> {
            if (call.user("users") == null) return loggedOut();
            return Backend.ok(b.table("index_menu").get(0));
        });
        // Messages go to every user, newest first; what a user has read is kept in msg_reads.
        b.route("information/list.do", call -> {
            JsonObject user = call.user("users");
            if (user == null) return loggedOut();
            String userId = user.get("id").getAsString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : b.where("messages", "type", call.param("type"))) {
                JsonObject row = m.deepCopy();
                row.addProperty("is_read", read(b, userId, m) ? "1" : "0");
                list.add(0, row);
            }
            JsonObject data = one("information_list", page(list, call, MESSAGES_PAGE));
            data.addProperty("page_total", String.valueOf((list.size() + MESSAGES_PAGE - 1) / MESSAGES_PAGE));
            String[] keys = {"reward_num", "system_num", "notice"};
            for (int i = 0; i < TYPES.length; i++) {
                int unread = 0;
                for (JsonObject m : b.where("messages", "type", TYPES[i])) {
                    if (!read(b, userId, m)) unread++;
                }
                data.addProperty(keys[i], String.valueOf(unread));
            }
            return Backend.ok(data);
        });
        b.route("information/OneRead.do", call -> {
            JsonObject user = call.user("users");
            if (user == null) return loggedOut();
            JsonObject m = b.find("messages", "id", call.param("information_id"));
            if (m == null || !m.get("type").getAsString().equals(call.param("type"))) {
                return Backend.fail(0, "消息不存在");
            }
            markRead(b, user.get("id").getAsString(), m);
            return Backend.ok();
        });
        b.route("information/Read.do", call -> {
            JsonObject user = call.user("users");
            if (user == null) return loggedOut();
            for (JsonElement m : b.table("messages")) {
                markRead(b, user.get("id").getAsString(), m.getAsJsonObject());
            }
            return Backend.ok();
        });
    }

    static JsonObject loggedOut() {
        return Backend.fail(20003, "登录已失效，请重新登录");
    }

    static List<JsonObject> rows(JsonArray table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table) rows.add(e.getAsJsonObject());
        return rows;
    }

    /** The rows of the call's page (1 = the first), size rows a page. */
    static List<JsonObject> page(List<JsonObject> rows, Backend.Call call, int size) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int from = Math.max(0, (page - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    static JsonObject one(String key, List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(row);
        data.add(key, list);
        return data;
    }

    static boolean read(Backend b, String userId, JsonObject message) {
        for (JsonObject r : b.where("msg_reads", "user_id", userId)) {
            if (r.get("information_id").equals(message.get("id"))) return true;
        }
        return false;
    }

    static void markRead(Backend b, String userId, JsonObject message) {
        if (read(b, userId, message)) return;
        JsonObject r = new JsonObject();
        r.addProperty("user_id", userId);
        r.add("information_id", message.get("id"));
        b.table("msg_reads").add(r);
    }
}
