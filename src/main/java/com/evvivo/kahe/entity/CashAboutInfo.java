/*
 * A Gson-mapped holder for cash withdrawal details: a notice text, a money string, and alipay_name
 * and alipay_id strings, each with a getter and setter.
 */
package com.evvivo.kahe.entity;

import com.google.gson.annotations.SerializedName;

public class CashAboutInfo {

    /**
     * The JSON key noticeTxt fills this field, so getMinMoney returns whatever text that key
     * carries. The other fields map by their own names.
     */
    @SerializedName("noticeTxt")
    private String minMoney;
    private String money;
    private String alipay_name;
    private String  alipay_id;

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getAlipay_id() {
        return alipay_id;
    }

    public void setAlipay_id(String alipay_id) {
        this.alipay_id = alipay_id;
    }
}
