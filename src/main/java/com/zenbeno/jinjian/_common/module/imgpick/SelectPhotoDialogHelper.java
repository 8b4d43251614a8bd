/*
 * Turns clicks in the photo dialog into take-photo actions and their results into listener calls.
 * onClick applies compression and pick options to the given TakePhoto, then starts capture or
 * multi-pick; the outcome comes back through the TakeResultListener methods. Without an
 * ImgUploadHelper a success yields UImages with empty URLs; with one, the images are uploaded
 * after a network check and the uploader reports instead.
 */
package com.zenbeno.jinjian._common.module.imgpick;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.zenbeno.baselib.utils.NetState;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.module.imgpick.bean.UImage;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择辅助类
 */

public class SelectPhotoDialogHelper implements TakePhoto.TakeResultListener {

    /**
     * Called without a null check in every result path, so it must be set before any result
     * arrives.
     */
    private IOnImgOptResultListener optResultListener;
    /**
     * Most images a gallery pick may return; the one-argument constructor keeps 9.
     */
    private int limit = 9;
    private boolean isWithOwnGallery = true;
    private ImgUploadHelper imgUploadHelper;
    private Dialog dialog;


    public SelectPhotoDialogHelper(Dialog dialog) {
        this.dialog = dialog;
    }

    public SelectPhotoDialogHelper(Dialog dialog, int limit, boolean isWithOwnGallery) {
        this(dialog);
        this.limit = limit;
        this.isWithOwnGallery = isWithOwnGallery;
    }

    public SelectPhotoDialogHelper(Dialog dialog, int limit, boolean isWithOwnGallery, ImgUploadHelper imgUploadHelper) {
        this(dialog);
        this.limit = limit;
        this.isWithOwnGallery = isWithOwnGallery;
        this.imgUploadHelper = imgUploadHelper;
    }

    public void setOptResultListener(IOnImgOptResultListener optResultListener) {
        this.optResultListener = optResultListener;
    }

    @Override
    public void takeSuccess(TResult result) {

        if (imgUploadHelper == null) {
            List<UImage> list = new ArrayList<>();
            for (TImage tImage : result.getImages()) {
                // Compressed path with an empty URL, since nothing was uploaded.
                list.add(new UImage(tImage.getCompressPath(), ""));
            }
            optResultListener.onImgOptSuccess(dialog, list);
        } else {
            // Offline: failure is reported with a null message and no upload starts.
            if (!NetState.getInstance().isNetworkAvailable(dialog.getContext())) {
                ToastUtils.showToast(ResUtils.getString(R.string.pt_no_net_status));
                optResultListener.onImgOptFail(dialog, null);
                return;
            }
            // prepare must precede takeSuccess, which uses the manager and list it sets up.
            imgUploadHelper.prepare();
            imgUploadHelper.takeSuccess(result);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        optResultListener.onImgOptFail(dialog, msg);
    }

    @Override
    public void takeCancel() {
        optResultListener.onImgOptCancle(dialog);

    }

    public void onClick(View v, TakePhoto takePhoto) {
        // A new file named by the current time in the external cache's temp folder on each click;
        // only the capture action uses its URI.
        File file = new File(dialog.getContext().getExternalCacheDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Compression and options are reapplied on every click, before the action starts, so they
        // hold for the pick that follows.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        switch (v.getId()) {
            case R.id.btn_take_photo:
                takePhoto.onPickFromCapture(imageUri);
                break;
            case R.id.btn_select_photo:
                takePhoto.onPickMultiple(limit);
                break;
            case R.id.btn_cancle:
                // Cancel only closes the dialog; no listener method is called here.
                dialog.dismiss();
                break;
        }
    }

    /**
     * 照片选择配置
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(isWithOwnGallery);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());

    }

    private void configCompress(TakePhoto takePhoto) {
        // 1024 × 450 = 460800 bytes is the size cap; images are scaled to fit within 1000 × 1000.
        int maxSize = 1024 * 450;
        int width = 1000;
        int height = 1000;
        LubanOptions option = new LubanOptions.Builder()
                .setGear(4)
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(maxSize)
                .create();
        CompressConfig config;
            config = CompressConfig.ofLuban(option);
        // Keeps the uncompressed original alongside the compressed copy.
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, true);
    }
}
