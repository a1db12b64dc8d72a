/*
 * Holds a page of messages with reward and system counts and a notice line; values are read
 * through getters only, as nothing in the class assigns them.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of information/list.do. */
public class MessageListInfo {

    /**
     * page_total is a String, unlike the int page counts of the other list replies, so paging on
     * it needs parsing first.
     */
    private String page_total;
    private String reward_num;
    private String system_num;
    private String notice;
    private List<InformationListEntity> information_list;

    public String getPage_total() {
        return page_total;
    }

    public String getReward_num() {
        return reward_num;
    }

    public String getSystem_num() {
        return system_num;
    }

    public String getNotice() {
        return notice;
    }

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public static class InformationListEntity {

        private String id;
        private String title;
        private String content;
        private String addtime;
        /**
         * is_read is a String, so read state is checked by comparing text, not as a boolean.
         */
        private String is_read;
        private String detail_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }
}
