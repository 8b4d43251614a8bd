/*
 * Pairs a server image address with its type code. It has setters only, so its values are read
 * solely through reflection, for example when it is serialized.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

/**
 * 补充资料提交的一张图片：服务器地址和图片类型代码
 */
public class UserImageForm {

    private String artWork;
    private String imageType;

    public void setArtWork(String artWork) {
        this.artWork = artWork;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
