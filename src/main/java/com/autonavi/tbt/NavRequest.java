package com.autonavi.tbt;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

/**
 * Wraps one navigation HTTP call: method 0 sends the body with headers, any other method sends a
 * plain request to the URL.
 */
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
		return;
	}

	public NavRequest(com.amap.api.navi.h paramh, Context paramContext, String paramString1, int paramInt1, String paramString2, int paramInt2, int paramInt3, byte[] paramArrayOfByte, int paramInt4)
	{
		this.url = null;
		this.method = 0;
		this.headers = null;
		this.type = 0;
		this.mode = 0;
		this.body = null;
		this.client = null;
		this.context = null;
		this.callback = paramh;
		this.url = paramString1;
		this.method = paramInt1;
		this.headers = paramString2;
		this.type = paramInt2;
		this.mode = paramInt3;
		this.body = paramArrayOfByte;
		this.client = v.a(false);
		this.context = paramContext;
	}

	/**
	 * Runs the request and returns the response bytes; any Throwable is printed and null comes
	 * back.
	 */
	public byte[] buildRequest()
	{
		Map<String, String> localMap = new HashMap<String, String>();
		c localc = new c();
		byte[] arrayOfByte = null;
		try
		{
			if (this.method == 0)
			{
				localMap.clear();
				// the first two "name:value" lines of the header text become request headers
				if (this.headers != null)
				{
					String[] arrayOfString1 = this.headers.split("\n");
					String[] arrayOfString2;
					// At least two lines are needed, so header text with a single line adds no
					// headers at all.
					if ((arrayOfString1 != null) && (arrayOfString1.length > 1))
					{
						// The name ends at the first colon and the rest is the value, so
						// "Host:a:80" gives "Host" -> "a:80".
						arrayOfString2 = arrayOfString1[0].split(":", 2);
						if ((arrayOfString2 != null) && (arrayOfString2.length > 1))
							localMap.put(arrayOfString2[0], arrayOfString2[1]);
						arrayOfString2 = arrayOfString1[1].split(":", 2);
						if ((arrayOfString2 != null) && (arrayOfString2.length > 1))
							localMap.put(arrayOfString2[0], arrayOfString2[1]);
					}
				}
				localc.a(localMap);
				localc.a(this.url);
				localc.a(q.a(this.context));
				localc.a(new ByteArrayEntity(this.body));
				arrayOfByte = this.client.a(localc);
				return arrayOfByte;
			}
			// Non-zero methods ignore the header text and the body.
			localc.a(this.url);
			localc.a(q.a(this.context));
			arrayOfByte = this.client.b(localc);
			return arrayOfByte;
		}
		catch (Throwable localThrowable)
		{
			localThrowable.printStackTrace();
		}
		return arrayOfByte;
	}
}
