/*
 * Asks the server for the latest app version and hands the answer to an UpdateManager.
 * manualUpdate or autoUpdate sets isAutoUpdate and calls _checkUpdate, which sends an async GET;
 * on success the body is parsed and passed to initUpdate, which compares versions and calls Run
 * with that flag. The flag is read only when the reply arrives, so a second call made before then
 * changes how the first reply is handled.
 */
package com.misara.android.awashcar.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import com.misara.android.awashcar.ApplicationMobile;
import com.misara.android.awashcar.common.util.http.HttpUtil;
import com.misara.android.awashcar.model.VERSION_RESULT;

import java.util.HashMap;

import org.apache.http.Header;

public class Class_Update {
	private static final String TAG = "Class_Update";
	private boolean isAutoUpdate;
	private UpdateManager updateManager;
	private Context mContext=null;
	
	public Class_Update(Context context){
		this.mContext=context;
	}

	// 手动检查更新
	public void manualUpdate(String aTaskFlag){
		isAutoUpdate = false;
		_checkUpdate(aTaskFlag);
	}

	// 自动检查更新
	public void autoUpdate(String aTaskFlag){
		isAutoUpdate = true;
		_checkUpdate(aTaskFlag);
	}

	private void _checkUpdate(final String aTaskFlag){
		RequestParams params = new RequestParams();
		params.add("appType", "1");
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("SessionID", ApplicationMobile.getInstance().getSessionId());
		header.put("Token", "");
		HttpUtil.get("SysService/GetVersionInfo", header, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				try {
					// Only a JSONException is caught; it produces just a log line carrying the
					// caller's task flag, and no update prompt follows.
					initUpdate(JSON.parseObject(new String(body), VERSION_RESULT.class));
				} catch (JSONException e) {
					LogControl.e(TAG, aTaskFlag + " 解析失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
				LogControl.e(TAG, aTaskFlag + " onFailure");
			}
		});
	}

	public void initUpdate(VERSION_RESULT version){
		// One UpdateManager is created on first use and reused for later checks, keeping the
		// Context given to the constructor.
		if (updateManager == null) {
			updateManager = new UpdateManager(mContext);
		}
		final int currentVersionCode = ApplicationMobile.getInstance().getAppInfo().versionCode;
		final String currentVersionName = ApplicationMobile.getInstance().getAppInfo().versionName;
		LogControl.i(TAG, "====mCurrentVersionCode===" + currentVersionCode + "=====VERSION_ITEM====" + version);
		// Decides by version name, not versionCode: with a current name of "1.0", a server lastVer
		// of " 1.0 " trims to an equal string and gives 0, while any other text, older or newer,
		// gives 1.
		if (version != null) {
			// 如果相同，则不需要更新
			int isUpdate = currentVersionName.equals(version.getLastVer().trim()) ? 0 : 1; // 是否需要更新

			// 最新版本
			updateManager.setVersionInfo(isUpdate, currentVersionName, version.getLastVer(), version.getDownloadUri());
			updateManager.Run(isAutoUpdate);
		}
	}

	public void setAutoUpdate(boolean isAutoUpdate) {
		this.isAutoUpdate = isAutoUpdate;
	}
}
