/*
 * Holds one page of cash records with the page count. The fields are private with getters only, so
 * values come in only by reflection, and a missing key leaves null, or 0 for the count.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of cash/list.do. */
public class CashRecordListInfo {

    private PagerEntity pager;
    private List<ListEntity> list;

    public PagerEntity getPager() {
        return pager;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class PagerEntity {

        /**
         * An int, so an absent count reads 0.
         */
        private int page_count;

        public int getPage_count() {
            return page_count;
        }
    }

    public static class ListEntity {

        /**
         * All ten fields are Strings, money and the two times included, so parsing amounts or
         * dates and reading status or type codes falls to the caller.
         */
        private String status;
        private String addtime;
        private String finishtime;
        private String type;
        private String bankName;
        private String bankCard;
        private String bankLogo;
        private String img;
        private String money;
        private String content;

        public String getStatus() {
            return status;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public String getType() {
            return type;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public String getImg() {
            return img;
        }

        public String getMoney() {
            return money;
        }

        public String getContent() {
            return content;
        }
    }
}
