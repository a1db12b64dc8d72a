/*
 * Holds one card's data: a poster entity, an imgId int, a show int and two bitmaps. The
 * constructor sets all five fields, and each field has a plain getter and setter with no checks.
 */
package com.evvivo.kahe.entity;

import android.graphics.Bitmap;

public class CardItem2 {


    private PosterInfo.PosterEntity posterEntity;
    private int imgId;
    private int show;
    /**
     * The decoded bitmaps are referenced directly, so they stay in memory for as long as the card
     * is reachable.
     */
    private Bitmap bitmapOne;
    private Bitmap bitmapTwo;


    /**
     * Arguments follow the declaration order. Any object argument may be null, because nothing
     * here checks them.
     */
    public CardItem2(PosterInfo.PosterEntity posterEntity, int imgId,int show,Bitmap bitmapOne,Bitmap bitmapTwo) {
        this.posterEntity = posterEntity;
        this.imgId = imgId;
        this.show = show;
        this.bitmapOne= bitmapOne;
        this.bitmapTwo= bitmapTwo;
    }

    public Bitmap getBitmapOne() {
        return bitmapOne;
    }

    public void setBitmapOne(Bitmap bitmapOne) {
        this.bitmapOne = bitmapOne;
    }

    public Bitmap getBitmapTwo() {
        return bitmapTwo;
    }

    public void setBitmapTwo(Bitmap bitmapTwo) {
        this.bitmapTwo = bitmapTwo;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public PosterInfo.PosterEntity getPosterEntity() {
        return posterEntity;
    }

    public void setPosterEntity(PosterInfo.PosterEntity posterEntity) {
        this.posterEntity = posterEntity;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
