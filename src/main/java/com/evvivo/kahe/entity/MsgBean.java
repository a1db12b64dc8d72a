/*
 * Keeps the unread value as a String, so callers must parse it before using it as a number.
 */
package com.evvivo.kahe.entity;

public class MsgBean {

    /**
     * unread : 2
     */


    private String unread;

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }
}
