/*
 * The same card shape as CardItem2, except that the two pictures are kept as strings instead of
 * decoded bitmaps. The constructor sets all five fields, and each has a plain getter and setter.
 */
package com.evvivo.kahe.entity;

public class CardItem3 {


    private PosterInfo.PosterEntity posterEntity;
    private int imgId;
    private int show;
    /**
     * picOne and picTwo hold text only. Nothing here loads or validates them.
     */
    private String picOne;
    private String picTwo;


    public CardItem3(PosterInfo.PosterEntity posterEntity, int imgId,int show,String picOne,String picTwo) {
        this.posterEntity = posterEntity;
        this.imgId = imgId;
        this.show = show;
        this.picOne= picOne;
        this.picTwo= picTwo;
    }

    public String getPicOne() {
        return picOne;
    }

    public void setPicOne(String picOne) {
        this.picOne = picOne;
    }

    public String getPicTwo() {
        return picTwo;
    }

    public void setPicTwo(String picTwo) {
        this.picTwo = picTwo;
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
