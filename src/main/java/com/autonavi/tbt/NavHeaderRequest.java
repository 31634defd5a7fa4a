/*
 * Sends a navigation request whose header set is fixed in code rather than parsed from text. The
 * constructor builds an X-INFO value once from the context, the product built through r.a (null if
 * that build failed) and the header argument, and every call to a() reuses it. When method is 0,
 * a() sends headers, url, body and the q.a(context) result through client.a. Any other method
 * sends only url and q.a(context) through client.b. An h thrown by either call is printed and not
 * rethrown.
 */
package com.autonavi.tbt;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

public class NavHeaderRequest extends NavRequest
{
  String xInfo;

  public NavHeaderRequest(com.amap.api.navi.h callback, Context context, String url, int method, String headers, int type, int mode, byte[] body, int paramInt4)
  {
    super(callback, context, url, method, headers, type, mode, body, paramInt4);
    r product = null;
    try
    {
      // If building fails with h, product stays null and is passed on as null to l.a.
      product = new r.a("navi", "V1.1.2", "AMAP SDK Android NAVI 1.1.2").a(f.a()).a();
    }
    catch (h e)
    {
      e.printStackTrace();
    }
    Map<String, String> values = new HashMap<String, String>();
    // The header argument is sent here as the "act" value, not split into header lines as
    // NavRequest.buildRequest does.
    values.put("act", headers);
    this.xInfo = l.a(this.context, product, values);
  }

  @Override
  public void a()
  {
    Map<String, String> headerMap = new HashMap<String, String>();
    c request = new c();
    if (this.method == 0)
    {
      headerMap.put("Content-Type", "application/x-www-form-urlencoded");
      headerMap.put("Accept-Encoding", "gzip");
      headerMap.put("Connection", "Keep-Alive");
      headerMap.put("User-Agent", "AMAP SDK Android NAVI 1.1.2");
      headerMap.put("X-INFO", this.xInfo);
      headerMap.put("ia", "1");
      headerMap.put("ec", "1");
      headerMap.put("key", i.e(this.context));
      request.a(headerMap);
      request.a(this.url);
      request.a(new ByteArrayEntity(this.body));
      request.a(q.a(this.context));
      try
      {
        this.client.a(request);
      }
      catch (h e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      request.a(this.url);
      request.a(q.a(this.context));
      try
      {
        this.client.b(request);
      }
      catch (h e)
      {
        e.printStackTrace();
      }
    }
  }
}
