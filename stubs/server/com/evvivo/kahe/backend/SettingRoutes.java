// Part of the backend stand-in: the user's settings, mobile number, WeChat binding and logout.
package com.evvivo.kahe.backend;

import com.google.gson.JsonObject;

class SettingRoutes {

    static void register(Backend b) {
        WalletRoutes.route(b, "user/getInfo.do", (call, user) -> {
            JsonObject wallet = WalletRoutes.wallet(b, user);
            JsonObject config = WalletRoutes.config(b);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"img", "username", "mobile", "wx_id"}) {
                info.addProperty(key, user.has(key) ? user.get(key).getAsString() : "");
            }
            info.addProperty("alipay", wallet.get("alipay_id").getAsString().isEmpty() ? "0" : "1");
            info.addProperty("wechat", b.find("wx_users", "user_id", WalletRoutes.id(user)) == null ? "0" : "1");
            info.addProperty("is_bank", MyRoutes.s(MyRoutes.my(b, user), "is_bank", "0"));
            info.addProperty("is_pass", MyRoutes.s(MyRoutes.my(b, user), "is_pass", "0"));
            info.addProperty("agreement", b.url() + config.get("agreement").getAsString());
            info.addProperty("about_us", b.url() + config.get("about_us").getAsString());
            return Backend.ok(info);
        });
        // The head image is an object uploaded to the bucket (MjUserRoutes); the user's img becomes its address.
        WalletRoutes.route(b, "set_up/HeadPortrait.do", (call, user) -> {
            if (b.find("oss_objects", "key", call.param("img")) == null) {
                return Backend.fail(0, "图片不存在");
            }
            return set(user, "img", b.url() + "kachao-online/" + call.param("img"));
        });
        WalletRoutes.route(b, "set_up/Nickname.do", (call, user) -> set(user, "username", call.param("username")));
        WalletRoutes.route(b, "set_up/Wx.do", (call, user) -> set(user, "wx_id", call.param("wx_id")));
        // A new number needs the codes sent to both the old and the new number.
        WalletRoutes.route(b, "set_up/Phone.do", (call, user) -> {
            String mobile = call.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Backend.fail(0, "手机号格式不正确");
            }
            if (b.find("users", "mobile", mobile) != null) {
                return Backend.fail(0, "该手机号已注册");
            }
            if (!CommonRoutes.checkCode(b, mobile, call.param("newcode"))) {
                return Backend.fail(0, "新手机号验证码错误");
            }
            if (!CommonRoutes.checkCode(b, user.get("mobile").getAsString(), call.param("code"))) {
                return Backend.fail(0, "原手机号验证码错误");
            }
            return set(user, "mobile", mobile);
        });
        // The binding is what WeChat sign-in looks up (wx_users).
        WalletRoutes.route(b, "set_up/Wechat.do", (call, user) -> {
            JsonObject wx = b.find("wx_users", "unionid", call.param("wx_unionid"));
            if (call.param("wx_unionid").isEmpty() || wx != null && !wx.get("user_id").equals(user.get("id"))) {
                return Backend.fail(0, "该微信已绑定其他账号");
            }
            for (JsonObject old : b.where("wx_users", "user_id", WalletRoutes.id(user))) {
                b.delete("wx_users", old);
            }
            wx = new JsonObject();
            wx.addProperty("unionid", call.param("wx_unionid"));
            wx.addProperty("user_id", WalletRoutes.id(user));
            for (String key : new String[]{"wx_openid", "img", "username"}) {
                wx.addProperty(key, call.param(key));
            }
            b.table("wx_users").add(wx);
            return Backend.ok();
        });
        WalletRoutes.route(b, "set_up/RelieveWechat.do", (call, user) -> {
            JsonObject wx = b.find("wx_users", "user_id", WalletRoutes.id(user));
            if (wx == null) {
                return Backend.fail(0, "尚未绑定微信");
            }
            b.delete("wx_users", wx);
            return Backend.ok();
        });
        WalletRoutes.route(b, "login_registration/logout.do", (call, user) -> {
            user.remove("token");
            return Backend.ok();
        });
    }

    private static JsonObject set(JsonObject user, String key, String value) {
        if (value.isEmpty()) {
            return Backend.fail(0, "内容不能为空");
        }
        user.addProperty(key, value);
        JsonObject changed = new JsonObject();
        changed.addProperty(key, value);
        return Backend.ok(changed);
    }
}
