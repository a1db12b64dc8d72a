package com.evvivo.kahe.mj.bean;

/** Reply of the pro_set_up calls. */
public class MjBaseDataInfo {

    /**
     * This is the only value read from these replies, and it is null when the reply has none.
     */
    private String img;

    public String getImg() {
        return img;
    }
}
