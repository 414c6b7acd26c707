/*
 * Shows toasts through one shared Toast, so a new message replaces the current text and duration
 * instead of queueing.
 */
package com.lorrelin.mylibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

	private static Toast mToast = null;

	/**
	 * 显示短吐司.
	 *
	 * @param mContext 上下文
	 * @param str      str
	 */
	public static void showShortToast(Context mContext, String str) {
		if (mToast == null) {
			// The toast is bound to the first caller's application context; later contexts are
			// ignored.
			mToast = Toast.makeText(mContext.getApplicationContext(), str, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(str);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	public static void showLongToast(Context mContext, String str) {
		if (mToast == null) {
			mToast = Toast.makeText(mContext.getApplicationContext(), str, Toast.LENGTH_LONG);
		} else {
			mToast.setText(str);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}

}
