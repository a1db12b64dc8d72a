/*
 * Wraps Glide loads behind a lazily created singleton: each method builds a request with
 * Glide.with(context).load(...) and applies a preset from GildeOptions, a fresh RequestOptions
 * with a rounding transform, or the one static RequestOptions held in options. Several methods
 * change that shared field in place (error, placeholder, transform), so a setting made by one call
 * stays on it for any later load that applies it. The first getInstance call replaces options with
 * a new instance set to DiskCacheStrategy.RESOURCE, discarding anything static methods set before
 * it. The remaining methods pause, resume or clear Glide's work and caches.
 */
package com.evvivo.kahe.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evvivo.kahe.R;

/**
 * Glide封装类
 */
public class GlideUtil {
    /**
     * Never assigned, so it stays 0: passing 0 as an error resource selects
     * R.drawable.ic_default_goods instead, e.g. loadImage(ctx, view, url, 0, holder) shows
     * ic_default_goods on failure.
     */
    public static int NOERRORRESULT;

    private static GlideUtil mInstance;
    /**
     * Shared request settings, created by getInstance or by the methods that check for null before
     * using it.
     */
    private static RequestOptions options;
    public static final int GLIDE_BLUR_VALUE = 20;
    public static final float GLIDE_THUMB_SIZE = 0.5F;
    public static final int GLIDE_CORNER_RADIUS_4 = 4;

    private GlideUtil() {
    }

    /**
     * The null check is repeated inside the synchronized block so a thread that waited for the
     * lock does not create a second instance.
     */
    public static GlideUtil getInstance() {
        if (mInstance == null) {
            synchronized (GlideUtil.class) {
                if (mInstance == null) {
                    mInstance = new GlideUtil();
                    options = new RequestOptions();
                    // RESOURCE keeps only the decoded, transformed image on disk, not the original
                    // download.
                    options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                }
            }
        }
        return mInstance;
    }

    /**
     * 加载图片服务
     *
     * @param context
     * @param imageView
     * @param url
     * @param errorRes
     * @param holderRes
     */
    public static void loadImage(Context context, ImageView imageView, String url, int errorRes, int holderRes) {
        // errorRes equal to NOERRORRESULT (0) falls back to ic_default_goods, while holderRes is
        // used as given; both are written into the shared options before it is applied.
        if (options == null) {
            options = new RequestOptions();
        }
        if (errorRes != NOERRORRESULT) {
            options.error(errorRes);
        } else {
            options.error(R.drawable.ic_default_goods);
        }
        options.placeholder(holderRes);
        Glide.with(context).load(url).apply(options).into(imageView);

    }

    /**
     * 邀请页面加载图片
     */
    public void loadImageByInvite(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(GildeOptions.invitePicOptions).into(imageView);
    }

    // 加载图片服务
    public void loadImage(Context context, ImageView imageView, String url, int errorRes) {
        if (options == null) {
            options = new RequestOptions();
        }
        if (errorRes != NOERRORRESULT) {
            options.error(errorRes);
        } else {
            options.error(R.drawable.ic_default_goods);
        }
        // The error resource doubles as the placeholder, so one drawable shows while loading and
        // on failure; with errorRes 0 the error falls back to ic_default_goods while the
        // placeholder is set to 0.
        options.placeholder(errorRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载图片服务
     *
     * @param context
     * @param imageView
     * @param bitmap
     */
    public void loadImage(Context context, ImageView imageView, Bitmap bitmap) {
        if (options == null) {
            options = new RequestOptions();
        }
        // Only the error drawable is changed here; any placeholder left on the shared options by
        // an earlier call still applies to this bitmap load.
        options.error(R.drawable.ic_default_goods);
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    /**
     * 加载图片服务
     *
     * @param context
     * @param imageView
     * @param resId
     */
    public void loadImage(Context context, ImageView imageView, int resId) {
        if (options == null) {
            options = new RequestOptions();
        }
        options.error(R.drawable.ic_default_goods);
        options.placeholder(null);
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载图片服务
     *
     * @param context
     * @param imageView
     */
    public void loadRoundHeadImage(Context context, ImageView imageView, String url, int radius, int margin) {
        // A local RequestOptions shadows the shared field, so this transform and the default-head
        // error drawable affect only this load.
        RequestOptions options = new RequestOptions();
        options.transforms(new GlideRoundTransformWithColor(context, radius, margin)).error(R.drawable.ic_default_haed);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆角图片(带外框)
     *
     * @param context
     * @param imageView
     * @param url
     */
    public void loadRoundHeadImage(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions();
        // Uses the transform's own default radius and margin, with ic_default_goods shown on
        // failure.
        options.transforms(new GlideRoundTransformWithColor(context)).error(R.drawable.ic_default_goods);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载资源图片
     *
     * @param context
     * @param imageView imageview
     * @param resId     资源ID
     */
    public void loadCircleImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    /**
     * 加载圆角图片(不带外框)
     *
     * @param context
     * @param imageView
     * @param url
     * @param errorResId
     */
    public void loadCornerImage(Context context, ImageView imageView, String url, int radius, int errorResId){
        // A copy of the shared options carries this rounded-corner transform, so loadImage and
        // loadCircleImage calls made later are not rounded by it.
        if (options == null) {
            options = new RequestOptions();
        }
        // errorResId serves as both placeholder and error drawable for this load.
        RequestOptions cornerOptions = options.clone().transforms(new GlideRoundTransform(radius)).error(errorResId).placeholder(errorResId);
        Glide.with(context).load(url).apply(cornerOptions).into(imageView);
    }

    /**
     * 加载图片服务:适配banner
     */
    public void loadHomeBanerImage(Context context, ImageView imageView, String url, int radius, int errorResId) {
        // Unlike loadCornerImage, this writes the rounding transform and drawables into the shared
        // options itself, so they stay there for later loads that apply options; options must
        // already exist, which getInstance ensures.
        options.transforms(new GlideRoundTransform(radius)).error(errorResId).placeholder(errorResId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * 加载图片服务:适配banner
     *
     * @param context
     * @param imageView
     * @param url
     * @param radius
     */
    public void loadUserBannerImage(Context context, ImageView imageView, String url, int radius) {
        Glide.with(context).load(url).apply(GildeOptions.bannerOptions).into(imageView);
    }

    /**
     * 加载图片服务:适配banner
     *
     * @param context
     * @param imageView
     * @param url
     */
    public void loadGoodsBannerImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(GildeOptions.bannerGoodsOptions).into(imageView);
    }
    /**
     * 加载图片服务:分类页面
     *
     * @param context
     * @param imageView
     * @param url
     */
    public void loadUserCategoryImage(Context context, ImageView imageView, String url, int errorResId) {
        Glide.with(context).load(url).apply(GildeOptions.categoryOptions).into(imageView);
    }

    /**
     * 加载商品图片服务:
     *
     * @param context   Context
     * @param imageView ImageView
     * @param url       图片路径
     */
    public static void loadGoodsImage(Context context, ImageView imageView, String url) {
        // homeGoodesOptions caches on disk with DiskCacheStrategy.ALL and shows ic_default_goods
        // while loading and on failure.
        Glide.with(context).load(url).apply(GildeOptions.homeGoodesOptions).into(imageView);
    }

    /**
     * 加载商品图片服务:分享商品客户端内图片屏蔽缓存
     *
     * @param context   Context
     * @param imageView ImageView
     * @param url       图片路径
     */
    public static void loadGoodsImageByShareGoods(Context context, ImageView imageView, String url) {
        // The share-goods preset skips both memory and disk caches, so each call fetches the image
        // from url again.
        Glide.with(context).load(url).apply(GildeOptions.homeGoodesOptionsByGoodsShare).into(imageView);
    }

    /**
     * 加载商品大图
     *
     * @param context   Context
     * @param imageView ImageView
     * @param url       图片路径
     */
    public static void loadGoodsBigImage(Context context, ImageView imageView, String url) {
        // No options are applied, so Glide's defaults govern caching and no placeholder or error
        // drawable is set.
        Glide.with(context).load(url).into(imageView);

    }

    /**
     * 加载图片服务
     *
     * @param context
     * @param imageView
     */
    public void loadImageByCommunity(Context context, ImageView imageView, String url, int errorRes, int holderRes) {
        if(options==null)options=new RequestOptions();
        if (errorRes != NOERRORRESULT) {
            options.error(errorRes);
        } else {
            options.error(R.drawable.ic_default_goods);
        }
        options.placeholder(holderRes);
        Glide.with(context).load(url).apply(GildeOptions.goodesOptions).into(imageView);
    }

    /**
     * 加载首页弹窗
     *
     * @param context
     * @param imageView
     */
    public static void loadHomePopopWindow(Context context, ImageView imageView, String url) {
        if (options == null) {
            options = new RequestOptions();
        }
        options.error(R.drawable.ic_default_goods)
                .placeholder(R.drawable.ic_default_goods);

        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 恢复Glide请求
     *
     * @param context
     */
    public void resumeRequests(Context context) {
        // Acts on the RequestManager for this context, restarting requests stopped by
        // pauseRequests with the same context.
        Glide.with(context).resumeRequests();
    }

    /**
     * 暂停Glide请求
     */
    public void pauseRequests(Context context) {
        // Paused requests stay stopped until resumeRequests is called for the same context.
        Glide.with(context).pauseRequests();
    }

    /**
     * 清除磁盘缓存
     *
     * @param context
     */
    public void clearDiskCache(final Context context) {
        // Glide only allows clearing the disk cache off the main thread, so a new thread does it;
        // this method returns before the clearing finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();

    }

    /**
     * 清除内存缓存
     */
    public void clearMemory(Context context) {
        // Unlike clearDiskCache, Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }
}
