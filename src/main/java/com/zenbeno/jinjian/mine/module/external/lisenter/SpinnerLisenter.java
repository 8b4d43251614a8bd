/*
 * A touch listener that hides the soft keyboard of the given activity on every touch. It returns
 * false so the touched view still handles the event itself.
 */
package com.zenbeno.jinjian.mine.module.external.lisenter;

import android.view.MotionEvent;
import android.view.View;

import com.zenbeno.baselib.utils.SystemTool;
import com.zenbeno.jinjian._common.base.AppBaseActivity;

public class SpinnerLisenter implements View.OnTouchListener {
    private AppBaseActivity activity;

    public SpinnerLisenter(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        SystemTool.hideSoftInput(this.activity);
        return false;
    }
}
