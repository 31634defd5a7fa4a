package com.autonavi.tbt;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

/**
 * Same request, but a() sends a fixed header set including an X-INFO value built once when it is
 * created.
 */
public class NavHeaderRequest extends NavRequest
{
  String xInfo;

  public NavHeaderRequest(com.amap.api.navi.h paramh, Context paramContext, String paramString1, int paramInt1, String paramString2, int paramInt2, int paramInt3, byte[] paramArrayOfByte, int paramInt4)
  {
    super(paramh, paramContext, paramString1, paramInt1, paramString2, paramInt2, paramInt3, paramArrayOfByte, paramInt4);
    r localr = null;
    this.xInfo = null;
    try
    {
      // If building fails with h, localr stays null and is passed on as null to l.a.
      localr = new r.a("navi", "V1.1.2", "AMAP SDK Android NAVI 1.1.2").a(f.a()).a();
    }
    catch (h localh)
    {
      localh.printStackTrace();
    }
    Map<String, String> localHashMap = new HashMap<String, String>();
    // The header text given to the constructor is reused here as the "act" value.
    localHashMap.put("act", paramString2);
    this.xInfo = l.a(this.context, localr, localHashMap);
  }

  @Override
  public void a()
  {
    // Sends the request and drops the response; only h errors are caught, and they are printed.
    Map<String, String> localMap = new HashMap<String, String>();
    c localc = new c();
    if (this.method == 0)
    {
      localMap.clear();
      localMap.put("Content-Type", "application/x-www-form-urlencoded");
      localMap.put("Accept-Encoding", "gzip");
      localMap.put("Connection", "Keep-Alive");
      localMap.put("User-Agent", "AMAP SDK Android NAVI 1.1.2");
      // This is the value computed in the constructor, not recomputed per call.
      localMap.put("X-INFO", this.xInfo);
      localMap.put("ia", "1");
      localMap.put("ec", "1");
      localMap.put("key", i.e(this.context));
      localc.a(localMap);
      localc.a(this.url);
      localc.a(new ByteArrayEntity(this.body));
      localc.a(q.a(this.context));
      try
      {
        this.client.a(localc);
      }
      catch (h localh1)
      {
        localh1.printStackTrace();
      }
    }
    else
    {
      localc.a(this.url);
      localc.a(q.a(this.context));
      try
      {
        this.client.b(localc);
      }
      catch (h localh2)
      {
        localh2.printStackTrace();
      }
    }
  }
}
