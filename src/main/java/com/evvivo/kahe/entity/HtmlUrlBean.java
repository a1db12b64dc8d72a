package com.evvivo.kahe.entity;

/** Reply of getHtmlUrl: the address to open. */
public class HtmlUrlBean {

    /**
     * This is null if the reply carries no url. There is no setter to supply another value.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
