// Stand-in for the AMap navigation SDK internals that NavRequest and NavHeaderRequest use (no
// registry serves them): the X-INFO header value, built from the
// product (none when it failed to build), the app's package and map key, and the given values,
// each URL-encoded so that the header stays on one line.
package com.autonavi.tbt;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class l {
	public static String a(Context aContext, r aProduct, Map<String, String> aValues) {
		Map<String, String> values = new TreeMap<String, String>(aValues);
		if (aProduct != null) {
			values.put("product", aProduct.product);
			values.put("version", aProduct.version);
			values.put("ua", aProduct.userAgent);
			values.put("platform", aProduct.platform);
		}
		values.put("package", aContext.getPackageName());
		values.put("key", i.e(aContext));
		StringBuilder xInfo = new StringBuilder();
		try {
			for (Map.Entry<String, String> value : values.entrySet()) {
				xInfo.append(xInfo.length() == 0 ? "" : "&").append(value.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(value.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return xInfo.toString();
	}
}
