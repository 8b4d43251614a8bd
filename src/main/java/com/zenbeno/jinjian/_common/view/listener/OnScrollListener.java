/*
 * Callback that ObservableScrollView invokes with its new and old scroll offsets.
 */
package com.zenbeno.jinjian._common.view.listener;

import com.zenbeno.jinjian._common.view.ObservableScrollView;

public interface OnScrollListener
{
	public abstract void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
