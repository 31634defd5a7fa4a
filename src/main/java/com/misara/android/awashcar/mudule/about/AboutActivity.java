/*
 * Shows the about screen by setting its layout, titling the shared header and hiding the header's
 * left button. Clicks and handler messages are accepted but do nothing, and handleMessage returns
 * false for every message.
 */
package com.misara.android.awashcar.mudule.about;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.misara.android.awashcar.R;
import com.misara.android.awashcar.mudule.ActivityBase;

public class AboutActivity extends ActivityBase {
	/**
	 * 关于洗车
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		headerView();
	}

	public void headerView() {
		((TextView) findViewById(R.id.tv_title)).setText("关于我们");
		// While gone, the left button takes no taps, and onClick ignores every view anyway.
		findViewById(R.id.ll_header_left_image).setVisibility(View.GONE);
		findViewById(R.id.ll_header_left_image).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}

}
