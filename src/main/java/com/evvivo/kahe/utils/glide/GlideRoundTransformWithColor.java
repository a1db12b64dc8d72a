/*
 * A Glide transformation that circle-crops to the target size and, when the ring width is above
 * zero, strokes a ring of that colour over the crop's edge; the one-argument constructor uses a
 * white ring one density unit wide.
 */
package com.evvivo.kahe.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Crops an image to a circle (head images) framed by a ring of the given width (px) and colour. */
public class GlideRoundTransformWithColor extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;

    public GlideRoundTransformWithColor(Context context) {
        // The density is cut to an int, so 2.75 gives a 2 px ring.
        this(context, (int) context.getResources().getDisplayMetrics().density, Color.WHITE);
    }

    public GlideRoundTransformWithColor(Context context, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float size = Math.min(circle.getWidth(), circle.getHeight());
            // The stroke is centred on the radius, so a radius of (size - width) / 2 keeps it
            // inside: size 100 and width 4 give radius 48, painting from 46 to 50.
            new Canvas(circle).drawCircle(size / 2, size / 2, (size - borderWidth) / 2, paint);
        }
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Width and colour both go into the key, so each ring style is cached apart.
        messageDigest.update(("GlideRoundTransformWithColor" + borderWidth + borderColor).getBytes());
    }
}
