package com.zenbeno.jinjian._common.module.imgbrowser;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动浏览给定的图片(网络地址或本地路径)，从index张开始，点击图片关闭。
 */
public class ImageBrowserFragmentDialog extends DialogFragment {

    private static final String KEY_URLS = "urls";
    private static final String KEY_INDEX = "index";

    public ImageBrowserFragmentDialog setUrls(List<String> urls) {
        getOrCreateArguments().putStringArrayList(KEY_URLS, new ArrayList<>(urls));
        return this;
    }

    public ImageBrowserFragmentDialog setIndex(int index) {
        getOrCreateArguments().putInt(KEY_INDEX, index);
        return this;
    }

    public void showDialog(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "ImageBrowserFragmentDialog");
    }

    private Bundle getOrCreateArguments() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getOrCreateArguments();
        final List<String> urls = args.getStringArrayList(KEY_URLS) == null
                ? new ArrayList<String>() : args.getStringArrayList(KEY_URLS);

        ViewPager pager = new ViewPager(getActivity());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                    }
                });
                Glide.with(ImageBrowserFragmentDialog.this).load(urls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(args.getInt(KEY_INDEX, 0));
        return pager;
    }
}
