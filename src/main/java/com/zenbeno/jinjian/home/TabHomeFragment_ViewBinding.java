/*
 * ButterKnife binding for TabHomeFragment. The constructor looks up the list, the root
 * RelativeLayout and the empty layout in the inflated view and assigns them to the fragment's
 * fields, failing if any view is missing or has the wrong type. unbind nulls those fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.zenbeno.jinjian.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class TabHomeFragment_ViewBinding<T extends TabHomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TabHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_homefragment, "field 'mRv'", RecyclerView.class);
        target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.rlHome = null;
        target.emptyLayout = null;

        this.target = null;
    }
}
