/*
 * Hands out a new, default BitmapFactory.Options on each call.
 */
package com.misara.android.awashcar.common.util;

import android.graphics.BitmapFactory;

public class ImageTool {

	/** 图片解码参数 */
	public static BitmapFactory.Options getBitmapOption() {
		return new BitmapFactory.Options();
	}
}
