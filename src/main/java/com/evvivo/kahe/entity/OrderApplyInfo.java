/*
 * Returns the applicant data for an order, realname, mobile, idcard, cardcode and id, all Strings
 * with getters only and null when absent.
 */
package com.evvivo.kahe.entity;

/** Reply of order/apply.do. */
public class OrderApplyInfo {

    private String realname;
    private String mobile;
    private String idcard;
    private String cardcode;
    private String id;

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getCardcode() {
        return cardcode;
    }

    public String getId() {
        return id;
    }
}
