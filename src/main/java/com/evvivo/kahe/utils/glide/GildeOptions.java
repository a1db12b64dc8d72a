/*
 * Holds shared, preconfigured Glide RequestOptions that image loads pass to apply(), each pairing
 * a placeholder/error drawable with a fit or crop mode, an optional fixed size and a memory/disk
 * cache policy for one kind of screen image. GlideUtil reads several of them by reference. The
 * fields are public, static and not final, and Glide option methods change the object they are
 * called on, so any caller that reassigns or modifies one changes it for every later load that
 * uses it.
 */
package com.evvivo.kahe.utils.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evvivo.kahe.R;

/**
 * Cache choices combine two switches: skipMemoryCache(true) bypasses the in-memory cache,
 * DiskCacheStrategy.ALL stores both the downloaded data and the transformed result on disk, and
 * NONE writes nothing to disk; override(100, 100) makes Glide decode to 100×100 pixels instead of
 * the target view's size.
 */
public class GildeOptions {
    // 邀请图片下载(不使用内存缓存)
    public static RequestOptions invitePicOptions = new RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    // 首页banner
    public static RequestOptions bannerOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_deault_banner)
            .error(R.drawable.ic_deault_banner)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    // 尺寸不强制加载
    public static RequestOptions bannerGoodsOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_deault_banner)
            .error(R.drawable.ic_deault_banner);
    // 首页商品加载(不使用磁盘缓存)
    public static RequestOptions homeGoodesOptions1 = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE);
    // 首页商品加载
    public static RequestOptions homeGoodesOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    // 分享商品(不缓存)
    public static RequestOptions homeGoodesOptionsByGoodsShare = new RequestOptions()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
    // 商品加载
    public static RequestOptions goodesOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods);
    // 邀请朋友
    public static RequestOptions inviteFirendsOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .override(100, 100);
    // 分享商品设置尺寸
    public static RequestOptions shagreGooedsOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .override(100, 100);
    // 首页商品分类图片
    public static RequestOptions categoryOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .override(100, 100)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Same settings as invitePicOptions: no memory cache, full disk caching, and no placeholder,
     * error drawable or size override.
     */
    public static RequestOptions homeToPromoteOptions = new RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    // 头像(缓存)
    public static RequestOptions headOptions = new RequestOptions()
            .centerCrop()
            .circleCrop()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
}
