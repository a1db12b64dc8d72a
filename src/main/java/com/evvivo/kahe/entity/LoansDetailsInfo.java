/*
 * Describes one loan product in full: name, images, text blocks, links, rate and money limits, and
 * a list of material entries. All of it is read through getters only, since the class never
 * assigns its fields.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of loan/loadInfo.do. */
public class LoansDetailsInfo {

    private String id;
    private String name;
    private String logo;
    private String bgimg;
    private String applys;
    private String detail;
    private String special;
    private String guide_url;
    private String notice;
    private String url;
    /**
     * month_rates, money_min and money_max are Strings, so comparing or computing with them needs
     * parsing; a missing key leaves null, not zero.
     */
    private String month_rates;
    private String money_min;
    private String money_max;
    /**
     * is_help_apply is a String too, so a caller checks it by text rather than as a boolean.
     */
    private String is_help_apply;
    private String profiles;
    private String icons;
    /**
     * Each MaterialEntity is a title and txt pair; the getter returns this list itself, and null
     * if it is absent.
     */
    private List<MaterialEntity> material;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBgimg() {
        return bgimg;
    }

    public String getApplys() {
        return applys;
    }

    public String getDetail() {
        return detail;
    }

    public String getSpecial() {
        return special;
    }

    public String getGuide_url() {
        return guide_url;
    }

    public String getNotice() {
        return notice;
    }

    public String getUrl() {
        return url;
    }

    public String getMonth_rates() {
        return month_rates;
    }

    public String getMoney_min() {
        return money_min;
    }

    public String getMoney_max() {
        return money_max;
    }

    public String getIs_help_apply() {
        return is_help_apply;
    }

    public String getProfiles() {
        return profiles;
    }

    public String getIcons() {
        return icons;
    }

    public List<MaterialEntity> getMaterial() {
        return material;
    }

    public static class MaterialEntity {

        private String title;
        private String txt;

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }
    }
}
