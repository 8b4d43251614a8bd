package com.zenbeno.baselib.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框基类：子类给出布局id，在initViews中通过contentView查找并设置控件。
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    protected View contentView;

    public abstract int getLayoutId();

    /**
     * contentView已加载后调用。
     */
    public abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // 布局自带标题，不要系统标题栏
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        contentView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return contentView;
    }

    /**
     * 在activity中显示；状态保存后也可调用。已显示时（或同类对话框已在同一tag下添加）不再重复添加。
     */
    public void showIn(FragmentActivity activity) {
        String tag = getClass().getSimpleName();
        if (isAdded() || activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
