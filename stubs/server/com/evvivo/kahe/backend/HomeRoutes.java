// Part of the backend stand-in: the home tab, points home, popups and the IP location.
package com.evvivo.kahe.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;



class HomeRoutes {

    /** A caller that names no ip is on this machine: the stand-in listens on localhost only. */
    private static final String LOCAL_IP = "127.0.0.1";

    static void register(Backend b) {
        b.route("index/index.do", call -> {
            if (call.user("users") == null) {
                return Backend.fail(0, "请先登录");
            }
            JsonObject data = ProductRoutes.cardTabs(b, page(b, "index"));
            data.add("popup", rows(b, "home_popups", null, null));
            JsonObject news = new JsonObject();
            news.add("new_list", rows(b, "home_news", "page", "index"));
            data.add("news", news);
            return Backend.ok(data);
        });
        b.route("integral.do", call -> {
            if (call.user("users") == null) {
                return Backend.fail(0, "请先登录");
            }
            JsonObject data = page(b, "integral");
            data.add("list", ProductRoutes.banks(b, "5", null));
            JsonObject news = new JsonObject();
            JsonArray lines = new JsonArray();
            for (JsonObject row : b.where("home_news", "page", "integral")) {
                lines.add(row.get("title"));
            }
            news.add("list", lines);
            news.addProperty("img", CommonRoutes.image(b, "news"));
            data.add("news", news);
            return Backend.ok(data);
        });
        b.route("recommend/index.do", call -> call.user("users") == null ? Backend.fail(0, "请先登录")
                : Backend.ok(rows(b, "home_recommend", null, null)));
        b.route("material/getCount.do", call -> {
            JsonObject user = call.user("users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("unread", String.valueOf(MyRoutes.unread(b, user, false)));
            return Backend.ok(data);
        });
        // The address of a recommend item's page, made for the signed-in user.
        b.route("recommend/html.do", call -> {
            JsonObject user = call.user("users");
            JsonObject item = b.find("home_recommend", "id", call.param("id"));
            if (user == null || item == null || !item.has("page")) {
                return Backend.fail(0, user == null ? "请先登录" : "页面不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", item.get("page").getAsString() + "?uid=" + user.get("id").getAsString());
            return Backend.ok(data);
        });
        // Stand-in for the IP location service: the city of the caller's address (or of ip), bare reply.
        b.route("location/ip", call -> {
            String ip = call.param("ip").isEmpty() ? LOCAL_IP : call.param("ip");
            JsonObject city = b.find("ip_cities", "ip", ip);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", city == null ? 375 : 0);
            if (city != null) {
                JsonObject result = new JsonObject();
                result.add("ad_info", city);
                reply.add("result", result);
            }
            return reply;
        });
    }

    /** The banner and the two module images of a page (index or integral). */
    private static JsonObject page(Backend b, String page) {
        JsonObject data = new JsonObject();
        data.add("banner", rows(b, "home_banners", "page", page));
        JsonArray plants = new JsonArray();
        for (JsonObject row : b.where("home_plants", "page", page)) {
            plants.add(CommonRoutes.image(b, row.get("image").getAsString()));
        }
        data.add("plantlist", plants);
        return data;
    }

    /** Copies of the rows (all, or those whose key is value), their image names made addresses, bank_id its product. */
    private static JsonArray rows(Backend b, String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : key == null ? b.table(table) : b.where(table, key, value)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (row.has("bank_id")) {
                ProductRoutes.withBank(b, row);
            }
            for (String field : new String[]{"image", "img"}) {
                if (row.has(field) && !row.get(field).getAsString().isEmpty()) {
                    row.addProperty(field, CommonRoutes.image(b, row.get(field).getAsString()));
                }
            }
            rows.add(row);
        }
        return rows;
    }

}
