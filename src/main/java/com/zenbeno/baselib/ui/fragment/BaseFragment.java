package com.zenbeno.baselib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment最底层基类：宿主引用、页面跳转。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主Activity，在onAttach中赋值（mContext、context、baseActivity为同一对象）。
     */
    protected Context mContext;
    protected Context context;
    protected Activity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
        this.baseActivity = getActivity();
    }

    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * @param bundle 放入Intent的extras，可为null
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 显示加载状态，子类按需重写。
     */
    public void setLoading(boolean show) {
    }

    /**
     * 结束加载状态，子类按需重写。
     */
    public void hideLoading() {
    }
}
