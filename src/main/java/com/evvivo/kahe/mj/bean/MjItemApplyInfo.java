/*
 * Carries one join application as strings: the applicant's id, picture, name, position and mobile,
 * the item and the team it targets by name and id, and the time it was added. Every field is
 * read-only, and nothing here checks which target is filled.
 */
package com.evvivo.kahe.mj.bean;

/** An application to join an item or a team. */
public class MjItemApplyInfo {

    private String id;
    private String img;
    private String name;
    private String position;
    private String mobile;
    private String item_name;
    private String item_id;
    private String team_name;
    private String team_id;
    /**
     * add_time stays the raw string from the reply; no date format is parsed or imposed here.
     */
    private String add_time;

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

    public String getItem_name() {
        return item_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getAdd_time() {
        return add_time;
    }
}
