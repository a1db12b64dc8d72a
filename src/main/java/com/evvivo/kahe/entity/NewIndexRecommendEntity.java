/*
 * Describes one recommended item by id, type, url, title and img, all Strings with getters only
 * and null where the reply omits a key.
 */
package com.evvivo.kahe.entity;

/** One entry of recommend/index.do. */
public class NewIndexRecommendEntity {

    private String id;
    private String type;
    private String url;
    private String title;
    private String img;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
