/*
 * Holds ten String fields for the settings page, from alipay and wechat to agreement, about_us and
 * profile data. They are read through getters only, so values come only by reflection.
 */
package com.evvivo.kahe.entity;

/** Reply of user/getInfo.do. */
public class SettingUserInfo {

    private String alipay;
    private String wechat;
    private String mobile;
    private String agreement;
    private String about_us;
    /**
     * is_pass and is_bank are Strings, so a caller tests them by text rather than as booleans.
     */
    private String is_pass;
    private String is_bank;
    private String img;
    private String username;
    private String wx_id;

    public String getAlipay() {
        return alipay;
    }

    public String getWechat() {
        return wechat;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getAbout_us() {
        return about_us;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public String getIs_bank() {
        return is_bank;
    }

    public String getImg() {
        return img;
    }

    public String getUsername() {
        return username;
    }

    public String getWx_id() {
        return wx_id;
    }
}
