package com.evvivo.kahe.entity;

/** WeChat user info reply, handed on as an event extra. */
public class WxUserInfo {

    /**
     * There are no setters, so once filled, an instance passed on as an event extra stays
     * unchanged.
     */
    private String headimgurl;
    private String unionid;
    private String openid;
    private String nickname;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }
}
