/*
 * A serializable set of seven UImage lists, kept in the app so pages can show images without a
 * server request. Every list starts empty rather than null, so callers can add to it or iterate
 * over it without a null check.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

import com.zenbeno.jinjian._common.module.imgpick.bean.UImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * app里缓存的图片数据，从缓存中获取展示，不需要请求服务器
 */

public class CacheImgDatas implements Serializable {
    public List<UImage> dataZXBG = new ArrayList<>();//个征报告
    public List<UImage> dataGZZM = new ArrayList<>();//工作证明
    public List<UImage> dataSRZM = new ArrayList<>();//收入证明
    public List<UImage> dataGRZZZM = new ArrayList<>();//个人征信证明
    public List<UImage> dataSBGJJZM = new ArrayList<>();//社保公积金证明
    public List<UImage> dataQTZL = new ArrayList<>();//其它资料
    public List<UImage> dataSFZ = new ArrayList<>();//身份证


}
