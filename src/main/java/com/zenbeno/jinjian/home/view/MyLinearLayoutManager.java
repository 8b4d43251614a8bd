/*
 * Records the decorated height of each laid-out child under its adapter position, then
 * getScrollOffset adds up the recorded heights above the first visible child. Entries persist for
 * the lifetime of the manager and are overwritten whenever a position is laid out again.
 */
package com.zenbeno.jinjian.home.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

/**
 * 能给出列表已滚动像素数的LinearLayoutManager(竖直)。
 * 记下每个位置布局时的条目高度，滚动距离 = 第一个条目之前各条目高度之和 + 第一个条目移出顶部的部分。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private final SparseIntArray itemHeights = new SparseIntArray();

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        // The height is measured from the bounds passed in, so decorations and margins are counted
        // and each row's full slot is recorded.
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
        // 含分隔装饰和外边距的高度；一次滚动中布局后又被回收的条目也记录到
        itemHeights.put(getPosition(child), bottom - top);
    }

    /**
     * 列表从顶部起已滚动的像素数，未滚动时为0
     */
    public int getScrollOffset() {
        if (getChildCount() == 0) {
            return 0;
        }
        View first = getChildAt(0);
        int position = getPosition(first);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
        // Pixels of the first child above the padding edge; for example, padding 0, decorated top
        // -30 and top margin 0 give 30.
        int offset = getPaddingTop() - (getDecoratedTop(first) - lp.topMargin);
        for (int i = 0; i < position; i++) {
            // Positions that were never laid out read 0 from the SparseIntArray, so after jumping
            // far down without laying out earlier rows the sum comes out too small.
            offset += itemHeights.get(i);
        }
        return offset;
    }
}
