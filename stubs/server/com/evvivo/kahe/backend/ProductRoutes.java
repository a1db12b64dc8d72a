// Part of the backend stand-in: credit cards, loans, pull-new, posters and orders.
package com.evvivo.kahe.backend;

import static com.evvivo.kahe.backend.MjItemRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;


/**
 * Products (table banks: type 1 card, 2 loan, 3 pull-new, 5 points gift) and their posters come from seed/products.json,
 * where a value starting with "/" is a path of this server; the home tabs of HomeRoutes list the same rows. Orders go to the table orders (which the
 * order lists of MyRoutes read): id, user_id, bankid, type (the product's), is_my, status ("3" applied,
 * "1" confirmed), realname, idcard, mobile, mobile_hide, cycle, bname, bnamewebsite, addtime.
 */
class ProductRoutes {

    interface UserRoute {
        Object answer(Backend.Call call, JsonObject user);
    }

    static void register(Backend b) {
        route(b, "bank/index.do", (call, user) -> {
            JsonObject reply = cardTabs(b, page(b, "card"));
            reply.add("popup", new JsonArray());
            return Backend.ok(reply);
        });
        route(b, "newuser/list.do", (call, user) -> {
            JsonObject reply = page(b, "newuser");
            reply.add("list", banks(b, "3", null));
            return Backend.ok(reply);
        });
        route(b, "loan/list.do", (call, user) -> {
            JsonObject reply = new JsonObject();
            reply.add("list", banks(b, "2", null));
            return Backend.ok(reply);
        });
        route(b, "loan/loadInfo.do", (call, user) -> {
            JsonObject loan = b.find("banks", "id", call.param("id"));
            if (loan == null || !"2".equals(str(loan, "type"))) {
                return Backend.fail(0, "产品不存在");
            }
            JsonObject reply = abs(b, loan).getAsJsonObject();
            reply.addProperty("applys", String.valueOf(b.where("orders", "bankid", str(loan, "id")).size()));
            return Backend.ok(reply);
        });
        route(b, "bank/poster.do", (call, user) -> posters(b, user, rows(b, "all", "type", call.param("type")), null, ""));
        route(b, "poster/list.do", (call, user) -> posters(b, user, rows(b, "recruit", "type", call.param("type")), null, ""));
        route(b, "bank/bankPoster.do", (call, user) -> {
            JsonObject bank = b.find("banks", "id", call.param("id"));
            return bank == null ? Backend.fail(0, "产品不存在")
                    : posters(b, user, rows(b, "bank", "bank_id", str(bank, "id")), bank, "");
        });
        // A points poster with the user's share of the points (10-50 %), kept per user and poster.
        route(b, "bank/integralPoster.do", (call, user) -> {
            JsonObject poster = b.find("posters", "id", call.param("id"));
            if (poster == null) {
                return Backend.fail(0, "海报不存在");
            }
            if (!call.param("proportion").matches("[1-4]\\d|50")) {
                return Backend.fail(0, "比例须在10到50之间");
            }
            JsonObject ratio = null;
            for (JsonObject row : b.where("poster_ratios", "user_id", str(user, "id"))) {
                ratio = str(row, "poster_id").equals(str(poster, "id")) ? row : ratio;
            }
            if (ratio == null) {
                ratio = new JsonObject();
                ratio.addProperty("user_id", str(user, "id"));
                ratio.addProperty("poster_id", str(poster, "id"));
                b.insert("poster_ratios", ratio);
            }
            ratio.addProperty("proportion", call.param("proportion"));
            return posters(b, user, Collections.singletonList(poster), null, "&proportion=" + call.param("proportion"));
        });
        route(b, "order/rule.do", (call, user) -> {
            JsonObject bank = b.find("banks", "id", call.param("bankid"));
            return bank == null ? Backend.fail(0, "产品不存在")
                    : Backend.ok(abs(b, b.find("apply_rules", "type", str(bank, "type"))));
        });
        // is_my 1: the user applies with the details of the account; 2: for someone, with an SMS code.
        route(b, "order/apply.do", (call, user) -> {
            JsonObject bank = b.find("banks", "id", call.param("bankid"));
            if (bank == null) {
                return Backend.fail(0, "产品不存在");
            }
            JsonObject rule = b.find("apply_rules", "type", str(bank, "type"));
            boolean mine = "1".equals(call.param("is_my"));
            String realname = mine ? str(user, "realName") : call.param("realname");
            String idcard = mine ? str(user, "idcard") : call.param("idcard");
            String mobile = mine ? str(user, "mobile") : call.param("mobile");
            if (!mine) {
                if ("1".equals(str(rule, "realname")) && realname.isEmpty()) {
                    return Backend.fail(0, "请输入姓名");
                }
                if ("1".equals(str(rule, "idcard")) && !idcard.matches("\\d{17}[\\dXx]")) {
                    return Backend.fail(0, "身份证号不正确");
                }
                if (!CommonRoutes.checkCode(b, mobile, call.param("code"))) {
                    return Backend.fail(0, "验证码错误");
                }
            }
            JsonObject order = new JsonObject();
            order.addProperty("user_id", str(user, "id"));
            order.addProperty("bankid", str(bank, "id"));
            order.addProperty("type", str(bank, "type"));
            order.addProperty("is_my", mine ? "1" : "2");
            order.addProperty("status", "3");
            order.addProperty("realname", realname);
            order.addProperty("idcard", idcard);
            order.addProperty("mobile", mobile);
            order.addProperty("mobile_hide", mobile.replaceAll("^(\\d{3})\\d{4}", "$1****"));
            order.addProperty("cycle", str(bank, "cycle"));
            order.addProperty("bname", str(bank, "name"));
            order.add("bnamewebsite", abs(b, bank.get("url")));
            order.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            b.insert("orders", order);
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"realname", "mobile", "idcard", "id"}) {
                reply.add(key, order.get(key));
            }
            reply.addProperty("cardcode", str(user, "cardcode"));
            return Backend.ok(reply);
        });
        // Confirms the user's last order of the product for that mobile and gives its application page.
        route(b, "order/query.do", (call, user) -> {
            JsonObject order = null;
            for (JsonObject row : b.where("orders", "user_id", str(user, "id"))) {
                if (str(row, "bankid").equals(call.param("bankid")) && str(row, "mobile").equals(call.param("mobile"))) {
                    order = row;
                }
            }
            if (order == null) {
                return Backend.fail(0, "请先提交申请");
            }
            order.addProperty("status", "1");
            JsonObject reply = new JsonObject();
            reply.addProperty("url", str(order, "bnamewebsite") + "&order=" + str(order, "id"));
            return Backend.ok(reply);
        });
    }

    /** A route for signed-in users of the main app only. */
    private static void route(Backend b, String path, UserRoute route) {
        b.route(path, call -> {
            JsonObject user = call.user("users");
            return user == null ? Backend.fail(0, "请先登录") : route.answer(call, user);
        });
    }

    /** The banner, task pictures and news of a product home; a banner's bank_id becomes its bank. */
    private static JsonObject page(Backend b, String area) {
        JsonObject page = abs(b, b.find("product_pages", "area", area)).getAsJsonObject();
        page.remove("area");
        for (JsonElement e : page.getAsJsonArray("banner")) {
            withBank(b, e.getAsJsonObject());
        }
        return page;
    }

    /** Gives the row (a banner or popup) the product that its bank_id names, empty without one. */
    static JsonObject withBank(Backend b, JsonObject row) {
        JsonObject bank = b.find("banks", "id", str(row, "bank_id"));
        JsonObject ref = new JsonObject();
        for (String key : new String[]{"id", "name", "describe"}) {
            ref.addProperty(key, str(bank, key));
        }
        row.add("bank", ref);
        return row;
    }

    /** Adds the cards of the three tabs (预审, 激活, 首刷) to the reply of a card home. */
    static JsonObject cardTabs(Backend b, JsonObject reply) {
        reply.add("preliminary_list", banks(b, "1", "1"));
        reply.add("activation_list", banks(b, "1", "2"));
        reply.add("first_brush_list", banks(b, "1", "3"));
        return reply;
    }

    /** The products of a type (and card tab), pinned ones first. */
    static JsonArray banks(Backend b, String type, String tab) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : b.where("banks", "type", type)) {
            if (tab == null || tab.equals(str(row, "tab"))) {
                rows.add("1".equals(str(row, "is_up")) ? 0 : rows.size(), row);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(abs(b, row));
        }
        return list;
    }

    /** The posters of the scope (bank, all, recruit) whose key is value. */
    private static List<JsonObject> rows(Backend b, String scope, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : b.where("posters", key, value)) {
            if (scope.equals(str(row, "scope"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The posters is value, carrying the user's invitation link (plus extra) in their
     * pictures; the share text is the bank's, else the first poster's.
     */
    private static JsonObject posters(Backend b, JsonObject user, List<JsonObject> rows, JsonObject bank, String extra) {
        String query = "code=" + str(user, "invitation") + (bank != null ? "&bankid=" + str(bank, "id") : "") + extra;
        JsonArray list = new JsonArray();
        JsonObject share = new JsonObject();
        for (JsonObject row : rows) {
            if (list.size() == 0) {
                share.add("title", bank != null ? bank.get("name") : row.get("title"));
                share.add("describe", bank != null ? bank.get("describe") : row.get("describe"));
            }
            JsonObject poster = new JsonObject();
            poster.add("id", row.get("id"));
            for (String img : new String[]{"posterimg", "posterimg1"}) {
                poster.addProperty(img, str(row, img).isEmpty() ? "" : abs(b, row.get(img)).getAsString() + "&" + query);
            }
            list.add(poster);
        }
        JsonObject link = new JsonObject();
        link.addProperty("url", b.url() + "h5/invite.html?" + query);
        JsonObject reply = new JsonObject();
        reply.add("user", link);
        reply.add("share", share);
        reply.addProperty("is_help_apply", bank == null ? "2" : bank.has("is_help_apply") ? str(bank, "is_help_apply") : "1");
        reply.addProperty("protocol", b.url() + "h5/protocol.html");
        reply.add("poster", list);
        return Backend.ok(reply);
    }

    /** A copy in which every text starting with "/" is made a URL of this server. */
    private static JsonElement abs(Backend b, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), abs(b, entry.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(abs(b, item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsString().startsWith("/")) {
            String text = e.getAsString();
            return new JsonPrimitive(b.url() + text.substring(1).replace(",/", "," + b.url()));
        }
        return e;
    }

}
