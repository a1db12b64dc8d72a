/*
 * Describes one item the user may join: id, name, manager, start and end times, and status,
 * time_status and is_examine kept as strings. MjJoinItemActivity hands lists of it to
 * MjJoinItemAdapter.
 */
package com.evvivo.kahe.mj.bean;

/** An item open to join (item/get_itemList.do). */
public class MjJoinTeamInfo {

    private String id;
    private String item_name;
    private String manager;
    private String start_time;
    private String end_time;
    private String status;
    private String time_status;
    private String is_examine;
    /**
     * day is the only numeric field and stays 0 when never set.
     */
    private int day;

    public String getId() {
        return id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getManager() {
        return manager;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTime_status() {
        return time_status;
    }

    public String getIs_examine() {
        return is_examine;
    }

    public int getDay() {
        return day;
    }
}
