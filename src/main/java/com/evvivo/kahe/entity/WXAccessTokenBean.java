/*
 * Holds the access token and openid from the WeChat OAuth reply, read through getters only.
 */
package com.evvivo.kahe.entity;

/** WeChat OAuth access token reply. */
public class WXAccessTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
