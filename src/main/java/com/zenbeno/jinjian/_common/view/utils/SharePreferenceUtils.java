/*
 * A process-wide holder of the "jinjian" private preferences file. It is created on the first
 * getInstance call from the application context and reused afterwards. saveBoolean writes through
 * one shared editor and commits each value synchronously.
 */
package com.zenbeno.jinjian._common.view.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

	private static SharePreferenceUtils instance;
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	private SharePreferenceUtils(Context context) {
		// Using the application context keeps the singleton from holding on to whichever Activity
		// first called getInstance.
		preferences = context.getApplicationContext().getSharedPreferences("jinjian", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public static SharePreferenceUtils getInstance(Context context){
		if(instance==null)
			instance = new SharePreferenceUtils(context);
		return instance;
	}


	/*
	 * 存BOOLEAN 
	 */ 
	public void saveBoolean(String key ,boolean value){
		editor.putBoolean(key, value);
		// commit writes to storage on the calling thread before returning.
		editor.commit();
	}
}
