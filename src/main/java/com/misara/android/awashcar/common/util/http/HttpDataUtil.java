/*
 * Sends one GET request from its constructor. A fresh async client gets every entry of the header
 * map, the relative path is appended to a fixed server prefix, and the response goes to the given
 * handler. The object keeps no state afterwards, so building it is the whole call.
 */
package com.misara.android.awashcar.common.util.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.misara.android.awashcar.common.util.LogControl;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpDataUtil {

    public HttpDataUtil(String url,Map<String, String> header,RequestParams params,AsyncHttpResponseHandler responseHandler){
        // Each object gets its own client, so the headers added here never reach other requests.
        AsyncHttpClient mClient=new AsyncHttpClient();

        Set<Map.Entry<String, String>> set = header.entrySet();
        Iterator<Map.Entry<String, String>> it = set.iterator();
        while (it.hasNext()) {
            try{
                Map.Entry<String, String> mapentry = it.next();
                mClient.addHeader(mapentry.getKey().toString(),mapentry.getValue().toString());
            }catch (Exception e){

            }

        }
        mClient.get(getAbsoluteUrl(url), params, responseHandler);


    }
    private String getAbsoluteUrl(String relativeUrl) {
        LogControl.e("HomeActivity", "httpUtil: http://server.example/extxc/request/post" + relativeUrl);
        return "http://server.example/extxc/request/post" + relativeUrl;

    }
}
