/*
 * Offers, downloads and installs a newer app package. setVersionInfo must run before Run, which
 * reads the stored flag: with 1 it asks the user in a dialog, otherwise it shows a toast only when
 * the check was not automatic. Accepting calls download, which fetches the package, writes it
 * under the SD card's temp folder and, through onEnd, starts the system installer view; a failed
 * request ends in onError's toast.
 */
package com.misara.android.awashcar.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.misara.android.awashcar.common.AsyncHttpClientContent;
import com.misara.android.awashcar.common.util.http.HttpUtil;
import com.misara.android.awashcar.common.util.http.INetManagerDownloadMid;

import java.io.File;

import org.apache.http.Header;

/**
 * 版本更新: asks whether to update, downloads the new package into the SD card's temp folder and
 * opens it for installation.
 */
public class UpdateManager implements INetManagerDownloadMid {
	private static final String TAG = "UpdateManager";
	private Context mContext;
	private int mIsUpdate;
	private String mCurrentName;
	private String mLastVer;
	private String mDownloadUri;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Only isUpdate 1 makes Run offer an update; lastVer and currentName only go into the dialog
	 * text.
	 */
	public void setVersionInfo(int isUpdate, String currentName, String lastVer, String downloadUri) {
		this.mIsUpdate = isUpdate;
		this.mCurrentName = currentName;
		this.mLastVer = lastVer;
		this.mDownloadUri = downloadUri;
	}

	public void Run(boolean isAutoUpdate) {
		if (mIsUpdate == 1) {
			new AlertDialog.Builder(mContext).setTitle("版本更新")
					.setMessage("发现新版本 " + mLastVer + "，当前版本 " + mCurrentName)
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							download();
						}
					}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		} else if (!isAutoUpdate) {
			// Reached when no update is flagged: an automatic check stays silent and only a manual
			// one confirms.
			Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	private void download() {
		// The file keeps the URI's last path segment as its name, so a URI ending in
		// AWashCar-2.1.0.apk is saved as the temp folder plus AWashCar-2.1.0.apk.
		String name = Uri.parse(mDownloadUri).getLastPathSegment();
		final String savePath = SDTool.getInstance().getSdFullPath(AsyncHttpClientContent.SDCARD_PATH_TEMP + name);
		LogControl.i(TAG, "download " + mDownloadUri + " -> " + savePath);
		// The allowed content-type pattern .* lets a response of any type count as success.
		HttpUtil.getAbsolute(mDownloadUri, new BinaryHttpResponseHandler(new String[] { ".*" }) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				// Only a written file with content goes on to onEnd; this object is also handed to
				// the file writer as its listener.
				if (HttpUtil.getFileFromBytes(binaryData, savePath, UpdateManager.this).length() > 0) {
					onEnd(savePath);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
				UpdateManager.this.onError();
			}
		});
	}

	@Override
	public void onError() {
		Toast.makeText(mContext, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onEnd(String aFilePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(aFilePath)), "application/vnd.android.package-archive");
		// The context need not be an activity, and starting an activity from another context
		// requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
