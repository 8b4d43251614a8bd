/*
 * Uploads the compressed images from a photo pick to a server, one request per image, and hands
 * the results to an IOnImgOptResultListener. prepare must run first: it takes the shared
 * UploadManager, registers this helper for the executor's all-tasks-ended event and creates the
 * result list. takeSuccess shows a progress dialog and queues one task per non-empty file. Each
 * task's MyUploadListener parses the reply and appends a UImage when the server accepts it. When
 * the executor reports that all tasks ended, onAllTaskEnd closes the progress dialog, toasts how
 * many failed and passes the uploaded list on.
 */
package com.zenbeno.jinjian._common.module.imgpick;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.module.imgpick.bean.UImage;
import com.zenbeno.jinjian._common.module.imgpick.bean.UploadBean;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.util.TUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.listener.UploadListener;
import com.lzy.okserver.task.ExecutorWithListener;
import com.lzy.okserver.upload.UploadInfo;
import com.lzy.okserver.upload.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图片上传辅助类
 */

public class ImgUploadHelper implements TakePhoto.TakeResultListener, ExecutorWithListener.OnAllTaskEndListener {

    /**
     * Upload endpoint; param is sent as the imageType form field with every image.
     */
    public String imgUploadUrl;
    public String param;
    /**
     * Number of images in the last pick, including any skipped as missing or empty; onAllTaskEnd
     * compares it with the uploaded count.
     */
    private int toUploadImgSize = 0;
    private int errorCount = 0;
    /**
     * Latch so onAllTaskEnd acts at most once; nothing resets it, so each helper reports a single
     * pick.
     */
    private boolean allTaskEndRun = false;

    private UploadManager uploadManager;
    public Dialog dialog;
    private IOnImgOptResultListener optResultListener;
    /**
     * Holds one UImage per image whose server reply had state 0.
     */
    private List<UImage> uploadedImgs;
    private ProgressDialog wailLoadDialog;

    public ImgUploadHelper(Dialog dialog, String imgUploadUrl, String param) {
        this.dialog = dialog;
        this.imgUploadUrl = imgUploadUrl;
        this.param = param;
    }


    /**
     * Must run before takeSuccess, which uses uploadManager and uploadedImgs. The manager is a
     * shared singleton, so the core pool size of 1 set here applies to every user of it.
     */
    public void prepare() {
        uploadManager = UploadManager.getInstance();
        uploadManager.getThreadPool().setCorePoolSize(1);
        uploadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);
        uploadedImgs = new ArrayList<>();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The dialog's owner activity hosts the progress dialog; onAllTaskEnd cancels it, so it
        // has to exist before any task can end.
        wailLoadDialog = TUtils.showProgressDialog(dialog.getOwnerActivity(), "正在上传照片...");
        toUploadImgSize = result.getImages().size();
        // Clears the shared task list so the empty check after the loop only sees tasks from this
        // pick.
        uploadManager.getAllTask().clear();
        for (int i = 0, len = result.getImages().size(); i < len; i++) {
            Logg.log("imgupload", String.format("--------------------------->第%d张图片已加入上传队列", i));
            TImage image = result.getImages().get(i);
            File file = new File(image.getCompressPath());
            // Missing or zero-length files get no task but still count in toUploadImgSize, so they
            // are reported as failures.
            if (!file.exists() || file.length() == 0) continue;
            MyUploadListener myUploadListener = new MyUploadListener();

            // The compressed path serves as task key and user tag; the tag becomes the local path
            // of the resulting UImage.
            myUploadListener.setUserTag(image.getCompressPath());
            PostRequest request = OkGo.post(imgUploadUrl)
                    .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                    .params("imageType", param)
                    .params(file.getName() == null ? "img" + i : file.getName(), file);

            uploadManager.addTask(image.getCompressPath(), request, myUploadListener);
        }
        //如果没有任务
        if (uploadManager.getAllTask().size() == 0) {
            // When every file was skipped no executor event would fire, so the end handling is run
            // directly to close the dialog and report an empty list.
            onAllTaskEnd();
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Per-task listener; its callBack decides whether a reply counts as uploaded.
     */
    private class MyUploadListener extends UploadListener<String> {

        CusStringCallBack callBack = new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // state 0 marks acceptance; data is parsed as UploadBean and its url is paired
                // with the local path. Any other state only raises errorCount.
                if (entity.state == 0) {
                    UploadBean uploadBean = new Gson().fromJson(entity.data, UploadBean.class);
                    uploadedImgs.add(new UImage((String) getUserTag(), uploadBean.url));
                } else {
                    errorCount++;
                }

            }

            @Override
            public void onError(Entity entity, Exception e) {
                errorCount++;
            }
        };

        public MyUploadListener() {

        }

        @Override
        public void onProgress(UploadInfo progress) {
            Log.e("MyUploadListener", "onProgress:" + progress.getTotalLength() + " " + progress.getUploadLength() + " " + progress.getProgress());
            Logg.log("imgupload", "正在上传：" + progress.getTaskKey() + "-------" + progress.getProgress());
        }

        @Override
        public void onFinish(String s) {
            Log.e("MyUploadListener", "finish:" + s);
            Logg.log("imgupload", "上传完成：" + s);
        }

        @Override
        public void onError(UploadInfo progress, String error, Exception e) {
            Log.e("MyUploadListener", "onError:" + error);
            Logg.log("imgupload", "上传失败：" + progress.getTaskKey());
            callBack.onError(null, null, e);
        }

        /**
         * Reads the body once, as an OkHttp body can only be consumed once, passes the text to
         * callBack to record the result, and returns it for onFinish.
         */
        @Override
        public String parseNetworkResponse(Response response) throws Exception {
            Log.e("MyUploadListener", "convertSuccess");
            Logg.log("imgupload", "上传response：" + response.message());
            String s = response.body().string();
            callBack.onSuccess(s, null, null);
            return s;
        }

    }

    @Override
    public void onAllTaskEnd() {
        if (!allTaskEndRun) {
            allTaskEndRun = true;
        } else {
            return;
        }
        // Unregisters from the shared executor so later uploads by other users of the manager do
        // not call back here.
        uploadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        wailLoadDialog.cancel();
        // Example: 3 images picked, 1 empty file skipped, 1 rejected by the server, 1 accepted, so
        // failedCount is 3 − 1 = 2.
        final int failedCount = toUploadImgSize - uploadedImgs.size();
        if (failedCount != 0) {
            ToastUtils.showToast(failedCount + "张图片上传失败！");
            Logg.log("imgupload", "--------------------->" + failedCount + "张图片上传失败！");
        } else {
            Logg.log("imgupload", failedCount + "张--------------------->图片全部上传成功");
        }
        // The listener gets onImgOptSuccess even when some or all uploads failed; an all-failed
        // pick yields an empty list.
        if (optResultListener != null) {
            optResultListener.onImgOptSuccess(dialog, uploadedImgs);
        } else {
            Logg.log("ImgUploadHelper==>onAllTaskEnd==>optResultListener is null");
        }
        Logg.log("imgupload", "--------------------->onAllTaskEnd");
    }

    public void setOptResultListener(IOnImgOptResultListener optResultListener) {
        this.optResultListener = optResultListener;
    }

    private void refreshState() {
        int successCount = uploadedImgs.size();
        Logg.log("imgupload", "successCount:" + successCount + "      errorCount:" + errorCount + "     toUploadImgSize:" + toUploadImgSize);
        //一张图片无论成功或者失败均会回调，此时判断是否上传完毕
        if (successCount + errorCount == toUploadImgSize) {
            wailLoadDialog.cancel();
            if (errorCount != 0) {
                ToastUtils.showToast(errorCount + "张图片上传失败！");
                if (errorCount == toUploadImgSize) {
                    optResultListener.onImgOptFail(dialog, "");
                }
            } else {
                optResultListener.onImgOptSuccess(dialog, uploadedImgs);
            }
        }
    }
}
