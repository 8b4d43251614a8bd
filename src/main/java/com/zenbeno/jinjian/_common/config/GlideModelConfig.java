/*
 * Glide module that sets image cache limits and the decode format when Glide builds its instance.
 * applyOptions puts the disk cache in the external cache directory and gives the memory cache and
 * bitmap pool a budget taken from the maximum heap. No extra components are registered.
 */
package com.zenbeno.jinjian._common.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class GlideModelConfig implements GlideModule{

    /**
     * 100 * 1024 * 1024 = 104857600 bytes, which is 100 MiB of disk cache.
     */
    int diskCacheSize=100*1024*1024;
    /**
     * The cast applies to maxMemory() before the division, so a 256 MiB heap gives 268435456 / 8 =
     * 33554432 bytes (32 MiB).
     */
    int memoryCacheSize= (int) Runtime.getRuntime().maxMemory()/8;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置磁盘缓存到外部cache目录
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context,"cache",diskCacheSize));
        //创建内存缓存默认大小
        MemorySizeCalculator calculator=new MemorySizeCalculator(context);
        int defaultCacheSize=calculator.getMemoryCacheSize();
        int defaultBitmapSize=calculator.getBitmapPoolSize();
        //设置内存缓存大小
        builder.setMemoryCache(new LruResourceCache(defaultCacheSize));
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapSize));
        //设置自定义内存缓存大小
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));

        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel, which halves
        // bitmap memory at the cost of transparency and colour depth.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);




    }

    @Override
    public void registerComponents(Context context, Glide glide) {


    }
}
