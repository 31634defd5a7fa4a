/*
 * Sends error, info and verbose messages to android.util.Log, with the settable prefix joined in
 * front of each tag; logging happens only while the level is ALL, the one value LogType has.
 */
package com.misara.android.awashcar.common.util;

import android.util.Log;

/**
 * 日志输出控制: every message goes to android.util.Log under the default prefix and its tag.
 */
public class LogControl {

	public enum LogType {
		ALL
	}

	private static LogType mLogType = LogType.ALL;

	private static String mDefaultPrefix = "";

	public static void setLogType(LogType aLogType) {
		mLogType = aLogType;
	}

	public static void setDefaultPrefix(String aPrefix) {
		mDefaultPrefix = aPrefix;
	}

	public static void e(String aTag, String aMsg) {
		if (mLogType == LogType.ALL) {
			// String.valueOf turns a null message into the text null.
			Log.e(mDefaultPrefix + aTag, String.valueOf(aMsg));
		}
	}

	public static void i(String aTag, String aMsg) {
		if (mLogType == LogType.ALL) {
			Log.i(mDefaultPrefix + aTag, String.valueOf(aMsg));
		}
	}

	public static void v(String aTag, String aMsg) {
		if (mLogType == LogType.ALL) {
			Log.v(mDefaultPrefix + aTag, String.valueOf(aMsg));
		}
	}
}
