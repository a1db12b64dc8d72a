/*
 * Wraps the video list of a course reply; each entry gives an image, title and url as Strings, set
 * only by reflection since no setter or constructor exists.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of card_course/videoList.do. */
public class CardVideoInfo {

    private List<VideoListEntity> video_list;

    public List<VideoListEntity> getVideo_list() {
        return video_list;
    }

    public static class VideoListEntity {

        private String image;
        private String title;
        private String url;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
