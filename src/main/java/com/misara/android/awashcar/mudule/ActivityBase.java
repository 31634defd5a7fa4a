/*
 * Base for the app's screens: it registers each screen with ApplicationMobile from onCreate to
 * onDestroy, forwards messages posted to mHandler to the subclass's handleMessage on the main
 * thread, and keeps at most one loading dialog at a time.
 */
package com.misara.android.awashcar.mudule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.misara.android.awashcar.ApplicationMobile;

/**
 * 界面基类: loading dialog, toasts, a Handler fed to handleMessage, and registration with the
 * application so that closeActivities() finishes it, until it is destroyed.
 */
public abstract class ActivityBase extends Activity implements View.OnClickListener {
	protected Context mContext;

	private ProgressDialog mLoadingDialog;

	/**
	 * Bound to the main looper, so messages sent from other threads run on the UI thread; the
	 * boolean handleMessage returns is ignored here.
	 */
	protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			ActivityBase.this.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		ApplicationMobile.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, mirroring the registration in onCreate.
		ApplicationMobile.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected abstract boolean handleMessage(Message msg);

	public void showLoadingDialog(String aMessage) {
		showLoadingDialog(this, aMessage);
	}

	public void showLoadingDialog(Context context, String aMessage) {
		// Closing the previous dialog first means a second call replaces it instead of leaving it
		// open and untracked; the new dialog is indeterminate and can be cancelled with the back
		// key.
		dismissLoadingDialog();
		mLoadingDialog = ProgressDialog.show(context, null, aMessage, true, true);
	}

	public void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
		mLoadingDialog = null;
	}

	public void showToast(String aMessage) {
		Toast.makeText(this, aMessage, Toast.LENGTH_SHORT).show();
	}
}
