// Part of the backend stand-in: balances, income, withdrawals, team rewards and Alipay.
package com.evvivo.kahe.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class WalletRoutes {

    /** Rows per page of every list here. */
    static final int PAGE = 3;
    static final int LOG_PAGE = 10;

    interface UserRoute {
        Object answer(Backend.Call call, JsonObject user);
    }

    static void register(Backend b) {
        route(b, "order/capital.do", (call, user) -> page(call, newest(b.where("wallet_income", "user_id", id(user))), "list", PAGE));
        route(b, "cash/list.do", (call, user) -> page(call, newest(b.where("wallet_cash", "user_id", id(user))), "list", PAGE));
        route(b, "member/performance.do", (call, user) -> {
            JsonObject my = MyRoutes.my(b, user);
            JsonObject info = new JsonObject();
            info.addProperty("title", "本月业绩");
            info.addProperty("total", money(num(my, "own") + num(my, "team")));
            info.addProperty("own", MyRoutes.s(my, "own", "0"));
            info.addProperty("team", MyRoutes.s(my, "team", "0"));
            return Backend.ok(info);
        });
        // A team reward's levels; each level earned the sum of its log.
        route(b, "order/teamlevel.do", (call, user) -> {
            JsonObject reward = reward(b, call, user);
            if (reward == null) {
                return Backend.fail(0, "记录不存在");
            }
            JsonArray levels = new JsonArray();
            for (JsonObject row : b.where("team_levels", "reward_id", id(reward))) {
                JsonObject level = row.deepCopy();
                level.addProperty("msg", "+" + money(total(log(b, row))));
                levels.add(level);
            }
            JsonObject info = new JsonObject();
            info.add("title", reward.get("typename"));
            info.add("list", levels);
            return Backend.ok(info);
        });
        // The log of one level, LOG_PAGE entries a page; the last page ends with the total.
        route(b, "order/teamlog.do", (call, user) -> {
            JsonObject level = null;
            for (JsonObject row : b.where("team_levels", "reward_id", call.param("id"))) {
                level = row.get("level").getAsString().equals(call.param("level")) ? row : level;
            }
            if (reward(b, call, user) == null || level == null) {
                return Backend.fail(0, "记录不存在");
            }
            List<JsonObject> logs = log(b, level);
            JsonObject summary = new JsonObject();
            summary.addProperty("title", "合计");
            summary.addProperty("msg", "+" + money(total(logs)));
            JsonObject reply = page(call, logs, "data", LOG_PAGE).getAsJsonObject("data");
            if (reply.getAsJsonObject("pager").get("page_count").getAsString().equals(call.param("page"))) {
                reply.getAsJsonArray("data").add(summary);
            }
            JsonObject info = new JsonObject();
            info.add("title", level.get("title"));
            info.add("msg", summary.get("msg"));
            reply.add("info", info);
            return Backend.ok(reply);
        });
        route(b, "cash/index.do", (call, user) -> {
            JsonObject wallet = wallet(b, user);
            JsonObject config = config(b);
            JsonObject wx = b.find("wx_users", "user_id", id(user));
            String alipay = wallet.get("alipay_id").getAsString();
            JsonObject info = new JsonObject();
            info.addProperty("wx", wx == null ? "未绑定" : "已绑定");
            info.addProperty("alipay", alipay.isEmpty() ? "未绑定" : alipay);
            info.addProperty("warning", "可提现余额 ¥" + MyRoutes.s(MyRoutes.my(b, user), "money", "0.00") + "，单笔最低 ¥"
                    + config.get("min_money").getAsString());
            info.addProperty("is_wx", wx == null ? 0 : 1);
            info.addProperty("is_alipay", alipay.isEmpty() ? 0 : 1);
            info.addProperty("wx_url", b.url() + config.get("wx_url").getAsString());
            return Backend.ok(info);
        });
        route(b, "cash/confirm.do", (call, user) -> {
            JsonObject wallet = wallet(b, user);
            JsonObject info = new JsonObject();
            info.addProperty("money", MyRoutes.s(MyRoutes.my(b, user), "money", "0.00"));
            info.addProperty("noticeTxt", "单笔最低 ¥" + config(b).get("min_money").getAsString());
            info.add("alipay_id", wallet.get("alipay_id"));
            info.add("alipay_name", wallet.get("alipay_name"));
            return Backend.ok(info);
        });
        // A withdrawal takes the money off the balance at once and waits (status 1) to be paid.
        route(b, "cash/apply.do", (call, user) -> {
            JsonObject wallet = wallet(b, user);
            String type = call.param("type");
            double money;
            try {
                money = Double.parseDouble(call.param("money"));
            } catch (NumberFormatException e) {
                return Backend.fail(0, "请输入正确的金额");
            }
            if ("1".equals(wallet.get("frozen").getAsString())) {
                return Backend.fail(30010, "暂时无法提现，请联系客服");
            }
            if ("1".equals(type) ? b.find("wx_users", "user_id", id(user)) == null
                    : !"2".equals(type) || wallet.get("alipay_id").getAsString().isEmpty()) {
                return Backend.fail(0, "请先绑定提现账户");
            }
            if (money < num(config(b), "min_money")) {
                return Backend.fail(0, "单笔提现不能低于 ¥" + config(b).get("min_money").getAsString());
            }
            JsonObject my = MyRoutes.my(b, user);
            if (money > num(my, "money")) {
                return Backend.fail(0, "可提现余额不足");
            }
            my.addProperty("money", money(num(my, "money") - money));
            JsonObject cash = new JsonObject();
            cash.addProperty("user_id", id(user));
            cash.addProperty("status", "1");
            cash.addProperty("type", type);
            cash.addProperty("money", money(money));
            cash.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            for (String key : new String[]{"finishtime", "img", "bankName", "bankCard", "bankLogo", "content"}) {
                cash.addProperty(key, "");
            }
            b.insert("wallet_cash", cash);
            return Backend.ok();
        });
        // Binding Alipay needs the SMS code sent to the user's own number.
        route(b, "set_up/Alipay.do", (call, user) -> {
            if (call.param("account").isEmpty() || call.param("name").isEmpty()) {
                return Backend.fail(0, "请填写支付宝账号和姓名");
            }
            if (!call.param("mobile").equals(user.get("mobile").getAsString())
                    || !CommonRoutes.checkCode(b, call.param("mobile"), call.param("code"))) {
                return Backend.fail(0, "验证码错误");
            }
            JsonObject wallet = wallet(b, user);
            wallet.addProperty("alipay_id", call.param("account"));
            wallet.addProperty("alipay_name", call.param("name"));
            return Backend.ok();
        });
    }

    /** A route for signed-in users of the main app only. */
    static void route(Backend b, String path, UserRoute route) {
        b.route(path, call -> {
            JsonObject user = call.user("users");
            return user == null ? Backend.fail(20003, "请先登录") : route.answer(call, user);
        });
    }

    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** The user's withdrawal accounts (the balance is the My tab's, my_info); a user without any gets none. */
    static JsonObject wallet(Backend b, JsonObject user) {
        JsonObject wallet = b.find("wallets", "user_id", id(user));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("user_id", id(user));
            wallet.addProperty("alipay_id", "");
            wallet.addProperty("alipay_name", "");
            wallet.addProperty("frozen", "0");
            b.insert("wallets", wallet);
        }
        return wallet;
    }

    static JsonObject config(Backend b) {
        return b.table("wallet_config").get(0).getAsJsonObject();
    }

    /** The user's income record of the call's id. */
    private static JsonObject reward(Backend b, Backend.Call call, JsonObject user) {
        JsonObject reward = b.find("wallet_income", "id", call.param("id"));
        return reward != null && reward.get("user_id").getAsString().equals(id(user)) ? reward : null;
    }

    /** The log entries of a team level. */
    private static List<JsonObject> log(Backend b, JsonObject level) {
        List<JsonObject> logs = b.where("team_logs", "reward_id", level.get("reward_id").getAsString());
        logs.removeIf(row -> !row.get("level").equals(level.get("level")));
        return logs;
    }

    private static double total(List<JsonObject> rows) {
        return rows.stream().mapToDouble(row -> num(row, "msg")).sum();
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((x, y) -> y.get("addtime").getAsString().compareTo(x.get("addtime").getAsString()));
        return rows;
    }

    /** The rows of the call's page under the given key, with the pager. */
    private static JsonObject page(Backend.Call call, List<JsonObject> rows, String key, int size) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonObject pager = new JsonObject();
        pager.addProperty("page_count", (rows.size() + size - 1) / size);
        JsonObject data = new JsonObject();
        data.add("pager", pager);
        data.add(key, array(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        return Backend.ok(data);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static double num(JsonObject row, String key) {
        return Double.parseDouble(MyRoutes.s(row, key, "0"));
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
