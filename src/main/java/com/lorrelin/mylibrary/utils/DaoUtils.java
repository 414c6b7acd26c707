/*
 * Keeps one application context and lazily builds and caches the two data managers from it. init
 * must run before the first getter call. Each manager is built with whatever context is stored at
 * that moment and is reused even if init is called again later.
 */
package com.lorrelin.mylibrary.utils;

import android.content.Context;

import com.lorrelin.mylibrary.commom.PosDetailManager;
import com.lorrelin.mylibrary.commom.SaveOrderManager;

public class DaoUtils {
    private static PosDetailManager mPosDetailManager;
    private static SaveOrderManager mSaveOrderManager;
    public static Context context;

    public static void init(Context mContext) {
        context = mContext.getApplicationContext();
    }

    public static PosDetailManager getmPosDetailManager() {
        if (mPosDetailManager == null) {
            mPosDetailManager = new PosDetailManager(context);
        }
        return mPosDetailManager;
    }

    public static SaveOrderManager getmSaveOrderManager() {
        if (mSaveOrderManager == null) {
            mSaveOrderManager = new SaveOrderManager(context);
        }
        return mSaveOrderManager;
    }
}
