// Stand-in for the AMap navigation SDK internals that NavRequest and NavHeaderRequest use (no
// registry serves them): one HTTP request: headers, url, body and proxy (null for a direct connection).
package com.autonavi.tbt;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;

public class c {
	Map<String, String> headers = new HashMap<String, String>();
	String url;
	HttpEntity body;
	HttpHost proxy;

	public void a(Map<String, String> aHeaders) {
		headers = new HashMap<String, String>(aHeaders);
	}

	public void a(String aUrl) {
		url = aUrl;
	}

	public void a(HttpEntity aBody) {
		body = aBody;
	}

	public void a(HttpHost aProxy) {
		proxy = aProxy;
	}
}
