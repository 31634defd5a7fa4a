/*
 * Wraps a shared async HTTP client for JSON and form requests to one fixed server, and adds
 * helpers that fetch images and other files to local paths. Most get and post overloads only
 * prefix the relative path through getAbsoluteUrl and pass the call to the static client. That
 * client's timeout, its connection limit and any headers added to it therefore apply to every
 * later request made through it. Most download helpers use clients of their own and report through
 * INetManagerDownload or INetManagerDownloadMid. Downloaded images are decoded and stored in
 * MemeryCache under their path.
 */
package com.misara.android.awashcar.common.util.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.misara.android.awashcar.common.util.ImageTool;
import com.misara.android.awashcar.common.util.LogControl;
import com.misara.android.awashcar.common.util.MemeryCache;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

	private static String TAG = "HttpUtil";

	/**
	 * One instance is shared by every static request method and by newDownloadImage, and the
	 * static block below configures it once.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		// 1000*6 is 6000 ms, the same value the per-call clients below use. The shared client is
		// also limited to one connection.
		client.setTimeout(1000*6); // 超时时间
		client.setMaxConnections(1);
	}

	/**
	 * Unlike the other get overloads, this one uses url exactly as given with no server prefix, so
	 * it takes full addresses.
	 */
	public static void getAbsolute(String url, AsyncHttpResponseHandler responseHandler) {
		client.get(url, responseHandler);
	}

	/**
	 * url 为相对地址, 会拼接在服务器地址之后
	 * @param url
	 * @param responseHandler
	 */
	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		client.get(getAbsoluteUrl(url), responseHandler);
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void get(String url, JsonHttpResponseHandler aResponseHandler) {
		client.get(getAbsoluteUrl(url), aResponseHandler);
	}

	public static void get(String url, RequestParams params, JsonHttpResponseHandler aResponseHandler) {
		client.get(getAbsoluteUrl(url), params, aResponseHandler);
	}

	/**
	 * The headers are added to the shared client itself, not to this request alone, so they stay
	 * on it and are sent with later requests from any method in this class.
	 */
	public static void get(String url, Map<String, String> header, RequestParams params, AsyncHttpResponseHandler responseHandler) {

		Set<Map.Entry<String, String>> set = header.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		while (it.hasNext()) {
			// Any exception while reading or adding an entry is swallowed, so an entry with a null
			// key or value is skipped and the loop moves on to the next one.
			try{
				Map.Entry<String, String> mapentry = it.next();
				client.addHeader(mapentry.getKey().toString(),mapentry.getValue().toString());
			}catch (Exception e){

			}

		}
		client.get(getAbsoluteUrl(url), params, responseHandler);

	}
	/**
	 * Works like the static get with a header map, but builds a fresh client on each call, so the
	 * headers apply to this request only and the shared client is left alone. Calling it needs an
	 * HttpUtil instance.
	 */
	public void getNoStaitc(String url, Map<String, String> header, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpClient mClient=new AsyncHttpClient();
		mClient.setTimeout(6000); // 超时时间
		mClient.setMaxConnections(1);
		LogControl.e("home_log","get()开始：：：");
		Set<Map.Entry<String, String>> set = header.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		while (it.hasNext()) {
			try{
				Map.Entry<String, String> mapentry = it.next();
				mClient.addHeader(mapentry.getKey().toString(),mapentry.getValue().toString());
			}catch (Exception e){

			}

		}
		LogControl.e("home_log","get()结束：：：");
		mClient.get(getAbsoluteUrl(url), params, responseHandler);

	}
	/**
	 * Posts the params map as a JSON body. Each key is turned into a string with toString, so the
	 * keys 1 and "1" collide and the later one in iteration order wins. For example, {name=a, n=2}
	 * becomes {"name":"a","n":2}. The header map is added to the shared client, as in the header
	 * get above.
	 */
	public static void post(String url,Context context, Map<String, String> header,Map<Object, Object> params, ResponseHandlerInterface responseHandler) {
		JSONObject json = new JSONObject();
		for ( Object m : params.keySet()){
			try {
				// A JSONException, such as one for a NaN or infinite Double value, drops only that
				// key, and the other keys are still put.
				json.put(m.toString(), params.get(m));
			} catch (JSONException e) {
			}
		}
		LogControl.e("ttl","post"+json.toString());
		StringEntity entity=null;
		try {
			// The body is encoded as UTF-8 so that non-ASCII values keep their characters. It is
			// sent with the content type application/json.
			entity = new StringEntity(json.toString(), "utf-8");
		} catch (Exception e) {
		}
		Set<Map.Entry<String, String>> set = header.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		while (it.hasNext()) {
			try{
				Map.Entry<String, String> mapentry = it.next();
				client.addHeader(mapentry.getKey().toString(),mapentry.getValue().toString());
				LogControl.e("tt", " value: "+mapentry.getValue().toString());
			}catch (Exception e){

			}

		}
		client.post(context,getAbsoluteUrl(url), entity,"application/json", responseHandler);
	}

	/**
	 * Posts form params: the headers go onto the shared client, then the params are sent with the
	 * caller's content type and no per-request header array.
	 */
	public static void post(String url,Context context, Map<String, String> header,RequestParams params,String contentType, ResponseHandlerInterface responseHandler) {

		Set<Map.Entry<String, String>> set = header.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		while (it.hasNext()) {
			try{
				Map.Entry<String, String> mapentry = it.next();
				client.addHeader(mapentry.getKey().toString(),mapentry.getValue().toString());
			}catch (Exception e){

			}

		}
		client.post(context,getAbsoluteUrl(url), null,params,contentType, responseHandler);
	}
	/**
	 * The headers here travel with this request only and are not stored on the shared client,
	 * unlike the Map-based get.
	 */
	public static void get(String url, Context context,Header[] headers,RequestParams params, ResponseHandlerInterface responseHandler) {
		client.get(context,getAbsoluteUrl(url), headers,params, responseHandler);
	}

	public static void post(String url, ResponseHandlerInterface responseHandler) {
		client.post(getAbsoluteUrl(url), responseHandler);
	}

	public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(String url, Context context, RequestParams params, ResponseHandlerInterface responseHandler) {
		client.post(context, getAbsoluteUrl(url), params, responseHandler);
	}
	public static void post(String url, Context context, HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler) {
		client.post(context, getAbsoluteUrl(url), entity, contentType, responseHandler);
	}
	public static void post(String url, Context context, Header[] headers, HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler) {
		client.post(context, getAbsoluteUrl(url), headers,entity, contentType, responseHandler);
	}
	public static void post(String url, Context context, Header[] headers, RequestParams params,String contentType, ResponseHandlerInterface responseHandler) {
		client.post(context, getAbsoluteUrl(url), headers,params, contentType, responseHandler);
	}
	/**
	 * Builds the JSON body the same way as the header-map post, but the headers go with this
	 * request only instead of being added to the shared client.
	 */
	public static void post(String url, Context context, Header[] headers,Map<Object, Object> params, ResponseHandlerInterface responseHandler) {
		JSONObject json = new JSONObject();
		for ( Object m : params.keySet()){
			try {
				json.put(m.toString(), params.get(m));
			} catch (JSONException e) {
			}
		}
		StringEntity entity=null;
		try {
			entity = new StringEntity(json.toString(), "utf-8");
		} catch (Exception e) {
		}
		client.post(context, getAbsoluteUrl(url), headers, entity,"application/json", responseHandler);
	}
	/**
	 * @Title: downImage
	 * @Description: 下载图片
	 * @param height
	 * @param width
	 * @param url
	 * @param filepath
	 * @param aNetManagerDownload
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void downImage(final int height, final int width,
			final String url, final String filepath, final INetManagerDownload aNetManagerDownload)
			throws IllegalStateException, IOException {

		// The url must already contain a query string, because the size is appended with '&'. For
		// example, "x?id=7" with width 100 and height 50 becomes "x?id=7&width=100&height=50".
		String stringurl = url+ "&width="+ width + "&height="+height;

		// This is a blocking Apache client: execute waits for the response on the calling thread,
		// so on Android this method must run off the main thread.
		HttpGet httpRequest = new HttpGet(stringurl);
		HttpClient httpclient = new DefaultHttpClient();

		HttpResponse httpResponse;
		try {
			httpResponse = httpclient.execute(httpRequest);
			// Only status 200 is handled. For any other status the method returns without calling
			// either callback.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream is = null;
				HttpEntity httpEntity = null;
				try {
					httpEntity = httpResponse.getEntity();
				} catch (Exception e) {
					e.printStackTrace();
				}
				is = httpEntity.getContent();
				// Decodes with the shared options from ImageTool. decodeStream returns null for
				// bytes that are not an image, and that null is still passed to setMerchantsBitmap
				// and onEnd.
				Bitmap bitmap = BitmapFactory.decodeStream(is, null,
						ImageTool.getBitmapOption());
				is.close();
				// The cache key is filepath, although nothing is written to that path here.
				MemeryCache.getInstance().setMerchantsBitmap(filepath, bitmap);
				aNetManagerDownload.onEnd(filepath, bitmap);

				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.isRecycled();
				}

			}
		} catch (ClientProtocolException e) {
			// Only ClientProtocolException is caught here. An IOException from execute or from
			// reading the content propagates to the caller, as the method declares.
			e.printStackTrace();
		}
	}

	/**
	 * 同上，图片下载方法
	 * @param url
	 *            图片地址
	 * @param aSavepath
	 *            下载存储路径 例：/storage/extSdCard/whycar/imgs/111.jpg
	 */
	public static void downloadImage(final int height, final int width,
									 final String url, final String aSavepath, final INetManagerDownload aNetManagerDownload) {

		LogControl.i("img", "1: url:"+url+ " aSavepath:" + aSavepath);
		try {
			File lFile = new File(aSavepath);
			// An existing regular file counts as a finished download. It is decoded from disk and
			// no network request is made, so whatever is at this path is reused.
			if (lFile.exists() && lFile.isFile()) {
				LogControl.i("img", "2:File exists -> " + aSavepath);
				InputStream is = new FileInputStream(aSavepath);// 存在的地址
				Bitmap bitmap = BitmapFactory.decodeStream(is, null,
						ImageTool.getBitmapOption());
				is.close();
				MemeryCache.getInstance().setMerchantsBitmap(aSavepath, bitmap);
				aNetManagerDownload.onEnd(aSavepath, bitmap);// bitmap下载的返回值  存到内存
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.isRecycled();
				}
				LogControl.i("img", "3:");

			} else {

				// A response with any other content type goes to onFailure, which calls onError.
				String[] allowedContentTypes = new String[] { "image/png",
						"image/jpeg", "image/jpg" };
				// Each download gets its own client, with the same 6000 ms timeout and one
				// connection, so image fetches never use the shared client.
				AsyncHttpClient imgClient = new AsyncHttpClient();
				imgClient.setTimeout(6000); // 超时时间
				imgClient.setMaxConnections(1);
				imgClient.get(url, new BinaryHttpResponseHandler(
						allowedContentTypes) {
					@Override
					public void onSuccess(int aStatusCode, Header[] aHeaders,
										  byte[] aBinaryData) {

						LogControl.i("img", "4:byte[] -> " + aBinaryData);
						// The bytes are written to aSavepath first and the file is then read back
						// to decode, so the cached bitmap and a later disk hit both come from the
						// same file. This call resolves to the INetManagerDownload overload
						// because of the parameter's type.
						getFileFromBytes(aBinaryData, aSavepath,aNetManagerDownload);

						InputStream is = null;
						// If the saved file cannot be opened, onError is called and onEnd is
						// skipped.
						try {
							is = new FileInputStream(aSavepath);
							LogControl.i("img", "5:is -> " + is);
						} catch (FileNotFoundException e) {
							LogControl.i("img", "6:");
							aNetManagerDownload.onError();
							return;
						}
						Bitmap bitmap = BitmapFactory.decodeStream(is, null,
								ImageTool.getBitmapOption());
						try {
							is.close();
						} catch (IOException e) {
						}
						// The bitmap is cached under the save path, the same key the disk-hit
						// branch uses.
						MemeryCache.getInstance().setMerchantsBitmap(
								aSavepath, bitmap);
						aNetManagerDownload.onEnd(aSavepath, bitmap);// aSavepath 为下载后本地存储的地址, bitmap 存到内存
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.isRecycled();
						}
						LogControl.i("img", "7:bitmap -> " + bitmap);

					}

					@Override
					public void onFailure(int aStatusCode, Header[] aHeaders,
										  byte[] aBinaryData, Throwable aError) {
						aNetManagerDownload.onError();
						LogControl.i("img", "8:bitmap -> " );

					}
				});
			}
		} catch (Exception e) {
			// This catch covers failures while checking or reading the local file and while
			// starting the request. Errors that occur after the response arrives are handled
			// inside the handler, on its callback.
			aNetManagerDownload.onError();
			LogControl.i("img", "9:bitmap -> " + e.getMessage());
		}
	}
	/**
	 * 下载文件
	 * @param url              文件地址
	 * @param aSavepath    下载存储路径
	 * @param aNetManagerDownload   INetManagerDownloadMid回调
	 */
	public static void downloadfile(final String url,
			final String aSavepath, final INetManagerDownloadMid aNetManagerDownload) {
		
		LogControl.i("downlrc", "1: url:"+url+ " aSavepath:" + aSavepath);
		try {
			File lFile = new File(aSavepath);
			// As in downloadImage, an existing regular file ends the call at once with onEnd and
			// no request is made.
			if (lFile.exists() && lFile.isFile()) {
				LogControl.i("downlrc", "2:File exists -> " + aSavepath);
				aNetManagerDownload.onEnd(aSavepath);
			} else {
				// Every content type is accepted, because the handler matches each allowed entry
				// as a pattern and ".*" matches anything.
				String[] allowedContentTypes = new String[] { ".*" };
				AsyncHttpClient imgClient = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				// Only the encoding of the request params is set; the params carry no fields.
				params.setContentEncoding("utf-8");
				imgClient.setTimeout(6000); // 超时时间
				imgClient.setMaxConnections(1);
				imgClient.get(url, params,new BinaryHttpResponseHandler(
						allowedContentTypes) {
					@Override
					public void onSuccess(int aStatusCode, Header[] aHeaders,
										  byte[] aBinaryData) {
						// The bytes are saved as text through getLrcFromBytes, which changes their
						// encoding, before onEnd reports the path.
						getLrcFromBytes(aBinaryData, aSavepath,aNetManagerDownload);
						aNetManagerDownload.onEnd(aSavepath);// aSavepath 为下载后本地存储的地址

					}

					@Override
					public void onFailure(int aStatusCode, Header[] aHeaders,
										  byte[] aBinaryData, Throwable aError) {
						LogControl.e("downlrc", "statusCode:"+aStatusCode);
						aNetManagerDownload.onError();
					}
				});
			}
		} catch (Exception e) {
			aNetManagerDownload.onError();
		}
	}
	/**
	 * @Title: newDownloadImage
	 * @Description: 异步图片下载
	 * @param aUrl
	 *            url
	 * @param aSavepath
	 *            保存路径
	 */
	public void newDownloadImage(final String aUrl,final String aSavepath) {
		// Uses the shared client, so this download shares its timeout, its one-connection limit
		// and any headers added to it earlier.
		client.get(aUrl, new ImageResponseHandler(aSavepath));

	}

	/**
	 * This is a non-static inner class, so creating one needs an HttpUtil instance;
	 * newDownloadImage supplies it as this.
	 */
	public class ImageResponseHandler extends BinaryHttpResponseHandler {
		private String mSavePath = null;

		public ImageResponseHandler(final String aSavePath) {

			super();
			this.mSavePath = aSavePath;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
			// try-with-resources closes the stream whether or not the write succeeds. The file at
			// mSavePath is overwritten, and an IOException is only logged.
			try (FileOutputStream out = new FileOutputStream(mSavePath)) {
				out.write(binaryData);
			} catch (IOException e) {
				LogControl.e(TAG, "newDownloadImage: " + mSavePath + " " + e.getMessage());
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] binaryData,
				Throwable error) {

		}

	}

	/**
	 * 从字节数组获取lrc文件
	 * @param b
	 * @param aOutput 目标文件路径
	 */
	public static File getLrcFromBytes(byte[] b, String aOutput,final INetManagerDownloadMid aNetManagerDownload) {
		BufferedWriter bfos = null;
		File file = null;
		try {
			LogControl.e("lrc_down", "lrc_down::"+new String(b));
			file = new File(aOutput);
			// new String(b) decodes the bytes with the platform default charset, and the writer
			// encodes them again as GB2312. The saved file's encoding can therefore differ from
			// the downloaded one, and characters GB2312 lacks are replaced.
			bfos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),"gb2312"));
			bfos.write(new String(b));

		} catch (Exception e) {
			aNetManagerDownload.onError();
			e.printStackTrace();
		} finally {
			// Closing flushes the buffered writer. A failure here also calls onError, so a caller
			// can get onError from both the write and the close.
			if (bfos != null) {
				try {
					bfos.close();
				} catch (IOException e) {
					aNetManagerDownload.onError();
					e.printStackTrace();
				}
			}
		}

		// The File is returned even when writing failed. It is null only when aOutput is null and
		// new File throws.
		return file;
	}


	/**
	 * 从字节数组获取文件
	 * 
	 * @param b
	 * @param aOutput
	 *            保存文件地址
	 * @return
	 */
	public static File getFileFromBytes(byte[] b, String aOutput,final INetManagerDownloadMid aNetManagerDownload) {
		// Writes the raw bytes unchanged, unlike getLrcFromBytes. The two getFileFromBytes
		// overloads differ only in callback type and in the order of printing and onError.
		BufferedOutputStream stream = null;
		File file = null;
		try {
			file = new File(aOutput);
			FileOutputStream fstream = new FileOutputStream(file);
			stream = new BufferedOutputStream(fstream);
			stream.write(b);

		} catch (Exception e) {
			aNetManagerDownload.onError();
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					// Closing flushes the BufferedOutputStream, so bytes still held in its buffer
					// reach the file only at this point. A failure to close is reported through
					// onError.
					stream.close();
				} catch (IOException e) {
					aNetManagerDownload.onError();
					e.printStackTrace();
				}
			}
		}

		return file;
	}

	/**
	 * This is the overload downloadImage resolves to. It writes the bytes the same way as the one
	 * above but reports through INetManagerDownload.
	 */
	public static File getFileFromBytes(byte[] b, String aOutput,final INetManagerDownload aNetManagerDownload) {
		BufferedOutputStream stream = null;
		File file = null;
		try {
			file = new File(aOutput);
			FileOutputStream fstream = new FileOutputStream(file);
			stream = new BufferedOutputStream(fstream);
			stream.write(b);

		} catch (Exception e) {
			e.printStackTrace();
			aNetManagerDownload.onError();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
					aNetManagerDownload.onError();
				}
			}
		}

		return file;
	}

	// 将相对地址拼接到服务器地址之后
	private static String getAbsoluteUrl(String relativeUrl) {
		// Plain concatenation onto a fixed prefix: the relative path "/login" becomes the prefix
		// followed directly by "/login", with no slash added or removed. Every call logs the full
		// address.
		LogControl.e("HomeActivity", "httpUtil: http://server.example/extxc/request/post" + relativeUrl);
		return "http://server.example/extxc/request/post" + relativeUrl;

	}

}
