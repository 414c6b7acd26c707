/*
 * Shows a loading indicator that neither dims the screen nor closes on an outside tap. showDialog
 * and dismissDialog check isShowing first, so repeated calls are no-ops instead of showing or
 * dismissing twice.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class LoadingDialog extends Dialog {
    private Context context;



    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCustomDialog(context);
    }

    private void setCustomDialog(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        // A dim amount of 0 leaves the screen behind fully visible while loading.
        getWindow().setDimAmount(0f);
        super.setContentView(mView);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }


}
