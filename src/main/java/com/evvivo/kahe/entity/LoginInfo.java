/*
 * Holds the signed-in user's id, token and profile fields. id, token and invitation can only be
 * read, while username, cardcode, img and realName can only be written, and mobile has both.
 */
package com.evvivo.kahe.entity;

/** The signed-in user (login and register replies), kept by ToolUtils. */
public class LoginInfo {

    private String id;
    /**
     * Stays null until a login or register reply fills it, as nothing here assigns it.
     */
    private String token;
    private String invitation;
    private String username;
    private String cardcode;
    private String img;
    private String mobile;
    private String realName;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
