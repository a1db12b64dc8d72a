/*
 * Gathers the profile page reply: labels and links in address, user details in userinfo, sales
 * figures in performance, a level list and several flags. Each part is a nested class read through
 * getters only. No setter or constructor exists, so values come in only by reflection, and a
 * missing part leaves its getter returning null.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of member/index.do. */
public class MyInfo {

    private AddressEntity address;
    private UserinfoEntity userinfo;
    /**
     * is_bank, is_pass and king are Strings, so a caller tests them by text rather than as
     * booleans or numbers.
     */
    private String is_bank;
    private String is_pass;
    private String king;
    private PerformanceEntity performance;
    /**
     * levellist is a plain list of Strings and is returned as the same list object, not a copy.
     */
    private List<String> levellist;

    public AddressEntity getAddress() {
        return address;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    public String getIs_bank() {
        return is_bank;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public String getKing() {
        return king;
    }

    public PerformanceEntity getPerformance() {
        return performance;
    }

    public List<String> getLevellist() {
        return levellist;
    }

    public static class AddressEntity {

        /**
         * All eight fields are Strings, and none is parsed or checked here; a missing key leaves
         * null.
         */
        private String jftd;
        private String jsgz_jf;
        private String jsgz_lx;
        private String jsgz_dk;
        private String jsgz;
        private String wdtd;
        private String syms;
        private String wx_name;

        public String getJftd() {
            return jftd;
        }

        public String getJsgz_jf() {
            return jsgz_jf;
        }

        public String getJsgz_lx() {
            return jsgz_lx;
        }

        public String getJsgz_dk() {
            return jsgz_dk;
        }

        public String getJsgz() {
            return jsgz;
        }

        public String getWdtd() {
            return wdtd;
        }

        public String getSyms() {
            return syms;
        }

        public String getWx_name() {
            return wx_name;
        }
    }

    public static class UserinfoEntity {

        private String mobile;
        /**
         * money and total_money are Strings, so sums or comparisons need parsing first.
         */
        private String money;
        private String cardcode;
        private String invitecode;
        /**
         * level is a String; levelTxt and levelUp sit beside it as separate text fields that this
         * class does not link to it.
         */
        private String level;
        private String username;
        private String img;
        private String realname;
        private String mobile_hide;
        private String total_money;
        private String levelTxt;
        private String levelUp;

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getCardcode() {
            return cardcode;
        }

        public String getInvitecode() {
            return invitecode;
        }

        public String getLevel() {
            return level;
        }

        public String getUsername() {
            return username;
        }

        public String getImg() {
            return img;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile_hide() {
            return mobile_hide;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getLevelTxt() {
            return levelTxt;
        }

        public String getLevelUp() {
            return levelUp;
        }
    }

    public static class PerformanceEntity {

        /**
         * own, team and total are Strings; nothing here checks that total equals own plus team, so
         * a caller reads each as given.
         */
        private String own;
        private String team;
        private String title;
        private String total;

        public String getOwn() {
            return own;
        }

        public String getTeam() {
            return team;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal() {
            return total;
        }
    }
}
