// Part of the backend stand-in: the My tab, order lists, service contacts, ranking and materials.
package com.evvivo.kahe.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;


class MyRoutes {

    /** Rows per page of the order and material lists, and of the ranking. */
    static final int PAGE = 3, KING_PAGE = 20;
    static final String[] ORDER = {"id", "realname", "mobile", "mobile_hide", "cycle", "status", "bname",
            "addtime", "bnamewebsite"};
    static final String[] POINTS_ORDER = {"id", "integral", "price", "cname", "status", "bname", "addtime",
            "reason", "service_wx"};
    static final String[] KING = {"time", "ranking", "img", "card", "money", "realname", "mobile"};

    static void register(Backend b) {
        b.route("member/index.do", call -> {
            JsonObject user = call.user("users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            JsonObject my = my(b, user);
            JsonArray levels = b.table("my_levels");
            int level = Integer.parseInt(s(my, "level", "1"));
            JsonObject info = new JsonObject();
            info.addProperty("mobile", s(user, "mobile", ""));
            info.addProperty("money", s(my, "money", "0.00"));
            info.addProperty("cardcode", s(user, "cardcode", ""));
            info.addProperty("invitecode", s(user, "invitation", ""));
            info.addProperty("level", String.valueOf(level));
            info.addProperty("username", s(user, "username", ""));
            info.addProperty("img", s(user, "img", ""));
            info.addProperty("realname", s(user, "realName", ""));
            info.addProperty("mobile_hide", hide(s(user, "mobile", "")));
            info.addProperty("total_money", s(my, "total_money", "0.00"));
            info.addProperty("levelTxt", "当前等级：" + levels.get(level - 1).getAsString());
            info.addProperty("levelUp", level < levels.size() ? "，下一等级：" + levels.get(level).getAsString() : "");
            JsonObject performance = new JsonObject();
            performance.addProperty("own", s(my, "own", "0"));
            performance.addProperty("team", s(my, "team", "0"));
            performance.addProperty("title", "本月业绩");
            performance.addProperty("total", String.format("%.2f", Double.parseDouble(s(my, "own", "0"))
                    + Double.parseDouble(s(my, "team", "0"))));
            JsonObject address = b.table("my_address").get(0).getAsJsonObject().deepCopy();
            for (String key : address.keySet()) {
                address.addProperty(key, b.url() + address.get(key).getAsString());
            }
            JsonObject reply = new JsonObject();
            reply.add("userinfo", info);
            reply.add("performance", performance);
            reply.add("levellist", levels);
            reply.addProperty("is_bank", s(my, "is_bank", "0"));
            reply.addProperty("is_pass", s(my, "is_pass", "0"));
            reply.addProperty("king", CommonRoutes.image(b, "king"));
            reply.add("address", address);
            return Backend.ok(reply);
        });
        b.route("order/list.do", call -> orders(b, call, ORDER));
        // MyService names this path with a trailing space; the client trims it before sending.
        b.route("order/integralList.do", call -> orders(b, call, POINTS_ORDER));
        // Without a status the order goes to the recycle bin (4); with one (restore) it takes it.
        b.route("order/recycle.do", call -> {
            JsonObject user = call.user("users");
            JsonObject order = b.find("orders", "id", call.param("id"));
            if (user == null || order == null || !s(user, "id", "").equals(s(order, "user_id", ""))) {
                return Backend.fail(0, "订单不存在");
            }
            order.addProperty("status", call.param("status").isEmpty() ? "4" : call.param("status"));
            return Backend.ok();
        });
        // The contact is the user's inviter, or the official service for a user nobody invited.
        b.route("member/invitation.do", call -> {
            JsonObject user = call.user("users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            JsonObject inviter = b.find("users", "id", s(user, "superior_id", ""));
            JsonObject contact = b.find("my_contacts", "user_id", inviter == null ? "0" : s(inviter, "id", ""));
            JsonObject reply = new JsonObject();
            reply.addProperty("mobile", inviter == null ? s(contact, "mobile", "") : s(inviter, "mobile", ""));
            reply.addProperty("realname", inviter == null ? s(contact, "realname", "") : s(inviter, "realName", ""));
            reply.addProperty("img", inviter == null ? "" : s(inviter, "img", ""));
            reply.addProperty("wx_id", s(contact, "wx_id", ""));
            reply.addProperty("describe", s(contact, "describe", ""));
            reply.addProperty("levelimg", CommonRoutes.image(b, "level"));
            String regtime = s(my(b, user), "regtime", LocalDate.now().toString());
            reply.addProperty("regtime", regtime);
            reply.addProperty("day", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(regtime), LocalDate.now())));
            JsonArray kefu = new JsonArray();
            for (JsonElement e : b.table("kefu")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("icon", CommonRoutes.image(b, "kefu"));
                if (s(row, "type", "").equals("1")) {
                    row.addProperty("content", b.url() + s(row, "content", ""));
                }
                kefu.add(row);
            }
            reply.add("kefu", kefu);
            return Backend.ok(reply);
        });
        // type 1 ranks people, 2 teams; info is the caller's own place, if ranked.
        b.route("king/list.do", call -> {
            JsonObject user = call.user("users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            List<JsonObject> rows = b.where("king", "type", call.param("type"));
            rows.sort(Comparator.comparingInt(r -> Integer.parseInt(s(r, "ranking", "0"))));
            JsonObject reply = page(rows, call.param("page"), KING_PAGE, KING);
            JsonObject info = new JsonObject();
            for (JsonObject row : rows) {
                if (s(user, "id", "").equals(s(row, "user_id", ""))) {
                    info = pick(row, KING);
                    info.addProperty("type", call.param("type"));
                }
            }
            reply.add("info", info);
            JsonArray badges = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                badges.add(CommonRoutes.image(b, "badge" + i));
            }
            reply.add("img", badges);
            JsonArray h5url = new JsonArray();
            h5url.add(b.url() + "h5/king.html");
            reply.add("h5url", h5url);
            return Backend.ok(reply);
        });
        // type 0 is every class; the reply always names the classes.
        b.route("material/list.do", call -> {
            JsonObject user = call.user("users");
            if (user == null) {
                return Backend.fail(0, "请先登录");
            }
            unread(b, user, true);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("materials")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                if (call.param("type").equals("0") || call.param("type").equals(s(row, "type", ""))) {
                    JsonArray images = new JsonArray();
                    for (JsonElement name : row.getAsJsonArray("imglist")) {
                        images.add(CommonRoutes.image(b, name.getAsString()));
                    }
                    row.add("imglist", images);
                    rows.add(row);
                }
            }
            JsonObject reply = page(rows, call.param("page"), PAGE, "id", "content", "imglist");
            reply.add("classify", b.table("material_classify"));
            reply.add("info", new JsonObject());
            return Backend.ok(reply);
        });
        // The material's first image made for the caller (its poster).
        b.route("material/getImg.do", call -> {
            JsonObject user = call.user("users");
            if (user == null || b.find("materials", "id", call.param("id")) == null) {
                return Backend.fail(0, "素材不存在");
            }
            return Backend.ok(CommonRoutes.image(b, "m" + call.param("id") + "u" + s(user, "id", "")));
        });
    }

    /** How many materials were added since the user last listed them; listed marks them all seen. */
    static int unread(Backend b, JsonObject user, boolean listed) {
        JsonObject seen = b.find("material_seen", "user_id", s(user, "id", ""));
        long last = Long.parseLong(s(seen, "last_id", "0")), newest = last;
        int unread = 0;
        for (JsonElement e : b.table("materials")) {
            long id = Long.parseLong(s(e.getAsJsonObject(), "id", "0"));
            unread += id > last ? 1 : 0;
            newest = Math.max(newest, id);
        }
        if (listed) {
            if (seen == null) {
                seen = b.insert("material_seen", new JsonObject());
                seen.addProperty("user_id", s(user, "id", ""));
            }
            seen.addProperty("last_id", String.valueOf(newest));
        }
        return unread;
    }

    /** The caller's orders of the type (99: all but points), status and customer's phone, by page. */
    static Object orders(Backend b, Backend.Call call, String[] fields) {
        JsonObject user = call.user("users");
        if (user == null) {
            return Backend.fail(0, "请先登录");
        }
        String type = call.param("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : b.where("orders", "user_id", s(user, "id", ""))) {
            String t = s(order, "type", "");
            if ((type.equals("99") ? !t.equals("5") : type.equals(t))
                    && (call.param("status").isEmpty() || call.param("status").equals(s(order, "status", "")))
                    && (call.param("mobile").isEmpty() || call.param("mobile").equals(s(order, "mobile", "")))) {
                rows.add(order);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "addtime", "")).reversed());
        return Backend.ok(page(rows, call.param("page"), PAGE, fields));
    }

    /** {pager: {page_count}, list: the rows of the page (from 1), with the given fields}. */
    static JsonObject page(List<JsonObject> rows, String page, int size, String... fields) {
        int from = (Math.max(1, page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            list.add(pick(rows.get(i), fields));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("page_count", (rows.size() + size - 1) / size);
        JsonObject reply = new JsonObject();
        reply.add("pager", pager);
        reply.add("list", list);
        return reply;
    }

    static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                out.add(field, row.get(field));
            }
        }
        return out;
    }

    /** The user's My-tab figures (none yet for a new user). */
    static JsonObject my(Backend b, JsonObject user) {
        JsonObject my = b.find("my_info", "user_id", s(user, "id", ""));
        return my == null ? new JsonObject() : my;
    }

    static String s(JsonObject row, String key, String absent) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? absent : row.get(key).getAsString();
    }

    static String hide(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

}
