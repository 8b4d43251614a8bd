/*
 * Finds a cache directory for large files such as downloads. It uses the context held by App, so
 * callers need no Context of their own, and it calls mkdirs only when the external directory is
 * missing.
 */
package com.zenbeno.jinjian._common.utils;

import android.content.Context;

import com.zenbeno.jinjian.App;

import java.io.File;

public class CacheUtils {

    /**
     * 缓存目录(如apk下载)：优先外部缓存目录，不可用时用内部缓存目录；返回时目录已存在
     */
    public static String getCachePath() {
        Context context = App.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
