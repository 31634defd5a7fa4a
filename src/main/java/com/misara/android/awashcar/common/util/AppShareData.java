/*
 * Wraps the app's private SharedPreferences file, named by
 * AsyncHttpClientContent.SHARED_PREFERENCES_NAME, in typed getters that fall back to a given
 * default and setters that write one key at a time. Every instance made for this app reads the
 * same file, so a value set through one is seen by another.
 */
package com.misara.android.awashcar.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.misara.android.awashcar.common.AsyncHttpClientContent;

/**
 * 应用配置数据: the app's SharedPreferences.
 */
public class AppShareData {
	private SharedPreferences mPreferences;

	public AppShareData(Context context) {
		mPreferences = context.getSharedPreferences(AsyncHttpClientContent.SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String aKey, boolean aDefault) {
		return mPreferences.getBoolean(aKey, aDefault);
	}

	public String getString(String aKey, String aDefault) {
		return mPreferences.getString(aKey, aDefault);
	}

	public int getInt(String aKey, int aDefault) {
		return mPreferences.getInt(aKey, aDefault);
	}

	/**
	 * A key that was never set reads as 0.
	 */
	public int getInt(String aKey) {
		return getInt(aKey, 0);
	}

	public long getLong(String aKey, long aDefault) {
		return mPreferences.getLong(aKey, aDefault);
	}

	public void setData(String aKey, boolean aValue) {
		// Each setter opens its own editor and commits synchronously, so the value is on disk when
		// the call returns.
		mPreferences.edit().putBoolean(aKey, aValue).commit();
	}

	public void setData(String aKey, String aValue) {
		mPreferences.edit().putString(aKey, aValue).commit();
	}

	public void setData(String aKey, int aValue) {
		mPreferences.edit().putInt(aKey, aValue).commit();
	}

	public void setData(String aKey, long aValue) {
		mPreferences.edit().putLong(aKey, aValue).commit();
	}
}
