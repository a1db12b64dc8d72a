/*
 * Pairs a list of bitmaps with a list of image paths in two public fields that callers assign and
 * read directly. Both start as null.
 */
package com.evvivo.kahe.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class LoadeImgCachBean {

    public List<Bitmap> bitmapList;

    public ArrayList<String> imagePathList;
}
