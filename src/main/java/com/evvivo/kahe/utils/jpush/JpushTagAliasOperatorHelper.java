package com.evvivo.kahe.utils.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands a tag/alias operation on to the push service, under the caller's sequence number.
 */
public class JpushTagAliasOperatorHelper {
    /** Action 2: set the alias. */
    public static final int ACTION_SET = 2;

    private static final JpushTagAliasOperatorHelper instance = new JpushTagAliasOperatorHelper();

    public static JpushTagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Only alias-set actions reach the push service; every other bean is ignored.
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            // The sequence comes back with the push service's result, matching it to this call.
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        }
    }

    public static class TagAliasBean {
        /**
         * Compared with ACTION_SET.
         */
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
