/*
 * Holds the king/list.do reply: a list of ranking rows, two string lists named img and h5url, and
 * one InfoBean. InfoBean has every field of ListBean plus type, but the two are separate classes,
 * so code written for a row cannot take an InfoBean. Every value is a String, ranking and money
 * included, so sorting or arithmetic on them needs parsing first.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of king/list.do. */
public class CardKingInfo {

    private List<ListBean> list;
    /**
     * img and h5url are separate lists; nothing in this class ties an entry of one to an entry of
     * the other.
     */
    private List<String> img;
    private List<String> h5url;
    private InfoBean info;

    public List<ListBean> getList() {
        return list;
    }

    public List<String> getImg() {
        return img;
    }

    public List<String> getH5url() {
        return h5url;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * A single object with the same fields as a list row, plus type.
     */
    public static class InfoBean {

        private String time;
        /**
         * Kept as text, so "10" sorts before "9" when compared as a String.
         */
        private String ranking;
        private String img;
        private String card;
        private String money;
        private String realname;
        private String mobile;
        private String type;

        public String getTime() {
            return time;
        }

        public String getRanking() {
            return ranking;
        }

        public String getImg() {
            return img;
        }

        public String getCard() {
            return card;
        }

        public String getMoney() {
            return money;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One row of list; the rows keep the order in which the reply gives them.
     */
    public static class ListBean {

        private String time;
        private String ranking;
        private String img;
        private String card;
        private String money;
        private String realname;
        private String mobile;

        public String getTime() {
            return time;
        }

        public String getRanking() {
            return ranking;
        }

        public String getImg() {
            return img;
        }

        public String getCard() {
            return card;
        }

        public String getMoney() {
            return money;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
