// Part of the backend stand-in: the MJ user's profile, feedback and logout, and the OSS object store
// the app uploads head images to (bucket kachao-online, addressed as endpoint/bucket/key).
package com.evvivo.kahe.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

class MjUserRoutes {

    private static final String BUCKET = "kachao-online/";

    static void register(Backend b) {
        b.route("pro_user/get_userInfo.do", call -> {
            JsonObject user = call.user("mj_users");
            if (user == null) {
                return signedOut();
            }
            JsonObject team = b.find("mj_teams", "id", user.get("team_id").getAsString());
            int items = 0;
            for (JsonElement e : b.table("mj_item_requests")) {
                JsonObject item = b.find("mj_items", "id", e.getAsJsonObject().get("item_id").getAsString());
                if (item != null && user.get("id").equals(item.get("manager_id"))) {
                    items++;
                }
            }
            int teams = b.where("mj_team_requests", "team_id", user.get("team_id").getAsString()).size();
            JsonObject info = profile(b, user);
            for (String key : new String[]{"name", "position", "mobile"}) {
                info.add(key, user.get(key));
            }
            info.addProperty("team", team == null ? "" : team.get("team_name").getAsString());
            info.addProperty("item_petition_num", String.valueOf(items));
            info.addProperty("is_team_petition", teams > 0 ? "1" : "0");
            return Backend.ok(info);
        });
        b.route("pro_set_up/name.do", call -> change(call, "name", "请输入姓名"));
        b.route("pro_set_up/position.do", call -> change(call, "position", "请输入职位"));
        b.route("pro_set_up/HeadPortrait.do", call -> {
            if (b.find("oss_objects", "key", call.param("img")) == null) {
                return Backend.fail(0, "图片不存在");
            }
            return change(call, "img", "请上传头像");
        });
        b.route("pro_set_up/feedback.do", call -> {
            JsonObject user = call.user("mj_users");
            if (user == null || call.param("content").isEmpty()) {
                return Backend.fail(0, user == null ? "请先登录" : "请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user_id", MjItemRoutes.str(user, "id"));
            feedback.addProperty("content", call.param("content"));
            feedback.addProperty("add_time", String.valueOf(MjItemRoutes.now()));
            b.insert("mj_feedbacks", feedback);
            return Backend.ok();
        });
        b.route("pro_login_registration/logout.do", call -> {
            JsonObject user = call.user("mj_users");
            if (user == null) {
                return signedOut();
            }
            user.remove("token");
            return Backend.ok();
        });
        // OSS: a PUT stores the body under its key and answers its ETag; a GET reads the object.
        b.route(BUCKET, call -> {
            String key = call.path.substring(BUCKET.length());
            JsonObject object = b.find("oss_objects", "key", key);
            // The request kind is chosen only by body length, so a PUT with an empty body reads
            // the stored object or gets 404 NoSuchKey here, unlike OSS, which stores an empty
            // object for such a PUT.
            if (call.body.length == 0) {
                return object == null ? Backend.fail(404, "NoSuchKey") : Base64.getDecoder().decode(object.get("data").getAsString());
            }
            if (object == null) {
                object = b.insert("oss_objects", new JsonObject());
                object.addProperty("key", key);
            }
            object.addProperty("data", Base64.getEncoder().encodeToString(call.body));
            try {
                call.headers.put("ETag", "\"" + String.format("%032X",
                        new BigInteger(1, MessageDigest.getInstance("MD5").digest(call.body))) + "\"");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            return new byte[0];
        });
    }

    private static JsonObject signedOut() {
        return Backend.fail(20003, "登录已失效，请重新登录");
    }

    /** Sets the signed-in user's field from the parameter of the same name; answers the head image. */
    private static JsonObject change(Backend.Call call, String field, String empty) {
        JsonObject user = call.user("mj_users");
        if (user == null) {
            return signedOut();
        }
        if (call.param(field).isEmpty()) {
            return Backend.fail(0, empty);
        }
        user.addProperty(field, call.param(field));
        return Backend.ok(profile(call.backend, user));
    }

    /** {img}: the URL of the user's head image in the object store, or "". */
    private static JsonObject profile(Backend b, JsonObject user) {
        String key = user.has("img") ? user.get("img").getAsString() : "";
        JsonObject info = new JsonObject();
        info.addProperty("img", key.isEmpty() ? "" : b.url() + BUCKET + key);
        return info;
    }
}
