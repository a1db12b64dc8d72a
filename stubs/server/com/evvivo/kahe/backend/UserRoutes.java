// Part of the backend stand-in: the main app's users: sign-in, WeChat sign-in, invite codes, registration;
// and the stand-in for WeChat's OAuth servers (wx_accounts: WeChat's users; wx_users: their bindings here).
package com.evvivo.kahe.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

public class UserRoutes {

    static void register(Backend b) {
        b.route("login_registration/phone_login.do", call -> {
            if (!CommonRoutes.checkCode(b, call.param("mobile"), call.param("code"))) {
                return Backend.fail(0, "验证码错误");
            }
            return login(b, b.find("users", "mobile", call.param("mobile")));
        });
        b.route("login_registration/wechat_login.do", call -> {
            JsonObject wx = b.find("wx_users", "unionid", call.param("wx_unionid"));
            return login(b, wx == null ? null : b.find("users", "id", wx.get("user_id").getAsString()));
        });
        b.route("user/invita_code_getInfo.do", call -> {
            JsonObject user = b.find("users", "invitation", call.param("invitation"));
            if (user == null) {
                return Backend.fail(0, "邀请码不存在");
            }
            JsonObject info = copy(user, "id", "img", "mobile");
            info.add("realname", user.get("realName"));
            return Backend.ok(info);
        });
        b.route("login_registration/register.do", call -> {
            String mobile = call.param("mobile");
            if (b.find("users", "mobile", mobile) != null) {
                return Backend.fail(0, "该手机号已注册");
            }
            if (b.find("users", "id", call.param("superior_id")) == null) {
                return Backend.fail(0, "邀请人不存在");
            }
            if (call.param("realname").isEmpty() || call.param("idcard").isEmpty()) {
                return Backend.fail(0, "请填写姓名和身份证号");
            }
            if (!CommonRoutes.checkCode(b, mobile, call.param("code"))) {
                return Backend.fail(0, "验证码错误");
            }
            JsonObject user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("username", mobile);
            user.addProperty("realName", call.param("realname"));
            user.addProperty("img", "");
            user.addProperty("cardcode", "");
            user.addProperty("idcard", call.param("idcard"));
            user.addProperty("wx_id", call.param("wx_id"));
            user.addProperty("superior_id", call.param("superior_id"));
            b.insert("users", user);
            user.addProperty("invitation", "KH" + String.format("%06d", Integer.parseInt(user.get("id").getAsString())));
            return login(b, user);
        });
        // WeChat's OAuth servers: an auth code (from wxAuthorize) buys an access token, which buys the user info.
        b.route("sns/oauth2/access_token", call -> {
            // Only the code is read here, while WeChat's access_token endpoint also requires
            // appid, secret and grant_type, and its reply carries a refresh_token that this reply
            // lacks.
            JsonObject code = b.find("wx_codes", "code", call.param("code"));
            if (code == null) {
                return wxError(40029, "invalid code");
            }
            b.delete("wx_codes", code);
            JsonObject token = copy(code, "unionid", "openid");
            token.addProperty("access_token", UUID.randomUUID().toString());
            b.insert("wx_tokens", token);
            JsonObject reply = copy(token, "access_token", "openid");
            reply.addProperty("expires_in", 7200);
            reply.addProperty("scope", "snsapi_userinfo");
            return reply;
        });
        b.route("sns/userinfo", call -> {
            JsonObject token = b.find("wx_tokens", "access_token", call.param("access_token"));
            if (token == null || !token.get("openid").getAsString().equals(call.param("openid"))) {
                return wxError(40001, "invalid credential, access_token is invalid or not latest");
            }
            // WeChat's userinfo reply also gives sex, province, city, country and privilege, which
            // this stub leaves out.
            return copy(b.find("wx_accounts", "unionid", token.get("unionid").getAsString()),
                    "openid", "unionid", "nickname", "headimgurl");
        });
    }

    /** The WeChat app's part: its signed-in account authorizes the app, and WeChat issues a code for it. */
    public static String wxAuthorize(Backend b, String unionid) {
        JsonObject code = copy(b.find("wx_accounts", "unionid", unionid), "unionid", "openid");
        code.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
        b.insert("wx_codes", code);
        return code.get("code").getAsString();
    }

    /** Signs the user in and answers the LoginInfo; a user not found here gets 10052 (offer registration). */
    private static JsonObject login(Backend b, JsonObject user) {
        if (user == null) {
            return Backend.fail(10052, "该用户尚未注册");
        }
        b.signIn(user);
        return Backend.ok(copy(user, "id", "token", "mobile", "username", "realName", "img", "cardcode", "invitation"));
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    private static JsonObject wxError(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        return reply;
    }
}
