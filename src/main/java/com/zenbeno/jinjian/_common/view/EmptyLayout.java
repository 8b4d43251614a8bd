/*
 * Shows a full-size placeholder over content in one of four states chosen by an int code: network
 * unavailable (1), loading with a progress bar (3), no data with text (5), or no data with a
 * reload button (6). Code 4 hides it. setErrorType toggles the children of one inflated layout and
 * records the code in errorState. setVisibility also forces errorState to 4 whenever the view is
 * hidden. Clicks on the whole layout and on the reload button go to caller listeners, which are
 * looked up at click time, so they can be set or replaced at any point after construction.
 */
package com.zenbeno.jinjian._common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbeno.baselib.utils.NetState;
import com.zenbeno.jinjian.R;

/**
 * 網絡連接出錯的提示框布局
 */
public class EmptyLayout extends FrameLayout {

	private final Context context;
	private boolean enabled = true;
	private int errorState;
	public ImageView errorImage;
	private TextView errorText;
	private ProgressBar progressBar;
	private Button reloadButton;
	private String noDataContent = "";
	/**默认的空数据图片*/
	private int noDataImage= R.mipmap.no_net_page;
	private OnClickListener onLayoutClickListener;
	private OnClickListener onReLoadListener;
	
	public EmptyLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		// The layout is inflated with no parent and attached by addView below, so the XML root's
		// layout_* attributes are not applied.
		View view = View.inflate(context, R.layout.view_error_layout, null);
		errorImage = (ImageView) view.findViewById(R.id.img_error_layout);
		errorText = (TextView) view.findViewById(R.id.tv_error_layout);
		reloadButton = (Button) view.findViewById(R.id.btn_reload);
		progressBar = (ProgressBar) view.findViewById(R.id.pb);
		// Registering this makes the whole layout clickable, so touches never reach views
		// underneath, even while onLayoutClickListener is null.
		this.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onLayoutClickListener != null) {
					onLayoutClickListener.onClick(v);
				}
			}
		});
		reloadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onReLoadListener != null) {
					onReLoadListener.onClick(v);
				}
			}
		});
		addView(view);
	}

	/**
	 * 返回当前控件的状态：加载中/无网络连接/..
	 * @return
	 */
	public int getErrorState() {
		return errorState;
	}
	
	/**
	 * 设置当前控件的状态
	 * @param status 
	 */
	public void setErrorType(int status) {
		// Made visible first for every code, including unknown ones, and code 4 then hides it
		// again. An unknown code leaves errorState and the children unchanged.
		this.setVisibility(View.VISIBLE);
		switch (status) {
		case 1:
			// 网络不可用情况
			errorState = 1;
			errorImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			errorText.setVisibility(View.GONE);
			reloadButton.setVisibility(View.VISIBLE);
			// The image is replaced only when NetState reports no network. Otherwise the image
			// from the previous state stays, for example the no-data image after code 5.
			if (!NetState.getInstance().isNetworkAvailable(getContext())) {
				errorImage.setImageResource(R.mipmap.no_net_page);
			}
			break;
		case 3:
			// 网络加载数据的情况
			errorState = 3;
			errorImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			errorText.setVisibility(View.VISIBLE);
			reloadButton.setVisibility(View.GONE);
			errorText.setText(R.string.error_view_loading);
			break;
		case 5:
			// 无数据的情况
			errorState = 5;
			errorImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			errorText.setVisibility(View.VISIBLE);
			reloadButton.setVisibility(View.GONE);
			// noDataImage is read at this call, so setNoDataImage must run before setErrorType(5)
			// or setErrorType(6) for the new image to show.
			errorImage.setImageResource(noDataImage);
			showNoDataText();
			break;
		case 6:
			// 无数据,可以点击重新加载
			errorState = 6;
			errorImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			errorText.setVisibility(View.GONE);
			reloadButton.setVisibility(View.VISIBLE);
			errorImage.setImageResource(noDataImage);
			break;
		case 4:
			// 隐藏起来
			this.setVisibility(View.GONE);
		default:
			break;
		}

	}

	/**
	 * 设置空数据时的提示语
	 * @param content
	 */
	public void setNoDataContent(String content) {
		noDataContent = content;
	}

	/**
	 * 设置点击控件的监听事件
	 * @param listener
	 */
	public void setOnLayoutClickListener(OnClickListener listener) {
		onLayoutClickListener = listener;
	}

	/**
	 * 设置图片
	 * 
	 * @param resid
	 */
	public void setNoDataImage(int resid) {
		noDataImage = resid;
	}
	
	/**
	 * 设置重新加载监听事件
	 * @param onReLoadListener
	 */
	public void setOnReLoadListener(OnClickListener onReLoadListener) {
		this.onReLoadListener = onReLoadListener;
	}

	/**
	 * 显示空数据提示语，未设置时使用默认文字
	 */
	public void showNoDataText() {
		// An empty content, which is the initial value, falls back to the error_view_no_data
		// string resource.
		if (!noDataContent.equals("")) {
			errorText.setText(noDataContent);
		} else {
			errorText.setText(R.string.error_view_no_data);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Any hide, including one a caller makes directly, sets errorState to 4 so getErrorState
		// stays in step with GONE. INVISIBLE does not change it.
		if (visibility == View.GONE) {
			errorState = 4;
		}
		super.setVisibility(visibility);
	}
}
