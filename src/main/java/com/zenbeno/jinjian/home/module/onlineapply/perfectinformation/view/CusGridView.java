/*
 * A GridView that is measured at the full height of its content.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CusGridView extends GridView {
    public CusGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets the grid take every pixel its rows need. The shift
        // keeps the size within the bits a MeasureSpec leaves after its two mode bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
