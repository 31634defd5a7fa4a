// Stand-in for the AMap navigation SDK internals that NavRequest and NavHeaderRequest use (no
// registry serves them): the device's HTTP proxy, null for a
// direct connection.
package com.autonavi.tbt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;

import org.apache.http.HttpHost;

public class q {
	public static HttpHost a(Context aContext) {
		ConnectivityManager manager = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		ProxyInfo proxy = manager == null ? null : manager.getDefaultProxy();
		if (proxy == null || proxy.getHost() == null || proxy.getHost().length() == 0) {
			return null;
		}
		return new HttpHost(proxy.getHost(), proxy.getPort());
	}
}
