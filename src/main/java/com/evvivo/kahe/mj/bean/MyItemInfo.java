/*
 * Describes one item of the user. Id, name, manager, start and end times and status are strings,
 * and time_status and day are ints. It has getters only, and the int fields stay 0 when never set.
 */
package com.evvivo.kahe.mj.bean;

/** An item of the user (item/get_UseritemList.do). */
public class MyItemInfo {

    private String id;
    private String item_name;
    private String manager;
    private String start_time;
    private String end_time;
    private String status;
    private int time_status;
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

    public int getTime_status() {
        return time_status;
    }

    public int getDay() {
        return day;
    }
}
