/*
 * Shared constants: the app's WeChat registration values, and the message names that EventBus
 * senders and receivers compare as strings, so a sender and its receiver must use the same
 * constant.
 */
package com.evvivo.kahe.utils;

public class ConstantUtil {

    /** The app's WeChat registration. */
    public static final String APP_ID = "kahe_wx_app_id";
    public static final String APPSECRET = "kahe_wx_app_secret";

    /** EventBus message names (MessageEvent.getMessage()). */
    public static final String BUS_ARTICLE_RELAY = "bus_article_relay";
    /**
     * Each name must differ from every other here, or one event would be taken for another.
     */
    public static final String BUS_BIND_ZFB = "bus_bind_zfb";
    public static final String BUS_GO_MSG = "bus_go_msg";
    public static final String BUS_GO_MSG_THREE = "bus_go_msg_three";
    public static final String BUS_MODIF_USERINFO = "bus_modif_userinfo";
    public static final String BUS_WX_BIND_SUCCESS = "bus_wx_bind_success";
    public static final String BUS_WX_LOGINSUCCESS = "bus_wx_loginsuccess";
    public static final String MJ_BUS_ITEM_END = "mj_bus_item_end";
    public static final String MJ_BUS_MODIF_ITEM = "mj_bus_modif_item";
    public static final String MJ_BUS_MODIF_USERINFO = "mj_bus_modif_userinfo";
}
