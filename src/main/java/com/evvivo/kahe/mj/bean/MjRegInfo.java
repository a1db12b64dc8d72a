/*
 * Holds the signed-in user's reply fields. Id, token and mobile can only be read. img, name and
 * position have only setters, so those three can be changed on a held instance but not read back
 * through this class.
 */
package com.evvivo.kahe.mj.bean;

/** The signed-in MJ user (login and register replies), kept by ToolUtils. */
public class MjRegInfo {

    private String id;
    private String token;
    private String mobile;
    private String img;
    private String name;
    private String position;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
