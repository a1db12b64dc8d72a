package com.evvivo.kahe;

/**
 * Addresses of the web pages of the wallet (opened in WebActivity with the user's mobile).
 */
public class Constants {

    /**
     * Each page address is this base plus its page name, so changing the base moves all four.
     */
    private static final String H5 = "https://h5.sample.example/money/";

    public static final String MY_MONEY_BIND_CARD = H5 + "bindCard";
    public static final String MY_MONEY_CARH_TO_CARD = H5 + "cashToCard";
    public static final String MY_MONEY_BANK_LIST = H5 + "bankList";
    public static final String MY_MONEY_PWD_MANAGE = H5 + "pwdManage";
}
