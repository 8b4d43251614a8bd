/*
 * Binds a list of UImage entries into square thumbnail cells for a grid, each cell being imgSize
 * by imgSize. An entry flagged isEmpty shows the add icon and no thumbnail. Any other entry loads
 * its picture through Glide, preferring the local compressed file when it exists and otherwise its
 * imgUrl. A tap on the delete icon reports the row position to the listener given at construction.
 * clear() drops the context and data references held by the adapter.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.module.imgpick.bean.UImage;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.List;

public class CredentialsUploadAdapter extends CommonAdapter<UImage> {
    /**
     * May be null; the click handler checks before calling it.
     */
    OnImgDeleteListener deleteListener;
    /**
     * Side length in pixels, applied to both the width and the height of every cell.
     */
    int imageSize = 0;

    public CredentialsUploadAdapter(int imgSize, Activity activity, List<UImage> datas, OnImgDeleteListener deleteListener) {
        super(activity, R.layout.item_img_thum, datas);
        this.deleteListener = deleteListener;
        this.imageSize = imgSize;
    }

    @Override
    protected void convert(ViewHolder holder, final UImage uImage, final int position) {

        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        // The cell's existing params object is edited in place, so every bound row, recycled or
        // not, gets the same square size.
        ViewGroup.LayoutParams layoutParams = rl_item.getLayoutParams();
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;

        ImageView ic_thum = holder.getView(R.id.ic_thum);
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        ImageView ic_add = holder.getView(R.id.ic_add);

        // An empty entry is the add slot. Its delete listener is removed so that a recycled view
        // does not keep the handler of the item it showed before.
        if (uImage.isEmpty) {
            iv_delete.setOnClickListener(null);
            iv_delete.setVisibility(View.INVISIBLE);
            ic_thum.setVisibility(View.INVISIBLE);
            ic_add.setVisibility(View.VISIBLE);
        } else {
            ic_thum.setVisibility(View.VISIBLE);
            ic_add.setVisibility(View.INVISIBLE);
            iv_delete.setVisibility(uImage.canDelete ? View.VISIBLE : View.INVISIBLE);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    if (null != deleteListener)
                        deleteListener.onImageDelete(position);
                }
            });
            // For example, if compressedPath names a file on disk, that file is shown; otherwise
            // the image is loaded from imgUrl.
            Glide.with(mContext).load(new File(uImage.compressedPath).exists() ? uImage.compressedPath : uImage.imgUrl).centerCrop().into(ic_thum);
        }
    }

    /**
     * 资源（常驻内存对象）一定要释放，否则内存泄漏
     */
    public void clear() {
        // After this call the adapter must not bind rows again, since convert relies on mContext
        // and the data list.
        this.mContext = null;
        this.mDatas = null;
    }

    /**
     * Receives the adapter position of the thumbnail whose delete icon was tapped.
     */
    public interface OnImgDeleteListener {
        public void onImageDelete(int position);
    }

}
