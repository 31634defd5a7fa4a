/*
 * Two static methods with empty bodies; calling either does nothing.
 */
package com.misara.android.awashcar.common.util.http;

import android.content.Context;

/**
 * 网络管理类
 * 
 */
public class NetManager {

	public static void GetSessionID(Context context) {
	}

	public static void GetADInfo() {
	}

}
