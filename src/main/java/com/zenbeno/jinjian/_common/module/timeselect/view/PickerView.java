/*
 * A vertical wheel picker that draws a list of strings centred on the selected entry, shrinking
 * and fading the other entries by their distance from the centre. Touch moves add to moveOffset.
 * Once it passes half an item spacing (minTextSize*2.8), either the list is rotated (loop mode) or
 * selectedIndex moves, and the remainder carries over. On release, a Timer ticks every 10 ms into
 * a Handler, which eases moveOffset back to zero and then reports the centred text to the
 * listener. Text sizes come from the measured height, so nothing is drawn before onMeasure.
 */
package com.zenbeno.jinjian._common.module.timeselect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenbeno.jinjian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

    private List<String> items;//要展示的条目
    /**
     * In loop mode, dragging and setSelected rotate the items list itself, so the centred index
     * stays put; otherwise only selectedIndex moves.
     */
    private boolean isLoop = true;//是否循环滚动
    private int selectedIndex;//选中项的下标
    private float maxTextSize = 80, minTextSize = 40;//中间和两边文本的字体大小
    private float maxAlpha = 255, minAlpha = 120;// 中间和两边文本的透明度
    private int otherColor = 0x00333333;//两边文本的颜色
    private int fadeColor = 0x00666666;//淡化区域颜色

    private float moveOffset = 0;//移动的距离，滑动的距离。即多出来的整数部分的滑动距离
    private Paint centerPaint, otherPaint;//分别用于画中间条目和其他条目
    private boolean isMeasured = false;//是否测量完成
    private onSelectListener listener;//监听选中项

    private Timer timer;
    /**
     * Non-null only while a settle animation is running. Both touch-down and the handler's final
     * tick cancel it and clear it.
     */
    MyTimerTask timerTask;

    /**
     * Runs on the thread that created the view. Each tick moves moveOffset 10 px toward zero and
     * redraws.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Example: a release at 25 px goes 25, 15, 5, then snaps to 0 and notifies. The null
            // check stops ticks already queued before the cancel from notifying a second time.
            if (Math.abs(moveOffset) < 10) {
                moveOffset = 0;
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;

                    notifySelected();

                }
            } else
            // 逐步减少moveOffset，回弹到居中位置
                moveOffset = moveOffset - moveOffset / Math.abs(moveOffset)
                        * 10;
            invalidate();
        }
    };

    private int viewWidth;//视图的宽高
    private int viewHeight;
    private float lastTouchY;//上次触摸的位置

    // 是否可以滚动
    private boolean canScroll = true;

    public PickerView(Context context) {
        super(context);
        initView();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads index 0 of the PickerView styleable as the loop flag, keeping the default true
        // when the attribute is unset.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.PickerView);
        isLoop = t.getBoolean(0, isLoop);//是否轮播
        t.recycle();
        initView();
    }

    //设置监听器
    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private void notifySelected() {
        if (listener != null)
            listener.onItemSelected(items.get(selectedIndex));//回调
    }

    //设置数据项（会刷新绘图）
    public void setData(List<String> items) {
        this.items = items;
        // Starts a quarter of the way in; for example, 12 items select index 3. Unlike
        // setSelected, this does not rotate the list.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    //设置项的选中的位置(会刷新绘图)
    public void setSelected(int selected) {
        selectedIndex = selected;
        if (isLoop) {
            // Loop mode rotates the list until the chosen item sits at size/2, so the entries
            // above and below are balanced. Example: 10 items with 8 selected gives distance -3,
            // so three moveFirstToEnd calls run and the index ends at 5.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0)
                for (int i = 0; i < -distance; i++) {//选择到底部时
                    moveFirstToEnd();//将第一个项目移动到最后
                    selectedIndex--;
                }
            else if (distance > 0)
                for (int i = 0; i < distance; i++) {//选择到顶部时
                    moveLastToFront();//将最后一项移动到第一个
                    selectedIndex++;
                }
        }
        invalidate();//刷新绘图
    }

    public void setSelected(String mSelectItem) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).equals(mSelectItem)) {
                setSelected(i);
                break;
            }
    }

    //将第一个移动到最后一个（用于循环时操作）
    private void moveFirstToEnd() {
        // Does nothing outside loop mode, which is why onTouchEvent moves selectedIndex itself in
        // that case.
        if (isLoop) {
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    //将最后一个项目移到最前
    private void moveLastToFront() {
        if (isLoop) {
            String last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Sizes follow the height. A 700 px view gets 100 px centre text and about 45.5 px edge
        // text, so the item spacing minTextSize*2.8 is about 127 px.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // 根据view的高设置字体大小
        maxTextSize = viewHeight / 7f;
        minTextSize = maxTextSize / 2.2f;

        isMeasured = true;
        invalidate();//手动刷新绘图
    }

    private void initView() {
        timer = new Timer();
        items = new ArrayList<>();
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(getResources().getColor(R.color.colorPrimary));

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        // The zero alpha byte of this colour is replaced on every draw by setAlpha in drawItem.
        otherPaint.setColor(otherColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isMeasured) {
            // draw items
            drawItems(canvas);
        }

    }
    /**
     * 绘画items中的数据项
     */
    private void drawItems(Canvas canvas) {
        //文字大小变化比例
        float scale = calcScale(viewHeight / 4f, moveOffset);
        //实际的文字大小变化
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        //设置文字大小
        centerPaint.setTextSize(size);
        //实际透明度变化
        float alpha = (maxAlpha - minAlpha) * scale + minAlpha;
        //设置中间字体透明度
        centerPaint.setAlpha((int) alpha);


        //实际的x值和y值
        float x = (float) (viewWidth / 2.0);
        // The centre text follows the drag, and the scale above shrinks it as it leaves the
        // middle.
        float y = (float) (viewHeight / 2.0 + moveOffset);


        // Subtracting the midpoint of top and bottom from the baseline centres the glyphs
        // vertically on y.
        Paint.FontMetricsInt fmi = centerPaint.getFontMetricsInt();

        //实际的y轴上的偏移位置(drawText 是按照基线（Baseline）来绘制的)
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // 先绘制选中的text再往上往下绘制其余的text
        canvas.drawText(items.get(selectedIndex), x, baseline, centerPaint);

        //向上绘制（数据向上）
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        //向下绘制（数据向下）
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    //绘制项目
    //第三个参数即上下绘制方向,负数向上，正数向下
    private void drawItem(Canvas canvas, int rawOffset, int flag) {
        // y轴上的移动距离
        float offset = minTextSize * 2.8f * rawOffset + flag * moveOffset;
        // 根据偏移计算缩放比例
        float scale = calcScale(viewHeight / 4f, offset);

        // Distance from the centre: rawOffset spacings plus the drag, signed by flag. Example: a
        // 700 px view, the second item above and moveOffset 20 give 254.5 - 20 = 234.5, so the
        // item is drawn at y = 115.5 at minimum size.
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        otherPaint.setTextSize(size);

        float alpha = (maxAlpha - minAlpha) * scale + minAlpha;
        otherPaint.setAlpha((int) (alpha));

        // 计算drawText的y轴
        float y = (float) (viewHeight / 2.0 + flag * offset);

        Paint.FontMetricsInt fmi = otherPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(items.get(selectedIndex + flag * rawOffset), (float) viewWidth / 2, baseline, otherPaint);

    }

    //大小比例
    private float calcScale(float offset, float moveOffset) {
        //偏移越大比例越小，最小为0
        float ratio = (float) (1.0 - Math.pow(moveOffset / offset, 2));
        // Computes 1 - (moveOffset/offset)^2, floored at 0. With offset 175 (a quarter of 700 px),
        // a shift of 87.5 px gives 0.75, and 175 px or more gives 0, meaning the minimum size and
        // alpha.
        return ratio < 0 ? 0 : ratio;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                //移动（从down那个位置移动到新位置）
                float y = event.getY() - lastTouchY;
                //移动的距离，滑动的距离。即多出来的整数部分的滑动距离，此例中为正数，下滑
                moveOffset += y;
                // Past half a spacing, the item above takes the centre, so the list or index
                // shifts by one and a full spacing is subtracted to keep the text from jumping.
                // Example: 70 px becomes 70 - 127.3 = -57.3.
                if (moveOffset > minTextSize * 2.8f / 2) {//超过单个项目一半，上面的项目完全显示出来了
                    // At the first item without looping, the offset keeps growing with no shift.
                    // The overshoot is pulled back after release.
                    if (!isLoop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate(); //刷新移动的偏移距离
                        break;
                    }
                    if (!isLoop)
                        selectedIndex--;
                    moveLastToFront();//移动最后一个到头部
                    moveOffset -= minTextSize * 2.8f;//数据偏移变小了一项
                } else if (moveOffset < -minTextSize * 2.8f / 2) {//向上
                    if (!isLoop && selectedIndex == items.size() - 1) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!isLoop)
                        selectedIndex++;
                    moveFirstToEnd();
                    moveOffset += minTextSize * 2.8f;
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onActionUp(event);
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void onActionDown(MotionEvent e) {
        // A new touch halts any settle animation and leaves moveOffset where it is, so the drag
        // continues from there.
        if (timerTask != null) {//停止计时器
            timerTask.cancel();
            timerTask = null;
        }
        lastTouchY = e.getY();
    }

    private void onActionUp(MotionEvent e) {
        // A release that is already centred needs no animation. Otherwise a fresh task starts at
        // once and repeats every 10 ms.
        if (Math.abs(moveOffset) < .0001)
            moveOffset = 0;
        else {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timerTask = new MyTimerTask(handler);
            timer.schedule(timerTask, 0, 10);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null)
            timer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 离开窗口时停止计时器线程，再次显示时在onAttachedToWindow中重建
        timer.cancel();
        timer = null;
    }

    // 设置可以滑动 （默认为可以滑动）
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports every event as unhandled, so the picker cannot be dragged.
        if (canScroll)
            return super.dispatchTouchEvent(ev);
        else
            return false;
    }

    //定时器，每次执行时向handler发送消息
    class MyTimerTask extends TimerTask {
        Handler handler;

        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer's background thread. Posting through the handler moves the offset
            // change and the invalidate onto the handler's thread.
            handler.sendMessage(handler.obtainMessage());//调用
        }

    }

    public interface onSelectListener {
        /**
         * Receives the centred text only when a settle animation ends.
         */
        void onItemSelected(String text);
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

}
