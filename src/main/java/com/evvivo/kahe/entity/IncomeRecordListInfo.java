/*
 * Holds one page of income records with the page count, in private fields that only reflection can
 * fill, since the class has no setters or constructor.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of order/capital.do. */
public class IncomeRecordListInfo {

    private PagerEntity pager;
    /**
     * The getter returns this very list, so changes a caller makes to it show here too.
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
         * An int, so it reads 0, not null, when the reply leaves it out.
         */
        private int page_count;

        public int getPage_count() {
            return page_count;
        }
    }

    public static class ListEntity {

        /**
         * Every field is a String, so money needs parsing before any sums, and the flag-like
         * is_mine and is_call values come as text, not booleans.
         */
        private String id;
        private String mobile;
        private String money;
        private String mobile_hide;
        private String realname;
        private String bankname;
        private String addtime;
        private String is_mine;
        private String is_call;
        private String type;
        private String typename;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getMobile_hide() {
            return mobile_hide;
        }

        public String getRealname() {
            return realname;
        }

        public String getBankname() {
            return bankname;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getIs_mine() {
            return is_mine;
        }

        public String getIs_call() {
            return is_call;
        }

        public String getType() {
            return type;
        }

        public String getTypename() {
            return typename;
        }
    }
}
