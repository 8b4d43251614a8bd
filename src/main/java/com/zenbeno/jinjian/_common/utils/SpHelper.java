/*
 * Stores and reads app-wide values through SpUtils under fixed keys. The last open time and device
 * id use put and get, while the dictionary data and the real-name object use saveObject and
 * loadObject. clearCache deletes those object entries and five cache_ entries by key.
 */
package com.zenbeno.jinjian._common.utils;

import com.zenbeno.baselib.utils.SpUtils;
import com.zenbeno.jinjian.home.bean.DictInfos;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.RealNameBean;

public class SpHelper {

    /**
     * 上次打开应用的时间
     */
    public static void setLastOpenTime(long milliseconds) {
        SpUtils.put("lastopentime", milliseconds);
    }

    public static long getLastOpenTime() {
        // Returns -1 when no open time has been saved yet; the Long default keeps the cast valid.
        return (long) SpUtils.get("lastopentime", -1L);
    }

    public static void setApplyDicts(DictInfos dictInfos) {
        SpUtils.saveObject("applydicts", dictInfos);
    }

    public static DictInfos getApplyDicts() {
        return (DictInfos) SpUtils.loadObject("applydicts");
    }

    private static final String TAG_REAL_NAME_BEAN = "tag_real_name_bean";

    public static void setRealNameBean(RealNameBean realNameBean) {
        SpUtils.saveObject(TAG_REAL_NAME_BEAN, realNameBean);
    }

    /**
     * 获取实名认证信息
     */
    public static RealNameBean getRealNameBean() {
        return (RealNameBean) SpUtils.loadObject(TAG_REAL_NAME_BEAN);
    }

    /**
     * 清除缓存数据
     */
    public static void clearCache() {
        // The last open time and device id are not deleted here, so they survive a cache clear.
        SpUtils.deleteFile("applydicts");
        SpUtils.deleteFile(TAG_REAL_NAME_BEAN);

        SpUtils.deleteFile("cache_persioninfo");
        SpUtils.deleteFile("cache_workinfo");
        SpUtils.deleteFile("cache_contactinfo");
        SpUtils.deleteFile("cache_remarkcontactinfo");
        SpUtils.deleteFile("cache_imguploadinfo");

    }

    /**
     * 设置设备id
     */
    public static void setDeviceId(String deviceId){
        SpUtils.put("tag_device_id",deviceId);
    }

    public static String getDeviceId(){
        // Returns an empty string when no device id has been saved.
        return (String) SpUtils.get("tag_device_id", "");
    }
}
