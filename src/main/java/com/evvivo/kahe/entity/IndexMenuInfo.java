/*
 * Holds one string, h5_card, with a getter and a setter.
 */
package com.evvivo.kahe.entity;

public class IndexMenuInfo {


    private String h5_card;

    public String getH5_card() {
        return h5_card;
    }

    public void setH5_card(String h5_card) {
        this.h5_card = h5_card;
    }
}
