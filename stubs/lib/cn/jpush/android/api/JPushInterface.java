// Stand-in for cn.jpush.android.api (the push service, not rebuilt): keeps the alias, tags and stopped state it is given, posts nothing, and answers callbacks with code 0.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static String alias;
    public static Set<String> tags;
    public static boolean stopped;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (tags != null) JPushInterface.tags = tags;
        if (callback != null) callback.gotResult(0, alias, tags);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void cleanTags(Context context, int sequence) {
        tags = null;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /**
     * Does nothing here; the JPush SDK clears the app's shown notifications.
     */
    public static void clearAllNotifications(Context context) {
    }
}
