/*
 * A plain Dialog that resizes its window when attached: 40 percent of the display width, with
 * height wrapped to the content. The constructors only pass through to Dialog.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context){
        super(context);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // For example, a 1280 px wide display gives a 512 px wide dialog.
        lp.width = (int) (d.getWidth() * 0.4); // 宽度为屏幕的40%
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT ;
        dialogWindow.setAttributes(lp);
    }
}
