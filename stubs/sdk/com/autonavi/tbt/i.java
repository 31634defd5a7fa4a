// Stand-in for the AMap navigation SDK internals that NavRequest and NavHeaderRequest use (no
// registry serves them): the map key of the manifest's meta-data
// com.amap.api.v2.apikey, empty when the manifest has none.
package com.autonavi.tbt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class i {
	public static String e(Context aContext) {
		try {
			ApplicationInfo info = aContext.getPackageManager().getApplicationInfo(aContext.getPackageName(),
					PackageManager.GET_META_DATA);
			String key = info.metaData == null ? null : info.metaData.getString("com.amap.api.v2.apikey");
			return key == null ? "" : key;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
