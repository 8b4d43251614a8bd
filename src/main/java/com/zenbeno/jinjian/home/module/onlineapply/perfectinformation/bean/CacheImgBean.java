/*
 * Intermediate holder for image data loaded from the server: seven ApplyerImageInfo lists under
 * short keys, plus the imgUrlIp string.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

import java.util.List;

/**
 * 作为中间变量加载服务器图片数据用
 */

public class CacheImgBean {
    public List<ApplyerImageInfo> B1;
    public List<ApplyerImageInfo> C3;
    public List<ApplyerImageInfo> C8;
    public List<ApplyerImageInfo> D8;
    public List<ApplyerImageInfo> E1;
    public List<ApplyerImageInfo> F7;
    public List<ApplyerImageInfo> L5;
    public String imgUrlIp;
}
