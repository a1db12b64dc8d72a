/*
 * Holds one team found by name: its id, team name and a name. The check string has only a setter
 * and is never read here.
 */
package com.evvivo.kahe.mj.bean;

/** A team found by name (pro_team/get_teamInfo.do). */
public class MjMyTeamInfo {

    private String check;
    private String id;
    private String team_name;
    private String name;

    public void setCheck(String check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getName() {
        return name;
    }
}
