/*
 * Collects app-wide constants that other classes read by name: log settings, return codes,
 * preference keys, server addresses, paging, database name and version, external-storage folder
 * layout, file suffixes and broadcast names. Nothing here runs; SDTool joins the SDCARD_ constants
 * onto the storage root and creates those folders when it starts.
 */
package com.misara.android.awashcar.common;

import com.misara.android.awashcar.common.util.LogControl;

public interface AsyncHttpClientContent {
	/** 应用名称 */
	public static final String APP_NAME = "AWashCar";
	/** 日志*/
	public static final String LOG_TAG			= "AWashCar";
	public static final boolean ACRA_SEND_LOG = false;
	public static final LogControl.LogType LOG_TYPE = LogControl.LogType.ALL;
	public static final String RECEIVE_FLAG = "RECEIVE_FLAG";
	/**
	 * Built from LOG_TAG, so it reads " -AWashCar- "; changing LOG_TAG changes this prefix too.
	 */
	public static final String	LOG_PREFIX			= " -" + LOG_TAG + "- ";
	
	/** 返回 */
	public static final int	RET_SUCCESS			= 0;
	public static final int	RET_FAIL			= -1;
	// userid
	public static final String PREFS_USER_USERID = "user.Id";
	
	/** 网络返回 */
	public static final int NET_TIME_OUT = 10 * 1000;
	/**
	 * Kept apart from RET_FAIL (-1) so a network failure can be told apart from an ordinary failed
	 * call.
	 */
	public static final int	RET_NET_ERROR		= -1000;
	public final static String API_BASE_URL = "http://api.server.example/extxc/request/post";
	public final static String API_PRO_URL = "http://api.server.example/extxc/request/post";
	/**
	 * All three API URL constants hold the same value, so choosing one over another has no effect
	 * as written.
	 */
	public final static String API_URL = "http://api.server.example/extxc/request/post";
	
	/**
	 * Class_Update sends the literal "1" as appType, which matches APP_TYPE_USER; keep the two in
	 * step.
	 */
	public final static int APP_TYPE_USER = 1;
	public final static int APP_TYPE_MER = 2;
	
	/**每页记录数*/
	public static final int PAGESIZE = 5;
	/** 数据库*/
	public final static String DATABASE_NAME = "AWashCar.db";

	public final static int DATABASE_VERSION = 1;
	
	
	public static final String	PREFS_USER_TOKEN		= "user.Token";

	
	
	
	/** SDCard */
	public static final String SDCARD_PATH_ROOT     = "SQPTForService/";
	/**
	 * Each folder nests by concatenation, e.g. SDCARD_PATH_IMAGE_MERCHANT becomes
	 * SQPTForService/image/img/; all of them are relative and need the storage root in front.
	 */
	public static final String SDCARD_PATH_TEMP     = SDCARD_PATH_ROOT +"temp/";
	public static final String SDCARD_PATH_TEMPLATE     = SDCARD_PATH_ROOT +"template/";
	public static final String SDCARD_PATH_TEMPLATE_HTML     = SDCARD_PATH_TEMPLATE +"html/";
	public static final String SDCARD_PATH_TEMPLATE_IMAGE     = SDCARD_PATH_TEMPLATE +"imge/";
	public static final String SDCARD_PATH_AUDIO    = SDCARD_PATH_ROOT +"audio/";
	public static final String SDCARD_PATH_IMAGE    = SDCARD_PATH_ROOT +"image/";
	public static final String SDCARD_PATH_IMAGE_MERCHANT   = SDCARD_PATH_IMAGE +"img/";
	public static final String SDCARD_PATH_IMAGE_COUPON     = SDCARD_PATH_IMAGE +"coupon/";
	public static final String SDCARD_PATH_IMAGE_AD         = SDCARD_PATH_IMAGE +"ad/";
	public static final String SDCARD_PATH_IMAGE_RECOMMEND         = SDCARD_PATH_IMAGE +"recommend/";
	
	/**
	 * Unlike the others this path is not under SDCARD_PATH_ROOT, so SDTool creates it directly
	 * below the storage root.
	 */
	public final static String SD_LS  = "media/audio/ringtones/";
	
	public static final String SDCARD_SUFFIX_LRC  = ".lrc";
	public static final String SDCARD_SUFFIX_MID    = ".mp3";
	public static final String SDCARD_SUFFIX_JPG     = ".jpg";
	public static final String SDCARD_SUFFIX_HTML     = ".html";
	public static final String SDCARD_SUFFIX_IMAGE  = "";
	/**
	 * Evaluates to AWashCar_data because APP_NAME is AWashCar.
	 */
	public static final String SHARED_PREFERENCES_NAME = APP_NAME + "_data";
	
	// Keys
	public static final String KEY_SHORTCUT_CREATED = "KEY_SHORTCUT_CREATED";
	
	// Bundle
	public static final String	BROADCAST_ACTION		= "com.misara.awashcar.broadcast_action";
	public static final String	BROADCAST_PERMISSION	= "com.misara.awashcar.broadcast_permission";
	
	// dialog 消失时间
	public static final int DIG_DISMISS_DELAY = 1500;
}
