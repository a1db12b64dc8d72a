/*
 * Holds title, total, own and team as Strings, the same four fields that MyInfo.PerformanceEntity
 * carries, read through getters only.
 */
package com.evvivo.kahe.entity;

/** Reply of member/performance.do. */
public class Performancenfo {

    private String title;
    private String total;
    private String own;
    private String team;

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getOwn() {
        return own;
    }

    public String getTeam() {
        return team;
    }
}
