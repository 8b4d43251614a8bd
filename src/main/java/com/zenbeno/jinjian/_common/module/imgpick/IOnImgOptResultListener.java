package com.zenbeno.jinjian._common.module.imgpick;

import android.app.Dialog;

import com.zenbeno.jinjian._common.module.imgpick.bean.UImage;

import java.util.List;

/**
 * 图片选择操作监听
 */

public interface IOnImgOptResultListener {

    /**
     * 选择成功
     */
    public void onImgOptSuccess(Dialog dialog, List<UImage> images);

    /**
     * 选择取消
     */
    public void onImgOptCancle(Dialog dialog);
    /**
     * 选择失败
     */
    public void onImgOptFail(Dialog dialog, String msg);

}
