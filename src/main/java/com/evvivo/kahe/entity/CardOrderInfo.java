/*
 * Carries one page of card orders plus the page count. Each value sits in a private field with
 * only a getter, and nothing in the class assigns them, so they can be filled only by reflection,
 * as a name-matching deserialiser does. The field names keep the reply's underscore keys, which
 * gives accessors such as getPage_count and getMobile_hide.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of order/list.do. */
public class CardOrderInfo {

    private PagerEntity pager;
    /**
     * The getter hands back this same list, not a copy, so a caller's changes show here; it is
     * null when the key is missing.
     */
    private List<ListEntity> list;

    public PagerEntity getPager() {
        return pager;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class PagerEntity {

        /**
         * An int, so it reads 0 rather than null when the reply leaves it out.
         */
        private int page_count;

        public int getPage_count() {
            return page_count;
        }
    }

    public static class ListEntity {

        /**
         * Every field is a String, status and addtime included, so any parsing of codes or dates
         * falls to the caller; a missing key leaves null.
         */
        private String id;
        private String realname;
        private String mobile;
        private String mobile_hide;
        private String cycle;
        private String status;
        private String bname;
        private String addtime;
        private String bnamewebsite;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobile_hide() {
            return mobile_hide;
        }

        public String getCycle() {
            return cycle;
        }

        public String getStatus() {
            return status;
        }

        public String getBname() {
            return bname;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getBnamewebsite() {
            return bnamewebsite;
        }
    }
}
