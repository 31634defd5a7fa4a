// Stand-in for the AMap navigation SDK internals that NavRequest and NavHeaderRequest use (no
// registry serves them): the platform that an X-INFO names.
package com.autonavi.tbt;

import android.os.Build;

public class f {
	public static String a() {
		return "Android " + Build.VERSION.RELEASE + " " + Build.MODEL;
	}
}
