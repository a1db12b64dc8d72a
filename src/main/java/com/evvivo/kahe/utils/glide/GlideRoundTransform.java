/*
 * A Glide bitmap transformation that first centre-crops to the target size and then rounds the
 * corners of that result, so the corners sit on the visible image.
 */
package com.evvivo.kahe.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Centre-crops an image and rounds its corners by the given radius (dp). */
public class GlideRoundTransform extends BitmapTransformation {

    private final int radius;

    public GlideRoundTransform(int radius) {
        // The radius is turned from dp to px once, with the system display density: 8 dp at
        // density 3 is 24 px.
        this.radius = (int) (radius * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the px radius, so results with different radii are cached apart.
        messageDigest.update(("GlideRoundTransform" + radius).getBytes());
    }
}
