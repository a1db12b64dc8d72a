// Part of the backend stand-in: the paths every side of the app shares (SMS codes, pictures).
package com.evvivo.kahe.backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

class CommonRoutes {

    static void register(Backend b) {
        // The pictures the content names (image(b, name)): a solid PNG whose colour follows the name.
        b.route("img.png", call -> png(call.param("n")));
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

    /** The address of the stand-in's picture of the given name. */
    static String image(Backend b, String name) {
        return b.url() + "img.png?n=" + name;
    }

    private static byte[] png(String name) {
        int[] pixels = new int[90 * 160];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 90, 160, pixels, 0, 90);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
