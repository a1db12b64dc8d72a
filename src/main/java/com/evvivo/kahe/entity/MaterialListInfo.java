/*
 * Holds one page of material posts with the page count, the category tabs and an info block;
 * values come only by reflection, since there are no setters or constructor.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of material/list.do. */
public class MaterialListInfo {

    private List<ClassifyBean> classify;
    private PagerBean pager;
    private List<ListBean> list;
    private InfoBean info;

    public List<ClassifyBean> getClassify() {
        return classify;
    }

    public PagerBean getPager() {
        return pager;
    }

    public List<ListBean> getList() {
        return list;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class ClassifyBean {

        private String name;
        /**
         * type is an int, unlike most fields here, so a missing value reads 0.
         */
        private int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public static class PagerBean {

        private int page_count;

        public int getPage_count() {
            return page_count;
        }
    }

    public static class ListBean {

        private String id;
        private String content;
        /**
         * Each post's images arrive as a list of Strings, null when the key is missing.
         */
        private List<String> imglist;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImglist() {
            return imglist;
        }
    }

    /**
     * InfoBean has no fields, so getInfo carries no values, only whether the object is present or
     * null.
     */
    public static class InfoBean {
    }
}
