/*
 * A ScrollView that reports each scroll position change to one optional OnScrollListener, passing
 * itself, the new offsets and the previous offsets.
 */
package com.zenbeno.jinjian._common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zenbeno.jinjian._common.view.listener.OnScrollListener;

/**
 * Observable scroll view
 */
public class ObservableScrollView extends ScrollView
{
    private OnScrollListener scrollListener = null;
    
	public ObservableScrollView(Context context) 
	{
		super(context);
	}
	
	public ObservableScrollView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * Replaces any earlier listener. Passing null stops callbacks.
	 */
	public void setOnScrollListener(OnScrollListener listener) 
	{
	    scrollListener = listener;
	}
	
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) 
	{
		super.onScrollChanged(x, y, oldx, oldy);
		// Runs after super so the view's own scroll handling happens first. x and y are the new
		// scroll offsets, and oldx and oldy are the offsets before the change.
		if (scrollListener != null)
		    scrollListener.onScroll(this, x, y, oldx, oldy);
		
	}
}
