package com.misara.android.awashcar.common.util.http;

/**
 * 文件下载回调接口
 */
public interface INetManagerDownloadMid {

	/** 下载失败回调 */
	public void onError();

	/** 下载成功回调 */
	public void onEnd(String aFilePath);

}
