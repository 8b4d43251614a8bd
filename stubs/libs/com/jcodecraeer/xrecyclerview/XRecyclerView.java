// Stand-in for XRecyclerView (no registry here serves it): only the members this app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView with pull-to-refresh and load-more: a drag down of at least 60dp that starts and
 * ends with the list at its top asks the listener to refresh; the list settling at its end, once
 * scrolled, asks it for more when loading more is enabled (the default).
 */
public class XRecyclerView extends RecyclerView {
    private static final float PULL_DISTANCE_DP = 60f;

    private LoadingListener mLoadingListener;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    /** Raw y of the touch-down that started at the top, or -1. */
    private float mPullStartY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /**
     * Starts a refresh as the pull gesture does: onRefresh, unless one is already running.
     */
    public void refresh() {
        if (mRefreshing || mLoadingListener == null) {
            return;
        }
        mRefreshing = true;
        mLoadingListener.onRefresh();
    }

    /**
     * Ends the running refresh, so the next pull starts another.
     */
    public void refreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPullStartY = canScrollVertically(-1) ? -1 : ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float pullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (mPullStartY >= 0 && !canScrollVertically(-1)
                        && ev.getRawY() - mPullStartY >= pullDistance) {
                    refresh();
                }
                mPullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPullStartY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadingMoreEnabled && mLoadingListener != null
                && !mRefreshing && canScrollVertically(-1) && !canScrollVertically(1)) {
            mLoadingListener.onLoadMore();
        }
    }
}
