/*
 * Holds an inviter profile in String fields such as mobile, wx_id, img, levelimg and regtime, plus
 * a list of KefuBean entries; values come only by reflection, since nothing in the class assigns
 * them.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of member/invitation.do. */
public class InvitationInfo {

    /**
     * The same list object is returned on each call, or null when absent; each entry's type is a
     * String, so telling entries apart means comparing text.
     */
    private List<KefuBean> kefu;
    private String mobile;
    private String wx_id;
    private String img;
    private String realname;
    private String levelimg;
    private String describe;
    private String day;
    private String regtime;

    public List<KefuBean> getKefu() {
        return kefu;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWx_id() {
        return wx_id;
    }

    public String getImg() {
        return img;
    }

    public String getRealname() {
        return realname;
    }

    public String getLevelimg() {
        return levelimg;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDay() {
        return day;
    }

    public String getRegtime() {
        return regtime;
    }

    public static class KefuBean {

        /**
         * This describe is separate from the outer class's describe field; the two never share a
         * value through this code.
         */
        private String icon;
        private String title;
        private String describe;
        private String content;
        private String type;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
