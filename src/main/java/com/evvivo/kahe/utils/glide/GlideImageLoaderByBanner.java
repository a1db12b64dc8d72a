/*
 * Adapts the banner library's ImageLoader callback to GlideUtil, so each banner slide is cropped
 * to fill its view and drawn with corner radius 4.
 */
package com.evvivo.kahe.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.evvivo.kahe.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderByBanner extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // path must be non-null, since toString() is called on it; the banner placeholder is also
        // used as the error drawable.
        GlideUtil.getInstance().loadCornerImage(context, imageView, path.toString(), GlideUtil.GLIDE_CORNER_RADIUS_4, R.drawable.ic_deault_banner);
    }

}
