/*
 * Bundles the poster list, share text, the user's url, a protocol String and an is_help_apply
 * flag; all values are set only by reflection, as the class has no setters.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of the poster calls. */
public class PosterInfo {

    private List<PosterEntity> poster;
    private ShareEntity share;
    private UserEntity user;
    private String protocol;
    /**
     * is_help_apply is a String, so a caller tests it by text.
     */
    private String is_help_apply;

    public List<PosterEntity> getPoster() {
        return poster;
    }

    public ShareEntity getShare() {
        return share;
    }

    public UserEntity getUser() {
        return user;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getIs_help_apply() {
        return is_help_apply;
    }

    public static class PosterEntity {

        private String id;
        /**
         * Each poster has two image Strings, posterimg and posterimg1, kept as separate fields
         * with no link between them here.
         */
        private String posterimg;
        private String posterimg1;

        public String getId() {
            return id;
        }

        public String getPosterimg() {
            return posterimg;
        }

        public String getPosterimg1() {
            return posterimg1;
        }
    }

    public static class ShareEntity {

        private String title;
        private String describe;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }
    }

    public static class UserEntity {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
