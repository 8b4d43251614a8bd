package com.zenbeno.jinjian._common.module.imgpick.bean;

import java.io.Serializable;

/**
 * 图片格子的一项：本地压缩图(或服务器图)路径与上传后的地址。isEmpty的一项是"添加"格子。
 * Serializable，因为随上传缓存(CacheImgDatas)一起保存。
 */
public class UImage implements Serializable {

    public String compressedPath;
    public String imgUrl;
    public boolean isEmpty;
    public boolean canDelete;

    public UImage(String compressedPath, String imgUrl) {
        this(compressedPath, false, true, imgUrl);
    }

    public UImage(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public UImage(String compressedPath, boolean isEmpty, boolean canDelete, String imgUrl) {
        this.compressedPath = compressedPath;
        this.isEmpty = isEmpty;
        this.canDelete = canDelete;
        this.imgUrl = imgUrl;
    }
}
