/*
 * Holds one url String from the order query, null if absent.
 */
package com.evvivo.kahe.entity;

/** Reply of order/query.do. */
public class OrderQueryInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
