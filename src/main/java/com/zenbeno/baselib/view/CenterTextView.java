/*
 * Draws the view's text centred across its width through its own StaticLayout instead of the
 * TextView's normal drawing. The layout is rebuilt from the current text, text size and colour
 * each time the view's size changes, and onDraw only paints that layout.
 */
package com.zenbeno.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {
    private TextPaint paint;
    private StaticLayout layout;

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepareLayout();
    }

    /**
     * Uses the view's full width as the wrap width, so lines break at the edge and each line is
     * centred; line spacing is unscaled, with no extra gap.
     */
    private void prepareLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(this.getTextSize());
        paint.setColor(this.getCurrentTextColor());
        layout = new StaticLayout(this.getText(), paint, this.getWidth(), Layout.Alignment.ALIGN_CENTER,
                1.0F, 0.0F, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layout.draw(canvas);
    }
}
