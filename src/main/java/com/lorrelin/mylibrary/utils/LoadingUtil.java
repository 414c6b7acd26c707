/*
 * Wraps one loading dialog per instance, built on the stored context.
 */
package com.lorrelin.mylibrary.utils;

import android.content.Context;

import com.lorrelin.mylibrary.dialog.LoadingDialog;

public class LoadingUtil {
    private Context mContext;
    private LoadingDialog mLoadingDialog;

    public LoadingUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 显示加载对话框
     */
    public void show(String msg) {
        try {
            // Any earlier dialog is dismissed first, so only the newest one stays referenced and
            // shown.
            if (mLoadingDialog != null)
                mLoadingDialog.dismissMyDialog();
            mLoadingDialog = new LoadingDialog(this.mContext, msg);
            mLoadingDialog.dimAmount(0);
            mLoadingDialog.showMyDialog();

        } catch (Exception e) {
            // Errors while creating or showing are printed and swallowed, so callers never see an
            // exception.
            e.printStackTrace();
        }
    }

    /**
     * 取消加载对话框
     */
    public void dismiss() {
        try {
            if (mLoadingDialog != null)
                mLoadingDialog.dismissMyDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
