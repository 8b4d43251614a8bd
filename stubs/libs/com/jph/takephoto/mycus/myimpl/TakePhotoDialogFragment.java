// Stand-in for the TakePhoto library (customised build, not served by any registry): only the members this app calls.
package com.jph.takephoto.mycus.myimpl;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;

/**
 * 带拍照/选图功能的 DialogFragment：相机和图库的结果经 onActivityResult 交给 TakePhoto，
 * 再回调 takeSuccess / takeFail / takeCancel（主线程）
 */
public class TakePhotoDialogFragment extends DialogFragment implements TakePhoto.TakeResultListener {

    private static final String TAG = "TakePhotoDialogFragment";
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this, this);
        }
        return takePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImages().size() + "张");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail：" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
