package com.zenbeno.baselib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.zenbeno.baselib.utils.Logg;

/**
 * Activity最底层基类：页面跳转、查找View、状态栏着色、生命周期日志。
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * 当前Activity本身，供需要Activity参数的帮助类使用。
     */
    protected Activity currentActivity = this;

    public void openActivity(Class<?> cls) {
        openActivity(cls, null, false);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle, false);
    }

    public void openActivity(Class<?> cls, boolean finishSelf) {
        openActivity(cls, null, finishSelf);
    }

    /**
     * @param bundle     放入Intent的extras，可为null
     * @param finishSelf 跳转后是否关闭当前页面
     */
    public void openActivity(Class<?> cls, Bundle bundle, boolean finishSelf) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * 设置状态栏颜色（颜色值，非资源id；5.0及以上有效）。
     */
    public void setStatusBarTint(int colorValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(colorValue);
        }
    }

    protected void logLifecycle(String state) {
        Logg.log("lifecycle", getClass().getSimpleName() + "-->" + state);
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
