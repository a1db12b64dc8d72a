/*
 * Holds the user's profile reply: picture, name, position, mobile, team, the item petition count
 * and the team petition flag, all as strings. It is Serializable, so the whole object can be put
 * into an Intent extra.
 */
package com.evvivo.kahe.mj.bean;

import java.io.Serializable;

/** Reply of pro_user/get_userInfo.do, handed to MjSettingActivity. */
public class MjUserInfo implements Serializable {

    private String img;
    private String name;
    private String position;
    private String mobile;
    private String team;
    private String item_petition_num;
    private String is_team_petition;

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

    public String getTeam() {
        return team;
    }

    public String getItem_petition_num() {
        return item_petition_num;
    }

    public String getIs_team_petition() {
        return is_team_petition;
    }
}
