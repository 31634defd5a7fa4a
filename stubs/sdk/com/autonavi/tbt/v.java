// Stand-in for the AMap navigation SDK internals that NavRequest and NavHeaderRequest use (no
// registry serves them): makes the HTTP call that a c describes;
// a failed call or a status outside 2xx throws h.
package com.autonavi.tbt;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class v {

	/** The flag's meaning is not given by the one caller, which passes false; it changes nothing here. */
	public static v a(boolean aFlag) {
		return new v();
	}

	/** POSTs the body with the headers. */
	public byte[] a(c aRequest) throws h {
		HttpPost post = new HttpPost(aRequest.url);
		post.setEntity(aRequest.body);
		return execute(post, aRequest);
	}

	/** GETs the url. */
	public byte[] b(c aRequest) throws h {
		return execute(new HttpGet(aRequest.url), aRequest);
	}

	private byte[] execute(HttpRequestBase aMethod, c aRequest) throws h {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			if (aRequest.proxy != null) {
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, aRequest.proxy);
			}
			for (Map.Entry<String, String> header : aRequest.headers.entrySet()) {
				aMethod.setHeader(header.getKey(), header.getValue());
			}
			HttpResponse response = client.execute(aMethod);
			int status = response.getStatusLine().getStatusCode();
			byte[] reply = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
			if (status < 200 || status > 299) {
				throw new h("HTTP " + status + " from " + aRequest.url);
			}
			return reply;
		} catch (IOException | RuntimeException e) {
			throw new h(e.toString());
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
