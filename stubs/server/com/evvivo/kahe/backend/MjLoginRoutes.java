// Part of the backend stand-in: the MJ app's sign-up, sign-in, start switch and version.
package com.evvivo.kahe.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MjLoginRoutes {

    static void register(Backend b) {
        // Code 1 runs the app as the MJ app: the app_switch row of the device and version says so.
        b.route("pro_version/mjstatus.do", call -> {
            for (JsonObject row : b.where("app_switch", "device", call.param("device"))) {
                if (row.get("version").getAsString().equals(call.param("version"))) {
                    return Backend.fail(row.get("mj").getAsInt(), "");
                }
            }
            return Backend.fail(0, "");
        });
        b.route("pro_team/get_teamInfo.do", call -> {
            List<JsonObject> teams = new ArrayList<>();
            for (JsonElement e : b.table("mj_teams")) {
                if (e.getAsJsonObject().get("team_name").getAsString().contains(call.param("team_name"))) {
                    teams.add(e.getAsJsonObject());
                }
            }
            return Backend.ok(teams);
        });
        // A sign-up is an mj_users row without a team, and a request to join the team (mj_team_requests)
        // until the team's manager takes it in (MjItemRoutes, pro_team/adopt.do).
        b.route("pro_login_registration/register.do", call -> {
            String mobile = call.param("mobile");
            if (b.find("mj_users", "mobile", mobile) != null) {
                return Backend.fail(0, "该手机号已注册");
            }
            JsonObject team = b.find("mj_teams", "id", call.param("team_id"));
            if (team == null) {
                return Backend.fail(0, "战队不存在");
            }
            if (!CommonRoutes.checkCode(b, mobile, call.param("code"))) {
                return Backend.fail(0, "验证码错误");
            }
            JsonObject user = new JsonObject();
            for (String key : new String[]{"mobile", "idcard", "wx_id"}) {
                user.addProperty(key, call.param(key));
            }
            user.addProperty("name", call.param("realname"));
            user.addProperty("team_id", "");
            user.addProperty("position", "");
            user.addProperty("img", "");
            b.insert("mj_users", user);
            JsonObject request = new JsonObject();
            request.addProperty("team_id", call.param("team_id"));
            request.addProperty("user_id", user.get("id").getAsString());
            request.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            b.insert("mj_team_requests", request);
            return Backend.ok(user);
        });
        b.route("pro_login_registration/phone_login.do", call -> {
            String mobile = call.param("mobile");
            JsonObject user = b.find("mj_users", "mobile", mobile);
            if (user == null) {
                return Backend.fail(10052, "该手机号尚未注册");
            }
            if (user.get("team_id").getAsString().isEmpty()) {
                return Backend.fail(0, "战队管理员正在审核，请耐心等待");
            }
            if (!CommonRoutes.checkCode(b, mobile, call.param("code"))) {
                return Backend.fail(0, "验证码错误");
            }
            b.signIn(user);
            return Backend.ok(user);
        });
        // The newest version of the device (app_versions); the app compares its code with its own.
        b.route("version/getVersion.do", call -> {
            JsonObject newest = null;
            for (JsonObject row : b.where("app_versions", "device", call.param("device"))) {
                if (newest == null || row.get("code").getAsInt() > newest.get("code").getAsInt()) {
                    newest = row;
                }
            }
            return newest == null ? Backend.fail(0, "暂无版本信息") : Backend.ok(newest);
        });
    }
}
