/*
 * Binds MainTabActivity's frame layout and tab bar fields to views found by id under the given
 * root, failing if either is missing or of the wrong type, and clears them again on unbind.
 */
package com.zenbeno.jinjian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class MainTabActivity_ViewBinding<T extends MainTabActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainTabActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.tab_fl, "field 'mFrameLayout'", FrameLayout.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'mTablayout'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFrameLayout = null;
        target.mTablayout = null;

        this.target = null;
    }
}
