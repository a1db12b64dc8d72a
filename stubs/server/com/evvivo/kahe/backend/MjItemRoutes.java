// Part of the backend stand-in: the MJ app's projects ("items") of a team.
package com.evvivo.kahe.backend;

import com.google.gson.JsonObject;

class MjItemRoutes {

    static void register(Backend b) {
        b.route("item/item_name.do", call -> {
            JsonObject item = item(call);
            if (item == null) {
                return Backend.fail(0, "项目不存在");
            }
            if (call.param("item_name").isEmpty()) {
                return Backend.fail(0, "请输入项目名称");
            }
            item.addProperty("item_name", call.param("item_name"));
            return Backend.ok();
        });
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
}
