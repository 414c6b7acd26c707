/*
 * A modal loading dialog showing one message next to a progress bar. The message is fixed at
 * construction and written into the text view by the setUiBeforShow hook. showMyDialog and
 * dismissMyDialog wrap show and dismiss with isShowing checks, so callers can invoke them
 * repeatedly without double-showing or dismissing a hidden dialog.
 */
package com.lorrelin.mylibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrelin.mylibrary.R;
import com.lorrelin.mylibrary.base.BaseDialog;

public class LoadingDialog extends BaseDialog<LoadingDialog> {
    /**
     * Message is captured once in the constructor; no setter exists, so changing the text needs a
     * new instance.
     */
    private String Message;private Context context;
    private TextView tv_content;
    private ProgressBar progressBar1;


    public LoadingDialog(final Context context, String Message) {
        super(context);
        this.Message = Message;
        this.context = context;
    }

    @Override
    protected float initWidth() {
        return 0;
    }

    @Override
    protected float initHeight() {
        return 0;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.dialog_loadingaar;
    }

    @Override
    protected void findView(View v) {
        tv_content = (TextView) v.findViewById(R.id.tv_content);
        progressBar1 = (ProgressBar) v.findViewById(R.id.progressBar1);
    }

    @Override
    protected void setUiBeforShow() {
        tv_content.setText(Message);
    }

    /**
     * No-op when already visible, so repeated calls during one long operation leave a single
     * dialog on screen.
     */
    public void showMyDialog() {
        if (!isShowing()) {
            show();
        }

    }

    public void dismissMyDialog() {
        if (isShowing()) {
            dismiss();
        }

    }
}
