/*
 * Holds an item's detail reply: name, period, manager and manager id, status, an int time status,
 * a day count, and the list of item users. The nested ItemUserEntity is Parcelable, so member
 * lists can travel in Intent extras; MjCreateItemActivity reads such a list back under
 * "userids_list" from the member picker's result. A round trip stays intact only because the
 * parcel constructor reads the five strings in the order writeToParcel writes them.
 */
package com.evvivo.kahe.mj.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Reply of item/get_itemDetail.do. */
public class MjMyTeamDetailsInfo {

    private String item_name;
    private String start_time;
    private String end_time;
    private String manager;
    private String manager_id;
    private String status;
    /**
     * time_status is an int here, while MjJoinTeamInfo keeps the same key as a string.
     */
    private int time_status;
    private int day;
    private List<ItemUserEntity> item_user;

    public String getItem_name() {
        return item_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getManager() {
        return manager;
    }

    public String getManager_id() {
        return manager_id;
    }

    public String getStatus() {
        return status;
    }

    public int getTime_status() {
        return time_status;
    }

    public int getDay() {
        return day;
    }

    public List<ItemUserEntity> getItem_user() {
        return item_user;
    }

    public static class ItemUserEntity implements Parcelable {

        private String id;
        private String img;
        private String name;
        private String position;
        private String mobile;

        /**
         * The empty constructor lets a member be built and then filled through the setters.
         */
        public ItemUserEntity() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Reads id, img, name, position and mobile in exactly the order writeToParcel writes them.
         * A field added in one place but not at the same position in the other shifts every later
         * value into the wrong field.
         */
        protected ItemUserEntity(Parcel in) {
            id = in.readString();
            img = in.readString();
            name = in.readString();
            position = in.readString();
            mobile = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(img);
            dest.writeString(name);
            dest.writeString(position);
            dest.writeString(mobile);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * CREATOR is the static field Android looks up to rebuild members from a Parcel, as
         * getParcelableArrayListExtra does for a list of them.
         */
        public static final Creator<ItemUserEntity> CREATOR = new Creator<ItemUserEntity>() {
            @Override
            public ItemUserEntity createFromParcel(Parcel in) {
                return new ItemUserEntity(in);
            }

            @Override
            public ItemUserEntity[] newArray(int size) {
                return new ItemUserEntity[size];
            }
        };
    }
}
