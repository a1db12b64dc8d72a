/*
 * Holds a title and a list of level entries, each a level, title and msg String, read through
 * getters only.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of order/teamlevel.do. */
public class TeamLevelInfo {

    private String title;
    private List<ListEntity> list;

    public String getTitle() {
        return title;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        /**
         * level is a String, so any numeric ordering of entries needs parsing first.
         */
        private String level;
        private String title;
        private String msg;

        public String getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }
    }
}
