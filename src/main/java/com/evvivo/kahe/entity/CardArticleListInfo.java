/*
 * Wraps the list of articles from the card course reply. Each ArticleListEntity keeps all of its
 * values as strings, reached through getters. Only the nested entity is Serializable, not this
 * wrapper.
 */
package com.evvivo.kahe.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of card_course/articleList.do. */
public class CardArticleListInfo {

    private List<ArticleListEntity> article_list;

    public List<ArticleListEntity> getArticle_list() {
        return article_list;
    }

    /**
     * Serializable, so a single article can be passed on its own, for example as an Intent extra,
     * without the wrapper.
     */
    public static class ArticleListEntity implements Serializable {

        private String id;
        /**
         * image and img are separate fields with separate getters; which one a screen reads
         * decides the picture it shows.
         */
        private String image;
        private String img;
        private String title;
        private String describe;
        private String relay;
        private String great;
        private String detail_url;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getRelay() {
            return relay;
        }

        public String getGreat() {
            return great;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }
}
