// Part of the backend stand-in: the paths every side of the app shares (SMS codes).
package com.evvivo.kahe.backend;

import com.google.gson.JsonObject;

import java.util.Random;

class CommonRoutes {

    static void register(Backend b) {
        // An SMS code needs a captcha ticket; the code is kept (nothing is sent) for the sign-in
        // that checks it.
        b.route("other/getMobileCode.do", call -> {
            String mobile = call.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Backend.fail(0, "手机号格式不正确");
            }
            if (call.param("ticket").isEmpty()) {
                return Backend.fail(0, "请先完成验证");
            }
            JsonObject sms = b.find("sms", "mobile", mobile);
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("mobile", mobile);
                b.insert("sms", sms);
            }
            sms.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
            sms.addProperty("type", call.param("type"));
            return Backend.fail(1, "验证码已发送");
        });
    }

    /** Whether code is the last one sent to mobile; a right code is used up. */
    static boolean checkCode(Backend b, String mobile, String code) {
        JsonObject sms = b.find("sms", "mobile", mobile);
        if (sms == null || code.isEmpty() || !code.equals(sms.get("code").getAsString())) {
            return false;
        }
        b.delete("sms", sms);
        return true;
    }
}
