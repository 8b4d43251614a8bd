package com.zenbeno.jinjian._common.module.imgpick.bean;

/**
 * 图片上传成功后返回的data
 */
public class UploadBean {

    /**
     * 图片在服务器上的地址
     */
    public String url;
}
