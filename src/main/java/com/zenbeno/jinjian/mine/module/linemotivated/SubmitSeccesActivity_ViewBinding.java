/*
 * Ties a SubmitSeccesActivity to its view tree. The constructor looks up six views by ID in
 * source, stores them in the activity and wires the back arrow and the confirm button to the
 * activity's onClick through debounced listeners. unbind clears the fields and the listeners and
 * then forgets the target, and it may run only once. Call the constructor on the UI thread, before
 * any bound field is read.
 */
package com.zenbeno.jinjian.mine.module.linemotivated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;

public class SubmitSeccesActivity_ViewBinding<T extends SubmitSeccesActivity> implements Unbinder {
    /**
     * Becomes null in unbind. A later unbind sees this and throws.
     */
    protected T target;

    private View ivHeaderLeftView;
    private View submitOkStateBtnView;

    @UiThread
    public SubmitSeccesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvHeaderMiddle = Utils.findRequiredViewAsType(source, R.id.tv_header_middle, "field 'mTvHeaderMiddle'", TextView.class);
        // A missing ID makes ButterKnife throw IllegalStateException quoting this description,
        // instead of producing a null field.
        ivHeaderLeftView = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onClick'");
        // Throws if the found view cannot be cast to ImageView.
        target.mIvHeaderLeft = Utils.castView(ivHeaderLeftView, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        // Debouncing means a quick double tap reaches onClick once, which keeps the confirm button
        // from opening MainTabActivity twice.
        ivHeaderLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSubmitStateTv = Utils.findRequiredViewAsType(source, R.id.submit_state_tv, "field 'mSubmitStateTv'", TextView.class);
        target.mSubmitContentTv = Utils.findRequiredViewAsType(source, R.id.submit_content_tv, "field 'mSubmitContentTv'", TextView.class);
        target.mSubmitImg = Utils.findRequiredViewAsType(source, R.id.submit_img, "field 'mSubmitImg'", ImageView.class);
        submitOkStateBtnView = Utils.findRequiredView(source, R.id.submit_ok_state_btn, "field 'mSubmitOkStateBtn' and method 'onClick'");
        target.mSubmitOkStateBtn = Utils.castView(submitOkStateBtnView, R.id.submit_ok_state_btn, "field 'mSubmitOkStateBtn'", Button.class);
        submitOkStateBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulled the stored views, so a second call is rejected here before it
        // could dereference them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHeaderMiddle = null;
        target.mIvHeaderLeft = null;
        target.mSubmitStateTv = null;
        target.mSubmitContentTv = null;
        target.mSubmitImg = null;
        target.mSubmitOkStateBtn = null;

        // Detaches each listener before dropping its view, so no view keeps a callback into the
        // activity.
        ivHeaderLeftView.setOnClickListener(null);
        ivHeaderLeftView = null;
        submitOkStateBtnView.setOnClickListener(null);
        submitOkStateBtnView = null;

        this.target = null;
    }
}
