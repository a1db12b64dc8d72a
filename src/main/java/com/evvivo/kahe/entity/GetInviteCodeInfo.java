/*
 * Describes the user found for an invite code by id, realname, img and mobile, all Strings with
 * getters only and null where the reply omits them.
 */
package com.evvivo.kahe.entity;

/** Reply of user/invita_code_getInfo.do. */
public class GetInviteCodeInfo {

    private String id;
    private String realname;
    private String img;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getImg() {
        return img;
    }

    public String getMobile() {
        return mobile;
    }
}
