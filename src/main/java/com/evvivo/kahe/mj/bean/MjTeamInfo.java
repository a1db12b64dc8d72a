/*
 * Holds one team member: id, picture, name, position, mobile, and the is_item and is_manager flags
 * as strings. check is the only field with a setter, so it is the one value that can change on an
 * instance after parsing.
 */
package com.evvivo.kahe.mj.bean;

/** A team member (item/manager_list.do, pro_user/userInfo_list.do). */
public class MjTeamInfo {

    /**
     * Stays 0 unless the reply or setCheck gives another value.
     */
    private int check;
    private String id;
    private String img;
    private String name;
    private String position;
    private String mobile;
    private String is_item;
    private String is_manager;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIs_item() {
        return is_item;
    }

    public String getIs_manager() {
        return is_manager;
    }
}
