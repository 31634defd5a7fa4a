package com.misara.android.awashcar.common.util.http;

import android.graphics.Bitmap;

/**
 * 网络请求统一接口
 * 
 */
public interface INetManagerDownload {

	/** 下载失败回调 */
	public void onError();

	/** 下载成功回调 */
	public void onEnd(String aFilePath,Bitmap aBitmap);

}
