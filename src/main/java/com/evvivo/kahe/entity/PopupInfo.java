/*
 * Carries popup content: description text, bank id and name, task image, link and type, and bitmap
 * width and height. It implements Parcelable so it can travel inside Intents and Bundles.
 * writeToParcel and the protected Parcel constructor must use the same field order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.evvivo.kahe.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PopupInfo implements Parcelable{


    /**
     * describe : 赚积分做任务，打折购更多好物！
     * task_link : www.baidu.com
     * task_type : 3
     */

    public PopupInfo() {
    }

    private String describe;
    private String bankId;
    private String bankName;
    private String task_img;
    private String task_link;
    private String task_type;
    /**
     * Both ints stay 0 unless set, and they are parceled as ints.
     */
    private int bitmapW;
    private int bitmapH;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTask_img() {
        return task_img;
    }

    public void setTask_img(String task_img) {
        this.task_img = task_img;
    }

    public String getTask_link() {
        return task_link;
    }

    public void setTask_link(String task_link) {
        this.task_link = task_link;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public int getBitmapW() {
        return bitmapW;
    }

    public void setBitmapW(int bitmapW) {
        this.bitmapW = bitmapW;
    }

    public int getBitmapH() {
        return bitmapH;
    }

    public void setBitmapH(int bitmapH) {
        this.bitmapH = bitmapH;
    }

    /**
     * Returns the same static CREATOR instance every time.
     */
    public static Creator<PopupInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android's Parcelable contract looks up this public static field by the name CREATOR to
     * rebuild objects.
     */
    public static final Creator<PopupInfo> CREATOR = new Creator<PopupInfo>() {
        @Override
        public PopupInfo createFromParcel(Parcel in) {
            return new PopupInfo(in);
        }

        @Override
        public PopupInfo[] newArray(int size) {
            return new PopupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 marks that no special contents, such as file descriptors, are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: task_img, task_link, task_type, bitmapW, bitmapH, describe, bankId,
        // bankName. This differs from declaration order, and the reading constructor follows it
        // exactly. If a new string were written last but read before describe, every value after
        // it would shift by one slot.
        dest.writeString(task_img);
        dest.writeString(task_link);
        dest.writeString(task_type);
        dest.writeInt(bitmapW);
        dest.writeInt(bitmapH);
        dest.writeString(describe);
        dest.writeString(bankId);
        dest.writeString(bankName);


    }
    /**
     * Reads the fields back in write order. A null string written by writeString comes back as
     * null from readString.
     */
    protected PopupInfo(Parcel in) {
        task_img =in.readString();
        task_link=in.readString();
        task_type=in.readString();
        bitmapW =in.readInt();
        bitmapH =in.readInt();
        describe =in.readString();
        bankId =in.readString();
        bankName =in.readString();

    }
}
