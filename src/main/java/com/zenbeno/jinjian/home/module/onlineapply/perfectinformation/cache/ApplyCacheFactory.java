/*
 * Supplies the cache used by the apply flow. Each call to create returns a new
 * ApplyHelper.CacheImpl instance.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache;

import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;

public class ApplyCacheFactory {
    public static ICacheHelper create() {
        return new ApplyHelper.CacheImpl();
    }
}
