/*
 * Reads and writes the signed-in user's token and details in PreferenceUtil, storing details as
 * Gson JSON, and holds small helpers: number checks, HTML text, and turning request failures into
 * toasts. showNetworkErrMsg is what ProgressObserver calls on a failed request.
 */
package com.evvivo.kahe.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.mj.bean.MjRegInfo;
import com.evvivo.kahe.network.ApiException;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;

/**
 * The signed-in user (token and details, for the main and the MJ app) and small shared helpers.
 */
public class ToolUtils {

    /**
     * Both token getters read the same key and give "" when no token is stored; the context is not
     * used.
     */
    public static String getUsertoken(Context context) {
        return PreferenceUtil.getString("login_token", "");
    }

    public static String getUsertokenNoLogOut(Context context) {
        return PreferenceUtil.getString("login_token", "");
    }

    public static String getMjUsertoken(Context context) {
        return PreferenceUtil.getString("login_token_mj", "");
    }

    /**
     * With nothing stored, the default "" goes to Gson, which answers null, so callers get null
     * when no user is saved.
     */
    public static LoginInfo getUserInfo(Context context) {
        return new Gson().fromJson(PreferenceUtil.getString("login_info", ""), LoginInfo.class);
    }

    public static void setUserInfo(LoginInfo info) {
        PreferenceUtil.put("login_info", new Gson().toJson(info));
    }

    public static MjRegInfo getMjUserInfo(Context context) {
        return new Gson().fromJson(PreferenceUtil.getString("login_info_mj", ""), MjRegInfo.class);
    }

    public static void setMjUserInfo(MjRegInfo info) {
        PreferenceUtil.put("login_info_mj", new Gson().toJson(info));
    }

    /**
     * Eleven digits, a 1 then 3 to 9: "13912345678" passes, while "12912345678" fails on its
     * second digit.
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isIdentifyCard(String idCard) {
        // Whole string only: 15 digits, or 17 digits ending in a digit or X/x (18 characters).
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }

    public static void setRichText(String html, TextView textView) {
        textView.setText(fromHtml(html));
    }

    public static void showErrMsg(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(context, msg);
        }
    }

    /** Tells the user why a request failed: the server's message, a timeout, or no connection. */
    public static void showNetworkErrMsg(Context context, Throwable e) {
        // Checked in this order: an ApiException shows the server's message, a socket timeout the
        // timeout text, and any other error the no-connection text.
        if (e instanceof ApiException) {
            showErrMsg(context, e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.showShort(context, R.string.net_imeout);
        } else {
            ToastUtil.showShort(context, R.string.net_isconnnet);
        }
    }

    /** Opens the WeChat app. */
    public static void goWx(Context context) {
        // The launch intent is null when WeChat is not installed; NEW_TASK lets a non-activity
        // context start it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtil.showShort(context, "您还未安装微信客户端");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
