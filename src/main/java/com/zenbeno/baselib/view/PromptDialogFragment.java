/*
 * Base dialog fragment that inflates a layout whose id comes in its arguments, hands the inflated
 * view to a subclass to wire up, and sizes the dialog window on resume. Width can be changed with
 * setWidth; height stays wrap-content.
 */
package com.zenbeno.baselib.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class PromptDialogFragment extends DialogFragment {
    public String layoutIdKey = "layoutId";
    private int offsetX = 0;
    private int offsetY = 0;
    private int width = FrameLayout.LayoutParams.MATCH_PARENT;
    private int height = FrameLayout.LayoutParams.WRAP_CONTENT;

    private float dimAmount = 1.0f;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reads the layout id stored under layoutIdKey; a missing key yields 0.
        int layoutId = getArguments().getInt(layoutIdKey, 0);
        // The no-title feature has to be requested before the dialog's content is set, so it comes
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(layoutId, container);
        initViews(view);
        return view;
    }

    public abstract void initViews(View view);

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so a width set with setWidth takes effect the next time the
        // dialog resumes; the default is match-parent.
        getDialog().getWindow().setLayout(width, height);
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
