package com.evvivo.kahe.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares several saved images at once through WeChat's own share screens (the SDK sends one image
 * per message): flag 0 to a chat, any other value to the moments, with text as the caption. The
 * only platform the app passes is "wchat".
 */
public class ShareManager {
    private final Context context;

    public ShareManager(Context context) {
        this.context = context;
    }

    public void setShareImage(int flag, ArrayList<String> files, String text, String platform) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : files) {
            uris.add(imageUri(path));
        }
        // Starts WeChat's screens by class name; NEW_TASK lets a non-Activity context start them.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setComponent(new ComponentName("com.tencent.mm", flag == 0
                        ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI"))
                .setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .putExtra("Kdescription", text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(context, "您还未安装微信客户端");
        }
    }

    /** The gallery entry of a saved file, or the file itself when the gallery does not list it. */
    private Uri imageUri(String path) {
        // DATA must equal the path exactly, as the gallery recorded it.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Only the first match is used.
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                }
            } finally {
                // Closed in finally, also when the match returns early.
                cursor.close();
            }
        }
        // Used when the query finds no row or returns no cursor.
        return Uri.fromFile(new File(path));
    }
}
