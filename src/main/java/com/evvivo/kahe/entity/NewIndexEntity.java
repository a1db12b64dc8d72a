/*
 * Serves three replies with one shape: banners, popups, several bank lists, a plant list and a
 * news block. Each reply fills only the keys it sends, so fields a reply lacks read null. Banner
 * and popup entries share BankEntity, and four lists share BanklistEntity.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of index/index.do, integral.do and newuser/list.do. */
public class NewIndexEntity {

    private List<BannerEntity> banner;
    private List<String> plantlist;
    /**
     * preliminary_list, activation_list, first_brush_list and list all use BanklistEntity, so an
     * entry from any of them has the same twelve String fields.
     */
    private List<BanklistEntity> preliminary_list;
    private List<BanklistEntity> activation_list;
    private List<BanklistEntity> first_brush_list;
    private List<BanklistEntity> list;
    private List<PopupEntity> popup;
    /**
     * news is a single object, not a list, and is null when the reply has no news key.
     */
    private NewsBean news;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<String> getPlantlist() {
        return plantlist;
    }

    public List<BanklistEntity> getPreliminary_list() {
        return preliminary_list;
    }

    public List<BanklistEntity> getActivation_list() {
        return activation_list;
    }

    public List<BanklistEntity> getFirst_brush_list() {
        return first_brush_list;
    }

    public List<BanklistEntity> getList() {
        return list;
    }

    public List<PopupEntity> getPopup() {
        return popup;
    }

    public NewsBean getNews() {
        return news;
    }

    public static class NewsBean {

        /**
         * new_list holds titled entries with a detail_url, while list holds bare Strings; the two
         * are separate and not kept in step.
         */
        private List<ListBean> new_list;
        private List<String> list;
        private String img;

        public List<ListBean> getNew_list() {
            return new_list;
        }

        public List<String> getList() {
            return list;
        }

        public String getImg() {
            return img;
        }

        public static class ListBean {

            private String title;
            private String detail_url;

            public String getTitle() {
                return title;
            }

            public String getDetail_url() {
                return detail_url;
            }
        }
    }

    /**
     * type, url and bank sit side by side; nothing here ties which of url or bank is set to the
     * type value.
     */
    public static class BannerEntity {

        private String image;
        private String type;
        private String url;
        private BankEntity bank;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public BankEntity getBank() {
            return bank;
        }
    }

    public static class BanklistEntity {

        private String id;
        private String name;
        private String logo;
        /**
         * is_up, price and txt_price are Strings; price and txt_price are separate fields, neither
         * derived from the other.
         */
        private String is_up;
        private String cycle;
        private String checkcard;
        private String describe;
        private String price;
        private String txt_price;
        private String lefton_txt;
        private String lefton_img;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getIs_up() {
            return is_up;
        }

        public String getCycle() {
            return cycle;
        }

        public String getCheckcard() {
            return checkcard;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPrice() {
            return price;
        }

        public String getTxt_price() {
            return txt_price;
        }

        public String getLefton_txt() {
            return lefton_txt;
        }

        public String getLefton_img() {
            return lefton_img;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Popup entries have the same four fields as banner entries, in a different order, but are a
     * distinct class, so one cannot be passed where the other is expected.
     */
    public static class PopupEntity {

        private String image;
        private String url;
        private String type;
        private BankEntity bank;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public BankEntity getBank() {
            return bank;
        }
    }

    /**
     * Holds three Strings and is shared by banner and popup entries, so a change to it affects
     * both.
     */
    public static class BankEntity {

        private String id;
        private String name;
        private String describe;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
