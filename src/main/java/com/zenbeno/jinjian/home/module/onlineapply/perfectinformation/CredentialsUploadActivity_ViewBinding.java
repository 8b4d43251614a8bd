/*
 * Connects a CredentialsUploadActivity to its inflated layout. The constructor looks up eleven
 * required views by id and writes them into the target's fields. It also wires the next button to
 * the target's onClick through a debouncing listener. unbind reverses this by nulling the same
 * fields and detaching the button listener, and it may run only once per binding.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.view.CusGridView;

public class CredentialsUploadActivity_ViewBinding<T extends CredentialsUploadActivity>
        implements Unbinder {
    /**
     * Held so that unbind can clear the same fields. It becomes null once unbind has run, which is
     * how a second unbind is detected.
     */
    protected T target;
    /**
     * Kept only because unbind must detach the click listener from this view; no other view needs
     * a reference here.
     */
    private View nextButton;
    @UiThread
    public CredentialsUploadActivity_ViewBinding(final T target, View source) {
        this. target = target;
        // Each lookup throws with the quoted description if the id is missing from source. The
        // class argument must match the field's declared type, which is why gvGzzm is looked up as
        // a plain GridView while the others use CusGridView.
        target. gvZxbg = Utils. findRequiredViewAsType (source,
                R.id. gv_zxbg, "field 'gvZxbg'", CusGridView.class);
        target. gvGzzm = Utils. findRequiredViewAsType (source,
                R.id. gv_gzzm, "field 'gvGzzm'", GridView.class);
        target. gvSrzm = Utils. findRequiredViewAsType (source,
                R.id. gv_srzm, "field 'gvSrzm'", CusGridView.class);
        target. gvGrzzzm = Utils. findRequiredViewAsType (source,
                R.id. gv_grzzzm, "field 'gvGrzzzm'", CusGridView.class);
        target. gvSbgjjzm = Utils. findRequiredViewAsType (source,
                R.id. gv_sbgjjzm, "field 'gvSbgjjzm'", CusGridView.class);
        target. gvQtzl = Utils. findRequiredViewAsType (source,
                R.id. gv_qtzl, "field 'gvQtzl'", CusGridView.class);
        target. gvSfz = Utils. findRequiredViewAsType (source,
                R.id. gv_sfz, "field 'gvSfz'", CusGridView.class);
        target. emptyLayout = Utils. findRequiredViewAsType (source,
                R.id. emptyLay, "field 'emptyLayout'", EmptyLayout2. class);
        target. llZxbg = Utils. findRequiredViewAsType (source,
                R.id. ll_zxbg, "field 'llZxbg'", LinearLayout. class);
        target. llSrzm = Utils. findRequiredViewAsType (source,
                R.id. ll_srzm, "field 'llSrzm'", LinearLayout. class);
        target. llSbgjjzm = Utils. findRequiredViewAsType (source,
                R.id. ll_sbgjjzm, "field 'llSbgjjzm'", LinearLayout. class);
        View view;
        view = Utils. findRequiredView (source, R.id. btn_next,
                "method 'onClick'");
        nextButton = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread, so a fast double tap reaches target.onClick once.
        view. setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target. onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this. target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null ) throw new IllegalStateException(
                "Bindings already cleared." );
        target. gvZxbg = null ;
        target. gvGzzm = null ;
        target. gvSrzm = null ;
        target. gvGrzzzm = null ;
        target. gvSbgjjzm = null ;
        target. gvQtzl = null ;
        target. gvSfz = null ;
        target. emptyLayout = null ;
        target. llZxbg = null ;
        target. llSrzm = null ;
        target. llSbgjjzm = null ;
        // The listener is removed before the reference is dropped, because the view cannot be
        // reached afterwards.
        nextButton. setOnClickListener( null );
        nextButton = null ;
        this. target = null ;
    }
}
