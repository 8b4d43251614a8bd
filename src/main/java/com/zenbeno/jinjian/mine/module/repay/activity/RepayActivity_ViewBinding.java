/*
 * Butter Knife binding for RepayActivity: the constructor finds the list and the empty layout in
 * the given view and assigns them to the activity's fields, and unbind sets them back to null.
 */
package com.zenbeno.jinjian.mine.module.repay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RepayActivity_ViewBinding<T extends RepayActivity> implements Unbinder {
	protected T target;

	@UiThread
	public RepayActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.repayRecycleview = Utils.findRequiredViewAsType(source, R.id.repay_recycleview, "field 'repayRecycleview'", XRecyclerView.class);
		target.emptyLay = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLay'", EmptyLayout2.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// The first unbind clears target, so a second call throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.repayRecycleview = null;
		target.emptyLay = null;

		this.target = null;
	}
}
