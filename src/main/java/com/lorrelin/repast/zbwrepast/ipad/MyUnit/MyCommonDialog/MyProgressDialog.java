package com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求等待框
 */
public class MyProgressDialog {
    private ProgressDialog mDialog;

    /**
     * Shows a spinner with the message (an empty one shows the spinner alone), replacing the one
     * shown before. Touching outside does not close it; the back key does.
     */
    public void showProgressDialog(Context context, String message) {
        hideProgressDialog();
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(message);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
