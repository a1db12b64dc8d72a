/*
 * Builds a WeChat message for a web page, text or image and sends it through send, which stamps a
 * transaction id and picks the scene. Images and optional page thumbnails are shrunk by thumbData
 * to a JPEG no larger than 120 px on the long side.
 */
package com.evvivo.kahe.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.evvivo.kahe.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat through App.mWxApi; scene 0 is a chat (session), 1 the moments (timeline).
 */
public class WXshare {
    private static final int THUMB_SIZE = 120;

    public static void shareWebPage(Context context, String title, String content, String url, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // Without a thumbnail the page is shared with no preview image, as shareUrl always does.
        if (thumb != null) {
            msg.thumbData = thumbData(thumb);
        }
        send("webpage", msg, scene);
    }

    public static void shareUrl(int type, Context context, String url, String title, String content) {
        shareWebPage(context, title, content, url, null, type);
    }

    public static void shareText(String text, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = text;
        send("text", msg, scene);
    }

    public static void sharePicture(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap);
        send("img", msg, scene);
    }

    /** A small JPEG of the bitmap, within WeChat's thumbnail size limit. */
    private static byte[] thumbData(Bitmap bitmap) {
        // Scales the longer side to THUMB_SIZE: 1200×800 gives scale 0.1 and a 120×80 thumbnail;
        // Math.max keeps each side at least 1 px, so 3000×10 becomes 120×1.
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    private static void send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the message type plus the current time in milliseconds, so each
        // request gets its own id.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Only 1 means the moments; every other scene value sends to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        App.mWxApi.sendReq(req);
    }
}
