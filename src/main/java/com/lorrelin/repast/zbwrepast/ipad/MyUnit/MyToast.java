/*
 * Shows toasts through one shared Toast built on the application context. A new message replaces
 * the text and duration of the current toast instead of queueing behind it.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import android.content.Context;
import android.widget.Toast;

import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;

/**
 * Toast
 */

public class MyToast {


    private static Toast mToast;


    public static void showToast(Context context, int resId, int duration) {
        // The given context only resolves the string resource; display always uses the application
        // context.
        showToast(MyApplication.getContext(), context.getString(resId), duration);
    }

    public static void showToast(Context context, String s, int duration) {

        if (mToast == null) {
            // Created lazily on first use; Toast.makeText needs a thread with a Looper, normally
            // the main thread.
            mToast = Toast.makeText(MyApplication.getContext(), s, duration);
        } else {
            mToast.setText(s);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    public static void showShortToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();

    }

    public static void showLongToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();

    }


}
