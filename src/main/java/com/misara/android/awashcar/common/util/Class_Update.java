package com.misara.android.awashcar.common.util;

import android.content.Context;

import com.misara.android.awashcar.ApplicationMobile;
import com.misara.android.awashcar.model.VERSION_RESULT;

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

	private void _checkUpdate(String aTaskFlag){
	}

	public void initUpdate(VERSION_RESULT version){
		if (updateManager == null) {
			updateManager = new UpdateManager(mContext);
		}
		final int mCurrentVersionCode = ApplicationMobile.getInstance().getAppInfo().versionCode;
		final String mCurrentVersionName = ApplicationMobile.getInstance().getAppInfo().versionName;
		LogControl.i(TAG, "====mCurrentVersionCode===" + mCurrentVersionCode + "=====VERSION_ITEM====" + version);
		if (version != null) {
			int isUpdate = 1;

			if (mCurrentVersionName.equals(version.getLastVer().trim())) { 
				// 如果相同，则不需要更新
			}
			isUpdate = mCurrentVersionName.equals(version.getLastVer().trim()) ? 0 : 1; // 是否需要更新

			// 最新版本
			updateManager.setVersionInfo(isUpdate, mCurrentVersionName, version.getLastVer(), version.getDownloadUri());
			updateManager.Run(isAutoUpdate);
		}
	}

	public void setAutoUpdate(boolean isAutoUpdate) {
		this.isAutoUpdate = isAutoUpdate;
	}
}
