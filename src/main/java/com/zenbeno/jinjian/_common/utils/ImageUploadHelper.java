/*
 * Posts one imageType form field, with no file, to the upload URL given at construction,
 * authorized with the current user's token. The outcome is only logged, so callers get no success
 * or failure signal. Each request is tagged with the activity, so OkGo can cancel pending posts by
 * that tag.
 */
package com.zenbeno.jinjian._common.utils;

import android.app.Activity;

import com.zenbeno.baselib.utils.Logg;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 线上授权代替图片资料：某类资料(征信E1、收入C8、社保公积金C3)已经通过在线授权取得时，
 * 只把图片类型(imageType)提交到该申请的上传地址，不带文件，告诉服务器这一类已由授权提供。
 */
public class ImageUploadHelper {

    /**
     * Used only as the OkGo request tag.
     */
    private Activity activity;
    private String uploadUrl;

    public ImageUploadHelper(Activity activity, String uploadUrl) {
        this.activity = activity;
        this.uploadUrl = uploadUrl;
    }

    /**
     * @param imageType 图片类型代码，如 E1、C8、C3
     */
    public void upload(final String imageType) {
        // The token is read when the upload runs, not at construction, so getUserInfo must return
        // a non-null object at that moment.
        OkGo.post(uploadUrl)
                .tag(activity)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .params("imageType", imageType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logg.log("imgupload", imageType + " 已由线上授权提供:" + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception can be null here, in which case the log shows an empty
                        // message after the type code.
                        Logg.log("imgupload", imageType + " 提交失败:" + (e == null ? "" : e.getMessage()));
                    }
                });
    }
}
