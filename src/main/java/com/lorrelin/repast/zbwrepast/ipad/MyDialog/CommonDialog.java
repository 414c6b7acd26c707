/*
 * Wraps a dialog around the common_dialog layout, which has a title, a content text and two
 * buttons, all inflated once in the constructor. Callers fill in the texts and button listeners
 * through the setters. They may then call setWindow to size the window to a fraction of the screen
 * width. Every setter uses views found in setCustomDialog, so the setters work from construction
 * on.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrelin.repast.zbwrepast.ipad.R;

public class CommonDialog extends BaseDialog {


    private Button negativeButton, positiveButton;
    private View mView;
    private TextView dialogContent;
    private TextView dialogTitle;
    private Context context;


    public CommonDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setCustomDialog();
    }

    public void setDialogContent(String str) {
        dialogContent.setText(str);
    }


    /**
     *
     * @param str 标题文字
     */
    public void setDialogTitle(String str) {
        dialogTitle.setText(str);
        Glide.with(context).load("").into(new ImageView(context));
    }

    /**
     * 加载自定义布局内容视图
     */
    private void setCustomDialog() {
        // Inflated with a null parent, so the root's layout params are decided by the dialog
        // window rather than by a container.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog, null);
        dialogContent = mView.findViewById(R.id.common_text_content);
        dialogTitle = mView.findViewById(R.id.common_text_title);
        negativeButton = (Button) mView.findViewById(R.id.common_btn_negative);
        positiveButton = (Button) mView.findViewById(R.id.common_btn_positive);
        super.setContentView(mView);
    }


    /**
     * Only the positive button's text can be changed here; the negative button keeps the text from
     * the layout.
     */
    public void setButtonStr(String str) {
        positiveButton.setText(str);
    }

    /**
     * 设置确定按键
     *
     * @param listener 按键回调
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮
     *
     * @param listener 按键回调
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * 设置dialog宽度，高度自适应，居中显示
     *
     * @param widthParam 屏幕宽度比例（0-1.0)
     */
    public void setWindow(double widthParam) {
        this.setContentView(mView);
        //设置宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Width is the display width times the fraction, truncated to int: a 1280-pixel display
        // with 0.6 gives 768. Values outside 0 to 1.0 are not checked.
        lp.width = (int) ((d.getWidth()) * widthParam);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }
}
