/*
 * Connects the logged-in user to JPush: setAlias resumes push and hands an alias-set request to
 * JpushTagAliasOperatorHelper, while removeAlias clears notifications, alias and tags and then
 * stops push. A static callback handles results of alias-and-tag calls, and on timeout code 6002
 * it posts the alias to a static Handler that retries setAliasAndTags 60 seconds later with the
 * same callback, so retries repeat until a non-timeout result arrives. The static counters supply
 * each request's sequence number.
 */
package com.evvivo.kahe.utils.jpush;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.kahe.App;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.utils.LogUtil;
import com.evvivo.kahe.utils.ToolUtils;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 极光推送处理
 */

public class JpushSetting {
    private static String TAG = "JpushSetting";
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * sequence grows by one on each setAlias call, while the alias and tag deletions always use
     * the fixed numbers 1 and 2.
     */
    static int sequence = 0;
    static int sequenceAlias = 1;
    static int sequenceTags = 2;


    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtil.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtil.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // obtainMessage stores the alias in msg.obj, which handleMessage casts back to
                    // String for the retry.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 60 * 1000);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtil.e(TAG, logs);
            }

            LogUtils.e(logs);

        }

    };

    public void set() {
    }

    /**
     * The no-argument Handler binds to the looper of the thread that initializes this class, so
     * that thread must have one, and retries run on it.
     */
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogUtils.e(TAG, "Set alias in handler." + msg.obj);
                    JPushInterface.setAliasAndTags(App.getInstance(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    LogUtil.e(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * 停止推送
     */
    public static void removeAlias() {
        // Skipped entirely once push is stopped, so a repeated call does nothing; stopPush comes
        // last, after the alias and tag deletions are issued.
        if (!JPushInterface.isPushStopped(App.getInstance())) {
            JPushInterface.clearAllNotifications(App.getInstance());//清除所有通知

            JPushInterface.deleteAlias(App.getInstance(),sequenceAlias);
            JPushInterface.cleanTags(App.getInstance(),sequenceTags);
            JPushInterface.stopPush(App.getInstance());
        }
    }


    public static void setAlias() {
        LoginInfo loginInfo= ToolUtils.getUserInfo(App.getInstance());

        // Requires both stored user info and a non-empty token, otherwise nothing is sent;
        // resumePush undoes a stop made by removeAlias.
        if (loginInfo!=null&&!TextUtils.isEmpty(ToolUtils.getUsertoken(App.getInstance()))) {

            JPushInterface.resumePush(App.getInstance());
            JpushTagAliasOperatorHelper.TagAliasBean tagAliasBean = new JpushTagAliasOperatorHelper.TagAliasBean();
            // ACTION_SET together with isAliasAction selects the alias operation inside the helper.
            tagAliasBean.action = JpushTagAliasOperatorHelper.ACTION_SET;
            sequence++;
            tagAliasBean.alias = loginInfo.getId();
            tagAliasBean.isAliasAction = true;
            JpushTagAliasOperatorHelper.getInstance().handleAction(App.getInstance(), sequence, tagAliasBean);

        }

    }

    public static boolean isValidTagAndAlias(String s) {
        // Accepts one or more characters from the CJK range 一-龥, ASCII letters and digits, and
        // _!@#$&*+=.|, e.g. "user_01" matches while "" and "a b" fail; the pattern is compiled on
        // each call.
        Pattern p = Pattern.compile("^[一-龥0-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

}
