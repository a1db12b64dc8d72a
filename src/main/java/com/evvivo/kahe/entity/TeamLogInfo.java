/*
 * Holds a parsed paged team log reply: a pager carrying the page count, an info block with a title
 * and message, and a list of data rows, each with its own title and message. Every field is only
 * read here; nothing in the class sets or defaults any of them.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of order/teamlog.do. */
public class TeamLogInfo {

    private PagerEntity pager;
    private InfoEntity info;
    private List<DataEntity> data;

    public PagerEntity getPager() {
        return pager;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * Returns null when the reply carried no data list, since nothing here replaces a missing list
     * with an empty one.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public static class PagerEntity {

        private int page_count;

        public int getPage_count() {
            return page_count;
        }
    }

    public static class InfoEntity {

        private String title;
        private String msg;

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class DataEntity {

        private String title;
        private String msg;

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }
    }
}
