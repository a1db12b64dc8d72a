/*
 * Plain getter and setter holder for six values: the strings wx, alipay and warning, the ints
 * is_wx and is_alipay, and the string wx_url.
 */
package com.evvivo.kahe.entity;

public class CashIndexInfo {

    private String wx;
    private String alipay;
    private String warning;
    /**
     * These two ints stay 0 when never set, so an absent value reads the same as 0.
     */
    private int is_wx;
    private int is_alipay;
    private String wx_url;

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public int getIs_wx() {
        return is_wx;
    }

    public void setIs_wx(int is_wx) {
        this.is_wx = is_wx;
    }

    public int getIs_alipay() {
        return is_alipay;
    }

    public void setIs_alipay(int is_alipay) {
        this.is_alipay = is_alipay;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }
}
