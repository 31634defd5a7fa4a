/*
 * Holds the parameters of one navigation request and sends it in buildRequest through the client
 * that v.a(false) returned at construction, returning whatever bytes client.a or client.b gives
 * back. Method 0 sends parsed headers, url, the q.a(context) result and the body through client.a,
 * while any other method sends only url and q.a(context) through client.b. Any Throwable is
 * printed and turns into a null return, so callers must handle null. The a() here does nothing.
 */
package com.autonavi.tbt;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

public class NavRequest extends ac
{
	String url;
	int method;
	String headers;
	int type;
	int mode;
	byte[] body;
	v client;
	Context context;
	public com.amap.api.navi.h callback = null;

	@Override
	public void a()
	{
	}

	public NavRequest(com.amap.api.navi.h callback, Context context, String url, int method, String headers, int type, int mode, byte[] body, int paramInt4)
	{
		this.callback = callback;
		this.url = url;
		this.method = method;
		this.headers = headers;
		this.type = type;
		this.mode = mode;
		this.body = body;
		this.client = v.a(false);
		this.context = context;
	}

	public byte[] buildRequest()
	{
		Map<String, String> headerMap = new HashMap<String, String>();
		c request = new c();
		try
		{
			if (this.method == 0)
			{
				// the first two "name:value" lines of the header text become request headers
				if (this.headers != null)
				{
					String[] lines = this.headers.split("\n");
					String[] nameAndValue;
					// Header text with only one line adds no headers at all, a third or later line
					// is ignored, and a line with no colon is skipped.
					if (lines.length > 1)
					{
						// The name ends at the first colon and the rest is the value, so
						// "Host:a:80" gives "Host" -> "a:80".
						nameAndValue = lines[0].split(":", 2);
						if (nameAndValue.length > 1)
							headerMap.put(nameAndValue[0], nameAndValue[1]);
						nameAndValue = lines[1].split(":", 2);
						if (nameAndValue.length > 1)
							headerMap.put(nameAndValue[0], nameAndValue[1]);
					}
				}
				request.a(headerMap);
				request.a(this.url);
				request.a(q.a(this.context));
				request.a(new ByteArrayEntity(this.body));
				return this.client.a(request);
			}
			request.a(this.url);
			request.a(q.a(this.context));
			return this.client.b(request);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
