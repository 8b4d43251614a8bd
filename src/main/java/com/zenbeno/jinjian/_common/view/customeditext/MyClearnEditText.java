/*
 * An EditText that shows a clear icon at its right edge while it is focused and holds text, and
 * empties itself when a touch ends on that icon. Focus changes and text changes both feed
 * setClearIconVisible. The focused flag ties the two together, so text set while the field is
 * unfocused never shows the icon. It also suppresses the text-selection action menu and the
 * full-screen extract editor.
 */
package com.zenbeno.jinjian._common.view.customeditext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenbeno.jinjian.R;

public class MyClearnEditText extends EditText implements TextWatcher, View.OnFocusChangeListener{
	
	private Drawable clearDrawable;
	private boolean focused;
	
	public MyClearnEditText(Context context) {
		this(context,null);
	}
	
	public MyClearnEditText(Context context, AttributeSet attrs) {
		// Passes the platform editTextStyle as the default style so this view looks like a plain
		// EditText.
		this(context, attrs, android.R.attr.editTextStyle);
	}
	
	public MyClearnEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		// Index 2 is the right drawable. One set in XML is used as the clear icon; otherwise a
		// bundled one is loaded.
		clearDrawable=getCompoundDrawables()[2];
		if(null == clearDrawable)
		{
			clearDrawable = getResources().getDrawable(R.mipmap.btn_close_pass);
		}
		// Bounds are needed because setCompoundDrawables, used below, draws each drawable at its
		// own bounds rather than its intrinsic size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
		
		// Returning false from onCreateActionMode cancels the selection action mode, so no
		// copy/paste bar appears.
		setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			
			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}
			
			@Override
			public void onDestroyActionMode(ActionMode mode) {}
			
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}
			
			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}
		});
		
		setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			if (getCompoundDrawables()[2] != null) {
				// The hit area runs from the left edge of the right drawable strip to the start of
				// the right padding. For example, width 300, paddingRight 10 and totalPaddingRight
				// 60 give 240 < x < 290.
				boolean touchable=event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
				if(touchable){
					// This triggers onTextChanged, which hides the icon while the field is
					// focused. The event still goes to super below, so normal touch handling runs.
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused=hasFocus;
		if(hasFocus){
			setClearIconVisible(getText().length()>0);
		}else{
			setClearIconVisible(false);
		}
	}
	
	protected void setClearIconVisible(boolean visible){
		Drawable right=visible?clearDrawable:null;
		// Keeps the left, top and bottom drawables and changes only the right one.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(this.focused){
			setClearIconVisible(s.length()>0);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {}
	
}
