/*
 * Binds the activity's three view fields by looking up their ids in the given root view. Binding
 * fails if a required view is missing or of the wrong type. unbind clears the fields and the
 * stored target.
 */
package com.zenbeno.jinjian.mine.module.informationstation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyInformationInStationActivity_ViewBinding<T extends MyInformationInStationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyInformationInStationActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from the root or
        // the view is not an XRecyclerView.
        target.mRvInformationStationLv = Utils.findRequiredViewAsType(source, R.id.rv_information_station_lv, "field 'mRvInformationStationLv'", XRecyclerView.class);
        target.emptyLay = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLay'", EmptyLayout2.class);
        target.noNet = Utils.findRequiredView(source, R.id.no_net, "field 'noNet'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRvInformationStationLv = null;
        target.emptyLay = null;
        target.noNet = null;
        this.target = null;
    }
}
