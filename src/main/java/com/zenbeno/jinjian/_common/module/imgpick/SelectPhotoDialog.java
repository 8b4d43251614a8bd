/*
 * Bottom-sheet dialog fragment offering capture, gallery pick or cancel, built on the take-photo
 * fragment base. show creates it with the pick limit and upload settings in its arguments;
 * onCreateDialog reads them and builds a SelectPhotoDialogHelper, adding an ImgUploadHelper when
 * arguments exist. Button clicks and the base class's take callbacks are forwarded to that helper,
 * which reports to the IOnImgOptResultListener.
 */
package com.zenbeno.jinjian._common.module.imgpick;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenbeno.jinjian.R;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.mycus.myimpl.TakePhotoDialogFragment;

/**
 * 图片选择对话框
 */

public class SelectPhotoDialog extends TakePhotoDialogFragment implements View.OnClickListener {

    /**
     * Kept only in memory, not in the arguments, so an instance restored by the system has none.
     */
    private IOnImgOptResultListener optResultListener;
    private SelectPhotoDialogHelper dialogHelper;


    /**
     * pathUploadUrl must hold at least two entries: the upload URL at index 0 and the imageType
     * value at index 1.
     */
    public static void show(FragmentActivity context, int maxNum, boolean isWithOwnGallery, String[] pathUploadUrl, IOnImgOptResultListener optResultListener) {
        String tag = "fragment_select_dialog";
        // The tag lookup keeps a second dialog from opening while one is already attached, for
        // example after a quick double tap.
        if (context.getSupportFragmentManager().findFragmentByTag(tag) == null) {

            FragmentManager fm = context.getSupportFragmentManager();
            SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog();
            selectPhotoDialog.setOptResultListener(optResultListener);

            Bundle args = new Bundle();
            args.putInt("key_limit", maxNum);
            args.putBoolean("key_with_own_gallery", isWithOwnGallery);
            args.putString("key_upload_url", pathUploadUrl[0]);
            args.putString("key_upload_param", pathUploadUrl[1]);
            selectPhotoDialog.setArguments(args);

            selectPhotoDialog.show(fm, tag);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system (e.g. after rotation) the listener is gone and no screen can
        // take the result, so the dialog closes; the user opens it again.
        if (optResultListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Full-width window pinned to the bottom, closable by touching outside it.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomToTopDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_img_pick);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomToTopAnim;//动画
        dialog.findViewById(R.id.btn_take_photo).setOnClickListener(this);
        dialog.findViewById(R.id.btn_select_photo).setOnClickListener(this);
        dialog.findViewById(R.id.btn_cancle).setOnClickListener(this);

        // show always sets arguments; without them the helper gets no uploader and a limit of 9,
        // and only returns local paths.
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to one image and the own gallery switched on.
            int maxNum = args.getInt("key_limit", 1);
            boolean isWithOwnGallery = args.getBoolean("key_with_own_gallery", true);
            String pathUploadUrl = args.getString("key_upload_url", null);
            String param = args.getString("key_upload_param", null);
            // The uploader is given the same Dialog the helper reports with, so both pass that
            // dialog to the listener.
            ImgUploadHelper imgUploadHelper = new ImgUploadHelper(dialog, pathUploadUrl, param);
            imgUploadHelper.setOptResultListener(optResultListener);
            dialogHelper = new SelectPhotoDialogHelper(dialog, maxNum, isWithOwnGallery, imgUploadHelper);
        } else {
            dialogHelper = new SelectPhotoDialogHelper(dialog);
        }
        dialogHelper.setOptResultListener(optResultListener);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // getTakePhoto comes from the base fragment; the helper configures it on each click before
        // starting the action.
        dialogHelper.onClick(v, getTakePhoto());
    }

    @Override
    public void takeCancel() {
        // Each result callback lets the base class run first, then has the helper report to the
        // listener.
        super.takeCancel();
        dialogHelper.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        dialogHelper.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        dialogHelper.takeSuccess(result);
    }

    public void setOptResultListener(IOnImgOptResultListener optResultListener) {
        this.optResultListener = optResultListener;
    }
}
